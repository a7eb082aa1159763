/*
 * Grid entry for a React Native bundle described by a ReactNativeInfoObject and keyed by its
 * rnName. A tap launches the component by that name rather than by the whole object.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * des: RN应用Item
 */
public class RNAppItem extends ItemModel<ReactNativeInfoObject> {

    public RNAppItem(String itemName, String imgUrl, ReactNativeInfoObject object) {
        super(itemName, imgUrl, null, true);
        setObject(object);
        if (!StringUtil.isEmpty(object.getCategoryZhName())) {
            this.categoryZhName = object.getCategoryZhName();
        }
        this.serviceId = object.getRnName();
    }

    @Override
    public void startApp(Context context) {
        // Only the rnName reaches the starter, with form type 1 as in the other items.
        SfMicroAppStarter.buildRNComponent(object.getRnName(), context)
                .setFormType(1)
                .startApp();

    }
}
