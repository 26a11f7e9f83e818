package com.intellij.crypto;

/**
 * Thrown when licence data cannot be deciphered or does not pass a check.
 */
public class DecryptException extends Exception {
	public DecryptException(String message) {
		super(message);
	}
}
