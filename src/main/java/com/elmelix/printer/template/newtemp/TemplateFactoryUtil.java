/*
 * Picks the BaseTemplate subclass for a bean by testing its flags in a fixed order, and the first
 * match wins. For example, a bean that is both lottery and mainland-to-international gets
 * LotteryTemplate. FengMiTemplate is the fallback when no test matches.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.Constants;
import com.elmelix.printer.template.bean.PrintPickupBean;

/**
 * 模板的工厂类
 */
public class TemplateFactoryUtil {

    /**
     * 工厂类生产方法
     */
    public static BaseTemplate getTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        BaseTemplate baseTemplate;
        if (bean.isLottery()) {//博彩产品
            baseTemplate = new LotteryTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        } else if (bean.getPrintTemplateType() == Constants.PRINTTEMPLATETYPE.CITYPIECETEMPLATE) {//同城专件模板
            baseTemplate = new CityPieceTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        } else if (bean.isMainlandToIntel()) {//大陆到国际 并迈模板
            baseTemplate = new MainlandToIntelTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        } else if (bean.isInterWaybill()) {//国际 并迈模板
            baseTemplate = new IntMainTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        } else if (bean.isHmt() || bean.isWhetherToNewTemplate()) {//是否新模板开关是否开启或者是否为HMT产品
            baseTemplate = new WhetherTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        } else {//封迷模板
            baseTemplate = new FengMiTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        }
        return baseTemplate;
    }

}
