/*
 * Wraps RSAUtils for string signing. The one-argument sign uses the key in Config.sSecretKey and
 * signTwo takes the key as an argument; both log any exception's message and return null. The
 * two-argument sign calls RSAUtils.encrypt instead and lets its checked exceptions propagate.
 */
package com.selbelix.taifung.util;

import com.selbelix.taifung.util.encrypt.RSAUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptMessage {

    private static final String TAG = "EncryptMessage";

    public static String sign(String encodeStr) {
        try {
            return RSAUtils.sign(encodeStr, Config.sSecretKey);
        } catch (Exception e) {
            TaifungLog.d(TAG, e.getMessage());
        }
        // Callers must handle null, which is returned whenever RSAUtils throws.
        return null;
    }

    public static String sign(String encodeStr, String pirvateKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return RSAUtils.encrypt(encodeStr, pirvateKey);
    }

    public static String signTwo(String encodeStr, String pirvateKey) {
        try {
            return RSAUtils.sign(encodeStr, pirvateKey);
        } catch (Exception e) {
            TaifungLog.d(TAG, e.getMessage());
        }
        return null;
    }
}
