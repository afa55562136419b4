/*
 * Holds ten String values for an item. The constructor sets them once in parameter order, and they
 * stay public, so any caller can read or reassign them later.
 */
package com.tellabex.web;

public class Articulo {
    public String codigo, descripcion, cod_linea, cod_sublinea, cod_unidad, 
                  stock_a, precio_v, stock_p, cod_unidad_venta, alicuota;   

    /**
     * Stores each argument unchanged, with no parsing or null checks, so values such as stock_a or
     * precio_v stay text and the reader must convert them.
     */
    public Articulo(String codigo, String descripcion, String cod_linea, 
                    String cod_sublinea, String cod_unidad, String stock_a, 
                    String precio_v, String stock_p, String cod_unidad_venta,
                    String alicuota) {
    this.codigo = codigo;
    this.descripcion = descripcion;
    this.cod_linea = cod_linea;
    this.cod_sublinea = cod_sublinea;
    this.cod_unidad = cod_unidad;
    this.stock_a = stock_a;
    this.precio_v = precio_v;
    this.stock_p = stock_p;
    this.cod_unidad_venta = cod_unidad_venta;
    this.alicuota = alicuota;
    }   
}
