/*
 * Builds and shows an input dialog for free text or waybill numbers. Builder collects settings,
 * then create() inflates the layout, applies length filters, allowed-character rules and watchers
 * to the EditText, and wires both buttons. The static use15WaybillNo flag is shared by every
 * dialog and is read only inside create(). The dialog keeps its views in a
 * CustomerInputDialogController, so its setters only take effect once create() has filled that
 * controller. show() can raise the soft keyboard after a short delay when the Builder asks for it.
 */
package com.elmelix.unite.baseplugin.widget.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.R;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.HandlerUtil;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.baseplugin.widget.check.AllWaybillNoCheck;
import com.elmelix.unite.baseplugin.widget.check.ICheck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A Dialog whose views come from Builder.create(); the instance setters adjust those views after
 * creation, for example between create() and show().
 */
public class CustomInputDialogNew extends Dialog {
    private Builder mBuilder;
    /**
     * Made by both constructors, so it is never null, but its view fields stay null until
     * Builder.create() sets them.
     */
    private CustomerInputDialogController mController;

    /**
     * Only the three-argument constructor, used by Builder.create, sets mBuilder; without it, show()
     * opens no input method and the setters find no views.
     */
    public CustomInputDialogNew(Context context) {
        super(context);
        mController = new CustomerInputDialogController();
    }
    /**
     *  是否使用15位的运单号
     *  默认为false
     */
    private static boolean use15WaybillNo = false;

    /**
     * Global switch read by every later Builder.create() for the waybill type: true gives a
     * 15-character limit with letters and digits, false gives 12 characters with digits only.
     */
    public static void isUse15WaybillNo(boolean use15WaybillNo) {
        CustomInputDialogNew.use15WaybillNo = use15WaybillNo;
    }

    /**
     * Keeps the Builder so show() can read its showInputMethod flag.
     */
    public CustomInputDialogNew(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        mController = new CustomerInputDialogController();
        this.mBuilder = builder;
    }

    /**
     * 普通输入dialog
     */
    public static final String TYPE_INPUT_NORMAL = "Normal";

    /**
     * 运单号输入dialog
     */
    public static final String TYPE_INPUT_WAYBILL_NO = "WaybillNo";

    /**
     * The window is shown first; the keyboard toggle is then scheduled 200 later through
     * showInputMethod, and only when the dialog came from a Builder.
     */
    @Override
    public void show() {
        super.show();
        if (mBuilder != null && mBuilder.showInputMethod) {
            showInputMethod(getContext(), 200);
        }
    }


    /**
     * Values for Builder.setInputRule and setInputTypeRule; INPUT_RULE_NULL, the Builder default,
     * leaves the key listener unchanged.
     */
    public static final int INPUT_RULE_NULL = 0;
    public static final int INPUT_RULE_NUMBER = 1;
    public static final int INPUT_RULE_FLOAT = 2;
    public static final int INPUT_RULE_LETTERS = 3;
    public static final int INPUT_RULE_NUMBERS_AND_LETTERS = 4;


    /**
     * 设置输入框输入的内容
     *
     * @param msg
     */
    public void setInputMessage(String msg) {
        if (msg == null || mController.mEditText == null) {
            return;
        }
        mController.mEditText.setText(msg);
        // Moves the cursor to the end of the new text, so typing continues after it rather than
        // before it.
        mController.mEditText.setSelection(mController.mEditText.getText().length());
    }

    /**
     * 设置输入框最大长度
     *
     * @param length
     */
    public void setMaxLength(int length) {
        if (length <= 0 || mController.mEditText == null) {
            return;
        }
        // setFilters replaces the whole filter array, so for a waybill dialog this also removes
        // the AllCaps filter that create() installed.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        mController.mEditText.setFilters(filters);
    }

    /**
     * 设置第二行提示文字
     *
     * @param tipsMsg
     */
    public void setTipsMsg(String tipsMsg) {
        if (tipsMsg == null || mController.mTvMsg == null) {
            return;
        }
        // The tips line may start hidden (create() sets it to GONE when there is no tips text), so
        // it is made visible before the text is set.
        mController.mTvMsg.setVisibility(View.VISIBLE);
        mController.mTvMsg.setText(tipsMsg);
    }

    /**
     * Sets the EditText background
     *
     * @param background
     */
    public void setInputBackground(Drawable background) {
        if (mController.mEditText != null) {
            mController.mEditText.setBackground(background);
        }
    }

