/*
 * Carries one sold product's code together with a sale-unit code, description and unit number, as
 * a serializable bean with an empty and a full constructor.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class ProductosVendidos implements Serializable {

    /**
     * The capitalized field names let the constructor and setters assign without this, since their
     * parameters start in lower case.
     */
    private String CodProducto;
    private Integer CodUnidadVenta;
    private String Descripcion;
    /**
     * Both Integer fields stay null after the no-argument constructor and may be set to null at
     * any time, so callers must check before unboxing.
     */
    private Integer NumUnidad;


    public ProductosVendidos() {
    }

    public ProductosVendidos(String codProducto, Integer codUnidadVenta, String descripcion, Integer numUnidad) {
        CodProducto = codProducto;
        CodUnidadVenta = codUnidadVenta;
        Descripcion = descripcion;
        NumUnidad = numUnidad;
    }

    public String getCodProducto() {
        return CodProducto;
    }

    public void setCodProducto(String codProducto) {
        CodProducto = codProducto;
    }

    public Integer getCodUnidadVenta() {
        return CodUnidadVenta;
    }

    public void setCodUnidadVenta(Integer codUnidadVenta) {
        CodUnidadVenta = codUnidadVenta;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public Integer getNumUnidad() {
        return NumUnidad;
    }

    public void setNumUnidad(Integer numUnidad) {
        NumUnidad = numUnidad;
    }
}
