package org.melsanor.atica.util;

import org.melsanor.atica.exception.UnknownEnvironmentException;

/**
 * The environment comes from the JVM system property fundeweb.environment, read with
 * System.getProperty. Despite the names, it is not an OS environment variable.
 */
public class FundewebServerEnvironmentInfo {
	
	public static final String LOCAL_ENVIRONMENT = "local";
	public static final String DESARROLLO_ENVIRONMENT = "desarrollo";
	public static final String PRODUCTION_ENVIRONMENT = "produccion";

	public static final String ENVIRONMENT_VARIABLE = "fundeweb.environment";
	
	/**
	 * Obtener el entorno de despliegue.
	 * <p>Posibles valores de entorno:
	 * <ul>
	 * 	<li>{@value #LOCAL_ENVIRONMENT}</li>
	 * 	<li>{@value #DESARROLLO_ENVIRONMENT}</li>
	 * 	<li>{@value #PRODUCTION_ENVIRONMENT}</li>	 	
	 * </ul></p>
	 * @return el entorno de despliegue
	 */
	public static String getEnvironment(){
		// Returns null when the property is unset. Unlike the is* methods, this one raises no
		// exception.
		return System.getProperty(ENVIRONMENT_VARIABLE);
	}
	
	/**
	 * Comprueba si estamos en un entorno local.
	 * @return true si el entorno es local.
	 * @throws UnknownEnvironmentException En caso de error al obtener
	 * 									   la informacion del entorno de
	 * 									   despliegue.
	 */
	public static boolean isLocalEnvironment()
			throws UnknownEnvironmentException{	
				
		// An unset or empty property throws instead of returning false, so every caller has to
		// pick its own default.
		if(!existEnvironmentVariable()){
			throw new UnknownEnvironmentException("La variable de entorno " + ENVIRONMENT_VARIABLE + " no existe");
		}		
		// The comparison is exact and case-sensitive. A value such as Local or one with
		// surrounding spaces matches none of the three constants, so all three checks return false
		// without throwing.
		return LOCAL_ENVIRONMENT.equals(
				System.getProperty(ENVIRONMENT_VARIABLE));		
	}
	
	/**
	 * Comprueba si estamos en entorno de pruebas(desarrollo).
	 * @return true si es entorno de pruebas o desarrollo.
	 * @throws UnknownEnvironmentException En caso de error al obtener
	 * 									   la informacion del entorno de
	 * 									   despliegue.
	 */
	public static boolean isDevelopEnvironment()
			throws UnknownEnvironmentException{
				
		if(!existEnvironmentVariable()){
			throw new UnknownEnvironmentException("La variable de entorno " + ENVIRONMENT_VARIABLE + " no existe");
		}		
		return DESARROLLO_ENVIRONMENT.equals(
				System.getProperty(ENVIRONMENT_VARIABLE));			
	}	
	
	/** 
	 * Comprueba si estamos en entorno de explotacion o produccion.
	 * @return true si estamos en entorno de explotacion.
	 * @throws UnknownEnvironmentException En caso de error al obtener
	 * 									   la informacion del entorno de
	 * 									   despliegue.
	 */
	public static boolean isProductionEnvironment()
			throws UnknownEnvironmentException{
		
		if(!existEnvironmentVariable()){
			throw new UnknownEnvironmentException("La variable de entorno " + ENVIRONMENT_VARIABLE + " no existe");
		}		
		return PRODUCTION_ENVIRONMENT.equals(
				System.getProperty(ENVIRONMENT_VARIABLE));				
	}
	
	/**
	 * Comprueba si existe la variable de entorno.
	 * @return true si existe la variable de entorno.
	 */
	private static boolean existEnvironmentVariable(){
		// Null and zero-length values count as missing. A value made only of spaces counts as
		// present.
		return !UtilString.esCadenaVacia(System.getProperty(ENVIRONMENT_VARIABLE));
	}	

}
