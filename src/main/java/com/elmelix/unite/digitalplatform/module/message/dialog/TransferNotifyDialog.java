/*
 * Fills a non-cancelable notification dialog with the details of a task transfer and reports the
 * courier's choice back to a caller. Views are looked up in onCreate, so a caller shows the dialog
 * first, then calls setDialogMsg with a TransNotifyBean and registers a dialogButtonClick
 * listener. setDialogMsg fills the address, contact, remark, waybill and message texts and hands
 * label rendering to the static setLabelDetails. It then starts setDisplayTimer, which counts down
 * to the deadline and afterwards counts up how long it has been exceeded. Both action buttons
 * dismiss the dialog and pass the typed remark to the listener.
 */
package com.elmelix.unite.digitalplatform.module.message.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.CustomEditText;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.temp.TaskLabelListBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.utils.CountDownTime;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TransferNotifyDialog extends Dialog {
    private Button btnOk;
    private Button btnCancel;
    private EditText inputRemark;
    private ImageView closeDialog;
    private ImageView imgTimeout;
    private ImageView transfor_icon;
    private TextView textContent;
    private TextView tvRemark;
    private TextView tvContact;
    private TextView tvAddress;
    private TextView tvLeaveMsg;
    private TextView tvLabelB;
    private LinearLayout layoutLabelC;
    private LinearLayout layoutLabelD;
    private LinearLayout layoutLabelE;
    private TextView delayRemainTxt;
    private TextView delayTimeTxt;
    private Chronometer countTimeCm;
    private RelativeLayout rlInputRemark;
    private TextView textIdentify;
    private TextView dialogTitle;
    /**
     * Optional receiver of the two button callbacks; when null, the buttons only dismiss the
     * dialog.
     */
    private dialogButtonClick buttonClick;
    /**
     * Holds the running countdown so that a later setDisplayTimer call can cancel it before
     * starting a new one.
     */
    private CountDownTime countDownTime;
    /**
     * Kept for string and resource lookups in setDialogMsg and label inflation.
     */
    private Context context;
    private CustomEditText tvWaybillNo;

    /**
     * Uses the dialog's own transfer-notify theme; the second constructor lets a caller supply
     * another theme.
     */
    public TransferNotifyDialog(Context context) {
        super(context, R.style.style_uc_transfer_notify_dialog);
        this.context=context;
    }

    public TransferNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Must run after setContentView, since every lookup resolves against the inflated dialog
     * layout.
     */
    private void initView() {
        btnOk = (Button) findViewById(R.id.dialog_ok);
        btnCancel = (Button) findViewById(R.id.dialog_cancel);
        inputRemark = (EditText) findViewById(R.id.textInputRemark);
        closeDialog = (ImageView) findViewById(R.id.trasnfor_close);
        imgTimeout = (ImageView) findViewById(R.id.imgTimeout);
        transfor_icon = (ImageView) findViewById(R.id.transfor_icon);
        textContent = (TextView) findViewById(R.id.dialogMessage);
        tvLeaveMsg = (TextView) findViewById(R.id.textRemark);
        tvRemark = (TextView) findViewById(R.id.dialogRemark);
        tvWaybillNo=(CustomEditText) findViewById(R.id.dialogWaybillNo);
        tvContact = (TextView) findViewById(R.id.dialogContact);
        tvAddress = (TextView) findViewById(R.id.dialogAddress);
        tvLabelB = (TextView) findViewById(R.id.textLabelB);
        layoutLabelC = (LinearLayout) findViewById(R.id.layoutLabelC);
        layoutLabelD = (LinearLayout) findViewById(R.id.layoutLabelD);
        layoutLabelE = (LinearLayout) findViewById(R.id.layoutLabelE);
        delayRemainTxt = (TextView) findViewById(R.id.delay_tip_txt);
        delayTimeTxt = (TextView) findViewById(R.id.delayt_time_txt);
        countTimeCm = (Chronometer) findViewById(R.id.count_time_cm);
        rlInputRemark = (RelativeLayout) findViewById(R.id.rlInputRemark);
        textIdentify = (TextView) findViewById(R.id.textIdentify);
        dialogTitle = (TextView) findViewById(R.id.dialogTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uc_transfer_notify);
        initView();
        // Only the buttons and the close icon end the dialog; a tap outside does nothing.
        setCanceledOnTouchOutside(false);
        btnOk.getPaint().setFakeBoldText(true);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, but the remark can still be read
                // afterwards because the EditText itself stays intact.
                dismiss();
                if (buttonClick != null) {
                    String remark = inputRemark.getText().toString();
                    buttonClick.buttonOkClick(remark);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonClick != null) {
                    String remark =inputRemark.getText().toString();
                    buttonClick.buttonCancelClick(remark);
                }
            }
        });
        // Unlike the two buttons, the close icon dismisses without notifying the listener, so the
        // caller gets neither callback.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setDialogOnClickListener(dialogButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    /**
     * A null bean or an empty user name returns early and leaves every view as it was. Because the
     * view fields are only set in onCreate, calling this before the dialog is created leaves them
     * null, and the resulting exception is caught and logged below.
     */
    public void setDialogMsg(TransNotifyBean transNotifyBean) {
        if (transNotifyBean == null) {
            DigitalplatformLogUtils.d("TransferNotifyDialog-----transNotifyBean is null");
            return;
        }
        if (TextUtils.isEmpty(transNotifyBean.getUserName())) {
            DigitalplatformLogUtils.d("TransferNotifyDialog-----userName is null");
            return;
        }
        try {
            // The address line falls back to the empty-address text; a present address gets the
            // normal prefix, or the box-to-home prefix when that flag is set, which replaces the
            // normal one.
            String address = context.getString(R.string.uc_empty_address);
            String addressStr = transNotifyBean.getAddress();
            if (!StringUtils.isEmpty(addressStr)) {
                address =context.getString(R.string.uc_address1)  + addressStr;
                if(transNotifyBean.isDeliveryFromBoxToHomeFlag()){
                    address=context.getString(R.string.uc_deliver_from_box_address)+addressStr;
                }
            }
            String contact =context.getString(R.string.uc_no_contact);
            String contactStr = transNotifyBean.getContact();
            if (!StringUtils.isEmpty(contactStr)) {
                contact =context.getString(R.string.uc_contacts) + contactStr;
            }
            if (StringUtils.isEmpty(transNotifyBean.getRemark())) {
                // INVISIBLE rather than GONE keeps the remark rows' space in the layout when there
                // is no remark.
                tvRemark.setVisibility(View.INVISIBLE);
                tvLeaveMsg.setVisibility(View.INVISIBLE);
            }else{
                tvRemark.setVisibility(View.VISIBLE);
                tvLeaveMsg.setVisibility(View.VISIBLE);
                tvLeaveMsg.setText(getContext().getResources().getString(R.string.uc_transfer_notify_text_remark));
                tvRemark.setText(transNotifyBean.getRemark());
            }

            String waybillNo=transNotifyBean.getWaybillNo();
            if (!StringUtils.isEmpty(waybillNo)) {
                tvWaybillNo.setText(waybillNo);
            }else{
                // Only an empty waybill number changes visibility here; a non-empty one just sets
                // the text and leaves visibility as it already is.
                tvWaybillNo.setVisibility(View.GONE);
            }
            tvContact.setText(contact);
            tvAddress.setText(address);
            String contentStr;
            // Only task type "P" selects the pickup hint and icon; every other value, null
            // included, takes the delivery branch, whose hint also depends on the box-to-home
            // flag.
            if ("P".equals(transNotifyBean.getTaskType())) {
                contentStr = context.getResources().getString(R.string.uc_transfer_hint1);
                transfor_icon.setImageResource(R.mipmap.transfor_pickup);
            } else {
                contentStr = transNotifyBean.isDeliveryFromBoxToHomeFlag()?context.getResources().getString(R.string.uc_transfer_deliver_from_box_hint):context.getResources().getString(R.string.uc_transfer_hint);
                transfor_icon.setImageResource(R.mipmap.transfer_del);
            }
            // The chosen hint is a format string that receives the user number; the user name is
            // prepended unformatted.
            String message = transNotifyBean.getUserName() + String.format(contentStr, transNotifyBean.getUserNo());
            textContent.setText(message);
            // A null label list skips setLabelDetails entirely, so label views keep whatever state
            // they already had.
            if (transNotifyBean.getLabels() != null) {
                TransferNotifyDialog.setLabelDetails(context, transNotifyBean.getLabels(), tvLabelB, layoutLabelC, layoutLabelD, layoutLabelE);
            }
            // The timer starts for every bean that passed the checks above, whatever its transfer
            // type.
            setDisplayTimer(transNotifyBean.getLimitTime(), transNotifyBean.getTransferType());
            // transfer type 1: the transfer has timed out
            if (transNotifyBean.getTransferType() == 1) {
                // The hard-coded texts replace the button labels, explanation and title, and the
                // remark input and main message are hidden.
                btnOk.setText("我知道了");
                btnCancel.setText("转单");
                textIdentify.setText("说明: 转单超时, 请重新转单或上报主管协助转单处理");
                dialogTitle.setText("转单超时");
                rlInputRemark.setVisibility(View.GONE);
                textContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            UcLogUtil.e(e);
        }

    }

    /**
     * transferType is accepted but not read here; only limitTime, taken as epoch milliseconds,
     * decides the branch.
     */
    public void setDisplayTimer(long limitTime, int transferType) {
        long currentTime = System.currentTimeMillis();
        // Example: a limit 90 000 ms ahead gives a positive remainder and a countdown; a limit 90
        // 000 ms behind gives -90 000, so the chronometer starts already showing 01:30.
        long residualTime = limitTime - currentTime;
        if (residualTime > 0) {
            // Cancelling first keeps two countdowns from updating the same text views when this
            // method is called again.
            if (countDownTime != null) {
                countDownTime.cancel();
            }
            // The countdown is built from the remaining milliseconds with a 1000 ms step; each
            // tick writes the remainder through getLongDataToString.
            countDownTime = new CountDownTime(residualTime, 1 * 1000);
            countDownTime.start();
            countDownTime.setOnCountDownListener(new CountDownTime.OnCountDownListener() {
                @Override
                public void onTickCountDown(long millisUntilFinished) {
                    delayTimeTxt.setText(getLongDataToString(millisUntilFinished));
                }

                @Override
                public void onFinishCountDown() {
                    delayRemainTxt.setText(getContext().getString(R.string.uc_transfer_notify_time_out));
                    delayRemainTxt.setTextColor(getContext().getResources().getColor(R.color.colorFontAbnormal));
                    delayTimeTxt.setVisibility(View.GONE);
                    countTimeCm.setVisibility(View.VISIBLE);
                    countTimeCm.setBase(SystemClock.elapsedRealtime());
                    countTimeCm.start();
                    // The listener cancels the countdown it belongs to, through the field.
                    countDownTime.cancel();
                }
            });
        } else {
            delayRemainTxt.setText(getContext().getString(R.string.uc_transfer_notify_time_out));
            delayRemainTxt.setTextColor(getContext().getResources().getColor(R.color.colorFontAbnormal));
            delayTimeTxt.setVisibility(View.GONE);
            countTimeCm.setVisibility(View.VISIBLE);
            // base in the past so the chronometer shows time elapsed since the deadline
            countTimeCm.setBase(SystemClock.elapsedRealtime() + residualTime);
            countTimeCm.start();
        }
    }

    /**
     * The value is formatted as a time of day in GMT+0, so the epoch offset reads as a duration.
     * Example: 125 000 ms gives "02:05"; 3 725 000 ms reaches the hour branch and gives
     * "01:02:05".
     */
    public String getLongDataToString(long longData) {
        SimpleDateFormat formatter;
        // 3 600 000 ms is one hour; anything shorter drops the hour field.
        if (longData < 3600000) {
            formatter = new SimpleDateFormat("mm:ss");
        } else {
            formatter = new SimpleDateFormat("hh:mm:ss");
        }
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String dateString = formatter.format(new Date(longData));
        return dateString;
    }

    /**
     * Static so other screens can render the same labels into their own views. All four containers
     * are hidden first, so a null or empty list leaves them all hidden.
     */
    public static void setLabelDetails(Context context, List<TaskLabelListBean> labelDatas, TextView tvLabelB, LinearLayout layoutLabelC, LinearLayout layoutLabelD, LinearLayout layoutLabelE) {
        tvLabelB.setVisibility(View.GONE);
        layoutLabelC.setVisibility(View.GONE);
        layoutLabelD.setVisibility(View.GONE);
        layoutLabelE.setVisibility(View.GONE);
        if (labelDatas == null || labelDatas.isEmpty()) {
            return;
        }
        List<String> labelC = new ArrayList<>();
        List<String> labelD = new ArrayList<>();
        List<String> labelE = new ArrayList<>();
        for (TaskLabelListBean labelData : labelDatas) {
            // Concatenating with "" turns the values into Strings even when they are null
            // ("null"), which matches no case and is skipped, as is any other unknown type.
            String sign = "" + labelData.getLabelType();
            String labelName = "" + labelData.getDisplayName();
            switch (sign) {
                case "B":
                    // Type B uses one shared text view, so when several B labels arrive the last
                    // one wins.
                    tvLabelB.setVisibility(View.VISIBLE);
                    tvLabelB.setText(labelName);
                    break;
                case "C":
                    labelC.add(labelName);
                    break;
                case "D":
                    labelD.add(labelName);
                    break;
                case "E":
                    labelE.add(labelName);
                    break;
            }
        }
        int labelNum = labelC.size();
        if (labelNum > 0) {
            // Clearing first keeps repeated calls from stacking rows; the container is cleared
            // only when there is at least one new label of its type.
            layoutLabelC.removeAllViews();
            for (int i = 0; i < labelNum; i++) {
                // Each label type inflates its own row layout with no parent, and its text view is
                // found by that layout's id before the row is added.
                LinearLayout labelView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_uc_push_label_a, null);
                TextView tvLabelC = labelView.findViewById(R.id.textLabelC_0);
                tvLabelC.setText(labelC.get(i));
                layoutLabelC.addView(labelView);
            }
            layoutLabelC.setVisibility(View.VISIBLE);
        }
        labelNum = labelD.size();
        if (labelNum > 0) {
            layoutLabelD.removeAllViews();
            for (int i = 0; i < labelNum; i++) {
                LinearLayout labelView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_uc_push_label_b, null);
                TextView textLabelD = labelView.findViewById(R.id.textLabelD_0);
                textLabelD.setText(labelD.get(i));
                layoutLabelD.addView(labelView);
            }
            layoutLabelD.setVisibility(View.VISIBLE);
        }
        labelNum = labelE.size();
        if (labelNum > 0) {
            layoutLabelE.removeAllViews();
            for (int i = 0; i < labelNum; i++) {
                LinearLayout labelView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_uc_push_label_c, null);
                TextView tvLabelE = labelView.findViewById(R.id.textLabelE_0);
                tvLabelE.setText(labelE.get(i));
                layoutLabelE.addView(labelView);
            }
            layoutLabelE.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text typed into the remark input field, not the text of the tvLeaveMsg label.
     */
    public String getTvLeaveMsg(){
         return inputRemark.getText().toString();
    }

    /**
     * Both callbacks receive the remark text as it stood when the button was pressed, and the
     * dialog is already dismissed when they run.
     */
    public interface dialogButtonClick {
        public void buttonOkClick(String remark);

        public void buttonCancelClick(String remark);
    }
}
