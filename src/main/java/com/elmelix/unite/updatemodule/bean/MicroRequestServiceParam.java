/*
 * Getter-only pair of service id and title; nothing in this class sets them.
 */
package com.elmelix.unite.updatemodule.bean;

/**
 * 打开微服务的参数: 服务id与标题
 */
public class MicroRequestServiceParam {

    private String serviceid;
    private String title;

    public String getServiceid() {
        return serviceid;
    }

    public String getTitle() {
        return title;
    }
}
