/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters, or
 * null if hashing throws.
 */
package com.example.feng.xuehuiwang.utils;

import java.security.MessageDigest;

public class Md5Util {
    // 32位加密
    public static final String md5(String string) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
                'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, and the mask keeps only four bits: 0xAB (-85)
                // gives 'a' and then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
        }
        // A null input throws inside the try and ends here, giving null.
        return null;
    }
}
