/*
 * Checked exception whose four constructors pass their arguments unchanged to Exception, so its
 * message and cause behave as in the superclass.
 */
package org.melsanor.atica.exception;

public class EnvironmetVariableNotFoundExeption extends Exception {

	private static final long serialVersionUID = 3909881918148238063L;

	public EnvironmetVariableNotFoundExeption() {
		super();
	}

	public EnvironmetVariableNotFoundExeption(String message) {
		super(message);
	}

	public EnvironmetVariableNotFoundExeption(String message, Throwable cause) {
		super(message, cause);
	}

	public EnvironmetVariableNotFoundExeption(Throwable cause) {
		super(cause);
	}

}
