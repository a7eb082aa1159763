/*
 * Holds a flat set of int switches for the app's features. Each switch is a private field that
 * starts at Java's default of 0 and is reached only through a plain getter and setter, with no
 * checks, no derived values and no links between fields. Nothing in the class reads one switch to
 * decide another, so setters can run in any order and any number of times, and the last write
 * wins. A switch that no setter touched reads back as 0. Any int, including negatives or values
 * above 1, is stored and returned unchanged. Many fields are declared in a block near the top,
 * while their accessors appear far below; later fields sit beside their own pair.
 */
package com.elmelix.next.opsconfig.past.bean;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. A new instance
 * therefore has every switch at 0 until the setters fill it. The class has no equals, hashCode or
 * toString of its own, so two beans with identical values still compare unequal under equals.
 */
public class SwitchConfigBean {
    /**
     * 是否开启异常限时
     */
    private int exceptionLimit;


    /**
     * Has no description. Its getter and setter sit near the middle of the class rather than
     * beside it, so a search by name is the quickest way to reach them.
     */
    private int boxMeasureTestStaff;

    /**
     * 子母件输零量切母件重量
     */
    private int childParentCollect;


    /**
     * 是否使用第三方四种支付平台
     */
    private int supportPayPlatform;

    /**
     * 是否开启不拍照运单号手填一致不拍照
     */
    private int noDetailWaybillNoPhoto;

    /**
     * 是否切换到拍照获取新单号
     */
    private int hidePaperWaybillTakeNoPhoto;

    /**
     * 是否开启新的运单重量模块
     */
    private int subWaybillForWeightAreaNew;

    /**
     * Declared in the top block without a comment. The getter further down carries the Javadoc for
     * this switch, and the value it returns is this field as stored.
     */
    private int loginZone;

    /**
     * 是否开启轨迹增量版本
     */
    private int increasePushDetailArea;

    /**
     * 是否使用新的支付网关
     */
    private int enableNewPayGw;

    /**
     * 是否开启投递、到付模板
     */
    private int enableSMSTemplate;

    /**
     * 是否切换到新的易碎签字页面
     */
    private int newSignImgUpload;

    /**
     * 切换到新的验视验单上传接口
     */
    private int newEleCheckImgUpload;

    /**
     * An undocumented switch from the top block. Its accessor pair appears much later and only
     * assigns and returns the raw int.
     */
    private int dpPrinterSwitchMaterial;

    /**
     * 是否开启免拍照渠道开关
     */
    private int isHideStub;


    /**
     * Like the other top-block fields, this starts at 0, and that 0 cannot be told apart from an
     * explicit setHotlineImgCity(0).
     */
    private int hotlineImgCity;


    /**
     * 是否显示活动角标 图标
     */
    private int circlePromotion;

    /**
     * 是否显示活动角标 文本
     */
    private int circlePromotionSecond;

    /**
     * 是否开启新的凌单规则
     */
    private int newPriorityDeliveryRule;

    /**
     * 是否支持智能重量及更新
     */
    private int supportResetWeight;

    /**
     * 是否开启扫码领件获取小程序精准二维码
     */
    private int scanMePickupGetQrcodeByWxApp;

    /**
     * 是否开启新的价格模块
     */
    private int newPriceModule;

    /**
     * ips jointpoint 高线程控制之v2
     */
    private int v2JointPointUrl;

    /**
     * 是否开启打印后不允许改地址、改产品
     */
    private int unchangeableAfterPrint;

    /**
     * 是否开启新消息ui
     */
    private int newMessageUi;

    /**
     * 是否开启凌单改址
     */
    private int shouldHandle1ShouFaOrder;


    /**
     * 是否开启投递服务未开放提醒
     */
    private int deliveryWithoutDetail;

    /**
     * 开启端内网络测速弹窗
     */
    private int openNetWorkSpeedWindow;

    /**
     * 开启端上性能上传
     **/
    private int openPerformanceSdk;

    /**
     * 是否隐藏勾选IDSS选项
     */
    private int hideSkipIDSSOption;
    /**
     * 是否支持蓝牙测量重量长宽高
     */
    private int blueToothInit;
    /**
     * 高价值投诉下线
     */
    private int hightClaimComplain;
    /**
     * 是否不展示虚拟号
     */
    private int doNotUseVirtualNumber;
    /**
     * 是否开启保留异常原因
     */
    private int retentionReasons;
    /**
     * 手动延期拍照上传地址
     */
    private int uploadPostInfoEnable;

    /**
     * 手动延期拍照上传地址
     */
    public int getUploadPostInfoEnable() {
        // Returns the field directly. On a bean built with the no-argument constructor and never
        // passed to the setter, the result is 0.
        return uploadPostInfoEnable;
    }

    /**
     * Overwrites the previous value with no range check and keeps no history. Calling it with 1
     * and then with 0 leaves 0.
     */
    public void setUploadPostInfoEnable(int uploadPostInfoEnable) {
        this.uploadPostInfoEnable = uploadPostInfoEnable;
    }


    /**
     * Reads a field declared in the upper block. No transformation is applied, so what the setter
     * stored is exactly what comes back.
     */
    public int getRetentionReasons() {
        return retentionReasons;
    }

    /**
     * Accepts any int. For example, setRetentionReasons(-3) followed by getRetentionReasons()
     * yields -3, because nothing clamps the value to 0 or 1.
     */
    public void setRetentionReasons(int retentionReasons) {
        this.retentionReasons = retentionReasons;
    }


    /**
     * Returns the raw int. Nothing here turns it into a boolean, so which value counts as "on" is
     * left to callers. This flag is stored separately from the three virtual-number fields near
     * the end of the class.
     */
    public int getDoNotUseVirtualNumber() {
        return doNotUseVirtualNumber;
    }

    public void setDoNotUseVirtualNumber(int doNotUseVirtualNumber) {
        this.doNotUseVirtualNumber = doNotUseVirtualNumber;
    }

    /**
     * The accessor names repeat the field spelling exactly. Renaming the field means renaming both
     * methods together, or anything that pairs properties by name would lose the link.
     */
    public int getHightClaimComplain() {
        return hightClaimComplain;
    }

    public void setHightClaimComplain(int hightClaimComplain) {
        this.hightClaimComplain = hightClaimComplain;
    }


    /**
     * A plain read of the field. This switch is stored apart from bleCheckOpenArea and
     * bleRulerflag, and no method here keeps the three consistent.
     */
    public int getBlueToothInit() {
        return blueToothInit;
    }

    /**
     * Stores the argument as given, and no other field changes as a side effect.
     */
    public void setBlueToothInit(int blueToothInit) {
        this.blueToothInit = blueToothInit;
    }

    /**
     * 是否开开启iddssdk插件化
     */
    private int idssPlugin;


    /**
     * The field sits below earlier methods. Member order has no effect in Java, so it is still
     * initialised to 0 when the object is created.
     */
    public int getIdssPlugin() {
        return idssPlugin;
    }

    /**
     * Same plain assignment as the rest. Setting this switch does not touch openNewIdssArea or
     * hideSkipIDSSOption.
     */
    public void setIdssPlugin(int idssPlugin) {
        this.idssPlugin = idssPlugin;
    }


    /**
     * 是否开启db升级
     */
    private int dbUpgradeOnline;

    /**
     * One of several database-related switches, alongside serviceDBUpdateArea, dbUpdateWay4,
     * openSqlUpdate, dataBindingUpdateDB, dbOnline and simpleDb. This class enforces no
     * combination among them, so any mix of values can be stored.
     */
    public int getDbUpgradeOnline() {
        return dbUpgradeOnline;
    }

    public void setDbUpgradeOnline(int dbUpgradeOnline) {
        this.dbUpgradeOnline = dbUpgradeOnline;
    }


    //BSP特殊产品限制
    private int bspSpecialProductLimit;


    /**
     * The word limit in the name applies no bound here. setBspSpecialProductLimit(5) stores 5, and
     * this getter returns 5.
     */
    public int getBspSpecialProductLimit() {
        return bspSpecialProductLimit;
    }

    public void setBspSpecialProductLimit(int bspSpecialProductLimit) {
        this.bspSpecialProductLimit = bspSpecialProductLimit;
    }

    /**
     * Undocumented, and declared directly above its accessors. Its default of 0 applies until the
     * setter runs.
     */
    private int wifiEnableConnect;

    public int getWifiEnableConnect() {
        return wifiEnableConnect;
    }

    public void setWifiEnableConnect(int wifiEnableConnect) {
        this.wifiEnableConnect = wifiEnableConnect;
    }

    //是否开启新的入仓接口
    private int specialIntoWarehouseNew;

    /**
     * Stored separately from specialWarehouse and warehouseOnline, so turning one on leaves the
     * others as they were.
     */
    public int getSpecialIntoWarehouseNew() {
        return specialIntoWarehouseNew;
    }

    public void setSpecialIntoWarehouseNew(int specialIntoWarehouseNew) {
        this.specialIntoWarehouseNew = specialIntoWarehouseNew;
    }


    //是否支持顺丰速运缩略模式
    private int openSFThunder;

    //打开顺丰速运缩略模式
    public void setOpenSFThunder(int openSFThunder) {
        // This setter is declared before its getter, which has no effect on behaviour. It assigns
        // the argument unchanged.
        this.openSFThunder = openSFThunder;
    }
    //是否支持顺丰速运缩略模式
    public int getOpenSFThunder() {
        // Returns whatever the setter last stored, or 0 if it was never called.
        return openSFThunder;
    }

