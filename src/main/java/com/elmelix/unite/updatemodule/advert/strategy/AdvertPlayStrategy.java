/*
 * Chooses the advert to play next: among entries that are both effective and marked to show, it
 * takes the one with the smallest last show time. On a tie, the first one found in map iteration
 * order stays. Returns null when no entry qualifies or the map is null or empty.
 */
package com.elmelix.unite.updatemodule.advert.strategy;

import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;

import java.util.Iterator;
import java.util.Map;

public final class AdvertPlayStrategy {

    public static AdvertisementBean getNextPlayAdvert(Map<String, AdvertisementBean> advertMap) {
        AdvertisementBean advertisementBean = null;
        if (advertMap == null || advertMap.isEmpty()) {
            return advertisementBean;
        }

        Iterator<Map.Entry<String, AdvertisementBean>> it = advertMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdvertisementBean> item = it.next();
            AdvertisementBean bean = item.getValue();
            if (bean.isEffective() && bean.isShow()) {
                if (advertisementBean == null) {
                    advertisementBean = bean;
                } else if (advertisementBean.getLastShowTime() > bean.getLastShowTime()) {
                    advertisementBean = bean;
                }
            }
        }
        return advertisementBean;
    }
}
