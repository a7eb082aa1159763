/*
 * code and displayName have only getters, and nothing in this class sets them, so each stays null
 * unless filled from outside.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

/**
 * One label of a delivery task: a code and the name shown for it.
 */
public class DeliveryLabels implements Serializable {

    private String code;

    /**
     * 显示名称
     */
    private String displayName;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