    /**
     * 武汉彩票开关批次号
     */
    private int welfareLottery;

    /**
     * The description mentions a batch number, but the value is an int like its neighbours. An
     * unset bean yields 0, which a caller cannot tell apart from an explicit 0.
     */
    public int getWelfareLottery() {
        return welfareLottery;
    }


    public void setWelfareLottery(int welfareLottery) {
        this.welfareLottery = welfareLottery;
    }

    /**
     * ontimesign参数 hht5用 GisTaskArea使用
     */
    private int gisTaskArea;

    /**
     * Returns the field unmodified. The getter performs no lookup or computation.
     */
    public int getGisTaskArea() {
        return gisTaskArea;
    }


    public void setGisTaskArea(int gisTaskArea) {
        this.gisTaskArea = gisTaskArea;
    }

    /**
     * ontimesign参数 其他费用处理中是否允许不填备注
     */
    private int notInputOtherFeeRemark;

    /**
     * A direct read. Like every other switch, its meaning depends entirely on how callers
     * interpret the int.
     */
    public int getNotInputOtherFeeRemark() {
        return notInputOtherFeeRemark;
    }

     /**
      * Assigns the argument without validation, just like the other setters.
      */
     public void setNotInputOtherFeeRemark(int notInputOtherFeeRemark) {
         this.notInputOtherFeeRemark = notInputOtherFeeRemark;
    }
    /**
     * 丰小鸽短信相关入口
     */
    private int fengXiaoGeMessageArea;

    /**
     * Returns the stored int. Nothing here forces a 0 or 1 range.
     */
    public int getFengXiaoGeMessageArea() {
        return fengXiaoGeMessageArea;
    }


    public void setFengXiaoGeMessageArea(int fengXiaoGeMessageArea) {
        this.fengXiaoGeMessageArea = fengXiaoGeMessageArea;
    }

    /**
     * 是否开启全民送快递入口
     */
    private int openSendBatchEntry;
    
    /**
     * A direct field read. It starts at 0 on a fresh instance.
     */
    public int getOpenSendBatchEntry() {
        return openSendBatchEntry;
    }

    public void setOpenSendBatchEntry(int openSendBatchEntry) {
        this.openSendBatchEntry = openSendBatchEntry;
    }

    /**
     * Undocumented. Its pair follows the same get and set pattern as every other switch in the
     * class.
     */
    private int openDirectCall;

    public int getOpenDirectCall() {
        return openDirectCall;
    }

    public void setOpenDirectCall(int openDirectCall) {
        this.openDirectCall = openDirectCall;
    }

    /**
     * 是否开启获取丰箱运单号
     */
    private int supportFengBox;

    /**
     * A plain read. This switch is held separately from recycleFengBox and midBigCarton, and none
     * of the three influences the others here.
     */
    public int getSupportFengBox() {
        return supportFengBox;
    }

    public void setSupportFengBox(int supportFengBox) {
        this.supportFengBox = supportFengBox;
    }
    /**
     * 是否开启投诉和反馈
     */
    private int userSuggestion;

    /**
     * Returns the raw value. The getter has no side effects, so it can be called any number of
     * times.
     */
    public int getUserSuggestion() {
        return userSuggestion;
    }

    public void setUserSuggestion(int userSuggestion) {
        this.userSuggestion = userSuggestion;
    }
    /**
     * 是否开启服务端强制升级sql
     */
    private int serviceDBUpdateArea;

    /**
     * Under JavaBeans naming, getServiceDBUpdateArea maps back to the property
     * serviceDBUpdateArea. The accessor name and the field name therefore line up.
     */
    public int getServiceDBUpdateArea() {
        return serviceDBUpdateArea;
    }

    public void setServiceDBUpdateArea(int serviceDBUpdateArea) {
        this.serviceDBUpdateArea = serviceDBUpdateArea;
    }


    /**
     * 是否开启第四种服务端强制升级sql的方式
     */
    private  int dbUpdateWay4;
    
    /**
     * The field declaration contains an extra space, which has no effect. The getter returns the
     * stored int.
     */
    public int getDbUpdateWay4() {
        return dbUpdateWay4;
    }
    
    public void setDbUpdateWay4(int dbUpdateWay4) {
        this.dbUpdateWay4 = dbUpdateWay4;
    }
    /**
     * 是否开启SQL备注配置支持
     */
    private int openSqlUpdate;
    
    /**
     * A direct read. It is stored separately from the other database-related switches listed above
     * dbUpgradeOnline.
     */
    public int getOpenSqlUpdate() {
        return openSqlUpdate;
    }
    
    public void setOpenSqlUpdate(int openSqlUpdate) {
        this.openSqlUpdate = openSqlUpdate;
    }


    /**
     * 是否开启abtest优先推商品
     */
    private int preferProductZone;


    /**
     * Returns the field unchanged. No experiment-group logic lives in this class.
     */
    public int getPreferProductZone() {
        return preferProductZone;
    }

    public void setPreferProductZone(int preferProductZone) {
        this.preferProductZone = preferProductZone;
    }


    /**
     * 是否开启开启一人多开
     */

    private int multiLauncherZone;

    /**
     * A plain read that defaults to 0.
     */
    public int getMultiLauncherZone() {
        return multiLauncherZone;
    }

    public void setMultiLauncherZone(int multiLauncherZone) {
        this.multiLauncherZone = multiLauncherZone;
    }

    /**
     * 是否展示新药品码值采集开关
     */
    private int newMedicinePhotoCodeCollect;

    /**
     * Stored separately from newMedicinePhotoUpload. Setting one has no effect on the other.
     */
    public int getNewMedicinePhotoCodeCollect() {
        return newMedicinePhotoCodeCollect;
    }

    public void setNewMedicinePhotoCodeCollect(int newMedicinePhotoCodeCollect) {
        this.newMedicinePhotoCodeCollect = newMedicinePhotoCodeCollect;
    }

    /**
     * Undocumented. It sits beside its own accessors rather than in the top block.
     */
    private int newMedicinePhotoUpload;

    public int getNewMedicinePhotoUpload() {
        return newMedicinePhotoUpload;
    }

    public void setNewMedicinePhotoUpload(int newMedicinePhotoUpload) {
        this.newMedicinePhotoUpload = newMedicinePhotoUpload;
    }
    /**
     * 批量下单主页面是否展示批量揽件
     */
    private int batchPickup;

    /**
     * A direct read. Related batch switches such as batchPickupForSFPad, batchPickupAuthoptimize
     * and packagingMaterialBatchPickup are separate fields with their own pairs.
     */
    public int getBatchPickup() {
        return batchPickup;
    }

    public void setBatchPickup(int batchPickup) {
        this.batchPickup = batchPickup;
    }


    /**
     * 是否开启新的大客户信息维护
     */
    private int bigCustomerArea;

    /**
     * Returns the stored int. bigCustomerDeliverAuthArea is a different field, and the two are not
     * linked here.
     */
    public int getBigCustomerArea() {
        return bigCustomerArea;
    }

    public void setBigCustomerArea(int bigCustomerArea) {
        this.bigCustomerArea = bigCustomerArea;
    }
    /**
     * 是否开启轨迹增量版本
     */
    public int getIncreasePushDetailArea() {
        // The field behind this getter is declared in the top block, well away from this method.
        return increasePushDetailArea;
    }

    public void setIncreasePushDetailArea(int increasePushDetailArea) {
        this.increasePushDetailArea = increasePushDetailArea;
    }

    /**
     * DDS交接的仓库-URL
     */
    private int ddsHandoverArea;

    /**
     * The description speaks of a URL, yet the field holds only an int. No address is stored in
     * this bean.
     */
    public int getDdsHandoverArea() {
        return ddsHandoverArea;
    }

    public void setDdsHandoverArea(int ddsHandoverArea) {
        this.ddsHandoverArea = ddsHandoverArea;
    }

    /**
     * DDS随车清单发送改址触发消息给揽派件
     */
    private int ddsVehicle;

    /**
     * A plain read with no side effects.
     */
    public int getDdsVehicle() {
        return ddsVehicle;
    }

    public void setDdsVehicle(int ddsVehicle) {
        this.ddsVehicle = ddsVehicle;
    }

    /**
     * 是否隐藏呼出界面
     */
    private int openOutGoingCall;

    /**
     * Returns the raw int. Callers decide whether a non-zero value hides or shows something, since
     * this class attaches no meaning to it.
     */
    public int getOpenOutGoingCall() {
        return openOutGoingCall;
    }

    public void setOpenOutGoingCall(int openOutGoingCall) {
        this.openOutGoingCall = openOutGoingCall;
    }

    /**
     * 是否显示app的揽件按钮
     */
    private int hidePickupArea;

    /**
     * The accessor only reads the field. The class defines no rule tying it to hidePickupViewArea
     * or unifyPickupEntry.
     */
    public int getHidePickupArea() {
        return hidePickupArea;
    }

    public void setHidePickupArea(int hidePickupArea) {
        this.hidePickupArea = hidePickupArea;
    }

    /**
     * 是否显示揽件管理模块
     */
    private int hidePickupViewArea;

    /**
     * A direct read, defaulting to 0.
     */
    public int getHidePickupViewArea() {
        return hidePickupViewArea;
    }

    public void setHidePickupViewArea(int hidePickupViewArea) {
        this.hidePickupViewArea = hidePickupViewArea;
    }

