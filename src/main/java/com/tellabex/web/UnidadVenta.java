/*
 * Pairs cod_unidad_venta with des_unidad_venta as two public Strings set by the constructor.
 */
package com.tellabex.web;

public class UnidadVenta {

    public String cod_unidad_venta;
    public String des_unidad_venta;

    public UnidadVenta(String cod_unidad_venta, String des_unidad_venta) {
        this.cod_unidad_venta = cod_unidad_venta;
        this.des_unidad_venta = des_unidad_venta;
    }

}
