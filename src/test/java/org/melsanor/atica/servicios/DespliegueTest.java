/*
 * Starts an embedded EJB container over the compiled classes, looks up each bean by the name
 * constant its interface declares, and makes one real call on it. The remote and local views of
 * the RADIUS and e-administration beans are both checked, and a message signed through one view of
 * the latter is verified through the other.
 */
package org.melsanor.atica.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;
import org.melsanor.atica.servicios.birtum.ServicioBirtReportUmu;
import org.melsanor.atica.servicios.radius.ServicioRadiusUmu;
import org.melsanor.atica.servicios.radius.ServicioRadiusUmuLocal;

import umu.eadmin.ejb.client.ServicioeAdministracionUmu;
import umu.eadmin.ejb.client.ServicioeAdministracionUmuLocal;

/** El modulo se despliega en el contenedor y cada bean responde bajo el nombre que declara. */
public class DespliegueTest {

	@After
	public void limpiar() {
		// Clearing the environment property keeps the local setting from leaking into later tests
		// in the same JVM.
		System.clearProperty("fundeweb.environment");
	}

	@Test
	public void losBeansRespondenBajoSusNombres() throws Exception {
		Properties propiedades = new Properties();
		// LocalInitialContextFactory boots the container inside this JVM; the next two properties
		// limit deployment scanning to target/classes and let modules deploy without an
		// ejb-jar.xml descriptor.
		propiedades.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		propiedades.put("openejb.deployments.classpath.include", ".*/target/classes/?");
		propiedades.put("openejb.deployments.classpath.require.descriptor", "false");
		Context contexto = new InitialContext(propiedades);
		// Set before any bean call so that the RADIUS bean runs in the local environment, where it
		// accepts credentials without a server (see ServicioRadiusUmuImplTest).
		System.setProperty("fundeweb.environment", "local");

		assertTrue(((ServicioRadiusUmu) contexto.lookup(ServicioRadiusUmu.ID)).autentica("ana", "clave", "pruebas"));
		assertTrue(((ServicioRadiusUmuLocal) contexto.lookup(ServicioRadiusUmuLocal.ID_LOCAL)).autentica("ana", "clave", "pruebas"));

		String soap = "<soap:Envelope/>";
		ServicioeAdministracionUmu eadmin = (ServicioeAdministracionUmu) contexto.lookup(ServicioeAdministracionUmu.ID);
		String firmado = eadmin.signSOAPMessage(soap, "pruebas", soap, "proceso-42");
		ServicioeAdministracionUmuLocal eadminLocal = (ServicioeAdministracionUmuLocal) contexto
				.lookup(ServicioeAdministracionUmuLocal.ID_LOCAL);
		assertEquals("proceso-42", eadminLocal.verifySOAPMessage("localhost", "pruebas", firmado)[0]);

		ServicioBirtReportUmu birt = (ServicioBirtReportUmu) contexto.lookup(ServicioBirtReportUmu.ID);
		birt.setFormat("pdf");
		// The BIRT bean is stateful, so the format set on this proxy is still there when
		// getMimeType runs.
		assertEquals("application/pdf", birt.getMimeType());
		contexto.close();
	}
}
