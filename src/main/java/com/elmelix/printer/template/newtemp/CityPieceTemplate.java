/*
 * Builds the 巨石 label for SP printers as a list holding at most one ITemplate; the desk series
 * 106SPBU and SNBC get an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpCityPieceTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 巨石模板
 */
public class CityPieceTemplate extends BaseTemplate {

    public CityPieceTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // An unlisted series keeps 0 and falls to default along with SP12 and SP20 (2), so only
        // code 1 prints nothing. A null series throws NullPointerException in the String switch.
        int printSeries = 0;
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
            case "SNBC":
                printSeries = 1;
                break;
            case "SP12":
            case "SP20":
                printSeries = 2;
                break;
        }
        switch (printSeries) {
            case 1:
                break;
            default:
                // 巨石标签
                SpTemplate cityPieceTemplate = new SpCityPieceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_CITYPIECE);
                list.add(new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .create(cityPieceTemplate.getPrintTemplateText()));
                break;
        }
        return list;
    }
}
