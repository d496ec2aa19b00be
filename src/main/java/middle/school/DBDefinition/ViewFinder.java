/*
 * Finds a child view by id and memoizes it in a SparseArray kept as the parent's tag, so that tag
 * must be unset or already this cache.
 */
package middle.school.DBDefinition;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static View findViewCached(View parent, int viewId)
	{
		SparseArray<View> cacheView = (SparseArray<View>)parent.getTag();
		if(cacheView == null)
		{
			cacheView = new SparseArray<View>();
			parent.setTag(cacheView);
		}
		
		View childView = cacheView.get(viewId);
		if(childView == null)
		{
			childView = parent.findViewById(viewId);
			cacheView.put(viewId, childView);
		}
		
		return childView;
	}
}
