package com.miravan.vcs.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding encryption of passwords sent at registration.
 */
public class RSAUtil {

    /**
     * The server's public key, Base64 of its X.509 encoding.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJWulVKEFDhHi+54SAQ/EzQWUoXmT+BBfkCTgoWcQWAD1fnk9lUFa0z89vZeQCij2VhNn1h7xqgySHMZGEBCVDtATeHnlk5tokSsNJytbVkZr/8baQneD7t70uOsBAkjH7FAwQa9IpTUaVcLPGF3B4FChckndXMSAvzFpshDVpCQIDAQAB";

    /**
     * Returns the Base64 (no line breaks) of the encrypted UTF-8 bytes of text.
     */
    public static String encrypt(String text, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
