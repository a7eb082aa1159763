/*
 * Reads and writes a single stored system message, and wraps the one-key communication confirm
 * request. oneKeyCommunicationConfirm turns the callback-based HttpRequestManager call into a
 * Single. On success, a map step sets the bean's returnStatus and readStatus to 1 and writes the
 * bean through the DAO. On failure, the Single ends with an error and the bean is left as it was.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.module.message.utils.HttpRequestManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 数据的操作类
 */
public class SystemMsgDetailBiz {

    public static Single<SystemMessageBean> querySysMsgByUsernameAndId(String username, String msgId) {
        return getSystemMessageDao().querySysMsgByUsernameAndId(username, msgId);
    }

    public static void updateMsgBean(SystemMessageBean messageBean) {
        // Calls the DAO directly, so the write runs on whatever thread calls this method.
        getSystemMessageDao().updateItem(messageBean);
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    public static Single<String> oneKeyCommunicationConfirm(final String messageId, final SystemMessageBean messageBean) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // The request is sent only when the Single is subscribed, and again on each new
                // subscription.
                HttpRequestManager.getInstance().oneKeyCommunicationConfirm(messageId, new ICallBack() {
                    @Override
                    public void onSuccess(int errorCode, String message) {
                        emitter.onSuccess("success");
                    }

                    @Override
                    public void onFailed(int errorCode, String message, String errorDetailMsg) {
                        // The server's errorCode and messages are dropped; subscribers see only a
                        // Throwable with the text "failed".
                        emitter.onError(new Throwable("failed"));
                    }
                });
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                // The only value emitted upstream is "success", so every success path updates the
                // bean. No scheduler is set here, so the DAO write runs on the thread that
                // delivered the callback.
                if (!StringUtils.isEmpty(s) && "success".equals(s)) {
                    messageBean.setReturnStatus(1);
                    messageBean.setReadStatus(1);
                    getSystemMessageDao().updateItem(messageBean);
                }
                return "Success";
            }
        });
    }
}
