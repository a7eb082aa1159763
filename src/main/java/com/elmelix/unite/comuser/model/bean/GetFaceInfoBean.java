/*
 * Read-only view of the face-lookup response. The fields have getters only, so they are filled
 * reflectively, and the image sits in the nested data.
 */
package com.elmelix.unite.comuser.model.bean;

/**
 * 获取人脸头像的结果, code "0" 为成功, data 中为头像
 */
public class GetFaceInfoBean {

    private String code;
    private String msg;
    private HeadInfo data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HeadInfo getData() {
        return data;
    }

    public static class HeadInfo {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
