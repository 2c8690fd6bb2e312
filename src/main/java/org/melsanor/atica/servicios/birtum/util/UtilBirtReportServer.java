package org.melsanor.atica.servicios.birtum.util;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.ServletContext;

public class UtilBirtReportServer {
	
	/**
	 * Static, so one URL is shared by every caller in the same class loader.
	 */
	private static String url;
	
	/**
	 * @return the url
	 */
	public static String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public static void setUrl(String url) {
		UtilBirtReportServer.url = url;
	}

	// Las rutas en formato directorio se pueden obtener con ServletContext.getRealPath();
	private static UtilBirtReportServer utilBirtReportServer=null;
	
	// Una especie de mapeo de parejas "extensión / tipo mime"
	HashMap<String, String> mimeTypes=null;
	
	public final static String FORMAT_PDF="pdf";
	public final static String FORMAT_DOC="doc";

	public final static String BIRT_SERVER_SERVLET_RUN="run";
	public final static String BIRT_SERVER_SERVLET_WRAPPER="birtumwrapper";
	public final static String BIRT_SERVER_VIEW_GENERATE_REPORT="viewgenerate";
	
	/**
	 * Each row is {format, MIME type}. The constructor keys by column 0, and a repeated format
	 * keeps its last row.
	 */
	public final static String[][] BIRT_SERVER_MIME_TYPES={
		{FORMAT_PDF,"application/pdf"},
		{FORMAT_DOC,"application/doc"}
	};
	
	public final static String REPORT_TEMP_PATH="informes_temp";
	
	public final static int INTERVALOS_BORRADO_FICHEROS_TEMPORALES_MINUTOS=1;
	
	public final static int INTERVALOS_BORRADO_FICHEROS_TEMPORALES_HORAS=1;
	
	/** Edad máxima de un fichero temporal: 8 minutos, en milisegundos */
	public final static int TIEMPO_MAX_FICHERO=8 * 60 * 1000;
	
	public UtilBirtReportServer(){
		mimeTypes=new HashMap<String,String>();
		for(int i=0;i<BIRT_SERVER_MIME_TYPES.length;i++)
		  mimeTypes.put(BIRT_SERVER_MIME_TYPES[i][0],BIRT_SERVER_MIME_TYPES[i][1]);		
	}
	
	/**
	 * Case-sensitive lookup that returns null for any format other than "pdf" or "doc".
	 */
	public String getMimeType(String birtFormat){
		return mimeTypes.get(birtFormat);
	}
	
	/**
	 * Singleton para asegurar la inicialización única de los mapas.
	 */
	public static UtilBirtReportServer getInstance(){
		// The map is built only on the first call; later calls reuse that instance.
		if(utilBirtReportServer==null)
			utilBirtReportServer=new UtilBirtReportServer();
		return utilBirtReportServer;
	}
	
	public static String getReportTempPath(String report,ServletContext sContext){
		String path=sContext.getRealPath("");	
		// Removes every occurrence of "web_birtum", not only a trailing one. For example,
		// "/srv/app/web_birtum" becomes "/srv/app/", then "/srv/app//informes_temp/informe1".
		path=path.replace("web_birtum","");
		path+="/"+REPORT_TEMP_PATH;
		path+="/"+report;
		return path;
	}
	
	// Último número dado a un informe temporal
	private static final AtomicLong ultimoNumeroReportTemp=new AtomicLong();
	
	/**
	 * Genera un nombre único para un informe temporal: la hora en milisegundos, o el número
	 * siguiente al último dado si dos informes se piden en el mismo milisegundo.
	 */
	public static String getNewNameReportTemp(){
		long ahora=System.currentTimeMillis();
		return "informe"+ultimoNumeroReportTemp.accumulateAndGet(ahora, (ultimo, actual) -> Math.max(ultimo+1, actual));
	}
}
