/*
 * Remote EJB contract for BIRT report generation. Callers set the report, output format, project
 * and a parameter map, then get the result as bytes or as an output file path, plus the format's
 * MIME type. ID holds the bean's name string.
 */
package org.melsanor.atica.servicios.birtum;

import java.util.HashMap;

import javax.ejb.Remote;

import org.melsanor.atica.servicios.birtum.exceptions.BirtServiceException;

@Remote
public interface ServicioBirtReportUmu {

	public static final String ID="ejb/ServicioBirtReportUmu";
	
	public String getPathFileOuput() throws BirtServiceException;
	
	public byte[] getReportOutput() throws BirtServiceException;
	
	public String getReport();

	public void setReport(String report);
	
	public String getFormat();
	
	public void setFormat(String format);
	
	public void addParameter(String key,Object value);

	public String getProyecto();

	public void setProyecto(String proyecto);	
	
	public String getMimeType();
	
	public void setParametros(HashMap<String, Object> parametros);

	public HashMap<String, Object> getParametros();
}
