/*
 * Describes one payment type by an id, name, discount and state, all kept as strings in a
 * serializable bean with an empty and a full constructor.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class TipoPago implements Serializable {

    private String idTipoPago;
    private String Nombre_TipoPago;
    /**
     * The discount is text, so any calculation with it must parse it first, and no format is
     * enforced here.
     */
    private String Descuento_TipoPago;
    private String Estado_TipoPago;


    public TipoPago() {
    }

    /**
     * The parameters are camel-case while three of the fields start with a capital, which is why
     * those assignments need no this.
     */
    public TipoPago(String idTipoPago, String nombreTipoPago, String descuentoTipoPago, String estadoTipoPago) {
        this.idTipoPago = idTipoPago;
        Nombre_TipoPago = nombreTipoPago;
        Descuento_TipoPago = descuentoTipoPago;
        Estado_TipoPago = estadoTipoPago;
    }

    public String getIdTipoPago() {
        return idTipoPago;
    }

    public void setIdTipoPago(String idTipoPago) {
        this.idTipoPago = idTipoPago;
    }

    public String getNombre_TipoPago() {
        return Nombre_TipoPago;
    }

    public void setNombre_TipoPago(String nombre_TipoPago) {
        Nombre_TipoPago = nombre_TipoPago;
    }

    public String getDescuento_TipoPago() {
        return Descuento_TipoPago;
    }

    public void setDescuento_TipoPago(String descuento_TipoPago) {
        Descuento_TipoPago = descuento_TipoPago;
    }

    public String getEstado_TipoPago() {
        return Estado_TipoPago;
    }

    public void setEstado_TipoPago(String estado_TipoPago) {
        Estado_TipoPago = estado_TipoPago;
    }
}
