/*
 * Looks up the OPS entry "ZhongTaiIOSwitch" synchronously and reports whether its content is
 * exactly "on". When N.isEmpty finds the entry or its content empty, a debug message is logged and
 * the switch counts as off.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.ZhongTaiIOLogUtils;

public class ZhongTaiOPS {

    /**
     * Replaced by the latest lookup on every call of ZhongTaiIOSwitch.
     */
    private static DispositionMsgDto dispositionMsgDto;

    /**
     * 中台IO开关，OPS配置值为"on"时开启
     *
     * @return
     */
    public static boolean ZhongTaiIOSwitch() {
        dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("ZhongTaiIOSwitch");
        if (N.isEmpty(dispositionMsgDto)) {
            ZhongTaiIOLogUtils.d("OPS ZhongTaiIOSwitch 获取值等于空: %s ", "null");
            return false;
        }
        if (N.isEmpty(dispositionMsgDto.dispositionContent)) {
            ZhongTaiIOLogUtils.d("OPS dispositionContent ZhongTaiIOSwitch 获取值等于: %s ", "null");
            return false;
        }
        // The comparison is case-sensitive, so "ON" counts as off.
        if (dispositionMsgDto.dispositionContent.equals("on")) {
            return true;
        } else {
            return false;
        }
    }


}
