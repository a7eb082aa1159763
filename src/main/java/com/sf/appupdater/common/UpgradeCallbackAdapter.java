/*
 * Implements every UpgradeCallback method as a no-op, so subclasses override only the outcomes
 * they care about.
 */
package com.sf.appupdater.common;

public abstract class UpgradeCallbackAdapter<T> implements UpgradeCallback<T> {

    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onUpdate(Action action, T data) {

    }

    @Override
    public void onRollback(Action action, T data) {

    }

}
