/*
 * Shows a modal agreement dialog that builds its rule text from string resources, pre-fills the
 * name and employee-number fields, and submits the user's acceptance through the user model. The
 * confirm button stays disabled until the checkbox is ticked. Pressing it disables both controls,
 * shows a progress prompt, and subscribes to the submission observable with headers from
 * buildHeader. On success or error the progress is dismissed, a toast is shown, and completeSumit
 * notifies the registered listener after a 200 ms UI delay. The class never calls dismiss itself,
 * and back or outside touches cannot close it, so closing is left to the listener's owner.
 */
package com.elmelix.unite.digitalplatform.module.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.business.utils.HandlerUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.impl.UserModelImpl;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.R;

import java.util.HashMap;

import rx.Observable;
import rx.Observer;

public class ProvisionalRulesDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private LinearLayout mLytContent;
    private EditText mEtName, mEtNumber;
    private Button mBtnConfirm;
    private CheckBox mCbAgree;
    private ICompleteListener mListener;

    public ProvisionalRulesDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * initView must run before initData, because addContentView writes into mLytContent, which
     * initView looks up.
     */
    public ProvisionalRulesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Together with the back-key override in onKeyDown, this keeps the user from leaving the
        // dialog without submitting.
        this.setCanceledOnTouchOutside(false);

        initView();
        initData();
    }


    private void initView() {
        setContentView(R.layout.dialog_user_provisional_rule);
        mLytContent = (LinearLayout) findViewById(R.id.lytContent);
        mEtName = (EditText) findViewById(R.id.editTxtName);
        mEtNumber = (EditText) findViewById(R.id.editTxtNumber);
        mBtnConfirm = (Button) findViewById(R.id.btnConfirm);
        mBtnConfirm.setOnClickListener(this);

        mCbAgree = (CheckBox) findViewById(R.id.checkboxAgree);
        // Mirrors the checked state onto the confirm button, so acceptance is required before
        // submitting.
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    mBtnConfirm.setEnabled(true);
                }else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        // Set explicitly because the change listener only fires on later toggles, not for the
        // checkbox's initial layout state.
        mBtnConfirm.setEnabled(false);
    }

    private void initData() {
        // Array order is display order: a head paragraph, four numbered rules, then a closing
        // paragraph, six views in all.
        addContentView(new int[]{R.string.user_rules_content_head, R.string.user_rules_content_num1,
                R.string.user_rules_content_num2, R.string.user_rules_content_num3, R.string.user_rules_content_num4,
                R.string.user_rules_content_end});
    }

    /**
     * Null name or number fields become empty strings; the bean itself must not be null. The
     * values stay editable and are read back from the fields at submit time.
     */
    public void initUserInfo(CourierUserInfoBean courierUserInfo) {
        String name = (courierUserInfo.getFullName() != null) ? courierUserInfo.getFullName() : "";
        String num = (courierUserInfo.getEmpNum() != null) ? courierUserInfo.getEmpNum() : "";

        mEtName.setText(name);
        mEtNumber.setText(num);
    }

    /**
     * A null array leaves the current content untouched. Otherwise removeAllViews makes repeated
     * calls replace the paragraphs rather than append to them.
     */
    private void addContentView(int[] res) {
        if(res == null){
            return;
        }

        mLytContent.removeAllViews();
        for (int resId : res){
            String content = mContext.getResources().getString(resId);
            TextView tvContent = new TextView(mContext);
            tvContent.setText(Html.fromHtml(content));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.user_rules_content_color));
            // COMPLEX_UNIT_PX is used because getDimensionPixelOffset already returns pixels; the
            // default sp unit would scale the value a second time.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.x46));
            tvContent.setLineSpacing(getDimensionPixelOffset(R.dimen.x10), 1);

            LinearLayout.LayoutParams lytParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lytParams.setMargins(0,0,0, getDimensionPixelOffset(R.dimen.x15));
            tvContent.setLayoutParams(lytParams);
            mLytContent.addView(tvContent);
        }
    }

    /**
     * Returns 0 when the resource lookup throws, so the text size, spacing or margin collapses to
     * zero instead of crashing the dialog.
     */
    public int getDimensionPixelOffset(int dimen){
        int dimensionPixelOffset = 0;
        try {
            dimensionPixelOffset = mContext.getResources().getDimensionPixelOffset(dimen);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dimensionPixelOffset;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConfirm) {
            commitRules();
        }
    }

    private void commitRules() {
        // Both controls are disabled before the request to stop duplicate submissions. Neither
        // outcome re-enables them, so the UI can submit at most once per dialog.
        mCbAgree.setEnabled(false);
        mBtnConfirm.setEnabled(false);
        final String name = mEtName.getText().toString();
        String number = mEtNumber.getText().toString();
        IUserModel userModel = new UserModelImpl();
        CommDialogPrompt dialog = new CommDialogPrompt(mContext);
        dialog.resetProgressColor();
        dialog.setTextTip(ResUtil.getString(R.string.user_sumiting));
        dialog.showProgress(ResUtil.getString(R.string.user_sumiting), false);
        // The employee number is passed both as a call argument and, through buildHeader, as the
        // sgs-username header.
        Observable<String> observable = userModel.sumitUserRules(number, name, buildHeader(number));
        observable.compose(RxUtils.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dialog.dismissProgress();
                String msg = ResUtil.getString(R.string.user_sign_fail);
                ToastUtils.showShort(mContext.getApplicationContext(), msg);
                // Completion is signalled on failure as well, so the listener runs either way;
                // only the toast tells the two outcomes apart.
                completeSumit();
                UserLogUtils.e(e,msg);
            }

            @Override
            public void onNext(String s) {
                dialog.dismissProgress();
                ToastUtils.showShort(mContext.getApplicationContext(),
                        ResUtil.getString(R.string.user_sign_success));
                completeSumit();
            }
        });
    }

    /**
     * msgid is the current time in milliseconds. citycode is only added when StringUtils.isNotNull
     * accepts the stored city.
     */
    private HashMap<String, String> buildHeader(String empNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msgid", Long.toString(System.currentTimeMillis()));
        params.put("sgs-username", empNum);
        params.put("token", TokenManager.getToken());
        if (StringUtils.isNotNull(UserCityUtil.getUserCity())) {
            params.put("citycode", UserCityUtil.getUserCity());
        }
        params.put("Accept", "application/json");
        params.put("content-type", "application/json");
        return params;
    }

    private void completeSumit(){
        // mListener is checked when the delayed task runs, after 200 ms, so a listener set before
        // then is still called.
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onComplete();
                }
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the dialog cannot be dismissed with it.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void setOnCompleteListener(ICompleteListener listener){
        this.mListener = listener;
    }

    public interface ICompleteListener{
        void onComplete();
    }

}
