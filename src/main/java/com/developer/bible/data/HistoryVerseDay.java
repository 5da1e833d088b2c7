/*
 * Groups three strings, Dia, Encabezado and Detalle, behind private fields with getters and
 * setters; the constructor stores them unchecked, so nulls pass through.
 */
package com.developer.bible.data;

public class HistoryVerseDay
{
	private String Dia;
	private String Encabezado;
	private String Detalle;

	public HistoryVerseDay(String dia, String encabezado, String detalle)
	{
		// This only runs Object's constructor and has no further effect.
		super();
		this.Dia = dia;
		this.Encabezado = encabezado;
		this.Detalle = detalle;
	}

	public String getDia()
	{
		return Dia;
	}

	public void setDia(String dia)
	{
		this.Dia = dia;
	}

	public String getEncabezado()
	{
		return Encabezado;
	}

	public void setEncabezado(String encabezado)
	{
		this.Encabezado = encabezado;
	}

	public String getDetalle()
	{
		return Detalle;
	}

	public void setDetalle(String detalle)
	{
		this.Detalle = detalle;
	}
}
