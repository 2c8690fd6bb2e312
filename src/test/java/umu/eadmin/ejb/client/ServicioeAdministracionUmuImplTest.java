/*
 * Checks each signing, verifying, timestamping and certificate call of the e-administration bean
 * through its textual results. Signatures show up as comment marks appended to the document, and
 * the verify calls return rows with the signer first. PDF input and output travel as Base64, which
 * the helpers turn into text with ISO-8859-1 so every byte maps to one character and back. The
 * last test pins which exception type each kind of bad input raises.
 */
package umu.eadmin.ejb.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

import umu.eadmin.client.IncorrectCMSFormatException;
import umu.eadmin.client.InvalidSignatureException;
import umu.eadmin.client.MissingSignatureElementsException;
import umu.eadmin.client.UMUeAdminServicesException;
import umu.eadmin.utils.Base64DecodeException;
import umu.eadmin.utils.GetDocumentIdException;

public class ServicioeAdministracionUmuImplTest {

	private static final String IP = "localhost";
	private static final String APP = "pruebas";
	private static final String XML = "<expediente><n>7</n></expediente>";
	/**
	 * Built once when the class loads, through the base64 helper below.
	 */
	private static final String PDF = base64("%PDF-1.4 contenido %%EOF");
	/** Certificado autofirmado: CN=Ana Garcia, OU=Secretaria, O=Universidad, C=ES */
	private static final String CERTIFICADO = "MIIBtTCCAVqgAwIBAgIJAJ7njG7NsktPMAoGCCqGSM49BAMCME0xCzAJBgNVBAYTAkVTMRQwEgYDVQQKEwtVbml2ZXJzaWRhZDETMBEGA1UECxMKU2VjcmV0YXJpYTETMBEGA1UEAxMKQW5hIEdhcmNpYTAgFw0yNjEyMTcyMzQyMDFaGA8yMTI2MTEyMzIzNDIwMVowTTELMAkGA1UEBhMCRVMxFDASBgNVBAoTC1VuaXZlcnNpZGFkMRMwEQYDVQQLEwpTZWNyZXRhcmlhMRMwEQYDVQQDEwpBbmEgR2FyY2lhMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEEA0xcvicW4gGM+H3g1tIRd3xqAd9//S5BJJwBI+qPeOioweL/tvLV972VWvVAOzQ0bKLD2qEslIivSpuGyeef6MhMB8wHQYDVR0OBBYEFApV7/g3Oe6mGnFRVqBN+y7kGGnIMAoGCCqGSM49BAMCA0kAMEYCIQD2crAlmf2ohmyrJO5PaeT1q29EgTLTGBSrS949OappHgIhAONOjeStejMQSiP1VYtn21qyY5Jm9UFOsuVJxYYHZ+41";

	private final ServicioeAdministracionUmuImpl servicio = new ServicioeAdministracionUmuImpl();

	/**
	 * Each call signs anew, so every test starts from its own freshly signed document.
	 */
	private String firmado() throws Exception {
		return servicio.signXAdESMAP(IP, APP, XML, "Conforme", "sello-umu");
	}

	@Test
	public void firmaXAdESMAP() throws Exception {
		String firma = firmado();
		// The signature text is expected as its own comment right after the XML, followed by a
		// firma mark naming the signature identifier.
		assertTrue(firma.startsWith(XML + "<!--Conforme--><!--firma sello-umu "));
	}

	@Test
	public void verificaXAdES() throws Exception {
		assertEquals("sello-umu", servicio.verifyXADESEnveloped(IP, APP, firmado())[0][0]);
	}

	@Test
	public void sellaFirmaXAdES() throws Exception {
		// The timestamp is appended after the signature, and verification must still find that
		// signature with the same signer.
		String sellada = servicio.addTimestampToXADESSignature(IP, APP, firmado());
		assertTrue(sellada.contains("<!--sello "));
		assertEquals("sello-umu", servicio.verifyXADESEnveloped(IP, APP, sellada)[0][0]);
	}

	@Test
	public void anadeDatosDeValidacionXAdES() throws Exception {
		String validada = servicio.addValidationDataToXADESSignature(IP, APP, firmado());
		// The validation mark carries the signer name.
		assertTrue(validada.contains("<!--validacion sello-umu "));
		assertEquals("sello-umu", servicio.verifyXADESEnveloped(IP, APP, validada)[0][0]);
	}

	@Test
	public void sellaFirmaXML() throws Exception {
		String sellada = servicio.addTimestampToXMLSignature(IP, APP, firmado());
		assertTrue(sellada.contains("<!--sello "));
		assertEquals("sello-umu", servicio.verifyXMLEnveloped(IP, APP, sellada)[0][0]);
	}

	@Test
	public void verificaXMLEnveloped() throws Exception {
		String[][] info = servicio.verifyXMLEnveloped(IP, APP, firmado());
		// One signature yields exactly one row.
		assertEquals(1, info.length);
		assertEquals("sello-umu", info[0][0]);
	}

