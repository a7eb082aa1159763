/*
 * Holds operational settings as plain bean fields, almost all stored as strings exactly as their
 * setters receive them. Most getters return the stored value unchanged. Six getters substitute a
 * fixed default when the stored value fails N.isEmpty: getServicesDbHost, getPreferProductWaybill,
 * getQcode, getgProjectCustomerBillCode, getHeavyCargoWaybillNo and getUploadPostInfoTime.
 * getRequestPollInterval and getIncrePollInterval instead raise a too-small numeric value to a
 * floor. Defaults and floors are applied only on read, so fields keep whatever was set, and
 * setting a value that N.isEmpty accepts makes the default reappear.
 */
package com.elmelix.next.opsconfig.past.bean;

import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * Has only the implicit no-argument constructor, so every String field starts as null and the int
 * and long fields start as 0 until their setters run.
 */
public class ValueConfigBean {
    /**
     * latestInDepotsDateTime is not initialized from this value, so that field still reads 0 until
     * setLatestInDepotsDateTime is called.
     */
    public static final int     DEFAULT_LATEST_INDEPOTS_DATETIME = 60;
    /** 请求轮询时间. */
    private static final long   REQUESTPOLLINTERVAL       = 300000;
    /** 增量轮询时间. */
    private static final long   INCREAPOLLINTERVAL        = 120000;
    /**
     * @模块 新增string列表
     */
    private String              qcode;
    /**
     * @模块 单单动态客户
     */
    private String              bigCustomerOrder;
    /**
     * @模块 荷兰路由转新地址
     */
    private String              forwardNewAddress;
    private String              disablePwdSendUnchecked;
    /**
     * @模块 优化启动闪屏
     */
    private String              mobileVersion;
    /**
     * Stored as text rather than a boolean and starts null; this class does not interpret it, so
     * whatever the reader compares against decides its meaning.
     */
    private String              enableUpStairPayProduct;
    private String              enableOverSizePayProduct;
    /** 电配. */
    private String              dianPeiCode;
    /** 春节费(时间) */
    private String              springFestivalFeeTime;
    /** 春节费(运单) */
    private String              springFestivalFeeWaybill;
    /** 优惠券截单时间 */
    private String              sfCouponLimitTime;
    /** 是否开启Crash Handle */
    @Deprecated
    private String              isTurnOnCrashHandle;
    private String              barCodeNew;
    private String              serviceHostNew;
    /** 需要获取照片的客户id的集合 */
    private String              custIdNeedTakePhoto;
    /** 本地保存记录的时间 */
    private String              recordRetentionTime;
    /** 月峰配置的有效期 */
    private String              monthCacheTime;
    /**
     * 荷兰路由码配置列表
     */
    private String              europeDestCodes;
    /** dds二维码过期时间 */
    private String              ddsQrValidTime;
    /** 二维码扫描正抽,控制清单生成时间分钟级别 */
    private String              ddsLimitMinsTime;
    /** 已生成dds成功的缓存时间，单位天,列表适配 */
    private String              iddsCacheTime;

