/*
 * Encrypts and decrypts text with AES/CBC/PKCS5 and exchanges the ciphertext as Base64. Every call
 * rebuilds the key through getRawKey, which seeds a SHA1PRNG generator from KEY and asks
 * KeyGenerator for 128 bits. Decryption therefore only works while that derivation yields the same
 * bytes it gave at encryption. generateKey and the hex helpers form a separate path that produces
 * random hex strings unrelated to KEY.
 */
package com.elmelix.unite.comuser.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String AES = "AES";
    private static final String KEY = "YOUR_AES_KEY_SEED";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String HEX = "0123456789ABCDEF";

    public static String encryptText(String text) {
        // Null or empty input is returned unchanged, while any exception gives null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            byte[] encryptText = encrypt(text.getBytes());
            // Base64.DEFAULT may insert line breaks; decryptText accepts them because it decodes
            // with the same flag.
            return new String(Base64.encode(encryptText, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encrypt(byte[] clear) throws Exception {
        byte[] rawKey = getRawKey(KEY.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The IV is a zero-filled array one block long, 16 bytes for AES. decrypt builds the
        // identical IV, and the two must stay the same or the first block decrypts wrongly.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(clear);
    }

    public static String decryptText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            byte[] decryptText = decrypt(Base64.decode(text, Base64.DEFAULT));
            return new String(decryptText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] decrypt(byte[] encrypted) throws Exception {
        byte[] rawKey = getRawKey(KEY.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(encrypted);
    }

    public static String generateKey() {
        try {
            SecureRandom sr = SecureRandom.getInstance(SHA1PRNG);
            // 20 random bytes come out as 40 upper-case hex characters.
            byte[] randomKey = new byte[20];
            sr.nextBytes(randomKey);
            return toHex(randomKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom sr;
        // The SecureRandom provider is chosen by SDK level: above M it is the locally registered
        // CryptoProvider, from JELLY_BEAN_MR1 to M it is the provider named "Crypto", and below
        // that it is the platform default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            sr = SecureRandom.getInstance(SHA1PRNG, new CryptoProvider());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        } else {
            sr = SecureRandom.getInstance(SHA1PRNG);
        }
        // The generator is seeded with KEY's bytes before any output is drawn, and the
        // KeyGenerator is then initialised for 128 bits, giving a 16-byte key.
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The high nibble comes from shifting right by 4 and masking, which also drops sign
        // extension; -1 (0xFF) gives "FF" and 0x3A gives "3A".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            // Maps the SHA1PRNG algorithm name to an implementation class by name, so getRawKey
            // can request SHA1PRNG from this provider.
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
