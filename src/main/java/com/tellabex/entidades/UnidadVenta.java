/*
 * Describes a sale unit by code, description and unit count, the same three fields
 * ProductosVendidos holds, as a serializable bean.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class UnidadVenta implements Serializable {

    private Integer CodUnidadVenta;
    private String Descripcion;
    private Integer NumUnidad;


    /**
     * Leaves all three fields null, so both Integer getters return null and unboxing their results
     * throws NullPointerException.
     */
    public UnidadVenta() {
    }

    public UnidadVenta(Integer codUnidadVenta, String descripcion, Integer numUnidad) {
        CodUnidadVenta = codUnidadVenta;
        Descripcion = descripcion;
        NumUnidad = numUnidad;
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
