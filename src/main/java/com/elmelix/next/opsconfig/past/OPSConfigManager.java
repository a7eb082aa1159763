/*
 * Holds two remote configuration beans and answers feature questions from them: a switch bean of
 * int flags and a value bean of strings and numbers. setOPSConfigBean parses incoming JSON into
 * shared static volatile fields and then notifies registered listeners. When a field is still
 * null, the getters fall back to JSON returned by OPSConfigUtil, then to an empty bean. Most
 * public queries reduce to isFunctionEnable, which accepts only the value 1. The rest parse comma
 * lists from the value bean and match them against the courier's net code, area code or user name,
 * customer ids, bill codes or a time window.
 */
package com.elmelix.next.opsconfig.past;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elmelix.next.opsconfig.past.bean.SwitchConfigBean;
import com.elmelix.next.opsconfig.past.bean.ValueConfigBean;
import com.elmelix.next.opsconfig.utils.OpsConfigLogUtils;
import com.elmelix.unite.artemis.util.PhoneInfoUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every instance method reads the static bean fields, so all callers reached through getInstance
 * see the same two beans; the instance itself owns only the listener list.
 */
public class OPSConfigManager {

    /**
     * Written by setOPSConfigBean and filled lazily by getSwitchOPSConfigBean. Reset to null by
     * clear, after which the next getter reloads it from OPSConfigUtil; its int getters feed
     * isFunctionEnable.
     */
    private volatile static SwitchConfigBean mSwitchConfigBean;

    /**
     * Value counterpart of the switch bean with the same lifecycle; it supplies comma lists, time
     * windows, limits and pass-through strings.
     */
    private volatile static ValueConfigBean mValueConfigBean;

    /**
     * Created by the first addOnChangeListener and set back to null by clear; while it is null,
     * updates notify no one.
     */
    private List<OnUpdateListener> mOnChangeListenerList;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private OPSConfigManager() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and with it the instance, only on the
     * first getInstance call, and class initialization is thread safe without explicit locking.
     */
    private static class SingletonHolder {
        private final static OPSConfigManager sInstance = new OPSConfigManager();
    }

    public static OPSConfigManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Compiled once and shared; \s+ matches runs of ASCII whitespace such as spaces, tabs and line
     * breaks, but not the full-width space U+3000, because no Unicode flag is set.
     */
    private static final Pattern whiteSpacePattern = Pattern.compile("\\s+");

    /**
     * Each JSON string is handled on its own, so an empty or unparsable one leaves its previous
     * bean in place while the other may still be replaced. Listeners are notified on every call,
     * even when both strings were empty and nothing changed.
     */
    public synchronized void setOPSConfigBean(String switchJson, String valueJson) {
        if (StringUtils.isNotEmpty(switchJson)) {
            try {
                // The field gets a new object, so code that kept a reference to the previous bean
                // keeps seeing the old values.
                mSwitchConfigBean = GsonUtils.json2Bean(switchJson, SwitchConfigBean.class);
            } catch (Exception e) {
                // The failure is logged instead of thrown so that the value JSON below is still
                // processed.
                OpsConfigLogUtils.e("转换switchJson失败", e);
            }
        }
        if (StringUtils.isNotEmpty(valueJson)) {
            try {
                mValueConfigBean = GsonUtils.json2Bean(valueJson, ValueConfigBean.class);
            } catch (Exception e) {
                OpsConfigLogUtils.e("转换valueJson失败", e);
            }
        }

        // Callbacks run while this method holds the monitor. Java monitors are reentrant, so a
        // listener may call the synchronized getters, but other threads calling them wait until
        // all callbacks return.
        if (mOnChangeListenerList != null) {
            for (OnUpdateListener listener : mOnChangeListenerList) {
                listener.onUpdate();
            }
        }
    }

    /**
     * Drops both beans and every listener. Afterwards the getters rebuild the beans from
     * OPSConfigUtil, and components that want update callbacks must register again.
     */
    public void clear() {
        mSwitchConfigBean = null;
        mValueConfigBean = null;
        if (mOnChangeListenerList != null) {
            mOnChangeListenerList.clear();
            mOnChangeListenerList = null;
        }
    }

    /**
     * Null listeners are ignored. The same listener added twice is stored twice and called twice
     * per update.
     */
    public synchronized void addOnChangeListener(OnUpdateListener listener) {
        if (listener == null) {
            return;
        }
        if (mOnChangeListenerList == null) {
            mOnChangeListenerList = new ArrayList<>();
        }
        // Registration happens under the monitor, so it cannot interleave with the notification
        // loop in setOPSConfigBean.
        mOnChangeListenerList.add(listener);
        // 添加的时候已经有初始数据，则执行一次回调
        if (mSwitchConfigBean != null || mValueConfigBean != null) {
            listener.onUpdate();
        }
    }

    /**
     * Returns the cached bean. On first use after start or after clear, it loads the bean from
     * OPSConfigUtil.getSwitchOPS; an empty stored string or any exception yields a new default
     * SwitchConfigBean, which later calls reuse until setOPSConfigBean replaces it.
     */
    public synchronized SwitchConfigBean getSwitchOPSConfigBean() {
        if (mSwitchConfigBean == null) {
            try {
                String jsonSp = OPSConfigUtil.getSwitchOPS();
                // Reaching this line means no remote switch JSON has been applied since start or
                // clear, so the fallback is logged at error level together with the stored text.
                OpsConfigLogUtils.e("个性化OPS异常，获取sp数据: " + jsonSp);
                if (StringUtils.isEmpty(jsonSp)) {
                    mSwitchConfigBean = new SwitchConfigBean();
                } else {
                    mSwitchConfigBean = GsonUtils.json2Bean(jsonSp, SwitchConfigBean.class);
                }
            } catch (Exception e) {
                OpsConfigLogUtils.e(e);
                // Assigning a default here stops later calls from retrying the stored JSON until
                // new config is set or clear runs.
                mSwitchConfigBean = new SwitchConfigBean();
            }
        }

        return mSwitchConfigBean;
    }

    /**
     * Same lazy fallback as the switch getter, reading OPSConfigUtil.getValueOPS and defaulting to
     * a new ValueConfigBean.
     */
    public synchronized ValueConfigBean getValueConfigBean() {
        if (mValueConfigBean == null) {
            try {
                String jsonSp = OPSConfigUtil.getValueOPS();
                OpsConfigLogUtils.e("非个性化OPS异常，获取sp数据: " + jsonSp);
                if (StringUtils.isEmpty(jsonSp)) {
                    mValueConfigBean = new ValueConfigBean();
                } else {
                    mValueConfigBean = GsonUtils.json2Bean(jsonSp, ValueConfigBean.class);
                }
            } catch (Exception e) {
                OpsConfigLogUtils.e(e);
                mValueConfigBean = new ValueConfigBean();
            }
        }
        return mValueConfigBean;
    }

    /**
     * 检测当前地域是否支持超时验货提醒提醒
     *
     */
    public boolean isValidAreaForTaskTimeOutAlert() {
        // Proxy net codes never get the alert, whatever the switch says, and the switch bean is
        // not read for them.
        if (UserInfoManager.getInstance().isProxyNetCode()) {
            return false;
        }
        return isFunctionEnable(getSwitchOPSConfigBean().getTaskTimeOutNotify());
    }