    /**
     * 是否开启只校验凭ID打印地区码
     */
    private int packageZoneCodes;

    /**
     * The plural name notwithstanding, this is a single int rather than a collection of codes. The
     * setter replaces it as a whole.
     */
    public int getPackageZoneCodes() {
        return packageZoneCodes;
    }

    public void setPackageZoneCodes(int packageZoneCodes) {
        this.packageZoneCodes = packageZoneCodes;
    }

    /**
     * 是否开电签力放开限制
     */
    private int electronicSignZone;

    /**
     * Returns the stored value as is.
     */
    public int getElectronicSignZone() {
        return electronicSignZone;
    }

    public void setElectronicSignZone(int electronicSignZone) {
        this.electronicSignZone = electronicSignZone;
    }

    /**
     * 是否默认不打开支付方式
     */
    private int payMethodArea;

    /**
     * A plain read. 0 on a fresh bean.
     */
    public int getPayMethodArea() {
        return payMethodArea;
    }

    public void setPayMethodArea(int payMethodArea) {
        this.payMethodArea = payMethodArea;
    }

    /**
     * 是否打开亦维沟通照片
     */
    private int openBoxPictureCity;

    /**
     * Returns the field unchanged.
     */
    public int getOpenBoxPictureCity() {
        return openBoxPictureCity;
    }

    public void setOpenBoxPictureCity(int openBoxPictureCity) {
        this.openBoxPictureCity = openBoxPictureCity;
    }


    /**
     * 坐标校验增加身份证标识地区
     **/
    private int identityCity;

    /**
     * A direct read with no computation.
     */
    public int getIdentityCity() {
        return identityCity;
    }

    public void setIdentityCity(int identityCity) {
        this.identityCity = identityCity;
    }



    /**
     * 是否开20个快件排行榜（配送工具）
     */
    private int expressSort;

    /**
     * No list or size is held here. The field is just one int like the rest.
     */
    public int getExpressSort() {
        return expressSort;
    }

    public void setExpressSort(int expressSort) {
        this.expressSort = expressSort;
    }
    /**
     * 是否支持跳转新的聚合中转地址 (0 默认打开老地址,1 打开新的中转地址)
     */
    private int forwardNewAddress;

    /**
     * This is the only field whose description assigns values, with 0 for the old address and 1
     * for the new one. An unset bean therefore returns 0, the old-address case. Other values pass
     * through unchecked: setForwardNewAddress(2) makes this return 2.
     */
    public int getForwardNewAddress() {
        return forwardNewAddress;
    }

    /**
     * Stores the argument without limiting it to the two documented values.
     */
    public void setForwardNewAddress(int forwardNewAddress) {
        this.forwardNewAddress = forwardNewAddress;
    }

    /**
     * 是否展示其他费用
     */
    private int otherFeeArea;

    /**
     * A plain read of the field.
     */
    public int getOtherFeeArea() {
        return otherFeeArea;
    }

    public void setOtherFeeArea(int otherFeeArea) {
        this.otherFeeArea = otherFeeArea;
    }



    /**
     * 登录地址化
     */
    public int getLoginZone() {
        // Reads the loginZone field declared near the top of the class. No zone data beyond this
        // int is kept.
        return loginZone;
    }

    public void setLoginZone(int loginZone) {
        this.loginZone = loginZone;
    }

    /**
     * 是否开放消息助手入口
     */
    private int messageAssistantArea;

    /**
     * Returns the raw int. 0 on a fresh instance.
     */
    public int getMessageAssistantArea() {
        return messageAssistantArea;
    }

    public void setMessageAssistantArea(int messageAssistantArea) {
        this.messageAssistantArea = messageAssistantArea;
    }

    /**
     * 是否开启任务地图
     */
    private int isTaskMapCityArea;

    /**
     * Because the getter is named getIsTaskMapCityArea, JavaBeans introspection derives the
     * property name isTaskMapCityArea. The "is" boolean-getter convention does not apply, since
     * the type is int.
     */
    public int getIsTaskMapCityArea() {
        return isTaskMapCityArea;
    }

    public void setIsTaskMapCityArea(int isTaskMapCityArea) {
        this.isTaskMapCityArea = isTaskMapCityArea;
    }

    /**
     * 是否开启消息中心模块
     */
    private int isOpenPlatformMessageCentor;

    /**
     * As with the other getIs methods, the derived property name keeps the is prefix. Here it is
     * isOpenPlatformMessageCentor.
     */
    public int getIsOpenPlatformMessageCentor() {
        return isOpenPlatformMessageCentor;
    }

    public void setIsOpenPlatformMessageCentor(int isOpenPlatformMessageCentor) {
        this.isOpenPlatformMessageCentor = isOpenPlatformMessageCentor;
    }

    /**
     * 大客户清关操作是否开启填写箱单编码
     */
    private int busyArea;

    /**
     * A direct read. The name and the description do not line up, so go by how callers use the
     * int.
     */
    public int getBusyArea() {
        return busyArea;
    }

    public void setBusyArea(int busyArea) {
        this.busyArea = busyArea;
    }

    /**
     * 是否开启丰箱中箱校验
     */
    private int midBigCarton;

    /**
     * Returns the stored int without checking it against supportFengBox.
     */
    public int getMidBigCarton() {
        return midBigCarton;
    }

    public void setMidBigCarton(int midBigCarton) {
        this.midBigCarton = midBigCarton;
    }

    /**
     * Undocumented. It follows the same private int with accessor pattern.
     */
    private int sfGatherManager;

    public int getSfGatherManager() {
        return sfGatherManager;
    }

    public void setSfGatherManager(int sfGatherManager) {
        this.sfGatherManager = sfGatherManager;
    }

    /**
     * 是否开启任务超时计数及通知
     */
    private int taskTimeOutNotify;

    /**
     * Although the description mentions counting, no counter is incremented here. The field only
     * holds whatever the setter last stored.
     */
    public int getTaskTimeOutNotify() {
        return taskTimeOutNotify;
    }

    public void setTaskTimeOutNotify(int taskTimeOutNotify) {
        this.taskTimeOutNotify = taskTimeOutNotify;
    }

    /**
     * 特殊货源派发提示
     */
    private int specialSourceTipArea;

    /**
     * A plain read.
     */
    public int getSpecialSourceTipArea() {
        return specialSourceTipArea;
    }

    public void setSpecialSourceTipArea(int specialSourceTipArea) {
        this.specialSourceTipArea = specialSourceTipArea;
    }

    /**
     * 黄码余量升级
     */
    private int newEppBox;

    /**
     * Returns the field unchanged.
     */
    public int getNewEppBox() {
        return newEppBox;
    }

    public void setNewEppBox(int newEppBox) {
        this.newEppBox = newEppBox;
    }

    /**
     * Declared directly above its getter with no blank line between them. Layout has no effect on
     * behaviour.
     */
    private int turnInArea;
    public int getTurnInArea() {
        return turnInArea;
    }

    public void setTurnInArea(int turnInArea) {
        this.turnInArea = turnInArea;
    }

    /**
     * 新版月结卡扫描码单核验开关
     */
    private int newMonthCardVerify1;

    /**
     * The trailing 1 is part of the name. newMonthVerifyCode is a different field, and neither one
     * reads the other.
     */
    public int getNewMonthCardVerify1() {
        return newMonthCardVerify1;
    }

    public void setNewMonthCardVerify1(int newMonthCardVerify1) {
        this.newMonthCardVerify1 = newMonthCardVerify1;
    }

    /**
     * 是否启用OCR新模式
     */
    private int ocrNewModel;

    /**
     * A direct read. 0 until the setter runs.
     */
    public int getOcrNewModel() {
        return ocrNewModel;
    }

    public void setOcrNewModel(int ocrNewModel) {
        this.ocrNewModel = ocrNewModel;
    }

    /**
     * 子单单号开关配置
     */
    private int fifteenChildWaybillNo;
    /**
     * Stored separately from fifteenSignBackWaybillNo, so the two can hold different values.
     */
    public int getFifteenChildWaybillNo() {
        return fifteenChildWaybillNo;
    }
    public void setFifteenChildWaybillNo(int fifteenChildWaybillNo) {
        this.fifteenChildWaybillNo = fifteenChildWaybillNo;
    }


    /**
     * 回单子单号开关
     */
    private int fifteenSignBackWaybillNo;
    /**
     * A plain read, independent of fifteenChildWaybillNo.
     */
    public int getFifteenSignBackWaybillNo() {
        return fifteenSignBackWaybillNo;
    }
    public void setFifteenSignBackWaybillNo(int fifteenSignBackWaybillNo) {
        this.fifteenSignBackWaybillNo = fifteenSignBackWaybillNo;
    }

    /**
     * 是否开启新的外部料号选择
     */
    private int externalMaterialSelect;
    /**
     * Returns the stored int.
     */
    public int getExternalMaterialSelect() {
        return externalMaterialSelect;
    }

    public void setExternalMaterialSelect(int externalMaterialSelect) {
        this.externalMaterialSelect = externalMaterialSelect;
    }

    /**
     * 跳转委托类订单原因
     */
    private int entrustedQuantityVideo;

    /**
     * A direct read with no side effects.
     */
    public int getEntrustedQuantityVideo() {
        return entrustedQuantityVideo;
    }

    public void setEntrustedQuantityVideo(int entrustedQuantityVideo) {
        this.entrustedQuantityVideo = entrustedQuantityVideo;
    }

