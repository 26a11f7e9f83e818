/*
 * Tests BigIntegerCipher against a freshly generated 1024-bit RSA key. A 128-byte message is
 * raised to the private exponent to give hex text, which decipher turns back into bytes using the
 * public exponent and modulus. checkLicensee and checkFlags then read the name and flags from
 * those bytes into a DecryptResult, or throw DecryptException.
 */
package com.intellij.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BigIntegerCipherTest {
	/**
	 * Key parts are generated once for all tests in makeKeys.
	 */
	static BigInteger n, e, d;

	@BeforeAll
	static void makeKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		var pair = generator.generateKeyPair();
		n = ((RSAPublicKey) pair.getPublic()).getModulus();
		e = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
		d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
	}

	/** A licence for name with flags 5, signed with the private exponent. */
	static byte[] plain(String name) {
		// 128 bytes matches the 1024-bit modulus; flags sit at byte 4 and the name from offset 14,
		// and the leading zero bytes keep the value below n.
		byte[] m = new byte[128];
		m[4] = 5;
		byte[] text = name.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(text, 0, m, 14, text.length);
		return m;
	}

	static byte[] decipher(byte[] m) throws DecryptException {
		// Raising to d produces the hex text that decipher reverses with e.
		String data = new BigInteger(1, m).modPow(d, n).toString(16);
		return BigIntegerCipher.decipher(data, new DecryptResult(), e, n);
	}

	@Test
	void roundTripAcceptsLicensee() throws Exception {
		byte[] m = plain("Ada");
		byte[] data = decipher(m);
		// decipher returns all 128 bytes, leading zeros included.
		assertArrayEquals(m, data);
		DecryptResult result = new DecryptResult();
		BigIntegerCipher.checkLicensee(data, result, "Ada", 14);
		// With flags 5, a required value of -1 is accepted here.
		BigIntegerCipher.checkFlags(data, result, "Ada", -1);
		assertEquals("Ada", result.getLicensee());
		assertEquals(5, result.getFlags());
	}

	@Test
	void licenseeMismatchIsRefused() throws Exception {
		byte[] data = decipher(plain("Ada"));
		// A longer name does not match, and offset 200 lies beyond the 128 bytes; both are
		// refused.
		assertThrows(DecryptException.class, () -> BigIntegerCipher.checkLicensee(data, new DecryptResult(), "Adam", 14));
		assertThrows(DecryptException.class, () -> BigIntegerCipher.checkLicensee(data, new DecryptResult(), "Ada", 200));
	}

	@Test
	void flagsMustHoldRequiredBits() throws Exception {
		byte[] data = decipher(plain("Ada"));
		BigIntegerCipher.checkFlags(data, new DecryptResult(), "Ada", 4);
		// 5 holds bit 4, so 4 passes, but 5 & 6 is 4, not 6, so 6 is refused.
		assertThrows(DecryptException.class, () -> BigIntegerCipher.checkFlags(data, new DecryptResult(), "Ada", 6));
	}

	@Test
	void malformedDataIsRefused() {
		// Text that is not hex, and the modulus itself, which is not below n, are both refused.
		assertThrows(DecryptException.class, () -> BigIntegerCipher.decipher("xyz", new DecryptResult(), e, n));
		assertThrows(DecryptException.class, () -> BigIntegerCipher.decipher(n.toString(16), new DecryptResult(), e, n));
	}
}
