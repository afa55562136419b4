/*
 * Holds one indicator with an integer code, label, data text, data type, numeric value and date
 * text, exposed through plain accessors. It has the same fields and accessors as
 * DetalleIndicadores, but the two are separate types with no conversion here, so a change to one
 * does not carry over to the other.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class Indicadores implements Serializable {
    private Integer codIndicador;
    private String Indicador;
    private String Dato;
    private String TipoDato;
    /**
     * Boxed Double that stays null after the empty constructor, and unboxing it while null throws
     * NullPointerException.
     */
    private Double Valor;
    private String Fecha;

    public Indicadores() {
    }

    public Indicadores(Integer codIndicador, String indicador, String dato, String tipoDato, Double valor, String fecha) {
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