    public boolean enableNoPasswordPay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNoPasswordPay());
    }

    public boolean isNeedQueryIddsAuth() {
        // True only when both flags are exactly 1; the upgrade hint flag is not read when the
        // authentication optimisation flag is off.
        return isBatchPickupAuthenticationOptimize() && hasUpgradeIDDSHint();
    }
    /**
     * 是否支持福彩票业务
     */
    public boolean isSupportWelfareLottery() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWelfareLottery());
    }

    /**
     * 开单尺+智能尺,智能尺打印
     */
    public boolean isBleRulerFlag() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleRulerflag());
    }

    /**
     * 是否支持图片上传最近图片地址
     *
     */
    public boolean isSupportImgUploadNearstUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getImgUploadNearstSupport());
    }

    /**
     * 不输入其他费用备注
     *
     */
    public boolean notInputOtherFeeRemark() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNotInputOtherFeeRemark());
    }

    /**
     * 是否月结卡缓存地区
     *
     */
    public boolean isMonthCacheArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMonthCache());
    }

    public boolean isRecycleFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRecycleFengBox());
    }

    /**
     * 是否 是新的特殊专件打印地区
     *
     */
    public boolean isNewSpecialPart() {
         return isFunctionEnable(getSwitchOPSConfigBean().getSpecialPartProcess());
    }

    /**
     * 是否调用V2二维码手机接口
     *
     */
    public boolean isCallV2JointPointUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getV2JointPointUrl());
    }

    /**
     * 地域是否支持风盒
     *
     */
    public boolean isSupportFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportFengBox());
    }

    /**
     * 是否支持新电子面单
     *
     */
    public boolean isSupportNewEppBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEppBox());
    }

    /**
     * 启用新的签收图片上传流程
     *
     */
    public boolean isEnableNewSignImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSignImgUpload());
    }

    /**
     * 启用新的核单图片上传流程
     *
     */
    public boolean isEnableNewEleCheckImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEleCheckImgUpload());
    }

    /**
     * 地域是否支持按计重
     *
     */
    public boolean isSupportSubWaybillForWeightNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSubWaybillForWeightAreaNew());
    }

    /**
     * 生鲜和医药物品是否可以转寄件
     *
     */
    public boolean isSupportFreshAndCarb() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndCarbArea());
    }

    /**
     * 是否支持超限商品／超长超重
     *
     */
    public boolean isSupportLimitProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLimitProduct());
    }

    /**
     * 是否支持修改目的地
     *
     */
    public boolean isSupportModifyDestCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDestCity());
    }

    /**
     * 生鲜服务和航空快递
     */
    public boolean isSupportFreshAndQuickMatching() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndQuickMatching());
    }

    /**
     * 是否支持用户意见反馈
     *
     */
    public boolean isSupportUserSuggestion() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSuggestion());
    }

    /**
     * 经理模式，筛选批量录单,客户核对,密码寄件
     *
     */
    public boolean isSupportBatchCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchCustomer());
    }

    /**
     * 控制app长按图标展开显示短信助手等
     *
     */
    public boolean getConfigShortcut() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMultiLauncherZone());
    }

    /**
     * 新的电子面单采集
     *
     */
    public boolean newMedicinePhotoCodeCollect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoCodeCollect());
    }

    /**
     * 药品新的上传图片
     *
     */
    public boolean newMedicinePhotoUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoUpload());
    }

    /**
     * 月结卡扫描条形码做验证的地域
     *
     */
    public boolean newMonthVerifyCode() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthVerifyCode());
    }

    /**
     * 是否是新版的按体积称重的开单
     */
    public boolean isMidBigCarton() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMidBigCarton());
    }

    /**
     * 是否是 满赠活动 第一个控制点
     *
     */
    public boolean isCirclePromotionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotion());
    }

    /**
     * 是否是 满赠活动 第二个控制点
     *
     */
    public boolean isCirclePromotionSecondArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotionSecond());
    }

    /**
     * 是否是 满赠活动 条件一
     *
     */
    public boolean isCirclePromotionConditionOne() {
        // Both promotion control points must be on. The combined result is written to the debug
        // log on every call, so a call inside a loop logs once per iteration.
        boolean isCirclePromotion = isCirclePromotionArea() && isCirclePromotionSecondArea();
        OpsConfigLogUtils.d(" isCirclePromotion ConditionOne = " + isCirclePromotion);
        return isCirclePromotion;
    }

    /**
     * 是否支持DP打印机换单
     *
     */
    public boolean isDpSwitchMaterials() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDpPrinterSwitchMaterial());
    }

    /**
     * 是否是包裹打包区
     *
     */
    public boolean isConfigPackageZone() {
        // Reads the same package zone field as isPackageHandOverTestArea, so for the same bean
        // both methods give the same answer.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }

    /**
     * 地域是否开放拨打电话功能
     *
     */
    public boolean isOpenDirectCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenDirectCall());
    }

    /**
     * 是否支持电子面单的签收
     */
    public boolean isConfigElectronicSign() {
        // Shares the electronic sign zone field with isTestSignDistrict, so one remote flag drives
        // both.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 是否是忙件区
     *
     */
    public boolean isBusyArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBusyArea());
    }

    /**
     * 是否支持sf代收款管家
     *
     */
    public boolean isConfigSfGatherManager() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSfGatherManager());
    }

    /**
     * 地域是否支持CTH代派现
     *
     */
    public boolean isConfigSupportCTHSendCash() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportCTHSendCash());
    }

    /**
     * 地域是否支持SVR数据库升级
     *
     */
    public boolean isConfigServiceDBUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getServiceDBUpdateArea());
    }

    /**
     * 是否短信助手开启地区
     *
     */
    public boolean isMessageAssistantCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMessageAssistantArea());
    }

    /**
     * 是否任务地图开启地区
     *
     */
    public boolean isTaskMapCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsTaskMapCityArea());
    }

    /**
     * isSpecialSourceTipArea	是否特殊来源提示地域
     *
     */
    public boolean isSpecialSourceTipCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSourceTipArea());
    }

    /**
     * isOtherFeeArea	是否为其他费率地区
     *
     */
    public boolean isOtherFeePromotionCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOtherFeeArea());
    }

    /**
     * 是否需要无票件业务
     *
     */
    public boolean isHideStubZone() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsHideStub());
    }

    /**
     * 是否是上传热线图片功能开启地区
     *
     */
    public boolean isHotlineImgCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHotlineImgCity());
    }

    /**
     * 开关已融入优化计时组件，但由于跳转详情统计次数方式由跳转详情获取变为跳转详情前进入详情事件统计，需开启后此开关在初始化时不再启动线程
     *
     */
    public boolean isIncreasePushDetailArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIncreasePushDetailArea());
    }

    /**
     * 是否是中转件开启地区
     *
     */
    public boolean isTurnInArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTurnInArea());
    }

    /**
     * 签收启用签收照片剪切的区域
     *
     */
    public boolean isSyncPostInfo() {
        // Either source enables the feature: the switch flag equal to 1, or the value list naming
        // the courier's net code, area code or user name. The || short-circuits, so user info is
        // not fetched when the flag is already on.
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPostInfo())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getSyncPostInfo());
    }

    /**
     * 签收图片上传　webp格式
     *
     */
    public boolean isUploadPostInfo() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadPostInfoEnable());
    }

    public String getUploadPostTime() {
        // Returns the value bean's string unchanged; any parsing is left to the caller.
        return getValueConfigBean().getUploadPostInfoTime();
    }

    /**
     * 开启 晚安定时器淘米拾件
     *
     */

    public boolean isUploadAllAppData() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadAllAppDataEnable());
    }


    /**
     * 扫描运单条码禁用条码录入框
     *
     */
    public boolean isScanWaybillForbid() {
        return isFunctionEnable(getSwitchOPSConfigBean().getScanWaybillForbid());
    }

    /**
     * 新的月结卡工号的校验规则
     *
     */
    public boolean isNewMonthCardVerify() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthCardVerify1());
    }

    /**
     * 是否异常登陆的情况
     *
     */
    public boolean isExceptionLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExceptionLimit());
    }

    /**
     * 是否特殊仓库地域
     *
     */
    public boolean isSpecialWarehouse() {

        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialWarehouse());
    }

    /**
     * dds紧急修改运单电话 0:未开启 | 1:已开启
     *
     */
    public boolean isDdsEmergencyEditPhone() {
        // Only the exact string "1" enables it. "0", "01", " 1" and null all give false, because
        // equals called on the literal never throws.
        return "1".equals(getValueConfigBean().getDdsEmegencyEditPhone());
    }

    /**
     * 是否阿里开箱
     *
     */
    public boolean isOpenBoxNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxNew());
    }

    /**
     * 是否异地地址不清
     *
     */
    public boolean isAddressUnclear() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAddressUnclear());
    }

    /**
     * 是否面签非现
     *
     */
    public boolean isPaperPayNonCash() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPaperPayNonCash());
    }

    /**
     * 配件预下载详情 :默认:false
     *
     */

    public boolean isPreDownloadDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreDownloadDetail());
    }

    /**
     * 配置文件提示限制输入多少配件
     *
     */
    public long getPreDownloadLimit() {
        // Returned as stored in the value bean, with no default or range check here.
        return getValueConfigBean().getPreDownloadLimit();
    }

    /**
     * 增加委托数量 必须要录制小视频 地域控制
     *
     */
    public boolean isEntrustedQuantityVideo() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEntrustedQuantityVideo());
    }

    /**
     * 生鲜件优先派送剂量指引  1:开启 2:关闭
     *
     */
    public boolean isFreshnessPreference() {
        // Per the legend, 2 means off; any value other than 1 is treated as off as well.
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessPreference());
    }

    /**
     *  生鲜件到付发货提示  1:开启 2:关闭
     *
     */
    public boolean isFreshnessReceivePay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessReceivePay());
    }

    /**
     * 是否开启JRPT打印   1:开启 | 2:关闭
     *
     */
    public boolean isPrintIntUnite() {
        // Same legend; a flag missing from the JSON only counts as on if the bean's value for it
        // is 1.
        return isFunctionEnable(getSwitchOPSConfigBean().getIsPrintIntUnite());
    }

    /**
     * 体积参数测试，手机标识
     *
     */

    public String getBoxMeasureActivateCode() {
        return getValueConfigBean().getBoxMeasureActivateCode();
    }

    /**
     * 盒子测量开关
     *
     */
    public boolean isBoxMeasureTestStaff() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBoxMeasureTestStaff());
    }

    /**
     * 控制发放地址功能显示与否  1:控制 2:开启
     *
     */
    public boolean isDisableGetAddrFromCX() {
        // Per the legend, flag 1 returns true and means the feature is controlled; 2 or any other
        // value returns false.
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableGetAddrFromCX());
    }

    /**
     * 是否禁用易取送中拨打用户  1:禁用拨打电话| 2:正常
     *
     */
    public boolean isDisableSendTelephone() {
        // Flag 1 means calls are disabled and returns true; 2 is the normal case and returns
        // false.
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableSendTelephone());
    }

    /**
     * 是否传递防火防盗宣传标识
     *
     */
    public boolean isFirePropagandaFlag() {
        // Case-sensitive comparison with "true", so "TRUE", "1" or null give false.
        return "true".equals(getValueConfigBean().getFirePropagandaFlag());
    }

    /**
     * 是否开启殿堂级bugly crash框架
     *
     */
    public boolean isTurnOnCrashHandle() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCrashOpenZone());
    }

    /**
     * 是否开启性能检测框架mini
     *
     */
    public boolean isOpenPerformanceSdk() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenPerformanceSdk());
    }

    /**
     * 是否开启阻塞检测框架
     *
     */
    public boolean isBlockCannaryTurnOn() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlockCannaryZone());
    }

    /**
     * 打印用二维码新域名
     *
     */
    public String getPrintQRDomain() {
        return getValueConfigBean().getPrintQRDomain();
    }

    /**
     * 测试地域新电子面单支付能力
     *
     */
    public boolean isTestPointPayOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayMethodArea());
    }

    public boolean needOpenBoxPicture() {
        // Same two-source rule as isSyncPostInfo, applied to the open-box picture settings.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxPictureCity())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getOpenBoxPictureCity());
    }

    /**
     * 进行随锋活动时需进行身份认证
     *
     */
    public boolean identityAuthentication() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIdentityCity());
    }
    /**
     * isTestZoneForProduct 是否测试地域优享产品(包含 服务,渠道标动态信息) 开关
     *
     */
    public boolean isTestZoneForProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferProductZone());
    }

    /**
     * 工控对接mns服务 推送调整
     *
     */
    public boolean isSyncPushAndDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPushAndDetail());
    }

    /**
     * 端上外发生鲜投保 直接调用工控保价分支
     *
     */
    public boolean isValueInsured() {
        return isFunctionEnable(getSwitchOPSConfigBean().getValueInsured());
    }

    /**
     * 外发小渠道地区
     *
     */
    public boolean isBigCustomerChannelEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerArea());
    }

    /**
     * 是否开启批量集单标识（改版后界面）
     *
     */
    public boolean isSupportBatchPickup() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickup());
    }

    /**
     * 是否开启PS手机 地域控制 (隐藏揽件按钮)
     *
     */
    public boolean isHidePickupArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupArea());
    }

    /**
     * 是否开启PS手机 地域控制 (隐藏快递详情页面揽件按钮)
     *
     */
    public boolean isHidePickupViewArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupViewArea());
    }

    /**
     * 是否开启支持中转播报
     *
     */
    public boolean isSupporTransferBroadcast() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTransferBroadcast());
    }

    /**
     * 是否募集其他渠道券，渠道券参与抹零
     *
     */
    public boolean isNewTicketInsure() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewTicketInsure());
    }


    /**
     * 顺丰券是否支持限时
     *
     */
    public boolean isSfCouponLimitTime() {
        // Starts false and becomes true only when every parsing step succeeds and the current time
        // lies inside the window.
        boolean limit = false;
        String str = getValueConfigBean().getSfCouponLimitTime();
        if (N.isEmpty(str)) {
            return limit;
        }
        // The value must hold exactly two comma-separated parts, start then end, so "A" or "A,B,C"
        // returns false. Only the ASCII comma separates the parts here.
        String[] arrays = str.split(",");
        if (arrays == null || arrays.length != 2) {
            return limit;
        }
        String start = arrays[0];
        String end = arrays[1];
        if (N.isEmpty(start) || N.isEmpty(end)) {
            return limit;
        }
        // DateUtil.getDateTime turns each part into a Date; a null result for either part returns
        // false.
        Date dateStart = DateUtil.getDateTime(start);
        Date dateEnd = DateUtil.getDateTime(end);
        if (dateStart == null || dateEnd == null) {
            return limit;
        }
        long currentTime = System.currentTimeMillis();
        long startTime = dateStart.getTime();
        long endTime = dateEnd.getTime();
        // The window is half-open: at exactly the start millisecond the limit applies, and at
        // exactly the end it no longer does. If end is not after start, no time passes both tests,
        // so the result is false.
        if (currentTime >= startTime && currentTime < endTime) {
            limit = true;
        }
        return limit;
    }

    /**
     * 是否dds交接单
     *
     */
    public boolean isDDSHandoverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsHandoverArea());
    }

    /**
     * 地域是否支持dds载具
     *
     */
    public boolean isSupportDdsVehicleArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsVehicle());
    }

    /**
     * 按指定地域允许交接包裹 这里的包裹指户管
     *
     */
    public boolean isPackageHandOverTestArea() {
        // Same package zone field as isConfigPackageZone.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }

    /**
     * 用于配置多场景电子签名的二期开放地域
     */
    public boolean isTestSignDistrict() {
        // Same electronic sign zone field as isConfigElectronicSign.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 开启新的付费能力
     *
     */
    public boolean isSupportPayPlatform() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportPayPlatform());
    }

    /**
     * 新版的OCR 模型
     *
     */
    public boolean isOcrNewModel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOcrNewModel());
    }

    public boolean checkBelongArea() {
        // Uses the login zone switch; as with every flag, only the value 1 counts.
        return isFunctionEnable(getSwitchOPSConfigBean().getLoginZone());
    }

    /**
     * Checks whether a comma list names the given codes. Whitespace is removed first, "all" in any
     * case admits everyone, and other entries must equal a code exactly. Example: " N1, A9 ，U7 "
     * becomes N1, A9, U7; netCode N2 with areaCode A9 matches through A9, and netCode N2, areaCode
     * A2, userId U7 matches through U7.
     */
    private boolean isNetOrAreaOrUserIdInConfigSet(@Nullable String configValue, @NonNull String netCode, @NonNull String areaCode, @NonNull String userId) {
        String strippedValue = removeAllWhiteSpace(configValue);
        // A whitespace-only value passes this check but strips to an empty string. Splitting that
        // gives one empty entry, which no branch below compares, since each branch needs a
        // non-empty code, so the result is false.
        if (strippedValue == null || StringUtils.isEmpty(configValue)) {
            return false;
        }

        // The keyword is compared with the whole stripped value. "All" or " all " admit everyone,
        // but in "all,N1" the entry all only matches a code literally equal to all.
        if ("all".equalsIgnoreCase(strippedValue)) {
            return true;
        }

        boolean isIn = false;
        // Full-width commas become ASCII commas before splitting, so both separators work.
        // String.split drops trailing empty entries, so "N1," yields only N1.
        String[] configValues = strippedValue.replaceAll("，", ",").split(",");

        // When both codes are known either may match; otherwise only the non-empty one is
        // compared. Each loop stops at the first hit.
        if (!StringUtils.isEmpty(areaCode) && !StringUtils.isEmpty(netCode)) {
            for (String value : configValues) {
                if (value.equals(netCode) || value.equals(areaCode)) {
                    isIn = true;
                    break;
                }
            }
        } else if (!StringUtils.isEmpty(areaCode)) {
            for (String value : configValues) {
                if (value.equals(areaCode)) {
                    isIn = true;
                    break;
                }
            }
        } else if (!StringUtils.isEmpty(netCode)) {
            for (String value : configValues) {
                if (value.equals(netCode)) {
                    isIn = true;
                    break;
                }
            }
        }

        // The user id is tried only when no code matched and the id is non-empty.
        if (!isIn && !StringUtils.isEmpty(userId)) {
            for (String value : configValues) {
                if (value.equals(userId)) {
                    isIn = true;
                    break;
                }
            }
        }
        return isIn;
    }

    /**
     * Takes the codes from the current courier's profile, using the user name as the user id, so
     * callers pass only the configured list.
     */
    private boolean isNetOrAreaOrUserIdInConfigSetNew(@Nullable String configValue) {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        return isNetOrAreaOrUserIdInConfigSet(configValue, userInfo.getNetCode(), userInfo.getAreaCode(), userInfo.getUsername());
    }

    /**
     * Returns null for null so the caller treats missing config as no match. Otherwise every
     * whitespace run is deleted, including spaces inside entries, so "N 1" matches N1.
     */
    private static String removeAllWhiteSpace(String text) {
        if (text == null) {
            return null;
        }
        return whiteSpacePattern.matcher(text).replaceAll("");
    }

    public boolean isGProjectCustomerBillCode(String billCode) {
        String configValue = getValueConfigBean().getgProjectCustomerBillCode();
        // Puts the bill code in the net code slot with empty area and user values. Only the
        // net-code-only branch runs, so the bill code must equal an entry exactly; a value of all
        // accepts every bill code.
        return isNetOrAreaOrUserIdInConfigSet(configValue, billCode, "", "");
    }

    /**
     * 外呼开启则关闭拨打电话
     *
     */
    public boolean isOpenOutGoingCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenOutGoingCall());
    }

    /**
     * 开启蓝牙初始化
     *
     */
    public boolean shouldBlueToothInit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlueToothInit());
    }


    /**
     * 录音保留时间
     *
     */
    public long getRecordRetentionTime() {
        // The int from NumberParseUtils.parseInt, called with 15 as its second argument, is
        // widened to long.
        return NumberParseUtils.parseInt(getValueConfigBean().getRecordRetentionTime(), 15);
    }


    /**
     * 地域是否支持svr数据库动态更新
     *
     */
    public boolean isServiceDbUpdateWay4() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpdateWay4());
    }


    /**
     * 地域是否支持SQL&更新
     *
     */
    public boolean isOpenSqlUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSqlUpdate());
    }

    /**
     * 地域是否支持小票打印
     *
     */
    public boolean isSmallTicketArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSmallTicketArea());
    }

    /**
     *  地域是否支持派件扫描新版
     *
     */
    public boolean isSelfSendPickNewArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSelfSendPickNewArea());

    }

    /**
     * 是否调度配载 1 开启 0 不开启
     *
     */
    public boolean isSchedulingArea() {
        // The legend says 1 is on and 0 is off; isFunctionEnable also treats any value other than
        // 1 as off.
        return isFunctionEnable(getSwitchOPSConfigBean().getSchedulingArea());
    }

    /**
     * 是否支持返仓和费用明细 1支持 2不支持
     *
     */
    public boolean isForwardReturnArea() {
        // The legend uses 2 for unsupported; as with every switch, only 1 returns true.
        return isFunctionEnable(getSwitchOPSConfigBean().getFeeDetailOrForwardReturnArea());
    }

    /**
     * 是否 支持无详情运单号上传图片
     *
     */
    public boolean noDetailWaybillNoPhoto() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNoDetailWaybillNoPhoto());
    }

    /**
     * 是否是用户安全监听的地域
     *
     */
    public boolean isUserSafetyMonitorArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSafetyMonitorArea());
    }

    /**
     * 是否 支持校园件
     *
     */
    public boolean supportSchoolBill() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSchoolBill());
    }

    /**
     * 是否木包装
     *
     */
    public boolean isWoodPackagingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWoodPackagingArea());
    }

    /**
     * 双人派件地域
     *
     */
    public boolean isDoubleManDeliverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDoubleManDeliver());
    }


    /**
     * 是否是 上传凭证的地域
     *
     */
    public boolean isBillDeliveryArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBillDeliveryArea());
    }

    /**
     * 新版大陆发台湾开关
     *
     */
    public boolean isNewMainLandToIntel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMainLandToIntel());
    }

    /**
     * 新版中国至国际进出口开关
     *
     */
    public boolean isNewChinaToIntel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChinaToIntel());
    }

    /**
     * 是否派件需要授权
     *
     */
    public boolean isBigCustomerDeliverAuthArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerDeliverAuthArea());
    }


    /**
     * 是否开启投保页面
     *
     */
    public boolean isEnableInvestPage() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableInvestPage());
    }

    /**
     * 上传互联网操作状态地域
     *
     */
    public boolean isEnableUploadInternetStatus() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadInternetStatusNew());
    }

    /**
     * 是否是子母件
     *
     */
    public boolean isChildParentCollectArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getChildParentCollect());
    }

    /**
     * 地域是否开放拨打电话功能
     *
     */
    public boolean isRecordUser() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRecordUser());
    }

    /**
     * 取消原因细化调整 ：
     *
     */
    public boolean isRetentionReason() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRetentionReasons());
    }
    /**
     *  科络可选服务
     *
     */
    public boolean isQueryProductServiceArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryProductServiceArea());

    }

    /**
     *  退回真 可选服务
     *
     */
    public boolean isForceResetWhenProductNotMatch() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForceResetWhenProductNotMatch());
    }

    /**
     * 是新版开票　1适用　０　不适用
     *
     */
    public boolean isOpenNewIdssArea() {
        // 0 and every value other than 1 mean the new version does not apply.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNewIdssArea());
    }

    /**
     * 是否适用新版开单页面
     *
     */
    public boolean isNewPrintSettingArea() {

        return isFunctionEnable(getSwitchOPSConfigBean().getNewPrintSettingArea());
    }

    /**
     * 是否使用DataBinding更新数据库
     *
     */
    public boolean isUseDataBindingUpdateDB() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDataBindingUpdateDB());
    }

    /**
     * 是否询问发件限额
     *
     */
    public boolean isSendDetailPre() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSendDetailPre());
    }

    /**
     * 是否显示新版 未读消息数
     *
     */
    public boolean isNewMessageUi() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMessageUi());
    }

    /**
     *  是否注册App的批量揽件打印的入口
     *
     */
    public boolean isBatchBigPickUpPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchBigPickUpPrint());
    }

    /**
     * 地域是否支持特殊包跳过修改寄件人信息
     *
     */
    public HashSet<String> getBzCustIdSet() {
        // Builds a fresh set on each call, so callers may change it without touching the bean.
        // Duplicate ids collapse into one entry.
        HashSet<String> set = new HashSet<>();
        if (!StringUtils.isEmpty(getValueConfigBean().getBzCustId())) {
            // The separator regex accepts a full-width comma, an ASCII comma or a single space.
            // "C1, C2" splits into C1, an empty token and C2, and the empty token is stored as an
            // empty string after trim.
            String strings[] = getValueConfigBean().getBzCustId().split("，|,| ");
            for (String string : strings) {
                set.add(string.trim());
            }
        }
        return set;
    }

    /**
     * 　地域是否打印后不允许修改
     *
     */
    public boolean isUnchangeableAfterPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUnchangeableAfterPrint());
    }

    /**
     * 　特殊目的城市代码映射, 格式为:   (888,999),(777,666)
     *
     */
    public HashMap<String, String> getSpecialDestCityCode() {
        // Three cases: the string null in any case gives an empty map, an empty value gives one
        // built-in pair, and anything else is parsed as bracketed pairs.
        HashMap<String, String> map = new HashMap<>();
        String specailDestCityCode = getValueConfigBean().getSpecialDestCityCode();

        if (!"null".equalsIgnoreCase(specailDestCityCode)) {
            if (StringUtils.isEmpty(specailDestCityCode)) {
                // The built-in pair appears only when the configured string is empty; a configured
                // value replaces it entirely instead of adding to it.
                map.put("897", "891");
            } else {
                // Splitting on a closing bracket, a comma or full-width comma, then an opening
                // bracket separates the pairs. "(888,999),(777,666)" becomes "(888,999" and
                // "777,666)"; the brackets left over are stripped next, and each part then splits
                // into 888→999 and 777→666.
                String[] codes = specailDestCityCode.split("\\)[,，]\\(");
                for (int i = 0; i < codes.length; i++) {
                    //去掉()
                    String code = codes[i].replaceAll("\\(|\\)", "");
                    String[] destCodes = code.split(",|，");
                    // A part that does not split into exactly two codes, such as "(888)" or
                    // "(1,2,3)", is skipped. A repeated key keeps its last value. Spaces are kept,
                    // so "(888, 999)" maps 888 to " 999".
                    if (destCodes.length == 2) {
                        map.put(destCodes[0], destCodes[1]);
                    }
                }
            }
        }
        return map;
    }

    /**
     * 征件是否开放亲友分享按钮
     *
     */
    public boolean isQueryControlStrategyArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryControlStrategyArea());
    }

    /**
     * 地域是否生效优惠汇总
     *
     */
    public boolean isPreferentialMergeArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialMergeArea());
    }

    /**
     * 是否特殊的月结卡
     *
     */
    public boolean isSpecialMonthlyCard(String text) {
        String customerStr = getValueConfigBean().getSpecialMonthlyCard();
        if (StringUtil.isEmpty(customerStr)) {
            return false;
        }

        try {
            // Exact, case-sensitive match after converting full-width commas. Entries are not
            // trimmed, so "K1, K2" matches K1 but only " K2", not K2; a null text matches nothing.
            String[] customerArray = customerStr.replaceAll("，", ",").split(",");
            List<String> list = Arrays.asList(customerArray);
            if (list != null && list.contains(text)) {
                return true;
            }
        } catch (Exception e) {
            // Any exception while splitting or searching is printed, and the card is treated as
            // not special.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否提供扫码支付
     *
     */
    public boolean isPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayScanEnable());
    }

    /**
     * 揽收正常件扫码支付
     *
     */
    public boolean isSendPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSendPayScanEnable());
    }

    /**
     * 控制免录入 (0为需要录入,1为不需要录入）
     *
     */
    public boolean isDeliveryWithoutDetail() {
        // Per the legend, true (flag 1) means no input is required.
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryWithoutDetail());
    }

    /**
     * 万国包裹黄码
     *
     */
    public boolean newMaterialScanActivity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMaterialScanActivity());
    }

    /**
     * Private base flag, used only by the combined check below.
     */
    private boolean isPackagingMaterialOptimizeForBatchPickup() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPackagingMaterialBatchPickup());
    }


    /**
     * 包装物料批量揽收优化开启，且物料扫描新版或线上任一开启
     */
    public boolean isPackagingMaterialOptimizeForBatchPickup2() {
        // Needs the optimisation flag and at least one of the two material scan flags; when the
        // base flag is off, neither of those is read.
        return isPackagingMaterialOptimizeForBatchPickup() && (newMaterialScanActivity() || isMaterialScanOnline());
    }

    /**
     * 快递员所在的区域达到了城市配送优化的标准。（城市配送优化开关控制）
     *
     */
    public boolean isNewRefreshInHistory() {
        return  isFunctionEnable(getSwitchOPSConfigBean().getHistoryViewRefreshArea());
    }

    /**
     * 完整运单号校验流程
     *
     */
    public boolean isOpenIncrementWaybillCheck() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenAllWaybillCheck());
    }

    /**
     * 支持上楼指定计价产品
     *
     */

    public String getEnableUpStairPayProduct() {
        // Pass-through string from the value bean, with no parsing here.
        return getValueConfigBean().getEnableUpStairPayProduct();
    }

    /**
     * 支持超长超重向上取整计费产品
     *
     */

    public String getEnableOverLongHeavyPayProduct() {
        return getValueConfigBean().getEnableOverSizePayProduct();
    }

    /**
     *  需要进行1手发单操作的运输公司的指定客户
     *
     */

    public boolean shouldHandle1ShouFaOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getShouldHandle1ShouFaOrder());
    }

    /**
     * 特殊服务中的保险声明判断--目前仅应用在保险声明0值判断
     * 1:直接判断下单人与保险金额
     * 2:直接判断下单人与保险金额及其他服务是否存在保险服务
     *
     */
    public boolean isSpecialSecurityInsureDeclare() {
        // Only reports whether the switch is 1; the two modes in the legend are not told apart
        // here.
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSecurityInsureDeclare());
    }

    /**
     * 是否需要跳过寄件人号码输入和验证
     *
     */
    public boolean isSkipInputTel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSkipInputTel());
    }

    /**
     * 启用新的网关支付方式
     *
     */
    public boolean enableNewPayGw() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableNewPayGw());
    }

    /**
     * 启用支付方式 ApplePay
     *
     */
    public boolean enableApplePay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableApplePay());
    }

    /**
     * 统一启用一分钟内逐条上传打印任务
     *
     */
    public boolean isUnifyPickupEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUnifyPickupEntry());
    }

    /**
     * 派件批量派件是否启用新的URL
     *
     */
    public boolean isBatchDeliveryUrlChange() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDeliveryChange());
    }

    /**
     *  针对大客户禁用实名验证
     *
     */
    public boolean forbidRealNameAuthForCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidRealNameAuthForCustomer());
    }

    /**
     *启用隐藏同个服务对ids收的接口选项跳过
     *
     */
    public boolean hideSkipIDSSOption() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHideSkipIDSSOption());
    }

    /**
     * topos启用新的缓存记录逻辑
     *
     */
    public boolean isEnableNewNFCCacheFollow() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsEnableNewNFCCacheFollow());
    }
    /**
     * 禁用送货上楼的保价修改
     *
     */
    public boolean isForbidModifyValueInsure() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidModifyValueInsure());
    }

    /**
     * 是否开启顺丰速运
     *
     */
    public boolean isOpenSFThunder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSFThunder());
    }

    /**
     * 开启数据采集-入口
     *
     */
    public boolean isOpenDataCollectionEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDataCollectionEntry());
    }

    /**
     * 重货运输-入口
     *
     */
    public boolean isOpenHeavyCarEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHeavyCarEntry());
    }

    /**
     * 是否启用短信模板
     *
     */
    public boolean enableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableSMSTemplate());
    }

    /**
     * 是否启用新短信模板
     *
     */
    public boolean newEnableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEnableSMSTemplate());
    }

    /**
     * 是否启用收件人银行卡付款
     *
     */
    public boolean enableReceiverBankCardPay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getReceiverBankCardPay());
    }

    /**
     * 是否启用公众号支付订单列表界面
     *
     */
    public boolean enableBatchWechatOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchWechatOrder());
    }

    /**
     * 是否启用端口保价  0无效,1有效
     *
     */
    public boolean enablePortQueryGuarantee() {
        // Per the legend, 0 is invalid and 1 is valid; other values are also treated as off.
        return isFunctionEnable(getSwitchOPSConfigBean().getPortQueryGuarantee());
    }

    /**
     * 是否开启偏远地区收费
     *
     */
    public boolean isRemoteAreaCharge() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRemoteAreaCharge());
    }

    public boolean isItlServiceFeeCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getItlServiceFeeCall());
    }


    /**
     *
     * @param target     待匹配的值
     * @param configList  如果传入“all”一律放行
     *
     */
    private static boolean isMatchOps(String target, String configList) {
        // The all test runs before the empty checks, so a config containing all admits even an
        // empty target. The check is a substring test, so any config with all somewhere in it
        // passes.
        if ("all".equalsIgnoreCase(configList) || (!N.isEmpty(configList) && configList.contains("all"))) {  //判断是否传入all
            return true;
        }
        if (StringUtils.isEmpty(target) || StringUtils.isEmpty(configList)) {
            return false;
        }
        // Only the ASCII comma separates, and entries are not trimmed. A target matches when it
        // contains any entry, so "12,9" matches "C123" through 12, and a leading comma gives an
        // empty entry that every target contains.
        String[] configArray = configList.split(",");
        for (String item : configArray) {
            if (target.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     *是否是大件预警
     *
     */
    public boolean isAutoOpenOrderWarning() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAutoOpenOrderWarning());
    }

    /**
     * 是否是收件提醒
     *
     */
    public boolean isNewOrderWarning() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewOrderWarning());
    }

    /**
     * 体积重量强制开启:
     *
     */
    public boolean enableForceVolumeWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForceVolumeWeight());
    }

    /**
     * 是否开启清理定时任务
     *
     */
    public boolean enableClearTimeTask() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsClearTimeTask());
    }


    /**
     * 催揽,催派和活动短信使用新模板
     *
     */
    public boolean enableGroupSMSAssistantNewTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGroupSMSAssistantNewTemplate());
    }

    /**
     * 是否开启调用svr接口进行上传揽件信息
     *
     */
    public boolean isPickupSyncInterface() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPickupSyncInterface());
    }

    /**
     * 春节期间自动产生附属费用的时间
     *
     */
    public String getSpringFestivalFeeTime() {
        return getValueConfigBean().getSpringFestivalFeeTime();
    }

    /**
     * 春节期间不生成附属费用的运单
     *
     */
    public String getSpringFestivalFeeWaybill() {
        return getValueConfigBean().getSpringFestivalFeeWaybill();
    }


    /**
     * 是否开启新计价模块 1:开启 2:关闭
     *
     */
    public boolean isNewPriceModule() {
        // Per the legend, 2 is off; only 1 enables the new module.
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriceModule());
    }

    /**
     *  是否支持新的插入是优先派件策略
     *
     */
    public boolean isNewPriorityDeliveryRule() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriorityDeliveryRule());
    }

    /**
     * 是否支持重置重量
     *
     */
    public boolean supportResetWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportResetWeight());
    }

    /**
     * 地域是否通过微信小程序获取扫码揽件二维码
     *
     */
    public boolean enableScanMePickupGetQrcodeByWxApp() {
        return isFunctionEnable(getSwitchOPSConfigBean().getScanMePickupGetQrcodeByWxApp());
    }

    /**
     * 是否开启大件家电
     *
     */
    public boolean isLargeSizeHouseHold() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLargeSizeHouseHold());
    }

    /**
     * 是否开启密码寄件增值服务
     *
     */
    public boolean isPwdSignAddServiceArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSignAddServiceArea());
    }

    /**
     * 是否开启快递轨迹免拍照地域
     *
     */
    public boolean isBspSpecialProductLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBspSpecialProductLimit());
    }

    /**
     * B版是否开启屏蔽WiFi
     *
     */
    public boolean isWifiEnableConnect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWifiEnableConnect());
    }

    /**
     * 是否及时用新专件进仓打印
     *
     */
    public boolean isSpecialIntoWarehouseNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialIntoWarehouseNew());
    }

    /**
     * 用于显示是否密码寄件适用于中山地域
     *
     */
    public boolean isPwdSignIN59Area() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSingArea());
    }

    /**
     *重货打印地域
     *
     */
    public boolean isHeavyPrintCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHeavyPrintCity());
    }

    /**
     * 是否开启平台消息中心
     *
     */
    public boolean isOpenPlatformMessageCentor() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsOpenPlatformMessageCentor());
    }

    /**
     * 是否开启使用WeexPage
     *
     */
    public boolean isOpenPlatformWeexPage() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPlatformWeexPage());
    }

    /**
     * 是否开启计价插件，地域开放判断也破坏
     *
     */
    public boolean isUseServerFreightArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUseServerFreightArea());
    }

    /**
     * 纸单无详情开单取消拍照地域
     *
     */
    public boolean hidePaperWaybillTakeNoPhoto() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePaperWaybillTakeNoPhoto());
    }

    /**
     * 是否使用hht5的用户画像
     *
     */
    public boolean isUserOirtrayalFromH5() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsUserPortrayalFromH5());
    }

    /**
     *是否开启在打印的时革命及时揽件，地域控制
     *
     */

    public boolean isPerformPickupWhenPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPerformPickupWhenPrint());
    }

    /**
     * 是否开启gis任务配送路线地域
     *
     */
    public boolean isOpenGisTask() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGisTaskArea());
    }

    /**
     * 是否开启快递员排序
     *
     */
    public boolean isExpressSort() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExpressSort())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getExpressSort());
    }

    /**
     * 是否开启快赚入口
     *
     */
    public boolean queryEarnEntrance() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryEarnEntrance());
    }

    /**
     * 是否开启新版转寄地址
     *
     */
    public boolean isForwardNewAddress() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForwardNewAddress())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getForwardNewAddress());
    }

    /**
     * 是否开启新版顺丰券
     *
     */
    public boolean isNewSfCoupon() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSfCoupon());
    }


    /**
     * 是否开启揽件-批量发件入口
     *
     */
    public boolean isOpenSendBatchEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSendBatchEntry());
    }


    /**
     * 是否开启蓝牙检测地域
     *
     */
    public boolean isBleCheckOpenArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleCheckOpenArea());
    }

    /**
     * 是否开启 蜂小哥消息接受地域
     *
     */
    public boolean isFengXiaoGeMessageArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFengXiaoGeMessageArea());
    }

    /**
     * 是否支持三星维修件模板打印
     *
     */
    public boolean isPrintSamsungTempalte(String netcode) {
        // An empty net code or empty config returns false before any parsing. The list is split
        // after full-width commas are normalised and matched by exact equality, so entries must
        // not carry spaces.
        if (StringUtil.isEmpty(netcode)) {
            return false;
        }
        String wholeMatchStr = getValueConfigBean().getSamsungSendRepairs();

        if (StringUtil.isEmpty(wholeMatchStr)) {
            return false;
        }

        try {
            List<String> wholeMatchList = Arrays.asList(wholeMatchStr.replaceAll("，", ",").split(","));
            // A value made only of commas, such as ",,", splits into no elements; this branch
            // catches that case.
            if (wholeMatchList.isEmpty()) {
                return false;
            } else {
                return wholeMatchList.contains(netcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

   /**
     * 新版问题件查询
     *
     */
    public boolean isQueryNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryNew());
    }

    /**
     * 是否在H5显示区域
     *
     */
    public boolean isHht5Show() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHht5Show());
    }

    /**
     * 手机号揽件开关
     *
     */
    public boolean isMobilePhoneCollectionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMobilePhoneCollectionArea());
    }

    /**
     * 跨网点任务限制
     *
     */
    public boolean isOutOfScopeTaskLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOutOfScopeTaskLimit());
    }

    /**
     * ＳＦ平板控制批量揽件
     *
     */
    public boolean isBatchPickupForSFPad() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupForSFPad());
    }

   /**
     * 首页广告页开关
     *
     */
    public boolean isOpenHomePageBanner() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHomePageBanner());
    }

    /**
     * 批量揽件ＩＤＳＳ认证弹窗优化
     *
     */
    public boolean isBatchPickupAuthenticationOptimize() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupAuthoptimize());
    }

    /**
     * 使用ＩＤＳＳ认证升级提示
     *
     */
    public boolean hasUpgradeIDDSHint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUpgradeIDDSHint());
    }

    /**
     * 历史订单界面优化
     *
     */
    public boolean isNewHistoryList() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewHistoryList());
    }


    /**
     *密码寄件禁止包含指定客户号的数据上传
     *
     */
    public boolean disablePwdSendUnchecked(String custId) {
        // Exact membership in a list split on ASCII commas only. Unlike isBlCustId, a full-width
        // comma does not separate entries here, and spaces are not trimmed.
        String customIds = getValueConfigBean().getDisablePwdSendUnchecked();
        if (N.isEmpty(customIds) || N.isEmpty(custId)) {
            return false;
        }
        String[] strArray = customIds.split(",");

        Set<String> setStr = new HashSet<String>(Arrays.asList(strArray));

        if (setStr.contains(custId)) {
            return true;
        }
        return false;
    }

     /**
     *易拍通外物称重
     *
     */
    public boolean isExternalMaterialSelect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExternalMaterialSelect());
    }

    /**
     * 网络延迟
     */
    public boolean openNetWorkSpeedWindow() {
        // The device check runs only when the flag is 1, because && short-circuits.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNetWorkSpeedWindow()) && PhoneInfoUtil.validDevice();
    }

    public boolean isAddServiceOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAddServiceOnline());
    }


    public boolean isHandoverToStore() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHandoverToStore());
    }
    public boolean isCannotModifyStore() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCannotModifyStore());
    }

    /**
     *生鲜收件服务费
     *
     */
    public boolean isDeliveryServiceFee() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryServiceFee());
    }

    /**
     *无后续业务支付优惠费用为空
     *
     */
    public boolean isPayDiscountFeeZero() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayDiscountFeeZero());
    }

    /**
     *校验快递员手机号
     *
     */
    public boolean isCheckMobile() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckMobile());
    }

    public boolean isDbOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbOnline());
    }

    /**
     * B版是否采用第三方仓管
     *
     */
    public boolean isWarehouseOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWarehouseOnline());
    }

    /**
     *是否支持累计重量
     *
     */

    public boolean isCumulativeWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCumulativeWeight());
    }

    /**
     * 此开关为打电话生效
     *
     */
    public boolean checkCustWhenAdditionChanged() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckCustAddChange());
    }


    /**
     * 售卖易碎品
     *
     */
    public boolean isFreightOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreightOnline());
    }

    /**
     * 业务变更
     *
     */
    public boolean isEditWrittenInfoDialog() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEditWrittenInfoDialog());
    }

    public boolean isBlCustId(String custId) {
        String customIds = getValueConfigBean().getBlCustId();
        if (N.isEmpty(customIds) || N.isEmpty(custId)) {
            return false;
        }
        // Either comma separates entries; the set gives the same membership answer as scanning the
        // list.
        String[] strArray = customIds.split(",|，");

        Set<String> setStr = new HashSet<String>(Arrays.asList(strArray));

        if (setStr.contains(custId)) {
            return true;
        }
        return false;
    }

    public boolean isMaterialScanOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMaterialScanOnline());
    }

    /**
     * 手机号揽件B版开放
     *
     */
    public boolean enableSwitchNetCode() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSwitchNetCode());
    }


    /**
     * B版是否开放危险路段
     *
     */
    public boolean isDangerousRoads() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDangerousRoads());
    }


    /**
     * 同城转寄地域控制开关
     *
     */
    public boolean isSameCityTransfer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSameCityTransfer());
    }

    public String[] getProductVisibleFromUp() {

        String wholeMatchStr = getValueConfigBean().getProductVisibleFromUp();

        // Returns a zero-length array instead of null when the value is empty, so callers can
        // iterate directly; entries are not trimmed.
        if (!N.isEmpty(wholeMatchStr)) {
            return wholeMatchStr.split(",|，");
        } else {
            return new String[0];
        }
    }

    /**
     * B版是否支持批量托寄
     *
     */
    public boolean isNewChoiceOfConsignment() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChoiceOfConsignment());
    }

    public boolean isConveniencePayOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getConveniencePayOnline());

    }

    /**
     * B版是否开启业务变更后APP版本信息更新
     *
     */
    public String getMobileVersion() {
        return getValueConfigBean().getMobileVersion();

    }
    /**
     * B版是否开启微信寄件
     *
     */
    public boolean enableWechatOrderOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWechatOrderOnline());
    }


    /**
     * B版是否支持超长超重
     *
     */
    public boolean isOverLongHeavyDisable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOverLongHeavyDisable());
    }


    /**
     * B版是否支持顺丰券
     *
     */
    public boolean isBlacklistProhibition() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlacklistProhibition());
    }

    public boolean isTimeCheck() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTimeCheck());
    }


    /**
     * B版精简录单流程
     *
     */
    public boolean isSimpleDb() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSimpleDb());
    }



    /**
     * B版是否支持满额减
     */
    public boolean isPreferentialOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialOnline());
    }

    /**
     *B版控制价格显示和快递轨迹免拍照
     *
     */
    public boolean isNeedTakePhotoSomeZero() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSomeZeroNeedTakePhoto());
    }

    /**
     *B版是否开启投诉高值件
     *
     */
    public boolean isHightClaimComplain() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHightClaimComplain());
    }

