/*
 * Names the courier home activity action, the same string as
 * ModuleConstans.COURIER_HOME_ACTIVITY_ACTION.
 */
package com.elmelix.unite.comuser.constans;

/**
 * desc ：模块activity action标识类
 */

public interface Action {
    String HOME_OF_COURIER = "com.elmelix.unite.courier_home";
}
