/*
 * Holds nine public Strings that carry num_factura, cod_regtipopago and cod_banco codes together
 * with monto_pago, fecha_pago, num_referencia, observacion and fecha_registro.
 */
package com.tellabex.web;

public class RegistroPago {

    public String cod_regpago;
    public String num_factura;
    public String monto_pago;
    public String fecha_pago;
    public String cod_regtipopago;
    public String cod_banco;
    public String num_referencia;
    public String observacion;
    public String fecha_registro;

    /**
     * Copies each argument unchanged; fecha_pago and fecha_registro are separate fields that
     * nothing here compares, and monto_pago is stored as text.
     */
    public RegistroPago(String cod_regpago, String num_factura, String monto_pago, 
                        String fecha_pago, String cod_regtipopago, String cod_banco, 
                        String num_referencia, String observacion, String fecha_registro) {
        this.cod_regpago = cod_regpago;
        this.num_factura = num_factura;
        this.monto_pago = monto_pago;
        this.fecha_pago = fecha_pago;
        this.cod_regtipopago = cod_regtipopago;
        this.cod_banco = cod_banco;
        this.num_referencia = num_referencia;
        this.observacion = observacion;
        this.fecha_registro = fecha_registro;
    }

}