    /**
     * Reads a field declared in the top block. It is stored separately from enableNewPayGw.
     */
    public int getSupportPayPlatform() {
        return supportPayPlatform;
    }

    public void setSupportPayPlatform(int supportPayPlatform) {
        this.supportPayPlatform = supportPayPlatform;
    }

    /**
     * The field behind this getter is the first one declared in the class. It still starts at 0
     * like all the others.
     */
    public int getExceptionLimit() {
        return exceptionLimit;
    }

    public void setExceptionLimit(int exceptionLimit) {
        this.exceptionLimit = exceptionLimit;
    }

    /**
     * Undocumented. It is held apart from specialIntoWarehouseNew and warehouseOnline.
     */
    private int specialWarehouse;

    public int getSpecialWarehouse() {
        return specialWarehouse;
    }

    public void setSpecialWarehouse(int specialWarehouse) {
        this.specialWarehouse = specialWarehouse;
    }

    /**
     * Undocumented. This bean relates it to no box field.
     */
    private int openBoxNew;

    public int getOpenBoxNew() {
        return openBoxNew;
    }

    public void setOpenBoxNew(int openBoxNew) {
        this.openBoxNew = openBoxNew;
    }

    /**
     * Uses the name as it stands. The getter and setter only read and write the int.
     */
    private int disableGetAddrFromCX;

    public int getDisableGetAddrFromCX() {
        return disableGetAddrFromCX;
    }

    public void setDisableGetAddrFromCX(int disableGetAddrFromCX) {
        this.disableGetAddrFromCX = disableGetAddrFromCX;
    }

    /**
     * No link to skipInputTel or checkMobile is made in this class.
     */
    private int disableSendTelephone;

    public int getDisableSendTelephone() {
        return disableSendTelephone;
    }

    public void setDisableSendTelephone(int disableSendTelephone) {
        this.disableSendTelephone = disableSendTelephone;
    }

    /**
     * An undocumented switch. It defaults to 0.
     */
    private int addressUnclear;

    public int getAddressUnclear() {
        return addressUnclear;
    }

    public void setAddressUnclear(int addressUnclear) {
        this.addressUnclear = addressUnclear;
    }

    /**
     * Held separately from the other payment switches.
     */
    private int paperPayNonCash;

    public int getPaperPayNonCash() {
        return paperPayNonCash;
    }

    public void setPaperPayNonCash(int paperPayNonCash) {
        this.paperPayNonCash = paperPayNonCash;
    }

    /**
     * Undocumented. Unrelated in code to sendDetailPre and syncPushAndDetail.
     */
    private int preDownloadDetail;

    public int getPreDownloadDetail() {
        return preDownloadDetail;
    }

    public void setPreDownloadDetail(int preDownloadDetail) {
        this.preDownloadDetail = preDownloadDetail;
    }

    /**
     * Reads the top-block field declared near the start. It returns the value unchanged.
     */
    public int getBoxMeasureTestStaff() {
        return boxMeasureTestStaff;
    }

    public void setBoxMeasureTestStaff(int boxMeasureTestStaff) {
        this.boxMeasureTestStaff = boxMeasureTestStaff;
    }

    /**
     * Pairs with a top-block field. No upload logic runs here.
     */
    public int getNewSignImgUpload() {
        return newSignImgUpload;
    }

    public void setNewSignImgUpload(int newSignImgUpload) {
        this.newSignImgUpload = newSignImgUpload;
    }

    /**
     * A plain read of a top-block field.
     */
    public int getNewEleCheckImgUpload() {
        return newEleCheckImgUpload;
    }

    public void setNewEleCheckImgUpload(int newEleCheckImgUpload) {
        this.newEleCheckImgUpload = newEleCheckImgUpload;
    }

    /**
     * Undocumented. Its accessors follow directly below.
     */
    private int imgUploadNearstSupport;

    public int getImgUploadNearstSupport() {
        return imgUploadNearstSupport;
    }

    public void setImgUploadNearstSupport(int imgUploadNearstSupport) {
        this.imgUploadNearstSupport = imgUploadNearstSupport;
    }

    /**
     * Returns the top-block field dpPrinterSwitchMaterial as stored.
     */
    public int getDpPrinterSwitchMaterial() {
        return dpPrinterSwitchMaterial;
    }

    public void setDpPrinterSwitchMaterial(int dpPrinterSwitchMaterial) {
        this.dpPrinterSwitchMaterial = dpPrinterSwitchMaterial;
    }

    /**
     * Under JavaBeans naming, this getter yields the property name isHideStub. That matches the
     * field name.
     */
    public int getIsHideStub() {
        return isHideStub;
    }

    public void setIsHideStub(int isHideStub) {
        this.isHideStub = isHideStub;
    }

    /**
     * A direct read of a top-block field.
     */
    public int getHotlineImgCity() {
        return hotlineImgCity;
    }

    public void setHotlineImgCity(int hotlineImgCity) {
        this.hotlineImgCity = hotlineImgCity;
    }

    /**
     * Stored separately from circlePromotionSecond, so both can be 1 at once, or either one alone.
     */
    public int getCirclePromotion() {
        return circlePromotion;
    }

    public void setCirclePromotion(int circlePromotion) {
        this.circlePromotion = circlePromotion;
    }

    /**
     * A plain read, independent of circlePromotion.
     */
    public int getCirclePromotionSecond() {
        return circlePromotionSecond;
    }

    public void setCirclePromotionSecond(int circlePromotionSecond) {
        this.circlePromotionSecond = circlePromotionSecond;
    }

    /**
     * Undocumented, defaulting to 0.
     */
    private int doubleManDeliver;

    public int getDoubleManDeliver() {
        return doubleManDeliver;
    }

    public void setDoubleManDeliver(int doubleManDeliver) {
        this.doubleManDeliver = doubleManDeliver;
    }

    /**
     * Reads the top-block field. Nothing here computes weights.
     */
    public int getChildParentCollect() {
        return childParentCollect;
    }

    public void setChildParentCollect(int childParentCollect) {
        this.childParentCollect = childParentCollect;
    }

    /**
     * Undocumented, and stored as a raw int.
     */
    private int transferBroadcast;

    public int getTransferBroadcast() {
        return transferBroadcast;
    }

    public void setTransferBroadcast(int transferBroadcast) {
        this.transferBroadcast = transferBroadcast;
    }

    /**
     * Returns whatever was last set, or 0.
     */
    private int userSafetyMonitorArea;

    public int getUserSafetyMonitorArea() {
        return userSafetyMonitorArea;
    }

    public void setUserSafetyMonitorArea(int userSafetyMonitorArea) {
        this.userSafetyMonitorArea = userSafetyMonitorArea;
    }

    /**
     * A plain int with no scheduling data behind it.
     */
    private int schedulingArea;

    public int getSchedulingArea() {
        return schedulingArea;
    }

    public void setSchedulingArea(int schedulingArea) {
        this.schedulingArea = schedulingArea;
    }

    /**
     * Despite the "or" in its name, this is a single int. One value covers the whole switch.
     */
    private int feeDetailOrForwardReturnArea;

    public int getFeeDetailOrForwardReturnArea() {
        return feeDetailOrForwardReturnArea;
    }

    public void setFeeDetailOrForwardReturnArea(int feeDetailOrForwardReturnArea) {
        this.feeDetailOrForwardReturnArea = feeDetailOrForwardReturnArea;
    }

    /**
     * Reads a top-block field unchanged.
     */
    public int getNoDetailWaybillNoPhoto() {
        return noDetailWaybillNoPhoto;
    }

    public void setNoDetailWaybillNoPhoto(int noDetailWaybillNoPhoto) {
        this.noDetailWaybillNoPhoto = noDetailWaybillNoPhoto;
    }

    /**
     * Undocumented. It is stored apart from materialScanOnline.
     */
    private int newMaterialScanActivity;

    public int getNewMaterialScanActivity() {
        return newMaterialScanActivity;
    }

    public void setNewMaterialScanActivity(int newMaterialScanActivity) {
        this.newMaterialScanActivity = newMaterialScanActivity;
    }

    /**
     * Held separately from freshAndCarbArea and the freshness fields further down.
     */
    private int freshAndQuickMatching;

    public int getFreshAndQuickMatching() {
        return freshAndQuickMatching;
    }

    public void setFreshAndQuickMatching(int freshAndQuickMatching) {
        this.freshAndQuickMatching = freshAndQuickMatching;
    }

    /**
     * Stored apart from newChinaToIntel. The two can disagree.
     */
    private int newMainLandToIntel;

    public int getNewMainLandToIntel() {
        return newMainLandToIntel;
    }

    public void setNewMainLandToIntel(int newMainLandToIntel) {
        this.newMainLandToIntel = newMainLandToIntel;
    }

    /**
     * A separate field from newMainLandToIntel, and no method copies one into the other.
     */
    private int newChinaToIntel;

    public int getNewChinaToIntel() {
        return newChinaToIntel;
    }

    public void setNewChinaToIntel(int newChinaToIntel) {
        this.newChinaToIntel = newChinaToIntel;
    }

    /**
     * Undocumented. It defaults to 0.
     */
    private int bigCustomerDeliverAuthArea;

    public int getBigCustomerDeliverAuthArea() {
        return bigCustomerDeliverAuthArea;
    }

