/*
 * Server entry for one uploaded recording, whose three fields are passed as-is to the download
 * call.
 */
package com.elmelix.unite;

public class RequestRecordBean {

    public String container;
    public String fileName;
    public String uploadDt;
}
