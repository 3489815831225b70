/*
 * Builds each key from text on every call and caches nothing. sign decodes a Base64 PKCS#8 private
 * key and signs with SHA-256; encrypt builds a public key from a hex modulus and the fixed
 * exponent and encrypts in PKCS#1 v1.5 blocks. Both hand their bytes to Base64Utils.encode, so the
 * results carry no line breaks.
 */
package com.selbelix.taifung.util.encrypt;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA as the payment protocol uses it: the merchant signs requests with its private key, and user
 * inputs are encrypted to the public key that the server issues with its certificate.
 */
public class RSAUtils {

    public static final String SIGN_ALGORITHM = "SHA256withRSA";
    public static final String CIPHER = "RSA/ECB/PKCS1Padding";
    /** The server issues only the modulus; the public exponent is always 65537. */
    public static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Signs data (UTF-8) with the merchant's private key, given as Base64 of its PKCS#8 encoding;
     * returns the signature in Base64.
     */
    public static String sign(String data, String key) throws Exception {
        // Base64Utils.decode uses DEFAULT, so line breaks in the key text are accepted; a key that
        // is not PKCS#8 makes generatePrivate throw, and that exception reaches the caller.
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(key)));
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(data.getBytes(UTF_8));
        return Base64Utils.encode(signature.sign());
    }

    /**
     * Encrypts data (UTF-8) to the public key with the given hexadecimal modulus. Data longer than
     * one RSA block is cut into blocks that are encrypted one after the other; the result is the
     * Base64 of all cipher blocks in order.
     */
    public static String encrypt(String data, String modulus) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The modulus is read as base 16, so it must be plain hex without a "0x" prefix; other
        // text throws NumberFormatException.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(modulus, 16), PUBLIC_EXPONENT));
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes 11 bytes of every block, so a plain block is the key size in
        // bytes minus 11: a 1024-bit modulus gives 128 - 11 = 117, a 2048-bit one 256 - 11 = 245.
        int block = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
        // The length is counted in UTF-8 bytes, not characters, and a non-ASCII character takes
        // two to four bytes of a block.
        byte[] plain = data.getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is its own doFinal and gives one cipher block of the key's full size: 300
        // bytes under a 1024-bit key are cut into 117, 117 and 66, and become 3 × 128 = 384 bytes.
        // Empty data runs the loop zero times, so nothing is encrypted.
        for (int i = 0; i < plain.length; i += block) {
            byte[] part = cipher.doFinal(plain, i, Math.min(block, plain.length - i));
            out.write(part, 0, part.length);
        }
        return Base64Utils.encode(out.toByteArray());
    }
}
