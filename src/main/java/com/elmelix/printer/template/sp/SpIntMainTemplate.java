/*
 * Builds the text of the first page of an international SP label by filling a placeholder map and
 * substituting it into the parent's template command lines. assemblyCommand seeds the map from
 * TemplateData with the waybill number and product name. Setters then add an icon, destination
 * country and codes, consignee company, name, phone and address, declared price, a page counter,
 * cargo contents, hotline lines, the English product name and a barcode width. Consignee name and
 * phone print unmasked here. Cargo contents come from the bean's cargo list for IBS waybills,
 * otherwise from a JSON string parsed with Gson.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintContentAndNumBean;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Describe 国际化SP标签首页
 */
public class SpIntMainTemplate extends SpTemplate {
    /**
     * @param isMomWaybill    是否为母单
     * @param currSonIndex    子单索引
     */
    public SpIntMainTemplate(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // The empty last entry makes the joined template end with a newline.
        templateCommand.add("");
        String template = PrintStringUtil.join(templateCommand, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setProductName(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();

        setImg(map);
        setCountry(map, mPickupBean);
        setCompany(map, mPickupBean);
        setAddrs(map, mPickupBean);
        setCountryCode(map, mPickupBean);
        // The contact and phone setters have no null checks of their own, so the guard sits here.
        if (map != null && mPickupBean != null) {
            setConsigneeContact(map, mPickupBean);
            setConsigneePhone(map, mPickupBean);
        }
        setPriceAndUnit(map, mPickupBean);
        setPage(map, mPickupBean);
        setContentAndNum(map, mPickupBean);
        setHotline(map, mPickupBean);
        setProductNameInt(map, mPickupBean);

        setBarcodeWidth(map, mPickupBean);

        return PrintStringUtil.formatFromMap(map, template);
    }

    private void setBarcodeWidth(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Reads whatever the map holds for the bill number; a missing entry turns into "null"
        // through String.valueOf. Only a value of exactly 15 characters gets width 1, anything
        // else 2.
        String sonOrMomBillnumber = String.valueOf(map.get("sonOrMomBillnumber"));
        map.put("sonOrMomBillnumberBarcodeWidth", PrintStringUtil.isEmpty(sonOrMomBillnumber) || sonOrMomBillnumber.length() != 15 ? 2 : 1);
    }

    private void setImg(Map<String, Object> map) {
        if (map != null) {
            map.put("img", "EG 8 56 35 330 000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n");
        }
    }

    private void setCountry(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null || printPickupBean.getPrintInterEleBean() == null) {
            return;
        }
        // A null city code becomes "", e.g. country "US", dest "LAX" and no city code give "US LAX
        // ".
        String receiverCityCode = printPickupBean.getReceiverCityCode() == null ? "" : printPickupBean.getReceiverCityCode();
        map.put("country", printPickupBean.getPrintInterEleBean().getReceiverCountry() + " " + printPickupBean.getDestCityCode() + " " + receiverCityCode);
    }

    private void setCompany(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null) {
            return;
        }
        // The company is stored in full, without the 18-character shortening the invoice page
        // applies.
        map.put("company", printPickupBean.getConsigneeCompany());
    }