    /**
     * 系统维护
     */
    private int                 latestInDepotsDateTime;
    /** 转运 :  取货时间限制 */
    private int                 limitTransferTime;
    /** 多大的扫到取货包裹成多单时候，判断是否拉起包裹检查拆分失败页面 */
    private String              subWaybillForWeightSize;
    /** DDS app 取号条码失效时间页面的呼叫转移的号码 */
    private String              ddsEmegencyEditPhone;
    /** 上传聊天记录的时间 */
    private String              uploadPostInfoTime;
    /**
     * ocr 路由码，收件时只抓取配置路由码的运单进行预测 (建议一个路由码)
     */
    private String              ocrRouteList;
    /**
     * 配置支持预下载数据库的手机ROM剩余内存
     */
    private long                preDownloadLimit;
    /**
     *  开箱检查路由码，逗号分隔
     */
    private String              openBoxPictureCity;
    /**
     * @模块 国际进出港不拍照扫描功能
     */
    private String              interNotPhotoWaybillNo;
    /**
     * 补录单号逗号分割
     */
    private String              childCode;
    /**
     * 上传快件信息插入服务器
     */
    private String              syncPostInfo;
    /** 动态配置等待任务返回超时时间，单位ms. */
    private String              taskTimeOut;
    /**
     * 独立封装盒测量页面使用激活码
     */
    private String              boxMeasureActivateCode;
    /**
     * 普通运单转重货运单尾号逗号分割列表
     */
    private String              heavyCargoWaybillNo;
    /**
     * 普通运单转包裹运单尾号逗号分割列表
     */
    private String              preferProductWaybill;
    /**
     * 包裹单转散货运单尾号逗号分割
     */
    private String              signBackWaybill;
    /**
     * 包裹单转重货运单尾号逗号分割
     */
    private String              circlePromotionWaybill;
    /** 云壳客户B单打印二维码二级域名 */
    private String              printQRDomain;
    /**月卡改造速运包号前缀 */
    private String              specialMonthlyCard;
    private String              barWaybillNo;
    /** 运单整箱托寄物尾号. */
    private String              fifteenElectricWaybillNo;
    /** 动态配置增量轮询时间。 */
    private String              increPollInterval;
    /** 动态配置请求轮询时间。 */
    private String              requestPollInterval;
    /** 动态配置大客户集合。 */
    private String              boxCarCustomers;
    /** 动态配置数据库下载地址。 */
    private String              servicesDbHost;
    /** 动态配置数据库版本。 */
    private String              dbVersion;
    /** 动态配置数据库下载截止日期。 */
    private String              deadline;
    /** 动态配置投递轮询时间。 */
    private String              deliveryIncrePollInterval;
    /** 动态配置快件保价时间。 */
    private String              userSafetyNotifyTime;
    /** 动态配置优先取货集合。 */
    private String              expressSort;
    /**
     * C单运单号前缀
     */
    private String              blCustId;
    /**
     * ^新增项目客户 C单号码
     */
    private String              gProjectCustomerBillCode;
    private String              productVisibleFromUp;

    /**
     * 含B网促电子运单号码
     */
    private String              bzCustId;

    /**
     * 特殊的2天1411品达
     */
    private String              specialDestCityCode;

    public String getBoxCarCustomers() {
        return boxCarCustomers;
    }

    public void setBoxCarCustomers(String boxCarCustomers) {
        this.boxCarCustomers = boxCarCustomers;
    }

    /**
     * Returns the stored host unless it fails N.isEmpty, in which case a fixed built-in address is
     * returned, so callers get a non-empty host even before any configuration has been set.
     */
    public String getServicesDbHost() {
        if (N.isEmpty(servicesDbHost)) {
            return "http://db-host.example/appdb";
        }
        return servicesDbHost;
    }

    public void setServicesDbHost(String servicesDbHost) {
        this.servicesDbHost = servicesDbHost;
    }

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getOcrRouteList() {
        return ocrRouteList;
    }

    public String getDdsEmegencyEditPhone() {
        return ddsEmegencyEditPhone;
    }

    public void setDdsEmegencyEditPhone(String ddsEmegencyEditPhone) {
        this.ddsEmegencyEditPhone = ddsEmegencyEditPhone;
    }

    public void setOcrRouteList(String ocrRouteList) {
        this.ocrRouteList = ocrRouteList;
    }

    public String getBarWaybillNo() {
        return barWaybillNo;
    }

    public void setBarWaybillNo(String barWaybillNo) {
        this.barWaybillNo = barWaybillNo;
    }

    public String getEuropeDestCodes() {
        return europeDestCodes;
    }

    public void setEuropeDestCodes(String europeDestCodes) {
        this.europeDestCodes = europeDestCodes;
    }

    /**
     * Falls back to the comma-separated default "708,426" when the stored value fails N.isEmpty; a
     * configured value replaces the whole list rather than adding to it.
     */
    public String getPreferProductWaybill() {
        if (N.isEmpty(preferProductWaybill)) {
            return "708,426";
        }
        return preferProductWaybill;
    }

    public void setPreferProductWaybill(String preferProductWaybill) {
        this.preferProductWaybill = preferProductWaybill;
    }

    /**
     * Applies a lower bound rather than a default, and only a value that passes isNotEmpty and
     * parses below REQUESTPOLLINTERVAL is replaced. For example, "60000" parses to 60000, which is
     * under 300000, so "300000" comes back. "600000", or exactly "300000", is returned unchanged.
     * A value failing isNotEmpty is returned as is, with no fallback.
     */
    public String getRequestPollInterval() {
        // The isNotEmpty test runs first and the && short-circuits, so parseLong is reached only
        // for values that pass it.
        if (StringUtils.isNotEmpty(requestPollInterval) && (REQUESTPOLLINTERVAL > NumberParseUtils.parseLong(requestPollInterval))) {
            return String.valueOf(REQUESTPOLLINTERVAL);
        }
        return requestPollInterval;
    }

