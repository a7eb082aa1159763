/*
 * Declares only constants, grouped into nested interfaces and read by qualified name such as
 * Constants.VALUE.FEE_FRESH_CODE; there is no logic or mutable state. Every field is implicitly
 * public static final and every nested interface is implicitly public and static, so a class
 * implementing Constants or one of its groups can use the names unqualified. String codes must be
 * compared with equals and int codes with ==. The same value is reused across groups, and within
 * PRINTTEMPLATETYPE, so a bare value does not say which constant produced it.
 */
package com.elmelix.printer.template;

public interface Constants {
        /**
         * A single line feed, with no carriage return.
         */
        String LF="\n";
        /**
         * 打印Plugin标识
         */
        public interface PLUGIN_ID {
                /**
                 * 支持药品小票机标识
                 */
                String PLUGIN_MEDICINE = "PLUGIN_MEDICINE";
        }

        /**
         * Codes are the decimal strings "0" through "11" with no gaps, though the TAI_WAN names
         * skip 5; any check must use the string form.
         */
        public static interface DECLARETYPE{
                String SIMPLE = "0";
                String FORMAL = "1";
                String PERSONAL_EFFECTS = "2";
                String CROSS_BORDER_NETWORK_PLANNING = "3";
                String SEPARATE_BAGGAGE = "4";
                String TAI_WAN_1 = "5";
                String TAI_WAN_2 = "6";
                String TAI_WAN_3 = "7";
                String TAI_WAN_4 = "8";
                String TAI_WAN_6 = "9";
                String TAI_WAN_7 = "10";
                String TAI_WAN_8 = "11";
        }

        /**
         * Hex values run from 0x0001 to 0x0012 but skip 0x0006 and 0x0009, so they cannot be
         * treated as a contiguous range.
         */
        public static interface D3TYPE {
                int DXZX   = 0x0001;   // 单选直选
                int FS     = 0x0002;   // 复式
                int DT     = 0x0003;   // 组选单式拖胆
                int BD     = 0x0004;  // 包胆
                int AWBH   = 0x0005;    //奥运包号
                int CJO    = 0x0007;  // 出奖架
                int CDX    = 0x0008;  // 彩电选
                /**
                 * 0x000A is 10, and the entries below continue up to 0x0012, which is 18.
                 */
                int HS     = 0x000A;  // 和数
                int BX     = 0x000B;  // 包选
                int D1     = 0x000C;  // 单号三位数1注玩法
                int C1D    = 0x000D;  // 处1胆玩法
                int D2     = 0x000E;  // 单号三位数2注玩法
                int C2D    = 0x000F;  // 处2胆玩法
                int TX     = 0x0010;   //三星直选奥运包号玩法
                int C3T    = 0x0011;   //三星选二胆三头
                int TLJ    = 0x0012;   //彩票助手组选和值 天龙计划
        }

        /**
         * SSQTYPE and QLCTYPE hold the same three values, 1 to 3, so an int alone does not tell
         * the two groups apart.
         */
        public static interface SSQTYPE{
                int DS   = 0x0001;   // 单式
                int FS   = 0x0002;   // 复式
                int DT   = 0x0003;   // 胆拖
        }

        public static interface QLCTYPE{
                int DS   = 0x0001;   // 单式
                int FS   = 0x0002;   // 复式
                int DT   = 0x0003;   // 胆拖
        }

        /**
         * These are two-digit strings, so "01" and "1" are different codes under equals.
         */
        public static interface D3CODETYPE{
                String S00 = "00";  // 直选
                String S01 = "01";  //1
                String S02 = "02";  //2
                String S30 = "30";  //三星组选单式
                String S31 = "31";  //三星组合二胆三头混合 TLJ
                String S32 = "32";  //三星组合二胆三头混合 CT2
                String S34 = "34";  // 拖胆
                String S51 = "51";  //包选一
                String S52 = "52";  //包选二
        }

        /**
         * QLCCODETYPE repeats the first three SSQCODETYPE values, and SSQCODETYPE adds "30", "40"
         * and "50".
         */
        public static interface QLCCODETYPE{
                String S00 = "00";  // 前区二定位
                String S10 = "10";  // 前区三定位
                String S20 = "20";  // 前区四定位
        }

        public static interface SSQCODETYPE{
                String S00 = "00";  // 前区二定位
                String S10 = "10";  // 前区三定位
                String S20 = "20";  // 前区四定位
                String S30 = "30";
                String S40 = "40";
                String S50 = "50";
        }

