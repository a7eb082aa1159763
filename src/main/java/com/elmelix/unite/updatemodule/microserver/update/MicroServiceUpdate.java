/*
 * Fetches the micro-service list from the server and passes it to the listener given at
 * construction. checkAllMircoService sends a GET to the H5 third-party host plus MIRCO_SERVICE,
 * with the token as a header. A response that is not null, is not the text "null", and parses to a
 * non-empty bean array is forwarded. A failure is passed to ErrorUtil as a BaseException.
 */
package com.elmelix.unite.updatemodule.microserver.update;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.listener.IMicroServiceUpdateListener;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MicroServiceUpdate {

    private CompositeSubscription mSubscription = new CompositeSubscription();
    public static final String MIRCO_SERVICE = "/api/services";
    /**
     * A response body equal to this text is treated as no data.
     */
    public static final String BACK_NULL = "null";
    private LoginBizImpl mLoginBiz = null;
    public IMicroServiceUpdateListener listener = null;

    public MicroServiceUpdate( IMicroServiceUpdateListener listener) {
        this.listener = listener;
        mLoginBiz = new LoginBizImpl();
    }

    public void checkAllMircoService(final String token) {

        HostManagerUtil.getHostH5ThirdPartHost();
        HashMap<String, String> map = generateBaseParams();
        map.put("token", token);
        UpdateModuleLogUtils.d("micro service get header : " + map.toString());

        // Host, path and token header make up the request; the callback below runs when it
        // completes.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(HostManagerUtil.getHostH5ThirdPartHost())
                .setUrl(MIRCO_SERVICE)
                .setHeaders("token", token);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int type, String response) {
                UpdateModuleLogUtils.d("checkMircoService onSuccess : taskId = " + type + " result = " + response);
                // Both a null body and the text "null" are skipped, and the listener is not called
                // for them.
                if (response != null && !response.equals(BACK_NULL)) {
                    List<MicroServiceBean> beanList = GsonUtils.json2Array(response, MicroServiceBean.class);
                    // An empty or null parse result is dropped too, so the store keeps what it
                    // had; only non-empty lists reach the listener.
                    if (beanList != null && !beanList.isEmpty()) {
                        updateMicroServices(beanList);
                    }
                }
            }

            @Override
            public void onFailed(int type, String errorCode, String msg, List<String> codeList) {
                // Failures are only reported to ErrorUtil; the listener is not called.
                ErrorUtil.error(new BaseException(msg));
            }
        });

    }
    /**
     * 生成基本头部请求参数
     */
    private HashMap<String, String> generateBaseParams(){
        // Builds sgs-* header values from the current courier user; the city code is derived from
        // the net code by ComUserStringUtls.
        HashMap<String, String> header = new HashMap<>();
        String netCode;
        header.put("sgs-country", "CN");
        header.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        header.put("sgs-depcode", netCode);
        header.put("sgs-citycode", ComUserStringUtls.getCityCodeString(netCode));
        return header;
    }

    private void updateMicroServices(List<MicroServiceBean> beanList) {
        // A null list or a null listener is skipped.
        if (beanList!=null && listener!=null){
            listener.updateMicroServiceBean(beanList);
        }
    }


}
