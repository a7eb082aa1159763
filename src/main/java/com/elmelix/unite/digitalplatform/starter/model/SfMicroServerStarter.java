/*
 * Opens an H5 micro service in WebViewActivity. startApp assembles a URL fragment from payload,
 * taskId and param. It then takes the title, id, version and resource location either from the
 * MicroServiceBean or, without one, uses appName as the id. It fills the shared intent with fixed
 * and derived extras, traces the start, and launches for a result or as a new task.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sf.utils.Base64;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

public class SfMicroServerStarter extends Starter {


    /**
     * With a bean, its name and version later overwrite any title or xVersion given through the
     * setters.
     */
    public SfMicroServerStarter(String appName, MicroServiceBean h5Service, Context context) {
        super(context);
        this.appName = appName;
        this.h5Service = h5Service;
    }

    /**
     * Without a bean, appName becomes the serviceId and no independent resource is used.
     */
    public SfMicroServerStarter(String appName, Context context) {
        super(context);
        this.appName = appName;
    }

    @Override
    public void startApp() {
        // The same early exit as the other starters; nothing is traced.
        if (clickShake) {
            DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
            return;
        }

        String serverId = "";
        boolean isHostRes = false;
        String resLoc = "";

        final Context context = contextWeakReference.get();

        // Example: payload "p", taskId "7", param "&a=1" gives "#/?payload=" + Base64 of "p" +
        // "&taskId=7&a=1". taskId is added only when a payload is present, while param is appended
        // either way, so param alone gives just "&a=1".
        String urlQuery = "";
        if ( !StringUtils.isEmpty(payload)) {
            // getBytes() uses the platform default charset before encoding.
            String encodeStr = Base64.encodeToString(payload.getBytes(), 0);
            urlQuery = "#/?payload=" + encodeStr;
            if ( !StringUtils.isEmpty(taskId) ) {
                urlQuery = urlQuery + "&taskId=" + taskId;
            }
        }
        if ( !StringUtils.isEmpty(param)) {
            urlQuery = urlQuery + param;
        }

        // Bean values take priority over setter values for title and version.
        if (h5Service != null) {
            title = h5Service.getName();
            serverId = h5Service.getAppId();
            xVersion = h5Service.getVersion();
            //独立资源
            if (h5Service.getChannel() == 1) {
                isHostRes = true;
            }
            if (h5Service.getChannel() == 1) {
                resLoc = h5Service.getIndex();
            }
        } else {
            serverId = appName;
        }

        // The inherited intent field is reused, so each put below overwrites the same key from any
        // earlier call.
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("titleName", StringUtils.isEmpty(title) ? "" : title);   //标题
        intent.putExtra("param", StringUtils.isEmpty(urlQuery) ? "" : urlQuery);    //初始页url和request参数
        intent.putExtra("serviceId", StringUtils.isEmpty(serverId) ? "" : serverId);
        intent.putExtra("Xversion", StringUtils.isEmpty(xVersion) ? "" : xVersion);
        intent.putExtra("local_html", "");
        intent.putExtra("canback", true);
        intent.putExtra("add_param", "");
        intent.putExtra("userInfo", StringUtils.isEmpty(userInfo) ? "" : userInfo);
        intent.putExtra("independentResource", isHostRes);
        intent.putExtra("hostUrl", StringUtils.isEmpty(resLoc) ? "" : resLoc);
        intent.putExtra("finish_show_title", true);
        intent.putExtra("titleRightText", "反馈");


        DigitalplatformLogUtils.d("SfMicroServerStarter service id : " + serverId + " independent : " +
                isHostRes + " title : " + title);

        // The traced name falls back to the service id when there is no title.
        String name = StringUtils.isEmpty(title) ? serverId : title;
        String versionTag = StringUtils.isEmpty(xVersion) ? "" : xVersion;
        SfGatherBiz.tracePluginStartEvent(name, versionTag, 2, fromType, SfMicroServerStarter.class);

        // Without a positive requestCode and an Activity Context, the intent is started with
        // NEW_TASK.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
