/*
 * Shows a loading dialog that inflates its layout, sizes its window to a square 30 percent of the
 * screen width with a transparent background, and cannot be cancelled by the user.
 */
package com.sf.cotp.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.elmelix.unite.xiaomifeng.R;

public class CotpProgressDialog extends Dialog {
    private Context mContext;

    public CotpProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Blocks back-key and outside-touch cancellation, so the code that shows the dialog must
        // call dismiss itself.
        setCancelable(false);
    }

    private void init() {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.progress_dialog_layout, null));
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口宽度为屏幕宽度的0.3
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Example: on a 1080-pixel-wide screen both sides become 324 pixels, with the cast
        // dropping any fraction; height also uses widthPixels, so the window stays square in
        // landscape.
        lp.width = (int) (dm.widthPixels * 0.3);
        //窗口高度同样为屏幕宽度的0.3
        lp.height = (int) (dm.widthPixels * 0.3);
        //将属性设置给窗体
        window.setAttributes(lp);
        // 透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
