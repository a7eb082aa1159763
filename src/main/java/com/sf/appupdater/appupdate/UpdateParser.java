/*
 * Converts the check response into UpdateInfo; throwing or returning null signals parse failure.
 */
package com.sf.appupdater.appupdate;

import com.sf.appupdater.entity.UpdateInfo;

public interface UpdateParser {

    UpdateInfo parse(String json) throws Exception;
}
