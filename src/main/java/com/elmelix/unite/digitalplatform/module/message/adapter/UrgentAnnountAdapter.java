/*
 * Converts announcement details into marquee items, dropping any whose expiry time has already
 * passed. Null or empty input gives a new empty list.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;

import java.util.ArrayList;
import java.util.List;

public class UrgentAnnountAdapter {

    public static List<MarqueeItemImpl> annountDataAdapter(List<AnnounceDetailBean> list){

        if (list == null || list.isEmpty()) return new ArrayList<>();

        List<MarqueeItemImpl> newList = new ArrayList<>(list.size());
        for (AnnounceDetailBean bean : list) {
            // expireTime is compared with System.currentTimeMillis(), so it is taken as epoch
            // milliseconds. An item expiring at exactly the current instant is kept.
            if(bean.expireTime < System.currentTimeMillis())continue;
            newList.add(new MarqueeItemImpl(bean.title, bean.msgId, bean.expireTime));
        }

        return newList;
    }
}