    public void setRequestPollInterval(String requestPollInterval) {
        this.requestPollInterval = requestPollInterval;
    }

    /**
     * Same floor logic as getRequestPollInterval but against INCREAPOLLINTERVAL: "90000" comes
     * back as "120000", while "180000" passes through unchanged.
     */
    public String getIncrePollInterval() {
        if (StringUtils.isNotEmpty(increPollInterval) && (INCREAPOLLINTERVAL > NumberParseUtils.parseLong(increPollInterval))) {
            return String.valueOf(INCREAPOLLINTERVAL);
        }
        return increPollInterval;
    }

    public void setIncrePollInterval(String increPollInterval) {
        this.increPollInterval = increPollInterval;
    }

    public String getBigCustomerOrder() {
        return bigCustomerOrder;
    }

    public void setBigCustomerOrder(String bigCustomerOrder) {
        this.bigCustomerOrder = bigCustomerOrder;
    }

    /**
     * Declared among the methods rather than with the other fields; like them it starts null and
     * is reached only through this getter and setter.
     */
    private String ddsLargestReceipt;

    public String getDdsLargestReceipt() {
        return ddsLargestReceipt;
    }

    public void setDdsLargestReceipt(String ddsLargestReceipt) {
        this.ddsLargestReceipt = ddsLargestReceipt;
    }

    public String getDdsLimitMinsTime() {
        return ddsLimitMinsTime;
    }

    public void setDdsLimitMinsTime(String ddsLimitMinsTime) {
        this.ddsLimitMinsTime = ddsLimitMinsTime;
    }

    public String getDdsQrValidTime() {
        return ddsQrValidTime;
    }

    public void setDdsQrValidTime(String ddsQrValidTime) {
        this.ddsQrValidTime = ddsQrValidTime;
    }

