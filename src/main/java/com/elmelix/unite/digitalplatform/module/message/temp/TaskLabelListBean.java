/*
 * Read-only task label made of a type code and the text to show. It is Serializable so it can
 * travel inside TransNotifyBean.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.io.Serializable;

/**
 * 任务标签: labelType B/C/D/E 决定标签显示在哪一栏
 */
public class TaskLabelListBean implements Serializable {

    private String labelType;
    private String displayName;

    public String getLabelType() {
        return labelType;
    }

    public String getDisplayName() {
        return displayName;
    }
}
