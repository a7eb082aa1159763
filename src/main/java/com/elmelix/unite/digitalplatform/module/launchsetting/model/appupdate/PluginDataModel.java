/*
 * Fixes DataModel's payload type to PluginExtra and passes name, depict and object unchanged to
 * the superclass.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class PluginDataModel extends DataModel<PluginExtra>{

    public PluginDataModel(String name, String depict, PluginExtra object) {
        super(name, depict, object);
    }
}
