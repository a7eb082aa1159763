/*
 * Holds the values a pickup or waybill label print job needs in one mutable object that is filled
 * through setters and read back through getters. The values cover both parties' contact data and
 * addresses, fees, package details, sub-waybill numbers and many print-mode flags. Most members
 * are plain field accessors. The derived checks read only this object's fields or nested objects
 * and assign nothing: the same-city template type, the pickup type "17" test, the service-type
 * scans over the add-service list, the secret test, the destination tests and the empty-GIS test.
 * getCurrencyName is the one getter that changes a value, swapping a CNY code for a string
 * resource; clone makes a shallow field copy, and toString writes most fields out as one line.
 */
package com.elmelix.printer.template.bean;

import com.elmelix.printer.template.Constants;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, and implements Cloneable, the marker Object.clone checks before copying
 * fields. Every field is an instance field with Java defaults unless initialised here: booleans
 * false, numbers zero, references null. Only isPrintMomNumber and isPrintNewHeavy start out true.
 */
public class PrintPickupBean implements Serializable, Cloneable {

    /**
     * isPickupType17 matches pickupType against this value, and isHideAddressOrder takes its
     * answer from that test. The match is exact String equality, so "17" with surrounding spaces
     * or a leading zero does not count.
     */
    public static final String PICKUP_TYPE_SHUNXINJI = "17";

    /**
     * This constant is a String, while secret and TYPE_SECRET_G are ints. In this class, whether
     * an address is hidden is decided by isHideAddressOrder from pickupType, not from secret.
     */
    public static final String TYPE_SECRET_HIDE_ADDRESS = "1"; // 隐藏地址
    /**
     * The one secret value isGProjectOrder tests for. Any other int, including the default 0 left
     * when setSecret is never called, makes that check false.
     */
    public static final int TYPE_SECRET_G = 2;

    public String getxPic() {
        return xPic;
    }

    public void setxPic(String xPic) {
        this.xPic = xPic;
    }

    /**
     * Stored and returned exactly as set, with no processing, and printed as the first entry of
     * toString.
     */
    private String xPic;


    /**
     * 目的地国家 如：VN
     */
    private String destCountry;
    /**
     * 当地语言联系人
     */
    private String englishDeliveryContact;

    /**
     * 当地语言地址
     */
    private String englishDeliveryAddr;

    /**
     * 当地语言公司名
     */
    private String englishDeliveryCompany;

    /*** 外部系统编号 */
    private String externalSysOrderNo;

    private String pluginIconName;

    /**
     * 打印模板对应的id
     */
    private String pluginId;

    /**
     * 申报类型
     */
    private String declareType;

    /** 打印条码 */
    private List<String> printBarcodes;

    /**
     * Defaults to false. The setter takes a parameter named IBS and writes it straight into this
     * field.
     */
    private boolean isIBS;

    /**
     * 是否可修改收件人地址
     */
    private boolean isModifyConsigneeAddr = false;

    /**
     * 是否电子单号打印
     */
    private boolean switchEWaybill = false;

    /**
     * 收件人邮编
     */
    private String addresseePostCode;

    private String outside;

    /*** 纯文本格式的货物信息 */
    private String cargoList;

    /**
     * 产品名称
     */
    private String proName;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 用户卡券凭证
     */
    private String couponsNo;

    /**
     * 卡券核销码
     */
    private String couponsVerifyCode;

    /*** 产品类型 */
    private String productType;

    /**
     * 区域代码
     */
    private String zoneCode;

    /*** 特种货物代码 */
    private String specialCode;

    /** CVS码 */
    private String cvsCode;

    /**
     * 提示语
     */
    private String hint;

    /**
     * Plain int with no range check in this class; it reads 0 until setTaskState runs.
     */
    private int taskState;

    /**
     * 目的代码
     */
    private String destTransCode;

    /**
     * 产品系列
     */
    private String printSeries;

    /**
     * 保价金额
     */
    private BigDecimal insuranceAmount;

    /**
     * COD金额
     */
    private String codAmount;

    /**
     * COD号
     */
    private String codNo;

    /**
     * 实际重量
     */
    private BigDecimal realWeight;

    /**
     * Kept as a String code. A null, or any value other than "17", makes both isPickupType17 and
     * isHideAddressOrder return false.
     */
    private String pickupType;

    /**
     * 打印模板类型
     */
    private int printTemplateType;

    /**
     * 城配任务ID
     */
    private String cityPieceTaskId;

    /**
     * 打印次数
     */
    private String printTimes;

    /**
     * This is a BigDecimal, while the destination freight and the fee totals further down are
     * doubles, so code that combines them has to convert between the two types itself.
     */
    private BigDecimal pkgFreight;

    /**
     * Delivery-side contact fields. The English-language variants, the simplified address and the
     * province, city and county parts are separate fields, and nothing in this class builds one
     * from another, so each must be set on its own.
     */
    private String deliveryTel;
    private String deliveryMobile;
    private String deliveryContact;
    private String deliveryAddr;
    private String deliveryCompany;

    /**
     * Consignee-side counterparts of the delivery fields above. They are likewise independent of
     * simpleConsigneeAddr and of the consignee province, city and county fields.
     */
    private String consigneeTel;
    private String consigneeMobile;
    private String consigneeContact;
    private String consigneeAddr;
    private String consigneeCompany;

    private String materialType;

    /*** 打印二维码域名 */
    private String printQRDomain;

    private String custId;

    private String customerDep;

    /**
     * One of four city-code strings in this bean (order, delivery, destination and receiver). Of
     * these, only destCityCode feeds a derived check, isToTw; the others are stored, returned and
     * printed only.
     */
    private String orderCityCode;

    private String deliveryCityCode;

    /**
     * 目的城市代码
     */
    private String destCityCode;

    /*** 优惠券金额 */
    private BigDecimal couponsAmount;

    /**
     * productName, proName and enProductName are three unrelated fields as far as this class goes.
     * Setting one leaves the others untouched, so a template reading the wrong one gets null.
     */
    private String productName;

    /**
     * 产品代码
     */
    private String productCode;

    /*** 唛头 */
    private String shippingMark;

