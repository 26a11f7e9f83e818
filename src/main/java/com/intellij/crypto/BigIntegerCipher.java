package com.intellij.crypto;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Raw RSA over licence data. A deciphered licence is as long as the modulus: a zero byte that
 * keeps the value below the modulus, the flags as a big-endian int, and from a given offset the
 * licensee in UTF-8, ended by a zero byte or the end of the data.
 */
public final class BigIntegerCipher {
	private static final int FLAGS_AT = 1;

	private BigIntegerCipher() {
	}

	/**
	 * Raises the hexadecimal number in data to the exponent modulo the modulus.
	 */
	public static byte[] decipher(final String data, final DecryptResult result, final BigInteger exponent, final BigInteger modulus) throws DecryptException {
		final BigInteger value;
		try {
			value = new BigInteger(data, 16);
		}
		catch(NumberFormatException e) {
			throw new DecryptException("licence data is not a hexadecimal number");
		}
		if (value.signum() < 0 || value.compareTo(modulus) >= 0)
			throw new DecryptException("licence data is out of range");
		final byte[] plain = value.modPow(exponent, modulus).toByteArray();
		final byte[] out = new byte[(modulus.bitLength() + 7) / 8];
		final int n = Math.min(plain.length, out.length);
		System.arraycopy(plain, plain.length - n, out, out.length - n, n);
		return out;
	}

	/**
	 * Accepts the licence only if the licensee starting at offset is name.
	 */
	public static void checkLicensee(final byte[] data, final DecryptResult result, final String name, final int offset) throws DecryptException {
		if (offset < FLAGS_AT + 4 || offset > data.length)
			throw new DecryptException("licence is too short");
		int end = offset;
		while (end < data.length && data[end] != 0)
			end++;
		final String licensee = new String(data, offset, end - offset, StandardCharsets.UTF_8);
		if (!licensee.equals(name))
			throw new DecryptException("licence is not for " + name);
		result.licensee = licensee;
	}

	/**
	 * Accepts the licence only if its flags hold all bits of required; -1 requires none.
	 */
	public static void checkFlags(final byte[] data, final DecryptResult result, final String name, final int required) throws DecryptException {
		if (data.length < FLAGS_AT + 4)
			throw new DecryptException("licence is too short");
		final int flags = ByteBuffer.wrap(data, FLAGS_AT, 4).getInt();
		if (required != -1 && (flags & required) != required)
			throw new DecryptException("licence for " + name + " lacks flags " + Integer.toHexString(required & ~flags));
		result.flags = flags;
	}
}
