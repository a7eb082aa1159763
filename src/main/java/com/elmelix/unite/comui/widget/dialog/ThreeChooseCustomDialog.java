/*
 * Builds a dialog with up to three buttons, a title, and one of three bodies: a text message, a
 * custom content view or an embedded WebView. It can also suppress itself inside listed
 * Activities. The Builder only records settings; create() inflates the layout, assigns the
 * dialog's private view fields, wires each button to its listener and decides whether show() will
 * display anything. Those view fields are set only in create(). So the dialog's setters and
 * getters, such as setDialogMsg, setmBtnOne and getWebMessage, need an instance produced by
 * create(); one built with a constructor alone has null views.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 三个按钮的dialog
 */
public class ThreeChooseCustomDialog extends Dialog{

    public  ThreeChooseCustomDialog mDialogNew ;

    /**
     * Filled in by Builder.create() from the inflated layout and null before that.
     */
    private TextView mTextTitle;
    private TextView mTextMessage;
    private Button mBtnOne;
    private Button mBtnTwo;
    private Button mBtnThree;
    /**
     * Set in create() when the context Activity's local class name appears in the builder's filter
     * list; show() checks this flag.
     */
    private boolean isHide;

    /**
     * Stays null unless the builder enabled the WebView. That is why its getter is marked Nullable
     * and why setWebMessage checks for null first.
     */
    private WebView mWebMessage;

    public ThreeChooseCustomDialog(Context context) {
        super(context);
    }

    public ThreeChooseCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Sets both the text and the gravity of the message view, for example Gravity.LEFT for
     * left-aligned text. The one-argument form below always centres the text.
     */
    public void setDialogMsg(CharSequence message,int gravity) {
        mTextMessage.setText(message);
        mTextMessage.setGravity(gravity);
    }

