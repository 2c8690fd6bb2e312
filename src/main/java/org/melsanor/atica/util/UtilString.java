package org.melsanor.atica.util;

/**
 * Clase de utilidad central, contiene métodos que pueden ser reutilizados
 * desde cualquier parte de la aplicación. No incluye métodos de acceso a base de datos ni interface.  
 */
public class UtilString {

	/**
	 * Obtiene la expresion necesaria para utilizar en campos textuales de una query con el
	 * filtro like 
	 * @param campoOrig El campo a filtrar
	 * @param filtroOrig El filtro a aplicar
	 * @return La expresion necesaria para utilizar en el campo textual de una query
	 */
	 public static String cmpTextFilterEjbql(String campoOrig, String filtroOrig){
		String campo=strToStringNoNula(campoOrig);
		String filtro=strToStringNoNula(filtroOrig);
		// Null or empty arguments become empty strings. Example: ("u.nombre", ":f") gives
		// lower(u.nombre) like concat(lower(:f),'%'), a case-insensitive prefix match.
		return "lower(" + campo + "" + ") like concat(lower(" + filtro + "),'%')";
	}
	 
	 public static String cmpTextFilterEjbqlCompleto(String campoOrig, String filtroOrig){
		 String campo=strToStringNoNula(campoOrig);
		 String filtro=strToStringNoNula(filtroOrig);
		 // Like cmpTextFilterEjbql, but with a leading '%' as well, so the filter matches anywhere
		 // in the field rather than only at its start.
		 return "lower(" + campo + "" + ") like concat('%', concat(lower(" + filtro + "),'%'))";
	 }
	 
	 public static String cmpNumberTextFilterEjbql(String campoOrig, String filtroOrig){
		 String campo=strToStringNoNula(campoOrig);
		 String filtro=strToStringNoNula(filtroOrig);		 
		 // No wildcards are added, so the filter must carry its own '%' if a partial match is
		 // wanted.
		 return ("lower(" + campo + "" + ") like lower(" + filtro + ")");
	 }
	 
	 public static String cmpNumberEjbql(String campoOrig, String filtroOrig){
		 String campo=strToStringNoNula(campoOrig);
		 String filtro=strToStringNoNula(filtroOrig);		 
		 return (campo + "" + "=" + filtro + "");
	 }
	 	 
	
	 public static String cmpDateTextFilterEjbql(String campoOrig, String filtroOrig){
		 String campo=strToStringNoNula(campoOrig);
		 String filtro=strToStringNoNula(filtroOrig);
		 // The date is rendered as dd/MM/YYYY text and prefix-matched, so a filter holding only
		 // day and month matches that date in every year.
		 return "to_char(" + campo + ",'dd/MM/YYYY') like concat(" + filtro + ",'%')";
	 }

	public static boolean esCadenaVacia(String s) {
		// True for null or zero length. Whitespace-only strings are not treated as empty.
		return (s == null || s.length() <= 0);		
	}

	public static String substring(String str, int beginIndex, int endIndex) {
		// Null or empty input returns null instead of throwing. Indices are not checked, so
		// out-of-range values still throw StringIndexOutOfBoundsException.
		if(esCadenaVacia(str)) {
			return null;
		}
		return str.substring(beginIndex, endIndex);
		
	}

	public static String strToStringNoNula(String str) {
		return esCadenaVacia(str) ? "" : str;	
	} 

	public static String lpadS(String strAux, String completaPor, int size) {
		StringBuilder salida = new StringBuilder();		
		if(strAux == null) {
			strAux = "";
		}
		// Input longer than size is cut, not padded. Example: lpadS("12345", "0", 3) gives "123".
		if(strAux.length() > size) {
			return strAux.substring(0,size);
		}
		// A multi-character pad is cut at size. Example: lpadS("7", "ab", 4) gives "aba7".
		while(salida.length() + strAux.length() < size) {
			salida.append(completaPor);
		}
		salida.setLength(size - strAux.length());
		salida.append(strAux);
		return salida.toString();
	}
	
	public static String lpadS(String strAux, int size) {
		return lpadS(strAux, " ", size);
	}

	public static String rpadS(String strAux, String completaPor, int size) 
	{
		StringBuilder salida = new StringBuilder();
		if(strAux == null) {
			strAux = "";
		}
		if(strAux.length() > size) {
			return strAux.substring(0,size);
		}
		salida.append(strAux);
		// The pad is cut at size here too. Example: rpadS("7", "ab", 4) gives "7aba".
		while(salida.length() < size) {
			salida.append(completaPor);
		}
		salida.setLength(size);
		return salida.toString();
	}
	
	public static String rpadS(String strAux, int size) {
		return rpadS(strAux, " ", size);
	}
	
	/**
	 * Pon en mayúsculas la primera letra de cada palabra de la cadena y en minúsculas el resto
	 * @param str La cadena
	 * @return La cadena con la primera letra de cada palabra en mayúsculas
	 */
	public static String initCap(String str)
	{
		// Null or empty input returns null, not an empty string.
		if(esCadenaVacia(str)) {
			return null;
		}			
		StringBuffer out = new StringBuffer();
		// Only single spaces split words, and every space stays (" a  b " becomes " A  B ").
		// Tabs and newlines stay inside words.
		String[] palabras = str.split(" ", -1);
		for (int i = 0; i < palabras.length; i++) { 
			if(i > 0){
				out.append(" ");
			}
			String palabra = palabras[i];
			// Los espacios consecutivos producen palabras vacias
			if(palabra.length() > 0){
				out.append(palabra.substring(0, 1).toUpperCase());
				out.append(palabra.substring(1).toLowerCase());
			}
		}			
		return out.toString();
	}
	
	
}