        /**
         * Values 1 to 3 also appear in SSQTYPE, QLCTYPE and D3TYPE, so a play id is only
         * meaningful when read as a play id.
         */
        public static interface PLAYID{
                int SSQ = 0x0001;   // 双色球
                int D3  = 0x0002;   // 3D
                int QLC = 0x0003;      //七乐彩
        }

        /**
         * Several names share one value: DEFAULT and MAINTOMAIN are 0, HKTOMAIN and
         * CITYPIECETEMPLATE are 2, and HKTOHK and NEWFENGMITEMPLATE are 3. Two names with the same
         * value cannot both be case labels in one switch, and an int alone cannot say which of
         * them was meant.
         */
        public static interface PRINTTEMPLATETYPE{
                int  DEFAULT = 0;   // 侧边打印模板
                int  MAINTOMAIN             = 0; // 大陆到大陆
                int  MAINTOHK               = 1; // 大陆到香港
                int  HKTOMAIN               = 2; // 香港到大陆
                int  HKTOHK                 = 3; // 香港到香港
                int  NEWFENGMITEMPLATE      = 3; // 底部出纸，最大长度200
                int  CITYPIECETEMPLATE      = 2; // 国内异伴件， 不出客户联 收派
                /**
                 * ADDITIONTEMPLATE through NEWFENGMITEMPLATE2 take 4, 5 and 6, above every other
                 * int in this group.
                 */
                int  ADDITIONTEMPLATE       = 4; // 侧边出纸，打印在小票正面
                int CLIENTSTUBTEMPLATE      = 5; // 侧边出纸，打印在小票正面 客户联
                int NEWFENGMITEMPLATE2      = 6; // 底部出纸，根据文本自适应长度

                String DISPATCH = "DISPATCH";// 收派
                String CONSIGNEE = "CONSIGNEE"; //发派
                String SENDER = "SENDER";       //揽件

                /**
                 * These flags are the strings "1" and "0" rather than booleans, so null or any
                 * other value matches neither.
                 */
                String MULTIPLE_MATERIAL = "1"; // 复合件全部回单
                String SINGLE_MATERIAL = "0";      //复合件仅主单回单

        }

        /**
         * Payment and fee codes are decimal strings whose values do not follow the name numbering:
         * PAY_TYPE_THREE_VALUE holds "4" and PAY_TYPE_FOUR_VALUE holds "3".
         */
        public static interface VALUE{
                String PAY_TYPE_ONE_VALUE = "1";  // 公司  授权支付
                String PAY_TYPE_TWO_VALUE = "2";  // 丰密
                String PAY_TYPE_THREE_VALUE = "4";  // 第三方
                String PAY_TYPE_FOUR_VALUE = "3";  // 第三方
                String PAY_TYPE_SIX_VALUE = "6";  // 代他人收款（控件）
                String PAY_TYPE_SEVEN_VALUE = "7";  // 本片区代收款
                String PAY_TYPE_TEN_VALUE = "10";  // 电商月结
                String PAY_TYPE_HAD_PAY= "11"; // 已收款
                String PAY_TYPE_PAY_WITHOUT_PASSWORD= "12"; // 免密支付
                String PAY_TYPE_PAY_ONLINE = "13";   // 货到付款
                String PAY_WECHAT_POINTS = "14";   // 公司微信
                String PAY_TYPE_FIFTEEN_VALUE = "15";
                String DEFAULT_SEND_SELF = "\u221A";  //默认自寄
                String DEFAULT_SEND_SELF_2 = "V";  //默认自寄

                /**
                 * Task service codes carry an IN prefix and two digits, while the FEE_ codes are
                 * bare numbers, so the two sets cannot collide.
                 */
                String TASK_PICK_UP_COD_SERVICE_CODE = "IN01";//代收货款
                String TASK_PICK_UP_DECLARE_SERVICE_CODE = "IN02";//保值
                String TASK_REMOTE_ARE_SERVICE_CODE = "IN12";//偏远偏僻
                String TASK_HOUSE_SERVICE_CODE = "IN38";//预约免费上门
                /**
                 * This code is "4", while FEE_INSURANCE_CODE, which carries the same trailing
                 * comment, is "3"; the two are distinct values.
                 */
                String TASK_PICK_UP_COD_SERVICE_FEE_CODE = "4";//保价

