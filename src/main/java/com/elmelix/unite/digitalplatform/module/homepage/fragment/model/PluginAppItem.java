/*
 * Grid entry for a plugin app described by a PluginExtra. The plugin name becomes serviceId, and
 * the same object is handed to SfMicroAppStarter on tap.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

/**
 * des: 插件应用Item
 */
public class PluginAppItem extends ItemModel<PluginExtra> {

    public PluginAppItem(String itemName, String imgUrl, PluginExtra object) {
        super(itemName, imgUrl, null, true);
        setObject(object);
        // object must be non-null, because its category is read without a check. An empty category
        // leaves the default.
        if (!StringUtil.isEmpty(object.getCategoryZhName())) {
            this.categoryZhName = object.getCategoryZhName();
        }
        this.serviceId = object.getPluginName();
    }

    @Override
    public void startApp(Context context) {
        SfMicroAppStarter.build(object, context).setFormType(1).startApp();
    }
}
