/*
 * Checks that the RADIUS bean accepts any credentials in the local environment and otherwise
 * leaves the decision to a RADIUS server, here an in-process tinyradius server on a loopback UDP
 * port. The client is configured through the radius.host, radius.port and radius.secret system
 * properties, which are cleared after each test.
 */
package org.melsanor.atica.servicios.radius;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.tinyradius.util.RadiusServer;

public class ServicioRadiusUmuImplTest {

	private final ServicioRadiusUmuLocal servicio = new ServicioRadiusUmuImpl();

	@After
	public void limpiar() {
		System.clearProperty("fundeweb.environment");
		System.clearProperty("radius.port");
		System.clearProperty("radius.secret");
	}

	@Test
	public void enLocalAceptaSinServidor() throws Exception {
		System.setProperty("fundeweb.environment", "local");
		// Nothing listens on this port, so a true result shows that the bean accepted the
		// credentials without any server answering.
		System.setProperty("radius.port", String.valueOf(puertoLibre()));
		assertTrue(servicio.autentica("ana", "cualquiera", "pruebas"));
	}

	@Test
	public void fueraDeLocalDecideElServidor() throws Exception {
		// The same shared secret is returned for any client and a password exists for only one
		// user name; null for any other user makes the server reject it.
		RadiusServer servidor = new RadiusServer() {
			public String getSharedSecret(InetSocketAddress cliente) {
				return "secreto";
			}

			public String getUserPassword(String usuario) {
				return "ana".equals(usuario) ? "clave" : null;
			}
		};
		int puerto = puertoLibre();
		servidor.setListenAddress(InetAddress.getLoopbackAddress());
		servidor.setAuthPort(puerto);
		// Listens for authentication requests only, not accounting.
		servidor.start(true, false);
		try {
			System.setProperty("radius.host", "127.0.0.1");
			System.setProperty("radius.port", String.valueOf(puerto));
			System.setProperty("radius.secret", "secreto");
			System.setProperty("fundeweb.environment", "desarrollo");
			assertTrue(servicio.autentica("ana", "clave", "pruebas"));
			// A wrong password is rejected by the server, and the client reports true only on
			// Access-Accept.
			assertFalse(servicio.autentica("ana", "otra", "pruebas"));
			// Sin entorno definido tambien decide el servidor
			System.clearProperty("fundeweb.environment");
			assertFalse(servicio.autentica("ana", "otra", "pruebas"));
		} finally {
			System.clearProperty("radius.host");
			servidor.stop();
		}
	}

	private static int puertoLibre() throws Exception {
		// Binding to port 0 reserves a free UDP port just long enough to read its number; the
		// socket closes before the port is used, so another process could take it in between.
		try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}
}
