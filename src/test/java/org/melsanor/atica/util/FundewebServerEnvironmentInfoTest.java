/*
 * Checks that the environment helpers classify the three values of the system property named by
 * ENVIRONMENT_VARIABLE, and that a missing property raises UnknownEnvironmentException with a
 * fixed message.
 */
package org.melsanor.atica.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.melsanor.atica.exception.UnknownEnvironmentException;

public class FundewebServerEnvironmentInfoTest {

	@After
	public void limpiar() {
		// Clearing after each test lets entornoSinDefinir start with no property whatever order
		// JUnit runs the tests in.
		System.clearProperty(FundewebServerEnvironmentInfo.ENVIRONMENT_VARIABLE);
	}

	@Test
	public void distingueLosTresEntornos() throws Exception {
		// The property changes between assertions with no reset call, so each helper must read its
		// current value rather than one cached earlier.
		System.setProperty(FundewebServerEnvironmentInfo.ENVIRONMENT_VARIABLE, "local");
		assertTrue(FundewebServerEnvironmentInfo.isLocalEnvironment());
		assertFalse(FundewebServerEnvironmentInfo.isDevelopEnvironment());
		System.setProperty(FundewebServerEnvironmentInfo.ENVIRONMENT_VARIABLE, "desarrollo");
		assertTrue(FundewebServerEnvironmentInfo.isDevelopEnvironment());
		assertFalse(FundewebServerEnvironmentInfo.isProductionEnvironment());
		System.setProperty(FundewebServerEnvironmentInfo.ENVIRONMENT_VARIABLE, "produccion");
		assertTrue(FundewebServerEnvironmentInfo.isProductionEnvironment());
		assertFalse(FundewebServerEnvironmentInfo.isLocalEnvironment());
		assertEquals("produccion", FundewebServerEnvironmentInfo.getEnvironment());
	}

	@Test
	public void entornoSinDefinir() {
		try {
			FundewebServerEnvironmentInfo.isLocalEnvironment();
			fail("entorno sin definir");
		} catch (UnknownEnvironmentException e) {
			// The exact message is pinned, property name included.
			assertEquals("Entorno de ejecucion desconocido: La variable de entorno fundeweb.environment no existe",
					e.getMessage());
		}
	}
}
