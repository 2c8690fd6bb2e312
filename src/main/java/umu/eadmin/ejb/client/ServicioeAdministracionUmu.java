/*
 * Remote EJB contract for electronic-signature services: signing, verifying, timestamping and
 * adding validation data to XAdES, XML, PDF and SOAP signatures, plus reading certificate details.
 * Every method takes IPdir and applicationId first, then the document, signature or certificate as
 * a String. Verifiers return String arrays, and problems surface as specific checked exceptions.
 * Every method declares UMUeAdminServicesException, and the signing methods other than
 * visaDocument declare nothing else.
 */
package umu.eadmin.ejb.client;

import javax.ejb.Remote;

import umu.eadmin.client.ExpiredCertificateException;
import umu.eadmin.client.InappropiateSignatureException;
import umu.eadmin.client.IncorrectCMSFormatException;
import umu.eadmin.client.InvalidCertificateException;
import umu.eadmin.client.InvalidRoleException;
import umu.eadmin.client.InvalidSignatureException;
import umu.eadmin.client.InvalidTimestampException;
import umu.eadmin.client.MissingSignatureElementsException;
import umu.eadmin.client.RevokedCertificateException;
import umu.eadmin.client.UMUeAdminServicesException;
import umu.eadmin.client.UnknownCertificateStatusException;
import umu.eadmin.utils.Base64DecodeException;
import umu.eadmin.utils.GetDocumentIdException;

@Remote
public interface ServicioeAdministracionUmu  {

	public static final String ID="ejb/ServicioeAdministracionUMU";
	
	/**
	 * Verifies an enveloped XAdES signature and returns a two-dimensional String array; its ten
	 * checked exceptions are the same set that addTimestampToXADESSignature and
	 * addValidationDataToXADESSignature declare.
	 */
	public String[][] verifyXADESEnveloped(String IPdir,String applicationId,String XADESSignature) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, InappropiateSignatureException, InvalidRoleException, UMUeAdminServicesException;

	public String addTimestampToXADESSignature(String IPdir,String applicationId,String XADESSignature) throws UMUeAdminServicesException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, InappropiateSignatureException, InvalidRoleException;

	/**
	 * Unlike the XAdES verifier, declares IncorrectCMSFormatException and omits
	 * InvalidTimestampException and InappropiateSignatureException.
	 */
	public String[][] verifyPDFDocument(String IPdir,String applicationId,String PDFSignature) throws IncorrectCMSFormatException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidRoleException, UMUeAdminServicesException;

	/**
	 * Same as the overload above, plus verificationTime.
	 */
	public String[][] verifyPDFDocument(String IPdir,String applicationId,String PDFSignature,String verificationTime) throws IncorrectCMSFormatException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidRoleException, UMUeAdminServicesException;

	/**
	 * Takes clear XML, signature text and a signature identifier and returns a String.
	 */
	public String signXAdESMAP(String IPdir, String applicationId, String clearXML, String signatureText, String signatureIdentifier) throws UMUeAdminServicesException;
	
	/**
	 * Takes the PDF document as a String, with an identifier for the signature, and returns a
	 * String.
	 */
	public String signPDFDocument(String IPdir,String applicationId,String docPDFInBase64,String signatureIdentifier) throws UMUeAdminServicesException;

	/**
	 * Same as the four-argument form, plus the addTimestamp flag.
	 */
	public String signPDFDocument(String IPdir,String applicationId,String docPDFInBase64,String signatureIdentifier,boolean addTimestamp) throws UMUeAdminServicesException;
	
	/**
	 * Unlike the other signing methods, this one can throw verification and decoding exceptions.
	 */
	public String visaDocument(String IPdir,String applicationId,String documentPDF_Base64,String documentXML,String documentIdentifier) throws Base64DecodeException, GetDocumentIdException, MissingSignatureElementsException, InvalidSignatureException, RevokedCertificateException, ExpiredCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

	/**
	 * Takes an encoded certificate and returns a one-dimensional String array; only
	 * UMUeAdminServicesException is declared.
	 */
	public String[] getCertificateInfo(String IPdir,String applicationId,String encodedCertificate) throws UMUeAdminServicesException;

	/**
	 * Declares the same exceptions as addTimestampToXADESSignature, so signature, certificate,
	 * timestamp and role problems surface as distinct checked exceptions.
	 */
	public String addValidationDataToXADESSignature(String IPdir,String applicationId,String XADESSignature) throws UMUeAdminServicesException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, InappropiateSignatureException, InvalidRoleException;

	/**
	 * For plain XML signatures the declared exceptions drop InappropiateSignatureException and
	 * InvalidRoleException, a set shared with verifyXMLEnveloped and verifySOAPMessage.
	 */
	public String addTimestampToXMLSignature(String IPdir,String applicationId,String XMLSignature) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, UMUeAdminServicesException;

	/**
	 * Returns a two-dimensional String array, like the XAdES and PDF verifiers.
	 */
	public String[][] verifyXMLEnveloped(String IPdir,String applicationId,String XMLSignature) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

	/**
	 * Takes a SOAP message as XML text together with idText and returns a String.
	 */
	public String signSOAPMessage(String IPdir,String applicationId,String XMLSOAP,String idText) throws UMUeAdminServicesException;

	/**
	 * Unlike the other verifiers, returns a one-dimensional String array.
	 */
	public String[] verifySOAPMessage(String IPdir,String applicationId,String XMLSOAPMessage) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

}
