/*
 * Checks the key agreement against a server side computed here with the JDK. The test makes its
 * own P-256 key pair and hands the public key to KeyAgreement. It then derives the server's
 * password from KeyAgreement's public key by ECDH, SHA-256 and Base64 without wrapping, and both
 * passwords must match. AES must round-trip between the two sides, and wrong keys and bad
 * signature input must fail. The second test round-trips TEA2 and GZip and checks the MD5 length.
 */
package com.sf.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.sf.security.dependence.AESCryption;
import com.sf.security.dependence.KeyAgreement;
import com.sf.utils.niva.compression.GZip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.ECGenParameterSpec;

/**
 * The push channel's key agreement and ciphers, and the preference store's TEA and GZip coding.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void agreedKeyEncryptsForTheServerAndWrongKeysFail() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair server = generator.generateKeyPair();
        // The server's public key is passed as Base64 without line breaks, the same encoding
        // KeyAgreement's own public key is decoded from below.
        String password = KeyAgreement.getInstance()
                .getAESPasswordAndSalt(Base64.encodeToString(server.getPublic().getEncoded(), Base64.NO_WRAP));

        javax.crypto.KeyAgreement serverSide = javax.crypto.KeyAgreement.getInstance("ECDH");
        serverSide.init(server.getPrivate());
        serverSide.doPhase(java.security.KeyFactory.getInstance("EC").generatePublic(
                new java.security.spec.X509EncodedKeySpec(Base64.decode(KeyAgreement.getInstance().getECDHPublicKey(),
                        Base64.NO_WRAP))), true);
        // The password is Base64 of a 32-byte SHA-256 digest, which is 44 characters. It is
        // compared as a string with the client's result.
        String serverPassword = Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(serverSide.generateSecret()), Base64.NO_WRAP);
        assertEquals(serverPassword, password);

        String cipher = new AESCryption(password).encrypt("{\"taskId\":1}");
        // Text encrypted with the client's password must decrypt with the server's, so the two
        // derived passwords work interchangeably.
        assertEquals("{\"taskId\":1}", new AESCryption(serverPassword).decrypt(cipher));
        try {
            // fixed keys: a random one (as the agreed password is) gives a valid padding now and then
            new AESCryption("other").decrypt(new AESCryption("agreed").encrypt("{\"taskId\":1}"));
            fail("decrypted with the wrong key");
        } catch (Exception expected) {
            // bad padding
        }
        // Input that is not a certificate must give false rather than throw.
        assertFalse(KeyAgreement.getInstance().checkServerDHPublicKeySignature("key", "c2ln", "not a certificate"));
    }

    @Test
    public void teaAndGzipRoundTrip() throws Exception {
        String text = "123.4,5678,1600000000000";
        // Sealing with security type 1 from the factory and opening with TEA2 directly only works
        // if both use the same cipher and key.
        String sealed = SecurityFactory.INSTANCE.getSecurityInstance(1, null).encryptString2String(text);
        assertNotEquals(text, sealed);
        assertEquals(text, TEA2.getInstance(null).dencryptString2String(sealed));
        assertEquals(text, GZip.getInstance().decompressString2String(GZip.getInstance().compressString2String(text)));
        // MD5 gives 16 bytes, which as hex is 32 characters.
        assertEquals(32, MD5.getInstance().digest(text).length());
    }
}
