/*
 * Shows the update offer, then answers through the agent's update or ignore.
 */
package com.sf.appupdater.appupdate;

public interface UpdatePrompter {

    void prompt(UpdateAgent agent);
}
