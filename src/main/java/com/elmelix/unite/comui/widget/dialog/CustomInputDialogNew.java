/*
 * Builds a single-field input dialog whose behavior depends on Builder settings and one static
 * flag. create() inflates dialog_comm_input_new and restricts the field's keys through an input
 * rule. When the static flag is on and the input type is waybill, it uses a 15-character
 * upper-case letters-and-digits rule instead. It then adds optional Chinese rejection, the hint, a
 * caller TextWatcher and an optional message line. The positive button runs the ICheck on waybill
 * input before reporting the text, while the negative button reports the text unchecked. A small
 * controller holds the field so setInputMessage, setMaxLength and setInputType work after
 * create().
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.StringDef;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.CustomEditText;
import com.elmelix.unite.comui.widget.check.AllWaybillNoCheck;
import com.elmelix.unite.comui.widget.check.ICheck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomInputDialogNew extends Dialog {

    /**
     * Rule codes read by Builder.setInputTypeRule. The value 0 is also the Builder's default
     * inputRule; it sets input type TYPE_NULL and caps the field at 20 characters.
     */
    public static final int INPUT_RULE_NULL = 0;
    public static final int INPUT_RULE_NUMBER = 1;
    public static final int INPUT_RULE_FLOAT = 2;
    public static final int INPUT_RULE_LETTERS = 3;
    public static final int INPUT_RULE_NUMBERS_AND_LETTERS = 4;

    /**
     * Values for Builder.setInputType. Only TYPE_INPUT_WAYBILL_NO enables the 15-character limit
     * and the ICheck on confirm.
     */
    public static final String TYPE_INPUT_WAYBILL_NO = "WaybillNo";
    public static final String TYPE_INPUT_NORMAL = "Normal";

    private CustomerInputDialogController mController;
    private Builder mBuilder;
    /**
     * Static, so every Builder in the process shares it, and each create() reads it. Changing it
     * later does not alter dialogs already created.
     */
    private static boolean use15WaybillNo = false;

    /**
     * Writes the shared flag; it affects only dialogs created after the call.
     */
    public static void isUse15WaybillNo(boolean isUse15WaybillNo){
        use15WaybillNo = isUse15WaybillNo;
    }

    /**
     * Leaves mBuilder null; without the three-argument constructor that create() uses, show()
     * opens no input method and the setters find no views.
     */
    public CustomInputDialogNew(Context context) {
        super(context);
        mController = new CustomerInputDialogController();
    }

    public CustomInputDialogNew(Context context, int theme, Builder builder) {
        super(context, theme);
        mController = new CustomerInputDialogController();
        // Kept so show() can read the Builder's showInputMethod.
        this.mBuilder = builder;
    }

    @Override
    public void show() {
        // The keyboard request is queued after super.show() through HandlerUtil.runUITask with a
        // delay value of 200 ms. toggleSoftInput flips the keyboard's current state rather than
        // forcing it open.
        super.show();
        if (mBuilder != null && mBuilder.showInputMethod) {
            showInputMethod(getContext(), 200);
        }
    }

    public void setInputMessage(String message) {
        // Ignored for null text, or before create() has handed the controller an EditText.
        // Otherwise the cursor moves to the end: "AB12" leaves the selection at 4.
        if (message != null && mController.mEditText != null) {
            mController.mEditText.setText(message);
            mController.mEditText.setSelection(mController.mEditText.getText()
                    .length());
        }
    }

    /**
     * 设置EditText控件中文本的最大长度
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces the whole filter array, so filters set in create() are dropped. That includes
        // the 15-character LengthFilter with AllCaps and the 20-character cap of INPUT_RULE_NULL.
        // Zero or negative lengths change nothing.
        if (maxLength > 0 && mController.mEditText != null) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            mController.mEditText.setFilters(filters);
        }
    }

    /**
     * 设置EditText控件的inputType
     *
     * @param inputType 输入类型
     */
    public void setInputType(int inputType) {
        // Does nothing until create() has given the controller its field.
        if (mController.mEditText != null) {
            mController.mEditText.setInputType(inputType);
        }
    }

    public EditText getEditText() {
        return mController.mEditText;
    }

    /**
     * 延时弹出输入法
     */
    public static void showInputMethod(final Context context, long delayMills) {
        // Static, so it works without a dialog instance. It needs only a Context that can supply
        // INPUT_METHOD_SERVICE when the task runs.
        HandlerUtil.runUITask(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, delayMills);
    }

    /**
     * Unlike DialogInterface.OnClickListener, this reports the dialog and the entered text instead
     * of a button index.
     */
    public interface OnClickListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param content Input Message
         */
        public void onClick(CustomInputDialogNew dialog, String content);
    }

    public static class Builder {

        private Context context;
        private String hintMessage;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Stays 0, which is INPUT_RULE_NULL, unless setInputRule is called.
         */
        private int inputRule;
        private View contentView;
        private View customView;
        private TextWatcher mTextWatcher;
        private OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private CustomEditText editText;
        private TextView tvContent;
        /**
         * Read by the dialog's show(), not by create().
         */
        private boolean showInputMethod = true;
        private boolean isCheckValidateMom = true;
        private boolean isCheckValidateChild = false;
        private boolean canInputChinese = true;// 记录是否支持输入汉字，true为可以输入汉字，false为不能输入，默认可以输入汉字
        /**
         * 记录输入的是什么数据类型，TYPE_INPUT_WAYBILL_NO为运单号，TYPE_INPUT_NORMAL为普通内容
         */
        private String mInputType = TYPE_INPUT_WAYBILL_NO;

        /**
         * Length limit for waybill input when the static flag is on.
         */
        private int mWaybillLength = 15;
        /**
         * Applied on confirm only when the input type is waybill; setICheck(null) skips the check
         * entirely.
         */
        private ICheck mICheck = new AllWaybillNoCheck();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public View findViewById(int id) {
            // Reads from the view that create() inflated, so calling it earlier throws
            // NullPointerException.
            return customView.findViewById(id);
        }

        public EditText getEditText() {
            return editText;
        }

        public Builder setHintMessage(int hintMessage) {
            this.hintMessage = (String) context.getText(hintMessage);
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

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 给EditText控件添加textChanged监听
         */
        public Builder addTextChangedListener(TextWatcher mTextWatcher) {
            // Only one caller watcher is kept, so a second call replaces the first. create() adds
            // it after the Chinese-rejecting watcher.
            this.mTextWatcher = mTextWatcher;
            return this;
        }

        /**
         * 设置输入内容的数据类型
         *
         * @param inputType 数据类型
         */
        public Builder setInputType(@INPUT_TYPE String inputType) {
            // The default is TYPE_INPUT_WAYBILL_NO, so the confirm button runs the waybill check
            // unless TYPE_INPUT_NORMAL is passed here.
            this.mInputType = inputType;
            return this;
        }

        /**
         * 设置输入内容的数据规则
         *
         * @param inputRule 数据规则
         */
        public Builder setInputRule(@INPUT_RULE int inputRule) {
            // create() ignores this rule when the static flag is on and the input is waybill type,
            // and forces INPUT_RULE_NUMBERS_AND_LETTERS instead.
            this.inputRule = inputRule;
            return this;
        }

        /**
         * 设置进入时是否会弹出输入法
         *
         * @param showInputMethod true: 弹出输入法  false: 反之，默认为true
         */
        public Builder setShowInputMethod(boolean showInputMethod) {
            this.showInputMethod = showInputMethod;
            return this;
        }

        /**
         * 设置运单号的校验
         *
         * @param isCheckValidateMom true: 校验母单  false: 不校验，默认值为true
         */
        public Builder setCheckValidateMom(boolean isCheckValidateMom) {
            this.isCheckValidateMom = isCheckValidateMom;
            return this;
        }

        /**
         * 设置子单号的校验
         *
         * @param isCheckValidateChild true: 校验子单  false: 不校验，默认值为false
         */
        public Builder setCheckValidateChild(boolean isCheckValidateChild) {
            this.isCheckValidateChild = isCheckValidateChild;
            return this;
        }

        /**
         * 设置不允许输入汉字
         * <p>
         * 注：不设置则默认可以自由输入
         */
        public Builder disableInputChinese() {
            // Takes effect in create() by adding NoChineseTextWatcher; no Builder call turns
            // Chinese input back on.
            this.canInputChinese = false;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout, makes a new dialog, and points customView, editText and
         * tvContent at that dialog's views.
         */
        public CustomInputDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomInputDialogNew dialog = new CustomInputDialogNew(context,
                    R.style.Dialog, this);
            customView = inflater.inflate(R.layout.dialog_comm_input_new, null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) customView.findViewById(R.id.title)).setText(title);
            editText = (CustomEditText) customView.findViewById(R.id.edit_content);
            if (editText != null) {
                LogUtils.d("WaybillDownload dialog config init use15WaybillNo = " + use15WaybillNo);
                // 设置输入格式
                if (use15WaybillNo && isWaybillType()) {//在启用15位业务功能且输入框是输入运单号时，限制输入15位运单号
                    // For example, typing "ab123" gives "AB123", and a 16th character is refused.
                    // The key listener set on the next line limits keys to ASCII letters and
                    // digits.
                    InputFilter[] filters = {new InputFilter.LengthFilter(mWaybillLength), new InputFilter.AllCaps()};
                    editText.setFilters(filters);
                    setInputTypeRule(INPUT_RULE_NUMBERS_AND_LETTERS);
                } else {
                    // Otherwise the caller's rule applies, which is 0 when none was set.
                    setInputTypeRule(inputRule);
                }
            }
            // 添加Chinese判断，是否支持输入汉字，true为可以输入汉字，false为不能输入
            if (!canInputChinese) {
                // Added ahead of mTextWatcher, so it runs first on each text change.
                editText.addTextChangedListener(new NoChineseTextWatcher(editText));
            }
            if (hintMessage != null) {
                editText.setHint(hintMessage);
            }
            if (mTextWatcher != null) {
                editText.addTextChangedListener(mTextWatcher);
            }

            // Hands the field to the dialog so setInputMessage, setMaxLength and setInputType can
            // reach it.
            dialog.mController.setEditText(editText);
            // 若有提示内容，则显示提示内容
            tvContent = (TextView) customView.findViewById(R.id.tv_content);
            // Without a message, tv_content keeps the visibility the layout gives it.
            if (message != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(message);
            }

            dialog.mController.setTvContent(tvContent);

            // set the confirm button
            Button positiveButton = (Button) customView
                    .findViewById(R.id.positiveButton);
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The value from getOrigin() is both checked and passed to the listener.
                        String waybillNo = editText.getOrigin();
                        if (isWaybillType() && mICheck != null) {
                            // A failed check shows a toast and returns, so the listener is not
                            // called and the dialog stays open.
                            if (!mICheck.check(waybillNo)) {
                                ToastUtils.showShort(v.getContext(), R.string.comui_invalidate_waybill);
                                return;
                            }
                        }

                        // Neither path dismisses the dialog; the listener must do that itself.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, waybillNo);
                        }
                    }
                });
            } else {
                // if no confirm button just set the visibility to GONE
                positiveButton.setVisibility(View.GONE);
            }
            // set the cancel button
            Button negativeButton = (Button) customView
                    .findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            // Passes the displayed text from getText(), not getOrigin(), and runs
                            // no check.
                            negativeButtonClickListener.onClick(dialog, editText.getText().toString());
                        }
                    }
                });
            } else {
                // if no cancel button just set the visibility to GONE
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(customView);

            if (editText != null) {
                editText.removeWaybillTextChangeListener();
            }
            return dialog;
        }

        /**
         * 根据各种情况设置editText的键盘事件
         */
        public void setInputTypeRule(@INPUT_RULE int inputRule) {
            // Must run after create() has found editText. A value outside the five constants
            // matches no case and leaves the field unchanged. Only characters are filtered, so
            // under INPUT_RULE_FLOAT both "12.5" and "1.2.3" can be typed.
            switch (inputRule) {
                case INPUT_RULE_NUMBER:
                    editText.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_NUMBER,
                            "0123456789"));
                    break;
                case INPUT_RULE_FLOAT:
                    editText.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                            "0123456789."));
                    break;
                case INPUT_RULE_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_TEXT,
                            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
                    break;
                case INPUT_RULE_NUMBERS_AND_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_TEXT,
                            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
                    break;
                case INPUT_RULE_NULL:
                    // Replaces the field's filter array with a single 20-character cap, dropping
                    // any filters set earlier.
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    editText.setCursorVisible(true);
                    break;
            }
        }

        private NumberKeyListener getNumberKeyListener(final int inputType, final String strRule) {

            // getInputType tells the keyboard which layout to offer, and getAcceptedChars decides
            // which typed characters are kept. For example, under the digits rule, typing "a" is
            // dropped.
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

        private boolean isWaybillType() {
            // A null input type counts as not waybill.
            return TYPE_INPUT_WAYBILL_NO.equals(mInputType);
        }

        public Builder setICheck(ICheck iCheck) {
            mICheck = iCheck;
            return this;
        }

        /**
         * Source-only annotations: lint uses them to flag wrong constants at call sites, and they
         * do not exist at runtime.
         */
        @IntDef({INPUT_RULE_NULL, INPUT_RULE_NUMBER, INPUT_RULE_FLOAT, INPUT_RULE_LETTERS, INPUT_RULE_NUMBERS_AND_LETTERS})
        @Retention(value = RetentionPolicy.SOURCE)
        public @interface INPUT_RULE {
        }

        @StringDef({TYPE_INPUT_NORMAL, TYPE_INPUT_WAYBILL_NO})
        @Retention(value = RetentionPolicy.SOURCE)
        public @interface INPUT_TYPE {
        }
    }

    /**
     * 不支持汉字的输入TextWatcher
     */
    private static class NoChineseTextWatcher implements TextWatcher {

        /**
         * The field whose text gets rewritten. The watcher must be attached to this same field, so
         * that indexes in s match its text.
         */
        private EditText editText;

        public NoChineseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Rejects Chinese characters. If any character in the whole text is Chinese, the first such
         * character is dropped and the cursor placed where it was. setText calls this watcher again,
         * so Chinese characters keep being dropped until none remain, e.g. "AB中" becomes
         * "AB".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            char[] chars = s.toString().toCharArray();

            for (int i = 0; i < chars.length; i++) {
                String value = String.valueOf(chars[i]);

                if (StringUtils.isChinese(value)) {
                    String text = editText.getText().toString();
                    editText.setText(text.substring(0, i) + text.substring(i + 1));
                    editText.setSelection(i);
                    break;
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Inner class that only Builder.create() fills. With the one-argument constructor its fields
     * stay null, and the dialog's setters do nothing.
     */
    class CustomerInputDialogController {

        private EditText mEditText;

        private TextView mTvContent;

        public void setEditText(EditText editText) {
            this.mEditText = editText;
        }

        public void setTvContent(TextView mTvContent) {
            this.mTvContent = mTvContent;
        }
    }
}
