/*
 * Groups an id, a title and a list of HelpAndFeedbackModel items; all three are set only in the
 * constructor, and there are no setters.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

import java.util.List;

public class CommFuncsContainer {

    private String id;

    private String title;

    private List<HelpAndFeedbackModel> helpAndFeedbackModels;

    public CommFuncsContainer(String id, String title, List<HelpAndFeedbackModel> helpAndFeedbackModels) {
        this.id = id;
        this.title = title;
        this.helpAndFeedbackModels = helpAndFeedbackModels;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list that was passed to the constructor, not a copy, so edits made through it
     * reach the caller's list too.
     */
    public List<HelpAndFeedbackModel> getHelpAndFeedbackModels() {
        return helpAndFeedbackModels;
    }
}
