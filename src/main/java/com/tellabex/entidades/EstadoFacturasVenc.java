/*
 * Holds a customer code, a description and a rif as plain strings with simple accessors. Unlike
 * most entity classes here, it does not implement Serializable, so passing an instance to
 * ObjectOutputStream throws NotSerializableException.
 */
package com.tellabex.entidades;

public class EstadoFacturasVenc {

    private String codCliente;
    private String Descripcion;
    private String rif;

    public EstadoFacturasVenc() {
    }

    public EstadoFacturasVenc(String codCliente, String descripcion, String rif) {
        this.codCliente = codCliente;
        Descripcion = descripcion;
        this.rif = rif;
    }

    public String getcodCliente() {
        return codCliente;
    }

    public void setcodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getrif() {
        return rif;
    }

    public void setrif(String rif) {
        this.rif = rif;
    }
}
