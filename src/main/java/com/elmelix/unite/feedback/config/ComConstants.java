/*
 * Shared constants for the courier code: intent and preference keys, server paths, product and
 * image type codes, fee thresholds with their product lists, and a tab enum. Only TabType.getType
 * does any work, and the List fields are built once, when their interface is first initialized.
 * String and number fields set from literals are compile-time constants, so their values are
 * copied into callers at compile time. A changed value needs those callers rebuilt.
 */
package com.elmelix.unite.feedback.config;

import java.util.Arrays;
import java.util.List;

/**
 * 通用常量类
 */
public class ComConstants {

    /**
     * 模块名称定义
     */
    public static final String MODULE_NAME = "ComCourier";

    /**
     * VERSION_CODE_1 equals the "1.0" that UploadFileBiz passes to buildHeader, though that call
     * uses a literal rather than this constant.
     */
    public interface VersionCode {
        String VERSION_CODE_1 = "1.0";
        String VERSION_CODE_2 = "2.0";
    }


    public static final String MODULE_NAME_TAKE_EXPRESS_NEW = "TakeExpressNew";

    public static final String WEIGHT_NOT_ZERO = "weight_not_zero";

    public static final int DEFAULT_MAX_SCAN = 100;

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, which is three hours. The product is computed as an int
     * before widening to long. It fits now, but factors totalling more than about 24.8 days would
     * overflow unless one factor is written as a long literal.
     */
    public static final long DEFAULT_LIMITE_MILLSECOND = 3 * 60 * 60 * 1000;

    /**
     * getType returns "processing" or "completed", which are not the constant names, so a stored
     * string must be matched against getType and not passed to valueOf.
     */
    public enum TabType {
        TAB_PROCESSING("processing"),
        TAB_COMPLETE("completed");

        private String type;

        TabType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 文件格式
     */
    public interface imageFormat {
        /**
         * .jpg
         */
        String img_jpg = ".jpg";
    }

    /**
     * 文件Post方式
     */
    public interface FilePostMethod {
        /**
         * Same text as HttpConstans.FilePostMethod.PATH but a separate literal, so changing one
         * does not change the other.
         */
        String PATH = "/img/sgs-exp/upload";
    }

    /**
     * 配置Key
     */
    public interface Preferences {

        /**
         * 配置：是否开启淘宝转单功能
         */
        String KEY_IS_TURN_IN_TB_ON = "key_is_turn_in_tb_on";
    }


    /**
     * Only 0 and 2 are named here; a result of 1, or any other value, matches neither constant.
     */
    public interface OffLineFlag {
        int OFFLINE_RESULT_SUCCESS = 0;
        int OFFLINE_RESULT_BUSINESS_ERROR = 2;
    }

    public interface ResultData {

        String BACK_TAKEX_TO_SEND = "REQUEST_TAKEX_TO_SEND";
    }

    public interface OPS_SVAE {
        /**
         * 是否开启性能测试sdk
         */
        String IS_OPEN_PERFORMANCE_SDK = "com_elmelix_unite_application_is_open_performance_sdk";
    }

    /**
     * Same five keys and values as the first five in ComConstans.picturePreview; a sender and a
     * receiver may use different classes, so the strings must stay equal.
     */
    public interface picturePreview {
        String ITEM_POSITION = "item_position";
        String PICTURE_PREVIEW_OF_BITMAP = "picture_preview_of_bitmap";
        String PICTURE_PREVIEW_PATH_OF_BITMAP = "picture_preview_path_of_bitmap";
        String PIC_IS_DELETED = "pic_is_deleted";
        String WAYBILL_NO = "waybill_no";
    }

    public interface discover{
        //订单号由发现页面传递任务列表
        String DISCOVER_TO_TASK_PACKAGE = "discover_to_task_package";
        //订单号由发现页面传递绑定拾件
        String DISCOVER_TO_TASK_PACKAGE_BINDLIMITTIME = "discover_to_task_package_bindlimittime";
        //订单号由发现页面传递取消绑定拾件
        String DISCOVER_TO_TASK_PACKAGE_CANCELBINDLIMITTIME = "discover_to_task_package_cancelbindlimittime";
    }

    /**
     * 数据库数据类型
     */
    public interface modifyType{
        /**
         * 通过本地进行修改
         */
            int LOCAL_MODIFY = 0;
        /**
         * 通过下载进行修改
         */
            int DOWNLOAD_MODIFY = 1;
        /**
         * 通过上传进行修改
         */
            int UPLOAD_MODIFY = 2;
    }

    /**
     * Each value equals its constant name.
     */
    public interface query{
        String DISTRICT = "DISTRICT";
        String STREET = "STREET";
        String LOCATION = "LOCATION";

    }