                String FEE_INSURANCE_CODE = "3";//保价
                String FEE_LONG_WEIGHT_CODE = "48";//超长超重
                /**
                 * "12", "13" and "14" also appear among the payment codes above, so a fee code is
                 * only meaningful together with its group.
                 */
                String FEE_FUELFEE_CODE = "14";//燃油费
                String FEE_SERVICE_CODE = "12";//服务费，提货费
                String FEE_HKFEE_CODE = "13";//进仓费
                String FEE_HKPAYMETH_CODE = "40";//进仓方式
                String FEE_PERSONALITY_PACKING_CODE = "67";//个性化包装
                String FEE_PICK_UP_AUDIT_SERVICE_CODE = "57";//稽核服务
                /**
                 * Fee codes are neither in numeric order nor contiguous; for example, "199" sits
                 * among two-digit codes. They can only be matched by exact string.
                 */
                String FEE_PICK_UP_OTHER_EXPENSE = "199";//其它费用
                String FEE_PICK_UP_REVERSE_LOGISTICS_REPLACE_CODE = "53";//置换需求
                String FEE_PICK_UP_REVERSE_LOGISTICS_RETURN_CODE = "52";//退货需求
                String FEE_UP_STAIR_CODE = "45";//上楼费
                String FEE_FESTIVAL_SERVICE_CODE = "49";//节日附加费
                String FEE_FRESH_CODE = "47";//保鲜费
                String FEE_FRAGILE_CODE = "90";//易碎费
                String FEE_HEAVY_CARGO_CODE = "81";//重货费
                String FEE_VIEWSONIC_CODE = "107";//优视品牌月结客户
                String FEE_PEAK_CODE = "104";//旺季附加费
                String FEE_INSTALL_CODE = "103";//进场安装运费
                String FEE_TASK_PICK_UP_PROMOTION_CODE = "102";
    }

        /**
         * The first two values are camel-case words, and the last four are two-char strings equal
         * to their name prefixes.
         */
        public static interface IMGFLAG{
                String IMGFLAG_SEND = "imgflagSend";  //收件人确认
                String IMGFLAG_COLLECT = "imgflagCollect";  //寄件人确认
                String X1_PRINT_PICTURE = "X1";
                String X2_PRINT_PICTURE = "X2";
                String X3_PRINT_PICTURE = "X3";
                String X4_PRINT_PICTURE = "X4";
        }