    /**
     * 是否打印新模板
     */
    private boolean isPrintNewTemplate;

    /**
     * The package name and count are strings and the weight is a BigDecimal. No parsing, range
     * check or conversion happens in this class, so a non-numeric count passes through unchanged.
     */
    private String pkgName;

    private String pkgNumber;

    private BigDecimal pkgWeight;

    /**
     * 增值服务明细
     */
    private List<PrintAddServiceVoReq> addServiceDetail;

    /**
     * 付费类型
     */
    private String payMethod;

    /**
     * 运单号
     */
    private String waybillNo;
    /**
     * Lists are stored by reference. The setter keeps the caller's list, the getter hands back
     * that same list, and clone shares it, so editing its contents through any of them affects
     * every holder.
     */
    private List<String> subWaybillNos;// 子单
    /**
     * A separate list from subWaybillNos and from printChildWaybillNoList. Filling one does not
     * fill the others, and no code here checks that one list is a subset of another.
     */
    private List<String> allSubWaybillNos;// 全部子单

    /** 是否打印母单号 */
    private boolean isPrintMomNumber = true;

    /**
     * A list of strings whose contents this class never inspects; it is only stored, returned and
     * printed by toString.
     */
    private List<String> type;

    /**
     * 总费用
     */
    private double totalFee;

    /**
     * Read by isGProjectOrder, which is true only when this int equals TYPE_SECRET_G (2). It
     * defaults to 0.
     */
    private int secret;

    /*** 目的部门代码 */
    private String destDeptCode;

    /*** 目的小组ID */
    private String destTeamId;

    /*** 签回单号 */
    private String signedBackWaybillNo;

    /**
     * GIS结果
     */
    private PrintGisResult gisResult;

    /**
     * 自送标识
     */
    private boolean selfSendFlg;
    /**
     * 自提标识
     */
    private boolean selfPickFlag;
    /**
     * 客户存根标识
     */
    private boolean isClientStub;

    /** 完成时间 */
    private long completeTime;

    /** 任务ID */
    private String taskId;

    /** 任务类型 */
    private String taskType;

    /**
     * 电子签收标识
     */
    private boolean elecSignFlag;

    /*** 额外打印信息 */
    private String extraPrintInfo;

    /**
     * 产品英文名
     */
    private String enProductName;

    /**
     * 打印机固件版本、型号和MAC地址
     */
    private String firmwareVersion;
    /**
     * The printer model and MAC address sit beside the firmware version as plain strings. All
     * three are copied into toString output and are not read by any logic in this class.
     */
    private String printerModel;
    private String printerMacAddr;

    /**
     * 备注
     */
    private String remark;

    /**
     * 货物包装内容
     */
    private String cargoPkgContent;

    /**
     * 当前登录账号的部门代码
     */
    private String mCurrentUserDeptCode;

    private boolean isInspection;

    /*** 消防宣传标识 */
    private boolean firePropagandaFlag;

    /**
     * 收件人城市代码
     */
    private String receiverCityCode;

    /**
     * Stored by reference like the other lists. Its PrintWlRel elements are not inspected here;
     * toString prints them through the list's own string form.
     */
    private List<PrintWlRel> wlRel;

    /** 存根隐藏标准 */
    private String stubHideStandard;

    /** 是否城配模板 */
    private boolean isCityTypeTemplate;
    /**
     * 目的城市类型
     */
    private int toCityType;

    /*** 是否港澳台件 */
    private boolean isHmt;

    /**
     * 港澳台申报币种及申报价值
     */
    private String declareCurrency;
    /**
     * The declared value is a double, kept apart from its currency string in declareCurrency.
     * isHmt is a separate flag, and it is the one isToTw reads.
     */
    private double hmtDeclareValue;

    /*** 港澳台货物列表 */
    private List<PrintHmtCargoInfo> hmtCargoList;

    /** 模板列表 */
    private List<Integer> TemplateList;
    /**
     * A second template-id list kept beside TemplateList. The two are independent fields with
     * their own accessors, and setting one never touches the other.
     */
    private List<Integer> TemplateListOld;
    /**
     * The field name starts with a capital letter, as do TemplateList, TemplateListOld and
     * LengthWidthAndHeight. The accessors still follow the usual is/get/set pattern, and toString
     * prints it under this capitalised name.
     */
    private boolean WhetherToNewTemplate;//控制是否降级模版的

    /**
     * Destination-side freight and total fee are doubles, unlike the BigDecimal pkgFreight, and
     * read 0.0 when never set.
     */
    private double destPkgFreight;
    private double destTotalFee;
    /**
     * Read back through getCurrencyName, which may replace a CNY code with localized text, whereas
     * toString prints this raw field.
     */
    private String currencyName;
    private String destCurrencyName;
    /*** 目的币种代码 */
    private String destCurrencyCode;

    /** 是否国际件 */
    private boolean isInterWaybill;

    /**
     * 是否大陆出口国际件
     */
    private boolean isMainlandToIntel;

    private String originId;

    /**
     * Nested bean stored by reference; clone copies the reference, not the bean, so both copies
     * point at the same PrintInterEleBean.
     */
    private PrintInterEleBean printInterEleBean;

    /** 长宽高 */
    private String LengthWidthAndHeight;

    /** 税金支付方式及结算代码 */
    private int taxPaymethod;
    /**
     * Paired with the int taxPaymethod above. Both are plain stored values, and neither is checked
     * against the other in this class.
     */
    private String taxSettlementCode;
    /**
     * 是否打印母单信息
     */
    private boolean printMoWaybillInfo;

    /**
     * 是否打印子单信息
     */
    private boolean printChildWaybillInfo;

    /**
     * 要打印的子单号列表
     */
    private List<String> printChildWaybillNoList;

    private boolean isStoreGoods;

    /**
     * 原单号
     */
    private String oldOrderId;

    private boolean shouldPrintEntrust;

    /**
     * 简化的地址及省市区
     */
    private String simpleDeliveryAddr;
    private String deliveryProvince;
    private String deliveryCity;
    private String deliveryCounty;
    /**
     * 简化的收货地址
     */
    private String simpleConsigneeAddr;
    private String consigneeProvince;
    private String consigneeCity;
    private String consigneeCounty;