    /**
     *不缓存离线包的数组
     */
    public interface offline{

        /**
         * The codes are eight-digit strings, so leading zeros survive; matching must compare text,
         * not parsed numbers.
         */
        String[] RETURN_CODE_NEED_TRY_LATER_NEW = {
                "09020101","09020102","09020103",
                "09020501","09020502"};
    }

    public interface longHeavyFee{
        /**
         * 超长重费用计费等级
         */
        double MAX_LENGTH_ONE = 160;
        double MAX_WEIGHT_ONE = 50;
        double MAX_WEIGHT_TWO = 80;

        /**
         * Arrays.asList gives fixed-size lists: set works but add or remove throws
         * UnsupportedOperationException, and a set would change the list for every reader.
         */
        List<String> PRODUCT_ONE= Arrays.asList("T1",
                "S1","T2",
                "S2","P1",
                "T24","S1-L",
                "SE0122","SE0117",
                "SE0118"
        );

        List<String> PRODUCT_TWO= Arrays.asList("C1",
                "C2",
                "T6-L",
                "T4-A",
                "T2-R",
                "P6",
                "P2",
                "SE0094",
                "T9",
                "EC-Ship",
                "WZ",
                "SE0102",
                "SE0104",
                "H1",
                "SE0080",
                "C5",
                "SE0100",
                "SE0101",
                "SE0107",
                "SE0121"

        );

        /**
         * PRODUCT_THREE is PRODUCT_ONE followed by PRODUCT_TWO, 30 codes in the same order,
         * written out again rather than built from those lists. A code added to either list needs
         * the same edit here.
         */
        List<String> PRODUCT_THREE= Arrays.asList("T1",
                "S1","T2",
                "S2","P1",
                "T24","S1-L",
                "SE0122","SE0117",
                "SE0118",

                "C1",
                "C2",
                "T6-L",
                "T4-A",
                "T2-R",
                "P6",
                "P2",
                "SE0094",
                "T9",
                "EC-Ship",
                "WZ",
                "SE0102",
                "SE0104",
                "H1",
                "SE0080",
                "C5",
                "SE0100",
                "SE0101",
                "SE0107",
                "SE0121"

        );

        /**
         * Interface fields are implicitly public, static and final, so these flags are public even
         * without the modifier.
         */
        static final String AUTO_CALCULATE_FLAG = "1";
        static final String HAVE_CHILD_CALCULATE_FLAG = "2";
    }

    public interface toIdVer{
        String KEY_CERTIFICATION_DTO = "CertificationDto";
        String KEY_USER_ID_CARD_SHA = "idCardSHA";

        String EMU_INFO = "emuInfo";
        String KEY_SF_EMP_NAME = "sfEmpName";
        int TO_VER_APP_CODE = 8;


        String KEY_VALIDATE_TYPE_IDENTITY_CARD = "validate_type_identity_card";


        String KEY_OPEN_BOX_PICTURE = "openBoxPicture";
        String KEY_IPEN_BOX_PIC_TYPE = "openBoxPicType";
        String KEY_CONTROL_HIDEIDSS_OPTION = "isHideIDSSOption";
        //是否启用NFC读卡复用缓存
        String KEY_CONTROL_ENABLE_NFC_CACHE_FOLLOW = "isEnableNewNFCCacheFollow";
        /**
         * 收件人、收件地址
         */
        String KEY_RECIPIENT_NAME = "recipient_name";
        String KEY_RECIPIENT_TEL = "recipient_tel";
        String KEY_RECIPIENT_ADDRESS = "recipient_address";

    }

    public interface task{
        String WAYBILL_LIST_KEY = "waybill_list";
        String TASK_ID_ORIGIN_KEY = "task_id_fake";
        String TASK_ID_KEY = "task_id";
        String TASK_DETAIL_KEY = "task_detail";
        String DELEGATE_SHOW_KEY = "detegate_show_key";
        String SCAN_EXCEPTION_FAILURE_DETAIL_KEY = "scan_exception_detail";
        String WAYBILL_NOMBER_KEY = "waybill_nomber";
        String EXCETPTION_KEY = "excetpion";
        String LIMIT_TIME_KEY = "limit_time";
        String ORDER_NOMBER_KEY = "order_nomber";
        String CHANGE_TASK_DETAIL_KEY = "change_task_detail_key";
        String IS_HISTORY_TO_TASK_DETAIL_KEY = "is_history_to_task_detail_key";
        String DELIVERY_COMPLETE_KEY = "delivery_complete_key";
        String TASK_TYPE= "task_type";

