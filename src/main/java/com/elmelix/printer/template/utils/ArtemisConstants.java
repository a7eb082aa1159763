/*
 * Groups shipping codes as public static final constants in two nested holder classes.
 * PRODUCT_CODE holds string product type codes and two lists that group the S5 and S3 families.
 * PICK_UP_TYPE holds integer pickup method codes. Nothing here is computed or checked at run time.
 * Each constant is read by value, and two pairs of constants in PRODUCT_CODE share a value, so
 * comparisons against either member of a pair behave identically.
 */
package com.elmelix.printer.template.utils;

import java.util.Arrays;
import java.util.List;

/**
 * @description: Artemis常量
 */
public class ArtemisConstants {

    /**
     * Codes are plain case-sensitive strings, so an equals check tells "S3" apart from "S3-D" and
     * "S3-DOC", which a prefix match would not. The two lists at the end are built with
     * Arrays.asList when the class initialises. PRODUCT_TYPE_INTER_NORMALS has three entries
     * (S5-DOC, S5, S5-D) and PRODUCT_TYPE_INTER_PRIVILEGES has four (S3-DOC, S3, S3-D, SFG).
     * Arrays.asList returns a fixed-size list, so add or remove on these shared lists throws
     * UnsupportedOperationException, and contains is the membership test they support.
     */
    public static final class PRODUCT_CODE {


        /**
         * SFG
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_EXPERIMENT = "SFG";

        /**
         * S3
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE = "S3";

        /**
         * S5
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL = "S5";
        /**
         * S3-D
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_PACKAGE = "S3-D";

        /**
         * S3-DOC
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_DOC = "S3-DOC";
        /**
         * S5-D
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL_PACKAGE = "S5-D";
        /**
         * S5-DOC
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL_DOC = "S5-DOC";


        /**
         * Holds the same "P2" as PRODUCT_CODE_CRAB_DELIVERY further down, so an input matching one
         * matches the other; editing one value without the other makes the two checks disagree.
         */
        public static final String PRODUCT_CRAB_EXPRESS = "P2";
        /**
         * Shares "P1" with PRODUCT_CODE_FRESH_DELIVERY, with the same consequence as the "P2" pair
         * above.
         */
        public static final String PRODUCT_FRESH_EXPRESS = "P1";
        /**
         * "C2" has no duplicate in this class and belongs to neither list below.
         */
        public static final String PRODUCT_HEAVY_EXPRESS = "C2";

        //PRODUCT_TYPE_TODAY
        public static final String PRODUCT_TYPE_TODAY = "T1";

        //PRODUCT_TYPE_TODAY_2200
        public static final String PRODUCT_TYPE_TODAY_2200 = "T11";

        //PRODUCT_TYPE_NEXT_MORNING
        public static final String PRODUCT_TYPE_NEXT_MORNING = "T2";

        //PRODUCT_TYPE_PREFERENTIAL_DELIVERY
        public static final String PRODUCT_TYPE_PREFERENTIAL_DELIVERY = "S2";

        //PRODUCT_TYPE_STANDARD_DELIVERY
        public static final String PRODUCT_TYPE_STANDARD_DELIVERY = "S1";

        //PRODUCT_TYPE_GENERAL_SPECIAL_DELIVERY
        public static final String PRODUCT_TYPE_GENERAL_SPECIAL_DELIVERY = "C5";

        //PRODUCT_TYPE_LOGISTICS_DELIVERY
        public static final String PRODUCT_TYPE_LOGISTICS_DELIVERY = "C1";

        //PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE = "H1";

        //PRODUCT_TYPE_MEDICINE_SPECIAL
        public static final String PRODUCT_TYPE_MEDICINE_SPECIAL = "H2";

        //PRODUCT_TYPE_COLD_HOME
        public static final String PRODUCT_TYPE_COLD_HOME = "P6";
        //PRODUCT_TYPE_HEAVY_CARGO_SPECIAL
        public static final String PRODUCT_TYPE_HEAVY_CARGO_SPECIAL = "SE0020";

        //PRODUCT_TYPE_GAN_PEI
        public static final String PRODUCT_TYPE_GAN_PEI = "T6-L";

        //PRODUCT_TYPE_STANDARD_DELIVERY_LAND
        public static final String PRODUCT_TYPE_STANDARD_DELIVERY_LAND = "S1-L";

