/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager taken from the view's
 * context.
 */
package com.elmelix.unite.artemis.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class InputMethodUtil {

    public static void showSoftInput(View view) {
        // Requests focus first, because the keyboard is shown for the focused view.
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        // Uses the view's window token, which is null while the view is not attached to a window.
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
