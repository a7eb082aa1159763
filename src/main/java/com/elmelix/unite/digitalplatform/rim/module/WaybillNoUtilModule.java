/*
 * Bridges waybill and barcode checks into React Native JavaScript. Nearly every exported method is
 * a blocking synchronous call that passes its argument straight to WaybillNoUtil, or in a few
 * cases to ContainerNoUtils, OtherNoUtils, InvoiceUtils or NsTypeEqualsUtils, and returns the
 * result unchanged, so the classification rules live in those utilities rather than here. The
 * methods with their own logic convert JavaScript arrays into String arrays, return false early
 * for empty vehicle numbers, test for a pipe character, or return the three size fields. Calls
 * share no state apart from those fields.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.sf.shiva.oms.csm.utils.ContainerNoUtils;
import com.sf.shiva.oms.csm.utils.InvoiceUtils;
import com.sf.shiva.oms.csm.utils.NsTypeEqualsUtils;
import com.sf.shiva.oms.csm.utils.OtherNoUtils;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class WaybillNoUtilModule extends ReactContextBaseJavaModule {
    /**
     * Exposed to JavaScript through getSize, getCodSize and getFcMinSize so both sides work with
     * the same numbers; as instance fields, each module instance holds its own copy.
     */
    public final int SIZE = 22;
    public final int COD_SIZE = 25;
    public final int FC_MIN_SIZE = 23;
    private final String CHAR_COLON = "\\|";

    public WaybillNoUtilModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "WaybillNoUtilModule";
    }

    /**
     * 是否白名单
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isOpsOpen() {
        // Like every blocking synchronous method here, this runs on the JavaScript thread, so any
        // slow work inside WaybillNoUtil stalls JavaScript until it returns.
        return WaybillNoUtil.isOpsOpen();
    }

    /**
     * 是否全盘校验
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAllPull() {
        return WaybillNoUtil.isAllPull();
    }

    /**
     * 返回内存缓存容量
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getMemoryCacheSize() {
        return WaybillNoUtil.getMemoryCacheSize();
    }

    /**
     * 校验是否运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean validate(String waybillNo) {
        // WaybillNoUtil.validate's answer is returned untouched; this method does no trimming or
        // case conversion of its own before the check.
        return WaybillNoUtil.validate(waybillNo);
    }

    /**
     * 校验是否运单号或母单号
     *
     * @param waybillNo
     * @return true：是
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean validateContainChildWaybill(String waybillNo) {
        // Pass-through like validate, but calls WaybillNoUtil.validateContainChildWaybill.
        return WaybillNoUtil.validateContainChildWaybill(waybillNo);
    }

    /**
     * 是否从移动终端打印的子运单号
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isChildBill(String waybillNo) {
        return WaybillNoUtil.isChildBill(waybillNo);
    }

    /**
     * 是否为反向单
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBackWaybillNo(String waybillNo) {
        return WaybillNoUtil.isBackWaybillNo(waybillNo);
    }

    /**
     * 判断是否是支持Ad功能的运单
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAdWaybillNo(String waybillNo) {
        return WaybillNoUtil.isAdWaybillNo(waybillNo);
    }

    /**
     * 校验是否是iphone手机iccid信息
     *
     * @param iccid
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isIphoneWaybill(String iccid) {
        return WaybillNoUtil.isIphoneWaybill(iccid);
    }

    /**
     * 是否保价运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInsuranceWaybillNo(String waybillNo) {
        return WaybillNoUtil.isInsuranceWaybillNo(waybillNo);
    }

    /**
     * 是否特快专递单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFreeWaybillNo(String waybillNo) {
        return WaybillNoUtil.isFreeWaybillNo(waybillNo);
    }

    /**
     * 判断是否是医药温控品运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isMedicineTempControlWaybill(String waybillNo) {
        return WaybillNoUtil.isMedicineTempControlWaybill(waybillNo);
    }

    /**
     * 是否面单后缀 ,母子单号运单号
     *
     * @param waybillNo
     * @return 若面单后缀运单号
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPaperWaybillNo(String waybillNo) {
        return WaybillNoUtil.isPaperWaybillNo(waybillNo);
    }

    /**
     * 是否为国际件，不可上传照片
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInternationalNotPhotoWaybillNo(String waybillNo) {
        return WaybillNoUtil.isInternationalNotPhotoWaybillNo(waybillNo);
    }

    /**
     * 检查运单是否为大件标签
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkHeavyWaybillNo(String waybillNo) {
        // Calls WaybillNoUtil.checkHeavyWaybillNo, a separate method from the
        // isHeavyCargoWaybillNo used below and from the checkHeavyNo behind the private helper.
        return WaybillNoUtil.checkHeavyWaybillNo(waybillNo);
    }

    /**
     * 是否大件或逆向单号
     *
     * @param waybillNo 单号
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isHeavyCargoWaybillNo(String waybillNo) {
        return WaybillNoUtil.isHeavyCargoWaybillNo(waybillNo);
    }

    /**
     * 是否以7850开头的运单号
     *
     * @param waybillNo 单号
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isStartWith7850Waybill(String waybillNo) {
        return WaybillNoUtil.isStartWith7850Waybill(waybillNo);
    }

    /**
     * Private, so it is not exported to JavaScript even though it wraps a WaybillNoUtil check.
     */
    private boolean checkHeavyNo(String waybillNo) {
        return WaybillNoUtil.checkHeavyNo(waybillNo);
    }

    /**
     * if waybillNo is barcode_new
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBarCodeNew(String waybillNo) {
        return WaybillNoUtil.isBarCodeNew(waybillNo);
    }

    /**
     * 判断是不是国际件单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInterParcelQrCode(String waybillNo) {
        // Decided here rather than by WaybillNoUtil: any input containing a pipe character counts,
        // e.g. "SF123|CN" gives true and "SF123" gives false.
        return waybillNo.contains("|");
    }

    /**
     * 判断该运单是否是圈子促销件 True代表为圈子促销件
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isCirclePromotionWaybill(String waybillNo) {
        return WaybillNoUtil.isCirclePromotionWaybill(waybillNo);
    }

    /**
     * 判断是否是海淘运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFromHMT(String waybillNo) {
        return WaybillNoUtil.isFromHMT(waybillNo);
    }


    /**
     * 是否是特殊类型重复运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isMatchRepeatWaybillNo(String waybillNo) {
        return WaybillNoUtil.isMatchRepeatWaybillNo(waybillNo);
    }

    /**
     * 判断 fixs 是否是 waybillNo 的子串
     *
     * @param waybillNo
     * @param fixs      字符串数组
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFixString(String waybillNo, ReadableArray fixs) {
        // A missing array returns false with an error log and never reaches WaybillNoUtil.
        if (fixs == null) {
            Log.e(getName(), "isFixString argus fixs is null");
            return false;
        }
        // WaybillNoUtil.isFixString takes String[], so the ReadableArray is copied element by
        // element with a cast; a non-string element such as a number throws ClassCastException
        // back to the JavaScript call. For ["SF","JD"] the loop fills strFixs[0]="SF" and
        // strFixs[1]="JD", keeping order.
        ArrayList<Object> objectArrayList = fixs.toArrayList();
        String[] strFixs = new String[objectArrayList.size()];
        for (int i = 0, len = strFixs.length; i < len; i++) {
            strFixs[i] = (String) objectArrayList.get(i);
        }
        return WaybillNoUtil.isFixString(waybillNo, strFixs);
    }

    /**
     * 判断传进来是否是车牌号
     *
     * @param vehicleNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isVehicleNo(String vehicleNo) {
        // Input that StringUtils.isEmpty accepts returns false here, so
        // ContainerNoUtils.isVehicleNo only sees strings that pass that check.
        if (StringUtils.isEmpty(vehicleNo)) {
            return false;
        }
        return ContainerNoUtils.isVehicleNo(vehicleNo);
    }

    /**
     * 是否围板箱运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFcBox(String waybillNo) {
        return WaybillNoUtil.isFcBox(waybillNo);
    }

    /**
     * 判断目标字符串是否是运单标签
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBarWaybillNo(String waybillNo) {
        return WaybillNoUtil.isBarWaybillNo(waybillNo);
    }

    /**
     * 是否二维码地址
     *
     * @param QRCodeUrl
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isQRCodeUrl(String QRCodeUrl) {
        return WaybillNoUtil.isQRCodeUrl(QRCodeUrl);
    }

    /**
     * 判断是否二维码字符串
     *
     * @param qrCode
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isQrCodeWaybillNo(String qrCode) {
        return WaybillNoUtil.isQRCodeUrl(qrCode);
    }

    /**
     * 扫码枪扫码时候的规则：
     * 1.扫全面 只保留运单号 过滤符
     * 2.扫正面，只保留运单号以下的运单号
     * 3.扫反面，只保留反面二维码信息（其实就是过滤面单条码运单号，其他都保留）*
     *
     * @param strCode
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isScaningQRCode(String strCode) {
        // JavaScript gets only the boolean from WaybillNoUtil.isScaningQRCode; no filtered string
        // comes back from this method.
        return WaybillNoUtil.isScaningQRCode(strCode);
    }

    /**
     * 判断是否为快修极单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEasyRepairOrderID(String waybillNo) {
        return WaybillNoUtil.isEasyRepairOrderID(waybillNo);
    }

    /**
     * 统一去除左右空格,并且小写字母转大写
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String formatWaybillNo(String waybillNo) {
        // Returns the formatted string directly to JavaScript; the trimming and case rules are
        // applied inside WaybillNoUtil.formatWaybillNo.
        return WaybillNoUtil.formatWaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format12WaybillNo(String waybillNo) {
        return WaybillNoUtil.format12WaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format15WaybillNo(String waybillNo) {
        return WaybillNoUtil.format15WaybillNo(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    private String format13Num(String waybillNo) {
        return WaybillNoUtil.format13Num(waybillNo);
    }

    /**
     * 从二维码中获取运单号
     *
     * @param QRCode
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getWaybillNoFromQRCode(String QRCode) {
        return WaybillNoUtil.getWaybillNoFromQRCode(QRCode);
    }

    /**
     * 判断 fix 是否是 waybillNo 的子串
     *
     * @param waybillNo
     * @param fix
     * @return fix为空，return false
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFixString(String waybillNo, String fix) {
        // Overload of the array form of isFixString: this one takes a single fix string and calls
        // the matching WaybillNoUtil overload.
        return WaybillNoUtil.isFixString(waybillNo, fix);
    }

    private boolean inAigeArea(String waybillNo) {
        return WaybillNoUtil.inAigeArea(waybillNo);
    }

    private char genCheckCode(String waybillNo) {
        return WaybillNoUtil.genCheckCode(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String extractNumeral(String waybillNo) {
        // The result comes straight from WaybillNoUtil.extractNumeral; which characters count as
        // numerals is decided there.
        return WaybillNoUtil.extractNumeral(waybillNo);
    }

    /**
     * 判断是否是顺丰钱包
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSFTreasure(String waybillNo) {
        return WaybillNoUtil.isSFTreasure(waybillNo);
    }

    /**
     * 判断条码是否是自助柜二维码
     *
     * @param QrCode
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSelfQrCode(String QrCode) {
        return WaybillNoUtil.isSelfQrCode(QrCode);
    }

    /**
     * 判断条码是否是围板箱二维码
     *
     * @param total
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFcQrCode(ReadableArray total) {
        // Same guard as the array form of isFixString: a missing array returns false with an error
        // log.
        if (total == null) {
            Log.e(getName(), "isFcQrCode argus strings is null");
            return false;
        }
        // Each element is cast to String in order, e.g. a three-element array becomes strStrs of
        // length 3; a non-string element throws ClassCastException.
        ArrayList<Object> strs = total.toArrayList();
        String[] strStrs = new String[strs.size()];
        for (int i = 0, len = strStrs.length; i < len; i++) {
            strStrs[i] = (String) strs.get(i);

        }
        return WaybillNoUtil.isFcQrCode(strStrs);
    }

    /**
     * 是否夜间揽收产品运单
     *
     * @param wayBillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isNightCollectionProductWaybill(String wayBillNo) {
        return WaybillNoUtil.isNightCollectionProductWaybill(wayBillNo);
    }

    /**
     * 是否为大客户系统单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBigCustomerOrderWaybillNo(String waybillNo) {
        return WaybillNoUtil.isBigCustomerOrderWaybillNo(waybillNo);
    }

    /**
     * 是否带有J C Y标识的包裹单号
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSpecialWaybillForProduct(String waybillNo) {
        return WaybillNoUtil.isSpecialWaybillForProduct(waybillNo);
    }

    /**
     * 判断是否是春节附加费客户运单
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isVIPForSpringFestivalFee(String waybillNo) {
        return WaybillNoUtil.isVIPForSpringFestivalFee(waybillNo);
    }

    /**
     * 判断是否一手发地址
     *
     * @param str
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean is1ShouFaUrl(String str) {
        return WaybillNoUtil.is1ShouFaUrl(str);
    }


    /**
     * 回收纸箱
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isRecyclePaperBox(String waybillNo) {
        // Delegates to OtherNoUtils rather than WaybillNoUtil.
        return OtherNoUtils.isRecyclePaperBox(waybillNo);
    }


    /**
     * 判断是否一手发码
     *
     * @param stringCode
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean is1ShouFaCode(String stringCode) {
        return WaybillNoUtil.is1ShouFaCode(stringCode);
    }

    /**
     * 是否是SGS号码
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSGSWaybillNo(String waybillNo) {
        return WaybillNoUtil.isSGSWaybillNo(waybillNo);
    }

    /**
     * 判断是不是15位运单号
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isWaybillNo15(String waybillNo) {
        return WaybillNoUtil.isWaybillNo15(waybillNo);
    }

    /**
     * 是否包号
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPackageNo(String waybillNo) {
        return WaybillNoUtil.isPackageNo(waybillNo);
    }

    /**
     * 获取增值税凭证码
     *
     * @param waybillNo
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getEverbrightVATCode(String waybillNo) {
        // Returns the string from InvoiceUtils as is; waybillNo is not checked here first.
        return InvoiceUtils.getEverbrightVATCode(waybillNo);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isTCEnvRecord(String waybillNo) {
        // Compares the number against the TC_ENV_RECORD member of NsTypeEnum through
        // NsTypeEqualsUtils.
        return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.TC_ENV_RECORD);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getSize() {
        // Returns the SIZE field (22); getCodSize and getFcMinSize do the same for COD_SIZE (25)
        // and FC_MIN_SIZE (23).
        return SIZE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getCodSize() {
        return COD_SIZE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getFcMinSize() {
        return FC_MIN_SIZE;
    }
}
