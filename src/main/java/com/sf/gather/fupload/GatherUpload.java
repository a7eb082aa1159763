package com.sf.gather.fupload;

public interface GatherUpload {

    /**
     * Takes a single path string despite the plural name.
     */
    void upload2Server(String fileNames);

}
