/*
 * Base class for SP printer templates. It holds the pickup bean, the mother and signed-back flags,
 * the current son index and the shared command list. Subclasses build their output in
 * assemblyCommand, which getPrintTemplateText calls, and they may reuse the shared address setters
 * and the margin default here.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

/**
 * sp 打印机模板
 *
 */
public abstract class SpTemplate {

    protected PrintPickupBean mPickupBean;// 数据

    protected boolean mIsMomWaybill;// 是否是母单
    protected boolean mIsSignedBack;// 是否是签回单

    protected int mCurrSonIndex;

    protected List<String> templateCommand;

    /**
     * The command list is stored by reference, not copied, so a subclass that changes it also
     * changes the caller's list.
     */
    public SpTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        this.templateCommand = templateCommand;
        this.mPickupBean = pickupBean;
        this.mIsMomWaybill = isMomWaybill;
        this.mIsSignedBack = isSignedBack;
        this.mCurrSonIndex = currSonIndex;
    }

    /**
     * 组装模板CMD
     *
     * @return
     */
    protected abstract String assemblyCommand();

    /**
     * 获取要打印的打印命令
     *
     * @return
     */
    public String getPrintTemplateText() {
        StringBuilder result = new StringBuilder();
        // A null result from assemblyCommand becomes an empty string, so callers never receive
        // null.
        String commands = assemblyCommand();
        if (commands != null) {
            result.append(commands);
        }
        return result.toString();
    }

    /**
     * Default offsets: 165 for a mother waybill and 190 otherwise; subclasses can override them.
     */
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 165 : 190);
    }

    /**
     * 设置寄件方地址
     *
     * @param map        数据
     * @param pickupBean 寄件信息
     * @param isMom      是否是母单中的打印
     */
    protected void setDeliveryAddr(Map<String, Object> map, PrintPickupBean pickupBean, boolean isMom) {
        // Empty addresses store nothing. Otherwise the full address goes under "senderAddress" and
        // its pieces under "senderAddress0", "senderAddress1" and so on.
        if (map != null && pickupBean != null) {
            String deliveryAddr = pickupBean.getDeliveryAddr();
            if (!PrintStringUtil.isEmpty(deliveryAddr)) {
                // G-project masking takes priority; the simple-address masking applies only when
                // the waybill is not a G-project but is secret.
                if (TemplateData.isGproject(pickupBean)) {
                    deliveryAddr = PrintStringUtil.hidePrintSecretAddressToStar(deliveryAddr, pickupBean.isToTw());
                } else if (TemplateData.isSecret(pickupBean)) {
                    deliveryAddr = PrintStringUtil.hideSimpleAddr(pickupBean.getDeliveryAddr(), pickupBean.getSimpleDeliveryAddr(), pickupBean.getDeliveryProvince(), pickupBean.getDeliveryCity(), pickupBean.getDeliveryCounty(), pickupBean.isToTw());
                }
                map.put("senderAddress", deliveryAddr);
                // The address is split with stringToList using 2 and a width of 28 for mother
                // printing or 12 otherwise; how many indexed keys appear depends on its result.
                List<String> deliveryAddress = PrintStringUtil.stringToList(deliveryAddr, 2, isMom ? 28 : 12);
                for (int i = 0; i < deliveryAddress.size(); i++) {
                    map.put("senderAddress" + i, deliveryAddress.get(i));
                }
            }
        }
    }

    /**
     * 设置收件人地址
     *  @param map        数据
     * @param pickupBean 寄件信息
     * @param isMom      是否是母单中的打印
     * @param isSecret 是否是保密件
     */
    protected void setConsigneeAddr(Map<String, Object> map, PrintPickupBean pickupBean, boolean isMom, boolean isSecret) {
        // Works like setDeliveryAddr but writes "consigneeAddress" keys and takes the secret flag
        // from the caller instead of from TemplateData.
        if (map != null && pickupBean != null) {
            String consigneeAddress = pickupBean.getConsigneeAddr();
            if (!PrintStringUtil.isEmpty(consigneeAddress)) {
                // As for the sender, G-project masking wins over the caller's isSecret flag.
                if (TemplateData.isGproject(pickupBean)) {
                    consigneeAddress = PrintStringUtil.hidePrintSecretAddressToStar(consigneeAddress, pickupBean.isToTw());
                } else if (isSecret) {
                    consigneeAddress = PrintStringUtil.hideSimpleAddr(pickupBean.getConsigneeAddr(), pickupBean.getSimpleConsigneeAddr(), pickupBean.getConsigneeProvince(), pickupBean.getConsigneeCity(), pickupBean.getConsigneeCounty(), pickupBean.isToTw());
                }
                map.put("consigneeAddress", consigneeAddress);
                List<String> toAddress = PrintStringUtil.stringToList(consigneeAddress, 2, isMom ? 28 : 12);
                for (int i = 0; i < toAddress.size(); i++) {
                    map.put("consigneeAddress" + i, toAddress.get(i));
                }
            }
        }
    }

}
