/*
 * Outcome of an update check, typed by the payload delivered with an update or rollback Action.
 */
package com.sf.appupdater.common;

public interface UpgradeCallback<T> {

    /**
     * 没有更新
     */
    void onNoUpdate();

    /**
     * 更新失败
     */
    void onFailure();

    /**
     * 有更新时回调
     */
    void onUpdate(Action action, T data);

    /**
     * 回滚时回调
     */
    void onRollback(Action action, T data);

}