    public void setBigCustomerDeliverAuthArea(int bigCustomerDeliverAuthArea) {
        this.bigCustomerDeliverAuthArea = bigCustomerDeliverAuthArea;
    }

    /**
     * Holds an int switch, not a list of products.
     */
    private int limitProduct;

    public int getLimitProduct() {
        return limitProduct;
    }

    public void setLimitProduct(int limitProduct) {
        this.limitProduct = limitProduct;
    }

    /**
     * No task data is saved here. The field is one int.
     */
    private int saveUncompletedTask;

    public int getSaveUncompletedTask() {
        return saveUncompletedTask;
    }

    public void setSaveUncompletedTask(int saveUncompletedTask) {
        this.saveUncompletedTask = saveUncompletedTask;
    }

    /**
     * Undocumented, and kept apart from the other batch pickup switches.
     */
    private int packagingMaterialBatchPickup;

    public int getPackagingMaterialBatchPickup() {
        return packagingMaterialBatchPickup;
    }

    public void setPackagingMaterialBatchPickup(int packagingMaterialBatchPickup) {
        this.packagingMaterialBatchPickup = packagingMaterialBatchPickup;
    }

    /**
     * Stored separately from mainViewRefreshArea.
     */
    private int historyViewRefreshArea;

    public int getHistoryViewRefreshArea() {
        return historyViewRefreshArea;
    }

    public void setHistoryViewRefreshArea(int historyViewRefreshArea) {
        this.historyViewRefreshArea = historyViewRefreshArea;
    }

    /**
     * Independent of historyViewRefreshArea.
     */
    private int mainViewRefreshArea;

    public int getMainViewRefreshArea() {
        return mainViewRefreshArea;
    }

    public void setMainViewRefreshArea(int mainViewRefreshArea) {
        this.mainViewRefreshArea = mainViewRefreshArea;
    }

    /**
     * Held apart from openWaybillRuleCheck. Both, neither or either one can be non-zero.
     */
    private int openAllWaybillCheck;

    public int getOpenAllWaybillCheck() {
        return openAllWaybillCheck;
    }

    public void setOpenAllWaybillCheck(int openAllWaybillCheck) {
        this.openAllWaybillCheck = openAllWaybillCheck;
    }

    /**
     * A separate switch from openAllWaybillCheck.
     */
    private int openWaybillRuleCheck;

    public int getOpenWaybillRuleCheck() {
        return openWaybillRuleCheck;
    }

    public void setOpenWaybillRuleCheck(int openWaybillRuleCheck) {
        this.openWaybillRuleCheck = openWaybillRuleCheck;
    }

    private int batchDeliveryChange;

    public int getBatchDeliveryChange() {
        return batchDeliveryChange;
    }

    public void setBatchDeliveryChange(int batchDeliveryChange) {
        this.batchDeliveryChange = batchDeliveryChange;
    }

    /**
     * Undocumented. It defaults to 0.
     */
    private int forbidRealNameAuthForCustomer;

    public int getForbidRealNameAuthForCustomer() {
        return forbidRealNameAuthForCustomer;
    }

    public void setForbidRealNameAuthForCustomer(int forbidRealNameAuthForCustomer) {
        this.forbidRealNameAuthForCustomer = forbidRealNameAuthForCustomer;
    }

    private int largeSizeHouseHold;

    public int getLargeSizeHouseHold() {
        return largeSizeHouseHold;
    }

    public void setLargeSizeHouseHold(int largeSizeHouseHold) {
        this.largeSizeHouseHold = largeSizeHouseHold;
    }

    private int heavyPrintCity;

    public int getHeavyPrintCity() {
        return heavyPrintCity;
    }

    public void setHeavyPrintCity(int heavyPrintCity) {
        this.heavyPrintCity = heavyPrintCity;
    }

    /**
     * A different field from pwdSingArea, and the class keeps them separate.
     */
    private int pwdSignAddServiceArea;

    public int getPwdSignAddServiceArea() {
        return pwdSignAddServiceArea;
    }

    public void setPwdSignAddServiceArea(int pwdSignAddServiceArea) {
        this.pwdSignAddServiceArea = pwdSignAddServiceArea;
    }

    /**
     * Uses the name as it stands. Stored apart from pwdSignAddServiceArea.
     */
    private int pwdSingArea;

    public int getPwdSingArea() {
        return pwdSingArea;
    }

    public void setPwdSingArea(int pwdSingArea) {
        this.pwdSingArea = pwdSingArea;
    }

    /**
     * Independent of newMonthCardVerify1.
     */
    private int newMonthVerifyCode;

    public int getNewMonthVerifyCode() {
        return newMonthVerifyCode;
    }

    public void setNewMonthVerifyCode(int newMonthVerifyCode) {
        this.newMonthVerifyCode = newMonthVerifyCode;
    }

    /**
     * Reads a top-block field unchanged.
     */
    public int getHidePaperWaybillTakeNoPhoto() {
        return hidePaperWaybillTakeNoPhoto;
    }

    public void setHidePaperWaybillTakeNoPhoto(int hidePaperWaybillTakeNoPhoto) {
        this.hidePaperWaybillTakeNoPhoto = hidePaperWaybillTakeNoPhoto;
    }

    /**
     * JavaBeans introspection names this property isUserPortrayalFromH5, keeping the prefix
     * because the getter is getIs rather than is.
     */
    private int isUserPortrayalFromH5;

    public int getIsUserPortrayalFromH5() {
        return isUserPortrayalFromH5;
    }

    public void setIsUserPortrayalFromH5(int isUserPortrayalFromH5) {
        this.isUserPortrayalFromH5 = isUserPortrayalFromH5;
    }

    private int performPickupWhenPrint;

    public int getPerformPickupWhenPrint() {
        return performPickupWhenPrint;
    }

    public void setPerformPickupWhenPrint(int performPickupWhenPrint) {
        this.performPickupWhenPrint = performPickupWhenPrint;
    }

    /**
     * Kept apart from blueToothInit and bleRulerflag.
     */
    private int bleCheckOpenArea;

    public int getBleCheckOpenArea() {
        return bleCheckOpenArea;
    }

    public void setBleCheckOpenArea(int bleCheckOpenArea) {
        this.bleCheckOpenArea = bleCheckOpenArea;
    }

    private int batchPickupForSFPad;

    public int getBatchPickupForSFPad() {
        return batchPickupForSFPad;
    }

    public void setBatchPickupForSFPad(int batchPickupForSFPad) {
        this.batchPickupForSFPad = batchPickupForSFPad;
    }

    private int homePageBanner;

    public int getHomePageBanner() {
        return homePageBanner;
    }

    public void setHomePageBanner(int homePageBanner) {
        this.homePageBanner = homePageBanner;
    }

    /**
     * Undocumented. It defaults to 0.
     */
    private int upgradeIDDSHint;

    public int getUpgradeIDDSHint() {
        return upgradeIDDSHint;
    }

    public void setUpgradeIDDSHint(int upgradeIDDSHint) {
        this.upgradeIDDSHint = upgradeIDDSHint;
    }

    private int batchPickupAuthoptimize;

    public int getBatchPickupAuthoptimize() {
        return batchPickupAuthoptimize;
    }

    public void setBatchPickupAuthoptimize(int batchPickupAuthoptimize) {
        this.batchPickupAuthoptimize = batchPickupAuthoptimize;
    }

    private int schoolBill;

    public int getSchoolBill() {
        return schoolBill;
    }

    public void setSchoolBill(int schoolBill) {
        this.schoolBill = schoolBill;
    }

    private int smallTicketArea;

    public int getSmallTicketArea() {
        return smallTicketArea;
    }

    public void setSmallTicketArea(int smallTicketArea) {
        this.smallTicketArea = smallTicketArea;
    }

    private int selfSendPickNewArea;

    public int getSelfSendPickNewArea() {
        return selfSendPickNewArea;
    }

    public void setSelfSendPickNewArea(int selfSendPickNewArea) {
        this.selfSendPickNewArea = selfSendPickNewArea;
    }

    private int woodPackagingArea;

    public int getWoodPackagingArea() {
        return woodPackagingArea;
    }

    public void setWoodPackagingArea(int woodPackagingArea) {
        this.woodPackagingArea = woodPackagingArea;
    }

    private int billDeliveryArea;

    public int getBillDeliveryArea() {
        return billDeliveryArea;
    }

    public void setBillDeliveryArea(int billDeliveryArea) {
        this.billDeliveryArea = billDeliveryArea;
    }

    private int supportCTHSendCash;

    public int getSupportCTHSendCash() {
        return supportCTHSendCash;
    }

    public void setSupportCTHSendCash(int supportCTHSendCash) {
        this.supportCTHSendCash = supportCTHSendCash;
    }

    /**
     * Only an int flag is stored here. This bean holds no cached data.
     */
    private int monthCache;

    public int getMonthCache() {
        return monthCache;
    }

    public void setMonthCache(int monthCache) {
        this.monthCache = monthCache;
    }

    /**
     * Undocumented, with no tie to increasePushDetailArea.
     */
    private int syncPushAndDetail;

    public int getSyncPushAndDetail() {
        return syncPushAndDetail;
    }

    public void setSyncPushAndDetail(int syncPushAndDetail) {
        this.syncPushAndDetail = syncPushAndDetail;
    }

    private int enableInvestPage;

    public int getEnableInvestPage() {
        return enableInvestPage;
    }

    public void setEnableInvestPage(int enableInvestPage) {
        this.enableInvestPage = enableInvestPage;
    }

