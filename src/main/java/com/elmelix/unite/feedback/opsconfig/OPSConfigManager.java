/*
 * Answers feature-toggle and configuration questions for the rest of the app from two beans: one
 * holding integer switch flags and one holding string or number values. setOPSConfigBean replaces
 * the beans from JSON and notifies registered OnUpdateListener callbacks. When a bean has not been
 * set, the two synchronized getters load it lazily from OPSConfigUtil, falling back to a default
 * bean on empty or failing input. Nearly every public check passes one switch flag to
 * isFunctionEnable, where only 1 means on. Others parse value strings into sets, maps or time
 * windows, or match comma-separated lists against the current courier's net code, area code or
 * user name.
 */
package com.elmelix.unite.feedback.opsconfig;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elmelix.unite.artemis.util.PhoneInfoUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.base.util.OPSConfigUtil;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.feedback.opsconfig.bean.SwitchConfigBean;
import com.elmelix.unite.feedback.opsconfig.bean.ValueConfigBean;
import com.elmelix.unite.feedback.utils.CityUtil;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明：运维配置信息管理
 */

public class OPSConfigManager {

    /**
     * Callback for configuration changes. setOPSConfigBean calls onUpdate on each registered
     * listener after replacing the beans. addOnChangeListener calls it once at registration when a
     * bean is already held.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }

    /** ops配置开关信息 */
    private static volatile SwitchConfigBean mSwitchConfigBean;

    /** ops配置值信息 */
    private static volatile ValueConfigBean mValueConfigBean;
    /**
     * Listeners in registration order. addOnChangeListener creates the list lazily and clear sets
     * it back to null, so it is null whenever no listener has been added since the last clear.
     * Duplicates are kept, so one listener added twice is notified twice.
     */
    private List<OnUpdateListener> mOnChangeListenerList;

    /**
     * Private so that the only instance is the one created by SingletonHolder.
     */
    private OPSConfigManager() {

    }

    /**
     * Holder idiom: the JVM creates sInstance the first time getInstance touches this nested
     * class, which gives lazy, thread-safe construction without explicit locking.
     */
    private static class SingletonHolder {
        private static final OPSConfigManager sInstance = new OPSConfigManager();
    }

    /**
     * Returns the single shared instance; the listener list lives on this instance, while the two
     * configuration beans are static fields.
     */
    public static OPSConfigManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Replaces a bean only when its JSON string is non-empty and converts without an exception;
     * otherwise the previously held bean stays. Listeners are notified in every case, even when
     * both strings were empty or both conversions failed. The notification runs while this method
     * still holds the manager's lock.
     */
    public synchronized void setOPSConfigBean(String switchJson, String valueJson) {
        // An empty switchJson leaves the current switch bean untouched rather than clearing it, so
        // passing an empty string for one side updates only the other side.
        if (StringUtils.isNotEmpty(switchJson)) {
            try {
                // If GsonUtils.json2Bean throws, the catch only logs and the old mSwitchConfigBean
                // is kept, so a malformed payload does not wipe configuration that was already
                // loaded.
                mSwitchConfigBean = GsonUtils.json2Bean(switchJson, SwitchConfigBean.class);
            } catch (Exception e) {
                ComCourierLogUtils.e("转换switchJson失败", e);
            }
        }
        // Same rule for the value bean: it is replaced only by a non-empty string that converts
        // without throwing.
        if (StringUtils.isNotEmpty(valueJson)) {
            try {
                mValueConfigBean = GsonUtils.json2Bean(valueJson, ValueConfigBean.class);
            } catch (Exception e) {
                ComCourierLogUtils.e("转换valueJson失败", e);
            }
        }

        // Notification comes after both assignments, so a listener that reads either getter sees
        // the new beans. Java locks are reentrant, so listeners may call the synchronized getters
        // on this same thread while the lock is held.
        if (mOnChangeListenerList != null) {
            for (OnUpdateListener value : mOnChangeListenerList) {
                value.onUpdate();
            }
        }
    }

    /**
     * Returns to the unloaded state, so the next getSwitchOPSConfigBean or getValueConfigBean call
     * reloads from OPSConfigUtil. Listeners are discarded too, so anything that still wants
     * updates must register again after this call.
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
     * A null listener is ignored and nothing is added.
     */
    public synchronized void addOnChangeListener(OnUpdateListener listener) {
        if (listener == null) {
            return;
        }

        // The list is created on the first registration; until then setOPSConfigBean skips
        // notification entirely.
        if (mOnChangeListenerList == null) {
            mOnChangeListenerList = new ArrayList<OnUpdateListener>();
        }
        mOnChangeListenerList.add(listener);

        // Fires the new listener at once if either bean is already held, so late registrants do
        // not wait for the next setOPSConfigBean. The getters cache a default bean when loading,
        // so any earlier getter call is enough to trigger this immediate callback.
        if (mSwitchConfigBean != null || mValueConfigBean != null
        ) {
            listener.onUpdate();
        }
    }

    /**
     * Lazily loads the switch bean on first use. The string from OPSConfigUtil.getSwitchOPS is
     * converted, while an empty string or any exception yields a new default SwitchConfigBean. The
     * result is cached, so the fallback load and its log line run once until clear or
     * setOPSConfigBean changes the field. Every switch check below reads through here.
     */
    public synchronized SwitchConfigBean getSwitchOPSConfigBean() {
        // The test runs under the instance lock, so concurrent first calls load only once.
        // setOPSConfigBean takes the same lock, so a load cannot interleave with a replacement.
        if (mSwitchConfigBean == null) {
            try {
                String ops = OPSConfigUtil.getSwitchOPS();
                // Logged at error level each time the fallback path runs, that is, whenever the
                // switch bean had not been set or had been cleared.
                ComCourierLogUtils.e("个性化OPS异常，获取sp数据: " + ops);

                // An empty stored string is not treated as an error; it produces a bean with its
                // constructor defaults.
                if (StringUtils.isEmpty(ops)) {
                    mSwitchConfigBean = new SwitchConfigBean();
                } else {
                    mSwitchConfigBean = GsonUtils.json2Bean(ops, SwitchConfigBean.class);
                }
            } catch (Exception e) {
                // Any failure, whether reading or converting, is logged and replaced by a default
                // bean, so callers still get a bean after the exception.
                ComCourierLogUtils.e(e);
                mSwitchConfigBean = new SwitchConfigBean();
            }
        }
        return mSwitchConfigBean;
    }

    /**
     * Same lazy-load pattern as getSwitchOPSConfigBean, but for the value bean read from
     * OPSConfigUtil.getValueOPS. The list, time, limit and string checks below all read through
     * it.
     */
    public synchronized ValueConfigBean getValueConfigBean() {
        if (mValueConfigBean == null) {
            try {
                String ops = OPSConfigUtil.getValueOPS();
                ComCourierLogUtils.e("非个性化OPS异常，获取sp数据: " + ops);

                if (StringUtils.isEmpty(ops)) {
                    mValueConfigBean = new ValueConfigBean();
                } else {
                    mValueConfigBean = GsonUtils.json2Bean(ops, ValueConfigBean.class);
                }
            } catch (Exception e) {
                ComCourierLogUtils.e(e);
                mValueConfigBean = new ValueConfigBean();
            }
        }
        return mValueConfigBean;
    }

    /**
     * 功能说明：  任务(登录，修改运单)超时提示，代理网点不提示
     * @return
     */
    public boolean isValidAreaForTaskTimeOutAlert() {
        // The proxy-net check runs first and short-circuits, so for proxy net codes the switch
        // bean is not read at all. Both conditions must hold for the alert to show.
        return !UserInfoManager.getInstance().isProxyNetCode()
                && isFunctionEnable(getSwitchOPSConfigBean().getTaskTimeOutNotify());
    }

    /**
     * 功能说明：  是否启用代收免密支付
     * @return
     */
    public boolean enableNoPasswordPay() {
        // Like most checks here, this reads one integer flag from the switch bean and passes it to
        // isFunctionEnable, so only the value 1 turns the feature on; 0, 2 or -1 all read as off.
        return isFunctionEnable(getSwitchOPSConfigBean().getNoPasswordPay());
    }

