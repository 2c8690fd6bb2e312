/*
 * Copies bytes into a caller's OutputStream from an HTTP GET on a URL, from a local file, or from
 * a byte array, reading one byte per call through buffered streams. getByteArrayHttpUrlConnection
 * calls getBAOSHttpUrlConnection, which fills an in-memory ByteArrayOutputStream through
 * writeFromUrlToOuputStream. Each copy method closes the destination stream when it finishes or
 * fails, so callers cannot write to it afterwards.
 */
package org.melsanor.atica.servicios.birtum.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UtilHttpConnection {

	public final static ByteArrayOutputStream getBAOSHttpUrlConnection(String desiredUrl) throws IOException{
		ByteArrayOutputStream theBOS=new ByteArrayOutputStream();

		// The stream is closed inside this call; closing a ByteArrayOutputStream has no effect, so
		// its bytes stay readable for the caller.
		writeFromUrlToOuputStream(desiredUrl,theBOS);
		return theBOS;
	}
	
	/**
	 * Descarga el contenido de la URL indicada.
	 * @param desiredUrl URL a descargar
	 * @return contenido descargado
	 * @throws IOException
	 */
	public final static byte[] getByteArrayHttpUrlConnection(String desiredUrl) throws IOException{
		return getBAOSHttpUrlConnection(desiredUrl).toByteArray();
	}
	
	/**
	 * Mete el contenido del Array de Bytes en el OutputStream.
	 * @param in Array de bytes a escribir.
	 * @param os Destino; se cierra al terminar.
	 * @throws IOException
	 */
	public final static void writeByteArrayToOuputStream(byte[] in,OutputStream os) throws IOException{
		
		BufferedOutputStream bos = null;
		
		InputStream is=new ByteArrayInputStream(in);
		BufferedInputStream bi=new BufferedInputStream(is);

		try {
			bos = new BufferedOutputStream(os);
			// With a one-byte buffer every successful read fills it exactly, so writing the whole
			// buffer writes just the byte that was read.
			byte[] buffRead=new byte[1];
			int numByteRead;

			while (-1!=(numByteRead = bi.read(buffRead, 0, buffRead.length))) {
				bos.write(buffRead);
			}					
		} finally {
			// Closing the buffered wrapper also closes the caller's stream.
			if (bos != null) {
				bos.flush();
				bos.close();
			}
			if (is != null)
				is.close();

		}
	}
	
	
	
	public final static void writeFromUrlToOuputStream(String httpUrl, OutputStream os) throws IOException{
		
		HttpURLConnection connection = null;
		URL url=null;
		BufferedInputStream isr=null;

		try{
			url=new URL(httpUrl);
			
			connection=(HttpURLConnection) url.openConnection();
			// Zero timeouts make connecting and reading wait without limit.
			connection.setConnectTimeout(0);
			connection.setReadTimeout(0);	
			connection.setRequestMethod("GET");
			byte[] buffRead=new byte[1];

			// An HTTP error status makes getInputStream throw IOException, which propagates after
			// the finally block has closed the caller's stream.
			isr=new BufferedInputStream(connection.getInputStream());
			
			int numByteRead;
			
			while (-1!=(numByteRead = isr.read(buffRead, 0, buffRead.length))) {
				os.write(buffRead);
			}
		}finally{
			// Close failures are printed, not rethrown, so they never replace an exception raised
			// by the copy.
			if(isr!=null)
				try{isr.close();}catch(IOException ioe){ioe.printStackTrace();}
			if(os!=null)
				try{os.close();}catch(IOException ioe){ioe.printStackTrace();}
		}
	}
	
	public static void writeFromFileToOuputStream(String file, OutputStream os) throws FileNotFoundException, IOException{
		
		BufferedInputStream isr=null;
		try{
			// A missing file throws here before isr is set, so only the destination stream gets
			// closed.
			FileInputStream fio=new FileInputStream(new File(file));
			isr=new BufferedInputStream(fio);
			byte[] buffRead=new byte[1];
			int numByteRead;
			while (-1!=(numByteRead = isr.read(buffRead, 0, buffRead.length))) {
				os.write(buffRead);
			}	
		}finally{
			if(isr!=null)
				try{isr.close();}catch(IOException ioe){ioe.printStackTrace();}
			if(os!=null)
				try{os.close();}catch(IOException ioe){ioe.printStackTrace();}
		}
	}
	
}