        int WAY_BILL_NO_TYPE = 1;
        int WAY_BILL_NO_TYPE_COUNT = 20;
        /**
         * 产品类别
         */
        String PRODUCT_TYPE_TODAY = "T1";
        String PRODUCT_TYPE_TODAY_2200 = "T11";
        String PRODUCT_TYPE_NEXT_MORNING = "T2";
        String PRODUCT_TYPE_PREFERENTIAL_DELIVERY = "S2";
        String PRODUCT_TYPE_STANDARD_DELIVERY = "S1";
        String PRODUCT_TYPE_LOGISTICS_DELIVERY = "C1";
        String PRODUCT_TYPE_E_COMMERCE_PREFERENTIAL = "E2";
        String PRODUCT_TYPE_PREFERENTIAL_DELIVERY_SHORT_NAME = "特惠";
        String PRODUCT_TYPE_STANDARD_DELIVERY_SHORT_NAME = "标快";
        String PRODUCT_TYPE_TODAY_SHORT_NAME = "即日";
        String PRODUCT_TYPE_NEXT_MORNING_SHORT_NAME = "次晨";
        String PRODUCT_TYPE_NEXT_MORNING_NAME = "顺丰次晨";
        String PRODUCT_TYPE_TODAY_NAME = "顺丰即日";
        String PRODUCT_TYPE_STANDARD_DELIVERY_NAME = "顺丰标快";
        String PRODUCT_TYPE_PREFERENTIAL_DELIVERY_NAME = "顺丰特惠";
        String PRODUCT_TYPE_HEAVY_CARGO_SPECIAL = "SE0020";
        /**
         * P2 and P1 each appear twice in this interface, here and as PRODUCT_CRAB_EXPRESS and
         * PRODUCT_FRESH_EXPRESS; each pair holds equal strings, so either name matches the same
         * code.
         */
        String PRODUCT_CODE_CRAB_DELIVERY = "P2";
        String PRODUCT_CODE_FRESH_DELIVERY = "P1";
        /**
         *螃蟹标快
         */
        String PRODUCT_CRAB_EXPRESS = "P2";
        /**
         * 生鲜宅配
         */
        String PRODUCT_FRESH_EXPRESS = "P1";

        String PRODUCT_TYPE_SMALL_TICKET = "SE0101";
        String PRODUCT_TYPE_SF_TODAY_EXCLUSIVE = "SE0093";
        /**
         * 重货快线
         */
        String PRODUCT_HEAVY_EXPRESS = "C2";


        /**
         * T24 also appears in PRODUCT_ONE and PRODUCT_THREE as a separate literal.
         */
        String PRODUCT_TYPE_SF_PACKET = "T24";


        String PRODUCT_TYPE_SF_INTER_PARCEL_NON_REGISTERED = "IE11";
        String PRODUCT_TYPE_SF_INTER_PARCEL_REGISTERED = "IE12";
        String PRODUCT_TYPE_SF_INTER_ECOMMERCE_SPECIAL_DELIVERY = "IE19";

        int TO_PICTURE_PREVIEW_OF_ABNORMAL_CODE = 12;
    }
    /**
     * Image type codes held as digit strings. "1" and "105" have the same values as the
     * OCR-collect and exception codes in ComConstans.imageType; the other codes are defined only
     * here.
     */
    public interface ImageType {
        /**
         * 零单揽件上传图片
         */
        String img_type_ocr_collect = "1";

        String img_type_waybill_photo = "2";

        /**
         * 医药异常上传图片
         */
        String img_type_medicine_product = "17";
        String img_type_special_security = "16";

        String img_type_urgency_report = "100";

        /**
         * 异常图片上传
         */
        String img_type_exception = "105";
        /**
         * 耐克pod异常
         */
        String img_type_nike_pod = "19";

        /**
         * NFC取机柜件开箱照异常图片
         */
        String img_type_open_box = "18";

        String img_type_two_hand_elect_prd = "23";
        /**
         * 上传特殊运送协议异常类型
         */
        String img_type_special_sendex = "21";

        /**
         * 电子签收图片类型
         */

        String img_type_ele_sign_receive = "300";
    }
    public interface RemoteAndHouseConstants{
        String SENDER_REMOTE = "1";
    }
    public interface INTE_PRODUCT_CODE {
        /**
         * E特惠
         */
        String PRODUCT_PREFERENTIAL_FBA = "S3-FBA";
        /**
         * E标快
         */
        String PRODUCT_STANDARD_FBA = "S5-FBA";
        /**
         * E宅配
         */
        String PRODUCT_HEAVY_FBA = "C4-FBA";

        /**
         * Built from the three constants above, in the order standard, preferential, heavy, so it
         * follows any change to them; it is fixed-size like the other asList lists.
         */
        List<String> FBA_PRODUCT = Arrays.asList(PRODUCT_STANDARD_FBA,PRODUCT_PREFERENTIAL_FBA,PRODUCT_HEAVY_FBA);
    }

}
