/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hexadecimal, two characters per
 * byte, used to sign translation requests.
 */
package app.translate;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };


    /**
     * Masking with 0xF0 before the unsigned shift keeps a negative byte's sign bits out of the
     * index: byte 0xAB gives 'a' then 'b'.
     */
    private static String toHex(byte[] data) {
        final char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return new String(out);
    }

    /**
     * A null input returns null, as does a missing MD5 algorithm; if UTF-8 encoding fails, the
     * digest is taken over an empty array.
     */
    public static String md5(String string) {
        if (string == null) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");

            byte[] md5Bytes = new byte[0];
            try {
                md5Bytes = string.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            instance.update(md5Bytes);
            return toHex(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;

        }
    }
}