        //PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_LAND
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_LAND = "H1-L";

        //PRODUCT_TYPE_SF_HIGH_RAIL
        public static final String PRODUCT_TYPE_SF_HIGH_RAIL = "SE0096";

        //PRODUCT_TYPE_SF_HIGH_RAIL_MORNING
        public static final String PRODUCT_TYPE_SF_HIGH_RAIL_MORNING = "SE0097";

        //PRODUCT_TYPE_HEAVY_PACKAGE_B
        public static final String PRODUCT_TYPE_HEAVY_PACKAGE_B = "SE010001";

        //PRODUCT_TYPE_HEAVY_PACKAGE
        public static final String PRODUCT_TYPE_HEAVY_PACKAGE = "SE0100";

        //PRODUCT_TYPE_SMALL_TICKET
        public static final String PRODUCT_TYPE_SMALL_TICKET = "SE0101";

        //PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_BUSINESS
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_BUSINESS = "SE0080";

        //PRODUCT_TYPE_BOX_ONE_DISCOUNT
        public static final String PRODUCT_TYPE_BOX_ONE_DISCOUNT = "B2-E";

        //PRODUCT_TYPE_BOX_ONE_NORMAL
        public static final String PRODUCT_TYPE_BOX_ONE_NORMAL = "B1-E";

        //PRODUCT_TYPE_BOX_TWO_DISCOUNT
        public static final String PRODUCT_TYPE_BOX_TWO_DISCOUNT = "B2-2";

        //PRODUCT_TYPE_BOX_TWO_NORMAL
        public static final String PRODUCT_TYPE_BOX_TWO_NORMAL = "B1-2";

        //PRODUCT_TYPE_BOX_THREE_DISCOUNT
        public static final String PRODUCT_TYPE_BOX_THREE_DISCOUNT = "B2-3";

        //PRODUCT_TYPE_BOX_THREE_NORMAL
        public static final String PRODUCT_TYPE_BOX_THREE_NORMAL = "B1-3";

        //PRODUCT_TYPE_E_COMMERCE_PREFERENTIAL
        public static final String PRODUCT_TYPE_E_COMMERCE_PREFERENTIAL = "E2";

        //PRODUCT_CODE_FRESH_DELIVERY 生鲜特快
        public static final String PRODUCT_CODE_FRESH_DELIVERY = "P1";

        //PRODUCT_CODE_CRAB_DELIVERY 蟹运宝
        public static final String PRODUCT_CODE_CRAB_DELIVERY = "P2";

        //产品类型编码-香港次日达
        public static final String PRODUCT_TYPE_SF_PACKET = "T24";

        //产品类型编码-国际特快
        public static final String PRODUCT_TYPE_SF_INTER_PARCEL_REGISTERED = "IE12";

        //产品类型编码-国际小包(不挂号)
        public static final String PRODUCT_TYPE_SF_INTER_PARCEL_NON_REGISTERED = "IE11";

        //产品类型编码-国际电商专递
        public static final String PRODUCT_TYPE_SF_INTER_ECOMMERCE_SPECIAL_DELIVERY = "IE19";

        //集合-互联网正常大件
        public static final List<String> PRODUCT_TYPE_INTER_NORMALS = Arrays.asList(PRODUCT_TYPE_INTER_NORMAL_DOC, PRODUCT_TYPE_INTER_NORMAL, PRODUCT_TYPE_INTER_NORMAL_PACKAGE);

        //集合-互联网优先大件
        public static final List<String> PRODUCT_TYPE_INTER_PRIVILEGES = Arrays.asList(PRODUCT_TYPE_INTER_PRIVILEGE_DOC, PRODUCT_TYPE_INTER_PRIVILEGE, PRODUCT_TYPE_INTER_PRIVILEGE_PACKAGE, PRODUCT_TYPE_INTER_PRIVILEGE_EXPERIMENT);
    }

    /**
     * 取件方式
     */
    public static final class PICK_UP_TYPE {
        /**
         * 预约取件
         */
        public static final int PICKUP_TYPE_PRE = 82;

        /**
         * 上门自提
         */
        public static final int PICKUP_TYPE_WOW = 85;

        /**
         * 长租自提
         */
        public static final int PICKUP_TYPE_WOW_PLUS = 86;
    }
}
