package com.android.alog;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ログの暗号化・復号 (AES/CBC)
 */
class LogCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BLOCK_SIZE = 16;

    private LogCipher() {
    }

    static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return doFinal(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key, byte[] iv) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(aesKey(key), "AES"), new IvParameterSpec(block(iv)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            AlogLog.error("LogCipher", "cipher error", e);
            return null;
        }
    }

    /**
     * 鍵長を16/24/32バイトに合わせる
     */
    private static byte[] aesKey(byte[] key) {
        int len = key.length >= 32 ? 32 : key.length >= 24 ? 24 : 16;
        return Arrays.copyOf(key, len);
    }

    /**
     * IVを16バイトに合わせる (不足分は0)
     */
    private static byte[] block(byte[] iv) {
        return Arrays.copyOf(iv == null ? new byte[0] : iv, BLOCK_SIZE);
    }
}
