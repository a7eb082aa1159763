/*
 * Result of a postcode query: the postcode ranges, exposed in the public field datas.
 */
package com.elmelix.unite.query.ui.postcode.model;

import java.util.List;

public class PostCodeRespData {
    public List<PostCodeResp> datas;
}
