/*
 * Holds three public Strings, cod_regtipopago, des_regtipopago and estatus, which the constructor
 * assigns directly; estatus is kept as text rather than a boolean.
 */
package com.tellabex.web;

public class FormaPago {

    public String cod_regtipopago;
    public String des_regtipopago;
    public String estatus;

    public FormaPago(String cod_regtipopago, String des_regtipopago,String estatus) {
        this.cod_regtipopago = cod_regtipopago;
        this.des_regtipopago = des_regtipopago;
        this.estatus = estatus;
    }
    
}
