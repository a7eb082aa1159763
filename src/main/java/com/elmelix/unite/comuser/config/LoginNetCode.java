/*
 * Holds the result code that marks a successful face check.
 */
package com.elmelix.unite.comuser.config;

public interface LoginNetCode {
    /**
     * 人脸返回码-成功
     */
    String FACE_CODE_SUCCESS = "0";
}