	@Test
	public void firmaPDFConYSinSello() throws Exception {
		// The four-argument call adds no timestamp and the five-argument call with true adds one;
		// results are decoded with texto to inspect them.
		String firmado = texto(servicio.signPDFDocument(IP, APP, PDF, "rector"));
		assertTrue(firmado.startsWith("%PDF-1.4") && !firmado.contains("<!--sello "));
		assertTrue(texto(servicio.signPDFDocument(IP, APP, PDF, "rector", true)).contains("<!--sello "));
	}

	@Test
	public void verificaPDFConYSinMomento() throws Exception {
		String firmado = servicio.signPDFDocument(IP, APP, PDF, "rector", true);
		String[] info = servicio.verifyPDFDocument(IP, APP, firmado)[0];
		assertEquals("rector", info[0]);
		// A verification time after the signing passes; one before it fails with
		// InvalidSignatureException, and text that is not an instant fails with
		// UMUeAdminServicesException.
		assertEquals("rector", servicio.verifyPDFDocument(IP, APP, firmado, "2999-01-01T00:00:00Z")[0][0]);
		try {
			servicio.verifyPDFDocument(IP, APP, firmado, "2000-01-01T00:00:00Z");
			fail("firma posterior al momento de verificacion");
		} catch (InvalidSignatureException e) {
		}
		try {
			servicio.verifyPDFDocument(IP, APP, firmado, "ayer");
			fail("momento ilegible");
		} catch (UMUeAdminServicesException e) {
		}
	}

	@Test
	public void visaDocumento() throws Exception {
		// Visaing a PDF signs it under the document identifier, which PDF verification then
		// returns as the signer.
		assertEquals("registro-9", servicio.verifyPDFDocument(IP, APP,
				servicio.visaDocument(IP, APP, PDF, XML, "registro-9"))[0][0]);
		// With no PDF the XML is signed instead, and the Base64 result decodes to text starting
		// with the XML.
		assertTrue(texto(servicio.visaDocument(IP, APP, null, XML, "registro-9")).startsWith(XML));
		try {
			// An empty identifier raises GetDocumentIdException.
			servicio.visaDocument(IP, APP, PDF, XML, "");
			fail("sin identificador");
		} catch (GetDocumentIdException e) {
		}
	}

	@Test
	public void leeInformacionDelCertificado() throws Exception {
		// The expected result is the OU value followed by the full subject name, with no spaces
		// after the commas.
		assertArrayEquals(new String[] { "Secretaria", "CN=Ana Garcia,OU=Secretaria,O=Universidad,C=ES" },
				servicio.getCertificateInfo(IP, APP, CERTIFICADO));
		try {
			// Base64 that decodes to something other than a certificate must fail.
			servicio.getCertificateInfo(IP, APP, PDF);
			fail("no es un certificado");
		} catch (UMUeAdminServicesException e) {
		}
	}

	@Test
	public void firmaYVerificaSOAP() throws Exception {
		String soap = "<soap:Envelope><soap:Body/></soap:Envelope>";
		String firmado = servicio.signSOAPMessage(IP, APP, soap, "proceso-42");
		String[] info = servicio.verifySOAPMessage(IP, APP, firmado);
		assertEquals("proceso-42", info[0]);
		// SOAP verification returns a single flat row of two values, the identifier first.
		assertEquals(2, info.length);
	}

	@Test
	public void erroresDeFirma() throws Exception {
		try {
			servicio.verifyXMLEnveloped(IP, APP, XML);
			fail("sin firmar");
		} catch (MissingSignatureElementsException e) {
		}
		try {
			// A document signed with signXAdESMAP and altered afterwards is checked through
			// verifySOAPMessage; the change after signing must be detected.
			servicio.verifySOAPMessage(IP, APP, firmado().replace("<n>7</n>", "<n>8</n>"));
			fail("alterado");
		} catch (InvalidSignatureException e) {
		}
		try {
			servicio.addTimestampToXADESSignature(IP, APP, XML);
			fail("sellar sin firma");
		} catch (MissingSignatureElementsException e) {
		}
		try {
			// Invalid Base64 raises a different exception per operation:
			// UMUeAdminServicesException when signing a PDF, IncorrectCMSFormatException when
			// verifying, Base64DecodeException when visaing.
			servicio.signPDFDocument(IP, APP, "no es base64!", "rector");
			fail("base64 incorrecto al firmar");
		} catch (UMUeAdminServicesException e) {
		}
		try {
			servicio.verifyPDFDocument(IP, APP, "no es base64!");
			fail("base64 incorrecto al verificar");
		} catch (IncorrectCMSFormatException e) {
		}
		try {
			servicio.visaDocument(IP, APP, "no es base64!", XML, "registro-9");
			fail("base64 incorrecto al visar");
		} catch (Base64DecodeException e) {
		}
		try {
			// An empty SOAP document is refused before any signing.
			servicio.signSOAPMessage(IP, APP, "", "proceso-42");
			fail("documento vacio");
		} catch (UMUeAdminServicesException e) {
		}
	}

	private static String base64(String texto) {
		// ISO-8859-1 turns each character from 0 to 255 into one byte, so texto recovers the same
		// string.
		return Base64.getEncoder().encodeToString(texto.getBytes(StandardCharsets.ISO_8859_1));
	}

	private static String texto(String base64) {
		return new String(Base64.getDecoder().decode(base64), StandardCharsets.ISO_8859_1);
	}
}
