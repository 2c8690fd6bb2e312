/*
 * Checked exception raised when the fundeweb.environment property is unset or empty; each
 * constructor adds a fixed Spanish prefix to the message.
 */
package org.melsanor.atica.exception;

public class UnknownEnvironmentException extends Exception {

	private static final long serialVersionUID = -5420294341212866479L;

	public UnknownEnvironmentException() {
		super("Entorno de ejecucion desconocido.");
	}

	public UnknownEnvironmentException(String message) {
		// String concatenation turns a null message into the literal text null after the prefix.
		super("Entorno de ejecucion desconocido: " + message);
	}
	
	public UnknownEnvironmentException(String message, Throwable cause) {
		super("Entorno de ejecucion desconocido: " + message, cause);
	}

	public UnknownEnvironmentException(Throwable cause) {
		super("Entorno de ejecucion desconocido.", cause);
	}

}
