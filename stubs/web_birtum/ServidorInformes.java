// Stand-in for the BIRT report server (the web_birtum web application), which is not rebuilt here:
// a small HTTP server on the JDK's com.sun.net.httpserver. GET /web_birtum/run?__report=R&__format=F
// answers 404 when the design file <folder>/R is missing; otherwise a document with the design
// file's text and one line "name = value" per other parameter: a one-page PDF for "pdf", plain
// text (application/doc) for "doc".
// Start: java web_birtum.ServidorInformes <port> <folder of report designs>
package web_birtum;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorInformes {

	public static void main(String[] args) throws IOException {
		HttpServer servidor = arrancar(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Servidor de informes en http://localhost:" + servidor.getAddress().getPort() + "/web_birtum");
	}

	/** Arranca el servidor en el puerto dado (0: uno libre) de la maquina local. */
	public static HttpServer arrancar(int puerto, File carpeta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/web_birtum/run", intercambio -> responder(intercambio, carpeta));
		servidor.start();
		return servidor;
	}

	private static void responder(HttpExchange intercambio, File carpeta) throws IOException {
		String informe = null;
		String formato = null;
		List<String> lineas = new ArrayList<String>();
		String consulta = intercambio.getRequestURI().getRawQuery();
		for (String parametro : consulta == null ? new String[0] : consulta.split("&")) {
			int igual = parametro.indexOf('=');
			String nombre = URLDecoder.decode(igual < 0 ? parametro : parametro.substring(0, igual), "UTF-8");
			String valor = igual < 0 ? "" : URLDecoder.decode(parametro.substring(igual + 1), "UTF-8");
			if ("__report".equals(nombre)) {
				informe = valor;
			} else if ("__format".equals(nombre)) {
				formato = valor;
			} else {
				lineas.add(nombre + " = " + valor);
			}
		}
		File diseno = new File(carpeta, String.valueOf(informe));
		if (!diseno.isFile()) {
			intercambio.sendResponseHeaders(404, -1);
			intercambio.close();
			return;
		}
		lineas.addAll(0, Files.readAllLines(diseno.toPath(), StandardCharsets.UTF_8));
		byte[] documento;
		if ("pdf".equals(formato)) {
			intercambio.getResponseHeaders().set("Content-Type", "application/pdf");
			documento = pdf(lineas);
		} else {
			intercambio.getResponseHeaders().set("Content-Type", "application/doc");
			documento = (String.join("\n", lineas) + "\n").getBytes(StandardCharsets.UTF_8);
		}
		intercambio.sendResponseHeaders(200, documento.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(documento);
		}
	}

	/** Un PDF minimo de una pagina con una linea de texto por elemento. */
	private static byte[] pdf(List<String> lineas) {
		StringBuilder texto = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
		for (String linea : lineas) {
			texto.append('(').append(linea.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
		}
		texto.append("ET");
		String[] objetos = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objetos.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
		}
		int inicioXref = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objetos.length + 1)
				.append(" /Root 1 0 R >>\nstartxref\n").append(inicioXref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
