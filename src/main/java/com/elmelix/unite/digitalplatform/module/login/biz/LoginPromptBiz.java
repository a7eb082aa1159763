/*
 * Fetches the login-page prompt text from the H5 third-party host and stores it through
 * LoginManager.saveLoginPromptTitle. The no-argument loginPrompt reads the token and the courier's
 * user info, then calls the four-argument overload. That overload sends the token, user name,
 * department code and city code as headers. The static singleTask flag keeps a second fetch from
 * starting through the no-argument entry while one is pending. The flag is released when there is
 * no token, or when the request succeeds or fails.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.base.net.SimpleJsonConvertImpl;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.login.api.LoginApi;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description  该类管理者获取登录提示语
 */
public class LoginPromptBiz {

    /**
     * True from the moment the no-argument loginPrompt claims the fetch until the request's
     * onSuccess or onError runs; while it is true, further no-argument calls return at once.
     */
    private static AtomicBoolean singleTask = new AtomicBoolean(false);

    /**
     * Claims the flag before doing anything else. If there is no H5 token, no request goes out, so
     * the flag is set back to false and a later call can try again.
     */
    public static void loginPrompt() {
        if (!singleTask.get()) {
            singleTask.set(true);
            CourierUserInfoBean empUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
            if (!StringUtil.isEmpty(H5TokenManager.getToken())) {
                // Passes the courier's employee number, belonging department code and city code as
                // the three header values.
                loginPrompt(H5TokenManager.getToken(), empUserInfo.getEmpNum(), empUserInfo.getBelongDeptCode(), empUserInfo.getDistCode());
            } else {
                // 未发起请求，释放标记以便下次重新拉取
                singleTask.set(false);
            }
        }

    }

    /**
     * 获取登录页提示语
     */
    @SuppressLint("CheckResult")
    public static void loginPrompt(final String token, final String gspUsername, final String gspDeptCode, final String gspCityCode) {
        // Builds the request with the H5 third-party host and four headers. SimpleJsonConvertImpl
        // is set as the converter, and the body reaches the observer as a String.
        ComRequestConfig config = new ComRequestConfig();
        config.setHost(HostManagerUtil.getHostH5ThirdPartHost())
                .setHeaders("token", token)
                .setHeaders("gsp-username", gspUsername)
                .setHeaders("gsp-deptCode", gspDeptCode)
                .setHeaders("gsp-cityCode", gspCityCode)
                .setJsonConvert(new SimpleJsonConvertImpl());
        ApiGenerator.create(LoginApi.class)
                .loginPrompt(config)
                .subscribe(new ConvertObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String resultData) {
                        // Clears the flag before any result handling, so an empty body or a JSON
                        // parse failure below still lets the next fetch start.
                        singleTask.set(false);
                        if (TextUtils.isEmpty(resultData)) {
                            DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---结果为空===\n" +
                                    " url: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n", config.getHost() + config.getUrl()
                                    , gspUsername, gspDeptCode, gspCityCode);
                            // An empty body saves an empty title, which replaces any prompt stored
                            // by an earlier fetch.
                            LoginManager.saveLoginPromptTitle(AppContext.getAppContext(), "");
                            return;
                        }

                        /**
                         * 标题
                         */
                        String content = "";
                        try {
                            JSONObject resultJson = new JSONObject(resultData);
                            // org.json's optString returns an empty string when "content" is
                            // absent, so a body such as {} also stores an empty title.
                            content = resultJson.optString("content");

                            LoginManager.saveLoginPromptTitle(AppContext.getAppContext(), content);
                        } catch (JSONException e) {
                            // On a parse failure nothing is saved, so the previously stored title
                            // stays as it was.
                            DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---exception===\n" +
                                    " url: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n exception:%s\n",
                                    config.getHost() + config.getUrl(), gspUsername, gspDeptCode, gspCityCode, e.getMessage());
                        }

                    }

                    @Override
                    public void onError(AppDataException e) {
                        // On a request error the flag is released and only a log line is written;
                        // the stored title is left untouched.
                        singleTask.set(false);
                        DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---onError()===\n" +
                                " url: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n errorCode: %s\n errorMsg:%s\n", config.getHost() + config.getUrl()
                                , gspUsername, gspDeptCode, gspCityCode, e.getErrCode(), e.getErrMsg());
                    }
                });


    }
}