    private int scanWaybillForbid;

    public int getScanWaybillForbid() {
        return scanWaybillForbid;
    }

    public void setScanWaybillForbid(int scanWaybillForbid) {
        this.scanWaybillForbid = scanWaybillForbid;
    }

    private int uploadInternetStatusNew;

    public int getUploadInternetStatusNew() {
        return uploadInternetStatusNew;
    }

    public void setUploadInternetStatusNew(int uploadInternetStatusNew) {
        this.uploadInternetStatusNew = uploadInternetStatusNew;
    }

    /**
     * Stored separately from forbidModifyValueInsure, newTicketInsure and
     * specialSecurityInsureDeclare.
     */
    private int valueInsured;

    public int getValueInsured() {
        return valueInsured;
    }

    public void setValueInsured(int valueInsured) {
        this.valueInsured = valueInsured;
    }

    private int recordUser;

    public int getRecordUser() {
        return recordUser;
    }

    public void setRecordUser(int recordUser) {
        this.recordUser = recordUser;
    }

    private int queryProductServiceArea;

    public int getQueryProductServiceArea() {
        return queryProductServiceArea;
    }

    public void setQueryProductServiceArea(int queryProductServiceArea) {
        this.queryProductServiceArea = queryProductServiceArea;
    }

    /**
     * Undocumented. No reset logic lives in this class.
     */
    private int forceResetWhenProductNotMatch;

    public int getForceResetWhenProductNotMatch() {
        return forceResetWhenProductNotMatch;
    }

    public void setForceResetWhenProductNotMatch(int forceResetWhenProductNotMatch) {
        this.forceResetWhenProductNotMatch = forceResetWhenProductNotMatch;
    }

    private int openNewIdssArea;

    public int getOpenNewIdssArea() {
        return openNewIdssArea;
    }

    public void setOpenNewIdssArea(int openNewIdssArea) {
        this.openNewIdssArea = openNewIdssArea;
    }

    private int newPrintSettingArea;

    public int getNewPrintSettingArea() {
        return newPrintSettingArea;
    }

    public void setNewPrintSettingArea(int newPrintSettingArea) {
        this.newPrintSettingArea = newPrintSettingArea;
    }

    /**
     * Another independent database-related switch.
     */
    private int dataBindingUpdateDB;

    public int getDataBindingUpdateDB() {
        return dataBindingUpdateDB;
    }

    public void setDataBindingUpdateDB(int dataBindingUpdateDB) {
        this.dataBindingUpdateDB = dataBindingUpdateDB;
    }

    private int batchDestCity;

    public int getBatchDestCity() {
        return batchDestCity;
    }

    public void setBatchDestCity(int batchDestCity) {
        this.batchDestCity = batchDestCity;
    }

    private int sendDetailPre;

    public int getSendDetailPre() {
        return sendDetailPre;
    }

    public void setSendDetailPre(int sendDetailPre) {
        this.sendDetailPre = sendDetailPre;
    }

    private int batchCustomer;

    public int getBatchCustomer() {
        return batchCustomer;
    }

    public void setBatchCustomer(int batchCustomer) {
        this.batchCustomer = batchCustomer;
    }

    private int batchBigPickUpPrint;

    public int getBatchBigPickUpPrint() {
        return batchBigPickUpPrint;
    }

    public void setBatchBigPickUpPrint(int batchBigPickUpPrint) {
        this.batchBigPickUpPrint = batchBigPickUpPrint;
    }

    private int recycleFengBox;

    public int getRecycleFengBox() {
        return recycleFengBox;
    }

    public void setRecycleFengBox(int recycleFengBox) {
        this.recycleFengBox = recycleFengBox;
    }

    private int specialPartProcess;

    public int getSpecialPartProcess() {
        return specialPartProcess;
    }

    public void setSpecialPartProcess(int specialPartProcess) {
        this.specialPartProcess = specialPartProcess;
    }

    /**
     * Despite the Url in its name, the getter returns an int.
     */
    public int getV2JointPointUrl() {
        return v2JointPointUrl;
    }

    public void setV2JointPointUrl(int v2JointPointUrl) {
        this.v2JointPointUrl = v2JointPointUrl;
    }

    /**
     * Reads a top-block field.
     */
    public int getUnchangeableAfterPrint() {
        return unchangeableAfterPrint;
    }

    public void setUnchangeableAfterPrint(int unchangeableAfterPrint) {
        this.unchangeableAfterPrint = unchangeableAfterPrint;
    }

    private int queryControlStrategyArea;

    public int getQueryControlStrategyArea() {
        return queryControlStrategyArea;
    }

    public void setQueryControlStrategyArea(int queryControlStrategyArea) {
        this.queryControlStrategyArea = queryControlStrategyArea;
    }

    private int preferentialMergeArea;

    public int getPreferentialMergeArea() {
        return preferentialMergeArea;
    }

    public void setPreferentialMergeArea(int preferentialMergeArea) {
        this.preferentialMergeArea = preferentialMergeArea;
    }

    /**
     * A plain read of a top-block field.
     */
    public int getSubWaybillForWeightAreaNew() {
        return subWaybillForWeightAreaNew;
    }

    public void setSubWaybillForWeightAreaNew(int subWaybillForWeightAreaNew) {
        this.subWaybillForWeightAreaNew = subWaybillForWeightAreaNew;
    }

    private int freshAndCarbArea;

    public int getFreshAndCarbArea() {
        return freshAndCarbArea;
    }

    public void setFreshAndCarbArea(int freshAndCarbArea) {
        this.freshAndCarbArea = freshAndCarbArea;
    }

    /**
     * Held separately from sendPayScanEnable.
     */
    private int payScanEnable;

    public int getPayScanEnable() {
        return payScanEnable;
    }

    public void setPayScanEnable(int payScanEnable) {
        this.payScanEnable = payScanEnable;
    }

    /**
     * Independent of payScanEnable.
     */
    private int sendPayScanEnable;

    public int getSendPayScanEnable() {
        return sendPayScanEnable;
    }

    public void setSendPayScanEnable(int sendPayScanEnable) {
        this.sendPayScanEnable = sendPayScanEnable;
    }

    private int uploadAllAppDataEnable;

    public int getUploadAllAppDataEnable() {
        return uploadAllAppDataEnable;
    }

    public void setUploadAllAppDataEnable(int uploadAllAppDataEnable) {
        this.uploadAllAppDataEnable = uploadAllAppDataEnable;
    }

    /**
     * Reads a top-block field. The digit in the name is kept as is.
     */
    public int getShouldHandle1ShouFaOrder() {
        return shouldHandle1ShouFaOrder;
    }

    public void setShouldHandle1ShouFaOrder(int shouldHandle1ShouFaOrder) {
        this.shouldHandle1ShouFaOrder = shouldHandle1ShouFaOrder;
    }

    public int getDeliveryWithoutDetail() {
        return deliveryWithoutDetail;
    }

    public void setDeliveryWithoutDetail(int deliveryWithoutDetail) {
        this.deliveryWithoutDetail = deliveryWithoutDetail;
    }

    public int getNewMessageUi() {
        return newMessageUi;
    }

    public void setNewMessageUi(int newMessageUi) {
        this.newMessageUi = newMessageUi;
    }

    public int getOpenPerformanceSdk() {
        return openPerformanceSdk;
    }

    public void setOpenPerformanceSdk(int openPerformanceSdk) {
        this.openPerformanceSdk = openPerformanceSdk;
    }

    private int skipInputTel;

    public int getSkipInputTel() {
        return skipInputTel;
    }

    public void setSkipInputTel(int skipInputTel) {
        this.skipInputTel = skipInputTel;
    }

    /**
     * Reads a top-block field unchanged.
     */
    public int getEnableNewPayGw() {
        return enableNewPayGw;
    }

    public void setEnableNewPayGw(int enableNewPayGw) {
        this.enableNewPayGw = enableNewPayGw;
    }

    /**
     * Stored apart from newEnableSMSTemplate and groupSMSAssistantNewTemplate, so the template
     * switches can hold different values.
     */
    public int getEnableSMSTemplate() {
        return enableSMSTemplate;
    }

    public void setEnableSMSTemplate(int enableSMSTemplate) {
        this.enableSMSTemplate = enableSMSTemplate;
    }

    /**
     * A separate field from enableSMSTemplate. It is not derived from it.
     */
    private int newEnableSMSTemplate;

    public int getNewEnableSMSTemplate() {
        return newEnableSMSTemplate;
    }

    public void setNewEnableSMSTemplate(int newEnableSMSTemplate) {
        this.newEnableSMSTemplate = newEnableSMSTemplate;
    }

    private int receiverBankCardPay;

    public int getReceiverBankCardPay() {
        return receiverBankCardPay;
    }

    public void setReceiverBankCardPay(int receiverBankCardPay) {
        this.receiverBankCardPay = receiverBankCardPay;
    }

    private int portQueryGuarantee;

    public int getPortQueryGuarantee() {
        return portQueryGuarantee;
    }

    public void setPortQueryGuarantee(int portQueryGuarantee) {
        this.portQueryGuarantee = portQueryGuarantee;
    }

    /**
     * Held separately from newOrderWarning.
     */
    private int autoOpenOrderWarning;

    public int getAutoOpenOrderWarning() {
        return autoOpenOrderWarning;
    }

    public void setAutoOpenOrderWarning(int autoOpenOrderWarning) {
        this.autoOpenOrderWarning = autoOpenOrderWarning;
    }

