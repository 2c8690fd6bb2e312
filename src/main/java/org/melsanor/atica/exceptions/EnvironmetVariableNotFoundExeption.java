/*
 * A checked exception with no state of its own; each of its four constructors passes its message
 * and cause arguments straight to Exception.
 */
package org.melsanor.atica.exceptions;

public class EnvironmetVariableNotFoundExeption extends Exception {
	/**
	 * Fixed serialization id for serialized instances.
	 */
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
