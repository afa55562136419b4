/*
 * Holds one commission row for display, with every value kept as a String. Each field has a plain
 * getter and setter that store exactly what they are given, including null, with no checks or
 * conversion. Serializable lets a whole object go through Java serialization; with no
 * serialVersionUID declared, the default one computed from the class is used.
 */
package com.tellabex.entidades;

import java.io.Serializable;

/**
 * Comision de un pedido para la lista de comisiones. monto ya viene formateado en es-VE
 * ("1.234,50"), no es un numero.
 */
public class Comisiones implements Serializable {
    private String codComision;
    private String codSolicitud;
    private String fecha;
    private String hora;
    private String monto;
    private String moneda;
    /**
     * codEstado keeps the state code and estado its text; nothing in the class keeps the two in
     * step.
     */
    private String codEstado;
    private String estado;

    /**
     * A new object has every field null until its setter is called.
     */
    public Comisiones() {
    }

    public String getCodComision() {
        return codComision;
    }

    public void setCodComision(String codComision) {
        this.codComision = codComision;
    }

    public String getCodSolicitud() {
        return codSolicitud;
    }

    public void setCodSolicitud(String codSolicitud) {
        this.codSolicitud = codSolicitud;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public String getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
