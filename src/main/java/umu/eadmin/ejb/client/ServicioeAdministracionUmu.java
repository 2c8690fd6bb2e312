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

/**
 * Verification methods report each failure kind through its own checked exception, and
 * UMUeAdminServicesException appears in every throws clause.
 */
@Remote
public interface ServicioeAdministracionUmu  {

	public static final String ID="ejb/ServicioeAdministracionUMU";
	
	public String[][] verifyXADESEnveloped(String aDetachedDocument,String aSignatureProfile,String aCertificatePolicy) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, InappropiateSignatureException, InvalidRoleException, UMUeAdminServicesException;

	public String addTimestampToXADESSignature(String anEnvelopedDocument,String aSignatureProfile,String aCertificatePolicy) throws UMUeAdminServicesException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, InappropiateSignatureException, InvalidRoleException;

	/**
	 * Unlike the XAdES checks, PDF verification can throw IncorrectCMSFormatException but never
	 * InvalidTimestampException or InappropiateSignatureException.
	 */
	public String[][] verifyPDFDocument(String aPDFDocument,String aSignatureProfile,String aCertificatePolicy) throws IncorrectCMSFormatException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidRoleException, UMUeAdminServicesException;

	/**
	 * Same as the overload above, plus aRole.
	 */
	public String[][] verifyPDFDocument(String aPDFDocument,String aSignatureProfile,String aCertificatePolicy,String aRole) throws IncorrectCMSFormatException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidRoleException, UMUeAdminServicesException;

	/**
	 * Signing methods declare only UMUeAdminServicesException, so every signing failure arrives as
	 * that one type.
	 */
	public String signXAdESMAP(String aDocument, String aProfileConfigFile, String aKeyMaterialFile, String aKeyMaterialPassword, String aRole) throws UMUeAdminServicesException;
	
	public String signPDFDocument(String aPDFDocument,String aP12KeystoreFile,String aP12KeystorePassword,String aRole) throws UMUeAdminServicesException;

	/**
	 * Same as the four-argument form, plus the reason flag.
	 */
	public String signPDFDocument(String aPDFDocument,String aP12KeystoreFile,String aP12KeystorePassword,String aRole,boolean reason) throws UMUeAdminServicesException;
	
	/**
	 * Unlike the other signing methods, this one takes a keystore alias and can throw verification
	 * and decoding exceptions.
	 */
	public String visaDocument(String aSOAPMessage,String P12KeystoreFile,String P12KeystorePassword,String P12KeystoreAlias,String aTeeHeaderRole) throws Base64DecodeException, GetDocumentIdException, MissingSignatureElementsException, InvalidSignatureException, RevokedCertificateException, ExpiredCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

	public String[] getCertificateInfo(String aCertificateRawData,String aCertificateType,String aCertificatePolicy) throws UMUeAdminServicesException;

	public String addValidationDataToXADESSignature(String anEnvelopedDocument,String aSignatureProfile,String aCertificatePolicy) throws UMUeAdminServicesException, MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, InappropiateSignatureException, InvalidRoleException;

	/**
	 * Declares neither InappropiateSignatureException nor InvalidRoleException, unlike
	 * addTimestampToXADESSignature.
	 */
	public String addTimestampToXMLSignature(String anEnvelopedDocument,String aSignatureProfile,String aCertificatePolicy) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, InvalidTimestampException, UnknownCertificateStatusException, UMUeAdminServicesException;

	public String[][] verifyXMLEnveloped(String aEnvelopedDocument,String aSignatureProfile,String aCertificatePolicy) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

	public String signSOAPMessage(String aSOAPMessage,String aP12KeystoreFile,String aP12KeystorePassword,String aRole) throws UMUeAdminServicesException;

	/**
	 * Returns a one-dimensional array, unlike the other verify methods.
	 */
	public String[] verifySOAPMessage(String aSOAPDocument,String aSignatureProfile,String aCertificatePolicy) throws MissingSignatureElementsException, InvalidSignatureException, ExpiredCertificateException, RevokedCertificateException, InvalidCertificateException, UnknownCertificateStatusException, InvalidTimestampException, UMUeAdminServicesException;

}
