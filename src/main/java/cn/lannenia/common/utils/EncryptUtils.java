/*
 * AES/CBC/PKCS5 and RSA/ECB/PKCS1 helpers that wrap JCE ciphers with hex or Base64 text encodings.
 * The String methods decode their text inputs, pass byte arrays to encrypt/decrypt, which both go
 * through encryptDecrypt, and encode the result back to text. Every String method catches its own
 * exceptions and prints the trace instead of throwing. Each returns a fallback: the input data for
 * the hex paths and decryptCU, an empty string for the RSA paths, and null for encryptCU. No state
 * is kept between calls, and each call builds a fresh Cipher.
 */
package cn.lannenia.common.utils;

import android.util.Base64;

import org.apache.commons.codec.binary.Hex;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类
 */
public class EncryptUtils {
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * 密钥算法
     */
    private static final String RSA_ALGORITHM = "RSA";
    private static final String AES_ALGORITHM = "AES";

    /**
     * RSA最大解密密文大小
     */
    private static final int MAX_DECRYPT_BLOCK = 64;
    private static final String RSA_Transformation = "RSA/ECB/PKCS1Padding";
    private static final String AES_CBC_PADDING = "AES/CBC/PKCS5Padding";

    /**
     * 解密
     *
     * @param data 密文
     */
    private static String decrypt(String eStr, String kStr, String data) {
        try {
            // All three strings must be hex; a non-hex character or an odd length throws
            // DecoderException, caught below, so the hex ciphertext itself is returned.
            byte[] byte_data = Hex.decodeHex(data);
            byte[] byte_eStr = Hex.decodeHex(eStr);
            byte[] byte_kStr = Hex.decodeHex(kStr);
            byte[] encryPwd = decrypt(byte_eStr, byte_kStr, byte_data);
            return new String(encryPwd, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Key and IV come from hex, the plaintext from UTF-8, and the ciphertext goes out as lowercase
     * hex; 3 bytes of text pad to one 16-byte block, giving 32 hex characters.
     */
    private static String encrypt(String eStr, String kStr, String data) {
        try {
            byte[] byte_eStr = Hex.decodeHex(eStr);
            byte[] byte_kStr = Hex.decodeHex(kStr);
            byte[] encryPwd = encrypt(byte_eStr, byte_kStr, data.getBytes(CHARSET));
            return Hex.encodeHexString(encryPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static byte[] decrypt(byte[] eStr, byte[] kStr, byte[] ivStr) throws Exception {
        return encryptDecrypt(Cipher.DECRYPT_MODE, eStr, kStr, ivStr);
    }

    private static byte[] encrypt(byte[] eStr, byte[] kStr, byte[] ivStr) throws Exception {
        return encryptDecrypt(Cipher.ENCRYPT_MODE, eStr, kStr, ivStr);
    }

    /**
     * Takes Base64 ciphertext and uses k's UTF-8 bytes directly as the IV, so the IV is not taken
     * from the data itself.
     */
    private static String decryptCU(String e, String k, String data) {

        try {
            byte[] byte_data = android.util.Base64.decode(data, Base64.DEFAULT);
            byte[] byte_eStr = e.getBytes(CHARSET);
            byte[] byte_ivStr = k.getBytes(CHARSET);
            byte[] encryPwd = decrypt(byte_eStr, byte_ivStr, byte_data);
            return new String(encryPwd, CHARSET);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return data;
    }

    private static String decryptStringRSA(String key, String base64EncryptData) {
        try {
            // 待解密的字符串用base64解码
            byte[] decodeBase64EncryptData = android.util.Base64.decode(base64EncryptData, Base64.DEFAULT);
            // The key is a Base64 X.509 SubjectPublicKeyInfo encoding, and it is turned into a
            // public key for DECRYPT_MODE.
            byte[] encodedKey = android.util.Base64.decode(key, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PublicKey publicK = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Cipher cipher = Cipher.getInstance(RSA_Transformation);
            cipher.init(Cipher.DECRYPT_MODE, publicK);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            int length = decodeBase64EncryptData.length;
            // 对数据分段解密
            while (length - offSet > 0) {
                if (length - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(decodeBase64EncryptData, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(decodeBase64EncryptData, offSet, length - offSet);
                }
                out.write(cache, 0, cache.length);
                // Offsets advance by whole 64-byte slices. 150 bytes give slices 0-63, 64-127 and
                // 128-149; offSet then reaches 192 and the loop ends. Each slice gets its own
                // doFinal, and the results are concatenated before UTF-8 decoding.
                offSet = ++i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            //给base64解码后的数据字节数组指定字符集创建字符串
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Draws a fresh 16-byte IV from SecureRandom and puts it in front of the ciphertext before
     * Base64 with NO_WRAP. 3 bytes of text give 16 IV bytes plus 16 cipher bytes, 32 bytes in all,
     * which is 44 Base64 characters.
     */
    private static String encryptCU(String key, String data) {

        try {
            byte[] byte_k = key.getBytes(CHARSET);
            byte[] byte_i = new byte[16];
            SecureRandom RANDOMS = new SecureRandom();
            RANDOMS.nextBytes(byte_i);
            byte[] byte_d = encrypt(byte_k, byte_i, data.getBytes(CHARSET));
            byte[] byte_id = new byte[byte_d.length + 16];
            System.arraycopy(byte_i, 0, byte_id, 0, 16);
            System.arraycopy(byte_d, 0, byte_id, 16, byte_d.length);
            return android.util.Base64.encodeToString(byte_id, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The first array is the AES key and must be 16, 24 or 32 bytes. The second is the IV and must
     * be 16 bytes for CBC. The third is the payload. A wrong size makes init throw, and the String
     * callers catch that.
     */
    private static byte[] encryptDecrypt(int mode, byte[] eStr, byte[] kStr, byte[] ivStr) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_CBC_PADDING);
        cipher.init(mode, new SecretKeySpec(eStr, AES_ALGORITHM), new IvParameterSpec(kStr));
        return cipher.doFinal(ivStr);
    }

    private static String encryptStringRSA(String key, String originalChars) {
        try {
            byte[] data = originalChars.getBytes(StandardCharsets.UTF_8);
            byte[] encryPwd;
            byte[] encodedKey = android.util.Base64.decode(key, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PublicKey publicK = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Cipher cipher = Cipher.getInstance(RSA_Transformation);
            cipher.init(Cipher.ENCRYPT_MODE, publicK);
            int length = data.length;
            int offSet = 0;
            byte[] cache;
            int i = 0;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 对数据分段加密
            while (length - offSet > 0) {
                // Each plaintext slice of at most 64 bytes becomes one RSA block as long as the
                // key modulus, so the output grows by a full block per slice.
                if (length - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, length - offSet);
                }
                out.write(cache, 0, cache.length);
                offSet = ++i * MAX_DECRYPT_BLOCK;
            }
            encryPwd = out.toByteArray();
            // DEFAULT inserts line breaks into long output, unlike the NO_WRAP used by encryptCU.
            return android.util.Base64.encodeToString(encryPwd, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
