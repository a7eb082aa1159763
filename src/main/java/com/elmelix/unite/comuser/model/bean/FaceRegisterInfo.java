/*
 * Plain holder for a face-registration reply: status code, message, request id, and the registered
 * user's id, name and image.
 */
package com.elmelix.unite.comuser.model.bean;

/**
 * 人脸识别
 */
public class FaceRegisterInfo {

    public String code;

    public String msg;

    public String requestId;

    public Data data;

    public static class Data {
        public String userId;
        public String userName;
        public String image;

    }
}
