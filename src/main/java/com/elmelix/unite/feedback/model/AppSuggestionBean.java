/*
 * Serializable bean for one question category, holding a display name, a category code and the
 * grouped question items under it. All three are set in the constructor and can be replaced
 * through plain setters. It extends ProblemCauseBean and can be used wherever that type is
 * expected.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>App与意见标签，序列化处理</p>
 *
 */
public class AppSuggestionBean extends ProblemCauseBean implements Serializable {

    private String questionCategory;
    private String questionCategoryCode;
    /**
     * Stored by reference as given; for Java serialization to succeed, the list implementation and
     * each element must be serializable.
     */
    private List<ProblemGroupItemBean> questionList;

    public AppSuggestionBean(String questionCategory, String questionCategoryCode, List<ProblemGroupItemBean> questionList) {
        this.questionCategory = questionCategory;
        this.questionCategoryCode = questionCategoryCode;
        this.questionList = questionList;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }

    public String getQuestionCategoryCode() {
        return questionCategoryCode;
    }

    public void setQuestionCategoryCode(String questionCategoryCode) {
        this.questionCategoryCode = questionCategoryCode;
    }

    public List<ProblemGroupItemBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ProblemGroupItemBean> questionList) {
        this.questionList = questionList;
    }
}
