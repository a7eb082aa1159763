/*
 * Response model that carries a list of address strings.
 */
package com.elmelix.unite.query.ui.specialstored.model;

import java.util.List;

/**
 * 地址
 */

public class SpeacilStoredAddrResp {
    public List<String> addrs;
}
