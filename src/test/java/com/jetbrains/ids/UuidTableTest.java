/*
 * Checks that UuidTable.getStrings fails with a LinkageError.
 */
package com.jetbrains.ids;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class UuidTableTest {
	@Test
	void tableCannotLoad() {
		assertThrows(LinkageError.class, UuidTable::getStrings);
	}
}