    /**
     * Sets the EditText underline
     *
     * @param underline
     */
    public void setInputUnderline(Drawable underline) {
        if (mController.mEditText != null) {
            mController.mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, underline);
        }
    }

    /**
     * Set the type of the content with a constant as defined for {@link EditText#setInputType}.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void setInputType(int type) {
        if (mController.mEditText != null) {
            mController.mEditText.setInputType(type);
        }
    }

    /**
     * Returns the {@link android.widget.EditText} for the current input
     */
    public EditText getEditText() {
        return mController.mEditText;
    }


    /**
     * Holds the views that create() finds in the inflated layout; the dialog's setters reach the
     * views only through these fields.
     */
    class CustomerInputDialogController {
        private EditText mEditText;
        public void setEditText(EditText editText) {
            this.mEditText = editText;
        }
        private TextView mTvMsg;
        public void setTvMsg(TextView tvMsg) {
            this.mTvMsg = tvMsg;
        }
        private TextView mTvContent;
        public void setTvContent(TextView tvContent) {
            this.mTvContent = tvContent;
        }
    }

    /**
     * Collects settings through chained setters; nothing touches a view until create(), which
     * reads every field once and returns the dialog.
     */
    public static class Builder {

        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private int negativeButtonTextColor = R.color.comm_dialog_tv;
        private String message;
        private CharSequence text;
        private String title;
        private String hintMessage;
        private String tipsMsg;
        /**
         * Default is the waybill type, so without setInputType the dialog limits length,
         * uppercases input and validates the number on the positive button.
         */
        private String mInputType = TYPE_INPUT_WAYBILL_NO;
        private Drawable mInputUnderline, mInputBg;
        private int mInputGravity;
        /**
         * Neither listener is wrapped with a dismiss call, so a listener that wants to close the
         * dialog must dismiss it itself.
         */
        private CustomInputDialogNew.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private boolean showInputMethod = true;
        private boolean isCheckValidateMom = true, isCheckValidateChild = false;
        private boolean canInputChinese = true;
        private View contentView;
        private TextWatcher mTextWatcher;
        /**
         * Maximum lengths passed to InputFilter.LengthFilter for waybill input, chosen by the
         * static use15WaybillNo flag.
         */
        private int mWaybillLength15 = 15;
        private int mWaybillLength12 = 12;
        private int inputRule;
        /**
         * Used on the positive button only for the waybill type; setICheck(null) turns that
         * validation off.
         */
        private ICheck mICheck = new AllWaybillNoCheck();
        private View customView;
        /**
         * @param tipsMsg hint字段提示内容
         */
        public Builder setHintMessage(String tipsMsg) {
            this.hintMessage = tipsMsg;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /**
         * customView is assigned only in create(), so this and getCustomView are usable only after
         * create().
         */
        public View findViewById(int id) {
            return customView.findViewById(id);
        }

        public EditText getEditText() {
            return editText;
        }

        private EditText editText;

        /**
         * @param tipsMsg hint字段提示内容
         */
        public Builder setHintMessage(int tipsMsg) {
            this.hintMessage = (String) context.getText(tipsMsg);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * Writes the same message field as setMessage, so whichever of the two is called last
         * decides the content text.
         */
        public Builder setTipsMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTipsMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Text set here wins over the String title in create(); a String argument picks the String
         * overload, so only a non-String CharSequence lands here.
         */
        public Builder setTitle(CharSequence title) {
            this.text = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, CustomInputDialogNew.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, CustomInputDialogNew.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, CustomInputDialogNew.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, CustomInputDialogNew.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * negativeButtonTextColor is a color resource id, resolved with getColor when create()
         * runs.
         */
        public Builder setNegativeButton(int negativeButtonText, int negativeButtonTextColor, CustomInputDialogNew.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonTextColor = negativeButtonTextColor;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Only one external watcher is kept; a second call replaces the first.
         */
        public Builder addTextChangedListener(TextWatcher textWatcher) {
            this.mTextWatcher = textWatcher;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置输入类型
         */
        public Builder setInputType(@INPUT_TYPE String inputType) {
            // Any value other than TYPE_INPUT_WAYBILL_NO makes isWaybillType() false and the
            // dialog behaves as a normal input.
            mInputType = inputType;
            return this;
        }


        /**
         * 输入规则
         */
        public Builder setInputRule(@INPUT_RULE int rule) {
            // Used by create() only when the input type is not waybill; the waybill type forces
            // its own rule.
            this.inputRule = rule;
            return this;
        }

        /**
         * 是否显示输入法，默认为true
         */
        public Builder setShowInputMethod(boolean show) {
            this.showInputMethod = show;
            return this;
        }

        /**
         * Sets the EditText underline
         */
        public Builder setInputUnderline(Drawable inputUnderline) {
            mInputUnderline = inputUnderline;
            return this;
        }

        /**
         * Sets the EditText background
         */
        public Builder setInputBackground(Drawable inputBg) {
            mInputBg = inputBg;
            return this;
        }

        /**
         * Used to set whether the rules are used, the default check rules
         * 是否使用输入框的校验规则,默认为true
         */
        public Builder setCheckValidateMom(boolean isCheckValidateMom) {
            this.isCheckValidateMom = isCheckValidateMom;
            return this;
        }

        /**
         * Used to set whether the rules are used, the default check rules
         * 是否使用子类重写的校验规则,默认为false
         */
        public Builder setCheckValidateChild(boolean isCheckValidateChild) {
            this.isCheckValidateChild = isCheckValidateChild;
            return this;
        }

        /**
         * Disable input Chinese
         * 禁止输入中文
         */
        public Builder disableInputChinese() {
            this.canInputChinese = false;
            return this;
        }

        /**
         * Set input gravity
         *
         */
        public Builder setGravity(int gravity) {
            this.mInputGravity = gravity;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog, and replaces the customView and
         * editText that the Builder exposes.
         */
        public CustomInputDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomInputDialogNew dialog = new CustomInputDialogNew(context, R.style.Dialog, this);
            customView = inflater.inflate(R.layout.dialog_base_input_new,
                    null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleTitle = (TextView) customView.findViewById(R.id.title);

            // A CharSequence title from setTitle(CharSequence) takes precedence; otherwise the
            // String title is used, which may be null.
            if (text != null) {
                titleTitle.setText(text);
            } else {
                titleTitle.setText(title);
            }

            editText = (EditText) customView.findViewById(R.id.edit_content);
            if (editText != null) {
                // Example: waybill type with use15WaybillNo true allows up to 15 characters,
                // lowercase typed letters become uppercase through AllCaps, and only ASCII letters
                // and digits are accepted; with the flag false the limit is 12 and only digits are
                // accepted.
                if (isWaybillType() && use15WaybillNo) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(mWaybillLength15), new InputFilter.AllCaps()};
                    editText.setFilters(filters);
                    setInputTypeRule(INPUT_RULE_NUMBERS_AND_LETTERS);
                } else if (isWaybillType()) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(mWaybillLength12), new InputFilter.AllCaps()};
                    editText.setFilters(filters);
                    setInputTypeRule(INPUT_RULE_NUMBER);
                }else {
                    setInputTypeRule(inputRule);
                }
            }

            // Added before the caller's watcher, so Chinese characters are stripped while the
            // caller's watcher is also notified.
            if (!canInputChinese) {
                editText.addTextChangedListener(new NoChineseTextWatcher(editText));
            }

            if (hintMessage != null) {
                editText.setHint(hintMessage);
            }

            if (mTextWatcher != null) {
                editText.addTextChangedListener(mTextWatcher);
            }

            if (mInputUnderline != null) {
                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, mInputUnderline);
            }
            if (mInputBg != null) {
                editText.setBackground(mInputBg);
            }

            // Zero means no gravity was set; centred gravity also clears the padding, so the text
            // is centred across the full width.
            if (mInputGravity != 0) {
                if (mInputGravity == Gravity.CENTER || mInputGravity == Gravity.CENTER_HORIZONTAL) {
                    editText.setPadding(0, 0, 0, 0);
                }
                editText.setGravity(mInputGravity);
            }


            dialog.mController.setEditText(editText);
            /**设置提示信息**/
            final TextView tipsMsg = (TextView) customView.findViewById(R.id.tv_sss_msg);
            // tv_sss_msg is shown only when tipsMsg is non-null; setTipsMessage writes message,
            // not this field, so the line stays hidden unless the dialog's setTipsMsg shows it
            // later.
            if (this.tipsMsg != null) {
                tipsMsg.setVisibility(View.VISIBLE);
                tipsMsg.setText(this.tipsMsg);
            } else {
                tipsMsg.setVisibility(View.GONE);
            }
            dialog.mController.setTvMsg(tipsMsg);

            final TextView content = (TextView) customView.findViewById(R.id.tv_content);
            // Without a message the content view keeps whatever visibility the layout gives it.
            if (message != null) {
                content.setVisibility(View.VISIBLE);
                content.setText(message);
            }
            dialog.mController.setTvContent(content);

            /**设置按钮**/
            Button positiveButton = (Button) customView.findViewById(R.id.positiveButton);
            // A null button text hides the button entirely, so a dialog with neither button can
            // only be closed by other means.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String editText =  Builder.this.editText.getText().toString();
                        // For waybill input an entry that fails mICheck shows a toast and returns,
                        // so the positive listener never sees an invalid number.
                        if (isWaybillType() && mICheck != null) { // 运单号校验
                            if (!mICheck.check(editText)) {
                                ToastUtils.showShort(v.getContext(), R.string.comui_invalidate_waybill);
                                return;
                            }
                        }
                        // The listener gets the text as read at click time, after the filters and
                        // watchers have already changed it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog,
                                    editText
                            );
                        }
                    }
                });
            }
            else {
                positiveButton.setVisibility(View.GONE);
            }

            Button negativeButton = (Button) customView.findViewById(R.id.negativeButton);
            // The negative listener receives the current text too, without any waybill check.
            if (this.negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                negativeButton.setTextColor(context.getResources().getColor(negativeButtonTextColor));
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog,
                                    Builder.this.editText.getText().toString());
                        }
                    }
                });
            }
            else {
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(customView);
            return dialog;
        }

        /**
         * Needs editText, so it works only after create() has found the view. The first argument
         * of getNumberKeyListener is reported as the input type: 2 is InputType.TYPE_CLASS_NUMBER
         * and 1 is TYPE_CLASS_TEXT, so the keyboard opens in number or text mode. Rule values with
         * no case, such as INPUT_RULE_NULL, change nothing.
         */
        public void setInputTypeRule(@INPUT_RULE int rule){
            switch (rule){
                case INPUT_RULE_NUMBER :
                    editText.setKeyListener(getNumberKeyListener(2,"0123456789"));
                    break;
                case INPUT_RULE_FLOAT:
                    editText.setKeyListener(getNumberKeyListener(2,"0123456789."));
                    break;
                case INPUT_RULE_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(1,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
                    break;
                case INPUT_RULE_NUMBERS_AND_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(1,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
                    break;
            }
        }

        /**
         * NumberKeyListener drops any typed character that is not in getAcceptedChars, so strRule
         * lists exactly the characters that are allowed.
         */
        private NumberKeyListener getNumberKeyListener(final int inputType,final String strRule){
            return new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return inputType;
                }
                @Override
                protected char[] getAcceptedChars() {
                    return strRule.toCharArray();
                }
            };
        }

        /**
         * Compares the whole type string exactly, so a differently cased value counts as normal
         * input.
         */
        private boolean isWaybillType() {
            return TYPE_INPUT_WAYBILL_NO.equals(mInputType);
        }

        /**
         * Replaces the default AllWaybillNoCheck; the check is used only for the waybill type.
         */
        public Builder setICheck(ICheck mICheck) {
            this.mICheck = mICheck;
            return this;
        }

        /**
         * 输入规则
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface INPUT_RULE {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface INPUT_TYPE {
        }
    }

    /**
     * Removes characters that BaseN.isChinese reports as Chinese, one per pass, as text changes.
     */
    private static class NoChineseTextWatcher implements TextWatcher {
        private EditText editText;

        public NoChineseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Finds the first Chinese character, cuts it out and puts the cursor where it was.
            // Example: "a中b" becomes "ab" with the cursor at 1.
            char[] array = s.toString().toCharArray();
            for (int i = 0; i < array.length; i++) {
                if (BaseN.isChinese(String.valueOf(array[i]))) {
                    String str = s.toString();
                    // setText fires this watcher again on the shorter text, so a second Chinese
                    // character is removed by that nested pass.
                    editText.setText(str.substring(0, i) + str.substring(i + 1));
                    editText.setSelection(i);
                    break;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Static, so callers can use it without a dialog; the Runnable runs on the UI thread after the
     * delay through HandlerUtil.
     */
    public static void showInputMethod(final Context context, long delay) {
        HandlerUtil.runUITask(new Runnable() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current state, so if the keyboard is already showing
                // this call hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, delay);
    }
    /**
     * Shared by both buttons; content is the EditText's text at the moment of the click.
     */
    public interface OnClickListener {
        void onClick(CustomInputDialogNew dialog, String content);
    }
}
