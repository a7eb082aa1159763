/*
 * Base for startup tasks that carry a fixed priority, which TaskExecuteManager sorts by, and run
 * through execute with a listener to report completion. onTaskSuccess and onTaskFailed only log
 * the subclass name, at debug or error level.
 */
package com.elmelix.unite.component.taskschedule;

import android.util.Log;

/**
 * 应用初始化任务：按优先级执行，完成时回调TaskStatusListener
 */
public abstract class CustomizeTask {
    private static final String TAG = "CustomizeTask";

    public enum TaskPriority {
        HIGH, MEDIUM, LOW
    }

    private final TaskPriority priority;

    public CustomizeTask(TaskPriority priority) {
        this.priority = priority;
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public abstract void execute(TaskStatusListener listener);

    /** A task's own background work finished. */
    protected void onTaskSuccess() {
        Log.d(TAG, getClass().getSimpleName() + " success");
    }

    /** A task's own background work failed. */
    protected void onTaskFailed() {
        Log.e(TAG, getClass().getSimpleName() + " failed");
    }
}
