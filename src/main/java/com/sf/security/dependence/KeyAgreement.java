/*
 * Holds one EC key pair on the P-256 curve for the whole process, created on the first getInstance
 * call. It supports three steps of the exchange: export the client's public key, verify the
 * server's signed public key against a certificate, and derive a password from ECDH with the
 * server's key. The private key never leaves the instance. Repeated calls to getAESPasswordAndSalt
 * with the same server key return the same password. readInputStreamToString is a standalone
 * helper that reads a whole stream as UTF-8 text.
 */
package com.sf.security.dependence;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The push channel's key exchange: an ECDH (P-256) key pair per process; the client's public key
 * goes out with the connect, the server's comes back signed with the key of its certificate
 * (assets/&lt;certificateId&gt;.crt). The shared secret, hashed with SHA-256 and Base64-encoded, is
 * the AES password of AESCryption.
 */
public final class KeyAgreement {
    private static KeyAgreement instance;
    private final KeyPair keyPair;

    private KeyAgreement() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keyPair = generator.generateKeyPair();
    }

    /**
     * Synchronized so that concurrent first calls create only one key pair. If generation throws,
     * instance stays null and the next call tries again.
     */
    public static synchronized KeyAgreement getInstance() throws Exception {
        if (instance == null) {
            instance = new KeyAgreement();
        }
        return instance;
    }

    /** The client's public key, X.509-encoded, Base64. */
    public String getECDHPublicKey() {
        // getEncoded on an EC public key gives its X.509 SubjectPublicKeyInfo bytes, the same form
        // getAESPasswordAndSalt expects back from the server.
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Whether signature (Base64, SHA256withRSA or SHA256withECDSA by the certificate's key) signs the
     * server's public key text.
     */
    public boolean checkServerDHPublicKeySignature(String serverPublicKey, String signature, String certificate) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certificate.getBytes("UTF-8")));
            // An EC certificate key selects ECDSA; any other key algorithm is treated as RSA.
            String algorithm = "EC".equals(cert.getPublicKey().getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA";
            Signature verifier = Signature.getInstance(algorithm);
            verifier.initVerify(cert.getPublicKey());
            // What gets verified is the Base64 text of the server key as UTF-8 bytes, not the
            // decoded key bytes.
            verifier.update(serverPublicKey.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }

    /** The AES password agreed with the server's public key (X.509-encoded, Base64). */
    public String getAESPasswordAndSalt(String serverPublicKey) throws Exception {
        // The server key must be an X.509-encoded EC key on the same curve; otherwise init or
        // doPhase throws.
        PublicKey peer = KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(serverPublicKey, Base64.NO_WRAP)));
        javax.crypto.KeyAgreement agreement = javax.crypto.KeyAgreement.getInstance("ECDH");
        agreement.init(keyPair.getPrivate());
        // true marks this as the last phase, as a two-party exchange has only one.
        agreement.doPhase(peer, true);
        // The raw ECDH secret is hashed to 32 bytes, which encode to 44 Base64 characters; that
        // text is the key text AESCryption takes.
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
        return Base64.encodeToString(secret, Base64.NO_WRAP);
    }

    public static String readInputStreamToString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4 KB chunks until end of stream and decodes only at the end, so a
            // multi-byte character split across chunks still comes out whole.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails, so the caller must not use it
            // afterwards.
            is.close();
        }
    }
}
