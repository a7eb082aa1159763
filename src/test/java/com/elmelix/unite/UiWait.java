/*
 * Walks a view tree depth-first, testing each view before its children and the children in index
 * order, and returns the first view that matches. It returns null when nothing matches.
 */
package com.elmelix.unite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper of the screen tests: finds views by type and text. */
public final class UiWait {

    /**
     * Only the static helper is used, so no instances are made.
     */
    private UiWait() {
    }

    /** The first shown view of the type under root, with the text (or hint) when one is given. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // A view that is not shown is skipped, and so are all of its children, because isShown
        // also checks the ancestors. With text given, either the displayed text or the hint must
        // equal it exactly.
        if (type.isInstance(root) && root.isShown() && (text == null || root instanceof TextView
                && (text.equals(((TextView) root).getText().toString()) || text.equals(String.valueOf(((TextView) root).getHint()))))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
