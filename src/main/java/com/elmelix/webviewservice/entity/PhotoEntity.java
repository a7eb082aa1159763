/*
 * Plain holder for an image result with three string fields: a Base64 form, smImagePath and an
 * image path. It only stores the values and does no conversion between them.
 */
package com.elmelix.webviewservice.entity;

/**
 * @Description 接受的实体
 */

public class PhotoEntity {
    private String base64Img;
    private String smImagePath;
    private String imagePath;

    public String getBase64Img() {
        return base64Img;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public String getSmImagePath() {
        return smImagePath;
    }

    public void setSmImagePath(String smImagePath) {
        this.smImagePath = smImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
