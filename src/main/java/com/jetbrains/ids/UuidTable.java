/*
 * Decrypts a table of fourteen strings in the static initializer and parses them into the public
 * UUID fields. A 64-bit key from PackedLong becomes an eight-byte DES key. Two length-prefixed
 * ciphertext strings are then split into chunks, and each chunk is decrypted and turned into text
 * by decodeBytes. Any failure leaves through rethrow, so class initialization fails. The strings
 * array handled by setStrings and getStrings is separate; the initializer only fills it with four
 * null slots.
 */
package com.jetbrains.ids;

import app.table.PackedLong;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds UUID constants that are decrypted from the class's encrypted string table.
 */
public class UuidTable {
    public static UUID uuidZero;
    public static UUID uuidOne;
    public static UUID uuidTwo;
    public static UUID uuidThree;
    public static UUID uuidFour;
    public static UUID uuidFive;
    public static UUID uuidSix;
    public static UUID uuidSeven;
    public static UUID uuidEight;
    public static UUID uuidNine;
    public static UUID uuidTen;
    public static UUID uuidEleven;
    public static UUID uuidTwelve;
    public static UUID uuidThirteen;
    private static String[] strings;

    static {
        try {
            // The unpacked value is XORed with a fixed mask, and the result must equal the key
            // used to encrypt the table, or every doFinal below fails.
            long key = PackedLong.of(5951283720925319810L, -4868147135079200276L, null).unpack(119033894413445L) ^ 0x7f2a286c6fa0L;
            setStrings(new String[4]);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // Spread the 64-bit key over eight bytes, most significant first
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (int) (key >>> 56);
            for (int i = 1; i < 8; i++) {
                // For i = 1, shifting left by 8 and then unsigned right by 56 leaves bits 55 to
                // 48, the second most significant byte.
                keyBytes[i] = (byte) (int) (key << i * 8 >>> 56);
            }
            // The IV is all zero bytes, and each doFinal returns the cipher to this initialized
            // state, so every chunk is decrypted on its own with the same IV.
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            String[] decoded = new String[14];
            int index = 0;
            // Each chunk is prefixed by a char holding the length of the following chunk
            String encoded = "";
            int length = ""
                    .length();
            // The first chunk's length is given here rather than read from the string; '(' is char
            // 40.
            char chunkLength = '(';
            // Starting at -1 lets the increment at the top of the loop land on index 0 first and
            // later step past each length-prefix char.
            int offset = -1;
            while (true) {
                offset++;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the ciphertext
                // bytes come back unchanged.
                String value = decodeBytes(cipher.doFinal(encoded.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"))).intern();
                decoded[index++] = value;
                if ((offset += chunkLength) >= length) {
                    break;
                }
                chunkLength = encoded.charAt(offset);
            }
            String encodedSecond = "";
            int lengthSecond = ""
                    .length();
            // The second stream uses the same layout and keeps filling decoded from where the
            // first stream stopped.
            char chunkLengthSecond = '(';
            int offsetSecond = -1;
            while (true) {
                offsetSecond++;
                String value = decodeBytes(cipher.doFinal(encodedSecond.substring(offsetSecond, offsetSecond + chunkLengthSecond).getBytes("ISO-8859-1"))).intern();
                decoded[index++] = value;
                if ((offsetSecond += chunkLengthSecond) >= lengthSecond) {
                    break;
                }
                chunkLengthSecond = encodedSecond.charAt(offsetSecond);
            }

            // Fields take decoded entries in a fixed, non-sequential order, so changing the chunk
            // order changes which UUID each field gets.
            uuidZero = UUID.fromString(decoded[7]);
            uuidOne = UUID.fromString(decoded[0]);
            uuidTwo = UUID.fromString(decoded[9]);
            uuidThree = UUID.fromString(decoded[4]);
            uuidFour = UUID.fromString(decoded[11]);
            uuidFive = UUID.fromString(decoded[6]);
            uuidSix = UUID.fromString(decoded[10]);
            uuidSeven = UUID.fromString(decoded[5]);
            uuidEight = UUID.fromString(decoded[12]);
            uuidNine = UUID.fromString(decoded[2]);
            uuidTen = UUID.fromString(decoded[8]);
            uuidEleven = UUID.fromString(decoded[3]);
            uuidTwelve = UUID.fromString(decoded[13]);
            uuidThirteen = UUID.fromString(decoded[1]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void setStrings(String[] strings) {
        UuidTable.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    /**
     * Decodes bytes in a UTF-8 like one-, two- or three-byte encoding into a string.
     */
    private static String decodeBytes(byte[] bytes) {
        int count = 0;
        int length;
        char[] chars = new char[length = bytes.length];
        for (int i = 0; i < length; i++) {
            int lead;
            // Any byte below 192, including 0x80 to 0xBF, is copied as a single char.
            if ((lead = 0xff & bytes[i]) < 192) {
                chars[count++] = (char) lead;
            } else if (lead < 224) {
                char high = (char) ((char) (lead & 0x1f) << 6);
                i++;
                // For example, 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                char combined = (char) (high | (char) (bytes[i] & 0x3f));
                chars[count++] = combined;
            } else if (i < length - 2) {
                char high = (char) ((char) (lead & 0xf) << 12);
                i++;
                char middle = (char) (high | (char) (bytes[i] & 0x3f) << 6);
                i++;
                char combined = (char) (middle | (char) (bytes[i] & 0x3f));
                chars[count++] = combined;
            }
        }
        // count can be smaller than length, so only the filled prefix is used.
        return new String(chars, 0, count);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so checked throwables pass through undeclared; the
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
