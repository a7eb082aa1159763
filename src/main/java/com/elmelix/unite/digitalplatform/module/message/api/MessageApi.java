/*
 * Declares one request, tagged by ApiSubscribe with the pullMsgList path, whose result comes back
 * as an Observable of the raw response String.
 */
package com.elmelix.unite.digitalplatform.module.message.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

/**
 * 消息相关api
 */
public interface MessageApi {

    @ApiSubscribe(url = "/gsp/applicationServer/pullMsgList", runOnUiThread = true)
    Observable<String> loadUserNews(ComRequestConfig requestConfig);
}
