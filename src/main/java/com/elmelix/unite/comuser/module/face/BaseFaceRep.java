/*
 * Holds a face service reply: result code, message, request id and face payload.
 */
package com.elmelix.unite.comuser.module.face;

public class BaseFaceRep {
    public String code;
    public String msg;
    public String requestId;
    public FaceInfoRep data;
}
