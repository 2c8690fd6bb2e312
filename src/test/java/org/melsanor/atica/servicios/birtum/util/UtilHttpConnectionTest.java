/*
 * Checks the HTTP and stream copy helpers against a loopback HTTP server and a temporary file,
 * each with a success case and a failure case that must throw.
 */
package org.melsanor.atica.servicios.birtum.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UtilHttpConnectionTest {

	private static final byte[] CONTENIDO = "contenido del informe".getBytes(StandardCharsets.UTF_8);

	@Test
	public void descargaUnaUrl() throws Exception {
		// Port 0 lets the system pick a free port, read back two lines below; backlog 0 takes the
		// system default.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/informe", intercambio -> {
			// Sending a known length and then closing the body in try-with-resources completes the
			// exchange, so the client receives exactly CONTENIDO.
			intercambio.sendResponseHeaders(200, CONTENIDO.length);
			try (OutputStream salida = intercambio.getResponseBody()) {
				salida.write(CONTENIDO);
			}
		});
		servidor.start();
		String url = "http://localhost:" + servidor.getAddress().getPort();
		try {
			assertArrayEquals(CONTENIDO, UtilHttpConnection.getByteArrayHttpUrlConnection(url + "/informe"));
			ByteArrayOutputStream destino = new ByteArrayOutputStream();
			UtilHttpConnection.writeFromUrlToOuputStream(url + "/informe", destino);
			assertArrayEquals(CONTENIDO, destino.toByteArray());
			try {
				// No context matches /no_existe, so the server answers 404 and the helper must
				// turn that into an IOException rather than return a body.
				UtilHttpConnection.getByteArrayHttpUrlConnection(url + "/no_existe");
				fail("respuesta 404");
			} catch (IOException e) {
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			servidor.stop(0);
		}
	}

	@Test
	public void copiaFicheroYBytes() throws Exception {
		File fichero = File.createTempFile("informe", ".doc");
		// deleteOnExit removes the temporary file when the JVM ends, since the test does not
		// delete it itself.
		fichero.deleteOnExit();
		Files.write(fichero.toPath(), CONTENIDO);
		ByteArrayOutputStream destino = new ByteArrayOutputStream();
		UtilHttpConnection.writeFromFileToOuputStream(fichero.getPath(), destino);
		assertArrayEquals(CONTENIDO, destino.toByteArray());

		destino = new ByteArrayOutputStream();
		UtilHttpConnection.writeByteArrayToOuputStream(CONTENIDO, destino);
		assertArrayEquals(CONTENIDO, destino.toByteArray());

		try {
			// A path that does not exist must raise FileNotFoundException, a narrower type than
			// the IOException expected for URLs.
			UtilHttpConnection.writeFromFileToOuputStream(fichero.getPath() + ".no_existe", new ByteArrayOutputStream());
			fail("fichero inexistente");
		} catch (FileNotFoundException e) {
		}
	}
}
