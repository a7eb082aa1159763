/*
 * Builds the two pieces of a picture upload request: an EHead describing the piece being sent, and
 * a header map that carries that description.
 */
package com.elmelix.unite.feedback.utils;

import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.feedback.model.EHead;

import java.util.HashMap;

/**
 * Headers of a picture upload: the common request headers with "ehead" describing the picture.
 */
public class UploadFileUtil {

    private UploadFileUtil() {
    }

    public static EHead getEHead(String fileName, String time, String serviceParams, String serviceUrl, int totalPiece, int currPiece) {
        // User and zone code come from the currently logged-in courier; totalPiece and currPiece
        // are copied as given.
        EHead eHead = new EHead()
                .setUser(UserInfoUtils.getUsername())
                .setZoneCode(UserInfoUtils.getNetCode())
                .setTotalPiece(totalPiece)
                .setCurrPiece(currPiece)
                .setService_url(serviceUrl)
                .setService_params(serviceParams);
        eHead.setFileName(fileName);
        eHead.setTime(time);
        return eHead;
    }

    public static HashMap<String, String> getHeaders(String eHead) {
        // The caller passes the header text already in string form; it is added under "ehead" to
        // the common headers built with "1.0".
        HashMap<String, String> headers = ComRequestManager.buildHeader("1.0");
        headers.put("ehead", eHead);
        return headers;
    }
}