    /**
     * 抽奖信息
     */
    private boolean isLottery;
    /**
     * Holds the lottery details, while the boolean isLottery above is a separate switch. Both are
     * set through methods named setLottery, which Java tells apart by argument type.
     */
    private LotteryBean lottery;

    /**
     * 是否签回单
     */
    private boolean isSignBack;

    /**
     * 是否加急
     */
    private boolean isUrgent;

    private boolean isSpecialFreight;

    /**
     * 体积
     */
    private String volume;

    /**
     * 是否重货打印城市
     */
    private boolean isHeavyPrintCity;

    /** 是否大票产品 */
    private boolean isBigTicketProduct;

    private boolean isPrintSamsung;

    private boolean isPrintIntUnite;

    /** 是否打印条码 */
    private boolean isPrintBarcodes;

    private boolean isNextApp;

    /** 是否新二维码 */
    private boolean isNewQrCode;
    /*** 是否打印原订单号 */
    private boolean isPrintOldOrderId;

    private boolean isPrintEmbrace;

    private boolean isPrintCabinet;

    private boolean isPrintNewProCode;

    /**
     * Starts true, like isPrintMomNumber, so a job that never calls setPrintNewHeavy reads true
     * here.
     */
    private boolean isPrintNewHeavy = true;

    /**
     * Compares the stored template type with the city-piece template constant from Constants. The
     * separate isCityTypeTemplate flag plays no part, so the two can disagree when they are set
     * independently.
     */
    public boolean isSameCityPrintType() {
        return getPrintTemplateType() == Constants.PRINTTEMPLATETYPE.CITYPIECETEMPLATE;
    }

    /**
     * The constant comes first in the equals call, so a null pickupType gives false instead of a
     * NullPointerException.
     */
    public boolean isPickupType17() {
        return PICKUP_TYPE_SHUNXINJI.equals(getPickupType());
    }

    /**
     * Scans the add-service list for an entry whose service type is "IN12" and returns true at the
     * first match. A null or empty list gives false. Example: entries with types "IN01" and "IN12"
     * return true on the second entry without looking further.
     */
    public boolean isHasCollectReceiverRemoteServiceFee() {
        List<PrintAddServiceVoReq> addServiceDetail = getAddServiceDetail();
        // The null test matters because the list is never initialised in this class. The empty
        // test only skips the loop, since an empty list would reach false anyway.
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            for (PrintAddServiceVoReq printAddServiceVoReq : addServiceDetail) {
                String serviceType = printAddServiceVoReq.getServiceType();
                // Putting the literal first means an entry with a null service type is simply
                // skipped. A null element in the list itself would still throw when getServiceType
                // is called on it.
                if ("IN12".equals(serviceType)) {
                    return true;
                }
            }
        }

