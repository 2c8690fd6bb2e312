package umu.eadmin.ejb.client;

import javax.ejb.Stateless;

import oracle.j2ee.ejb.StatelessDeployment;

import org.apache.log4j.Logger;

import umu.eadmin.client.ExpiredCertificateException;
import umu.eadmin.client.InappropiateSignatureException;
import umu.eadmin.client.IncorrectCMSFormatException;
import umu.eadmin.client.InvalidCertificateException;
import umu.eadmin.client.InvalidRoleException;
import umu.eadmin.client.InvalidSignatureException;
import umu.eadmin.client.InvalidTimestampException;
import umu.eadmin.client.MissingSignatureElementsException;
import umu.eadmin.client.RevokedCertificateException;
import umu.eadmin.client.UMUeAdminServices;
import umu.eadmin.client.UMUeAdminServicesException;
import umu.eadmin.client.UnknownCertificateStatusException;
import umu.eadmin.utils.Base64DecodeException;
import umu.eadmin.utils.GetDocumentIdException;

/**
 * Service EJB class.
 * 
 * Only one method should be defined for every service.
 * 
 * 
 */
@Stateless
@StatelessDeployment(location = "ejb/ServicioeAdministracionUMU", localLocation = ServicioeAdministracionUmuLocal.ID_LOCAL, transactionTimeout = 60, transactionRetryWait = 60)
public class ServicioeAdministracionUmuImpl implements
		ServicioeAdministracionUmu, ServicioeAdministracionUmuLocal {
	/**
	 * Every method forwards its arguments unchanged to the matching static call on
	 * UMUeAdminServices and catches nothing. Any declared exception therefore reaches the caller,
	 * and the closing "..... OK!" line is printed only when the call returns normally.
	 */
	private static Logger log = Logger
			.getLogger(ServicioeAdministracionUmuImpl.class);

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
	@Override
	@SuppressWarnings("unchecked")
	public String[][] verifyXADESEnveloped(String IPdir, String applicationId,
			String XADESSignature)
			throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			InappropiateSignatureException, InvalidRoleException,
			UMUeAdminServicesException {
		log.info("***************** EJB: VerifyXADESEnveloped ****************");
		log.info("Invocando método del proxy.....");
		// The fourth argument is always null, so callers of this bean cannot supply it.
		String[][] salida = UMUeAdminServices.verifyXADESEnveloped(IPdir,
				applicationId, XADESSignature, null);
		log.info("..... OK!");
		return salida;

	}

	/**
	 * Adds a timestamp signature to a XADES signature
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param XADESSignature
	 *            XADES signature
	 * @return XADES signature with timestamp signature
	 * @throws UMUeAdminServicesException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String addTimestampToXADESSignature(String IPdir,
			String applicationId, String XADESSignature)
			throws UMUeAdminServicesException, MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			InvalidTimestampException, UnknownCertificateStatusException,
			InappropiateSignatureException, InvalidRoleException {
		log.info("***************** EJB: AddTimestampToXADESSignature ****************");
		log.info("Invocando método del proxy.....");
		// Pure pass-through. The returned signature is whatever UMUeAdminServices produces, and
		// IPdir and applicationId are not checked here.
		String signature = UMUeAdminServices.addTimestampToXADESSignature(
				IPdir, applicationId, XADESSignature);
		log.info("..... OK!");
		return signature;
	}

	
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
	@Override
	public String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			ExpiredCertificateException, RevokedCertificateException,
			InvalidCertificateException, UnknownCertificateStatusException,
			InvalidRoleException, UMUeAdminServicesException {
		log.info("***************** EJB: VerifyPDFDocument ****************");
		log.info("Invocando método del proxy.....");
		// This overload sends no verificationTime. The four-argument version passes one on.
		String[][] salida=UMUeAdminServices.verifyPDFDocument(IPdir, applicationId, PDFSignature);
		log.info("..... OK!");		
		return salida;
	}
	
	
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
	@Override
	public String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature, String verificationTime) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			ExpiredCertificateException, RevokedCertificateException,
			InvalidCertificateException, UnknownCertificateStatusException,
			InvalidRoleException, UMUeAdminServicesException {
		log.info("***************** EJB: VerifyPDFDocument (verificationTime) ****************");
		log.info("Invocando método del proxy.....");
		// verificationTime is a plain String forwarded unparsed, so its accepted format is
		// whatever UMUeAdminServices expects.
		String[][] salida=UMUeAdminServices.verifyPDFDocument(IPdir, applicationId, PDFSignature, verificationTime);
		log.info("..... OK!");		
		return salida;
	}
	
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
	@Override
	@SuppressWarnings("unchecked")
	public String signXAdESMAP(String IPdir, String applicationId,
			String clearXML, String signatureText, String signatureIdentifier)
			throws UMUeAdminServicesException {
		log.info("***************** EJB: signXAdESMAP ****************");
		log.info("Invocando método del proxy.....");
		// signatureIdentifier selects the key and certificate on the UMUeAdminServices side. This
		// bean performs no keystore lookup itself.
		String salida = UMUeAdminServices.signXAdESMAP(IPdir, applicationId,
				clearXML, signatureText, signatureIdentifier);
		log.info("..... OK!");
		return salida;
	}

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
	@Override
	@SuppressWarnings("unchecked")
	public String signPDFDocument(String IPdir, String applicationId,
			String docPDFInBase64, String signatureIdentifier)
			throws UMUeAdminServicesException {
		log.info("***************** EJB: signPDFDocument ****************");
		log.info("Invocando método del proxy.....");
		// The timestamp flag is fixed to false, so this overload behaves exactly like the
		// five-argument version called with addTimestamp false.
		String salida = UMUeAdminServices.signPDFDocument(IPdir, applicationId,
				docPDFInBase64, signatureIdentifier, false);
		log.info("..... OK!");
		return salida;
	}
	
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
	 * 			  Indicate if a timestamp is added to PDF file
	 * @return The PDF document signed encoded in Base64
	 * @throws UMUeAdminServicesException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String signPDFDocument(String IPdir, String applicationId,
			String docPDFInBase64, String signatureIdentifier , boolean addTimestamp)
			throws UMUeAdminServicesException {
		log.info("***************** EJB: signPDFDocument ****************");
		log.info("Invocando método del proxy.....");
		// addTimestamp is forwarded as given. Both signPDFDocument overloads end in this same
		// proxy call.
		String salida = UMUeAdminServices.signPDFDocument(IPdir, applicationId,
				docPDFInBase64, signatureIdentifier, addTimestamp);
		log.info("..... OK!");
		return salida;
	}		

	/**
	 * Visa a document.
	 * 
	 * @param applicationId
	 *            Application calling this service
	 * @param documentPDF_Base64
	 *            PDF document in Base64. May be null
	 * @param documentXML
	 *            XML document
	 * @param documentIdentifier
	 *            Document Identifier to find correct key and certificate from
	 *            the keystore
	 * @return Base64 format PDF document signed
	 * @throws Exception
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String visaDocument(String IPdir, String applicationId,
			String documentPDF_Base64, String documentXML,
			String documentIdentifier) throws Base64DecodeException,
			GetDocumentIdException, MissingSignatureElementsException,
			InvalidSignatureException, RevokedCertificateException,
			ExpiredCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			UMUeAdminServicesException {
		log.info("***************** EJB: visaDocument ****************");
		log.info("Invocando método del proxy.....");
		// documentPDF_Base64 may be null according to the contract and is forwarded as is. Base64
		// and document-id errors surface as Base64DecodeException and GetDocumentIdException.
		String salida = UMUeAdminServices.visaDocument(IPdir, applicationId,
				documentPDF_Base64, documentXML, documentIdentifier);
		log.info("..... OK!");
		return salida;
	}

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
	@Override
	@SuppressWarnings("unchecked")
	public String[] getCertificateInfo(String IPdir, String applicationId,
			String encodedCertificate) throws UMUeAdminServicesException {
		log.info("***************** EJB: getCertificateInfo ****************");
		log.info("Invocando método del proxy.....");
		// The array layout (role, then certificate) comes from UMUeAdminServices and is returned
		// untouched.
		String[] salida = UMUeAdminServices.getCertificateInfo(IPdir,
				applicationId, encodedCertificate);
		log.info("..... OK!");
		return salida;
	}

	/**
	 * Adds validation data to a XADES signature, as described on the local interface. Like the
	 * other methods, it is a straight pass-through.
	 */
	@Override
	public String addValidationDataToXADESSignature(String IPdir,
			String applicationId, String XADESSignature)
			throws UMUeAdminServicesException,
			MissingSignatureElementsException, InvalidSignatureException,
			ExpiredCertificateException, RevokedCertificateException,
			InvalidCertificateException, InvalidTimestampException,
			UnknownCertificateStatusException,
			InappropiateSignatureException, InvalidRoleException {
		// This method and the XML and SOAP methods below print to standard output instead of
		// log4j, so their trace lines ignore the logger configuration.
		System.out
				.println("***************** EJB: AddValidationDataToXADESSignature ****************");
		System.out.println("Invocando método del proxy.....");
		String ret = UMUeAdminServices.addValidationDataToXADESSignature(IPdir,
				applicationId, XADESSignature);
		System.out.println("..... OK!");
		return ret;
	}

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
	@Override
	public String addTimestampToXMLSignature(String IPdir,
			String applicationId, String XMLSignature)
			throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			InvalidTimestampException, UnknownCertificateStatusException,
			UMUeAdminServicesException {
		System.out
				.println("***************** EJB: AddTimestampToXMLSignature ****************");
		System.out.println("Invocando método del proxy.....");
		// Returns the XML signature with the timestamp added. Any of the declared certificate or
		// signature exceptions aborts the call before the OK line.
		String ret = UMUeAdminServices.addTimestampToXMLSignature(IPdir,
				applicationId, XMLSignature);
		System.out.println("..... OK!");
		return ret;
	}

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
	@Override
	public String[][] verifyXMLEnveloped(String IPdir, String applicationId,
			String XMLSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			UMUeAdminServicesException {
		System.out
				.println("***************** EJB: VerifyXMLEnveloped ****************");
		System.out.println("Invocando método del proxy.....");
		// The nested array is built by UMUeAdminServices. Per the contract, it carries the signer
		// tax id and the process id.
		String[][] ret = UMUeAdminServices.verifyXMLEnveloped(IPdir,
				applicationId, XMLSignature);
		System.out.println("..... OK!");
		return ret;
	}

	

	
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
	@Override
	@SuppressWarnings("unchecked")
	public String signSOAPMessage(String IPdir, String applicationId,
			String XMLSOAP, String idText) throws UMUeAdminServicesException {
		log.info("***************** EJB: signSOAPMessage ****************");
		log.info("Invocando método del proxy.....");
		// idText is both signed and placed in the SOAP header by UMUeAdminServices. This bean only
		// forwards it.
		String salida = UMUeAdminServices.signSOAPMessage(IPdir, applicationId,
				XMLSOAP, idText);
		log.info("..... OK!");
		return salida;
	}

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
	@Override
	public String[] verifySOAPMessage(String IPdir, String applicationId,
			String XMLSOAPMessage) throws MissingSignatureElementsException,
			InvalidSignatureException, ExpiredCertificateException,
			RevokedCertificateException, InvalidCertificateException,
			UnknownCertificateStatusException, InvalidTimestampException,
			UMUeAdminServicesException {
		System.out
				.println("***************** EJB: verifySOAPMessage ****************");
		System.out.println("Invocando método del proxy.....");
		// Per the contract, the result holds the signer tax id first and the process id second.
		// This method does not reorder it.
		String[] ret = UMUeAdminServices.verifySOAPMessage(IPdir, applicationId,
				XMLSOAPMessage);
		System.out.println("..... OK!");
		return ret;
	}
	
}
