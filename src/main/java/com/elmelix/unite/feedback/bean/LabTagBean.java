/*
 * A tag with id, display name and the star level it belongs to; Serializable, so it can be put
 * into a Bundle or Intent.
 */
package com.elmelix.unite.feedback.bean;

import java.io.Serializable;

/**
 * An evaluation tag of customer-voice handling; tagType is the star level it belongs to.
 */
public class LabTagBean implements Serializable {
    private String tagId;
    private String tagName;
    private String tagType;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagType() {
        return tagType;
    }
}