/**
     * B版是否查看历史订单默认为新模式
     *
     */
    public boolean isHistoryNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHistoryNew());
    }

    public boolean isCustIdNeedTakePhoto(String custId) {
        String customIds = getValueConfigBean().getCustIdNeedTakePhoto();
        // Delegates to isMatchOps: a config containing all matches every customer; otherwise an id
        // matches when it contains any entry.
        return isMatchOps(custId, customIds);
    }
/**
     * B版是否支持生鲜配送服务
     *
     */
    public boolean isFreshServiceCheckOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshServiceCheckOnline());
    }

    /**
     * B版下拉取消虚拟号码
     *
     */
    public boolean isDoNotUseVirtualNumber() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDoNotUseVirtualNumber());
   }

    /**
     *是否开启ｉｄｓｓ本地缓存
     *
     */
    public boolean isIddsCache() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIddsCache());
    }

   /**
     *缓存时间
     *
     */
    public int iddsCacheTime() {
        // Parsing is handed to NumberParseUtils.parseInt with no fallback argument given here.
        return NumberParseUtils.parseInt(getValueConfigBean().getIddsCacheTime());
    }

    /**
     *是否需要网点名称拼接
     *
     */
    public boolean isAddPositionName() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsAddPositionName());
    }

    /**
     * 是否需要调用HHT虚拟号码
     *
     */
    public boolean getIsRequestVirtualNum() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsRequestVirtualNum());

    }

    /**
     *是否启用虚拟号码（非手持）
     *
     */
    public boolean getIsCallUseVirtualNumExceptHHT() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsCallUseVirtualNumExceptHHT());
    }

    /**
     * B版启用新的打印页面
     *
     */
    public boolean isDbUpgradeOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpgradeOnline());

    }
     /**
     *是否需要接入身份信息认证
     *
     */
    public boolean isIdssPlugin() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIdssPlugin());
    }



    /**
     * 判断功能是否开启
     *
     */
    private boolean isFunctionEnable(int value) {
        // Every switch query goes through this check: only 1 means on, and 0, 2, negative values
        // and any other number mean off.
        return 1 == value;
    }

    /**
     * 是否需要15位子母件单号
     *
     */
    public boolean isNeedFifteenChildWaybillNo() {
        // Returns true without reading either bean, so no remote flag can change the answer.
        return true;
    }

    public boolean isNeedFifteenSignBackWaybillNo() {
        // Also fixed at true and independent of configuration.
        return true;
    }

    /**
     * 是否开启运单规则校验
     *
     */
    public boolean isOpenWaybillRuleCheck() {
        // Fixed at true; no switch in the beans is consulted.
        return true;
    }

    /**
     * Callbacks carry no data, so a listener re-reads what it needs through the getters.
     * setOPSConfigBean calls them on every update, and addOnChangeListener calls a new listener
     * once if data is already present.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }

}
