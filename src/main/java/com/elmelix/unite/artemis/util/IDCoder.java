/*
 * Converts bytes to lowercase hex text and back, two characters per byte, high nibble first.
 */
package com.elmelix.unite.artemis.util;

/**
 * 字节与十六进制文字互转
 */
public class IDCoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift removes sign extension: byte -1 gives (-1 >> 4) & 0xf = 15,
            // so it encodes as "ff".
            chars[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            chars[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    public static byte[] decode(String hex) {
        // An odd trailing character is dropped, and non-hex text makes parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
