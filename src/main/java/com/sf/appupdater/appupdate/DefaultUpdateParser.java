/*
 * Turns a JSON body into UpdateInfo via JsonUtils, returning the wrapped object only when the
 * result exists and reports success; a null or empty body, or a failed result, gives null.
 */
package com.sf.appupdater.appupdate;

import android.text.TextUtils;

import com.sf.appupdater.entity.Result;
import com.sf.appupdater.entity.UpdateInfo;
import com.sf.appupdater.utils.JsonUtils;

public class DefaultUpdateParser implements UpdateParser {

    @Override
    public UpdateInfo parse(String body) throws Exception {
        if (!TextUtils.isEmpty(body)) {
            Result<UpdateInfo> result = JsonUtils.fromJsonResult(body, UpdateInfo.class);
            if (result != null && result.success) {
                return result.obj;
            } else {
                return null;
            }
        }
        return null;
    }
}
