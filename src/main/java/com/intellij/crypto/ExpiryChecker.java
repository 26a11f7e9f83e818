/*
 * Turns a Date into an integer code using a date pattern that the static initializer decrypts with
 * DES, keyed from seed. computeDateCode formats the date with that pattern in Locale.US and parses
 * the text with Integer.valueOf, so non-digit output or a value beyond int range throws
 * NumberFormatException. Class initialization also sets status to 0, which checkStatus maps to 54;
 * any other status yields 0.
 */
package com.intellij.crypto;

import app.table.PackedLong;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ExpiryChecker {
	private static int status;

	private static final long seed = PackedLong.intern(-4755822246678711144L, 3729176962046034124L, null).mix(255891996919233L);
	private static final String datePattern;

	// Decrypts the embedded date pattern with a DES key derived from the seed.
	static {
		try {
			long key = seed ^ 0x2276d49da1a0L;
			setStatus(0);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			byte[] keyBytes = new byte[8];
			// The key long is split big-endian into eight bytes: each shift moves byte i to the
			// top, then >>> 56 brings it down.
			keyBytes[0] = (byte) (key >>> 56);
			for (int i = 1; i < 8; i++)
				keyBytes[i] = (byte) (key << i * 8 >>> 56);
			// Mode 2 is Cipher.DECRYPT_MODE, and the IV is eight zero bytes.
			cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
			datePattern = decodeModifiedUtf8(cipher.doFinal(""
					.getBytes("ISO-8859-1"))).intern();
		}
		catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static int computeDateCode(final Date date, final long key) {
		final long mixed = seed ^ key;
		return Integer.valueOf(new SimpleDateFormat(datePattern, Locale.US).format(date));
	}

	public static void setStatus(int value) { status = value; }
	public static int getStatus() { return status; }

	public static int checkStatus() {
		final int current = getStatus();
		if (current == 0) {
			return 54;
		}
		return 0;
	}

	private static String decodeModifiedUtf8(final byte[] bytes) {
		final char[] chars = new char[bytes.length];
		int count = 0;
		for (int pos = 0; pos < chars.length;) {
			final int b = 0xFF & bytes[pos];
			// Bytes below 192 map straight to a char, and 192–223 start a two-byte sequence; for
			// example, 0xC3 0xA9 gives (3<<6)|0x29 = 0xE9.
			if (b < 192)
				chars[count++] = (char) b;
			else if (b < 224)
				chars[count++] = (char) ((char) ((char) (b & 0x1F) << 6) | (char) (bytes[++pos] & 0x3F));
			else if (pos < chars.length - 2)
				chars[count++] = (char) ((char) ((char) (b & 0xF) << 12) | (char) ((char) (bytes[++pos] & 0x3F) << 6) | (char) (bytes[++pos] & 0x3F));
			++pos;
		}
		return new String(chars, 0, count);
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