    /** 是否需要再查询一次IDDS授权状态 */
    public boolean isNeedQueryIddsAuth() {
        // Both underlying flags must be exactly 1. isBatchPickupAuthenticationOptimize is read
        // first, and hasUpgradeIDDSHint is read only when the first is on.
        return isBatchPickupAuthenticationOptimize() && hasUpgradeIDDSHint();
    }

    /**
     * 是否支持福利抽奖
     * @return
     */
    public boolean isSupportWelfareLottery() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWelfareLottery());
    }

    /**
     * 是否上传电子称数据
     * @return
     */
    public boolean isBleRulerFlag() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleRulerflag());
    }


    /**
     * 上传照片是否走最近地址
     * @return
     */
    public boolean isSupportImgUploadNearstUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getImgUploadNearstSupport());
    }

    /**
     * 其它费用费用项支持填写备注
     * @return
     */
    public boolean notInputOtherFeeRemark() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNotInputOtherFeeRemark());
    }

    /**
     * 是否启用月结缓存
     * @return
     */
    public boolean isMonthCacheArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMonthCache());
    }

    /**
     * 是否支持回收丰小盒
     * @return
     */
    public boolean isRecycleFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRecycleFengBox());
    }

    /**
     * 是否启用新的快件分类逻辑
     * @return
     */
    public boolean isNewSpecialPart() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialPartProcess());
    }

    /**
     * 手机寄回版是否启用调取V2接口
     * @return
     */
    public boolean isCallV2JointPointUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getV2JointPointUrl());
    }

    /**
     * 是否支持丰小盒
     * @return
     */
    public boolean isSupportFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportFengBox());
    }

    /**
     * 是否支持新的EPP盒
     * @return
     */
    public boolean isSupportNewEppBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEppBox());
    }

    /**
     * 是否启用新的签收图片上传
     * @return
     */
    public boolean isEnableNewSignImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSignImgUpload());
    }

    /**
     * 是否启用新的电子验视上传
     * @return
     */
    public boolean isEnableNewEleCheckImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEleCheckImgUpload());
    }

    /**
     * 是否启用子母件生成、称重逻辑优化
     * @return
     */
    public boolean isSupportSubWaybillForWeightNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSubWaybillForWeightAreaNew());
    }

    /**
     * 是否是鲜汇达项目
     * @return
     */
    public boolean isSupportFreshAndCarb() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndCarbArea());
    }

    /**
     * 是否启用限运物品
     * @return
     */
    public boolean isSupportLimitProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLimitProduct());
    }

    /**
     * 是否启用批量修改目的地
     * @return
     */
    public boolean isSupportModifyDestCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDestCity());
    }

    /**
     * 是否支持客户隔口
     * @return
     */
    public boolean isSupportFreshAndQuickMatching() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndQuickMatching());
    }

    /**
     * 版块模板配置
     * 用于是否启用用户建议进行控制
     * @return
     */
    public boolean isSupportUserSuggestion() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSuggestion());
    }

    /**
     * 叠单上传，如果不走不避叠策略的话，需要控制快件明细接口中叠单客户编号
     *
     * @return
     */
    public boolean isSupportBatchCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchCustomer());
    }


    /**
     * 是否启用多入口快捷方式
     * @return
     */
    public boolean getConfigShortcut() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMultiLauncherZone());
    }


    /**
     * 是否启用新的医药拍照码采集
     * @return
     */
    public boolean newMedicinePhotoCodeCollect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoCodeCollect());
    }

    /**
     * 是否启用新的医药照片上传
     * @return
     */
    public boolean newMedicinePhotoUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoUpload());
    }

    /**
     * 是否启用月卡优化逻辑
     * @return
     */
    public boolean newMonthVerifyCode() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthVerifyCode());
    }

    /**
     * 是否启用扫描切换到中件包
     * @return
     */
    public boolean isMidBigCarton() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMidBigCarton());
    }

    /**
     * 是否四级地址
     * @return
     */
    public boolean isFourLevelAddress() {
        // Reads no configuration at all. The answer depends only on AppUserInfoManager's
        // isHkAcTwUser for the logged-in user, negated.
        return !AppUserInfoManager.getInstance().isHkAcTwUser();
    }

    /**
     *
     * 圈子精选项目
     * @return
     */
    public boolean isCirclePromotionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotion());
    }

    /**
     * 新增圈子精选项目次级判断
     * @return
     */
    public boolean isCirclePromotionSecondArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotionSecond());
    }

    /**
     * 圈子精选区域开放且运单为圈子精选运单
     * @param waybillNo
     * @return
     */
    public boolean isCirclePromotionConditionTwo(String waybillNo) {
        // Logs its result at debug level on every call. isCirclePromotionArea is checked first, so
        // WaybillNoUtil is consulted only when that flag is 1.
        boolean isTwo = isCirclePromotionArea() && WaybillNoUtil.isCirclePromotionWaybill(waybillNo);
        ComCourierLogUtils.d(" isCirclePromotion ConditionTwo = " + isTwo);
        return isTwo;
    }

    /**
     * 圈子精选项目与次级判断均开放
     * @return
     */
    public boolean isCirclePromotionConditionOne() {
        // Independent of any waybill: when both circle-promotion flags are 1 this is true, which
        // makes isCirclePromotionWaybill true for every waybill number.
        boolean isOne = isCirclePromotionArea() && isCirclePromotionSecondArea();
        ComCourierLogUtils.d(" isCirclePromotion ConditionOne = " + isOne);
        return isOne;
    }

    /**
     * 是否圈子精选运单 如果是显示精选图标/显示广告标志语/不可以联系客户等等
     * @param waybillNo
     * @return
     */
    public boolean isCirclePromotionWaybill(String waybillNo) {
        // ConditionOne is tried first and short-circuits, so ConditionTwo's per-waybill test runs
        // only when ConditionOne is false. Example: area flag 1 and second flag 0 leave the result
        // to WaybillNoUtil for the given number; area flag 0 gives false whatever the number.
        return isCirclePromotionConditionOne() || isCirclePromotionConditionTwo(waybillNo);
    }

    /**
     *
     * 物料推送和打印
     * @return
     */
    public boolean isDpSwitchMaterials() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDpPrinterSwitchMaterial());
    }

    /**
     * 包装区域配置
     * @return
     */
    public boolean isConfigPackageZone() {
        // Reads the same getPackageZoneCodes flag as isPackageHandOverTestArea, so the two checks
        // always agree and changing the flag moves both.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }

    /**
     * 拨打电话
     * @return
     */
    public boolean isOpenDirectCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenDirectCall());
    }

    /**
     * 是否支持电子签名
     * @return
     */
    public boolean isConfigElectronicSign() {
        // Shares the getElectronicSignZone flag with isTestSignDistrict, so both answer
        // identically.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 业务繁忙区域
     * @return
     */
    public boolean isBusyArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBusyArea());
    }

    /**
     * EPP快件柜
     * @return
     */
    public boolean isConfigSfGatherManager() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSfGatherManager());
    }

    public boolean isConfigSupportCTHSendCash() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportCTHSendCash());
    }

    public boolean isConfigServiceDBUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getServiceDBUpdateArea());
    }

    /**
     * 消息助手
     * @return
     */
    public boolean isMessageAssistantCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMessageAssistantArea());
    }

    /**
     * 任务地图
     * @return
     */
    public boolean isTaskMapCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsTaskMapCityArea());
    }

    /**
     * 特殊上报区域
     * @return
     */
    public boolean isSpecialSourceTipCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSourceTipArea());
    }

    /**
     * 超限件
     * @return
     */
    public boolean isOtherFeePromotionCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOtherFeeArea());
    }

    /**
     * 操作隐藏
     * @return
     */
    public boolean isHideStubZone() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsHideStub());
    }

    /**
     * 热线图片开放城市
     * @return
     */
    public boolean isHotlineImgCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHotlineImgCity());
    }

    /**
     * 是否增量推送明细
     * @return
     */
    public boolean isIncreasePushDetailArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIncreasePushDetailArea());
    }

    /********************************************************************************
     ************************************* 上传服务商信息  start ********************************
     ********************************************************************************/
    /**
     * 是否回单
     * @return
     */
    public boolean isTurnInArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTurnInArea());
    }

    /**
     * 同步服务商数据
     * @return
     */
    public boolean isSyncPostInfo() {
        // There are two routes to true: the switch flag being 1, or the value bean's syncPostInfo
        // list naming the current courier's net code, area code or user name, or being all. The
        // list lookup runs only when the flag is not 1.
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPostInfo())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getSyncPostInfo());
    }

    /**
     * 上传服务商信息
     * @return
     */
    public boolean isUploadPostInfo() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadPostInfoEnable());
    }

    /**
     * 上传服务商信息的后台配置时间
     * @return
     */
    public String getUploadPostTime() {
        // Returned exactly as stored in the value bean, with no parsing or default applied;
        // reading it can trigger the lazy load of the value bean.
        return getValueConfigBean().getUploadPostInfoTime();
    }

    /********************************************************************************
     ************************************ 上传服务商信息  end *****************************
     ********************************************************************************/

    /**
     * 是否上传应用数据
     * @return
     */
    public boolean isUploadAllAppData() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadAllAppDataEnable());
    }

    /**
     * 是否做拍照揽件的数量限制
     * @return
     */
    public boolean isScanWaybillForbid() {
        return isFunctionEnable(getSwitchOPSConfigBean().getScanWaybillForbid());
    }

    /**
     * 新月卡查询
     * @return
     */
    public boolean isNewMonthCardVerify() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthCardVerify1());
    }

    /**
     * 异常件数量功能控制
     * @return
     */
    public boolean isExceptionLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExceptionLimit());
    }

    /**
     * 退货入库修改为特殊入库
     * @return
     */
    public boolean isSpecialWarehouse() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialWarehouse());
    }

    /**
     * dds送件是否展示紧急修改电话按钮
     *
     * @return
     */
    public boolean isDdsEmergencyEditPhone() {
        // Exact string comparison: only "1" enables the button, while "true", " 1" or a null value
        // give false.
        return "1".equals(getValueConfigBean().getDdsEmegencyEditPhone());
    }

    /**
     * 开特件箱 优化
     * @return
     */
    public boolean isOpenBoxNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxNew());
    }

    /**
     * 地址不清晰类型
     * 收寄依赖
     * @return
     */
    public boolean isAddressUnclear() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAddressUnclear());
    }

    /**
     * 纸质单据非现付
     * 收寄依赖
     * @return
     */
    public boolean isPaperPayNonCash() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPaperPayNonCash());
    }

    /**
    * 预加载明细
    * @return
    */
    public boolean isPreDownloadDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreDownloadDetail());
    }

    /**
     * 预加载明细限制件数
     * @return
     */
    public long getPreDownloadLimit() {
        // Returned straight from the value bean with no default or range check applied here.
        return getValueConfigBean().getPreDownloadLimit();
    }

    /**
     * 是否开启拍视频校验逻辑
     */
    public boolean isEntrustedQuantityVideo() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEntrustedQuantityVideo());
    }

    /**
     * 新鲜度产品推广
     * @return
     */
    public boolean isFreshnessPreference() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessPreference());
    }

    /**
     * 新鲜度产品收件
     * @return
     */
    public boolean isFreshnessReceivePay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessReceivePay());
    }

    /**
     * 国际件合并打印
     *
     * @return
     */
    public boolean isPrintIntUnite() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsPrintIntUnite());
    }

    /**
     * 箱子测量激活码 给外包使用
     */
    public String getBoxMeasureActivateCode() {
        return getValueConfigBean().getBoxMeasureActivateCode();
    }

    /**
     * 箱子测量测试小哥
     *
     * @return
     */
    public boolean isBoxMeasureTestStaff() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBoxMeasureTestStaff());
    }


    /**
     * 屏蔽从cx获取客户地址的入口
     * @return
     */
    public boolean isDisableGetAddrFromCX() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableGetAddrFromCX());
    }

    /**
     * 火把节宣传特殊标志
     * @return
     */
    public boolean isFirePropagandaFlag() {
        // Case-sensitive comparison with "true": "TRUE" or "1" give false, as does a null value.
        return "true".equals(getValueConfigBean().getFirePropagandaFlag());
    }

    /**
     * 屏蔽发件人手机号
     * @return
     */
    public boolean isDisableSendTelephone() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableSendTelephone());
    }


    /**
     * 控制错误日志上传
     * @return
     */
    public boolean isTurnOnCrashHandle() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCrashOpenZone());
    }

    /**
     * 开启性能检测
     */
    public boolean isOpenPerformanceSdk() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenPerformanceSdk());
    }

    /**
     * 控制卡顿检测
     * @return
     */
    public boolean isBlockCannaryTurnOn() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlockCannaryZone());
    }

    /**
     * 二维码打印接口路径
     */
    public String getPrintQRDomain() {
        return getValueConfigBean().getPrintQRDomain();
    }

    /**
     * 测试点支付功能
     * @return
     */
    public boolean isTestPointPayOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayMethodArea());
    }

    /**
     * 控制开箱拍照
     * @return
     */
    public boolean needOpenBoxPicture() {
        // Same two-route pattern as isSyncPostInfo: the switch flag is 1, or the value bean's
        // openBoxPictureCity list matches the current courier.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxPictureCity())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getOpenBoxPictureCity());
    }

    /**
     * 电子面单身份证识别
     * @return
     */
    public boolean identityAuthentication() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIdentityCity());
    }

    /**
     * 优件优享产品受控参数
     *
     * @return
     */
    public boolean isTestZoneForProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferProductZone());
    }

    /**
     * 派件扫码明细配置同步
     * @return
     */
    public boolean isSyncPushAndDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPushAndDetail());
    }
    /**
     * 价值保险
     *
     * @return
     */
    public boolean isValueInsured() {
        return isFunctionEnable(getSwitchOPSConfigBean().getValueInsured());
    }

    /**
     * 大客户通道
     * @return
     */
    public boolean isBigCustomerChannelEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerArea());
    }

    /**
     * 批量揽件控制
     * @return
     */
    public boolean isSupportBatchPickup() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickup());
    }

    /**
     * 隐藏揽派件界面
     * @return
     */
    public boolean isHidePickupArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupArea());
    }

    /**
     *对揽件单派件背景变色
     * @return
     */
    public boolean isHidePickupViewArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupViewArea());
    }

    /**
     * 是否支持语音播报
     * @return
     */
    public boolean isSupporTransferBroadcast() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTransferBroadcast());
    }

    /**
     * 是否支持寄件人免密保价
     * @return
     */
    public boolean isNewTicketInsure() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewTicketInsure());
    }

    /**
     * 顺丰礼券业务限制制定的时间
     * @return
     */
    public boolean isSfCouponLimitTime() {
        // True only inside a half-open window. The value must be exactly two comma-separated
        // parts, each parsed by DateUtil.getDateTime, and the current time must satisfy start <=
        // now < end. Any missing, malformed or unparseable part gives false.
        String timeValue = getValueConfigBean().getSfCouponLimitTime();
        if (N.isEmpty(timeValue)) {
            return false;
        }
        // Java's split drops trailing empty strings, so "start," yields one part and fails the
        // length check below; "a,b,c" yields three parts and fails as well.
        String[] times = timeValue.split(",");
        if (times == null || times.length != 2) {
            return false;
        }

        String start = times[0];
        String end = times[1];

        if (N.isEmpty(start) || N.isEmpty(end)) {
            return false;
        }

        // Parses times[0] and times[1], which are the same strings already held in start and end.
        Date startTime = DateUtil.getDateTime(times[0]);
        Date endTime = DateUtil.getDateTime(times[1]);

        // A null from either parse ends the check with false instead of throwing later on getTime.
        if (startTime == null || endTime == null) {
            return false;
        }

        // One clock read in epoch milliseconds, the same scale as Date.getTime, so now and both
        // bounds are directly comparable.
        long now = System.currentTimeMillis();
        long startMillis = startTime.getTime();
        long endMillis = endTime.getTime();
        // Start is inclusive and end is exclusive: with start at 1000 ms and end at 2000 ms, now =
        // 1000 is inside and now = 2000 is outside. If end is not after start, no moment satisfies
        // both tests and the result is always false.
        if (now >= startMillis && now < endMillis) {
            return true;
        }

        return false;
    }

    /*
     * 配送到厂是否异地打单
     */
    public boolean isDeliveryOpenCity(String openCity, String waybillNo) {
        // Three cases decide the result. An empty openCity is true only when waybillNo equals the
        // origin city code from CityUtil. The literal all, in any case, is true for any waybillNo,
        // even an empty one. Otherwise waybillNo must be non-empty and must pass the gate below,
        // and then the result is true if waybillNo is the origin city code or both appear in the
        // list.
        if (StringUtils.isEmpty(openCity)) {
            String orgCity = CityUtil.getOriginCityCode();
            // With no configuration, the only way to pass is that waybillNo is itself the origin
            // city code; an empty waybillNo gives false.
            return (!StringUtils.isEmpty(waybillNo) && waybillNo.equals(orgCity)) ? true : false;
        } else {
            // Compared on the raw string, so " all" with a leading space does not take this
            // shortcut, even though the helper below would treat it as all after stripping spaces.
            if ("all".equalsIgnoreCase(openCity)) {
                return true;
            }

            // The courier info is read three times; these values feed only the membership checks
            // in the gate below.
            String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
            String orgCity = CityUtil.getOriginCityCode();
            String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
            String userId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();

            if (!StringUtils.isEmpty(waybillNo)) {
                // Gate: either waybillNo already equals the origin city code, or the configured
                // list names the user by origin city or by net code, each tried with the area code
                // and user name. Example: openCity "C1,C2", origin "C1", empty area code; the
                // first helper call compares "C1" as the net code and matches.
                if (TextUtils.equals(orgCity, waybillNo)
                        || isNetOrAreaOrUserIdInConfigSet(openCity, orgCity, areaCode, userId)
                        || isNetOrAreaOrUserIdInConfigSet(openCity, netCode, areaCode, userId)) {

                    // This list is split from openCity without the whitespace removal done inside
                    // isNetOrAreaOrUserIdInConfigSet, so "C1, C2" yields the entry " C2", which
                    // does not equal "C2". Full-width commas are normalised to ASCII commas before
                    // splitting.
                    List<String> openCities = Arrays.asList(openCity.replaceAll("，",",").split(","));
                    String currentCities = CityUtil.getOriginCityCode();
                    if (waybillNo.equals(currentCities)) {
                        return true;
                    } else {
                        // Continuing the example: waybillNo "C2" is not the origin "C1", but both
                        // "C1" and "C2" are in the list, so the result is true. With waybillNo
                        // "C3" the gate still passes, but this test fails and the method falls
                        // through to false.
                        if (openCities.contains(currentCities)
                                && openCities.contains(waybillNo)) {
                            return true;
                        }
                    }
                } else {
                    // The gate failed: none of its three matches held.
                    return false;
                }
            }
        }
        // Reached when waybillNo is empty in the list case, or when the gate passed but neither
        // final test did.
        return false;
    }

    /*
    * 揽收派是否异地上传数据
    */
    public boolean isPickUpOpenCity(String openCity, String waybillNo) {
        // Same decision as isDeliveryOpenCity, case for case, applied to the configuration string
        // the caller passes in; the cases and worked example there hold here unchanged.
        if (openCity == null || StringUtils.isEmpty(openCity)) {
            String orgCity = CityUtil.getOriginCityCode();
            return (!StringUtils.isEmpty(waybillNo) && waybillNo.equals(orgCity)) ? true : false;
        } else {
            if ("all".equalsIgnoreCase(openCity)) {
                return true;
            }

            String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
            String orgCity = CityUtil.getOriginCityCode();
            String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
            String userId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();

            if (!StringUtils.isEmpty(waybillNo)) {
                if (TextUtils.equals(orgCity, waybillNo)
                        || isNetOrAreaOrUserIdInConfigSet(openCity, orgCity, areaCode, userId)
                        || isNetOrAreaOrUserIdInConfigSet(openCity, netCode, areaCode, userId)) {

                    // As in isDeliveryOpenCity, entries keep any surrounding spaces, because this
                    // split skips removeAllWhiteSpace.
                    List<String> openCities = Arrays.asList(openCity.replaceAll("，",",").split(","));
                    String currentCities = CityUtil.getOriginCityCode();
                    if (waybillNo.equals(currentCities)) {
                        return true;
                    } else {
                        if (openCities.contains(currentCities)
                                && openCities.contains(waybillNo)) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * DDS支持交接模块
     * @return
     */
    public boolean isDDSHandoverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsHandoverArea());
    }

    /**
     * dds支持车辆
     * @return
     */
    public boolean isSupportDdsVehicleArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsVehicle());
    }

    /**
     * 新的包装和交接
     * @return
     */
    public boolean isPackageHandOverTestArea() {
        // Same getPackageZoneCodes flag as isConfigPackageZone.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }

    /**
     * 对内电子面单触发授权
     * @return
     */
    public boolean isTestSignDistrict() {
        // Same getElectronicSignZone flag as isConfigElectronicSign.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 是否支持支付方式
     * @return
     */
    public boolean isSupportPayPlatform() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportPayPlatform());
    }

    /**
     * 是否支持新的ocr模式
     * @return
     */
    public boolean isOcrNewModel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOcrNewModel());
    }

    /**
     * 校验所属网点
     * @return
     */
    public boolean checkBelongArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLoginZone());
    }

    /**
     * 判断当前的人员号/网点码是否匹配OPS配置
     *
     * @param openCity
     * @param netcode
     * @param areaCode
     * @param userId
     * @return
     */
    private boolean isNetOrAreaOrUserIdInConfigSet(@Nullable String openCity, @NonNull String netcode, @NonNull String areaCode, @NonNull String userId) {
        // Whitespace is stripped from the whole string first, so " A1 , B2 " becomes "A1,B2" and a
        // padded all still matches the all case below.
        openCity = removeAllWhiteSpace(openCity);

        // Null or empty configuration never matches anyone; there is no default-open behaviour.
        if (openCity == null || StringUtils.isEmpty(openCity)) {
            return false;
        } else {
            // Checked after whitespace removal and ignoring case, so "ALL" and " all " both open
            // the feature to everyone.
            if ("all".equalsIgnoreCase(openCity)) {
                return true;
            }
            // Full-width commas become ASCII commas before splitting, so "A1，B2" and "A1,B2" give
            // the same list. Doubled commas can leave empty entries, but these never match,
            // because every comparison below is made against a non-empty code.
            List<String> openCities = Arrays.asList(openCity.replaceAll("，",",").split(","));

            boolean flag = false;

            // Which codes are compared depends on which are present: both the net code and the
            // area code when both are non-empty, otherwise only the non-empty one, and neither
            // when both are empty.
            if (!StringUtils.isEmpty(areaCode) && !StringUtils.isEmpty(netcode)) {
                for (String city : openCities) {
                    if (city.equals(netcode) || city.equals(areaCode)) {
                        flag = true;
                        break;
                    }
                }
            } else if (!StringUtils.isEmpty(areaCode)) {
                for (String city : openCities) {
                    if (city.equals(areaCode)) {
                        flag = true;
                        break;
                    }
                }
            } else if (!StringUtils.isEmpty(netcode)) {
                for (String city : openCities) {
                    if (city.equals(netcode)) {
                        flag = true;
                        break;
                    }
                }
            }

            // The user name is tried only after the net and area codes failed. Example: list [N1,
            // U9], net code N2, area code A3, user name U9; no code matches, then U9 does, so the
            // result is true.
            if (!flag && !StringUtils.isEmpty(userId)) {
                for (String city : openCities) {
                    if (city.equals(userId)) {
                        flag = true;
                        break;
                    }
                }
            }
            // False when no list entry equals any of the codes tried.
            return flag;
        }
    }

    /**
     * 判断当前的人员号/网点码是否匹配OPS配置
     *
     * @param openCity
     * @return
     */
    private boolean isNetOrAreaOrUserIdInConfigSetNew(@Nullable String openCity) {
        // Reads the logged-in courier's net code, area code and user name at call time, so a
        // change of user or net code shows on the next check without reloading configuration.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        return isNetOrAreaOrUserIdInConfigSet(openCity, courierUserInfo.getNetCode(), courierUserInfo.getAreaCode(), courierUserInfo.getUsername());
    }

    /**
     * Compiled once and shared. Without the UNICODE_CHARACTER_CLASS flag, Java's \s matches only
     * ASCII whitespace (space, tab, line breaks, form feed, vertical tab), so a full-width space
     * is left in place.
     */
    private static final Pattern whiteSpacePattern = Pattern.compile("\\s+");

    /**
     * 去除所有的空白字符
     * @param str
     * @return
     */
    private static String removeAllWhiteSpace(String str) {
        // Null passes through unchanged so that the caller's own null check can handle it.
        if (str == null) {
            return null;
        }

        Matcher matcher = whiteSpacePattern.matcher(str);
        // Removes every run of whitespace anywhere in the string, not just at the ends: "A 1,B2"
        // becomes "A1,B2".
        return matcher.replaceAll("");
    }

    /**
     * 是否在我们cc配置的客户范围内
     * @param billCode
     * @return
     */
    public boolean isGProjectCustomerBillCode(String billCode) {
        // The bill code goes in the net-code slot, with empty area code and user name, so only the
        // net-code-only branch applies. It is true when billCode appears exactly in the configured
        // list or the list is all, and an empty billCode matches nothing except all.
        return isNetOrAreaOrUserIdInConfigSet(getValueConfigBean().getgProjectCustomerBillCode(),billCode, "", "");
    }
    

    /**
     * 是否需要上传15位签回单运单号
     * @return true: 上传15位签回单运单号
     */
    public boolean isNeedFifteenSignBackWaybillNo(){
        // Returns true unconditionally; no configuration is read.
        return true;
    }


    /**
     * 是否需要上传15位子单运单号
     * @return
     */
    public boolean isNeedFifteenChildWaybillNo() {
        // Also constant true; neither configuration bean is consulted.
        return true;
    }

    /**
     * 是否开启外拨，外拨开关
     * @return
     */
    public boolean isOpenOutGoingCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenOutGoingCall());
    }

    /**
     * 是否需要初始化蓝牙
     * @return
     */
    public boolean shouldBlueToothInit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlueToothInit());
    }

    /**
     * 是否是运单号正则检查
     */
    public boolean isOpenWaybillRuleCheck() {
        // Constant true; no flag backs this check.
        return true;
    }

    /**
     * 通话录音保留时间，未配置时默认15
     * @return
     */
    public long getRecordRetentionTime() {
        // The int that NumberParseUtils.parseInt produces is widened to the long return type; the
        // second argument is the fallback passed to it.
        return NumberParseUtils.parseInt(getValueConfigBean().getRecordRetentionTime(), 15);
    }

    /**
     * 服务商数据升级走way4
     * @return
     */
    public boolean isServiceDbUpdateWay4() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpdateWay4());
    }

    /**
     * 是否开启sql升级机制
     * @return
     */
    public boolean isOpenSqlUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSqlUpdate());
    }

    /**
     * 地址不清晰的小票
     * @return
     */
    public boolean isSmallTicketArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSmallTicketArea());
    }

    public boolean isSelfSendPickNewArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSelfSendPickNewArea());
    }

    /**
     * 运单排班
     *
     * @return
     */
    public boolean isSchedulingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSchedulingArea());
    }
    /**
     * 转发件无明细收件
     *
     * @return
     */
    public boolean isForwardReturnArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFeeDetailOrForwardReturnArea());
    }

    /**
     * 无明细收件
     * @return
     */
    public boolean noDetailWaybillNoPhoto() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNoDetailWaybillNoPhoto());
    }

    /**
     * 用户安全监控配置
     * @return
     */
    public boolean isUserSafetyMonitorArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSafetyMonitorArea());
    }

    /**
     * 校园单
     * @return
     */
    public boolean supportSchoolBill() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSchoolBill());
    }

    /**
     * 木质包装
     * @return
     */
    public boolean isWoodPackagingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWoodPackagingArea());
    }

    /**
     * 后备箱 双人配送
     * @return
     */
    public boolean isDoubleManDeliverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDoubleManDeliver());
    }

    /**
     * 配送拦截开关
     * @return
     */
    public boolean isBillDeliveryArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBillDeliveryArea());
    }

    /**
     * 配送到店改版后 大陆揽件到智能地址库开关
     * @return
     */
    public boolean isNewMainLandToIntel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMainLandToIntel());
    }

    /**
     * 配送到店改版后 国内件揽件到智能地址库开关
     *
     * @return
     */
    public boolean isNewChinaToIntel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChinaToIntel());
    }

    public boolean isBigCustomerDeliverAuthArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerDeliverAuthArea());
    }

    /**
     * 诉求管理调查外拨
     * @return
     */
    public boolean isEnableInvestPage() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableInvestPage());
    }

    /**
     * 是否上传联网状态
     * @return
     */
    public boolean isEnableUploadInternetStatus() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadInternetStatusNew());
    }

    /**
     * 亲子件
     * @return
     */
    public boolean isChildParentCollectArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getChildParentCollect());
    }

    /**
     * 增加收件人
     * @return
     */
    public boolean isRecordUser() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRecordUser());
    }

    public boolean isRetentionReason() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRetentionReasons());
    }

    public boolean isQueryProductServiceArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryProductServiceArea());
    }

    public boolean isForceResetWhenProductNotMatch() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForceResetWhenProductNotMatch());
    }

    /**
     * 新版idss
     * @return
     */
    public boolean isOpenNewIdssArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNewIdssArea());
    }

    public boolean isNewPrintSettingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPrintSettingArea());
    }

    public boolean isUseDataBindingUpdateDB() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDataBindingUpdateDB());
    }

    /**
     * 是否展示俄语明细入口
     * @return
     */
    public boolean isSendDetailPre() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSendDetailPre());
    }

    /**
     * 是否启用新的消息聚合界面
     *
     * @return
     */
    public boolean isNewMessageUi() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMessageUi());
    }

    /**
     * 是否启用新的大宗特惠面单
     *
     * @return
     */
    public boolean isBatchBigPickUpPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchBigPickUpPrint());
    }

    /**
     * 根据后台返回
     * @return
     */
    public HashSet<String> getBzCustIdSet() {
        // Builds a new set on each call, so callers may modify it without affecting later calls.
        // Example: "C1, C2" splits on the comma and again on the space into "C1", "" and "C2";
        // after trimming, the set holds all three, including the empty string.
        HashSet<String> bzCustIdSet = new HashSet<>();
        if (!StringUtils.isEmpty(getValueConfigBean().getBzCustId())) {
            // The separators are a full-width comma, an ASCII comma or a single space. Each one
            // splits on its own, so a run of separators produces empty entries.
            String[] bzCustIds = getValueConfigBean().getBzCustId().split("，|,| ");
            if (bzCustIds != null && bzCustIds.length > 0) {
                for (String bzCustId : bzCustIds) {
                    bzCustIdSet.add(bzCustId.trim());
                }
            }
        }
        return bzCustIdSet;
    }

    /**
     * 打印后不可更改
     * @return
     */
    public boolean isUnchangeableAfterPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUnchangeableAfterPrint());
    }

    /**
     * 特殊目的地城市代码映射，未配置时默认 {"897": "891"}
     * @return
     */
    public HashMap<String, String> getSpecialDestCityCode() {
        // Three cases: the literal text null, in any case, gives an empty map; an empty value
        // gives the single default pair; anything else is parsed as pairs written like
        // (key,value),(key,value).
        HashMap<String, String> specialDestCityCodeMap = new HashMap<>();
        String code = getValueConfigBean().getSpecialDestCityCode();
        // Checked before the empty case, so an explicit null text turns the default pair off.
        if ("null".equalsIgnoreCase(code)) {
            return specialDestCityCodeMap;
        }

        if (StringUtils.isEmpty(code)) {
            specialDestCityCodeMap.put("897", "891");
        } else {
            // Splits between pairs on ")" followed by either kind of comma and "(":
            // "(K1,V1),(K2,V2)" gives "(K1,V1" and "K2,V2)", and the next step removes the
            // leftover parentheses.
            String[] kvCodes = code.split("\\)[,，]\\(");
            if (kvCodes != null && kvCodes.length > 0) {
                int length = kvCodes.length;
                for (int index = 0; index < length; index++) {
                    String subCode = kvCodes[index];
                    // Removes every parenthesis in the piece, so stray parentheses inside a pair
                    // are dropped too.
                    String codeStr = subCode.replaceAll("\\(|\\)","");
                    // 兼容全角逗号
                    String[] keyValueStr = codeStr.split(",|，");
                    // Pieces without exactly one comma are skipped, for example "(K3)" or
                    // "(K1,V1,X)". Keys and values are not trimmed, so "(K1, V1)" stores " V1",
                    // and a repeated key keeps its last value.
                    if (keyValueStr.length == 2) {
                        specialDestCityCodeMap.put(keyValueStr[0], keyValueStr[1]);
                    }
                }
            }
        }
        return specialDestCityCodeMap;
    }

    /**
     * 查询可寄控制策略开放区域
     *
     * @return
     */
    public boolean isQueryControlStrategyArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryControlStrategyArea());
    }

    /**
     * 营销
     *
     * @return
     */
    public boolean isPreferentialMergeArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialMergeArea());
    }


    /**
     * 是否是特殊的月结卡号
     * @param accountNo
     * @return
     */
    public boolean isSpecialMonthlyCard(String accountNo) {
        // Membership is exact after full-width commas are turned into ASCII commas. Entries are
        // not trimmed, so "A1, A2" does not match "A2", and a null accountNo never matches.
        String accounts = getValueConfigBean().getSpecialMonthlyCard();
        if (StringUtil.isEmpty(accounts)) {
            return false;
        } else {
            try {
                List<String> accountList = Arrays.asList( accounts.replaceAll("，",",").split(","));
                if (accountList.contains(accountNo)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception during splitting or lookup is printed, and the method returns
                // false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 费用详情 揽派一体费用详情开放试点区域
     * @return
     */
    public boolean isPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayScanEnable());
    }

    /**
     * 揽件/收件详情
     * @return
     */
    public boolean isSendPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSendPayScanEnable());
    }

    /**
     * 无明细派件
     * @return
     */
    public boolean isDeliveryWithoutDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryWithoutDetail());
    }

    /**
     * 开启新的物料上传模式
     * @return
     */
    public boolean newMaterialScanActivity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMaterialScanActivity());
    }

    /**
     * 开启批量揽件的物料优化
     * 即：物料打标使用离线包装扫描的逻辑
     * @return
     */
    private boolean isPackagingMaterialOptimizeForBatchPickup() {
        // Private; only isPackagingMaterialOptimizeForBatchPickup2 calls it, adding a second
        // condition.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackagingMaterialBatchPickup());
    }
    /**
     * 大宗揽件打标、上传是否使用离线包装扫描界面
     * 其中条件1： 调用打标接口后同步上传多件
     * 条件2：上传物料也是调用离线的接口
     *
     * 需要满足以上条件才能判定为true
     *
     * @return
     */
    public boolean isPackagingMaterialOptimizeForBatchPickup2() {
        // True only when the batch-pickup packaging flag is 1 and at least one of the two
        // material-scan flags is 1. newMaterialScanActivity is read first, so isMaterialScanOnline
        // is read only when the first is off.
        return isPackagingMaterialOptimizeForBatchPickup() && (newMaterialScanActivity() || isMaterialScanOnline());
    }


    /**
     * 是否开启正向件历史哪里刷新逻辑
     *
     * @return
     */
    public boolean isNewRefreshInHistory() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHistoryViewRefreshArea());
    }


    /**
     * 开启所有的运单校验， 包括了新版和老版的校验
     * @return
     */
    public boolean isOpenIncrementWaybillCheck() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenAllWaybillCheck());
    }

    /**
     * 开启白名单内的派件中升单（未填写重量）可支付
     * @return
     */
    public String getEnableUpStairPayProduct() {
        return getValueConfigBean().getEnableUpStairPayProduct();
    }
    /**
     * 开启白名单内的超规定重量（不知道重量 和 超长重）可支付
     * @return
     */
    public String getEnableOverLongHeavyPayProduct() {
        // Returns the value bean's enableOverSizePayProduct field exactly as stored.
        return getValueConfigBean().getEnableOverSizePayProduct();
    }

    /**
     * 开启收寄二期逻辑
     * @return
     */
    public boolean shouldHandle1ShouFaOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getShouldHandle1ShouFaOrder());
    }

    /**
     * 个性化保服申报
     * @return
     */
    public boolean isSpecialSecurityInsureDeclare() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSecurityInsureDeclare());
    }

    public boolean isSkipInputTel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSkipInputTel());
    }

    /**
     * 新的支付网关优化
     * @return
     */
    public boolean enableNewPayGw() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableNewPayGw());
    }

    /**
     * 苹果支付
     * @return
     */
    public boolean enableApplePay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableApplePay());
    }

    /**
     * 统一揽件入口，即收件单详情页面
     *
     * @return
     */
    public boolean isUnifyPickupEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUnifyPickupEntry());
    }

    /**
     * 批量派件配置二维码请求url开放区域
     *
     * @return
     */
    public boolean isBatchDeliveryUrlChange() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDeliveryChange());
    }

    /**
     * 禁止客户实名认证
     * @return
     */
    public boolean forbidRealNameAuthForCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidRealNameAuthForCustomer());
    }

    /**
     * 隐藏揽件详情页的跳过IDSS选项
     * @return
     */
    public boolean hideSkipIDSSOption() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHideSkipIDSSOption());
    }

    /**
     * 使用新的NFC缓存key
     * @return
     */
    public boolean isEnableNewNFCCacheFollow() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsEnableNewNFCCacheFollow());
    }

    /**
     * 禁止修改价值保险
     * @return
     */
    public boolean isForbidModifyValueInsure() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidModifyValueInsure());
    }

    /**
     * 是否开启雷速取件
     * @return
     */
    public boolean isOpenSFThunder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSFThunder());
    }

    /**
     * 是否开启拍照录单入口
     * @return
     */
    public boolean isOpenDataCollectionEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDataCollectionEntry());
    }

    /**
     * 是否开启大件车发货、回单
     * @return
     */
    public boolean isOpenHeavyCarEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHeavyCarEntry());
    }


    /**
     * 是否开启群发助手模板
     * @return
     */
    public boolean enableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableSMSTemplate());
    }

    /**
     * 新的模板开关 查询群发助手新模板
     * @return
     */
    public boolean newEnableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEnableSMSTemplate());
    }


    /**
     * 打开收件人银行卡支付拍照逻辑
     * @return
     */
    public boolean enableReceiverBankCardPay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getReceiverBankCardPay());
    }

    /**
     * 打开批量微转功能
     */
    public boolean enableBatchWechatOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchWechatOrder());
    }

    /**
     * 是否启用运单号库容查询保证能接单
     */
    public boolean enablePortQueryGuarantee() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPortQueryGuarantee());
    }

    public boolean isRemoteAreaCharge() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRemoteAreaCharge());
    }

    /**
     *判断是否有电话交件服务费
     */
    public boolean isItlServiceFeeCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getItlServiceFeeCall());
    }

    /**
     * 优件优享是否在配置内
     * @param prefer 第一级业务
     * @param insure 优件优享 增值服务
     * @return
     */
    private static boolean isMatchOps(String prefer, String insure) {
        // Any occurrence of "all" inside insure enables every case, even as part of a longer entry
        // or when prefer is empty. Only the whole-string comparison ignores case, so "ALL" alone
        // matches but "ALL,X" does not.
        if ("all".equalsIgnoreCase(insure) || (!N.isEmpty(insure) && insure.contains("all"))) {
            return true;
        }

        // Without an all, both strings must be non-empty for any match to be possible.
        if (StringUtils.isEmpty(prefer) || StringUtils.isEmpty(insure)) {
            return false;
        }
        // Each comma-separated entry is tested as a substring of prefer, not for equality, and
        // entries are not trimmed. With prefer "P12345" and insure "X9,P123", the entry "P123" is
        // contained, so the result is true.
        String[] products = insure.split(",");
        for (String product : products) {
            if (prefer.contains(product)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拨打电话弹出订单助手提醒
     * @return
     */
    public boolean isAutoOpenOrderWarning() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAutoOpenOrderWarning());
    }

    /**
     * 系统重构提醒弹窗, 新版本弹窗功能
     * @return
     */
    public boolean isNewOrderWarning() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewOrderWarning());
    }

    /**
     * 是否启动体积重逻辑OPS
     * @return
     */
    public boolean enableForceVolumeWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForceVolumeWeight());
    }

    /**
     * 执行安全检查的时间定时器逻辑
     * @return
     */
    public boolean enableClearTimeTask() { return isFunctionEnable(getSwitchOPSConfigBean().getIsClearTimeTask());}

    /***
     * 群发助手正在尝试的人员需要屏蔽到新模板
     * @return true 则屏蔽新模板，false 走新模板
     */
    public boolean enableGroupSMSAssistantNewTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGroupSMSAssistantNewTemplate());
    }

    /**
     * 判断开关场景是否需要使用 同步揽件接口，而不是异步批量揽件接口
     * @return
     */
    public boolean isPickupSyncInterface() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPickupSyncInterface());
    }

    /**
     * 春节费获取定位时间
     * @return
     */
    public String getSpringFestivalFeeTime() {
        return getValueConfigBean().getSpringFestivalFeeTime();
    }
    /**
     * 春节费指定运单的判断
     * @return
     */
    public String getSpringFestivalFeeWaybill() {
        return getValueConfigBean().getSpringFestivalFeeWaybill();
    }
    /**
     * 新价格模块
     * @return
     */
    public boolean isNewPriceModule() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriceModule());
    }

    /**
     * 支持优先投递规则实现
     * @return
     */
    public boolean isNewPriorityDeliveryRule() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriorityDeliveryRule());
    }

    /**
     * 支持在收件详情页面修改重量 (目前只支持揽件)
     * @return
     */
    public boolean supportResetWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportResetWeight());
    }

    /**
     * 小程序  揽件详情页面 自己揽件
     * @return
     */
    public boolean enableScanMePickupGetQrcodeByWxApp() {
        return isFunctionEnable(getSwitchOPSConfigBean().getScanMePickupGetQrcodeByWxApp());
    }

    /**
     * 大框件
     * @return
     */
    public boolean isLargeSizeHouseHold() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLargeSizeHouseHold());
    }

    /**
     * 支持填单选择增值服务
     * @return
     */
    public boolean isPwdSignAddServiceArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSignAddServiceArea());
    }

    /**
     * 港澳台等地址保单限制
     *
     * @return
     */
    public boolean isBspSpecialProductLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBspSpecialProductLimit());
    }

    /**
     * 支持建立wifi链接
     * @return
     */
    public boolean isWifiEnableConnect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWifiEnableConnect());
    }

    /**
     * 特殊入库新样式
     * @return
     */
    public boolean isSpecialIntoWarehouseNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialIntoWarehouseNew());
    }

    /**
     * 支持免密支付
     * @return
     */
    public boolean isPwdSignIN59Area() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSingArea());
    }

    /**
     * 重货打印开放城市
     * @return
     */
    public boolean isHeavyPrintCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHeavyPrintCity());
    }

    /**
     * 新平台信息中心
     * @return
     */
    public boolean isOpenPlatformMessageCentor() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsOpenPlatformMessageCentor());
    }

    /**
     * d2c预约下单是否开放
     * @return
     */
    public boolean isUseServerFreightArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUseServerFreightArea());
    }

    /**
     * 客服电话收件无纸化
     * @return
     */
    public boolean hidePaperWaybillTakeNoPhoto() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePaperWaybillTakeNoPhoto());
    }

    /**
     * 画像使用H5页面
     * @return
     */
    public boolean isUserOirtrayalFromH5() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsUserPortrayalFromH5());
    }

    /**
     * 真实揽派打印揽派单
     * @return
     */
    public boolean isPerformPickupWhenPrint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPerformPickupWhenPrint());
    }


    /**
     * 是否开启gis任务
     * @return
     */
    public boolean isOpenGisTask() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGisTaskArea());
    }

    /**
     * 是否开启快递分拣
     * @return
     */
    public boolean isExpressSort() {
        // Same two-route pattern as isSyncPostInfo: the switch flag is 1, or the value bean's
        // expressSort list matches the current courier.
        return isFunctionEnable(getSwitchOPSConfigBean().getExpressSort())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getExpressSort());
    }

    /**
     * 是否打开赚钱入口
     * @return
     */
    public boolean queryEarnEntrance() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryEarnEntrance());
    }

    /**
     * 转寄件百城不同地址上传服务商信息显示新地址
     * @return
     */
    public boolean isForwardNewAddress() {
        // Same two-route pattern, using the forwardNewAddress field of each bean.
        return isFunctionEnable(getSwitchOPSConfigBean().getForwardNewAddress())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getForwardNewAddress());
    }

    /**
     * 新的顺丰券开关,目前是针对城市列表开放一部分用户
     * @return
     */
    public boolean isNewSfCoupon() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSfCoupon());
    }

    /**
     * 是否开启群寄入口
     * @return
     */
    public boolean isOpenSendBatchEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSendBatchEntry());
    }

    /**
     * 蓝牙校验开关
     * @return
     */
    public boolean isBleCheckOpenArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleCheckOpenArea());
    }

    /**
     * 服务商升级，涉及到interface_client 27服务商家含丰小哥
     * @return
     */
    public boolean isFengXiaoGeMessageArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getFengXiaoGeMessageArea());
    }


    /**
     * 是否打印该寄方的三星维修单
     * @param custId 寄方客户编码
     * @return
     */
    public boolean isPrintSamsungTempalte(String custId) {
        // An empty custId or an empty configured list gives false. Otherwise the check is exact
        // membership after full-width commas are normalised, with no trimming of entries.
        if (StringUtil.isEmpty(custId)) {
            return false;
        } else {
            String customers = getValueConfigBean().getSamsungSendRepairs();
            if (StringUtil.isEmpty(customers)) {
                return false;
            }
            try {
                List<String> customerList = Arrays.asList( customers.replaceAll("，",",").split(","));
                if (customerList != null
                        && !customerList.isEmpty()
                        && customerList.contains(custId)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Exceptions are printed, and the method ends with false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 查件页面（包括查件未匹配、查件完整页、查件发表诉求、运单图片页面）是否打开新UI（重新做样式）
     * @return
     */
    public boolean isQueryNew(){
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryNew());
    }

    /**
     * 诉求管理non—SF订单运单开放区域
     * @return
     */
    public boolean isHht5Show() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHht5Show());
    }

    /**
     * 是否支持手机回收
     * @return
     */
    public boolean isMobilePhoneCollectionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMobilePhoneCollectionArea());
    }

    /**
     * 超出配送经营的任务数量限制
     *
     * @return
     */
    public boolean isOutOfScopeTaskLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOutOfScopeTaskLimit());
    }

    /**
     * sfpad支持批量揽件
     * @return
     */
    public boolean isBatchPickupForSFPad() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupForSFPad());
    }

    /**
     * 首页加载广告轮播控制，
     * @return
     */
    public boolean isOpenHomePageBanner(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHomePageBanner());
    }

    /**
     * 批量揽件优化防止双向认证
     * 开启后：先预登录 然后再请求是否需要双向认证
     * @return
     */
    public boolean isBatchPickupAuthenticationOptimize(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupAuthoptimize());
    }

    /**
     * 如果当前版本号默认未升级IDDS，需要弹窗提示用户升级
     * @return
     */
    public boolean hasUpgradeIDDSHint() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUpgradeIDDSHint());
    }

    /**
     * 新版历史列表开关需要根据运营配置决定
     * @return
     */
    public boolean isNewHistoryList() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewHistoryList());
    }

    /**
     * 禁止复选框禁用设置
     * @param mode
     * @return 返回true不启用 禁用复选框
     */
    public boolean disablePwdSendUnchecked(String mode) {
        // Splits on ASCII commas only and compares exactly. "M1，M2", with a full-width comma,
        // stays one entry, and " M2" with a leading space does not match "M2".
        String disModesStr = getValueConfigBean().getDisablePwdSendUnchecked();
        if (!N.isEmpty(disModesStr) && !N.isEmpty(mode)) {
            String[] disModesArray = disModesStr.split(",");
            HashSet<String> disModesSet = new HashSet<>(Arrays.asList(disModesArray));

            // Exact match: mode strings that differ in case or spacing do not match.
            return disModesSet.contains(mode);
        }
        return false;
    }

    /**
     * 外包物料选择是否选择外部选择页面
     * @return
     */
    public boolean isExternalMaterialSelect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExternalMaterialSelect());
    }

    /**
     * 打开实时网速监测界面，需设备校验通过
     *
     * @return
     */
    public boolean openNetWorkSpeedWindow() {
        // The flag is checked first, so PhoneInfoUtil.validDevice runs only when the flag is 1,
        // and both must be true.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNetWorkSpeedWindow()) && PhoneInfoUtil.validDevice();
    }

    /**
     * 批量派件选择增值服务
     *
     * @return
     */
    public boolean isAddServiceOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAddServiceOnline());
    }

    /**
     * 指定站点
     *
     * @return
     */
    public boolean isHandoverToStore() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHandoverToStore());
    }

    /**
     * 不可修改指定站点
     *
     * @return
     */
    public boolean isCannotModifyStore() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCannotModifyStore());
    }

    /**
     * 配送服务费服务是否开放
     *
     * @return
     */
    public boolean isDeliveryServiceFee() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryServiceFee());
    }

    /**
     * 叠单/无优惠配送，优惠费用清零
     *
     * @return
     */
    public boolean isPayDiscountFeeZero() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayDiscountFeeZero());
    }

    /**
     * 收件人免验证
     * @return
     */
    public boolean isCheckMobile() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckMobile());
    }

    /**
     * 纸质运单下单保价开单
     * @return
     */
    public boolean isDbOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbOnline());
    }

    /**	仓储管理	开放区域
     *
     * @return
     */
    public boolean isWarehouseOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWarehouseOnline());
    }

    /**	积重制度	开放区域
     *
     * @return
     */
    public boolean isCumulativeWeight() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCumulativeWeight());
    }

    /**	三方网点是否校验寄方与增值服务之间的操作
     *
     * @return
     */
    public boolean checkCustWhenAdditionChanged() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckCustAddChange());
    }

    /**
     * 正向揽派一体界面白名单
     *
     * @return
     */
    public boolean isOpenPlatformWeexPage() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPlatformWeexPage());
    }

    /**
     * 是否对运费在线支付
     * @return
     */
    public boolean isFreightOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreightOnline());
    }

    /**
     * 是否打开编辑收件人信息弹窗
     * @return
     */
    public boolean isEditWrittenInfoDialog(){
        return isFunctionEnable(getSwitchOPSConfigBean().getEditWrittenInfoDialog());
    }

    /**
     * 是否运营配置控制客户
     * @return
     */
    public boolean isBlCustId(String custId){
         // Unlike disablePwdSendUnchecked, this accepts either kind of comma. Matching against
         // custId is exact, with no trimming.
         String products = getValueConfigBean().getBlCustId();
         if (!N.isEmpty(products) && !N.isEmpty(custId)) {
         	 String[] productsArray = products.split(",|，");
         	 HashSet<String> productsSet = new HashSet<>(Arrays.asList(productsArray));
         	 return productsSet.contains(custId);
         }
         return false;
    }


    /**
     * 是否开启新的上传物料渠道，物料上传与打标相同
     * @return
     */
    public boolean isMaterialScanOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getMaterialScanOnline());
    }

    /**
     * 揽派收中是否可以切换网点码
     * true 可以切换
     * false 不可以切换
     *
     * @return
     */
    public boolean enableSwitchNetCode() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSwitchNetCode());
    }

    /**
     * 是否是调用危险路段和省-市是否往返判断接口所配置的城市
     *
     * @return
     */
    public boolean isDangerousRoads() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDangerousRoads());
    }

    /**
     * 揽件单同城调件提醒
     * @return
     */
    public boolean isSameCityTransfer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSameCityTransfer());
    }

    /**
     * 后台产品配置显示需求
     * 是对应单件产品id，比如普通包裹产品的010012
     * @return 不为空返回
     * 包含则表示解散，目前使用于自己揽件中
     */
    public String[]  getProductVisibleFromUp() {
        // Both ASCII and full-width commas split entries. When the configured value is empty, a
        // new zero-length array is returned instead of null, so callers can loop over the result
        // directly.
        String products = getValueConfigBean().getProductVisibleFromUp();
        if (!N.isEmpty(products)) {
            return products.split(",|，");
        }
        return new String[0];
    }

    /**
     * 寄件有限疑剔除不符合寄件选件
     */
    public boolean isNewChoiceOfConsignment() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChoiceOfConsignment());
    }

    /**
     * 是否对公益释放在线支付
     */
    public boolean isConveniencePayOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getConveniencePayOnline());
    }

    /**
     * 配置最新版本下载链接
     * @return
     */
    public String getMobileVersion() {
        return getValueConfigBean().getMobileVersion();
    }

    /**
     * 微信下单是否在线
     * @return
     */
    public boolean enableWechatOrderOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWechatOrderOnline());
    }

    /**
     * 超长超重禁用
     * @return
     */
    public boolean isOverLongHeavyDisable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOverLongHeavyDisable());
    }

    /**
     * 黑名单禁止是否在线
     */
    public boolean isBlacklistProhibition() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlacklistProhibition());
    }

    /**
     * 是否进行时间校验，针对时间格式
     * @return
     */
    public boolean isTimeCheck() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTimeCheck());
    }

    /**
     * 启用精简数据库
     */
    public boolean isSimpleDb() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSimpleDb());
    }

    /**
     * 优惠是否在线
     * @return
     */
    public boolean isPreferentialOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialOnline());
    }

    /**
     * 某些要拍照区域不拍照进件区域
     * @return
     */
    public boolean isNeedTakePhotoSomeZero() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSomeZeroNeedTakePhoto());
    }

    /**
     * 高声索逻辑
     * @return
     */
    public boolean isHightClaimComplain() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHightClaimComplain());
    }

    /**
     * 历史列表可以快捷查看运单
     * @return
     */
    public boolean isHistoryNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHistoryNew());
    }

    /**
     * 指定客户必须拍照
     * @return
     */
    public boolean isCustIdNeedTakePhoto(String custId) {
        // custId takes the prefer role in isMatchOps, so a configured entry matches when it is a
        // substring of custId, and any all in the configuration makes every customer match.
        return isMatchOps(custId,getValueConfigBean().getCustIdNeedTakePhoto());
    }

    /**
     * 生鲜服务校验
     * @return
     */
    public boolean isFreshServiceCheckOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshServiceCheckOnline());
    }

    /**
     * 个别网点不使用虚拟号
     * @return
     */
    public boolean isDoNotUseVirtualNumber() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDoNotUseVirtualNumber());
    }

    /**
     * idss缓存的开关
     * @return
     */
    public boolean isIddsCache() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIddsCache());
    }

    /**
     * idss缓存的时间
     * @return
     */
    public int iddsCacheTime() {
        // Uses the one-argument NumberParseUtils.parseInt, so a missing or bad value yields
        // whatever that overload returns.
        return NumberParseUtils.parseInt(getValueConfigBean().getIddsCacheTime());
    }

    /**
     * 网点码地图上传搜索的关键字
     * @return
     */
    public boolean isAddPositionName() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsAddPositionName());
    }

    /**
     * 是否请求虚拟号码
     * @return
     */
    public boolean getIsRequestVirtualNum() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsRequestVirtualNum());
    }

    /**
     * 是否控制使用虚拟号码
     *
     * @return true使用，false：不使用（使用真实手机号码）
     */
    public boolean getIsCallUseVirtualNumExceptHHT(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsCallUseVirtualNumExceptHHT());
    }

    /**
     * 重构数据库是否上线
     * @return
     */
    public boolean isDbUpgradeOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpgradeOnline());
    }

    /**
     * 是否使用idss插件
     * @return
     */
    public boolean isIdssPlugin() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIdssPlugin());
    }

    /**
     * 功能开关检查 标志位是否为1
     *
     * @param flag
     * @return
     */
    private boolean isFunctionEnable(int flag) {
        // Only exactly 1 means enabled; 0, 2 and negative values all mean off. Each read of a
        // switch flag in this class goes through here.
        return 1 == flag;
    }
}
