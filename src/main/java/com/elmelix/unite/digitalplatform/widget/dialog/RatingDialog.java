/*
 * Shows a five-star rating prompt whose title and submit label come from a nested Builder and are
 * read once, when onCreate first runs at show time. Tapping a star fills that star and all before
 * it, stores a score of 1 to 5 in rate, swaps the message text and enables submit. Submit hands
 * rate to the current ClickListener and then dismisses. The close icon records false under a
 * shared-preferences key and dismisses without calling the listener.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;

public class RatingDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only in onCreate, so builder changes made before the first show still take effect.
     */
    private Builder mBuilder;
    private TextView tipsTitle, tipsMessage, submitButton;
    private ImageView ivClose,ivRating1,ivRating2,ivRating3,ivRating4,ivRating5;

    /**
     * Starts as an empty array and is filled in onCreate. Index i holds star i+1, which is the
     * order refreshRatingLevel relies on.
     */
    private ImageView[] ratingList = new ImageView[0];

    /**
     * Stays 0 until a star is tapped, then holds 1 to 5. Submit can't be tapped while it is 0
     * because the button starts disabled.
     */
    private int rate = 0;

    public interface ClickListener {
        void submitClick(int rate);
    }

    /**
     * The default handler only dismisses. setClickListener replaces it, and setting it to null
     * makes submit do nothing.
     */
    private RatingDialog.ClickListener mbListener = new RatingDialog.ClickListener() {
        @Override
        public void submitClick(int rate) {
            dismiss();
        }
    };

    /**
     * Before onCreate has bound submitButton this call is ignored. Text set after onCreate stays
     * until the next call.
     */
    public void setSubmitButton(String des) {
        if (null != submitButton)
            submitButton.setText(des);
    }

    public RatingDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        mBuilder = builder;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    /**
     * Stops Back and outside taps from closing the dialog, so the user leaves only through the
     * close icon or submit.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListener(RatingDialog.ClickListener ls) {
        this.mbListener = ls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_digtial);
        tipsTitle = (TextView) findViewById(ViewIds.tips_title);
        tipsMessage = (TextView) findViewById(ViewIds.tips_message);
        submitButton = (TextView) findViewById(ViewIds.submit_click_orange);

        ivClose = (ImageView)findViewById(ViewIds.iv_close);
        ivRating1 = (ImageView)findViewById(ViewIds.iv_rating_1);
        ivRating2 = (ImageView)findViewById(ViewIds.iv_rating_2);
        ivRating3 = (ImageView)findViewById(ViewIds.iv_rating_3);
        ivRating4 = (ImageView)findViewById(ViewIds.iv_rating_4);
        ivRating5 = (ImageView)findViewById(ViewIds.iv_rating_5);

        ratingList = new ImageView[]{ivRating1,ivRating2,ivRating3,ivRating4,ivRating5};

        // An empty title keeps whatever text the layout defines.
        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }


        // An empty builder label falls back to the app's commit string.
        if (!StringUtils.isEmpty(mBuilder.getSubmitDescripter()))
            submitButton.setText(mBuilder.getSubmitDescripter());
        else
            submitButton.setText(AppContext.getAppContext().getString(R.string.commit));


        ivClose.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Disabled here and enabled only by refreshRatingLevel, so no rating of 0 can be
        // submitted.
        submitButton.setEnabled(false);

        ivRating1.setOnClickListener(this);
        ivRating2.setOnClickListener(this);
        ivRating3.setOnClickListener(this);
        ivRating4.setOnClickListener(this);
        ivRating5.setOnClickListener(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window width is the screen width minus 182 px, for example 1080 px gives 898, and the
        // height wraps the content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener receives rate first and then the dialog dismisses itself.
        if (id == ViewIds.submit_click_orange) {
            if (null != mbListener) {
                mbListener.submitClick(rate);
                dismiss();
            }
        } else if (id == ViewIds.iv_rating_1) {
            refreshRatingLevel(0);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_1));
        } else if (id == ViewIds.iv_rating_2) {
            refreshRatingLevel(1);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_2));
        } else if (id == ViewIds.iv_rating_3) {
            refreshRatingLevel(2);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_3));
        } else if (id == ViewIds.iv_rating_4) {
            refreshRatingLevel(3);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_4));
        } else if (id == ViewIds.iv_rating_5) {
            refreshRatingLevel(4);
            tipsMessage.setText(AppContext.getAppContext().getString(R.string.rating_level_5));
        } else if (id == ViewIds.iv_close) {
            // Writes false under RATING_CURRENT_ABLE in shared preferences before closing, and
            // does not notify the listener.
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(),"RATING_CURRENT_ABLE",false);
            RatingDialog.this.dismiss();
        }
    }

    /**
     * rate is level + 1, and stars 0 to level get the selected icon. For example level 2 gives
     * rate 3, with three filled stars and two empty ones. Submit is then enabled and its text
     * recolored.
     */
    private void refreshRatingLevel(int level){
        rate = level + 1;
        for (int i = 0;i<ratingList.length;i++){
            ImageView ivRating = ratingList[i];
            if (i <= level){
                ivRating.setImageResource(R.mipmap.icon_rating_selected);
            }else{
                ivRating.setImageResource(R.mipmap.icon_rating_unselected);
            }
        }
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.color_ffdf7e5a));
    }

    /**
     * Title and label default to "". create passes the builder itself, so the dialog reads these
     * values later, in onCreate.
     */
    public static class Builder {
        Context mContext;
        private String title = "";
        private String submitDescripter = "";

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        public RatingDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return this.title;
        }



        public RatingDialog.Builder setSubmitDescripter(String des) {
            this.submitDescripter = des;
            return this;
        }

        public String getSubmitDescripter(){
            return this.submitDescripter;
        }

        public RatingDialog create() {
            return new RatingDialog(this.mContext, this);
        }

        /**
         * Builds a new dialog on every call, shows it and returns it.
         */
        public RatingDialog show() {
            RatingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
