/*
 * Links cod_articulo to cod_unidad_venta with a num_unidad value, all kept as public String fields
 * that the constructor fills without validation.
 */
package com.tellabex.web;

public class ArticuloUnidad {
    public String cod_art_unidad;
    public String cod_articulo;
    public String cod_unidad_venta;
    public String num_unidad;

    public ArticuloUnidad(String cod_art_unidad, String cod_articulo, String cod_unidad_venta, 
                          String num_unidad) {
        this.cod_art_unidad = cod_art_unidad;
        this.cod_articulo = cod_articulo;
        this.cod_unidad_venta = cod_unidad_venta;
        this.num_unidad = num_unidad;
    }

}
