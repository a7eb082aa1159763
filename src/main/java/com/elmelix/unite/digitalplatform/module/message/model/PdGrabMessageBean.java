/*
 * Read-only dispatch message with no setters, so only parsing fills it. toString prints all four
 * fields, and any null one appears as "null".
 */
package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * 抢单市场调度消息: action 为 true 是新任务, false 是任务已撤回
 */
public class PdGrabMessageBean {

    private boolean action;
    private String taskId;
    private String title;
    private String desc;

    public boolean getAction() {
        return action;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "PdGrabMessageBean{action=" + action + ", taskId=" + taskId + ", title=" + title + ", desc=" + desc + "}";
    }
}
