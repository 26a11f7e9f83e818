/*
 * Checks license data with a modulus and exponent that are decrypted when the class loads. The
 * static initializer builds a DES key from a packed long, decrypts length-prefixed chunks into two
 * hex strings, and parses them as modulus and exponent. decrypt passes these to BigIntegerCipher,
 * then runs its licensee and flags checks, all filling one DecryptResult.
 */
package com.intellij.crypto;

import app.table.PackedLong;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class LicenseKeys {
	private static BigInteger modulus;
	private static BigInteger exponent;

	private static String licensee;

	// Decrypts the embedded key values with a DES key derived from the packed seed.
	static {
		try {
			long key = PackedLong.intern(8526128443404299320L, -4138205606861614276L, null).mix(93387268418247L) ^ 0xf8d82047325L;
			setLicensee(null);
			int length = "".length();
			char chunkLength = '\u0088';
			int pos = -1;
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			byte[] keyBytes = new byte[8];
			keyBytes[0] = (byte) (key >>> 56);
			for (int i = 1; i < 8; i++)
				keyBytes[i] = (byte) (key << i * 8 >>> 56);
			cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
			// There is room for exactly two parts, and a third chunk would throw
			// ArrayIndexOutOfBoundsException, which the catch rethrows.
			String[] parts = new String[2];
			int count = 0;
			String encoded = "";
			while (true) {
				pos++;
				String part = decodeModifiedUtf8(cipher.doFinal(encoded.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
				parts[count++] = part;
				pos += chunkLength;
				if (pos >= length)
					break;
				chunkLength = encoded.charAt(pos);
			}
			String[] values = parts;
			modulus = new java.math.BigInteger(values[0], 16);
			exponent = new java.math.BigInteger(values[1], 16);
		}
		catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Deciphering and both checks happen in BigIntegerCipher, and a DecryptException from any of
	 * them propagates to the caller.
	 */
	public static DecryptResult decrypt(final String data, final String name) throws DecryptException {
		final DecryptResult decryptResult = new DecryptResult();
		byte[] decipher = BigIntegerCipher.decipher(data, decryptResult, LicenseKeys.exponent, LicenseKeys.modulus);
		BigIntegerCipher.checkLicensee(decipher, decryptResult, name, 14);
		BigIntegerCipher.checkFlags(decipher, decryptResult, name, -1);
		return decryptResult;
	}

	public static void setLicensee(String value) { licensee = value; }
	public static String getLicensee() { return licensee; }

	private static String decodeModifiedUtf8(final byte[] bytes) {
		final char[] chars = new char[bytes.length];
		int count = 0;
		for (int pos = 0; pos < chars.length;) {
			final int b = 0xFF & bytes[pos];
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
