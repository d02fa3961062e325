/*
 * Computes MD5 digests and turns bytes into lowercase hex text. md5Hex chains the steps: string to
 * bytes, bytes to digest, digest to hex.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    public static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Only the message survives, so the original exception's stack trace is not kept.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static char[] toHex(byte[] data) {
        int l = data.length;
        // Each input byte becomes two hex characters, so a 16-byte MD5 digest gives 32 characters.
        char[] out = new char[l << 1];
        // two characters from the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift keeps the sign bits of a negative byte
            // out of the index. Byte -1 (0xFF) gives index 15 here and 15 below, so "ff".
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return out;
    }

    public static byte[] md5Bytes(String str) {
        // getBytes() with no argument uses the platform's default charset, so non-ASCII text
        // hashes according to that charset.
        return md5Bytes(str.getBytes());
    }

    public static byte[] md5Bytes(byte[] bs) {
        return getMd5Digest().digest(bs);
    }

    public static String md5Hex(String str) {
        return new String(toHex(md5Bytes(str)));
    }
}
