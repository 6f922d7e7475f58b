/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64. The key and the initialization vector are read as strings from the app's
 * manifest metadata.
 */
package com.branodex.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class AESUtil {

    public static String encrypt(Context context, String text) {
        try {

            // Any failure, such as missing metadata, a key whose UTF-8 bytes are not 16, 24 or 32
            // long, an IV that is not 16 bytes, or no provider registered as BC, is logged and
            // results in a null return.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = ai.metaData.getString("USER_ID_AES_KEY");
            String iv = ai.metaData.getString("USER_ID_AES_IV");

            IvParameterSpec initialVector = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, initialVector);

            byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Timber.e(e, "AES encrypt error.");
        }
        return null;
    }
}
