/*
 * Declares three endpoints for binding, unbinding and listing bound users. Each takes a
 * ComRequestConfig and returns the raw response body as an Observable<String>, with the URL and
 * runOnUiThread given in the annotation.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

/**
 * BindUserBiz creates this interface through ApiGenerator and adds parsing and side effects on top
 * of the raw strings.
 */
public interface BindUserApi {

    /**
     * 绑定一线小哥
     */
    @ApiSubscribe(url = "/resource/digitalUser/bindSFer", runOnUiThread = true)
    Observable<String> bindSFer(ComRequestConfig config);

    /**
     * 解绑一线小哥
     */
    @ApiSubscribe(url = "/resource/digitalUser/commUnbind", runOnUiThread = true)
    Observable<String> unBindSFer(ComRequestConfig config);

    /**
     * 查看绑定一线小哥集合
     */
    @ApiSubscribe(url = "/resource/digitalUser/findBindSFer", runOnUiThread = true)
    Observable<String> findBindSFer(ComRequestConfig config);
}
