/*
 * Groups the message module's server calls behind one shared instance. Each method builds a
 * ComRequestConfig whose URL comes from URLUtil.getTSUrl with a fixed path, adds the arguments as
 * body parameters, sometimes sets an interface version, and passes the config to
 * ComRequestManager.sendPostHttpRequest. The result reaches the caller only through the ICallBack
 * it supplied, and the manager keeps no state between calls.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.elmelix.poll.pickup.utils.TaskIdGenerator;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;

public class HttpRequestManager {
    /**
     * The instance is created lazily, and the class has no other fields, so every method depends
     * only on its arguments.
     */
    private static HttpRequestManager instance;

    private HttpRequestManager() {
    }

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                instance = new HttpRequestManager();
            }
        }
        return instance;
    }

    //获取我的排班信息
    public void getMyScheduling(int type, String date, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/getInfo"))
                .setBodyParam("type", type)
                .setBodyParam("date", date);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //获取网点排班信息
    public void getGroupScheduling(int type, String date, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/getGroupInfo"))
                .setBodyParam("type", type)
                .setBodyParam("date", date);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //获取网点全部信息
    public void getGroupResource(String groupCode, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/getByGroup"))
                .setBodyParam("groupCode", groupCode);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //指定代理队长
    public void setAgentLeader(String groupCode, String username, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/setAgentLeader"))
                .setBodyParam("username", username)
                .setBodyParam("groupCode", groupCode);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //取消代理队长
    public void cancelAgentLeader(String groupCode, String username, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/cancelAgentLeader"))
                .setBodyParam("username", username)
                .setBodyParam("groupCode", groupCode);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //当班时段查询
    public void getCurGroupScheduling(String empId, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/findGroupByEmp"))
                .setBodyParam("empId", empId);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    /**
     * Body field names and fixed values for the upgrade query. APP_AND_BUSINESS_TYPE is sent as
     * both appType and businessType.
     */
    public static final String PACKAGE_NAME = "packageName";
    public static final String APP_TYPE = "appType";
    public static final String VERSION_CODE = "versionCode";
    public static final String BUSINESS_TYPE = "businessType";
    public static final String APP_PACKAGE_NAME = "com.elmelix.unite";
    public static final String APP_AND_BUSINESS_TYPE = "2";

    //获取Sdk上传信息
    public void obtainUploadSdkInfo(int versionCode, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/app/client/upgrade"))
                .setVersion("1.0")
                .setBodyParam(PACKAGE_NAME, APP_PACKAGE_NAME)
                .setBodyParam(APP_TYPE, APP_AND_BUSINESS_TYPE)
                .setBodyParam(VERSION_CODE, versionCode)
                .setBodyParam(BUSINESS_TYPE, APP_AND_BUSINESS_TYPE);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //获取签收二维码
    public void querySignQrCode(String empCode, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/getQrcodeIdByEmpCode"))
                .setVersion("1.0")
                .setBodyParam("empCode", empCode);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //按月结卡号获取客户二维码
    public void queryCustomerQrCode(String monthCard, String empCode, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/getQrcodeIdByMonthCard"))
                .setVersion("1.0")
                .setBodyParam("monthCard", monthCard)
                .setBodyParam("empCode", empCode);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //修改运单是否隐藏
    public void updatePopFlag(String buid, boolean popFlag, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/services/rss-order/updatePopFlag"))
                .setBodyParam("buid", buid)
                .setBodyParam("popFlag", !popFlag ? 1 : 0);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    //一键沟通确认已读
    public void oneKeyCommunicationConfirm(String id, ICallBack netInterface) {
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/onekeyConfirmRead"))
                .setBodyParam("confirmId", id);
        ComRequestManager.sendPostHttpRequest(requestConfig, netInterface);
    }

    /**
     * TaskIdGenerator.isPickupId chooses the service path: a pickup task id goes to the pickup
     * transAccept path and any other id to the delivery one. The request uses version 2.0 and
     * carries the task id and courier remark.
     */
    public void acceptTransferWaybill(String taskId, String courierRemark, ICallBack back) {
        String url;
        if (TaskIdGenerator.isPickupId(taskId)) {
            url = "/express/pickupService/transAccept";
        } else {
            url = "/express/deliveryService/transAccept";
        }
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(url))
                .setVersion("2.0")
                .setBodyParam("taskId", taskId)
                .setBodyParam("courierRemark", courierRemark);
        ComRequestManager.sendPostHttpRequest(requestConfig, back);
    }

    /**
     * Mirrors acceptTransferWaybill with the transReject paths but sets version 1.0 instead of
     * 2.0, so changing the version in one method does not change the other.
     */
    public void rejectTransferWaybill(String taskId, String courierRemark, ICallBack back) {
        String url;
        if (TaskIdGenerator.isPickupId(taskId)) {
            url = "/express/pickupService/transReject";
        } else {
            url = "/express/deliveryService/transReject";
        }
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(url))
                .setVersion("1.0")
                .setBodyParam("taskId", taskId)
                .setBodyParam("courierRemark", courierRemark);
        ComRequestManager.sendPostHttpRequest(requestConfig, back);
    }

}
