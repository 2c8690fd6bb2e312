package umu.eadmin.ejb.client;

import javax.ejb.Local;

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

/**
 * Service EJB Local interface class.
 * 
 * 
 */
@Local
public interface ServicioeAdministracionUmuLocal {

	/**
	 * JNDI name that ServicioeAdministracionUmuImpl uses as localLocation in its
	 * StatelessDeployment, separate from its remote location. Every method here takes IPdir and
	 * applicationId first, and the bean forwards both unchanged. The implementation serves this
	 * interface and the remote one, and in Java its throws clauses may not declare any checked
	 * exception absent from either interface. Adding an exception to a method therefore means
	 * changing both interfaces together. The verifyPDFDocument and signPDFDocument overloads must
	 * stay paired with their implementations.
	 */
	public static final String ID_LOCAL = "ejb/ServicioeAdministracionUmuImpl/Local";

	/**
	 * Verifies a XADES enveloped signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XADESSignature
	 *            XADES enveloped signature
	 * @return signing certificate info
	 * @throws UMUeAdminServicesException
	 */

	public String[][] verifyXADESEnveloped(String IPdir, String applicationId,
			String XADESSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			InappropiateSignatureException, InvalidRoleException,
			UMUeAdminServicesException;

	/**
	 * Add timestamp to a XADES signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XADESSignature
	 *            XADES signature
	 * @return XADES signature with timestamp signature
	 * @throws UMUeAdminServicesException
	 */

	public String addTimestampToXADESSignature(String IPdir,
			String applicationId, String XADESSignature)
			throws UMUeAdminServicesException, MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			InvalidTimestampException, UnknownCertificateStatusException,
			InappropiateSignatureException, InvalidRoleException;



	/**
	 * Verifies a PDF document
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param PDFSignature
	 *            PDF signature
	 * @return PDF document signature info
	 * @throws UMUeAdminServicesException
	 */

	public String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			ExpiredCertificateException, RevokedCertificateException,
			InvalidCertificateException, UnknownCertificateStatusException,
			InvalidRoleException, UMUeAdminServicesException;
	
	/**
	 * Verifies a PDF document
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param PDFSignature
	 *            PDF signature
	 * @param verificationTime
	 * 				Time to verify PDF signature               
	 * @return PDF document signature info
	 * @throws UMUeAdminServicesException
	 */
	public String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature, String verificationTime) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			ExpiredCertificateException, RevokedCertificateException,
			InvalidCertificateException, UnknownCertificateStatusException,
			InvalidRoleException, UMUeAdminServicesException;
		

	/**
	 * Signs a XML document following the XAdES MAP profile, combining XAdES,
	 * COMEnveloped and Count XML signatures.
	 * 
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param clearXML
	 *            XML document to be signed without signature elements
	 * @param signatureText
	 *            Text to be signed
	 * @param signatureIdentifier
	 *            Identifier to find correct key and certificate from the
	 *            keystore
	 * @return XML document with XAdES MAP signature
	 * @throws UMUeAdminServicesException
	 */

	public String signXAdESMAP(String IPdir, String applicationId,
			String clearXML, String signatureText, String signatureIdentifier)
			throws UMUeAdminServicesException;

	/**
	 * Signs a PDF document
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param docPDFInBase64
	 *            PDF document to be signed
	 * @param signatureIdentifier
	 *            Identifier of the key used to sign the document.
	 * @return The PDF document signed encoded in Base64
	 * @throws UMUeAdminServicesException
	 */

	public String signPDFDocument(String IPdir, String applicationId,
			String docPDFInBase64, String signatureIdentifier)
			throws UMUeAdminServicesException;
	
	/**
	 * Signs a PDF document
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param docPDFInBase64
	 *            PDF document to be signed
	 * @param signatureIdentifier
	 *            Identifier of the key used to sign the document.
	 * @param addTimestamp
	 * 				Indicate if a timestamp is added to PDF file
	 * @return The PDF document signed encoded in Base64
	 * @throws UMUeAdminServicesException
	 */

	public String signPDFDocument(String IPdir, String applicationId,
			String docPDFInBase64, String signatureIdentifier,
			boolean addTimestamp)
			throws UMUeAdminServicesException;

	/**
	 * Visa a document.
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param documentPDF_Base64
	 *            PDF document in Base64. May be null.
	 * @param documentXML
	 *            XML document
	 * @param documentIdentifier
	 *            Document Identifier to find correct key and certificate from
	 *            the keystore
	 * @return Base64 format PDF document signed
	 * @throws Exception
	 */

	public String visaDocument(String IPdir, String applicationId,
			String documentPDF_Base64, String documentXML, String documentIdentifier)
			throws Base64DecodeException, GetDocumentIdException,
			MissingSignatureElementsException, InvalidSignatureException,
			RevokedCertificateException, ExpiredCertificateException,
			InvalidCertificateException, UnknownCertificateStatusException,
			InvalidTimestampException, UMUeAdminServicesException;

	/**
	 * Get role and certificate from a base64 encoded certificate
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param encodedCertificate
	 *            Base64 encoded X509 certificate
	 * @return Role and X509 certificate
	 * @throws UMUeAdminServicesException
	 */

	public String[] getCertificateInfo(String IPdir, String applicationId,
			String encodedCertificate) throws UMUeAdminServicesException;

	


	/**
	 * Adds verification data to a XADES Signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XADESSignature
	 *            XADES signature
	 * @return XADES signature
	 * @throws UMUeAdminServicesException
	 */

	public String addValidationDataToXADESSignature(String IPdir,
			String applicationId, String XADESSignature)
			throws UMUeAdminServicesException, MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			InvalidTimestampException, UnknownCertificateStatusException,
			InappropiateSignatureException, InvalidRoleException;



	/**
	 * Adds a timestamp to a XML Signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XMLSignature
	 *            XMLSignature to be timestamp
	 * @return the XMLSignature timestamped
	 * @throws UMUeAdminServicesException
	 */

	public String addTimestampToXMLSignature(String IPdir,
			String applicationId, String XMLSignature)
			throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			InvalidTimestampException, UnknownCertificateStatusException,
			UMUeAdminServicesException;

	

	/**
	 * Verifies a enveloped XML Signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XMLSignature
	 *            Enveloped XMLSignature
	 * 
	 * @return The signer tax id and the process id, in that order.
	 * @throws UMUeAdminServicesException
	 */

	public String[][] verifyXMLEnveloped(String IPdir,
			String applicationId, String XMLSignature)
			throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			UMUeAdminServicesException;



	

	/**
	 * Adds a signature to a SOAP message
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XMLSOAP
	 *            XMLSOAP message to be signed
	 * @param idText
	 *            Text to be signed and will added the corresponding XMLSOAP
	 *            header
	 * @return the XMLSOAP message with signature elements inside
	 * @throws UMUeAdminServicesException
	 */

	public String signSOAPMessage(String IPdir, String applicationId,
			String XMLSOAP, String idText) throws UMUeAdminServicesException;

	/**
	 * Verifies a XMLSOAP Signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XMLSOAPMessage
	 *            XMLSOAP message to be verified
	 * 
	 * @return The signer tax id and the process id, in that order.
	 * @throws UMUeAdminServicesException
	 */

	public String[] verifySOAPMessage(String IPdir, String applicationId,
			String XMLSOAPMessage) throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			UMUeAdminServicesException;
	


}
