/*
 * Robolectric test for AdWebViewActivity. It starts the activity with a URL extra and plays the
 * WebView engine's page callbacks by hand through ShadowWebView's history and client. It then
 * checks the loading layout, the on and off icons of the back, forward and reload buttons, and
 * that the buttons act on the WebView. It ends by checking that the view with id 1 finishes the
 * activity.
 */
package com.prirenia.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewActivityTest {
	/**
	 * ON and OFF are the pixel colours expected at (24,24) of a button icon in its on and off
	 * states.
	 */
	private static final int ON = Color.rgb(0x1e, 0x5a, 0xc8), OFF = Color.rgb(0xb4, 0xb4, 0xb4);
	private static final String PAGE = "http://www.adhome.example/ads/landing.html";
	private static final String NEXT = "http://www.adhome.example/ads/more.html";

	private static int icon(ImageButton b) {
		// The cast requires each button's drawable to be a BitmapDrawable, and the icon must be at
		// least 25 pixels square for this pixel to exist.
		return ((BitmapDrawable) b.getDrawable()).getBitmap().getPixel(24, 24);
	}

	@Test
	public void loadsItsUrlAndTheControlsActOnTheWebView() {
		Intent intent = new Intent().putExtra("URL", PAGE);
		AdWebViewActivity a = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
		ShadowWebView web = shadowOf(a.webView);
		assertEquals(PAGE, web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());

		// The WebView engine's part (Robolectric has none): the page loads, then a link is followed.
		WebViewClient client = web.getWebViewClient();
		// The entry is pushed before the callbacks so that canGoBack and canGoForward see the
		// history a real engine would have.
		web.pushEntryToHistory(PAGE);
		client.onPageStarted(a.webView, PAGE, null);
		assertEquals(OFF, icon(a.reloadButton));
		client.onPageFinished(a.webView, PAGE);
		assertEquals(View.VISIBLE, a.webView.getVisibility());
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
		// With a single history entry there is nothing to go back to, so back is off.
		assertEquals(OFF, icon(a.backButton));
		assertEquals(ON, icon(a.reloadButton));
		web.pushEntryToHistory(NEXT);
		client.onPageFinished(a.webView, NEXT);
		// The button states are checked only after onPageFinished, the point at which the expected
		// states hold.
		assertEquals(ON, icon(a.backButton));
		assertEquals(OFF, icon(a.forwardButton));

		a.backButton.performClick();
		assertEquals(PAGE, a.webView.getUrl());
		client.onPageFinished(a.webView, PAGE);
		// Forward turns on only once the page-finished callback follows the back click.
		assertEquals(ON, icon(a.forwardButton));
		a.forwardButton.performClick();
		assertEquals(NEXT, a.webView.getUrl());
		a.reloadButton.performClick();
		assertEquals(1, web.getReloadInvocations());

		// Idling the main looper lets any posted work run before isFinishing is checked.
		a.findViewById(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
