/*
 * Picks the title shown for an app message.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.text.TextUtils;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;

/**
 * 平台消息的标题
 */
public class PlatformStringUtlis {

    /**
     * 消息自带的标题, 没有时用"应用消息"
     */
    public static String getMatchMessageTitle(PlatformPushContent content) {
        // A null content, and a null or empty title, both fall back to the localized resource
        // string.
        if (content != null && !TextUtils.isEmpty(content.title)) {
            return content.title;
        }
        return ResUtil.getString(R.string.plugin_app_message);
    }
}
