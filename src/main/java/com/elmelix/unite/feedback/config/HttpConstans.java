/*
 * Holds the image upload path and its source tag; the tag equals the middle segment of the path.
 */
package com.elmelix.unite.feedback.config;

/**
 * Http相关常量定义类
 */
public class HttpConstans {
    /**
     * 文件Post方式
     */
    public interface FilePostMethod {
        String PATH = "/img/sgs-exp/upload";
        String POST_SOURCE = "sgs-exp";
    }
}
