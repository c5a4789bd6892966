/*
 * Joins the parts with no separator, hashes the UTF-8 bytes with MD5 and writes each byte as two
 * lower-case hex digits, giving 32 characters. Because there is no separator, ("ab", "c") and
 * ("a", "bc") produce the same sign.
 */
package app.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

/**
 * Signs requests: the lower-case hex MD5 of the parts joined in order.
 */
public class SignUtils {

    public static String sign(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For %x, Formatter treats a negative byte as unsigned, so -1 prints as ff and
                // every byte gives exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
