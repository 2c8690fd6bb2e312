/*
 * Runs the report service against a local HTTP report server that serves a temporary folder
 * holding one project subfolder with one report design. The service builds the run URL from
 * project, report, format and parameters. The tests check the returned bytes, the temporary file
 * the service writes, the MIME lookup and the error path for an unknown report.
 */
package org.melsanor.atica.servicios.birtum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.melsanor.atica.servicios.birtum.exceptions.BirtServiceException;
import org.melsanor.atica.servicios.birtum.util.UtilBirtReportServer;

import com.sun.net.httpserver.HttpServer;

import web_birtum.ServidorInformes;

public class ServicioBirtReportUmuImplTest {

	private static HttpServer servidor;

	/**
	 * JUnit makes a new instance per test method, so report, project and parameters set in one
	 * test do not carry into another.
	 */
	private final ServicioBirtReportUmu servicio = new ServicioBirtReportUmuImpl();

	@BeforeClass
	public static void arrancarServidor() throws Exception {
		File carpeta = Files.createTempDirectory("informes").toFile();
		new File(carpeta, "secretaria").mkdir();
		Files.write(new File(carpeta, "secretaria/listado.rptdesign").toPath(), "Listado de alumnos".getBytes());
		servidor = ServidorInformes.arrancar(0, carpeta);
		// The server URL is held statically, and getUrlInforme reads birtum.url only while that
		// URL is null; clearing it here makes the first request pick up the property set on the
		// next line.
		UtilBirtReportServer.setUrl(null);
		System.setProperty("birtum.url", "http://localhost:" + servidor.getAddress().getPort() + "/web_birtum");
	}

	@AfterClass
	public static void pararServidor() {
		servidor.stop(0);
		System.clearProperty("birtum.url");
	}

	/**
	 * With project "secretaria" the URL asks for __report=secretaria/listado.rptdesign, the file
	 * written in the setup. Each parameter value is URL-encoded as UTF-8, so the slash in the
	 * course value goes out as %2F and the accented letter as percent escapes; the order of
	 * parameters follows the HashMap and is not fixed.
	 */
	private void prepararInforme(String formato) {
		servicio.setReport("listado.rptdesign");
		servicio.setProyecto("secretaria");
		servicio.setFormat(formato);
		servicio.addParameter("curso", "2026/27");
		servicio.addParameter("centro", "Facultad de Informática");
	}

	@Test
	public void contenidoDelInforme() throws Exception {
		prepararInforme(UtilBirtReportServer.FORMAT_DOC);
		String informe = new String(servicio.getReportOutput(), StandardCharsets.UTF_8);
		assertTrue(informe.startsWith("Listado de alumnos\n"));
		assertTrue(informe.contains("curso = 2026/27\n"));
		assertTrue(informe.contains("centro = Facultad de Informática\n"));
	}

	@Test
	public void ficheroTemporalDelInforme() throws Exception {
		prepararInforme(UtilBirtReportServer.FORMAT_PDF);
		File fichero = new File(servicio.getPathFileOuput());
		assertEquals(new File(System.getProperty("java.io.tmpdir"), UtilBirtReportServer.REPORT_TEMP_PATH).getAbsoluteFile(),
				fichero.getParentFile());
		assertTrue(fichero.getName().matches("informe\\d+\\.pdf"));
		// ISO-8859-1 maps each byte to one character, so the PDF bytes can be searched as text
		// without decoding errors.
		String pdf = new String(Files.readAllBytes(fichero.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(curso = 2026/27) Tj"));
		fichero.delete();
	}

	@Test
	public void tipoMime() {
		servicio.setFormat(UtilBirtReportServer.FORMAT_PDF);
		assertEquals("application/pdf", servicio.getMimeType());
	}

	@Test
	public void informeDesconocido() {
		// No project is set on this fresh instance, so the URL asks for no_existe.rptdesign at the
		// top level; the failed HTTP fetch raises IOException, which getReportOutput wraps as the
		// cause.
		servicio.setReport("no_existe.rptdesign");
		servicio.setFormat(UtilBirtReportServer.FORMAT_PDF);
		try {
			servicio.getReportOutput();
			fail("informe desconocido");
		} catch (BirtServiceException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}
}
