/*
 * Static helpers for verse strings and the weekday name. They trim the part of a verse number
 * after its dot, pick zero padding by length and look up today's weekday in a string array.
 */
package com.developer.bible.niv;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class libreria {
	
	public 	static 	int P_ParamsActivity = -1;
	public static String ConvertirVersiculo(String Cadena)  {	
		
		 int pos,Largo,Inicio;String Resultado,Temp;
		System.out.println("Cadena==>"+Cadena);
		 // Without a dot indexOf gives -1, so Inicio 0 keeps the whole string. "1.100" leaves
		 // "100", which contains "00" and becomes "1"; "1.10" leaves "10", of length 2, so its
		 // zero is removed and added back as "10".
		 pos = Cadena.indexOf(".");
		 Largo= Cadena.length();
		 Inicio=pos+1;
		 Resultado = Cadena.substring(Inicio, Largo); 
		 if(Resultado.contains("00"))
		 {
			 System.out.println("Valor Final ==>"	 +Resultado.replace("00",""));
			 Temp=Resultado.replace("00","");
		 }
		 else 
		 {
			 if(Resultado.length()==2)
			 {
				 System.out.println("Valor Final ==> "	 +Resultado.replace("0","")+"0"); 
				 Temp=Resultado.replace("0","")+"0";
			 }
			 else
			 {
				 System.out.println("Valor Final ==> "	 +Resultado.replace("0",""));
				 Temp=Resultado.replace("0","");
			 }
		
		 }		
		 return Temp;
	 }
	 
	
	/**
	 * Only the length matters: longer than one char gives "0", otherwise "00".
	 */
	public static String llenarEspacio(String cadena)  {
		String Texto = null;
		 if(cadena.length()>1)
		 {
			 
			 Texto = "0"	;		 
		 }
			else
			{
				Texto = "00"	;		 	
			}
	 
		 
		 return Texto;

		 
	 }
	
	public static String obtenerDiaSemana(Context myContext)
	{
		String Dias[]=myContext.getResources().getStringArray(R.array.DiaSemana);
		Date fecha = new Date();  
		Calendar calendario = Calendar.getInstance(); 
		calendario.setTime(fecha); 
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dia-1 indexes 0 to 6 and
		// DiaSemana needs seven entries starting at Sunday.
		int dia = calendario.get(Calendar.DAY_OF_WEEK); 	
		System.out.println("hoy es "+Dias[dia-1]);	
		return Dias[dia-1];		
	}
}
