/*
 * Records one payment against an invoice as a serializable bean whose nine fields, the amount and
 * date included, are all plain strings. Nothing parses or validates them, so the amount and date
 * keep whatever text format the caller supplies, and sums or date comparisons must convert them
 * first. Values are set either through the nine-argument constructor, in field order, or one by
 * one through setters. Default Java serialization writes all nine fields.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class RegistroPago implements Serializable {

    private String id_regpago;
    private String cliente;
    private String num_factura;
    /**
     * The amount is held as text, so arithmetic requires parsing it, and a non-numeric string is
     * stored without complaint.
     */
    private String monto_pagado;
    private String fecha_pago;
    private String metodo_pago;
    private String banco;
    private String num_referencia;
    private String estatus;


    public RegistroPago() {
    }

    public RegistroPago(String id_regpago, String cliente, String num_factura, String monto_pagado,
                        String fecha_pago, String metodo_pago, String banco, String num_referencia, String estatus) {
        this.id_regpago = id_regpago;
        this.cliente = cliente;
        this.num_factura = num_factura;
        this.monto_pagado = monto_pagado;
        this.fecha_pago = fecha_pago;
        this.metodo_pago = metodo_pago;
        this.banco = banco;
        this.num_referencia = num_referencia;
        this.estatus = estatus;
    }

    /**
     * The accessor names capitalize the part after the underscore, so JavaBeans introspection
     * reports this property as id_Regpago rather than under the field name id_regpago. Code that
     * binds by property name must use the accessor form.
     */
    public String getId_Regpago() {
        return id_regpago;
    }

    public void setId_Regpago(String id_regpago) {
        this.id_regpago = id_regpago;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNum_Factura() {
        return num_factura;
    }

    public void setNum_Factura(String num_factura) {
        this.num_factura = num_factura;
    }

    public String getMonto_Pagado() {
        return monto_pagado;
    }

    public void setMonto_Pagado(String monto_pagado) {
        this.monto_pagado = monto_pagado;
    }

    public String getFecha_Pago() {
        return fecha_pago;
    }

    public void setFecha_Pago(String fecha_pago) {
        this.fecha_pago = fecha_pago;
    }

    public String getMetodo_Pago() {
        return metodo_pago;
    }

    public void setMetodo_Pago(String metodo_pago) {
        this.metodo_pago = metodo_pago;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getNum_Referencia() {
        return num_referencia;
    }

    public void setNum_Referencia(String num_referencia) {
        this.num_referencia = num_referencia;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }
}
