/*
 * Holds the server-relative path for syncing receive standards, as a constant nested in URL.
 */
package com.elmelix.unite.feedback.config;

public interface ConfigConstants {
    interface URL{
        String CONFIG_REQ_URL = "/app/receive/synReceiveStandard";
    }
}
