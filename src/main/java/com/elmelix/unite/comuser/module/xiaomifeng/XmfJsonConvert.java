/*
 * Singleton converter that turns a raw response body into a callback result, and it reports every
 * outcome through onSuccess. A parsed payload is passed when the body parses and signals success.
 * An empty string is passed for an empty body, an unsuccessful result, a parse failure or a
 * transport error. Callers therefore have to tell failure apart by the empty payload, not by which
 * callback fires.
 */
package com.elmelix.unite.comuser.module.xiaomifeng;

import android.text.TextUtils;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

public class XmfJsonConvert extends IJsonConvert {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile XmfJsonConvert instance;

    public static XmfJsonConvert getInstance() {
        if (instance == null) {
            synchronized (XmfJsonConvert.class) {
                if (instance == null) {
                    instance = new XmfJsonConvert();
                }
            }
        }
        return instance;
    }

    private XmfJsonConvert() {
        super();
    }

    @Override
    public boolean convertSuccResponse(int taskId, String data, ICallBack2 callBack) {
        // The result is true on every path, including the empty-body branch, which sets it again.
        boolean isOk = true;
        if (!TextUtils.isEmpty(data) && callBack != null) {
            try {
                HttpResultBean httpResult = new HttpResultBean(data);
                if (httpResult.isSuccess()) {
                    // Code "000" hands on the bean's data field; any other code, including an
                    // empty one, hands on getObj() instead.
                    if (!TextUtils.isEmpty(httpResult.code) && "000".equals(httpResult.code)) {
                        callBack.onSuccess(taskId, httpResult.data);
                    } else {
                        callBack.onSuccess(taskId, httpResult.getObj());
                    }
                } else {
                    callBack.onSuccess(taskId, "");
                }
            } catch (JSONException e) {
                BusinessLogUtils.e("DataParseError: %s", e);

                callBack.onSuccess(taskId, "");
            }
        } else {
            isOk = true;
            if (callBack != null) {
                callBack.onSuccess(taskId, "");
            }

            // Runs even when callBack is null, so a missing body is always logged with the fixed
            // -101 code and the server-returned-null message.
            BusinessLogUtils.e("Response Error code %s, msg %s", "-101", getContext().getString(R.string.error_server_return_null));
        }

        return isOk;
    }

    @Override
    public void convertErrorResponse(int taskId, int errorCode, String msg, ICallBack2 callBack) {
        // Errors reach the caller as onSuccess with an empty payload, and errorCode and msg are
        // dropped.
        if (callBack != null) {
            callBack.onSuccess(taskId, "");
        }
    }
}
