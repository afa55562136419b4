/*
 * Carries eight String values that tie codigo, cod_articulo and cod_pedido to cantidad, precio_p,
 * descuento and related text. The constructor is the only code, and every field stays public and
 * mutable.
 */
package com.tellabex.web;

public class ArticuloPedido {
    public String codigo;
    public String cod_articulo;
    public String cod_pedido;
    public String cantidad;
    public String precio_p;
    public String descuento;
    public String cant_art_aprobado;
    public String cod_unidad_venta;

    /**
     * Assigns each parameter to the field of the same name in order; because all eight are
     * Strings, swapping two arguments still compiles and shows up only in the stored values.
     */
    public ArticuloPedido(String codigo, String cod_articulo, String cod_pedido, 
                          String cantidad, String precio_p, String descuento, 
                          String cant_art_aprobado, String cod_unidad_venta) {
        this.codigo = codigo;
        this.cod_articulo = cod_articulo;
        this.cod_pedido = cod_pedido;
        this.cantidad = cantidad;
        this.precio_p = precio_p;
        this.descuento = descuento;
        this.cant_art_aprobado = cant_art_aprobado;
        this.cod_unidad_venta = cod_unidad_venta;
    }


}
