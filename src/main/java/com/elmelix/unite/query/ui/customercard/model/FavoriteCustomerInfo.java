/*
 * Turns a pay-user customer and its user list into ordered display lines for the card lookup
 * screen. format writes the payer header and card number, the payer's rows and a tab separator,
 * then for each user a blank line, a header, an account code and that user's rows.
 * getCustomerInfoFormat builds the rows and uses isUserData to add the address row or the
 * international third-party row. Flags become localized yes/no text, and only boolean true or the
 * string "1" counts as yes.
 */
package com.elmelix.unite.query.ui.customercard.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.query.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCustomerInfo extends QueryCusCardResData {

    /**
     * 现付业务类型
     */
    public static final String CASH_PAY_BUSINESS_TYPE = "MBIL";

    //数据缓存时间
    private long lastUpdateTime;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 格式化字段内容用于显示
     */
    public List<String> format() {
        // A new list is built on every call, so callers may keep or change the result.
        List<String> customerFormatInfo = new ArrayList<>();
        Resources resources = BaseAppContext.getAppContext().getResources();

        //付款人
        customerFormatInfo.add(resources
                .getString(R.string.customer_info_payer));
        // getPayUser must be non-null. A null customer code is joined as the text "null", because
        // it does not pass through removeNullString.
        customerFormatInfo.add(resources
                .getString(R.string.customer_info_card_number)
                + getPayUser().getCustomerCode());
        // false selects the payer layout: no address row, and the international third-party row is
        // included.
        List<String> payerInfoFormat = getCustomerInfoFormat(getPayUser(), false);
        customerFormatInfo.addAll(payerInfoFormat);
        // This "\t" line separates the payer block from the users; it has no colon, so the
        // fragment renders it plain.
        customerFormatInfo.add("\t");
        //使用人
        if (!BaseN.isEmpty(getUserList())) {
            for (CustomerInfo user : getUserList()) {
                // A blank line before each user header keeps the user blocks apart.
                customerFormatInfo.add(" ");
                customerFormatInfo.add(resources
                        .getString(R.string.customer_info_user));
                customerFormatInfo.add(resources
                        .getString(R.string.customer_info_monthly_account)
                        + user.getCustomerCode());
                // true selects the user layout: the address row is added and the international
                // third-party row is left out.
                List<String> userInfoFormat = getCustomerInfoFormat(user, true);
                customerFormatInfo.addAll(userInfoFormat);
            }
        }

        return customerFormatInfo;
    }

    /**
     * 格式化字段内容用于显示
     */
    private List<String> getCustomerInfoFormat(CustomerInfo info, boolean isUserData) {
        // The rows come in a fixed order. The payer gets 14 base rows and the user gets 14 too (an
        // address row instead of the international row), plus up to 2 optional rows for risk and
        // zone code, so at most 16.
        List<String> customerFormatInfo = new ArrayList<>();
        Resources resources = BaseAppContext.getAppContext().getResources();

        customerFormatInfo.add(resources.getString(R.string.customer_info_company_name)
                + removeNullString(info.getCustomerName()));
        if (isUserData) {
            customerFormatInfo.add(resources.getString(R.string.customer_info_user_address)
                    + removeNullString(info.getCustomerAddress()));
        }
        customerFormatInfo.add(resources.getString(R.string.customer_info_department)
                + removeNullString(info.getCustomerDep()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_max_insurance_value)
                + removeNullString(info.getDeclareValueLimit()));

        // The risk row is omitted when the value is null or empty, so it needs no null-to-empty
        // conversion.
        if (!TextUtils.isEmpty(info.getRiskTip())) {
            customerFormatInfo.add(resources.getString(R.string.customer_info_risk_tip) + info.getRiskTip());
        }
        if (!isUserData) {
            customerFormatInfo.add(resources.getString(R.string.customer_info_international_third_part_pay)
                    + yesOrNo(info.getThirdPartPayFlag()));
        }

        customerFormatInfo.add(resources.getString(R.string.customer_info_district_third_part_pay)
                + yesOrNo(info.getIsDistThirdPay()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_cod)
                + yesOrNo(info.isCodCustomer()));

        customerFormatInfo.add(resources.getString(R.string.customer_info_monthly_pay)
                + yesOrNo(info.isBillCustomer()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_electronic_business)
                + yesOrNo(info.getIs_Elect_Preferential()));
        // layerName is tested like a flag, so a layer name shows as yes only when it is exactly
        // "1".
        customerFormatInfo.add(resources.getString(R.string.customer_info_vip_customer)
                + yesOrNo(info.getLayerName()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_overweight_no_responsibility)
                + yesOrNo(info.getIs_Overweight_Disclaim()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_sf_small_box)
                + yesOrNo(info.getIsSfBox()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_small_box_package)
                + yesOrNo(info.getIsSfBoxPack()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_tax_third_part_pay)
                + yesOrNo(info.getTaxthirdPartPayFlag()));
        customerFormatInfo.add(resources.getString(R.string.customer_info_out_of_service_area_forward_customer)
                + yesOrNo(info.getForwardTreaty()));

        String codServiceAreaCode = info.getDestZoneCode();
        // The zone-code row appears only when the code is non-empty.
        if (!TextUtils.isEmpty(codServiceAreaCode)) {
            customerFormatInfo.add(resources.getString(R.string.customer_info_cod_service_area_code)
                    + codServiceAreaCode);
        }

        return customerFormatInfo;
    }

    private String yesOrNo(String value) {
        // The constant goes first, so null gives no instead of throwing; "true" or "Y" also give
        // no.
        return yesOrNo("1".equals(value));
    }

    private String yesOrNo(boolean value) {
        return value ? BaseAppContext.getAppContext().getString(R.string.yes)
                : BaseAppContext.getAppContext().getString(R.string.no);
    }

    private String removeNullString(String value) {
        // Turns null into an empty string so a row shows its bare label instead of "label"
        // followed by "null".
        return value == null ? "" : value;
    }

}
