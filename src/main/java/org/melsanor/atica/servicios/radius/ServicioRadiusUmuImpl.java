package org.melsanor.atica.servicios.radius;

import javax.ejb.Stateless;

import net.sourceforge.jradiusclient.RadiusIdent;

import oracle.j2ee.ejb.StatelessDeployment;

import org.apache.log4j.Logger;
import org.melsanor.atica.exception.UnknownEnvironmentException;
import org.melsanor.atica.util.FundewebServerEnvironmentInfo;

/**
 * Implementacion del EJB ServicioRadiusUmu
 * <p>
 * @see org.melsanor.atica.servicios.radius.ServicioRadiusUmu
 * 
 */
@Stateless
@StatelessDeployment(location = "ejb/ServicioRadiusUmu", localLocation = ServicioRadiusUmuLocal.ID_LOCAL, transactionTimeout = 60, transactionRetryWait = 60)
public class ServicioRadiusUmuImpl implements ServicioRadiusUmu, ServicioRadiusUmuLocal {
	private static final Logger log = Logger.getLogger(ServicioRadiusUmuImpl.class);

	/* (non-Javadoc)
	 * @see ServicioRadiusUmu#autentica(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean autentica (String usuario, String password, String aplicacion){
		// Only the user name is logged, never the password or the application.
		log.info("Autenticando al usuario: " + usuario);
		// Al autenticar un usuario debe comprobarse si estamos en entorno local
		// si estamos en entorno local nos saltamos los servicios de autenticacion
		// en caso contrario realizamos llamada con su protocolo correspondiente
		if(!esServidorLocal()){
			return RadiusIdent.autentica(usuario, password, aplicacion);			
		}else{
			return true;
		}
	}
	
	/**
	 * Comprueba si estamos en entorno de explotacion
	 * @return 	true si estamos en la maquina virtual de explotacion
	 * 			false si no estamos en la maquina de explotacion	
	 */
	private boolean esServidorExplotacion(){
		// An unset or empty environment property makes this return true.
		try {
			return FundewebServerEnvironmentInfo.isProductionEnvironment();
		} catch (UnknownEnvironmentException uee) {
			log.error("Error al comprobar si estamos en entorno de explotacion", uee);
			// Por defecto devolvemos true si ocurre algun problema
			return true;
		}
	}
	
	/**
	 * Comprueba si estamos en entorno de pruebas(desarrollo)
	 * @return 	true si estamos en la maquina virtual de pruebas
	 * 			false si no estamos en la maquina de pruebas	
	 */
	private boolean esServidorDesarrollo(){
		// This also returns true when the property is unset, so esServidorDesarrollo and
		// esServidorExplotacion can both be true in the same run.
		try {
			return FundewebServerEnvironmentInfo.isDevelopEnvironment();
		} catch (UnknownEnvironmentException uee) {
			log.error("Error al comprobar si estamos en entorno de desarrollo", uee);
			// Por defecto devolvemos true si ocurre algun problema
			return true;
		}
	}	

	/**
	 * Comprueba si estamos en entorno local
	 * @return 	true si estamos en entorno local
	 * 			false si no estamos en entorno local	
	 */
	private boolean esServidorLocal(){
		try {
			return FundewebServerEnvironmentInfo.isLocalEnvironment();
		} catch (UnknownEnvironmentException uee) {
			// Of the three checks, only this one defaults to false. That default keeps RADIUS
			// authentication active when the environment cannot be read.
			log.error("Error al comprobar si estamos en entorno local", uee);
			// Por defecto devolvemos false, asi si ocurre algun problema se usa la autenticacion radius
			return false;
		}
	}
		
}
