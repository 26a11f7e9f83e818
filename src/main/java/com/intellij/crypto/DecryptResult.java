package com.intellij.crypto;

/**
 * What the checks of {@link BigIntegerCipher} accepted from a deciphered licence.
 */
public class DecryptResult {
	String licensee;
	int flags;

	public String getLicensee() { return licensee; }
	public int getFlags() { return flags; }
}
