/*
 * Holds the identity, addresses and chunked-upload progress of one image. Every setter returns
 * this, so calls chain, as in new ImageMetaInfo().setFileId(id).setCurPiece(3).setFinish(false). A
 * new instance starts with null strings, curPiece 0 and isFinish false.
 */
package com.elmelix.unite.feedback.model;

public class ImageMetaInfo {
    /**
     * 图片Id
     */
    private String fileId;

    /**
     * 图片Url地址
     */
    private String fileUrl;

    /**
     * 互联网URL
     */
    private String internetUrl;

    /**
     * 内网URL
     */
    private String intranetUrl;

    //当前是第几片
    private int curPiece;

    //是否上传结束
    private boolean isFinish;

    public String getFileId() {
        return fileId;
    }

    public ImageMetaInfo setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getIntranetUrl() {
        return intranetUrl;
    }

    public ImageMetaInfo setIntranetUrl(String intranetUrl) {
        this.intranetUrl = intranetUrl;
        return this;
    }

    public String getInternetUrl() {
        return internetUrl;
    }

    public ImageMetaInfo setInternetUrl(String internetUrl) {
        this.internetUrl = internetUrl;
        return this;
    }

    public int getCurPiece() {
        return curPiece;
    }

    public ImageMetaInfo setCurPiece(int curPiece) {
        this.curPiece = curPiece;
        return this;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public ImageMetaInfo setFinish(boolean finish) {
        // The field is named isFinish while the parameter is finish, so no this prefix is needed.
        isFinish = finish;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public ImageMetaInfo setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }
}