    /**
     * Independent of autoOpenOrderWarning.
     */
    private int newOrderWarning;

    public int getNewOrderWarning() {
        return newOrderWarning;
    }

    public void setNewOrderWarning(int newOrderWarning) {
        this.newOrderWarning = newOrderWarning;
    }

    private int groupSMSAssistantNewTemplate;

    public int getGroupSMSAssistantNewTemplate() {
        return groupSMSAssistantNewTemplate;
    }

    public void setGroupSMSAssistantNewTemplate(int groupSMSAssistantNewTemplate) {
        this.groupSMSAssistantNewTemplate = groupSMSAssistantNewTemplate;
    }

    private int forbidModifyValueInsure;

    public int getForbidModifyValueInsure() {
        return forbidModifyValueInsure;
    }

    public void setForbidModifyValueInsure(int forbidModifyValueInsure) {
        this.forbidModifyValueInsure = forbidModifyValueInsure;
    }

    private int specialSecurityInsureDeclare;

    public int getSpecialSecurityInsureDeclare() {
        return specialSecurityInsureDeclare;
    }

    public void setSpecialSecurityInsureDeclare(int specialSecurityInsureDeclare) {
        this.specialSecurityInsureDeclare = specialSecurityInsureDeclare;
    }

    /**
     * Undocumented. It defaults to 0.
     */
    private int enableApplePay;

    public int getEnableApplePay() {
        return enableApplePay;
    }

    public void setEnableApplePay(int enableApplePay) {
        this.enableApplePay = enableApplePay;
    }

    private int unifyPickupEntry;

    public int getUnifyPickupEntry() {
        return unifyPickupEntry;
    }

    public void setUnifyPickupEntry(int unifyPickupEntry) {
        this.unifyPickupEntry = unifyPickupEntry;
    }

    private int newTicketInsure;

    public int getNewTicketInsure() {
        return newTicketInsure;
    }

    public void setNewTicketInsure(int newTicketInsure) {
        this.newTicketInsure = newTicketInsure;
    }

    private int batchWechatOrder;

    public int getBatchWechatOrder() {
        return batchWechatOrder;
    }

    public void setBatchWechatOrder(int batchWechatOrder) {
        this.batchWechatOrder = batchWechatOrder;
    }

    /**
     * Reads a top-block field.
     */
    public int getHideSkipIDSSOption() {
        return hideSkipIDSSOption;
    }

    public void setHideSkipIDSSOption(int hideSkipIDSSOption) {
        this.hideSkipIDSSOption = hideSkipIDSSOption;
    }

    /**
     * JavaBeans introspection derives the property name isEnableNewNFCCacheFollow from this
     * getter.
     */
    private int isEnableNewNFCCacheFollow;

    public int getIsEnableNewNFCCacheFollow() {
        return isEnableNewNFCCacheFollow;
    }

    public void setIsEnableNewNFCCacheFollow(int isEnableNewNFCCacheFollow) {
        this.isEnableNewNFCCacheFollow = isEnableNewNFCCacheFollow;
    }

    /**
     * Stored apart from cumulativeWeight and supportResetWeight.
     */
    private int forceVolumeWeight;

    public int getForceVolumeWeight() {
        return forceVolumeWeight;
    }

    public void setForceVolumeWeight(int forceVolumeWeight) {
        this.forceVolumeWeight = forceVolumeWeight;
    }

    private int pickupSyncInterface;

    public int getPickupSyncInterface() {
        return pickupSyncInterface;
    }

    public void setPickupSyncInterface(int pickupSyncInterface) {
        this.pickupSyncInterface = pickupSyncInterface;
    }

    /**
     * Reads a top-block field unchanged.
     */
    public int getNewPriceModule() {
        return newPriceModule;
    }

    public void setNewPriceModule(int newPriceModule) {
        this.newPriceModule = newPriceModule;
    }

    public int getNewPriorityDeliveryRule() {
        return newPriorityDeliveryRule;
    }

    public void setNewPriorityDeliveryRule(int newPriorityDeliveryRule) {
        this.newPriorityDeliveryRule = newPriorityDeliveryRule;
    }

    public int getSupportResetWeight() {
        return supportResetWeight;
    }

    public void setSupportResetWeight(int supportResetWeight) {
        this.supportResetWeight = supportResetWeight;
    }

    /**
     * A plain read of a top-block field.
     */
    public int getScanMePickupGetQrcodeByWxApp() {
        return scanMePickupGetQrcodeByWxApp;
    }

    public void setScanMePickupGetQrcodeByWxApp(int scanMePickupGetQrcodeByWxApp) {
        this.scanMePickupGetQrcodeByWxApp = scanMePickupGetQrcodeByWxApp;
    }

    private int useServerFreightArea;

    public int getUseServerFreightArea() {
        return useServerFreightArea;
    }

    public void setUseServerFreightArea(int useServerFreightArea) {
        this.useServerFreightArea = useServerFreightArea;
    }

    private int dataCollectionEntry;

    public int getDataCollectionEntry() {
        return dataCollectionEntry;
    }

    public void setDataCollectionEntry(int dataCollectionEntry) {
        this.dataCollectionEntry = dataCollectionEntry;
    }

    private int heavyCarEntry;

    public int getHeavyCarEntry() {
        return heavyCarEntry;
    }

    public void setHeavyCarEntry(int heavyCarEntry) {
        this.heavyCarEntry = heavyCarEntry;
    }

    private int queryNew;

    public int getQueryNew() {
        return queryNew;
    }

    public void setQueryNew(int queryNew) {
        this.queryNew = queryNew;
    }

    /**
     * The digit is part of the name. The getter returns the raw int.
     */
    private int hht5Show;

    public int getHht5Show() {
        return hht5Show;
    }

    public void setHht5Show(int hht5Show) {
        this.hht5Show = hht5Show;
    }

    private int remoteAreaCharge;

    public int getRemoteAreaCharge() {
        return remoteAreaCharge;
    }

    public void setRemoteAreaCharge(int remoteAreaCharge) {
        this.remoteAreaCharge = remoteAreaCharge;
    }

    private int itlServiceFeeCall;

    public int getItlServiceFeeCall() {
        return itlServiceFeeCall;
    }

    public void setItlServiceFeeCall(int itlServiceFeeCall) {
        this.itlServiceFeeCall = itlServiceFeeCall;
    }

    private int newSfCoupon;

    public int getNewSfCoupon() {
        return newSfCoupon;
    }

    public void setNewSfCoupon(int newSfCoupon) {
        this.newSfCoupon = newSfCoupon;
    }

    private int mobilePhoneCollectionArea;

    public int getMobilePhoneCollectionArea() {
        return mobilePhoneCollectionArea;
    }

    public void setMobilePhoneCollectionArea(int mobilePhoneCollectionArea) {
        this.mobilePhoneCollectionArea = mobilePhoneCollectionArea;
    }

    /**
     * Held separately from blockCannaryZone.
     */
    private int crashOpenZone;

    public int getCrashOpenZone() {
        return crashOpenZone;
    }

    public void setCrashOpenZone(int crashOpenZone) {
        this.crashOpenZone = crashOpenZone;
    }

    private int blockCannaryZone;

    public int getBlockCannaryZone() {
        return blockCannaryZone;
    }

    public void setBlockCannaryZone(int blockCannaryZone) {
        this.blockCannaryZone = blockCannaryZone;
    }

    /**
     * Property name under JavaBeans naming is isClearTimeTask. The value is still an int, not a
     * boolean.
     */
    private int isClearTimeTask;

    public int getIsClearTimeTask() {
        return isClearTimeTask;
    }

    public void setIsClearTimeTask(int isClearTimeTask) {
        this.isClearTimeTask = isClearTimeTask;
    }

    /**
     * The word limit here is just part of the name. No bound is applied, and any int is stored.
     */
    private int outOfScopeTaskLimit;

    public int getOutOfScopeTaskLimit() {
        return outOfScopeTaskLimit;
    }

    public void setOutOfScopeTaskLimit(int outOfScopeTaskLimit) {
        this.outOfScopeTaskLimit = outOfScopeTaskLimit;
    }

    private int syncPostInfo;

    public int getSyncPostInfo() {
        return syncPostInfo;
    }

    public void setSyncPostInfo(int syncPostInfo) {
        this.syncPostInfo = syncPostInfo;
    }

    /**
     * Undocumented. It defaults to 0.
     */
    private int noPasswordPay;

    public int getNoPasswordPay() {
        return noPasswordPay;
    }

    public void setNoPasswordPay(int noPasswordPay) {
        this.noPasswordPay = noPasswordPay;
    }

    /**
     * Kept apart from bleCheckOpenArea and blueToothInit.
     */
    private int bleRulerflag;

    public int getBleRulerflag() {
        return bleRulerflag;
    }

    public void setBleRulerflag(int bleRulerflag) {
        this.bleRulerflag = bleRulerflag;
    }

    private int newHistoryList;

    public int getNewHistoryList() {
        return newHistoryList;
    }

    public void setNewHistoryList(int newHistoryList) {
        this.newHistoryList = newHistoryList;
    }

    /**
     * Reads a top-block field.
     */
    public int getOpenNetWorkSpeedWindow() {
        return openNetWorkSpeedWindow;
    }

    public void setOpenNetWorkSpeedWindow(int openNetWorkSpeedWindow) {
        this.openNetWorkSpeedWindow = openNetWorkSpeedWindow;
    }

