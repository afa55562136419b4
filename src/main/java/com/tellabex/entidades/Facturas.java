/*
 * Holds one customer invoice: its id, customer code, invoice number, due date, amount without tax,
 * tax, total, an Integer pagada value and the amount paid. Every amount and the date are kept as
 * strings and returned unchanged. As a result, this class does no arithmetic and cannot check that
 * the total equals the pre-tax amount plus tax. It is Serializable with no declared
 * serialVersionUID.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class Facturas implements Serializable {
    private String id_factcliente;
    private String cod_cliente;
    private String num_factura;
    private String fecha_vencimiento;
    private String monto_siniva;
    private String iva;
    private String total;
    /**
     * Boxed Integer, so it is null after the empty constructor until setPagada is called.
     */
    private Integer pagada;
    private String monto_pagado;

    public Facturas() {
    }

    /**
     * All nine arguments are stored as given. The seven leading Strings and the trailing
     * monto_pagado String can be swapped at a call site without a compile error.
     */
    public Facturas(String id_factcliente, String cod_cliente, String num_factura, String fecha_vencimiento, String monto_siniva, String iva, String total, Integer pagada, String monto_pagado) {
        this.id_factcliente = id_factcliente;
        this.cod_cliente = cod_cliente;
        this.num_factura = num_factura;
        this.fecha_vencimiento = fecha_vencimiento;
        this.monto_siniva = monto_siniva;
        this.iva = iva;
        this.total = total;
        this.pagada = pagada;
        this.monto_pagado = monto_pagado;
    }

    public String getid_factcliente() {
        return id_factcliente;
    }

    public void setid_factcliente(String id_factcliente) {
        this.id_factcliente = id_factcliente;
    }

    public String getcod_cliente() {
        return cod_cliente;
    }

    public void setcod_cliente(String cod_cliente) {
        this.cod_cliente = cod_cliente;
    }

    public String getnum_factura() {
        return num_factura;
    }

    public void setnum_factura(String num_factura) {
        this.num_factura = num_factura;
    }

    public String getfecha_vencimiento() {
        return fecha_vencimiento;
    }

    public void setfecha_vencimiento(String fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    public String getmonto_siniva() {
        return monto_siniva;
    }

    public void setmonto_siniva(String monto_siniva) {
        this.monto_siniva = monto_siniva;
    }

    public String getiva() {
        return iva;
    }

    public void setiva(String iva) {
        this.iva = iva;
    }

    public String gettotal() {
        return total;
    }

    public void settotal(String total) {
        this.total = total;
    }

    public Integer getPagada() {
        return pagada;
    }

    public void setPagada(Integer pagada) {
        this.pagada = pagada;
    }

    public String getMonto_pagado() {
        return monto_pagado;
    }

    public void setMonto_pagado(String monto_pagado) {
        this.monto_pagado = monto_pagado;
    }
}
