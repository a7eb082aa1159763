/*
 * Skips asking the user and starts the update at once.
 */
package com.sf.appupdater.appupdate;

public class NoUpdatePrompter implements UpdatePrompter {
    @Override
    public void prompt(UpdateAgent updateAgent) {
        // 不提示，直接更新
        updateAgent.update();
    }
}