    private int addServiceOnline;

    public int getAddServiceOnline() {
        return addServiceOnline;
    }

    public void setAddServiceOnline(int addServiceOnline) {
        this.addServiceOnline = addServiceOnline;
    }

    private int freshnessPreference;

    public int getFreshnessPreference() {
        return freshnessPreference;
    }

    public void setFreshnessPreference(int freshnessPreference) {
        this.freshnessPreference = freshnessPreference;
    }

    private int freshnessReceivePay;

    public int getFreshnessReceivePay() {
        return freshnessReceivePay;
    }

    public void setFreshnessReceivePay(int freshnessReceivePay) {
        this.freshnessReceivePay = freshnessReceivePay;
    }

    /**
     * JavaBeans introspection gives this property the name isPrintIntUnite.
     */
    private int isPrintIntUnite;

    public int getIsPrintIntUnite() {
        return isPrintIntUnite;
    }

    public void setIsPrintIntUnite(int isPrintIntUnite) {
        this.isPrintIntUnite = isPrintIntUnite;
    }

    private int handoverToStore;

    public int getHandoverToStore() {
        return handoverToStore;
    }

    public void setHandoverToStore(int handoverToStore) {
        this.handoverToStore = handoverToStore;
    }

    private int cannotModifyStore;

    public int getCannotModifyStore() {
        return cannotModifyStore;
    }

    public void setCannotModifyStore(int cannotModifyStore) {
        this.cannotModifyStore = cannotModifyStore;
    }

    private int deliveryServiceFee;

    public int getDeliveryServiceFee() {
        return deliveryServiceFee;
    }

    public void setDeliveryServiceFee(int deliveryServiceFee) {
        this.deliveryServiceFee = deliveryServiceFee;
    }

    private int queryEarnEntrance;

    public int getQueryEarnEntrance() {
        return queryEarnEntrance;
    }

    public void setQueryEarnEntrance(int queryEarnEntrance) {
        this.queryEarnEntrance = queryEarnEntrance;
    }

    private int checkMobile;

    public int getCheckMobile() {
        return checkMobile;
    }

    public void setCheckMobile(int checkMobile) {
        this.checkMobile = checkMobile;
    }

    /**
     * Another database-related switch, with no tie to dbUpgradeOnline.
     */
    private int dbOnline;

    public int getDbOnline() {
        return dbOnline;
    }

    public void setDbOnline(int dbOnline) {
        this.dbOnline = dbOnline;
    }

    /**
     * Holds an int switch, not a running total.
     */
    private int cumulativeWeight;

    public int getCumulativeWeight() {
        return cumulativeWeight;
    }

    public void setCumulativeWeight(int cumulativeWeight) {
        this.cumulativeWeight = cumulativeWeight;
    }

    private int checkCustAddChange;

    public int getCheckCustAddChange() {
        return checkCustAddChange;
    }

    public void setCheckCustAddChange(int checkCustAddChange) {
        this.checkCustAddChange = checkCustAddChange;
    }

    private int platformWeexPage;

    public int getPlatformWeexPage() {
        return platformWeexPage;
    }

    public void setPlatformWeexPage(int platformWeexPage) {
        this.platformWeexPage = platformWeexPage;
    }

    private int materialScanOnline;

    public int getMaterialScanOnline() {
        return materialScanOnline;
    }

    public void setMaterialScanOnline(int materialScanOnline) {
        this.materialScanOnline = materialScanOnline;
    }

    private int freightOnline;

    public int getFreightOnline() {
        return freightOnline;
    }

    public void setFreightOnline(int freightOnline) {
        this.freightOnline = freightOnline;
    }

    private int dangerousRoads;

    public int getDangerousRoads() {
        return dangerousRoads;
    }

    public void setDangerousRoads(int dangerousRoads) {
        this.dangerousRoads = dangerousRoads;
    }

    private int newChoiceOfConsignment;

    public int getNewChoiceOfConsignment() {
        return newChoiceOfConsignment;
    }

    public void setNewChoiceOfConsignment(int newChoiceOfConsignment) {
        this.newChoiceOfConsignment = newChoiceOfConsignment;
    }

    private int conveniencePayOnline;

    public int getConveniencePayOnline() {
        return conveniencePayOnline;
    }

    public void setConveniencePayOnline(int conveniencePayOnline) {
        this.conveniencePayOnline = conveniencePayOnline;
    }

    private int switchNetCode;

    public int getSwitchNetCode() {
        return switchNetCode;
    }

    public void setSwitchNetCode(int switchNetCode) {
        this.switchNetCode = switchNetCode;
    }

    private int sameCityTransfer;

    public int getSameCityTransfer() {
        return sameCityTransfer;
    }

    public void setSameCityTransfer(int sameCityTransfer) {
        this.sameCityTransfer = sameCityTransfer;
    }

    private int wechatOrderOnline;

    public int getWechatOrderOnline() {
        return wechatOrderOnline;
    }

    public void setWechatOrderOnline(int wechatOrderOnline) {
        this.wechatOrderOnline = wechatOrderOnline;
    }

    private int warehouseOnline;

    public int getWarehouseOnline() {
        return warehouseOnline;
    }

    public void setWarehouseOnline(int warehouseOnline) {
        this.warehouseOnline = warehouseOnline;
    }

    private int overLongHeavyDisable;

    public int getOverLongHeavyDisable() {
        return overLongHeavyDisable;
    }

    public void setOverLongHeavyDisable(int overLongHeavyDisable) {
        this.overLongHeavyDisable = overLongHeavyDisable;
    }

    private int blacklistProhibition;

    public int getBlacklistProhibition() {
        return blacklistProhibition;
    }

    public void setBlacklistProhibition(int blacklistProhibition) {
        this.blacklistProhibition = blacklistProhibition;
    }

    private int timeCheck;

    public int getTimeCheck() {
        return timeCheck;
    }

    public void setTimeCheck(int timeCheck) {
        this.timeCheck = timeCheck;
    }

    /**
     * Undocumented, and independent of the other database switches.
     */
    private int simpleDb;

    public int getSimpleDb() {
        return simpleDb;
    }

    public void setSimpleDb(int simpleDb) {
        this.simpleDb = simpleDb;
    }

    private int preferentialOnline;

    public int getPreferentialOnline() {
        return preferentialOnline;
    }

    public void setPreferentialOnline(int preferentialOnline) {
        this.preferentialOnline = preferentialOnline;
    }

    /**
     * Undocumented. The switch starts at 0.
     */
    private int someZeroNeedTakePhoto;

    public int getSomeZeroNeedTakePhoto() {
        return someZeroNeedTakePhoto;
    }

    public void setSomeZeroNeedTakePhoto(int someZeroNeedTakePhoto) {
        this.someZeroNeedTakePhoto = someZeroNeedTakePhoto;
    }

    private int freshServiceCheckOnline;

    public int getFreshServiceCheckOnline() {
        return freshServiceCheckOnline;
    }

    public void setFreshServiceCheckOnline(int freshServiceCheckOnline) {
        this.freshServiceCheckOnline = freshServiceCheckOnline;
    }

    private int historyNew;

    public int getHistoryNew() {
        return historyNew;
    }

    public void setHistoryNew(int historyNew) {
        this.historyNew = historyNew;
    }

    private int iddsCache;

    public int getIddsCache() {
        return iddsCache;
    }

    public void setIddsCache(int iddsCache) {
        this.iddsCache = iddsCache;
    }

    private int editWrittenInfoDialog;

    public int getEditWrittenInfoDialog() {
        return editWrittenInfoDialog;
    }

    public void setEditWrittenInfoDialog(int editWrittenInfoDialog) {
        this.editWrittenInfoDialog = editWrittenInfoDialog;
    }

    /**
     * JavaBeans introspection names this property isAddPositionName.
     */
    private int isAddPositionName;

    public int getIsAddPositionName() {
        return isAddPositionName;
    }

    public void setIsAddPositionName(int isAddPositionName) {
        this.isAddPositionName = isAddPositionName;
    }

    /**
     * Stored apart from isCallUseVirtualNumExceptHHT and doNotUseVirtualNumber. The three
     * virtual-number fields can hold any mix of values.
     */
    private int isRequestVirtualNum;

    public int getIsRequestVirtualNum() {
        return isRequestVirtualNum;
    }

    public void setIsRequestVirtualNum(int isRequestVirtualNum) {
        this.isRequestVirtualNum = isRequestVirtualNum;
    }

    /**
     * Independent of isRequestVirtualNum and doNotUseVirtualNumber.
     */
    private int isCallUseVirtualNumExceptHHT;

    public int getIsCallUseVirtualNumExceptHHT() {
        return isCallUseVirtualNumExceptHHT;
    }

    public void setIsCallUseVirtualNumExceptHHT(int isCallUseVirtualNumExceptHHT) {
        this.isCallUseVirtualNumExceptHHT = isCallUseVirtualNumExceptHHT;
    }

    /**
     * The last field declared in the class. The Zero in its name is part of the name; the field
     * starts at 0 like every other.
     */
    private int payDiscountFeeZero;

    public int getPayDiscountFeeZero() {
        return payDiscountFeeZero;
    }

    /**
     * A plain assignment with no side effects.
     */
    public void setPayDiscountFeeZero(int payDiscountFeeZero) {
        this.payDiscountFeeZero = payDiscountFeeZero;
    }
}
