/*
 * Grid entry for a downloaded micro service. The name, icon URL and appId come from the
 * MicroServiceBean, and the same bean is passed to SfMicroAppStarter when the entry is tapped.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

/**
 * des:微服务应用Item
 */
public class MicroServiceItem extends ItemModel<MicroServiceBean> {

    public MicroServiceItem(MicroServiceBean item) {
        super(item.getName(), item.getIconUrl(), null, true);
        setObject(item);
        // An empty bean category keeps the base default of an empty string.
        if (!StringUtil.isEmpty(item.categoryZhName)) {
            this.categoryZhName = item.categoryZhName;
        }
        this.serviceId = item.getAppId();
    }

    @Override
    public void startApp(Context context) {
        SfMicroAppStarter.build(object, context).setFormType(1).startApp();
    }
}
