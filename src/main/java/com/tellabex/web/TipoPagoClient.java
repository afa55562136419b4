/*
 * Links cod_cliente to cod_tipo_pago under its own cod_tipopago_cliente key, all public Strings
 * assigned without checks.
 */
package com.tellabex.web;

public class TipoPagoClient {

    public String cod_tipopago_cliente;
    public String cod_cliente;
    public String cod_tipo_pago;

    public TipoPagoClient(String cod_tipopago_cliente, String cod_cliente, String cod_tipo_pago) {
        this.cod_tipopago_cliente = cod_tipopago_cliente;
        this.cod_cliente = cod_cliente;
        this.cod_tipo_pago = cod_tipo_pago;
    }
    
}