    protected void setConsigneePhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String consigneeMobile = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            consigneeMobile = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            return;
        }

        map.put("consigneeTel",consigneeMobile );
    }

    protected void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String consigneeContact = mPickupBean.getConsigneeContact();
        if (PrintStringUtil.isEmpty(consigneeContact)) {
            return;
        }

        map.put("consigneeName",consigneeContact );
    }

    /**
     * 收件人地址
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null) {
            return;
        }

        // Lines here hold 18 characters, at most 3 per the stringToList arguments, narrower than
        // the 28 on the invoice page.
        List<String> addressList = PrintStringUtil.stringToList(printPickupBean.getConsigneeAddr(), 3, 18);
        map.put("addrs", TemplateData.dynamicLoading(addressList, 380, 30, 135, 24, 450));
    }

    /**
     * 收件国家及邮编
     */
    private void setCountryCode(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null || printPickupBean.getPrintInterEleBean() == null) {
            return;
        }

        map.put("mailcode", printPickupBean.getPrintInterEleBean().getReceiverCountry() + " " + printPickupBean.getAddresseePostCode());
    }

    private void setPriceAndUnit(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null || printPickupBean.getPrintInterEleBean() == null) {
            return;
        }

        // Value comes before currency, e.g. "100 USD".
        map.put("price", printPickupBean.getPrintInterEleBean().getDeclaredValue() + " " + printPickupBean.getPrintInterEleBean().getDeclaredcurrency());
    }

    private void setPage(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null) {
            return;
        }
        // The total counts the sub waybills plus the mother, e.g. 3 sub numbers give 4; the mother
        // or a bean without sub numbers shows 1, sub index 0 shows 2, so "2/4".
        int subWayBillSize = printPickupBean.getSubWaybillNos() != null ? printPickupBean.getSubWaybillNos().size() + 1 : 1;
        map.put("page", String.valueOf(mIsMomWaybill || printPickupBean.getSubWaybillNos() == null ? 1 : mCurrSonIndex + 2) + "/" + subWayBillSize);
    }

    private void setContentAndNum(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map == null || printPickupBean == null) {
            return;
        }
        // Each IBS item becomes "EnglishName(Name)Quantity", joined by commas.
        if (printPickupBean.isIBS()) {
            List<PrintHmtCargoInfo> hmtCargoList = printPickupBean.getHmtCargoList();
            if (hmtCargoList == null || hmtCargoList.isEmpty()) {
                return;
            }
            int size = hmtCargoList.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                String name = hmtCargoList.get(i).getName();

                if (i != 0) sb.append(",");
                sb.append(hmtCargoList.get(i).getEnglishName() + "(" + name + ")" + hmtCargoList.get(i).getQuantity());

                // The entry is rewritten on every pass with the text so far, so after the loop it
                // holds all items, split by stringToList with 4 and 16.
                map.put("contentandamount", TemplateData.dynamicLoading(PrintStringUtil.stringToList(sb.toString(), 4, 16), 600, 30, 10, 24, 720));
            }
        } else {
            if (map == null || printPickupBean == null || printPickupBean.getPrintInterEleBean() == null) {
                return;
            }

            String consignInfo = printPickupBean.getPrintInterEleBean().getConsignInfo();

            // Gson returns null for a null or empty string, which the next check catches;
            // malformed JSON makes fromJson throw.
            PrintContentAndNumBean contentAndNumBean = new Gson().fromJson(consignInfo, PrintContentAndNumBean.class);

            if (contentAndNumBean == null || contentAndNumBean.getCargos() == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < contentAndNumBean.getCargos().size(); i++) {

                // A missing name or material prints as empty, for example "Shoes()2".
                String name = abortChinese(contentAndNumBean.getCargos().get(i).getName());
                String material = abortChinese(contentAndNumBean.getCargos().get(i).getMaterial());

                // The amount is used as given, without the Chinese filtering applied to name and
                // material.
                String quantity = contentAndNumBean.getCargos().get(i).getAmount();
                if (i != 0) sb.append(",");
                sb.append(name + "(" + material + ")" + quantity);

                map.put("contentandamount", TemplateData.dynamicLoading(PrintStringUtil.stringToList(sb.toString(), 4, 16), 600, 30, 10, 24, 720));
            }

        }
    }

    /**
     * 去除字符串中的中文字符
     */
    private String abortChinese(String s) {
        // Removes characters in U+4E00–U+9FA5. Other scripts and punctuation are kept. Null
        // gives "".
        Pattern chinesePattern = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher matcher = chinesePattern.matcher(s == null ? "" : s);
        return matcher.replaceAll("");
    }

    /**
     * 国际客服热线
     */
    private void setHotline(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // A null list leaves hotline unset; an empty list is still passed to dynamicLoading.
        List<String> hotlines = TemplateData.getIntHotline(printPickupBean);
        if (hotlines == null) {
            return;
        }
        map.put("hotline", TemplateData.dynamicLoading(hotlines, 140, 30, 390, 24, 210));
    }

    private void setProductNameInt(Map<String, Object> map, PrintPickupBean printPickupBean) {
        String enProductName = printPickupBean.getEnProductName();
        //英文名称为空则不用展示
        if (PrintStringUtil.isEmpty(enProductName)) {
            return;
        }

        map.put("productNameInt", enProductName);

    }

}
