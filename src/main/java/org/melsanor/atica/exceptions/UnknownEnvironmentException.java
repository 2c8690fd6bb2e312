package org.melsanor.atica.exceptions;

/**
 * 
 *	Exception to represent the situation when the param provided is not one of the accepted environments
 */
public class UnknownEnvironmentException extends Exception {
	/**
	 * Fixed serialVersionUID keeps serialized instances readable after recompiling; change it only
	 * to deliberately break compatibility.
	 */
	private static final long serialVersionUID = -5420294341212866479L;

	public UnknownEnvironmentException() {
		super();
	}

	public UnknownEnvironmentException(String message) {
		super(message);
	}

	public UnknownEnvironmentException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnknownEnvironmentException(Throwable cause) {
		super(cause);
	}

}
