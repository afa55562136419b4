/*
 * Holds an order status entry as three strings (an id, a description and a status code), read and
 * written through plain accessors. Unlike the similar EstadoComision, it does not implement
 * Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.tellabex.entidades;

public class EstadoPedidos {

    private String codIdPedido;
    private String Descripcion;
    private String codEstadoPedido;

    public EstadoPedidos() {
    }

    public EstadoPedidos(String codIdPedido, String descripcion, String codEstadoPedido) {
        this.codIdPedido = codIdPedido;
        Descripcion = descripcion;
        this.codEstadoPedido = codEstadoPedido;
    }

    public String getCodIdPedido() {
        return codIdPedido;
    }

    public void setCodIdPedido(String codIdPedido) {
        this.codIdPedido = codIdPedido;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCodEstadoPedido() {
        return codEstadoPedido;
    }

    public void setCodEstadoPedido(String codEstadoPedido) {
        this.codEstadoPedido = codEstadoPedido;
    }
}
