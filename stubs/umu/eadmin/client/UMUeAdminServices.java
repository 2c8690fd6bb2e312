// Stand-in for the eAdmin signature server and its client library, which can't be had here (the
// real one asks a signature server at IPdir). No network and no real cryptographic signature:
// a signature is the mark <!--firma SIGNER TIME DIGEST--> appended to the document, DIGEST being
// the Base64 SHA-256 of all the text before the mark. PDF documents travel as Base64.
package umu.eadmin.client;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.Base64;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import umu.eadmin.utils.Base64DecodeException;
import umu.eadmin.utils.GetDocumentIdException;

public class UMUeAdminServices {

	private static final String FIRMA = "<!--firma ";

	private static final String FIN = "-->";

	public static String[][] verifyXADESEnveloped(String IPdir, String applicationId,
			String XADESSignature, Object opciones) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		return new String[][] { verificar(XADESSignature) };
	}

	public static String addTimestampToXADESSignature(String IPdir, String applicationId,
			String XADESSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		verificar(XADESSignature);
		return XADESSignature + sello();
	}

	public static String addValidationDataToXADESSignature(String IPdir, String applicationId,
			String XADESSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		String[] firma = verificar(XADESSignature);
		return XADESSignature + "<!--validacion " + firma[0] + " " + Instant.now() + FIN;
	}

	public static String addTimestampToXMLSignature(String IPdir, String applicationId,
			String XMLSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		verificar(XMLSignature);
		return XMLSignature + sello();
	}

	public static String[][] verifyXMLEnveloped(String IPdir, String applicationId,
			String XMLSignature) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		return new String[][] { verificar(XMLSignature) };
	}

	public static String signXAdESMAP(String IPdir, String applicationId, String clearXML,
			String signatureText, String signatureIdentifier) throws UMUeAdminServicesException {
		comprobar(clearXML);
		return firmar(clearXML + "<!--" + signatureText + FIN, signatureIdentifier);
	}

	public static String signPDFDocument(String IPdir, String applicationId,
			String docPDFInBase64, String signatureIdentifier, boolean addTimestamp)
			throws UMUeAdminServicesException {
		comprobar(docPDFInBase64);
		String pdf;
		try {
			pdf = decodificar(docPDFInBase64);
		} catch (IllegalArgumentException e) {
			throw new UMUeAdminServicesException("Documento PDF no codificado en Base64");
		}
		String firmado = firmar(pdf, signatureIdentifier);
		return codificar(addTimestamp ? firmado + sello() : firmado);
	}

	public static String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			UMUeAdminServicesException {
		comprobar(PDFSignature);
		try {
			return new String[][] { verificar(decodificar(PDFSignature)) };
		} catch (IllegalArgumentException e) {
			throw new IncorrectCMSFormatException("Documento PDF no codificado en Base64");
		}
	}

	public static String[][] verifyPDFDocument(String IPdir, String applicationId,
			String PDFSignature, String verificationTime) throws IncorrectCMSFormatException,
			MissingSignatureElementsException, InvalidSignatureException,
			UMUeAdminServicesException {
		Instant momento;
		try {
			momento = Instant.parse(verificationTime);
		} catch (RuntimeException e) {
			throw new UMUeAdminServicesException("Fecha de verificacion ilegible: " + verificationTime);
		}
		String[][] firma = verifyPDFDocument(IPdir, applicationId, PDFSignature);
		if (momento.isBefore(Instant.parse(firma[0][1]))) {
			throw new InvalidSignatureException("La firma es posterior a " + verificationTime);
		}
		return firma;
	}

	public static String visaDocument(String IPdir, String applicationId,
			String documentPDF_Base64, String documentXML, String documentIdentifier)
			throws Base64DecodeException, GetDocumentIdException, UMUeAdminServicesException {
		String documento;
		if (documentPDF_Base64 == null) {
			comprobar(documentXML);
			documento = new String(documentXML.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
		} else {
			try {
				documento = decodificar(documentPDF_Base64);
			} catch (IllegalArgumentException e) {
				throw new Base64DecodeException("Documento PDF no codificado en Base64");
			}
		}
		comprobar(documento);
		if (documentIdentifier == null || documentIdentifier.isEmpty()) {
			throw new GetDocumentIdException("Falta el identificador del documento");
		}
		return codificar(firmar(documento, documentIdentifier));
	}

	public static String[] getCertificateInfo(String IPdir, String applicationId,
			String encodedCertificate) throws UMUeAdminServicesException {
		try {
			X509Certificate certificado = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(encodedCertificate)));
			String sujeto = certificado.getSubjectX500Principal().getName();
			String rol = "";
			for (Rdn rdn : new LdapName(sujeto).getRdns()) {
				if ("OU".equalsIgnoreCase(rdn.getType())) {
					rol = rdn.getValue().toString();
				}
			}
			return new String[] { rol, sujeto };
		} catch (Exception e) {
			throw new UMUeAdminServicesException("Certificado ilegible: " + e.getMessage());
		}
	}

	public static String signSOAPMessage(String IPdir, String applicationId, String XMLSOAP,
			String idText) throws UMUeAdminServicesException {
		comprobar(XMLSOAP);
		return firmar(XMLSOAP, idText);
	}

	public static String[] verifySOAPMessage(String IPdir, String applicationId,
			String XMLSOAPMessage) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		return verificar(XMLSOAPMessage);
	}

	private static void comprobar(String documento) throws UMUeAdminServicesException {
		if (documento == null || documento.isEmpty()) {
			throw new UMUeAdminServicesException("Documento vacio");
		}
	}

	private static String firmar(String documento, String firmante) throws UMUeAdminServicesException {
		return documento + FIRMA + firmante + " " + Instant.now() + " " + resumen(documento) + FIN;
	}

	/** Devuelve {firmante, momento} de la ultima firma del documento. */
	private static String[] verificar(String documento) throws MissingSignatureElementsException,
			InvalidSignatureException, UMUeAdminServicesException {
		comprobar(documento);
		int inicio = documento.lastIndexOf(FIRMA);
		int fin = inicio < 0 ? -1 : documento.indexOf(FIN, inicio);
		if (fin < 0) {
			throw new MissingSignatureElementsException("El documento no esta firmado");
		}
		String marca = documento.substring(inicio + FIRMA.length(), fin);
		int finMomento = marca.lastIndexOf(' ');
		int finFirmante = finMomento < 0 ? -1 : marca.lastIndexOf(' ', finMomento - 1);
		if (finFirmante < 0 || !marca.substring(finMomento + 1).equals(resumen(documento.substring(0, inicio)))) {
			throw new InvalidSignatureException("La firma no corresponde al documento");
		}
		return new String[] { marca.substring(0, finFirmante), marca.substring(finFirmante + 1, finMomento) };
	}

	private static String sello() {
		return "<!--sello " + Instant.now() + FIN;
	}

	private static String resumen(String texto) throws UMUeAdminServicesException {
		try {
			return Base64.getEncoder().encodeToString(
					MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new UMUeAdminServicesException(e.getMessage());
		}
	}

	/** The PDF's bytes as text, one character a byte, so that they come back unchanged. */
	private static String decodificar(String base64) {
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.ISO_8859_1);
	}

	private static String codificar(String documento) {
		return Base64.getEncoder().encodeToString(documento.getBytes(StandardCharsets.ISO_8859_1));
	}
}
