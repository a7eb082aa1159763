/*
 * Creates task ids and reads back their type. gen packs 26 bytes (the current time, a random UUID,
 * a fixed flag byte and a type byte), encodes them with IDCoder and prefixes "sf". isPickupId
 * reverses this: it strips the prefix, decodes, checks the length and compares the last byte with
 * PICKUP or PICKFC.
 */
package com.elmelix.poll.pickup.utils;

import com.elmelix.unite.artemis.util.IDCoder;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.UUID;

public class TaskIdGenerator {


    /**
     * 服务表示
     */
    public static final byte PICKUP = 0x00;
    public static final byte DELIVERY = 0x01;
    public static final byte PICKFC = 0x09;


    private static final String INDEX = "sf";
    private static final byte genflg = 0x01;

    public static final byte DELIVERY_PKG   = 0x02;
    public static final byte DELIVERY_CP = 0x05;
    public static final byte DELIVERY_DDS = 0x06;
    public static final byte DELIVERY_AWSM = 0x07;
    public static final byte DELIVERY_CUSTOMER = 0x08;
    /**
     * 云配送传
     */
    public static final byte DELIVERY_CP_PRE = 0x04;


    private TaskIdGenerator() {

    }

    public static String genPickupId() {
        return gen(PICKUP);
    }


    public static String genDeliveryId() {
        return gen(DELIVERY);
    }

    /**
     * 按指定类型生成任务Id
     */
    public static String gen(byte type) {
        UUID uuid = UUID.randomUUID();
        // Layout: bytes 0-7 hold the time in milliseconds, 8-15 and 16-23 the two UUID halves, 24
        // the flag and 25 the type.
        byte[] result = new byte[26]; // 8 * 3 + 2
        write(result, 0, System.currentTimeMillis());
        write(result, 8, uuid.getMostSignificantBits());
        write(result, 16, uuid.getLeastSignificantBits());
        result[24] = genflg;
        result[25] = type; // 指定类型
        return INDEX + IDCoder.encode(result);
    }

    /**
     * Write a long big-endian into 8 bytes of the array starting at a given offset.
     */
    private static void write(byte[] b, int offset, long value) {
        // Example: 0x0102030405060708 written at offset 8 fills b[8] through b[15] with 01 through
        // 08, most significant byte first.
        b[offset + 0] = (byte) (value >>> 56);
        b[offset + 1] = (byte) (value >>> 48);
        b[offset + 2] = (byte) (value >>> 40);
        b[offset + 3] = (byte) (value >>> 32);
        b[offset + 4] = (byte) (value >>> 24);
        b[offset + 5] = (byte) (value >>> 16);
        b[offset + 6] = (byte) (value >>> 8);
        b[offset + 7] = (byte) (value >>> 0);
    }

    /**
     * 是否是取件Id
     */
    public static boolean isPickupId(String hexId) {
        if (StringUtils.isEmpty(hexId)) {
            return false;
        }
        // For ids of the wrong length, getTaskTypeFlag throws BaseException, which propagates
        // because nothing here catches it. Ids carrying any delivery type code return false.
        byte type = getTaskTypeFlag(hexId);
        return type == PICKUP || type == PICKFC;
    }


    private static byte getTaskTypeFlag(String hexId) throws BaseException {
        // The length check runs before the prefix is stripped, so "sf" alone throws, while an id
        // without the prefix is decoded whole.
        if (hexId.length() <= INDEX.length()) {
            throw new BaseException("id's length is error");
        }
        if (hexId.startsWith(INDEX)) {
            hexId = hexId.substring(INDEX.length());
        }
        byte[] bytes = IDCoder.decode(hexId);
        if (bytes.length != 26) {
            throw new BaseException("id's length is error");
        }
        return bytes[25];
    }


}
