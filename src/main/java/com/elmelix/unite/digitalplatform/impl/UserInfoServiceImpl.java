/*
 * Answers named requests from plugins by dispatching on the fun string in doFun and replying
 * through the given Callback. The TGC and ticket requests hand the callback to MicroPluginLogin,
 * which replies. The user-info and H5-token branches build a ServiceResponseBody, serialize it to
 * JSON and reply directly. GOTO_H5 parses params, looks up a micro service by id, posts its launch
 * to the main thread, and then replies with either a success body or code 300. Any RemoteException
 * from the callback is only printed, and an unmatched fun gets no reply at all.
 */
package com.elmelix.unite.digitalplatform.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.sf.utils.GsonUtils;
import com.sf.utils.StringUtils;
import com.elmelix.platform.Callback;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;
import com.elmelix.unite.platform.utils.ResponseUtils;
import com.elmelix.unite.updatemodule.bean.MicroRequestServiceParam;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

public class UserInfoServiceImpl implements IPluginProviderService {

    /**
     * Function names matched by doFun's switch; callers must send these exact strings.
     */
    private static final String GET_USER_INFO = "getUserInfo";

    private static final String GET_TGC_CODE = "get_tgc_code";

    private static final String GOTO_H5 = "goto_h5_code";

    private static final String GET_TICKET_CODE = "get_ticket_code";

    private static final String GET_THIRD_TOKEN_CODE = "get_h5_token_code";//跳转H5的登陆token

    public static final String SERVICE_NAME = "user_info_service";

    /**
     * params is read only by the ticket and GOTO_H5 branches, and serviceFlag only decides which
     * reply GOTO_H5 sends.
     */
    @Override
    public void doFun(String fun, Callback callback, String params) {
        Log.e("serviceFun", "serviceFun" + fun);
        boolean serviceFlag = true;
        switch (fun) {
            case GET_TGC_CODE:
                UpdateModuleLogUtils.e(GET_TGC_CODE);
                Log.e(GET_TGC_CODE, GET_TGC_CODE);
                new MicroPluginLogin().getPluginTGC(callback);
                break;
            case GET_USER_INFO:
                Log.e(GET_USER_INFO, GET_USER_INFO);
                // The courier info is serialized on its own and stored as content, so the reply's
                // content field carries user JSON text inside the outer response JSON.
                CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
                ServiceResponseBody userResponse = ResponseUtils.createSuccessResponse();
                userResponse.setContent(GsonUtils.bean2Json(userInfoBean));
                String content = GsonUtils.bean2Json(userResponse);
                try {
                    callback.onResponse(content);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case GET_THIRD_TOKEN_CODE:

                UpdateModuleLogUtils.e("GET_TOKEN_CODE");
                Log.e("GET_TOKEN_CODE", "GET_TOKEN_CODE");
                // An empty token gets a bare ServiceResponseBody with code 300 and no content, not
                // the success body.
                if (StringUtil.isEmpty(H5TokenManager.getToken())){
                    UpdateModuleLogUtils.e("GET_TOKEN_CODE is empty");
                    try {
                        ServiceResponseBody emptyResponseBody = new ServiceResponseBody();
                        emptyResponseBody.setCode("300");
                        callback.onResponse(GsonUtils.bean2Json(emptyResponseBody));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }else {
                    // The token is read again here rather than reused from the emptiness check.
                    String token = H5TokenManager.getToken();
                    ServiceResponseBody tokenResponse = ResponseUtils.createSuccessResponse();
                    UpdateModuleLogUtils.e("GET_TOKEN_CODE is content1");
                    // Code 200 is set explicitly on top of whatever createSuccessResponse already
                    // holds, with the token as content.
                    tokenResponse.setCode("200");
                    tokenResponse.setContent(token);
                    String tokenResponseJson = GsonUtils.bean2Json(tokenResponse);
                    try {
                        callback.onResponse(tokenResponseJson);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case GET_TICKET_CODE:
                UpdateModuleLogUtils.e(GET_TICKET_CODE);
                Log.e(GET_TICKET_CODE, GET_TICKET_CODE);
                new MicroPluginLogin().getPluginTicket(params, callback);
                break;
            case GOTO_H5:
                UpdateModuleLogUtils.e(GET_TGC_CODE);
                Log.e(GET_TGC_CODE, GET_TGC_CODE);
                // params must be JSON matching MicroRequestServiceParam; its serviceid picks the
                // micro service.
                MicroRequestServiceParam serviceParam = GsonUtils.json2Bean(params, MicroRequestServiceParam.class);
                String serviceId = serviceParam.getServiceid();
                // Both serviceid and title must be non-empty, though the title is only checked and
                // never passed on.
                if (StringUtils.isEmpty(serviceId) || StringUtil.isEmpty(serviceParam.getTitle())) {
                    serviceFlag = false;
                    UpdateModuleLogUtils.d( "request url is empty");
                } else {
                    Log.e("serviceid", "serviceid");
                    // An unknown service id leaves serviceFlag false, so the caller gets code 300.
                    MicroServiceBean microServiceBean = MicroServiceManager.getInstance().getMicroServiceForName(serviceId);
                    if (microServiceBean != null) {
                        // The add flag is set on the bean before the launch is posted.
                        microServiceBean.setAddFlag(true);
                        // The start is posted to the main looper so doFun itself may run on any
                        // thread; the reply below is sent before the posted launch runs.
                        Handler mainThread = new Handler(Looper.getMainLooper()) {
                        };
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                SfMicroAppStarter.build(microServiceBean, AppContext.getAppContext()).startApp();
                            }
                        });
                    } else {
                        serviceFlag = false;
                    }
                }
                // A success reply means the launch was posted, not that the app has started.
                if(serviceFlag){
                    ServiceResponseBody successResponseBody = ResponseUtils.createSuccessResponse();
                    String successTip = GsonUtils.bean2Json(successResponseBody);
                    try {
                        callback.onResponse(successTip);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        ServiceResponseBody emptyResponseBody = new ServiceResponseBody();
                        emptyResponseBody.setCode("300");
                        callback.onResponse(GsonUtils.bean2Json(emptyResponseBody));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }
}
