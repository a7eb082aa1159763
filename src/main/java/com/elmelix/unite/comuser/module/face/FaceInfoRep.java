/*
 * Face record held in a reply's data field: user id, name and image.
 */
package com.elmelix.unite.comuser.module.face;

public class FaceInfoRep {
    public String userId;
    public String userName;
    public String image;//人脸的 Base64 编码
}
