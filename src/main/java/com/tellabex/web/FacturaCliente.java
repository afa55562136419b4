/*
 * Holds seven public Strings keyed by id_factcliente and tied to cod_cliente and num_factura, plus
 * a due date and amounts.
 */
package com.tellabex.web;

public class FacturaCliente {

    public String id_factcliente;
    public String cod_cliente;
    public String num_factura;
    public String fecha_vencimiento;
    public String monto_siniva;
    public String iva;
    public String total;

    /**
     * Stores monto_siniva, iva and total exactly as passed; nothing here checks that total equals
     * monto_siniva plus iva, and fecha_vencimiento is not parsed.
     */
    public FacturaCliente(String id_factcliente, String cod_cliente, String num_factura, 
                         String fecha_vencimiento, String monto_siniva, String iva, 
                         String total) {
        this.id_factcliente = id_factcliente;
        this.cod_cliente = cod_cliente;
        this.num_factura = num_factura;
        this.fecha_vencimiento = fecha_vencimiento;
        this.monto_siniva = monto_siniva;
        this.iva = iva;
        this.total = total;
    }


}
