/*
 * Checked exception for report-service failures, optionally wrapping the underlying cause.
 */
package org.melsanor.atica.servicios.birtum.exceptions;

public class BirtServiceException extends Exception {

	public BirtServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public BirtServiceException(String message) {
		super(message);
	}

}
