/*
 * Picks the views in a hierarchy that a check accepts.
 */
package viewmatch;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewFilter {
    public interface Check {
        boolean matches(View view);
    }

    private ViewFilter() {
    }

    /**
     * Depth-first, with each view before its children and the children in index order. For
     * example, a group with children A and B, where the check accepts the group and B, gives
     * [group, B].
     */
    public static List<View> find(View root, Check check) {
        List<View> found = new ArrayList<>();
        // A group is checked like any view. Its children are still searched when the check rejects
        // it.
        if (check.matches(root)) found.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), check));
        }
        return found;
    }
}
