/*
 * Holds one indicator detail: an integer code, the indicator label, a data text, its data type, a
 * numeric value and a date text, with plain accessors. Its fields and accessors match Indicadores
 * one for one, yet the two types are distinct and nothing here converts between them.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class DetalleIndicadores implements Serializable {
    private Integer codIndicador;
    private String Indicador;
    private String Dato;
    private String TipoDato;
    /**
     * Boxed Double, so it may be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    private Double Valor;
    /**
     * The date is kept as text and is never parsed here.
     */
    private String Fecha;

    public DetalleIndicadores() {
    }

    public DetalleIndicadores(Integer codIndicador, String indicador, String dato, String tipoDato, Double valor, String fecha) {
        this.codIndicador = codIndicador;
        Indicador = indicador;
        Dato = dato;
        TipoDato = tipoDato;
        Valor = valor;
        Fecha = fecha;
    }

    public Integer getcodIndicador() {
        return codIndicador;
    }

    public void setcodIndicador(Integer codIndicador) {
        this.codIndicador = codIndicador;
    }

    public String getIndicador() {
        return Indicador;
    }

    public void setIndicador(String indicador) {
        Indicador = indicador;
    }

    public String getDato() {
        return Dato;
    }

    public void setDato(String dato) {
        Dato = dato;
    }

    public String getTipoDato() {
        return TipoDato;
    }

    public void setTipoDato(String tipoDato) {
        TipoDato = tipoDato;
    }

    public Double getValor() {
        return Valor;
    }

    public void setValor(Double valor) {
        Valor = valor;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }
}
