/*
 * Server reply for the announcement pull, decoded by Gson from the reply's obj string.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.List;

public class AnnouncementResponse {
    public int lastRecord;
    public int totalRecords;//总记录数
    public List<AnnounceDetailBean> datas;//公告数据
}
