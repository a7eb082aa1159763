/*
 * Holds a local photo path, when it was taken and the id used to upload it; Serializable so it can
 * travel between components.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;

public class PhotoPathBean implements Serializable {
    private String imgFileId; /// 图片上传时使用的唯一id
    private String photoPath;
    private String takePhotoTime;

    public String getTakePhotoTime() {
        return takePhotoTime;
    }

    public void setTakePhotoTime(String takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public void setImgFileId(String imgFileId) {
        this.imgFileId = imgFileId;
    }
}