    /**
     * Default is the six-entry comma-separated string "086,367,614,687,824,964". Because it is
     * text, the leading zero of the first entry is kept for callers that split and compare
     * entries.
     */
    public String getQcode() {
        if (N.isEmpty(qcode)) {
            return "086,367,614,687,824,964";
        }
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public String getSignBackWaybill() {
        return signBackWaybill;
    }

    public void setSignBackWaybill(String signBackWaybill) {
        this.signBackWaybill = signBackWaybill;
    }

    public String getOpenBoxPictureCity() {
        return openBoxPictureCity;
    }

    public void setOpenBoxPictureCity(String openBoxPictureCity) {
        this.openBoxPictureCity = openBoxPictureCity;
    }

    public String getInterNotPhotoWaybillNo() {
        return interNotPhotoWaybillNo;
    }

    public void setInterNotPhotoWaybillNo(String interNotPhotoWaybillNo) {
        this.interNotPhotoWaybillNo = interNotPhotoWaybillNo;
    }

    /**
     * Returns the default "100012154" when the stored value fails N.isEmpty. The accessor keeps
     * the field's leading lowercase g in its name, matching setgProjectCustomerBillCode.
     */
    public String getgProjectCustomerBillCode() {
        if (N.isEmpty(gProjectCustomerBillCode)) {
            return "100012154";
        }
        return gProjectCustomerBillCode;
    }

    public void setgProjectCustomerBillCode(String gProjectCustomerBillCode) {
        this.gProjectCustomerBillCode = gProjectCustomerBillCode;
    }

    public String getExpressSort() {
        return expressSort;
    }

    public void setExpressSort(String expressSort) {
        this.expressSort = expressSort;
    }

    public String getForwardNewAddress() {
        return forwardNewAddress;
    }

    public void setForwardNewAddress(String forwardNewAddress) {
        this.forwardNewAddress = forwardNewAddress;
    }

    public String getFirePropagandaFlag() {
        return firePropagandaFlag;
    }

    public void setFirePropagandaFlag(String firePropagandaFlag) {
        this.firePropagandaFlag = firePropagandaFlag;
    }

    /**
     * Declared after its accessors; field order does not matter for instance methods, so they
     * compile and see it as null until set.
     */
    private String firePropagandaFlag;

    public String getPrintQRDomain() {
        return printQRDomain;
    }

    public void setPrintQRDomain(String printQRDomain) {
        this.printQRDomain = printQRDomain;
    }

    /**
     * The field comment gives milliseconds, but the value is kept and returned as text with no
     * parsing or lower bound, unlike the two poll intervals. The caller must convert it and handle
     * empty input.
     */
    public String getTaskTimeOut() {
        return taskTimeOut;
    }

    public void setTaskTimeOut(String taskTimeOut) {
        this.taskTimeOut = taskTimeOut;
    }

    public String getSyncPostInfo() {
        return syncPostInfo;
    }

    public void setSyncPostInfo(String syncPostInfo) {
        this.syncPostInfo = syncPostInfo;
    }

    /**
     * Reads 0 until setPreDownloadLimit runs, since the long field has no other initializer here.
     */
    public long getPreDownloadLimit() {
        return preDownloadLimit;
    }

    public void setPreDownloadLimit(long preDownloadLimit) {
        this.preDownloadLimit = preDownloadLimit;
    }

    public String getBoxMeasureActivateCode() {
        return boxMeasureActivateCode;
    }

    public void setBoxMeasureActivateCode(String boxMeasureActivateCode) {
        this.boxMeasureActivateCode = boxMeasureActivateCode;
    }

    /**
     * The single default "7850" is used when the stored value fails N.isEmpty; a configured value
     * is returned as given, including any comma-separated list.
     */
    public String getHeavyCargoWaybillNo() {
        if (N.isEmpty(heavyCargoWaybillNo)) {
            return "7850";
        }
        return heavyCargoWaybillNo;
    }

    public void setHeavyCargoWaybillNo(String heavyCargoWaybillNo) {
        this.heavyCargoWaybillNo = heavyCargoWaybillNo;
    }

    public String getCirclePromotionWaybill() {
        return circlePromotionWaybill;
    }

    public void setCirclePromotionWaybill(String circlePromotionWaybill) {
        this.circlePromotionWaybill = circlePromotionWaybill;
    }

    public String getMonthCacheTime() {
        return monthCacheTime;
    }

    public void setMonthCacheTime(String monthCacheTime) {
        this.monthCacheTime = monthCacheTime;
    }

    /**
     * Returns 0, not DEFAULT_LATEST_INDEPOTS_DATETIME, if the setter has not been called.
     */
    public int getLatestInDepotsDateTime() {
        return latestInDepotsDateTime;
    }

    public void setLatestInDepotsDateTime(int latestInDepotsDateTime) {
        this.latestInDepotsDateTime = latestInDepotsDateTime;
    }

    /**
     * Like the other int field, this reads 0 before setLimitTransferTime is called, and no range
     * check is applied to negative input.
     */
    public int getLimitTransferTime() {
        return limitTransferTime;
    }

    public void setLimitTransferTime(int limitTransferTime) {
        this.limitTransferTime = limitTransferTime;
    }

    public String getUserSafetyNotifyTime() {
        return userSafetyNotifyTime;
    }

    public void setUserSafetyNotifyTime(String userSafetyNotifyTime) {
        this.userSafetyNotifyTime = userSafetyNotifyTime;
    }

    public String getSpecialMonthlyCard() {
        return specialMonthlyCard;
    }

    public void setSpecialMonthlyCard(String specialMonthlyCard) {
        this.specialMonthlyCard = specialMonthlyCard;
    }

    /**
     * Returned exactly as set; unlike increPollInterval, no floor is applied here, so a small
     * value reaches the caller unchanged.
     */
    public String getDeliveryIncrePollInterval() {
        return deliveryIncrePollInterval;
    }

    public void setDeliveryIncrePollInterval(String deliveryIncrePollInterval) {
        this.deliveryIncrePollInterval = deliveryIncrePollInterval;
    }

    public String getServiceHostNew() {
        return serviceHostNew;
    }

    public void setServiceHostNew(String serviceHostNew) {
        this.serviceHostNew = serviceHostNew;
    }

    public String getRecordRetentionTime() {
        return recordRetentionTime;
    }

    public void setRecordRetentionTime(String recordRetentionTime) {
        this.recordRetentionTime = recordRetentionTime;
    }

    public String getBarCodeNew() {
        return barCodeNew;
    }

    public void setBarCodeNew(String barCodeNew) {
        this.barCodeNew = barCodeNew;
    }

    public String getBzCustId() {
        return bzCustId;
    }

    public void setBzCustId(String bzCustId) {
        this.bzCustId = bzCustId;
    }

    public String getSpecialDestCityCode() {
        return specialDestCityCode;
    }

    public void setSpecialDestCityCode(String specialDestCityCode) {
        this.specialDestCityCode = specialDestCityCode;
    }

    public String getSubWaybillForWeightSize() {
        return subWaybillForWeightSize;
    }

    public void setSubWaybillForWeightSize(String subWaybillForWeightSize) {
        this.subWaybillForWeightSize = subWaybillForWeightSize;
    }

    /**
     * Falls back to the window string "00:00-04:00" when the stored value fails N.isEmpty. The
     * text is not validated, so a malformed range set through the setter is returned as is.
     */
    public String getUploadPostInfoTime() {
        if (N.isEmpty(uploadPostInfoTime)) {
            return "00:00-04:00";
        }
        return uploadPostInfoTime;
    }

    public void setUploadPostInfoTime(String uploadPostInfoTime) {
        this.uploadPostInfoTime = uploadPostInfoTime;
    }

    public String getEnableUpStairPayProduct() {
        return enableUpStairPayProduct;
    }

    public void setEnableUpStairPayProduct(String enableUpStairPayProduct) {
        this.enableUpStairPayProduct = enableUpStairPayProduct;
    }

    public String getEnableOverSizePayProduct() {
        return enableOverSizePayProduct;
    }

    public void setEnableOverSizePayProduct(String enableOverSizePayProduct) {
        this.enableOverSizePayProduct = enableOverSizePayProduct;
    }

    public String getDianPeiCode() {
        return dianPeiCode;
    }

    public void setDianPeiCode(String dianPeiCode) {
        this.dianPeiCode = dianPeiCode;
    }

    public String getSpringFestivalFeeTime() {
        return springFestivalFeeTime;
    }

    public void setSpringFestivalFeeTime(String springFestivalFeeTime) {
        this.springFestivalFeeTime = springFestivalFeeTime;
    }

    public String getSpringFestivalFeeWaybill() {
        return springFestivalFeeWaybill;
    }

    public void setSpringFestivalFeeWaybill(String springFestivalFeeWaybill) {
        this.springFestivalFeeWaybill = springFestivalFeeWaybill;
    }

    public String getSfCouponLimitTime() {
        return sfCouponLimitTime;
    }

    public void setSfCouponLimitTime(String sfCouponLimitTime) {
        this.sfCouponLimitTime = sfCouponLimitTime;
    }

    public String getSamsungSendRepairs() {
        return samsungSendRepairs;
    }

    public void setSamsungSendRepairs(String samsungSendRepairs) {
        this.samsungSendRepairs = samsungSendRepairs;
    }

    public String getIsTurnOnCrashHandle() {
        return isTurnOnCrashHandle;
    }

    public void setIsTurnOnCrashHandle(String isTurnOnCrashHandle) {
        this.isTurnOnCrashHandle = isTurnOnCrashHandle;
    }

    public String getDisablePwdSendUnchecked() {
        return disablePwdSendUnchecked;
    }

    public void setDisablePwdSendUnchecked(String disablePwdSendUnchecked) {
        this.disablePwdSendUnchecked = disablePwdSendUnchecked;
    }

    private String samsungSendRepairs;

    public String getFifteenElectricWaybillNo() {
        return fifteenElectricWaybillNo;
    }

    public void setFifteenElectricWaybillNo(String fifteenElectricWaybillNo) {
        this.fifteenElectricWaybillNo = fifteenElectricWaybillNo;
    }

    public String getBlCustId() {
        return blCustId;
    }

    public void setBlCustId(String blCustId) {
        this.blCustId = blCustId;
    }

    /**
     * Returned exactly as set, with no default, so a caller reading it before configuration
     * arrives gets null.
     */
    public String getProductVisibleFromUp() {
        return productVisibleFromUp;
    }

    public void setProductVisibleFromUp(String productVisibleFromUp) {
        this.productVisibleFromUp = productVisibleFromUp;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public String getCustIdNeedTakePhoto() {
        return custIdNeedTakePhoto;
    }

    public void setCustIdNeedTakePhoto(String custIdNeedTakePhoto) {
        this.custIdNeedTakePhoto = custIdNeedTakePhoto;
    }

    /**
     * The field comment gives the unit as days, but the value is a raw string with no default or
     * bound. A caller parsing it must handle null, empty or non-numeric text itself.
     */
    public String getIddsCacheTime() {
        return iddsCacheTime;
    }

    public void setIddsCacheTime(String iddsCacheTime) {
        this.iddsCacheTime = iddsCacheTime;
    }
}
