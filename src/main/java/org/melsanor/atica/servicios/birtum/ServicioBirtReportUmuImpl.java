package org.melsanor.atica.servicios.birtum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Stateful;

import org.apache.log4j.Logger;
import org.melsanor.atica.servicios.birtum.exceptions.BirtServiceException;
import org.melsanor.atica.servicios.birtum.util.UtilBirtReportServer;
import org.melsanor.atica.servicios.birtum.util.UtilHttpConnection;
import org.melsanor.atica.util.UtilString;

/**
 * Implementacion del EJB ServicioBirtReportUmu: pide los informes al servidor BIRT.
 * <p>
 * Guarda el informe, el formato, el proyecto y los parametros entre las llamadas de un cliente.
 * @see org.melsanor.atica.servicios.birtum.ServicioBirtReportUmu
 */
@Stateful
public class ServicioBirtReportUmuImpl implements ServicioBirtReportUmu {
	private static final Logger log = Logger.getLogger(ServicioBirtReportUmuImpl.class);

	private String report;

	private String format;

	private String proyecto;

	private HashMap<String, Object> parametros = new HashMap<String, Object>();

	/**
	 * Obtiene el contenido del informe generado por el servidor BIRT.
	 */
	public byte[] getReportOutput() throws BirtServiceException {
		String url = null;
		try {
			url = getUrlInforme();
			log.info("Pidiendo el informe: " + url);
			return UtilHttpConnection.getByteArrayHttpUrlConnection(url);
		} catch (IOException ioe) {
			log.error("Error al obtener el informe " + url, ioe);
			throw new BirtServiceException("Error al obtener el informe " + report, ioe);
		}
	}

	/**
	 * Guarda el informe en un fichero temporal.
	 * @return la ruta absoluta del fichero
	 */
	public String getPathFileOuput() throws BirtServiceException {
		byte[] contenido = getReportOutput();
		File carpeta = new File(System.getProperty("java.io.tmpdir"), UtilBirtReportServer.REPORT_TEMP_PATH);
		File fichero = new File(carpeta, UtilBirtReportServer.getNewNameReportTemp() + "." + format);
		try {
			carpeta.mkdirs();
			UtilHttpConnection.writeByteArrayToOuputStream(contenido, new FileOutputStream(fichero));
		} catch (IOException ioe) {
			log.error("Error al guardar el informe en " + fichero, ioe);
			throw new BirtServiceException("Error al guardar el informe " + report, ioe);
		}
		return fichero.getAbsolutePath();
	}

	/**
	 * Compone la URL del servlet que ejecuta el informe, con sus parametros.
	 */
	private String getUrlInforme() throws IOException {
		// Si nadie ha fijado la URL del servidor BIRT se toma de la propiedad birtum.url
		if (UtilBirtReportServer.getUrl() == null) {
			UtilBirtReportServer.setUrl(System.getProperty("birtum.url"));
		}
		StringBuilder url = new StringBuilder(UtilBirtReportServer.getUrl() + "/"
				+ UtilBirtReportServer.BIRT_SERVER_SERVLET_RUN + "?__report=");
		if (!UtilString.esCadenaVacia(proyecto)) {
			url.append(proyecto).append("/");
		}
		url.append(report).append("&__format=").append(format);
		for (Map.Entry<String, Object> parametro : parametros.entrySet()) {
			url.append("&").append(parametro.getKey()).append("=")
					.append(URLEncoder.encode(String.valueOf(parametro.getValue()), "UTF-8"));
		}
		return url.toString();
	}

	public String getMimeType() {
		return UtilBirtReportServer.getInstance().getMimeType(format);
	}

	public void addParameter(String key, Object value) {
		parametros.put(key, value);
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getProyecto() {
		return proyecto;
	}

	public void setProyecto(String proyecto) {
		this.proyecto = proyecto;
	}

	public HashMap<String, Object> getParametros() {
		return parametros;
	}

	public void setParametros(HashMap<String, Object> parametros) {
		this.parametros = parametros;
	}
}
