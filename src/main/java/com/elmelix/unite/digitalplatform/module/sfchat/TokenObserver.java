/*
 * Handles the reply to a token request for one account: a non-empty token is stored and then used
 * to start the chat login with the same account and listener, while an error goes to the listener.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.text.TextUtils;

import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;

import io.reactivex.disposables.Disposable;

final class TokenObserver extends ConvertObserver<String> {

    final String account;
    final ChatLoginListener listener;

    TokenObserver(String account, ChatLoginListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String token) {
        ChatLogUtils.d("FyChatBiz-----getTokenByEmpNo()-----小哥服务平台获取-----\n account: %s\n ", account);
        // A null or empty token ends here, so neither the login nor the listener is called.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ChatTokanManager.setToken(token);
        FyChatBiz.login(account, token, listener);
    }

    @Override
    public void onError(AppDataException e) {
        ChatLogUtils.d("FyChatBiz.getTokenByEmpNo()-----onError()-----\n errorMsg: %s\n ", e.getErrMsg());
        // The listener may be null, and then the error is only logged.
        if (listener != null) {
            listener.onException(e);
        }
    }

}