    public void setDialogMsg(CharSequence message) {
        setDialogMsg(message,Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence title) {
        setDialogTitle(title,Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence title ,int gravity) {
        mTextTitle.setText(title);
        mTextTitle.setGravity(gravity);
    }

    /**
     * Changes only the label; the click listener wired in create() stays as it was.
     */
    public void setmBtnOne(CharSequence text) {
        this.mBtnOne.setText(text);
    }

    public void setmBtnTwo(CharSequence text) {
        this.mBtnTwo.setText(text);
    }

    public void setmBtnThree(CharSequence text) {
        this.mBtnThree.setText(text);
    }

    /**
     * 第一个按钮
     *
     * @return
     */
    public Button getmBtnOne() {
        return mBtnOne;
    }

    /**
     * 第二个按钮
     *
     * @return
     */
    public Button getmBtnTwo() {
        return mBtnTwo;
    }

    /**
     * 第三个按钮
     *
     * @return
     */
    public Button getmBtnThree() {
        return mBtnThree;
    }

    @Nullable
    public WebView getWebMessage() {
        return mWebMessage;
    }

    /**
     * Does nothing when the WebView was not enabled. When StringUtils.isEmpty reports data as
     * empty, the page at url is loaded. Otherwise data is rendered directly as UTF-8 HTML with no
     * base URL, and url is ignored.
     */
    public void setWebMessage(String data, String url) {
        if (mWebMessage == null) {
            return;
        }

        if (StringUtils.isEmpty(data)) {
            mWebMessage.loadUrl(url);
        } else {
            mWebMessage.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * For a dialog flagged for a filtered Activity, show() returns without displaying it, so
     * callers can call show() unconditionally.
     */
    @Override
    public void show() {
        if (!isHide) {
            super.show();
        }
    }

    /**
     * Every setter returns the Builder for chaining and only stores a value; nothing reaches a
     * view until create(). Setting a button twice keeps the last text and listener.
     */
    public static class Builder {
        private String title;
        private String buttonOneText;
        private String buttonTwoText;
        private String buttonThreeText;
        private CharSequence message;
        private View contentView;

        private DialogInterface.OnClickListener ButtonOneClickListener;
        private DialogInterface.OnClickListener ButtonTwoClickListener;
        private DialogInterface.OnClickListener ButtonThreeClickListener;
        private Context context;

        private boolean isShowWebView;
        /**
         * 用户点击了外部，dialog是否隐藏
         */
        private boolean isCanceledOnTouchOutside = true;
        /**
         * 按了物理机上的返回按钮，dialog是否隐藏
         */
        private boolean isCancelable = true;
        /**
         * 不需要展示的activity
         */
        private List<String> noShowActivityList;

        /**
         * Starts with an empty filter list so that addNoShowActivity can append without a null
         * check.
         */
        public Builder(Context context) {
            this.context = context;
            this.noShowActivityList = new ArrayList<>();
        }

        /**
         * 添加过滤的Activity
         *
         * @param activityName
         * @return
         */
        public Builder addNoShowActivity(String activityName) {
            // Entries are compared in create() with Activity.getLocalClassName(), so they must use
            // that form of the name. Duplicates do no harm because only contains() is checked.
            this.noShowActivityList.add(activityName);
            return this;
        }



        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource is resolved at once with the builder's context and kept as a
            // CharSequence, so any styling in it is kept.
            this.message = context.getText(message);
            return this;
        }


        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // Calling toString() on the resource text drops any styling it carries; the String
            // setter below stores the value as given.
            this.title = context.getText(title).toString();
            return this;
        }

        /**
         * Set the Dialog isCanceledOnTouchOutside
         * 触摸空白处是否能够移除
         *
         * @param isCanceledOnTouchOutside
         * @return
         */
        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }




        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置是否显示webView
         *
         * @param isShowWebView
         * @return
         */
        public Builder isShowWebView(boolean isShowWebView) {
            this.isShowWebView = isShowWebView;
            return this;
        }

        /**
         * 按了物理机上的返回按钮  和 触摸外部 ，dialog是否隐藏
         *
         * @param canCancelable
         * @return
         */
        public Builder setCancelable(boolean canCancelable) {
            this.isCancelable = canCancelable;
            return this;
        }

        /**
         * Set the first button resource and it's listener
         *
         * @param buttonOneText
         * @return
         */
        public Builder setButtonOne(int buttonOneText, DialogInterface.OnClickListener listener) {
            // Resource text is resolved now through context.getText and stored as a plain String.
            // A null listener leaves the button visible but with no click handler.
            this.buttonOneText = context.getText(buttonOneText).toString();
            this.ButtonOneClickListener = listener;
            return this;
        }


        public Builder setButtonOne(String buttonOneText, DialogInterface.OnClickListener listener) {
            this.buttonOneText = buttonOneText;
            this.ButtonOneClickListener = listener;
            return this;
        }

        public Builder setButtonTwo(int buttonTwoText, DialogInterface.OnClickListener listener) {
            this.buttonTwoText = context.getText(buttonTwoText).toString();
            this.ButtonTwoClickListener = listener;
            return this;
        }

        public Builder setButtonTwo(String buttonTwoText, DialogInterface.OnClickListener listener) {
            this.buttonTwoText = buttonTwoText;
            this.ButtonTwoClickListener = listener;
            return this;
        }

        public Builder setButtonThree(int buttonThreeText, DialogInterface.OnClickListener listener) {
            this.buttonThreeText = context.getText(buttonThreeText).toString();
            this.ButtonThreeClickListener = listener;
            return this;
        }

        public Builder setButtonThree(String buttonThreeText, DialogInterface.OnClickListener listener) {
            this.buttonThreeText = buttonThreeText;
            this.ButtonThreeClickListener = listener;
            return this;
        }

        public ThreeChooseCustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ThreeChooseCustomDialog dialog = new ThreeChooseCustomDialog(context, R.style.Dialog);
            // Both flags default to true. Order matters: on an Android Dialog,
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so applying
            // setCancelable afterwards lets isCancelable = false take effect.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            dialog.setCancelable(isCancelable);
            View layout = inflater.inflate(R.layout.thress_choose_custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            dialog.mTextTitle = (TextView) layout.findViewById(R.id.title);
            dialog.mTextTitle.setText(title);

            // set the first button
            dialog.mBtnOne = (Button) layout.findViewById(R.id.dialog_button_one);
            // With text set, the button is shown. Its click handler is installed only when a
            // listener exists, and there is no fallback dismiss, so a labelled button without a
            // listener does nothing when tapped.
            if (buttonOneText != null) {
                dialog.mBtnOne.setText(buttonOneText);
                if (ButtonOneClickListener != null)
                    dialog.mBtnOne.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Button one reports BUTTON_POSITIVE, button two BUTTON_NEGATIVE and
                            // button three BUTTON_NEUTRAL, so one shared listener can tell them
                            // apart by its which argument.
                            ButtonOneClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
            } else {
                dialog.mBtnOne.setVisibility(View.GONE);
            }

            // set the second button
            dialog.mBtnTwo = (Button) layout.findViewById(R.id.dialog_button_two);
            if (buttonTwoText != null) {
                dialog.mBtnTwo.setText(buttonTwoText);
                if (ButtonTwoClickListener != null) {
                    dialog.mBtnTwo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ButtonTwoClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                dialog.mBtnTwo.setVisibility(View.GONE);
            }

            // set the third button
            dialog.mBtnThree = (Button) layout.findViewById(R.id.dialog_button_three);
            if (buttonThreeText != null) {
                dialog.mBtnThree.setText(buttonThreeText);
                if (ButtonThreeClickListener != null) {
                    dialog.mBtnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ButtonThreeClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                }
            } else {
                dialog.mBtnThree.setVisibility(View.GONE);
            }

            // The message view is looked up before the content branch, so this field is assigned
            // whichever body is used.
            dialog.mTextMessage = (TextView) layout.findViewById(R.id.message);

            // set the content message
            if (message != null) {
                dialog.mTextMessage.setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }

            // Making the ViewStub visible inflates its layout, after which webMessage can be
            // found. The text message view is hidden, so any message set on the builder stays
            // invisible in this mode.
            if (isShowWebView) {
                dialog.mTextMessage.setVisibility(View.GONE);
                ((ViewStub) layout.findViewById(R.id.vs_webview)).setVisibility(View.VISIBLE);
                dialog.mWebMessage = (WebView) layout.findViewById(R.id.webMessage);
            }

            // The filter applies only when the builder was given an Activity context. For an
            // Activity named in the list, isHide is set and show() becomes a no-op.
            if (context instanceof Activity) {
                if (!CollectionUtils.isEmpty(noShowActivityList) && noShowActivityList.contains(((Activity) context).getLocalClassName())) {
                    dialog.isHide = true;
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
