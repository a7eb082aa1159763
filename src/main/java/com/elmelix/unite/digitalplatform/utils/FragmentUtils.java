/*
 * Switches which fragment is visible inside a container, for both framework and support-library
 * fragments. Each public method checks its inputs, then builds one transaction. The transaction
 * shows the target if it is already added, or adds it to the container otherwise. It also hides or
 * removes the previously shown fragment when there is one that differs from the target. Every
 * transaction goes through the private commit overloads, which use commitAllowingStateLoss. A call
 * made after the host saved its state therefore does not throw, but that change can be lost if the
 * state is later restored.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /**
     * 显示某个页面
     * @param manager
     * @param fragment      当前显示的
     * @param targetFragment    需要显示的
     * @param containerId   容器Id
     */
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public static void showTargetFragment(FragmentManager manager, Fragment fragment,
                                          Fragment targetFragment, @IdRes int containerId) {
        // A null manager or target, or a negative container id, makes the call do nothing.
        if (manager == null || targetFragment == null || containerId < 0) return;
        // When the current fragment is null or is the target itself, there is nothing to hide, so
        // only the target is shown or added.
        if (fragment != null && fragment != targetFragment) {
            // An already added target is only shown again, because adding the same fragment twice
            // to one manager throws.
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment)
                        .hide(fragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment)
                        .hide(fragment));
            }
        } else {
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment));
            }
        }
    }

    /**
     * 显示某个页面
     * @param manager
     * @param fragment      当前显示的
     * @param targetFragment    需要显示的
     * @param containerId   容器Id
     */
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public static void showTargetFragment(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment fragment,
                                          android.support.v4.app.Fragment targetFragment, @IdRes int containerId) {
        // Same steps and guards as the framework overload above, applied to support-library
        // fragments and their manager.
        if (manager == null || targetFragment == null || containerId < 0) return;
        if (fragment != null && fragment != targetFragment) {
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment)
                        .hide(fragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment)
                        .hide(fragment));
            }
        } else {
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment));
            }

        }
    }

    /**
     * 显示某个页面
     * @param manager
     * @param fragment      需要显示的
     * @param containerId   容器Id
     */
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public static void showTargetFragment(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment fragment,
                                          @IdRes int containerId) {
        // Shows or adds just this one fragment and leaves any other fragment in the container
        // untouched.
        if (manager == null || fragment == null || containerId < 0) return;
        if (fragment.isAdded()) {
            commit(manager.beginTransaction()
                    .show(fragment));
        } else {
            commit(manager.beginTransaction()
                    .add(containerId, fragment));
        }

    }

    /**
     * 关闭某个页面
     * @param manager
     * @param fragment      当前显示的
     * @param targetFragment    需要显示的
     * @param containerId   容器Id
     */
    @SuppressLint({"CommitTransaction", "ResourceType"})
    public static void popTargetFragment(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment fragment,
                                          android.support.v4.app.Fragment targetFragment, @IdRes int containerId) {
        if (manager == null || targetFragment == null || containerId < 0) return;
        // Unlike showTargetFragment, the current fragment is removed rather than hidden. It leaves
        // the manager and must be added again before it can be shown later.
        if (fragment != null && fragment != targetFragment) {
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment)
                        .remove(fragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment)
                        .remove(fragment));
            }
        } else {
            if (targetFragment.isAdded()) {
                commit(manager.beginTransaction()
                        .show(targetFragment));
            } else {
                commit(manager.beginTransaction()
                        .add(containerId, targetFragment));
            }

        }
    }

    /**
     * Both overloads commit with state loss allowed. Separate signatures are needed because the
     * support and framework transaction types are unrelated.
     */
    private static void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }

    private static void commit(android.app.FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }

}
