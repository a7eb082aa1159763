/*
 * Holds one evaluation submission: the task id, an int grade, remark text, the reporter's channel,
 * employee number and time, the chosen tags and an int resolve status. Both ints default to 0 when
 * never set. tagList starts as an empty ArrayList, so getTagList returns a non-null list until
 * setTagList replaces it. The class is Serializable, so serializing it also needs every LabTagBean
 * in the list to be serializable.
 */
package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价上传对象
 */

public class AppraiseBean implements Serializable{
    private String jobId;        //任务id
    private int grade;           //评价级别
    private String remark;      //评价内容
    private String reportChannel;// 申诉人员所属渠道
    private String reportEmpNo;// 申诉人员员工号
    private String reportTm;// 申诉时间
    /**
     * Starts as an empty list so callers can add to getTagList without a null check.
     */
    private List<LabTagBean> tagList = new ArrayList<>(); // 标签列表
    private int resolveStatus;//是否解决

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportChannel(String reportChannel) {
        this.reportChannel = reportChannel;
    }

    public void setReportEmpNo(String reportEmpNo) {
        this.reportEmpNo = reportEmpNo;
    }

    public void setReportTm(String reportTm) {
        this.reportTm = reportTm;
    }

    /**
     * Stores the given reference as is, so later changes to that list show here, and a null
     * argument makes getTagList return null.
     */
    public void setTagList(List<LabTagBean> tagList) {
        this.tagList = tagList;
    }

    public void setResolveStatus(int resolveStatus) {
        this.resolveStatus = resolveStatus;
    }

    public int getResolveStatus() {
        return resolveStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportChannel() {
        return reportChannel;
    }

    public String getReportEmpNo() {
        return reportEmpNo;
    }

    public String getReportTm() {
        return reportTm;
    }

    public List<LabTagBean> getTagList() {
        return tagList;
    }
}
