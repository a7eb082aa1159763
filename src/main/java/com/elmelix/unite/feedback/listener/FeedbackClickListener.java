/*
 * Routes six feedback-screen click entry points to abstract navigation methods that a concrete
 * subclass implements. Each public method ending in Click first checks get() from the base
 * listener and returns without acting when it yields null. As a result, a subclass's goto methods
 * run only while get() is non-null and do not need to repeat that check.
 */
package com.elmelix.unite.feedback.listener;

import com.elmelix.unite.arch.base.BaseClickListener;
import com.elmelix.unite.feedback.activity.FeedbackActivity;

public  abstract class FeedbackClickListener extends BaseClickListener<FeedbackActivity> {

    public FeedbackClickListener(FeedbackActivity activity) {
        super(activity);
    }

    public void gotoAnswerActivityClick() {
        if (get() == null) return;
        gotoAnswerActivity();

    }

    public void gotoHardwareProblemActivityClick() {
        if (get() == null) return;
        gotoHardwareProblemActivity();
    }

    public void gotoCourierRelatedActivityClick() {
        if (get() == null) return;
        gotoCourierRelatedActivity();
    }

    public void gotoOtherAdviceActivityClick() {
        if (get() == null) return;
        gotoOtherAdviceActivity();
    }

    public void gotoCommonAnswerActivityClick() {
        if (get() == null) return;
        gotoCommonAnswerActivity();
    }

    public void gotoContactUsActivityClick() {
        if (get() == null) return;
        gotoContactUsActivity();
    }

    /**
     * Reached through the matching Click wrapper's null guard; calling it directly skips that
     * check.
     */
    public abstract void gotoAnswerActivity();

    public abstract void gotoHardwareProblemActivity();

    public abstract void gotoCourierRelatedActivity();

    public abstract void gotoOtherAdviceActivity();

    public abstract void gotoCommonAnswerActivity();

    public abstract void gotoContactUsActivity();
}
