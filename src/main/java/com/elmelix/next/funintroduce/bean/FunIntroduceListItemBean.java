/*
 * Serializable holder for one list entry's version label, title, detail page url and item url.
 */
package com.elmelix.next.funintroduce.bean;

import java.io.Serializable;

public class FunIntroduceListItemBean implements Serializable {

    public String version;

    public String title;

    public String detailUrl;

    public String itemUrl;

    public void setVersion(String version) {
        this.version = version;
    }
}
