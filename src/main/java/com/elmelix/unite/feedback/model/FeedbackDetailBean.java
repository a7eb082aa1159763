/*
 * Serializable detail of one feedback case: the case fields, then a list of steps, each holding
 * its reply entries.
 */
package com.elmelix.unite.feedback.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class FeedbackDetailBean implements Serializable {

    public int taskId;//案件编号
    public String owner;//业务员
    public String title;//标题
    public String content;//初始描述
    public String ownerName;//业务员姓名
    public String mobile;//手机号
    public String createDate;//创建时间

    public List<StepItem> taskStepList;//各环节数据集合

    /**
     * Non-static inner class, so each instance keeps a hidden reference to its enclosing bean, and
     * Java serialization writes that bean too.
     */
    public class StepItem implements Serializable{

        public String stepName;//环节名称
        public String activeTime;//激活时间
        public String finishTime;//完成时间

        public List<ContentItem> contentList;//各环节下存在的数据集合

    }

    public class ContentItem implements Serializable{
        public String stepName;//该环节下，各环节名称
        public String content;//回复内容
        public String createDate;//回复时间
        public String userId;
        public String userName;
    }


    @Override
    @NonNull
    public String toString() {
        // Falls back to Object.toString, which gives the class name and hash code, not the field
        // values.
        return super.toString();
    }

}
