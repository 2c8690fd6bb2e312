// Stand-in for the RADIUS client class of the same name, which can't be had here: a small working
// client that sends a real Access-Request through the tinyradius package. Settings are the system
// properties radius.host (default localhost), radius.port (default 1812) and radius.secret.
package net.sourceforge.jradiusclient;

import org.apache.log4j.Logger;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusClient;

public class RadiusIdent {

	private static final Logger log = Logger.getLogger(RadiusIdent.class);

	/**
	 * Pregunta al servidor RADIUS si acepta el usuario y la clave.
	 * @return true solo si el servidor responde Access-Accept
	 */
	public static boolean autentica(String usuario, String password, String aplicacion) {
		RadiusClient cliente = null;
		try {
			cliente = new RadiusClient(System.getProperty("radius.host", "localhost"),
					System.getProperty("radius.secret"));
			cliente.setAuthPort(Integer.parseInt(System.getProperty("radius.port", "1812")));
			AccessRequest peticion = new AccessRequest(usuario, password);
			peticion.addAttribute("NAS-Identifier", aplicacion);
			RadiusPacket respuesta = cliente.authenticate(peticion);
			return respuesta.getPacketType() == RadiusPacket.ACCESS_ACCEPT;
		} catch (Exception e) {
			log.error("Error al autenticar contra el servidor RADIUS", e);
			return false;
		} finally {
			if (cliente != null) {
				cliente.close();
			}
		}
	}
}
