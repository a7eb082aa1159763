/*
 * Fixes DataModel's payload type to ReactNativeInfoObject; the constructor forwards name, depict
 * and object unchanged to DataModel.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class RnDataModel extends DataModel<ReactNativeInfoObject>{

    public RnDataModel(String name, String depict, ReactNativeInfoObject object) {
        super(name, depict, object);
    }
}
