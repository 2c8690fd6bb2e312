/*
 * Remote EJB interface that checks a user and password for an application, returning a boolean.
 */
package org.melsanor.atica.servicios.radius;

import javax.ejb.Remote;

@Remote
public interface ServicioRadiusUmu {

	public static final String ID="ejb/ServicioRadiusUmu";
	
	public boolean autentica(String usuario,String password,String aplicacion);
	
}
