/*
 * Wraps findViewById to look up a view by id below a given root.
 */
package util;

import android.view.View;

public final class ViewUtils {

    /** The view with this id in root's tree, or null. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
