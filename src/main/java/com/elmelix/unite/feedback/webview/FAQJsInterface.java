/*
 * Script bridge whose toFeedback starts CourierFeedbackActivity from the stored context and passes
 * the page's tag under the extra key feedback_tag.
 */
package com.elmelix.unite.feedback.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;

/**
 * The FAQ page's bridge ("FAQ" in its scripts): a question the answers don't settle opens the feedback form,
 * tagged with the question.
 */
public class FAQJsInterface {
    private final Context mContext;

    public FAQJsInterface(Context context) {
        mContext = context;
    }

    /**
     * The annotation exposes the method to page scripts; a method without it can't be called from
     * the page.
     */
    @JavascriptInterface
    public void toFeedback(String tag) {
        Intent intent = new Intent(mContext, CourierFeedbackActivity.class);
        intent.putExtra("feedback_tag", tag);
        mContext.startActivity(intent);
    }
}
