/*
 * Callback a startup task calls with a message once it has finished.
 */
package com.elmelix.unite.component.taskschedule;

/**
 * 初始化任务完成的回调
 */
public interface TaskStatusListener {
    void onSuccess(String msg);
}
