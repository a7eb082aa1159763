/*
 * Always-present RN entry whose bundle is looked up by serviceId in ReactNativeManager. The
 * constructor keeps the result if the lookup succeeds. startApp repeats the lookup on tap when
 * nothing was kept, so a bundle that became available later can still launch. If neither lookup
 * finds one, a toast is shown.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * des: 常驻RN
 */
public class ResidentRNAppItem extends ItemModel<ReactNativeInfoObject> {

    /**
     * Sent as "routeName" on every launch, the same key DefaultAppItem uses for its RN pages.
     */
    private String params = "";

    public ResidentRNAppItem(String name, Drawable img, String serviceId, String params) {
        super(name, "", img, true);
        this.serviceId = serviceId;
        this.params = params;
        // A failed lookup leaves object null, and startApp retries the lookup later.
        ReactNativeInfoObject residentRN = ReactNativeManager.getInstance().getReactNative(serviceId);
        if (residentRN != null) {
            setObject(residentRN);
        }
    }

    @Override
    public void startApp(Context context) {

        Bundle bundle = new Bundle();
        bundle.putString("routeName", this.params);

        if (this.object != null) {//对象不为空，直接启动
            SfMicroAppStarter.buildRNComponent(object.getRnName(), context).setBundle(bundle).startApp();
        } else {
            // Without a serviceId there is nothing to look up, so execution falls through to the
            // toast.
            if (!StringUtils.isEmpty(serviceId)) {//尝试从manager中获取数据
                ReactNativeInfoObject residentRN = ReactNativeManager.getInstance().getReactNative(serviceId);

                if (residentRN != null) {//重新获取manager中的对象数据
                    // Keeping the found object means later taps take the direct branch without
                    // another lookup.
                    setObject(residentRN);
                    SfMicroAppStarter.buildRNComponent(residentRN.getRnName(), context).setBundle(bundle).startApp();
                    return;
                }
            }
            ToastUtils.show(context, context.getString(R.string.app_execption_tips), 5);
        }
    }

}
