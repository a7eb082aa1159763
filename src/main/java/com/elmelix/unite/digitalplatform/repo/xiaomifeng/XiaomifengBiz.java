/*
 * Holds three private endpoint paths under /fsst for user portrait, user info and novice training
 * status lookups.
 */
package com.elmelix.unite.digitalplatform.repo.xiaomifeng;

/**
 * Description：XiaomifengBiz 网络接口 <br>
 */
public class XiaomifengBiz {
    private static final String XIAOMIFENG_SHOWCARD = "/fsst/userPortrait/selectWarningLineNumAndViolationsNum";
    private static final String XIAOMIFENG_USERINFO = "/fsst/userInfo/selectDigitUserData";

    private static final String GET_NOVICE_STATUS_INFO = "/fsst/noviceTrain/getNoviceStatusInfo";
}