        /**
         * Values are case-sensitive strings, and all of them are distinct within FLAG, so equals
         * on a value identifies exactly one flag.
         */
        public static interface FLAG{
                /**
                 * The value begins with "mon", unlike the MOU in the name.
                 */
                String FLAG_MOU_WAYBILLNO_BAR_CODE = "monWaybillNoBarCode";
                String FLAG_WAYBILL_CONSIGN_SIZE = "waybillConsignSize";
                /**
                 * Many values are prefixes of others, such as waybillConsign of
                 * waybillConsignNumber and waybillConsignNumber1, or cod of codFee, so a match
                 * must compare whole strings.
                 */
                String FLAG_WAYBILL_CONSIGN = "waybillConsign";
                String FLAG_WAYBILL_CONSIGN_NUMBER = "waybillConsignNumber";           //替换:运单号
                String FLAG_WAYBILL_CONSIGN_NUMBER1 = "waybillConsignNumber1"; //替换:运单号标识
                String FLAG_WAYBILL_CONSIGN_MARGIN_LEFT = "waybillConsignMarginLeft";
                String FLAG_WAYBILL_CONSIGN_MARGIN_TOP = "waybillConsignMarginTop";
                String FLAG_PAYMENT_MARGIN_LEFT = "paymentTypeMarginLeft";
                String FLAG_MAPPING_CODE_OUT = "codingMappingOut";
                String FLAG_MAPPING_CODE_MARGIN_LEFT = "codingMappingMarginLeft"; //替换：大客户代码到达代码写入位置
                String FLAG_MAPPING_CODE = "codingMapping";                       //替换：打印网点，大客户代码（负数用0
                String FLAG_DEST_DEPT_CODE_ZOOM_IN = "destDeptCodeZoomIn";
                String FLAG_COD = "cod";
                String FLAG_COD_FEE = "codFee";
                String FLAG_COD_FEE_MARGIN_LEFT = "codFeeMarginLeft";
                String FLAG_COD_CODE_SP_1201 = "codCodeSP1201";           //替换COD标识
                String FLAG_COD_CODE = "codCode";                         //代收货款（负数用0）
                String FLAG_COD_CARD_NO = "codCardNo";                    //替换：使用方式
                /**
                 * The upper-case "COD" differs from the "cod" of FLAG_COD because equals is
                 * case-sensitive.
                 */
                String FLAG_COD_CODE_VALUE = "COD";                            //代收货款（负数用0）
                String FLAG_FAST = "fast";                                //替换：快递类型(默认空间字符串 )
                String FLAG_TRANSFERCODECODESIZE = "transferCodeCodeSize";
                String FLAG_SOURCETRANSFERCODE = "sourceTransferCode";
                String FLAG_SOURCETRANSFERCODEMARGIN_TOP = "sourceTransferCodeMarginTop";
                /**
                 * declareValue here and declarationvalue and declaredvalue below are three
                 * distinct keys that differ in spelling and case.
                 */
                String FLAG_DECLARE_VALUE = "declareValue";
                String FLAG_BILLNUMBER = "billnumber";
                String FLAG_BILLNUMBER_FORMAT = "billnumberFormat";
                String FLAG_DEST_DEPT_CODE = "destDeptCode";
                String FLAG_DEST_DEPT_CODE_SP1201 = "destDeptCodeSP1201";
                String FLAG_DEST_DEPT_CODE_MARGIN_LEFT = "destDeptCodeMarginLeft"; //替换：到达地代码或地图url,在代码西面
                String FLAG_DEST_DEPT_CODE_MARGIN_TOP = "destDeptCodeMarginTop";
                String FLAG_DEST_DEPT_CODE_SIZE = "destDeptCodeSize";
                String FLAG_SENDER_NAME = "senderName";//替换：寄件人姓名
                String FLAG_SENDER_COMPANY = "senderCompany";//替换：寄件人位置信息
                String FLAG_SENDER_ADDRESS_FONT_SIZE_1 = "senderAddressFontSize1";
                String FLAG_SENDER_ADDRESS_FONT_SIZE_2 = "senderAddressFontSize2";
                String FLAG_SENDER_ADDRESS_MARGIN_TOP_1 = "senderAddressMarginTop1";
                String FLAG_SENDER_ADDRESS_MARGIN_TOP_2 = "senderAddressMarginTop2";
                String FLAG_SENDER_TEL = "senderTel";//替换：寄件人电话
                String FLAG_CONSIGNEE_NAME = "consigneeName";//替换：收件人姓名
                String FLAG_CONSIGNEE_COMPANY = "consigneeCompany";//替换：收件人位置信息
                String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE = "consigneeAddressFontSize";
                String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE_1 = "consigneeAddressFontSize1";
                String FLAG_CONSIGNEE_ADDRESS_FONT_SIZE_2 = "consigneeAddressFontSize2";
                String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP = "consigneeAddressMarginTop";
                String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP_1 = "consigneeAddressMarginTop1";
                String FLAG_CONSIGNEE_ADDRESS_MARGIN_TOP_2 = "consigneeAddressMarginTop2";
                String FLAG_CONSIGNEE_TEL = "consigneeTel";//替换：收件人电话
                String FLAG_PAGINATION = "pagination";//替换：件数
                String FLAG_PAGINATION_MARGIN_TOP = "paginationMarginTop";//替换：条码到下面位置
                String FLAG_MOM_BILLNUMBER_FORMAT = "momBillnumberFormat"; //替换主运单号
                String FLAG_MOM_BILLNUMBER_FORMAT_MARGIN_TOP = "momBillnumberFormatMarginTop"; //替换主运单号
                String FLAG_SON_BILLNUMBER_FORMAT = "sonBillnumberFormat"; //替换子运单号
                String FLAG_SON_BILLNUMBER_TEXTSIZE = "sonBillTextSize"; //替换子运单号
                String FLAG_SON_OR_MOM_BILL_NO = "sonOrMomBillnumber";       //替换单号（判断参数<num>个</num>）sonOrMomBillnumber
                String FLAG_SON_OR_MOM_BILL_NO_FORMAT = "sonOrMomBillnumberFormat"; //替换主运单号ex:sonOrMomBillnumberFormat
                String FLAG_SON_OR_MOM_BILL_NO_FORMAT_SECOND_LINE = "sonOrMomBillnumberFormatSecondLine"; //替换
                String FLAG_SON_WAYBILLNO_BAR_CODE = "sonWaybillNoBarCode";    //替换：子单号条形码ex:sonWaybillNoBarCode
                /**
                 * The key starts with sonOrMomBillnumber although the name starts with
                 * FLAG_MOM_BILLNUMBER; FLAG_MOM_BILLNUMBER_BARCODE_WIDTH is the same.
                 */
                String FLAG_MOM_BILLNUMBER_BARCODE_RADIO = "sonOrMomBillnumberBarcodeRadio";
                String FLAG_MOM_BILLNUMBER_BARCODE_WIDTH = "sonOrMomBillnumberBarcodeWidth";
                String FLAG_PACKAGE_FEE = "packageFee"; //替换：包装费（单位：元）
                String FLAG_CVS = "cvsCode";                                  //替换：付款类型打印调取终端编号
                String FLAG_TIME = "time";                                   //替换：下单时间（格式：yyyy-MM-dd HH:mm）
                String FLAG_TIME_TYPE = "timeType";                               //打印类型（1签收单，2清关随货单）
                String FLAG_NOW = "now";                                    //替换：打印时间（格式：yyyy-MM-dd HH:mm）
                String FLAG_SF_TICKET = "sfTicket";                               //是否SF小票，（1：是小票，0：打印机打印）
                String FLAG_PAYMENT_TYPE = "paymentType";                         //替换：付款类型
                String FLAG_PRODUCT_NAME = "productName"; //替换产品名
                String FLAG_PRODUCT_NAME_MARGIN_LEFT = "productNameMarginLeft"; //替换产品名
                String FLAG_PRODUCT_NAME_MARGIN_TOP = "productNameMarginTop"; //替换产品名
                String FLAG_PRODUCT_NAME_FONT_SIZE = "productNameFontSize"; //替换产品名
                String FLAG_COUNT = "count";                                      //页数
                String FLAG_PHONELOGO_VALUE = "phoneLogo";                        //手机尾号补打logo
                String FLAG_COUNTRY_CODE = "countryCode";                         //打印客户代码
                String FLAG_STORE_GOODS = "storeGoods";
                String FLAG_MONTH_ACCOUNT = "monthAccount";                       //是否电商月结账号号
                String FLAG_DEST_TEAM_ID = "destTeamId";                            //到达地编码字母部分
                String FLAG_ACCOUNT_ID = "accountId";                             //月结账号
                String FLAG_ACCOUNT_TYPE = "accountType";                         //账号类型
                String CITY_PIECE_TASK_ID = "cityPieceTaskId";               //是否是城内异伴件
                String FLAG_REAL_NAME = "realName";                         //真实姓名
                String FLAG_REAL_NAME_X = "realNameX";                         //打印模板使用
                //国际件相关
                String FLAG_INTERNATIONAL_ORDER = "internationalOrderFlag";                     //是否是国际件
                /**
                 * declarationvalue, declaredcurrency and declaredvalue are all lower case, while
                 * the keys around them are camel case.
                 */
                String FLAG_DECLARATION_VALUE = "declarationvalue";                     //国际件申报价值
                String FLAG_DECLARED_CURRENCY = "declaredcurrency";                     //国际件申报币种
                String FLAG_DECLARED_VALUE = "declaredvalue";                     //国际件申报价值
                String FLAG_PAYMENT_AMOUNT = "paymentAmount";                     //国际件付款金额
                String FLAG_TOTAL_PRICE = "totalPrice";                                    //国际件总金额
                String FLAG_SENDER_ADDRESS = "senderAddress";                                    //寄件人地址
                String FLAG_CONSIGNEE_ADDRESS = "consigneeAddress";                                    //收件人地址
                String FLAG_PRINT_A_OR_B = "aOrBFlag";
                String FLAG_PRINTTIMES = "printTimes";        //打印次数
                String FLAG_INSPECTION = "inspectionView";        //是否是验证打印
                //签收返单
                String FLAG_SIGNED_BACK = "signedBack";                                    //替换：是否打印签收返单标识
                /**
                 * signedBackWaybillNo starts with signedBack, one more prefix pair where only
                 * whole-string comparison tells them apart.
                 */
                String FLAG_SIGNED_BACK_WAYBILL_NO = "signedBackWaybillNo";                                    //替换：签收返单条形码对应的运单号
                //国内 收派员子件打印
                String FLAG_REMARKS = "remarks";                                    //替换:备注
                String FLAG_SPECIAL_SAFETY = "specialSafety";                              //替换:特殊安保
                String FLAG_THIRD_DISTRICT = "thirdDistrict";                              //三级大区
        }

}
