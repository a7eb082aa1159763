package com.sf.pr.core.component.remote;

import android.content.Context;

/**
 * Stand-in for the component router's call payload: the action, an optional context, a task id
 * and four free values.
 */
public class RouterBean {
    private final String action;
    private final Context context;
    private String taskId;
    private Object ext1;
    private Object ext2;
    private Object ext3;
    private Object ext4;

    private RouterBean(Builder builder) {
        action = builder.action;
        context = builder.context;
    }

    public String getAction() {
        return action;
    }

    public Context getContext() {
        return context;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Object getExt1() {
        return ext1;
    }

    public void setExt1(Object ext1) {
        this.ext1 = ext1;
    }

    public Object getExt2() {
        return ext2;
    }

    public void setExt2(Object ext2) {
        this.ext2 = ext2;
    }

    public Object getExt3() {
        return ext3;
    }

    public void setExt3(Object ext3) {
        this.ext3 = ext3;
    }

    public Object getExt4() {
        return ext4;
    }

    public void setExt4(Object ext4) {
        this.ext4 = ext4;
    }

    public static class Builder {
        private final String action;
        private Context context;

        public Builder(String action) {
            this.action = action;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RouterBean build() {
            return new RouterBean(this);
        }
    }
}
