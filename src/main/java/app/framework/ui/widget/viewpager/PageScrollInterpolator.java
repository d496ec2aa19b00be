/*
 * Eases page-turn animation progress with a quintic curve that slows down toward the end.
 */
package app.framework.ui.widget.viewpager;

import android.view.animation.Interpolator;

/**
 * Page turns start fast and slow down to rest on the page: f(t) = (t-1)^5 + 1.
 * The pager is taken for the caller's signature; the curve does not depend on it.
 */
public class PageScrollInterpolator implements Interpolator
{
	public PageScrollInterpolator(final ViewPagerClassic pager)
	{
	}
	
	public float getInterpolation(float t)
	{
		t -= 1.0F;
		// At t = 0.5 the shifted value is -0.5, giving -0.03125 + 1 = 0.96875.
		return t * t * t * t * t + 1.0F;
	}
}
