/*
 * Pins the exact output of the string helpers, including how they treat null, empty and over-long
 * input.
 */
package org.melsanor.atica.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilStringTest {

	@Test
	public void filtrosEjbql() {
		// cmpTextFilterEjbql gives a case-insensitive prefix match and the Completo variant a
		// contains match with % on both sides; cmpNumberEjbql appends a null value as nothing,
		// leaving "u.id=".
		assertEquals("lower(u.nombre) like concat(lower(:f),'%')", UtilString.cmpTextFilterEjbql("u.nombre", ":f"));
		assertEquals("lower(u.nombre) like concat('%', concat(lower(:f),'%'))",
				UtilString.cmpTextFilterEjbqlCompleto("u.nombre", ":f"));
		assertEquals("lower(u.dni) like lower(:f)", UtilString.cmpNumberTextFilterEjbql("u.dni", ":f"));
		assertEquals("u.id=", UtilString.cmpNumberEjbql("u.id", null));
		assertEquals("to_char(u.alta,'dd/MM/YYYY') like concat(:f,'%')", UtilString.cmpDateTextFilterEjbql("u.alta", ":f"));
	}

	@Test
	public void relleno() {
		// The pad text repeats and is cut to fill the gap: "7" padded to 4 needs 3 characters,
		// giving "aba" then "7". Input longer than the length is truncated ("12345" to "123"), and
		// null pads as if it were empty.
		assertEquals("aba7", UtilString.lpadS("7", "ab", 4));
		assertEquals("7aba", UtilString.rpadS("7", "ab", 4));
		assertEquals("  7", UtilString.lpadS("7", 3));
		assertEquals("123", UtilString.rpadS("12345", 3));
		assertEquals("000", UtilString.lpadS(null, "0", 3));
	}

	@Test
	public void mayusculasIniciales() {
		// Each word gets its first letter upper-cased and the rest lower-cased while the spacing
		// stays as it is; empty input gives null.
		assertEquals(" Ana  Maria ", UtilString.initCap(" ana  maria "));
		assertEquals("Jose Luis", UtilString.initCap("JOSE luis"));
		assertNull(UtilString.initCap(""));
	}

	@Test
	public void cadenasNulas() {
		assertTrue(UtilString.esCadenaVacia(null));
		assertTrue(UtilString.esCadenaVacia(""));
		// Only null and "" count as empty; a single space does not.
		assertFalse(UtilString.esCadenaVacia(" "));
		assertNull(UtilString.substring(null, 0, 1));
		assertEquals("an", UtilString.substring("ana", 0, 2));
		assertEquals("", UtilString.strToStringNoNula(null));
		assertEquals("ana", UtilString.strToStringNoNula("ana"));
	}
}
