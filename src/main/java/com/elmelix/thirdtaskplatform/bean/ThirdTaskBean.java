/*
 * Describes one task as a mutable bean whose codes are turned into enums only when read. Status is
 * kept as its raw string and parsed by constant name. Bonus type, order type and review status are
 * kept as ints and used as indexes into their enum's declaration order. Any unknown, null or
 * out-of-range value falls back to DEFAULT. Instances sort by order time, parsed with a fixed date
 * pattern, and one pair of coordinates is exposed through two sets of accessors.
 */
package com.elmelix.thirdtaskplatform.bean;

import android.support.annotation.NonNull;

import com.elmelix.unite.updatemodule.util.DateUtils;

/**
 * Implements the raw Comparable, so compareTo accepts any Object and throws ClassCastException
 * when given something other than a ThirdTaskBean.
 */
public class ThirdTaskBean implements Comparable {

    /**
     * These strings equal the names of the matching TaskStatus constants, so passing one to
     * setStatus makes getStatus return that constant; for example TASK_STATUSEXECUTING yields
     * EXECUTING.
     */
    public final static String TASK_STATUSTOBEACCEPTED = "TOBEACCEPTED";
    public final static String TASK_STATUSEXECUTING = "EXECUTING";
    public final static String TASK_STATUSCANCELED = "CANCELED";
    public final static String TASK_STATUSCOMPLETED = "COMPLETED";
    /**
     * Values 1 to 4 equal the ordinals of AUDITING through EXCEPTION in TaskSubStatus, which
     * getReviewStatus indexes by; 5 lands on UNSHOW, the sixth constant.
     */
    public final static int TASK_SUB_STATUS_AUDITING = 1;
    public final static int TASK_SUB_STATUS_NON_CONFORMITY = 2;
    public final static int TASK_SUB_STATUS_CONFORMITY = 3;
    public final static int TASK_SUB_STATUS_EXCEPTION = 4;
    public final static int TASK_SUB_STATUS_UNCOMPLETE = 5;

    public final static int REWARD_INTEGRATION = 1;
    public final static int REWARD_MONEY = 2;

    /**
     * Matched against the status string by exact, case-sensitive name, so "executing" would not
     * match EXECUTING; DEFAULT is also what a null or unrecognised string yields.
     */
    public enum TaskStatus {
        DEFAULT, EXECUTING, TOBEACCEPTED, COMPLETED, CANCELED,
        RESIDENT
    }

    public enum TaskRewardType {
        DEFAULT, INTEGRATION, MONEY
    }


    /**
     * Indexed by the int orderType: 0 gives DEFAULT, 1 DOORSERVICE, 2 BOOKSERVICE, so inserting or
     * reordering constants changes how stored numbers are read.
     */
    public enum TaskOrderType {
        DEFAULT, DOORSERVICE, BOOKSERVICE
    }

    /**
     * Indexed by reviewStatus in declaration order, so codes 1, 2 and 3 map to AUDITING,
     * NON_CONFORMITY and CONFORMITY, while index 0 and out-of-range codes give DEFAULT.
     */
    public enum TaskSubStatus {
        DEFAULT, AUDITING, NON_CONFORMITY, CONFORMITY, EXCEPTION,UNSHOW
    }

    private String taskId;
    private String status;
    private String taskName;//服务活动拆分出来的任务（分模板）
    private String businessName;//服务产品驿站名称
    private String taskNo;//任务单号（对应订单号或者图片批量导入的单号）
    private String destAddress;//目标地址
    private String productName;
    private int reviewStatus;//审核状态：提交审核后的状态1待审核 2不合格 3合格
    private long biddingLimitTime;//任务投标倒计时剩余时间
    private double lng;//经度
    private double lat;//纬度
    private String serviceId;

    private String startTime;//起始时间
    private String endTime;//终止时间

    /**
     * Not computed here; it holds whatever a caller passes to setDistanceFromMe, and is 0.0 until
     * then.
     */
    private double DistanceFromMe;
    private String orderNo;//关联订单号
    private String originOrderNo;//原单号
    private String expectStartTm;//预计开始时间
    private String expectFinishTm;//预计完成时间
    private int bonusType;//奖励类型（1积分 2现金）
    private double bonusAmount;//奖励数额
    private int orderType;//订单类型
    private String payload;//载荷
    private String orderTime;
    private String modifyTime;
    private String makeup;


    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public double getBonusAmount(){
        return bonusAmount;
    }

