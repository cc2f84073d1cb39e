package com.torsazo.baselib.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what the server sends AES-encrypted (the trial audio paths): Base64 text,
 * AES/ECB/PKCS5Padding, with the key of the setting api.aes.key that the server shares.
 */
public class AesEncryptUtils {
    public static final String KEY_SETTING = "api.aes.key";
    public static final String DEFAULT_KEY = "dubbing-aes-key0";

    public static String decrypt(String encrypted) throws Exception {
        byte[] key = System.getProperty(KEY_SETTING, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
