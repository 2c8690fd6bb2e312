package org.melsanor.atica.servicios.birtum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;

import org.junit.Test;

public class UtilBirtReportServerTest {

	@Test
	public void rutaYNombreTemporales() {
		// Every ServletContext method called on this proxy returns the same path, so the expected
		// value pins how getReportTempPath drops the last folder and joins the rest, doubled slash
		// included.
		ServletContext contexto = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, metodo, argumentos) -> "/srv/app/web_birtum");
		assertEquals("/srv/app//informes_temp/informe1", UtilBirtReportServer.getReportTempPath("informe1", contexto));
		assertTrue(UtilBirtReportServer.getNewNameReportTemp().matches("informe\\d+"));
	}

	@Test
	public void nombresTemporalesDistintosEnElMismoMilisegundo() {
		Set<String> nombres = new HashSet<String>();
		// A thousand calls in a tight loop share the same millisecond many times; Set.add returns
		// false on the first repeated name, so any collision fails the test.
		for (int i = 0; i < 1000; i++) {
			assertTrue(nombres.add(UtilBirtReportServer.getNewNameReportTemp()));
		}
	}

	@Test
	public void tiposMime() {
		assertEquals("application/pdf", UtilBirtReportServer.getInstance().getMimeType(UtilBirtReportServer.FORMAT_PDF));
		assertEquals("application/doc", UtilBirtReportServer.getInstance().getMimeType(UtilBirtReportServer.FORMAT_DOC));
		// The format key is case-sensitive: "PDF" has no MIME type and gives null.
		assertNull(UtilBirtReportServer.getInstance().getMimeType("PDF"));
	}
}