    /**
     * Uses the int as an index into TaskRewardType.values(): 2 gives MONEY, while -1 or 3 fail the
     * range check and give DEFAULT instead of throwing ArrayIndexOutOfBoundsException.
     */
    public TaskRewardType getBonusType() {
        if ((bonusType >= 0) && (bonusType < TaskRewardType.values().length)) {
            return TaskRewardType.values()[bonusType];
        } else {
            return TaskRewardType.DEFAULT;
        }

    }


    public String getBusinessName(){
        return businessName;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getExpectFinishTm() {
        return expectFinishTm;
    }

    public String getExpectStartTm() {
        return expectStartTm;
    }

    public String getMakeup(){
        return makeup;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public TaskOrderType getOrderType() {
        if ((orderType >= 0) && (orderType < TaskOrderType.values().length)) {
            return TaskOrderType.values()[orderType];
        } else {
            return TaskOrderType.DEFAULT;
        }
    }

    /**
     * A code of 5 (TASK_SUB_STATUS_UNCOMPLETE) indexes UNSHOW, and 6 or more falls back to
     * DEFAULT.
     */
    public TaskSubStatus getReviewStatus() {
        if ((reviewStatus >= 0) && (reviewStatus < TaskSubStatus.values().length)) {
            return TaskSubStatus.values()[reviewStatus];
        } else {
            return TaskSubStatus.DEFAULT;
        }
    }

    public TaskStatus getStatus() {
        // Enum.valueOf throws NullPointerException for a null name, so null is handled here,
        // before the call, rather than in the catch.
        if (status == null) {
            return TaskStatus.DEFAULT;
        }
        try {
            return TaskStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            return TaskStatus.DEFAULT;
        }
    }

    public String getTaskid() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getServiceID(){
        return serviceId;
    }

    public String getPayload() {
        return payload;
    }

    public String getOriginOrderNo() {
        return originOrderNo;
    }

    public long getBiddingLimitTime() {
        return biddingLimitTime;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setExpectFinishTm(String expectFinishTm) {
        this.expectFinishTm = expectFinishTm;
    }

    public void setExpectStartTm(String expectStartTm) {
        this.expectStartTm = expectStartTm;
    }

    public void setMakeup(String makeup) {
        this.makeup = makeup;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskid(String taskid) {
        this.taskId = taskid;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setServiceID(String serviceID) {
        this.serviceId = serviceID;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setOriginOrderNo(String originOrderNo) {
        this.originOrderNo = originOrderNo;
    }

    public void setBiddingLimitTime(long biddingLimitTime) {
        this.biddingLimitTime = biddingLimitTime;
    }

    @Override
    public int compareTo(@NonNull Object object) {
        ThirdTaskBean taskVo = (ThirdTaskBean) object;
        // Both sides are parsed with the same pattern, so orderTime strings must follow it for the
        // order to reflect time; what an unparsable or null string yields is up to DateUtils.
        long time1 = DateUtils.date2TimeStamp(orderTime,"yyyy-MM-dd HH:mm:ss");
        long time2 = DateUtils.date2TimeStamp(taskVo.getOrderTime(),"yyyy-MM-dd HH:mm:ss");
        // The longs are compared directly rather than subtracted and cast to int, which could
        // overflow for a large difference; earlier order times sort first.
        if (time1 < time2) {
            return -1;
        }
        return time1 == time2 ? 0 : 1;
    }

    /**
     * getLongitude/setLongitude and getLng/setLng read and write the same lng field, as the two
     * latitude pairs do with lat.
     */
    public double getLongitude() {
        return lng;
    }

    public void setLongitude(double longitude) {
        this.lng = longitude;
    }

    public double getLatitude() {
        return lat;
    }

    public void setLatitude(double latitude) {
        this.lat = latitude;
    }

    public double getDistanceFromMe() {
        return DistanceFromMe;
    }

    public void setDistanceFromMe(double distanceFromMe) {
        DistanceFromMe = distanceFromMe;
    }


    public String getTaskNo(){
        return taskNo;
    }

    public void setTaskNo(String taskNo){
        this.taskNo = taskNo;
    }

    public String getProductName(){
        return productName;
    }

    public void setProductName(String productName){
        this.productName = productName;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    public String getEndTime(){
        return endTime;
    }

    public void setEndTime(String endTime){
        this.endTime = endTime;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
