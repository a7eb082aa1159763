package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintPickupBean;

/**
 * Every getter takes no arguments, so each value is fixed by the implementing object rather than
 * by the caller.
 */
public interface ITemplate {
        String doPrinter();
        //小票中网点打印的责任站点id
        String getPrintDestTeamId();
        //小票中网点打印的代码
        String getPrintDestDeptCodeOrGisResult();
        //运单号
        String getPrintWaybillNo();
        //主单号，用于多包裹的关联
        String getPrintMomWaybillNo();
        //小票中地址的标号，例如成都---成都 可能打印（6212-722)
        String getPrintAddrCode();
        //是否需要打印客户联
        boolean isClientStub();
        //任务id。主要用异伴件使用，其实可以上面替换
        String getTaskId();
        //模板类型 区分国内、国际
        int getPrintTemplateType();
        //pick up bean
        PrintPickupBean getPickupBean();
}
