// Stand-in for the exception of the same name in the eAdmin client library, which can't be had here.
package umu.eadmin.utils;

public class GetDocumentIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public GetDocumentIdException(String message) {
		super(message);
	}
}
