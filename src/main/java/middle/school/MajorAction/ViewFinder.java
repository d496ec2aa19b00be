package middle.school.MajorAction;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds child views by id, caching them in a SparseArray kept as the parent view's tag.
 */
public class ViewFinder {

    /**
     * The view's tag must be unset or a SparseArray, since any other tag type throws
     * ClassCastException. A null lookup is stored but looked up again on the next call.
     */
    public static View findViewCached(View v, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            v.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = v.findViewById(id);
            viewHolder.put(id, childView);
        }
        return childView;
    }

}
