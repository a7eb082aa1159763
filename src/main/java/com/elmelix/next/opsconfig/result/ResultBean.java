/*
 * Holds one configuration item's status string and its DispositionMsgDto payload.
 */
package com.elmelix.next.opsconfig.result;

import com.elmelix.basestore.tables.DispositionMsgDto;

/**
 * 统一配置项返回bean
 * <p>
 */
public class ResultBean {

    public String status;
    public DispositionMsgDto value;

}
