/*
 * Cuts the province, city and county off the front of an address in turn, each level narrowed by
 * the one found before it, using the tree held by FourlevelAddressUtil.
 */
package com.elmelix.next.comcourier.sfservice.fourlevel;

import com.elmelix.next.comcourier.sfservice.h6.domain.Location;

/**
 * Splits a free-text address into its four levels.
 */
public class FourmodeUtil {

    /**
     * Gives {province, city, county, detail}: each level is taken from the start of what is left of
     * the address, under the level found before it; what follows is the detail. With isAutoFill the
     * levels above one that was found are filled in from the tree ("南山区科技园" gives 广东省,
     * 深圳市, 南山区, 科技园). A level not found is "".
     */
    public static String[] smartFillGetAddress(String address, boolean isAutoFill) {
        String[] result = {"", "", "", ""};
        if (StringUtils.isEmpty(address)) {
            return result;
        }
        FourlevelAddressUtil.ensureLoaded();
        // Whitespace is removed first, so "广东省 深圳市" still matches as prefixes; the detail returned
        // has no spaces either.
        String rest = address.replaceAll("\\s", "");
        // One-element out parameter shared by every findPrefix call. It is read only right after a
        // match, so a value left over from an earlier level is never used.
        int[] length = new int[1];

        Location province = FourlevelAddressUtil.findPrefix(FourlevelAddressUtil.provinces(), rest, -1, length);
        if (province != null) {
            rest = rest.substring(length[0]);
        }
        Location city = FourlevelAddressUtil.findPrefix(FourlevelAddressUtil.cities(), rest,
                province == null ? -1 : province.getId(), length);
        if (city != null) {
            rest = rest.substring(length[0]);
        }
        // With neither province nor city found, this searches all counties, which is how a county
        // at the very start of the text is found.
        Location county = FourlevelAddressUtil.findPrefix(FourlevelAddressUtil.countiesUnder(province, city), rest,
                -1, length);
        if (county != null) {
            rest = rest.substring(length[0]);
        }

        // The county fills in the city before the city fills in the province, so a lone county
        // completes both; a parent that byId cannot find leaves its level "".
        if (isAutoFill) {
            if (county != null && city == null) {
                city = FourlevelAddressUtil.byId(FourlevelAddressUtil.cities(), county.getParent());
            }
            if (city != null && province == null) {
                province = FourlevelAddressUtil.byId(FourlevelAddressUtil.provinces(), city.getParent());
            }
        }
        result[0] = province == null ? "" : province.getName();
        result[1] = city == null ? "" : city.getName();
        result[2] = county == null ? "" : county.getName();
        result[3] = rest;
        return result;
    }
}
