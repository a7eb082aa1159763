/*
 * Holds one banner entry with only getters, so values arrive from outside this class; start and
 * end times are longs, and the open and operation types are plain int codes.
 */
package com.elmelix.unite.updatemodule.banner;

/**
 * 一条banner: 图片地址, 打开方式(0 H5, 1 消息详情)与资源, 上下线时间(毫秒), 推送操作(1 添加, 2 更新, 3 移除)
 */
public class BannerRequestBean {

    private long id;
    private String imgUrl;
    private int bannerOpenType;
    private String resourceRef;
    private long startTime;
    private long endTime;
    private int operType;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getBannerOpenType() {
        return bannerOpenType;
    }

    public String getResourceRef() {
        return resourceRef;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getOperType() {
        return operType;
    }

    /**
     * Leaves out bannerOpenType and resourceRef, so log lines show only id, image, time window and
     * operation.
     */
    @Override
    public String toString() {
        return "BannerRequestBean{id=" + id + ", imgUrl=" + imgUrl + ", startTime=" + startTime
                + ", endTime=" + endTime + ", operType=" + operType + '}';
    }
}
