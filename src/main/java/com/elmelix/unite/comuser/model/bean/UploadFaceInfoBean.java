/*
 * Read-only view of the face-upload response; toString prints code and msg, which suits logging.
 */
package com.elmelix.unite.comuser.model.bean;

/**
 * 上传人脸图像的结果, code "0" 为成功
 */
public class UploadFaceInfoBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "UploadFaceInfoBean{code=" + code + ", msg=" + msg + '}';
    }
}
