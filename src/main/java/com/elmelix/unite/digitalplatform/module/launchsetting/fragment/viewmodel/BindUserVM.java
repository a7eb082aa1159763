/*
 * Drives a screen that binds an employee number, typed or scanned, to the logged-in user.
 * textWatcher mirrors the edit box into empNum, and scanEmpNum only posts a "scan" event for the
 * view. bindSFer sends empNum through BindUserBiz and posts "bindSuccess" on success.
 * getByDeptCode looks up the department for the user's net code and publishes through
 * isMustBindObervable whether binding is mandatory. Both requests show a loading message while
 * they run and register their subscription with addSubscribe.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz.BindUserBiz;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定工号fragment
 */
public class BindUserVM extends BaseViewModel {

    public TextObservableField empNum = new TextObservableField("");

    /**
     * 是否必须绑定
     */
    public MutableLiveData<Boolean> isMustBindObervable = new MutableLiveData<>();

    public void bindSFer() {
        // Empty input stops here with a toast and sends no request.
        if (TextUtils.isEmpty(empNum.get())) {
            showToast.setValue("工号为空");
            return;
        }

        showLoadingDialog.setValue("正在绑定一线员工");
        BindUserBiz.bindSFer(empNum.get()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
            @Override
            public void onSuccess(String result) {
                // Success and error both clear the loading message, but only success posts an
                // event; an error just shows the server's message.
                showLoadingDialog.setValue("");
                showToast.setValue("绑定成功");
                Bundle bundle = new Bundle();
                bundle.putString("click","bindSuccess" );
                postEvent(bundle);

            }

            @Override
            public void onError(AppDataException appDataException) {
                showLoadingDialog.setValue("");
                showToast.setValue(appDataException.getErrMsg());
            }
        });
    }

    /**
     * 扫码命令
     */
    public BindingCommand scanEmpNum = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("click","scan");
            postEvent(bundle);
        }
    });

    /**
     * 编辑框监听
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Null or empty text both store an empty string, which bindSFer then rejects.
            if (null != s && s.length() > 0) {
                empNum.set(s.toString());
            } else {
                empNum.set("");
            }
        }
    };
    public void getByDeptCode() {
        DigitalplatformLogUtils.d("三线绑一线---getByDeptCode()---getByDeptCode()");
        // This method uses postValue rather than setValue, since LiveData allows postValue from
        // any thread.
        showLoadingDialog.postValue("正在加载数据, 请稍等...");
        // Assumes UserInfoManager already holds courier info, because its net code is the lookup
        // key.
        LoginBiz.getByDeptCode(UserInfoManager.getInstance().getCourierUserInfo().getNetCode())
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String result) {

                        DigitalplatformLogUtils.d("三线绑一线---getByDeptCode()---result = %s", result);

                        showLoadingDialog.postValue("");
                        // An empty response counts as binding required.
                        if (TextUtils.isEmpty(result)) {
                            isMustBindObervable.postValue(true);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String hqCode = jsonObject.optString("hqCode");
                            String typeLevel = jsonObject.optString("typeLevel");
                            // Example: hqCode "CN02" with typeLevel "2" posts true; the same
                            // hqCode with typeLevel "3", or any hqCode outside these four, posts
                            // false. optString gives an empty string for a missing key, so absent
                            // fields also lead to false.
                            boolean isSZ = "CN01".equals(hqCode) ||
                                    "CN02".equals(hqCode) ||
                                    "CN03".equals(hqCode) ||
                                    "CN8".equals(hqCode);

                            DigitalplatformLogUtils.d("三线绑一线---getByDeptCode()---hqCode = %s, typeLevel = %s"
                                    , hqCode, typeLevel);

                            isMustBindObervable.postValue(isSZ && "2".equals(typeLevel));
                        } catch (JSONException exception) {
                            DigitalplatformLogUtils.d("三线绑一线---getByDeptCode()---exception = %s", exception.getMessage());
                            // Unparseable JSON falls back to requiring binding, matching the
                            // empty-response and error cases.
                            isMustBindObervable.postValue(true);
                        }

                    }

                    @Override
                    public void onError(AppDataException e) {
                        DigitalplatformLogUtils.d("三线绑一线---getByDeptCode()---exception = %s", e.getMessage());
                        showLoadingDialog.postValue("");
                        isMustBindObervable.postValue(true);
                    }
                });
    }
}
