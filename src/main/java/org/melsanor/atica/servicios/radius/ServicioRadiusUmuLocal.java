package org.melsanor.atica.servicios.radius;

import javax.ejb.Local;

/**
 * Local view of the RADIUS bean. ServicioRadiusUmuImpl implements both this interface and the
 * remote one.
 */
@Local
public interface ServicioRadiusUmuLocal {

	/**
	 * JNDI name that ServicioRadiusUmuImpl passes as localLocation in its StatelessDeployment.
	 * Changing it changes where local clients look the bean up.
	 */
	public static final String ID_LOCAL = "ejb/ServicioRadiusUmuImpl/Local";

	/**
	 * Devuelve cierto si el usuario es un usuario perteneciente a la UMU
	 * @param usuario     - Dni o letra del nif del usuario.
	 * @param clave       - Password de acceso
	 * @param aplicacion  (Nombre logico de la aplicaci&oacute;n en la que se autentifica
	 */
	public boolean autentica (String usuario, String clave, String aplicacion);
	
}
