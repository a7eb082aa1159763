/*
 * Keys and codes shared by the feedback, message and picture preview screens: bridge class names,
 * push message type codes, read-state values, intent keys, image type codes and file extensions.
 * Every field is an interface constant, so each is implicitly public, static and final, and
 * nothing here runs code.
 */
package com.elmelix.unite.feedback.config;

public class ComConstans {

    /**
     * The first two are fully qualified class names held as strings, so moving or renaming those
     * classes means changing these values too. KEY_SYSTEM_MSG_BEAN is a key, not a class name.
     */
    public interface ComBridgeModuleName{
        String SYSTEM_MESSAGE_NAME = "com.elmelix.unite.uc.activity.SystemMessageActivity";
        String MINE_MESSAGE_NAME = "com.elmelix.unite.uc.fragment.MineMainFragment";
        String KEY_SYSTEM_MSG_BEAN = "key_system_msg_bean";
    }

    /**
     * The codes are digit strings, so they must be compared as text; every code here is distinct.
     */
    public interface PushMessageType {
        /**
         * 紧急
         */
        String DDS_REQUEST_EMERGENCY = "919";
        /**
         * 新中转任务
         */
        String DDS_NEWHUB_TASK = "920";
        /**
         * 同步未交件
         */
        String DDS_UNSYNC_PICKUPED = "923";
        /**
         * 新揽件任务
         */
        String DDS_COLLECTION = "912";
        /**
         * 新揽件转中转消息
         */
        String DDS_TURN_PICKUP_TASK = "910";
        /**
         * 中转通知到件
         */
        String DDS_TRANSHIP_NOTIFY = "909";
        /**
         * 揽件标准
         */
        String DDS_PICKUP_MARKUP = "985";
        /**
         * 异常转中转
         */
        String DDS_OTHER_TRANSHIP = "975";

        /**
         * 车状态预警
         */
        String DDS_CAR_STATE = "970";

        /**
         * 新派件任务、新中转转派件、新转件任务，
         * 具体通知类型用taskType字段来区分
         */
        String DDS_DELIVERY_TASK = "996";
        /**
         * 中转转派件
         */
        String DDS_DELIVERY_TURNTASK = "960";
    }

    public interface mine {
        /**
         * 向 SelectorRelatedCausesActivity 传递的数据
         */
        String SELECTOR_RELATED_CAUSES = "selector_related_causes";
    }

    /**
     * ALL uses -1 so it cannot collide with either stored state, 0 or 1.
     */
    public interface messageType {
        int ALL = -1;
        int READ = 1;
        int UNREAD = 0;
    }


    /**
     * The first five keys have the same values as ComConstants.picturePreview, so the two
     * definitions must stay equal.
     */
    public interface picturePreview {
        /**
         * 单号
         */
        String WAYBILL_NO = "waybill_no";
        /**
         * 是否可以删除
         */
        String PIC_IS_DELETED = "pic_is_deleted";
        /**
         * 图片
         */
        String PICTURE_PREVIEW_OF_BITMAP = "picture_preview_of_bitmap";
        /**
         * 图片路径，优先使用
         */
        String PICTURE_PREVIEW_PATH_OF_BITMAP = "picture_preview_path_of_bitmap";
        /**
         * 图片位置
         */
        String ITEM_POSITION = "item_position";

        /**
         * "pic_is_allow_delete" differs from PIC_IS_DELETED's "pic_is_deleted", so the two keys
         * carry separate extras.
         */
        String PIC_SHOW_DELETE = "pic_is_allow_delete";

    }

    /**
     * Both values are spelled "feed_anser_...", so code that writes or reads them as literals must
     * use exactly that text.
     */
    public interface feedback{
        /**
         * 主题名称
         */
        String FEED_ANSWER_DETAIL = "feed_anser_detail";
        /**
         * 主题编码
         */
        String FEED_ANSWER_SOURCEID = "feed_anser_source_id";
    }

    /**
     * 文件类型
     */
    public interface imageType {
        /**
         * 零单揽件上传图片
         */
        String img_type_ocr_collect = "1";

        /**
         * 国际件身份证正反面图片上传
         * 正面
         */
        String img_type_id_positive = "103";
        /**
         * 国际件身份证正反面图片上传
         * 反面
         */
        String img_type_id_opposite = "104";
        /**
         * 异常图片上传
         */
        String img_type_exception = "105";
        /**
         * 反馈图片上传
         */
        String img_type_feedback = "106";
    }

    /**
     * 文件格式
     */
    public interface imageFormat {
        /**
         * .jpg
         */
        String img_jpg = ".jpg";
        /**
         * .tif
         */
        String img_tif = ".tif";
    }
}
