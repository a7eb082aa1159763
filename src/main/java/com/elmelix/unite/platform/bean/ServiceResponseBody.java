/*
 * Write-only holder: setters fill code and content, and the class itself has no getters.
 */
package com.elmelix.unite.platform.bean;

/**
 * 平台服务结果：结果码与内容
 */
public class ServiceResponseBody {
    private String code;
    private String content;

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
