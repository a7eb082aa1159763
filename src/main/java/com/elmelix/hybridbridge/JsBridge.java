/*
 * One shared bridge serves one page at a time. init ties it to an activity and a WebView, exposes
 * it to script under the name JsBridge and subscribes to HandleResult events; addJsAction then
 * maps action names to classes. postMessage picks a class by the message's action and runs a new
 * instance on the UI thread, and destroy undoes all of it.
 */
package com.elmelix.hybridbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Joins an H5 page to the app's JS actions: the page calls JsBridge.postMessage(json) with the action's
 * name under "action"; the action runs on the UI thread, and each HandleResult posted on RxBus goes back
 * to the page's callSuccess(json).
 */
public class JsBridge {
    private static JsBridge sInstance;
    /**
     * Action name to class; a later addJsAction with the same name replaces the earlier class.
     */
    private final Map<String, Class<? extends JsAction>> actions = new HashMap<>();
    private Activity mActivity;
    private WebView mWebView;
    private Disposable mResults;

    public static synchronized JsBridge getInstance() {
        if (sInstance == null) {
            sInstance = new JsBridge();
        }
        return sInstance;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public JsBridge init(Activity activity, WebView webView) {
        // Clears the previous page's interface, subscription and action table first, so
        // addJsAction calls must come after init, not before.
        destroy();
        mActivity = activity;
        mWebView = webView;
        mWebView.addJavascriptInterface(this, "JsBridge");
        mResults = RxBus.getInstance().toObservable(HandleResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HandleResult>() {
                    @Override
                    public void accept(HandleResult result) {
                        if (mWebView != null) {
                            // loadUrl needs the UI thread, hence the observeOn above.
                            // JSONObject.quote turns Gson's text into a JS string literal: data
                            // {a=1} gives {"a":1}, and the call becomes callSuccess("{\"a\":1}"),
                            // so the page receives a string to parse.
                            mWebView.loadUrl("javascript:callSuccess(" + JSONObject.quote(new Gson().toJson(result.getData())) + ")");
                        }
                    }
                });
        return this;
    }

    public JsBridge addJsAction(String action, Class<? extends JsAction> actionClass) {
        actions.put(action, actionClass);
        return this;
    }

    @JavascriptInterface
    public void postMessage(final String json) {
        // Script calls arrive on a WebView background thread, not the UI thread. Reading mActivity
        // once into a local means a concurrent destroy cannot null it between the check and its
        // use.
        final Activity activity = mActivity;
        if (activity == null) {
            return;
        }
        // A null or empty json gives a null message, and an unknown action finds no class; both
        // are ignored, and the page gets no reply.
        JsMessage message = new Gson().fromJson(json, JsMessage.class);
        final Class<? extends JsAction> actionClass = message == null ? null : actions.get(message.getAction());
        if (actionClass == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole json goes to the action, not just its name, so the action can read
                    // its own fields. A class without an accessible no-argument constructor fails
                    // here, on the UI thread.
                    actionClass.newInstance().handleAction(activity, json);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void destroy() {
        if (mResults != null) {
            mResults.dispose();
            mResults = null;
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("JsBridge");
        }
        mWebView = null;
        mActivity = null;
        actions.clear();
    }
}
