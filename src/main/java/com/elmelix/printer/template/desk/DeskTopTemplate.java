/*
 * Base for desk print templates: holds the waybill bean, the mother and signed-back flags, the
 * sub-waybill index and the head, body and end command lists, and leaves command assembly to
 * subclasses. Callers use getPrintTemplateText, which calls assemblyCommand once.
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.List;

/**
 * 桌面端打印
 */
public abstract class DeskTopTemplate {
    protected boolean mIsMomWaybill;  //是否父运单
    protected boolean mIsSignedBack;  //是否签回单运单(DOGSF)
    protected PrintPickupBean mPickupBean; //运单数据
    protected int mCurrSonIndex;//客户主单第几个子运单

    protected List<String> templateCommand; //模板需要数据


    protected List<String> endTemplateCommand; //模板尾部数据
    protected List<String> headTemplateCommand; //模板头部数据


    public DeskTopTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isDogsf,
                           int CurrSonIndex,
                           List<String> headTemplateCommand,
                           List<String> templateCommand,
                           List<String> endTemplateCommand) {
        // Arguments are stored as given, with no copying of the lists and no null checks.
        this.templateCommand = templateCommand;
        this.headTemplateCommand = headTemplateCommand;
        this.endTemplateCommand = endTemplateCommand;
        this.mPickupBean = pickupBean;
        this.mIsMomWaybill = isMomWaybill;
        this.mIsSignedBack = isDogsf;
        this.mCurrSonIndex = CurrSonIndex;
    }

    public String getPrintTemplateText() {

        StringBuilder sXmlModel = new StringBuilder();
        String templateModel = assemblyCommand(); // 拼装打印指令

        // A null result from the subclass yields an empty string instead of null.
        if (templateModel != null) {
            sXmlModel.append(templateModel);
        }

        return sXmlModel.toString();
    }

    /**
     * 设定模板样式
     *
     * @return
     */
    protected abstract String assemblyCommand();
}