        // Reached when the list is null, empty, or holds no "IN12" entry.
        return false;
    }

    /**
     * The same scan as the method above, but for service type "IN38". The two checks are
     * independent, so a list holding both codes makes both return true.
     */
    public boolean isHasCollectReceiverHouseServiceFee() {
        List<PrintAddServiceVoReq> addServiceDetail = getAddServiceDetail();
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            for (PrintAddServiceVoReq printAddServiceVoReq : addServiceDetail) {
                String serviceType = printAddServiceVoReq.getServiceType();
                if ("IN38".equals(serviceType)) {
                    return true;
                }
            }
        }

        // Reached when no entry matched "IN38", including the null-list and empty-list cases.
        return false;
    }

    /**
     * Delegates straight to isPickupType17, so hiding the address depends only on pickupType being
     * "17", not on secret or TYPE_SECRET_HIDE_ADDRESS.
     */
    public boolean isHideAddressOrder() {
        return isPickupType17();
    }

    /**
     * Compares the int secret with TYPE_SECRET_G. Example: secret 2 gives true, while 0 or 1 gives
     * false.
     */
    public boolean isGProjectOrder() {
        return TYPE_SECRET_G == secret;
    }

    /**
     * True only when isHmt is set and destCityCode is non-empty and equals "886" ignoring case.
     * Example: isHmt true with destCityCode "886" gives true; isHmt true with "100" or null gives
     * false; isHmt false gives false whatever the code.
     */
    public boolean isToTw() {
        return isHmt() && !PrintStringUtil.isEmpty(
                getDestCityCode()) && "886".equalsIgnoreCase(getDestCityCode());
    }

    /**
     * Requires isMainlandToIntel and a destCountry of "VN" in any letter case. "vn" also matches,
     * and a null destCountry gives false because the literal is the receiver of equalsIgnoreCase.
     */
    public boolean isToVN() {
        return isMainlandToIntel() && "VN".equalsIgnoreCase(getDestCountry());
    }

    public String getPluginIconName() {
        return pluginIconName;
    }

    public void setPluginIconName(String pluginIconName) {
        this.pluginIconName = pluginIconName;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getDeclareType() {
        return declareType;
    }

    public void setDeclareType(String declareType) {
        this.declareType = declareType;
    }

    public List<String> getPrintBarcodes() {
        return printBarcodes;
    }

    /**
     * Overloaded with the boolean setPrintBarcodes further down. A List argument sets the barcode
     * strings, a boolean sets the isPrintBarcodes flag, and a bare null resolves here because a
     * boolean cannot be null.
     */
    public void setPrintBarcodes(List<String> printBarcodes) {
        this.printBarcodes = printBarcodes;
    }

    public boolean isIBS() {
        return isIBS;
    }

    public void setIBS(boolean IBS) {
        isIBS = IBS;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    public String getEnglishDeliveryContact() {
        return englishDeliveryContact;
    }

    public void setEnglishDeliveryContact(String englishDeliveryContact) {
        this.englishDeliveryContact = englishDeliveryContact;
    }

    public String getEnglishDeliveryAddr() {
        return englishDeliveryAddr;
    }

    public void setEnglishDeliveryAddr(String englishDeliveryAddr) {
        this.englishDeliveryAddr = englishDeliveryAddr;
    }

    public String getEnglishDeliveryCompany() {
        return englishDeliveryCompany;
    }

    public void setEnglishDeliveryCompany(String englishDeliveryCompany) {
        this.englishDeliveryCompany = englishDeliveryCompany;
    }

    public String getExternalSysOrderNo() {
        return externalSysOrderNo;
    }

    public void setExternalSysOrderNo(String externalSysOrderNo) {
        this.externalSysOrderNo = externalSysOrderNo;
    }

    public boolean isInterWaybill() {
        return isInterWaybill;
    }

    public void setInterWaybill(boolean interWaybill) {
        isInterWaybill = interWaybill;
    }

    /**
     * Read by isToVN; when this is false, isToVN is false whatever destCountry holds.
     */
    public boolean isMainlandToIntel() {
        return isMainlandToIntel;
    }

    public void setMainlandToIntel(boolean mainlandToIntel) {
        isMainlandToIntel = mainlandToIntel;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public void setReceiverCityCode(String receiverCityCode) {
        this.receiverCityCode = receiverCityCode;
    }

    public PrintInterEleBean getPrintInterEleBean() {
        return printInterEleBean;
    }

    public void setPrintInterEleBean(PrintInterEleBean printInterEleBean) {
        this.printInterEleBean = printInterEleBean;
    }

    /*** 订单类型 */
    private int orderType;

    /**
     * Defaults to 0 until setOrderType runs. Nothing in this class gives meaning to the values.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public String getDeliveryContact() {
        return deliveryContact;
    }

    public void setDeliveryContact(String deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    public boolean isPrintBarcodes() {
        return isPrintBarcodes;
    }

    /**
     * Sets only the isPrintBarcodes flag. The List overload above sets the barcode strings, and
     * the two are not linked, so a list can be present while the flag is false.
     */
    public void setPrintBarcodes(boolean printBarcodes) {
        isPrintBarcodes = printBarcodes;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getConsigneeContact() {
        return consigneeContact;
    }

    public void setConsigneeContact(String consigneeContact) {
        this.consigneeContact = consigneeContact;
    }

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public String getConsigneeCompany() {
        return consigneeCompany;
    }

    public void setConsigneeCompany(String consigneeCompany) {
        this.consigneeCompany = consigneeCompany;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
    }

    public BigDecimal getPkgWeight() {
        return pkgWeight;
    }

    public void setPkgWeight(BigDecimal pkgWeight) {
        this.pkgWeight = pkgWeight;
    }

    public BigDecimal getPkgFreight() {
        return pkgFreight;
    }

    public void setPkgFreight(BigDecimal pkgFreight) {
        this.pkgFreight = pkgFreight;
    }

    public double getDestPkgFreight() {
        return destPkgFreight;
    }

    public void setDestPkgFreight(double destPkgFreight) {
        this.destPkgFreight = destPkgFreight;
    }

    /**
     * Both service-type scans above read the list through this getter rather than the field, so
     * they see the same reference a caller gets here.
     */
    public List<PrintAddServiceVoReq> getAddServiceDetail() {
        return addServiceDetail;
    }

    public void setAddServiceDetail(List<PrintAddServiceVoReq> addServiceDetail) {
        this.addServiceDetail = addServiceDetail;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustomerDep() {
        return customerDep;
    }

    public void setCustomerDep(String customerDep) {
        this.customerDep = customerDep;
    }

    public String getOrderCityCode() {
        return orderCityCode;
    }

    public void setOrderCityCode(String orderCityCode) {
        this.orderCityCode = orderCityCode;
    }

    public String getDeliveryCityCode() {
        return deliveryCityCode;
    }

    public void setDeliveryCityCode(String deliveryCityCode) {
        this.deliveryCityCode = deliveryCityCode;
    }

    public String getDestCityCode() {
        return destCityCode;
    }

    public void setDestCityCode(String destCityCode) {
        this.destCityCode = destCityCode;
    }

    public BigDecimal getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(BigDecimal couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public List<String> getSubWaybillNos() {
        return subWaybillNos;
    }

    public void setSubWaybillNos(List<String> subWaybillNos) {
        this.subWaybillNos = subWaybillNos;
    }

    public List<String> getAllSubWaybillNos() {
        return allSubWaybillNos;
    }

    public void setAllSubWaybillNos(List<String> allSubWaybillNos) {
        this.allSubWaybillNos = allSubWaybillNos;
    }

    /**
     * Returns true unless setPrintMomNumber(false) has been called, because the field starts true.
     */
    public boolean isPrintMomNumber() {
        return isPrintMomNumber;
    }

    public void setPrintMomNumber(boolean printMomNumber) {
        isPrintMomNumber = printMomNumber;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * The raw int that isGProjectOrder compares with TYPE_SECRET_G.
     */
    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public String getDestDeptCode() {
        return destDeptCode;
    }

    public void setDestDeptCode(String destDeptCode) {
        this.destDeptCode = destDeptCode;
    }

    public String getDestTeamId() {
        return destTeamId;
    }

    public void setDestTeamId(String destTeamId) {
        this.destTeamId = destTeamId;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSignedBackWaybillNo() {
        return signedBackWaybillNo;
    }

    public void setSignedBackWaybillNo(String signedBackWaybillNo) {
        this.signedBackWaybillNo = signedBackWaybillNo;
    }

    public PrintGisResult getGisResult() {
        return gisResult;
    }

    public void setGisResult(PrintGisResult gisResult) {
        this.gisResult = gisResult;
    }

    /**
     * GIS结果是否为空
     */
    public boolean isEmptyGisResult() {
        // A missing GIS result counts as empty, so callers need no null check of their own.
        // Otherwise the answer comes from PrintGisResult.isEmpty.
        if (gisResult != null) {
            return gisResult.isEmpty();
        }
        return true;
    }

    /**
     * False unless setModifyConsigneeAddr(true) has been called; the explicit initialiser matches
     * the Java default.
     */
    public boolean isModifyConsigneeAddr() {
        return isModifyConsigneeAddr;
    }

    public void setModifyConsigneeAddr(boolean modifyConsigneeAddr) {
        isModifyConsigneeAddr = modifyConsigneeAddr;
    }

    public boolean isSelfSendFlg() {
        return selfSendFlg;
    }

    public void setSelfSendFlg(boolean selfSendFlg) {
        this.selfSendFlg = selfSendFlg;
    }

    public boolean isElecSignFlag() {
        return elecSignFlag;
    }

    public void setElecSignFlag(boolean elecSignFlag) {
        this.elecSignFlag = elecSignFlag;
    }

    public boolean isClientStub() {
        return isClientStub;
    }

    public void setClientStub(boolean clientStub) {
        isClientStub = clientStub;
    }

    /**
     * Returns the raw long that was set, or 0 if it was never set. No conversion happens here.
     */
    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponsNo() {
        return couponsNo;
    }

    public void setCouponsNo(String couponsNo) {
        this.couponsNo = couponsNo;
    }

    public String getCouponsVerifyCode() {
        return couponsVerifyCode;
    }

    public void setCouponsVerifyCode(String couponsVerifyCode) {
        this.couponsVerifyCode = couponsVerifyCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getCvsCode() {
        return cvsCode;
    }

    public void setCvsCode(String cvsCode) {
        this.cvsCode = cvsCode;
    }

    public boolean isSwitchEWaybill() {
        return switchEWaybill;
    }

    public void setSwitchEWaybill(boolean switchEWaybill) {
        this.switchEWaybill = switchEWaybill;
    }

    public String getAddresseePostCode() {
        return addresseePostCode;
    }

    public void setAddresseePostCode(String addresseePostCode) {
        this.addresseePostCode = addresseePostCode;
    }

    public String getOutside() {
        return outside;
    }

    public void setOutside(String outside) {
        this.outside = outside;
    }

    public String getCargoList() {
        return cargoList;
    }

    public void setCargoList(String cargoList) {
        this.cargoList = cargoList;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getDestTransCode() {
        return destTransCode;
    }

    public void setDestTransCode(String destTransCode) {
        this.destTransCode = destTransCode;
    }

    public String getPrintSeries() {
        return printSeries;
    }

    public void setPrintSeries(String printSeries) {
        this.printSeries = printSeries;
    }

    public BigDecimal getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(BigDecimal insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    /**
     * The COD amount is a String, unlike the BigDecimal insurance amount above, so no number
     * format is enforced in this class.
     */
    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    public String getCodNo() {
        return codNo;
    }

    public void setCodNo(String codNo) {
        this.codNo = codNo;
    }

    /**
     * Also read through isPickupType17, so changing this value switches the result of
     * isHideAddressOrder.
     */
    public String getPickupType() {
        return pickupType;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    public int getPrintTemplateType() {
        return printTemplateType;
    }

    public void setPrintTemplateType(int printTemplateType) {
        this.printTemplateType = printTemplateType;
    }

    public String getCityPieceTaskId() {
        return cityPieceTaskId;
    }

    public void setCityPieceTaskId(String cityPieceTaskId) {
        this.cityPieceTaskId = cityPieceTaskId;
    }

    public String getPrintTimes() {
        return printTimes;
    }

    public void setPrintTimes(String printTimes) {
        this.printTimes = printTimes;
    }

    public BigDecimal getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(BigDecimal realWeight) {
        this.realWeight = realWeight;
    }

    public boolean isSelfPickFlag() {
        return selfPickFlag;
    }

    public void setSelfPickFlag(boolean selfPickFlag) {
        this.selfPickFlag = selfPickFlag;
    }

    public boolean isWhetherToNewTemplate() {
        return WhetherToNewTemplate;
    }

    public void setWhetherToNewTemplate(boolean whetherToNewTemplate) {
        WhetherToNewTemplate = whetherToNewTemplate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this bean
     * and by any clone sharing it.
     */
    public List<Integer> getTemplateList() {
        return TemplateList;
    }

    public void setTemplateList(List<Integer> templateList) {
        TemplateList = templateList;
    }

    public double getDestTotalFee() {
        return destTotalFee;
    }

    public void setDestTotalFee(double destTotalFee) {
        this.destTotalFee = destTotalFee;
    }

    /**
     * Turns the stored currency code into display text. A value equal to "CNY" in any letter case
     * is replaced by the print_yuan string resource; anything else, including null, is returned
     * unchanged. Example: "USD" comes back as "USD", while "cny" becomes the resource text.
     */
    public String getCurrencyName() {
        // The literal-first comparison means a null currencyName skips the resource lookup and
        // returns null.
        if ("CNY".equalsIgnoreCase(currencyName)){
            // This branch calls TemplateFactory.getContext(), so it can only succeed once
            // TemplateFactory can hand out a context.
            return TemplateFactory.getContext().getString(R.string.print_yuan);
        }
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getDestCurrencyName() {
        return destCurrencyName;
    }

    public void setDestCurrencyName(String destCurrencyName) {
        this.destCurrencyName = destCurrencyName;
    }

    public String getDestCurrencyCode() {
        return destCurrencyCode;
    }

    public void setDestCurrencyCode(String destCurrencyCode) {
        this.destCurrencyCode = destCurrencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getShippingMark() {
        return shippingMark;
    }

    public void setShippingMark(String shippingMark) {
        this.shippingMark = shippingMark;
    }

    public boolean isPrintNewTemplate() {
        return isPrintNewTemplate;
    }

    public void setPrintNewTemplate(boolean printNewTemplate) {
        isPrintNewTemplate = printNewTemplate;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getPrinterMacAddr() {
        return printerMacAddr;
    }

    public void setPrinterMacAddr(String printerMacAddr) {
        this.printerMacAddr = printerMacAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCargoPkgContent() {
        return cargoPkgContent;
    }

    public void setCargoPkgContent(String cargoPkgContent) {
        this.cargoPkgContent = cargoPkgContent;
    }

    public String getmCurrentUserDeptCode() {
        return mCurrentUserDeptCode;
    }

    public void setmCurrentUserDeptCode(String mCurrentUserDeptCode) {
        this.mCurrentUserDeptCode = mCurrentUserDeptCode;
    }

    public boolean isFirePropagandaFlag() {
        return firePropagandaFlag;
    }

    public void setFirePropagandaFlag(boolean firePropagandaFlag) {
        this.firePropagandaFlag = firePropagandaFlag;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getPrintQRDomain() {
        return printQRDomain;
    }

    public void setPrintQRDomain(String printQRDomain) {
        this.printQRDomain = printQRDomain;
    }

    /**
     * The dimensions are one String, not three numbers. Nothing here splits or parses it, so its
     * format is whatever the caller stored.
     */
    public String getLengthWidthAndHeight() {
        return LengthWidthAndHeight;
    }

    public void setLengthWidthAndHeight(String lengthWidthAndHeight) {
        LengthWidthAndHeight = lengthWidthAndHeight;
    }

    public List<Integer> getTemplateListOld() {
        return TemplateListOld;
    }

    public void setTemplateListOld(List<Integer> templateListOld) {
        TemplateListOld = templateListOld;
    }

    public boolean isInspection() {
        return isInspection;
    }

    public void setInspection(boolean inspection) {
        isInspection = inspection;
    }

    public String getEnProductName() {
        return enProductName;
    }

    public void setEnProductName(String enProductName) {
        this.enProductName = enProductName;
    }

    public List<PrintWlRel> getWlRel() {
        return wlRel;
    }

    public void setWlRel(List<PrintWlRel> wlRel) {
        this.wlRel = wlRel;
    }

    public String getStubHideStandard() {
        return stubHideStandard;
    }

    public void setStubHideStandard(String stubHideStandard) {
        this.stubHideStandard = stubHideStandard;
    }

    public boolean isCityTypeTemplate() {
        return isCityTypeTemplate;
    }

    public void setCityTypeTemplate(boolean cityTypeTemplate) {
        isCityTypeTemplate = cityTypeTemplate;
    }

    public int getToCityType() {
        return toCityType;
    }

    public void setToCityType(int toCityType) {
        this.toCityType = toCityType;
    }

    /**
     * Read by isToTw; when this is false, isToTw is false whatever destCityCode holds.
     */
    public boolean isHmt() {
        return isHmt;
    }

    public void setHmt(boolean hmt) {
        isHmt = hmt;
    }

    public String getDeclareCurrency() {
        return declareCurrency;
    }

    public void setDeclareCurrency(String declareCurrency) {
        this.declareCurrency = declareCurrency;
    }

    public double getHmtDeclareValue() {
        return hmtDeclareValue;
    }

    public void setHmtDeclareValue(double hmtDeclareValue) {
        this.hmtDeclareValue = hmtDeclareValue;
    }

    public List<PrintHmtCargoInfo> getHmtCargoList() {
        return hmtCargoList;
    }

    public void setHmtCargoList(List<PrintHmtCargoInfo> hmtCargoList) {
        this.hmtCargoList = hmtCargoList;
    }

    public int getTaxPaymethod() {
        return taxPaymethod;
    }

    public void setTaxPaymethod(int taxPaymethod) {
        this.taxPaymethod = taxPaymethod;
    }

    public String getTaxSettlementCode() {
        return taxSettlementCode;
    }

    public void setTaxSettlementCode(String taxSettlementCode) {
        this.taxSettlementCode = taxSettlementCode;
    }

    public boolean isPrintMoWaybillInfo() {
        return printMoWaybillInfo;
    }

    public void setPrintMoWaybillInfo(boolean printMoWaybillInfo) {
        this.printMoWaybillInfo = printMoWaybillInfo;
    }

    public boolean isPrintChildWaybillInfo() {
        return printChildWaybillInfo;
    }

    public void setPrintChildWaybillInfo(boolean printChildWaybillInfo) {
        this.printChildWaybillInfo = printChildWaybillInfo;
    }

    public List<String> getPrintChildWaybillNoList() {
        return printChildWaybillNoList;
    }

    public void setPrintChildWaybillNoList(List<String> printChildWaybillNoList) {
        this.printChildWaybillNoList = printChildWaybillNoList;
    }

    public boolean isStoreGoods() {
        return isStoreGoods;
    }

    public void setStoreGoods(boolean storeGoods) {
        isStoreGoods = storeGoods;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public boolean isShouldPrintEntrust() {
        return shouldPrintEntrust;
    }

    public void setShouldPrintEntrust(boolean shouldPrintEntrust) {
        this.shouldPrintEntrust = shouldPrintEntrust;
    }

    public String getSimpleDeliveryAddr() {
        return simpleDeliveryAddr;
    }

    public void setSimpleDeliveryAddr(String simpleDeliveryAddr) {
        this.simpleDeliveryAddr = simpleDeliveryAddr;
    }

    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getDeliveryCounty() {
        return deliveryCounty;
    }

    public void setDeliveryCounty(String deliveryCounty) {
        this.deliveryCounty = deliveryCounty;
    }

    public String getSimpleConsigneeAddr() {
        return simpleConsigneeAddr;
    }

    public void setSimpleConsigneeAddr(String simpleConsigneeAddr) {
        this.simpleConsigneeAddr = simpleConsigneeAddr;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeCounty() {
        return consigneeCounty;
    }

    public void setConsigneeCounty(String consigneeCounty) {
        this.consigneeCounty = consigneeCounty;
    }

    public boolean isLottery() {
        return isLottery;
    }

    /**
     * Sets the isLottery flag. The overload taking a LotteryBean sets the details object, and a
     * null argument resolves to that overload, because a boolean cannot be null.
     */
    public void setLottery(boolean lottery) {
        isLottery = lottery;
    }

    public LotteryBean getLottery() {
        return lottery;
    }

    /**
     * Replaces the stored LotteryBean reference without touching the isLottery flag, so the two
     * must be kept in step by the caller.
     */
    public void setLottery(LotteryBean lottery) {
        this.lottery = lottery;
    }

    public boolean isSignBack() {
        return isSignBack;
    }

    public void setSignBack(boolean signBack) {
        isSignBack = signBack;
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    public void setUrgent(boolean urgent) {
        isUrgent = urgent;
    }

    public boolean isSpecialFreight() {
        return isSpecialFreight;
    }

    public void setSpecialFreight(boolean specialFreight) {
        isSpecialFreight = specialFreight;
    }

    public void setExtraPrintInfo(String extraPrintInfo) {
        this.extraPrintInfo = extraPrintInfo;
    }

    public String getExtraPrintInfo() {
        return extraPrintInfo;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public boolean isHeavyPrintCity() {
        return isHeavyPrintCity;
    }

    public void setHeavyPrintCity(boolean heavyPrintCity) {
        isHeavyPrintCity = heavyPrintCity;
    }

    public boolean isPrintSamsung() {
        return isPrintSamsung;
    }

    public void setPrintSamsung(boolean printSamsung) {
        isPrintSamsung = printSamsung;
    }

    public boolean isPrintIntUnite() {
        return isPrintIntUnite;
    }

    public void setPrintIntUnite(boolean printIntUnite) {
        isPrintIntUnite = printIntUnite;
    }

    public boolean isBigTicketProduct() {
        return isBigTicketProduct;
    }

    public void setBigTicketProduct(boolean bigTicketProduct) {
        isBigTicketProduct = bigTicketProduct;
    }


    public boolean isNewQrCode() {
        return isNewQrCode;
    }

    public void setNewQrCode(boolean newQrCode) {
        isNewQrCode = newQrCode;
    }

    public boolean isNextApp() {
        return isNextApp;
    }

    public void setNextApp(boolean nextApp) {
        isNextApp = nextApp;
    }

    public boolean isPrintOldOrderId() {
        return isPrintOldOrderId;
    }

    public void setPrintOldOrderId(boolean printOldOrderId) {
        isPrintOldOrderId = printOldOrderId;
    }

    public boolean isPrintEmbrace() {
        return isPrintEmbrace;
    }

    public void setPrintEmbrace(boolean printEmbrace) {
        isPrintEmbrace = printEmbrace;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public boolean isPrintCabinet() {
        return isPrintCabinet;
    }

    public void setPrintCabinet(boolean printCabinet) {
        isPrintCabinet = printCabinet;
    }

    public boolean isPrintNewProCode() {
        return isPrintNewProCode;
    }

    public void setPrintNewProCode(boolean printNewProCode) {
        isPrintNewProCode = printNewProCode;
    }

    /**
     * Returns true unless setPrintNewHeavy(false) has been called, because the field starts true.
     */
    public boolean isPrintNewHeavy() {
        return isPrintNewHeavy;
    }

    public void setPrintNewHeavy(boolean printNewHeavy) {
        isPrintNewHeavy = printNewHeavy;
    }

    @Override
    public String toString() {
        // Joins most fields into one line of name=value pairs. Strings are wrapped in single
        // quotes, so a null string shows as 'null'; numbers, booleans, lists and nested beans
        // print through their own string forms. currencyName is the raw field here, so a CNY code
        // appears as CNY rather than the getter's localized text.
        return "PrintPickupBean{" +
                "xPic='" + xPic + '\'' +
                ", isModifyConsigneeAddr=" + isModifyConsigneeAddr +
                ", taskState=" + taskState +
                ", orderId='" + orderId + '\'' +
                ", couponsNo='" + couponsNo + '\'' +
                ", couponsVerifyCode='" + couponsVerifyCode + '\'' +
                ", productType='" + productType + '\'' +
                ", zoneCode='" + zoneCode + '\'' +
                ", specialCode='" + specialCode + '\'' +
                ", cvsCode='" + cvsCode + '\'' +
                ", switchEWaybill=" + switchEWaybill +
                ", addresseePostCode='" + addresseePostCode + '\'' +
                ", outside='" + outside + '\'' +
                ", cargoList='" + cargoList + '\'' +
                ", cargoPkgContent='" + cargoPkgContent + '\'' +
                ", proName='" + proName + '\'' +
                ", orderType=" + orderType +
                ", deliveryTel='" + deliveryTel + '\'' +
                ", deliveryMobile='" + deliveryMobile + '\'' +
                ", deliveryContact='" + deliveryContact + '\'' +
                ", deliveryAddr='" + deliveryAddr + '\'' +
                ", deliveryCompany='" + deliveryCompany + '\'' +
                ", consigneeTel='" + consigneeTel + '\'' +
                ", consigneeMobile='" + consigneeMobile + '\'' +
                ", consigneeContact='" + consigneeContact + '\'' +
                ", consigneeAddr='" + consigneeAddr + '\'' +
                ", consigneeCompany='" + consigneeCompany + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", pkgNumber='" + pkgNumber + '\'' +
                ", pkgWeight=" + pkgWeight +
                ", pkgFreight=" + pkgFreight +
                ", realWeight=" + realWeight +
                ", insuranceAmount=" + insuranceAmount +
                ", addServiceDetail=" + addServiceDetail +
                ", payMethod='" + payMethod + '\'' +
                ", custId='" + custId + '\'' +
                ", customerDep='" + customerDep + '\'' +
                ", orderCityCode='" + orderCityCode + '\'' +
                ", deliveryCityCode='" + deliveryCityCode + '\'' +
                ", destCityCode='" + destCityCode + '\'' +
                ", couponsAmount=" + couponsAmount +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", subWaybillNos=" + subWaybillNos +
                ", allSubWaybillNos=" + allSubWaybillNos +
                ", isPrintMomNumber=" + isPrintMomNumber +
                ", type=" + type +
                ", totalFee=" + totalFee +
                ", secret=" + secret +
                ", codAmount='" + codAmount + '\'' +
                ", codNo='" + codNo + '\'' +
                ", destDeptCode='" + destDeptCode + '\'' +
                ", destTeamId='" + destTeamId + '\'' +
                ", hint='" + hint + '\'' +
                ", shippingMark='" + shippingMark + '\'' +
                ", signedBackWaybillNo='" + signedBackWaybillNo + '\'' +
                ", gisResult=" + gisResult +
                ", selfSendFlg=" + selfSendFlg +
                ", selfPickFlag=" + selfPickFlag +
                ", elecSignFlag=" + elecSignFlag +
                ", isClientStub=" + isClientStub +
                ", completeTime=" + completeTime +
                ", taskId='" + taskId + '\'' +
                ", taskType='" + taskType + '\'' +
                ", destTransCode='" + destTransCode + '\'' +
                ", printSeries='" + printSeries + '\'' +
                ", printTemplateType=" + printTemplateType +
                ", isPrintNewTemplate=" + isPrintNewTemplate +
                ", wlRel=" + wlRel +
                ", cityPieceTaskId='" + cityPieceTaskId + '\'' +
                ", printTimes='" + printTimes + '\'' +
                ", WhetherToNewTemplate=" + WhetherToNewTemplate +
                ", TemplateList=" + TemplateList +
                ", TemplateListOld=" + TemplateListOld +
                ", destPkgFreight=" + destPkgFreight +
                ", destTotalFee=" + destTotalFee +
                ", currencyName='" + currencyName + '\'' +
                ", destCurrencyName='" + destCurrencyName + '\'' +
                ", destCurrencyCode='" + destCurrencyCode + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", printerModel='" + printerModel + '\'' +
                ", printerMacAddr='" + printerMacAddr + '\'' +
                ", remark='" + remark + '\'' +
                ", isInspection=" + isInspection +
                ", mCurrentUserDeptCode='" + mCurrentUserDeptCode + '\'' +
                ", firePropagandaFlag=" + firePropagandaFlag +
                ", materialType='" + materialType + '\'' +
                ", printQRDomain='" + printQRDomain + '\'' +
                ", isInterWaybill=" + isInterWaybill +
                ", isMainlandToIntel=" + isMainlandToIntel +
                ", receiverCityCode='" + receiverCityCode + '\'' +
                ", printInterEleBean=" + printInterEleBean +
                ", enProductName='" + enProductName + '\'' +
                ", LengthWidthAndHeight='" + LengthWidthAndHeight + '\'' +
                ", stubHideStandard='" + stubHideStandard + '\'' +
                ", isCityTypeTemplate=" + isCityTypeTemplate +
                ", toCityType=" + toCityType +
                ", isHmt=" + isHmt +
                ", declareCurrency='" + declareCurrency + '\'' +
                ", hmtDeclareValue=" + hmtDeclareValue +
                ", hmtCargoList=" + hmtCargoList +
                ", isLottery=" + isLottery +
                ", lottery=" + lottery +
                ", isSignBack=" + isSignBack +
                ", taxPaymethod=" + taxPaymethod +
                ", taxSettlementCode='" + taxSettlementCode + '\'' +
                ", englishDeliveryContact='" + englishDeliveryContact + '\'' +
                ", englishDeliveryAddr='" + englishDeliveryAddr + '\'' +
                ", englishDeliveryCompany='" + englishDeliveryCompany + '\'' +
                ", destCountry='" + destCountry + '\'' +
                ", printMoWaybillInfo=" + printMoWaybillInfo +
                ", printChildWaybillInfo=" + printChildWaybillInfo +
                ", printChildWaybillNoList=" + printChildWaybillNoList +
                ", isStoreGoods=" + isStoreGoods +
                ", oldOrderId='" + oldOrderId + '\'' +
                ", shouldPrintEntrust=" + shouldPrintEntrust +
                ", pickupType='" + pickupType + '\'' +
                ", simpleDeliveryAddr='" + simpleDeliveryAddr + '\'' +
                ", deliveryProvince='" + deliveryProvince + '\'' +
                ", deliveryCity='" + deliveryCity + '\'' +
                ", deliveryCounty='" + deliveryCounty + '\'' +
                ", simpleConsigneeAddr='" + simpleConsigneeAddr + '\'' +
                ", consigneeProvince='" + consigneeProvince + '\'' +
                ", consigneeCity='" + consigneeCity + '\'' +
                ", consigneeCounty='" + consigneeCounty + '\'' +
                ", isSpecialFreight=" + isSpecialFreight +
                ", extraPrintInfo='" + extraPrintInfo + '\'' +
                ", volume='" + volume + '\'' +
                ", isHeavyPrintCity=" + isHeavyPrintCity +
                ", isBigTicketProduct=" + isBigTicketProduct +
                ", isIBS=" + isIBS +
                ", isPrintSamsung=" + isPrintSamsung +
                ", isPrintIntUnite=" + isPrintIntUnite +
                ", isPrintBarcodes=" + isPrintBarcodes +
                ", isNextApp=" + isNextApp +
                ", isNewQrCode=" + isNewQrCode +
                ", isUrgent=" + isUrgent +
                ", isPrintOldOrderId=" + isPrintOldOrderId +
                ", isPrintEmbrace=" + isPrintEmbrace +
                '}';
    }

    /**
     * Copies fields shallowly through Object.clone. Primitive fields are copied, and every string,
     * list and nested bean (gisResult, lottery, printInterEleBean and others) stays shared with
     * the original. So changing a list's contents through the copy changes it in the source too,
     * while replacing a list with a setter on the copy leaves the source alone.
     */
    @Override
    public PrintPickupBean clone() {
        // Stays null if super.clone throws, which leads to the null return below.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // The failure is only logged. The method then returns null instead of rethrowing, so a
            // caller has to handle a null copy.
            PrinterTempalteLogUtils.e(e);
        }
        // The instanceof test is also false for a null o, so one branch covers the failed case.
        if (o instanceof PrintPickupBean) {
            return (PrintPickupBean) o;
        } else {
            // Reached only when cloning failed and o was left null.
            return null;
        }
    }

    /**
     * The package code and the packageType below are plain strings, with no lookup or check in
     * this class.
     */
    private String packageCode;

    private String packageType;

    /** 打印包裹信息 */
    private boolean isPrintPkg;

    /** 只打印包裹 */
    private boolean isPrintPkgOnly;

    public boolean isPrintPkg() {
        return isPrintPkg;
    }

    public void setPrintPkg(boolean printPkg) {
        isPrintPkg = printPkg;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Independent of isPrintPkg: setting this to true does not set isPrintPkg, so code reading
     * both sees whatever each setter stored.
     */
    public boolean isPrintPkgOnly() {
        return isPrintPkgOnly;
    }

    public void setPrintPkgOnly(boolean printPkgOnly) {
        isPrintPkgOnly = printPkgOnly;
    }

    /**
     * Held as a String with no numeric parsing here; it is stored and returned exactly as given.
     */
    private String lightFactor;

    public String getLightFactor() {
        return lightFactor;
    }

    public void setLightFactor(String lightFactor) {
        this.lightFactor = lightFactor;
    }
}
