// Stand-in for the exception of the same name in the eAdmin client library, which can't be had here.
package umu.eadmin.client;

public class UnknownCertificateStatusException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnknownCertificateStatusException(String message) {
		super(message);
	}
}
