/*
 * Static entry point that turns one PrintPickupBean into the ordered list of ITemplate objects to
 * print. init must run first; it stores the application context, user city code and account id
 * that getContext and getAccountId later return. assembleOneTask returns early for barcode-only
 * and package-only jobs. Otherwise it edits the bean's template-type list, then either returns a
 * sign-back or client template on its own, or appends mom, son, stub, other, barcode and package
 * templates in that order. Barcode texts come from a PrinterManage queue that is emptied once
 * read.
 */
package com.elmelix.printer.template;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elmelix.printer.PrinterManage;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.newtemp.BaseTemplate;
import com.elmelix.printer.template.newtemp.OtherTemplate;
import com.elmelix.printer.template.newtemp.StubTemplate;
import com.elmelix.printer.template.newtemp.TemplateFactoryUtil;
import com.elmelix.printer.template.sp.ParentComponentPkgTemplate;
import com.elmelix.printer.template.sp.SpCartonCodingTemplate;
import com.elmelix.printer.template.sp.SpTemplate;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateFactory {

    private static Context mContext;

    public static final String CONVENIENT_COD_DEFAULT_NO = "0000000033";

    public static String mCurrentUserCityCode;

    private static String mAccountId;

    public static void init(Context context, String userCityCode, String userId) {
        // Only the application context is stored, so the static field does not keep whatever
        // shorter-lived context was passed in.
        mContext = context.getApplicationContext();
        mCurrentUserCityCode = userCityCode;
        mAccountId = userId;
    }

    public static Context getContext() {
        if (mContext == null) {
            throw new RuntimeException("Context Can't be empty");
        }
        return mContext;
    }
    /**
     * -----------------------------------------------统一处理的方法-----------------------------------------------
     */


    /**
     * 普通件、代收货款、支付件，整单签收
     *
     * @param bean 运单对象
     * @return 模板数组
     */
    public static List<ITemplate> assembleOneTask(PrintPickupBean bean) {
        List<ITemplate> templateList = new ArrayList<>();
        // Barcode-only jobs return just the barcode templates, or an empty list when there are
        // none.
        if (bean != null && bean.isPrintBarcodes()) {
            List<ITemplate> cartonCodingPrinterData = getCartonCoding(bean);
            if (cartonCodingPrinterData != null && !cartonCodingPrinterData.isEmpty()) {
                templateList.addAll(cartonCodingPrinterData);
            }
            return templateList;
        } else if (bean != null && bean.isPrintPkgOnly()) { //只打印包裹单
            // Package-only jobs render the package layout once and wrap its text as a mom template
            // with index 0 and no sign-back.
            SpTemplate template = new ParentComponentPkgTemplate(bean, true, false, 0, CommandUtil.COMMAND_DATA);
            Template tl = new Template.Builder().setPrintPickupBean(bean)
                    .setCurrSonIndex(0)
                    .setMomWaybill(true)
                    .setmIsSignedBack(false)
                    .create(template.getPrintTemplateText());
            templateList.add(tl);
            return templateList;
        }


        //hmt ,指定中国内地打印预览
        setHmtPrintTemplate(bean);

        //中国内地方向的国际件签收回单到新模板
        setIntelPrintTemplate(bean);

        // 保存圈旧的模板类型
        if (bean.isWhetherToNewTemplate() && bean.getTemplateList() != null) {
            // The snapshot is copied after the isHmt and isMainlandToIntel adjustments, but before
            // types 4 and 5 are appended below, so templateListOld does not contain those later
            // additions.
            List<Integer> templateListOld = new ArrayList<>();
            templateListOld.addAll(bean.getTemplateList());
            bean.setTemplateListOld(templateListOld);
        }

        if (TemplateData.hasRemake(bean)) {
            bean.getTemplateList().add(4);
        }

        // Both additions write into the bean's own list, so later steps such as getClientStub see
        // the added 5.
        if (TemplateData.isNeedAddStub(bean)) {
            bean.getTemplateList().add(5);
        }

        // Jobs that are signed back or flagged isClientStub return here, so none of the mom, son,
        // other, barcode or package templates below are produced for them.
        if (bean.isSignBack()) { // 签回联
            templateList.addAll(doPrinterSignedBack(bean));
            return templateList;
        } else if (bean.isClientStub()) { // 客户联
            templateList.addAll(new StubTemplate(bean, true, false, 0).getTemplate());
            return templateList;
        }
        // A mom template is added only when isPrintMomNumber is set and isPrintChildWaybillInfo is
        // not.
        if (!bean.isPrintChildWaybillInfo()
                && bean.isPrintMomNumber()) {
            // 非 宝妈茶 则 打印子运单放运单下，母运单联
            templateList.addAll(doPrinterMom(bean));
        }

        // When isPrintChildWaybillInfo is set, a sub waybill prints only if its number is in
        // getPrintChildWaybillNoList, and an empty selection prints none. Example: subs [A, B, C]
        // with selection [B] give one doPrinterSon call at index 1. Without that flag every sub
        // prints, in list order.
        if (bean.getSubWaybillNos() != null
                && !bean.getSubWaybillNos().isEmpty()
                && !bean.isPrintMoWaybillInfo()) {//如果有子运单且不单独打印子运单

            int sonWaybillCount = bean.getSubWaybillNos().size();
            for (int i = 0; i < sonWaybillCount; i++) {
                if (bean.isPrintChildWaybillInfo()) { // 如果是宝妈茶，则打印选择的打印子运单
                    String currrWaybillNo = bean.getSubWaybillNos().get(i);
                    if (!bean.getPrintChildWaybillNoList().isEmpty()) {
                        if (bean.getPrintChildWaybillNoList().contains(currrWaybillNo)) {
                            templateList.addAll(doPrinterSon(bean, i));
                        }
                    }
                } else {
                    templateList.addAll(doPrinterSon(bean, i));
                }
            }
        }
        if (bean.isWhetherToNewTemplate()) {
            // Applies only to new-template jobs whose type list contains 5; for any other list
            // getClientStub returns null.
            List<ITemplate> clientStubPri = getClientStub(bean, true, false, 0);
            if (clientStubPri != null && !clientStubPri.isEmpty()) {
                templateList.addAll(clientStubPri);
            }

        }
        List<ITemplate> otherPrintList = new OtherTemplate(bean, false, false, 0).getTemplate();
        if (otherPrintList != null && !otherPrintList.isEmpty()) {
            templateList.addAll(otherPrintList);
        }
        // Barcode templates come after the other templates. When barcodes are found, this call
        // also empties the PrinterManage queue.
        List<ITemplate> cartonCodingPrinterData = getCartonCoding(bean);
        if (cartonCodingPrinterData != null && !cartonCodingPrinterData.isEmpty()) {
            templateList.addAll(cartonCodingPrinterData);
        }
        if (bean.isPrintPkg()) { //签单后生成包裹签单的，打印包裹单
            // The package template is appended last, after any barcode templates.
            SpTemplate template = new ParentComponentPkgTemplate(bean, true, false, 0, CommandUtil.COMMAND_DATA);
            Template tl = new Template.Builder().setPrintPickupBean(bean)
                    .setCurrSonIndex(0)
                    .setMomWaybill(true)
                    .setmIsSignedBack(false)
                    .create(template.getPrintTemplateText());
            templateList.add(tl);
        }
        return templateList;
    }


    /**
     * Mom layout: isMomWaybill true, not signed back, index 0; doPrinterSignedBack differs only by
     * setting the signed-back flag.
     */
    public static List<ITemplate> doPrinterMom(PrintPickupBean bean) {
        return createPrintTemplateData(bean, true, false, 0);
    }

    public static List<ITemplate> doPrinterSon(PrintPickupBean bean, int currSonIndex) {
        return createPrintTemplateData(bean, false, false, currSonIndex);
    }

    public static List<ITemplate> doPrinterSignedBack(@NonNull PrintPickupBean bean) {
        return createPrintTemplateData(bean, true, true, 0);
    }

    /**
     * Passes the layout choice to TemplateFactoryUtil.getTemplate and returns the list that the
     * resulting BaseTemplate builds.
     */
    private static List<ITemplate> createPrintTemplateData(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        BaseTemplate templateBuilder = TemplateFactoryUtil.getTemplate(bean, isMomWaybill, mIsSignedBack, currSonIndex);
        return templateBuilder.getTemplate();
    }

    /**
     * 客户联
     *
     * @param bean           数据源
     * @param isMomWaybill   是否是母运单
     * @param isSignedBack   只否是签回单
     * @param currWaybillNum 子运单序号
     * @return 模板list
     */
    private static List<ITemplate> getClientStub(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currWaybillNum) {
        // Returns null, not an empty list, when the type list is null, empty or lacks 5, so
        // callers must check for null.
        List<Integer> integerList = bean.getTemplateList();
        if (integerList != null && !integerList.isEmpty()) {
            if (!integerList.contains(5)) {
                return null;
            } else {
                StubTemplate pt = new StubTemplate(bean, isMomWaybill, isSignedBack, currWaybillNum);
                return pt.getTemplate();
            }
        } else {
            return null;
        }
    }

    /**
     * 条码打印
     */
    private static List<ITemplate> getCartonCoding(PrintPickupBean bean) {
        //条码打印
        List<String> reprintBarcodes = PrinterManage.getInstance().getPrintBarcodes();
        // Barcodes queued in PrinterManage come first; the bean's own list is used only when that
        // queue is null or empty.
        if (reprintBarcodes == null || reprintBarcodes.isEmpty()) {
            reprintBarcodes = bean.getPrintBarcodes();
        }
        if (reprintBarcodes != null && !reprintBarcodes.isEmpty()) {
            List<ITemplate> barcodeList = new ArrayList<>();
            // One builder carrying the bean is reused, so each barcode becomes its own Template
            // that differs only in text.
            Template.Builder builder = new Template.Builder().setPrintPickupBean(bean);
            for (String s : reprintBarcodes) {
                Template spp = builder.create(SpCartonCodingTemplate.getPrintData(s));
                barcodeList.add(spp);
            }
            // The queue is cleared whichever source was used, so a second call in the same job
            // reads the bean's own list.
            PrinterManage.getInstance().clearPrintBarcodes();
            return barcodeList;
        }
        return null;
    }

    /**
     * 圈头国内件电子运单打印模版判断
     */
    public static boolean isElecSignFlagTemplate(PrintPickupBean printPickupBean) {
        if (printPickupBean != null) {
            return printPickupBean.isElecSignFlag();
        } else {
            return false;
        }
    }

    public static String getAccountId() {
        if (PrintStringUtil.isEmpty(mAccountId)) {
            return "";
        } else {
            return mAccountId;
        }
    }

    /**
     * hmt 新模板
     */
    private static void setHmtPrintTemplate(PrintPickupBean pickupBean) {
        // isHmt jobs are moved to the new-template path, given a type list if they have none, and
        // get type 4 added once.
        if (!pickupBean.isHmt()) {
            return;
        }


        pickupBean.setWhetherToNewTemplate(true);
        if (pickupBean.getTemplateList() == null) {
            pickupBean.setTemplateList(new ArrayList<>());
        }


        if (!pickupBean.getTemplateList().contains(4)) {
            pickupBean.getTemplateList().add(4);
        }
    }

    /**
     * isMainlandToIntel jobs are moved to the new-template path and gain types 0 and 4 if absent;
     * then one type 5 entry is removed.
     */
    private static void setIntelPrintTemplate(PrintPickupBean pickupBean) {
        if (!pickupBean.isMainlandToIntel()) {
            return;
        }


        pickupBean.setWhetherToNewTemplate(true);
        if (pickupBean.getTemplateList() == null) {
            pickupBean.setTemplateList(new ArrayList<>());
        }


        if (!pickupBean.getTemplateList().contains(0)) {
            pickupBean.getTemplateList().add(0);
        }

        if (!pickupBean.getTemplateList().contains(4)) {
            pickupBean.getTemplateList().add(4);
        }

        if (pickupBean.getTemplateList().contains(5)) {
            int contrlNum = -1;
            // The loop records the last position that holds 5, and remove(int) then deletes by
            // position, not by value. Example: [0, 5, 4, 5] gives position 3 and leaves [0, 5, 4].
            for (int i = 0; i < pickupBean.getTemplateList().size(); i++) {
                if (5 == pickupBean.getTemplateList().get(i)) {
                    contrlNum = i;
                }
            }
            if (contrlNum != -1)
                pickupBean.getTemplateList().remove(contrlNum);
        }
    }
}
