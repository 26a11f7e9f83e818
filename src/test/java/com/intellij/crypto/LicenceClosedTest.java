/*
 * Checks that the decrypt methods of LicenseKeys and LicenseParams fail with a LinkageError, that
 * ExpiryChecker.checkStatus returns 54 and that computeDateCode throws NumberFormatException.
 */
package com.intellij.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.Test;

class LicenceClosedTest {
	@Test
	void licenceDecryptIsRefused() {
		assertThrows(LinkageError.class, () -> LicenseKeys.decrypt("1", "someone"));
		assertThrows(LinkageError.class, () -> LicenseParams.decrypt("1", "someone"));
	}

	@Test
	void expiryDateCodeIsRefused() {
		assertEquals(54, ExpiryChecker.checkStatus());
		assertThrows(NumberFormatException.class, () -> ExpiryChecker.computeDateCode(new Date(), 1L));
	}
}
