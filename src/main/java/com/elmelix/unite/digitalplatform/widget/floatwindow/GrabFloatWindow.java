/*
 * Shows one view as an overlay window through the application's WindowManager. A single
 * LayoutParams object is kept for the life of the instance, so position, flags and type carry over
 * to every later add or layout update. show must run before updateWindowLayout. updateContent
 * swaps the view, or shows it at 0,0 when no window was ever shown. dismiss detaches the view,
 * while justHideWindow only hides it.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qihoo360.loader2.PMF;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class GrabFloatWindow {
    private final Context mContext;
    private WindowManager windowManager;
    private View floatView;
    /**
     * Created once and reused by every addView and updateViewLayout, so offsets added by
     * updateWindowLayout also apply to views added later by updateContent.
     */
    private WindowManager.LayoutParams params;

    public GrabFloatWindow(Context mContext) {
        this.mContext = mContext;
        params = new WindowManager.LayoutParams();
    }

    public void show(View view,int x,int y) {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","window show");
        windowManager = (WindowManager) PMF.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner of the screen.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        /**
         * 如果想要悬浮 Window 背景透明，则可以将这里的 format 设置为 {@link PixelFormat#TRANSPARENT}
         */
        params.format = PixelFormat.RGBA_8888;
        params.x = x;
        params.y = y;
        params.windowAnimations = R.style.floatview_grab;
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY for overlays. Both types need the
        // overlay permission, or addView fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The |= means flags build up across repeated show calls on the shared params. Because the
        // window is not focusable, it also never gets key events.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 设置，触摸位置在其它区域，都会传递给下面的窗口（比如背景，可点击）

        this.floatView = view;
        windowManager.addView(floatView, params);
    }

    public void updateContent(View view) {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","updateContent--1");
        // windowManager is set only by show or dismiss, so null here means nothing was ever shown.
        // The new view then goes to position 0,0.
        if(windowManager==null){
            DigitalplatformLogUtils.d("TransferNotifyDialogModule","updateContent--2");
            show(view,0,0);
            return;
        }
        // The old view is removed first, then the new one is added with the same params and
        // position.
        if (floatView != null) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule","updateContent--3");
            windowManager.removeView(floatView);
        }
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","updateContent--4");
        floatView = view;
        windowManager.addView(floatView, params);
    }

    /**
     * Moves are relative, and the compound assignment narrows the float. For example, x 100 plus
     * moveX 12.7 becomes 112. show must have run first.
     */
    public void updateWindowLayout(float moveX, float moveY) {
        params.x += moveX;
        params.y += moveY;
        windowManager.updateViewLayout(floatView, params);
    }

    public void dismiss() {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","dismiss--1");
        // Fetches the window manager here too, so dismiss works even if show never ran.
        if(windowManager==null) {
            windowManager = (WindowManager) PMF.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","dismiss--2");
        if (floatView != null) {
            windowManager.removeView(floatView);
        }

        DigitalplatformLogUtils.d("TransferNotifyDialogModule","dismiss--3");
        // Cleared so a second dismiss does not remove the view again, and updateContent adds
        // without removing.
        floatView = null;
    }

    public void justHideWindow() {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule","justHideWindow--1");
        // Only sets visibility. The view stays attached to the window, and dismiss is still needed
        // to remove it.
        if (floatView != null) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule","justHideWindow--2");
            floatView.setVisibility(View.GONE);
        }
    }
}
