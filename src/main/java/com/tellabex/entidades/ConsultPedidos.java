/*
 * Holds one order as shown in an order query: its code, customer name and rif, date, total,
 * numeric and named status, a remote id and a comment. Fields are set through the nine-argument
 * constructor or individual setters and are read back unchanged. Nothing here parses the date or
 * total, or checks that the status code and its name agree. It is Serializable with no declared
 * serialVersionUID.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class ConsultPedidos implements Serializable {
    private String codPedido;
    private String clientePedido;
    private String rifclientePedido;
    private String fechaPedido;
    /**
     * The total is text, so any sum or comparison needs parsing by the caller.
     */
    private String totalPedido;
    /**
     * Boxed Integer, so it is null after the empty constructor until it is set.
     */
    private Integer statusPedido;
    private String namestatusPedido;
    private String idremota;
    private String comentario;

    public ConsultPedidos() {
    }

    /**
     * Five Strings come before the Integer status and three after it, so a misordered String
     * argument compiles and lands in the wrong field.
     */
    public ConsultPedidos(String codPedido, String clientePedido, String rifclientePedido, String fechaPedido, String totalPedido, Integer statusPedido, String namestatusPedido, String idremota, String comentario) {
        this.codPedido = codPedido;
        this.clientePedido = clientePedido;
        this.rifclientePedido = rifclientePedido;
        this.fechaPedido = fechaPedido;
        this.totalPedido = totalPedido;
        this.statusPedido = statusPedido;
        this.namestatusPedido = namestatusPedido;
        this.idremota = idremota;
        this.comentario = comentario;
    }

    public String getCodPedido() {
        return codPedido;
    }

    public void setCodPedido(String codPedido) {
        this.codPedido = codPedido;
    }

    public String getClientePedido() {
        return clientePedido;
    }

    public void setClientePedido(String clientePedido) {
        this.clientePedido = clientePedido;
    }

    public String getRifclientePedido() {
        return rifclientePedido;
    }

    public void setRifclientePedido(String rifclientePedido) {
        this.rifclientePedido = rifclientePedido;
    }

    public String getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getTotalPedido() {
        return totalPedido;
    }

    public void setTotalPedido(String totalPedido) {
        this.totalPedido = totalPedido;
    }

    public Integer getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Integer statusPedido) {
        this.statusPedido = statusPedido;
    }

    public String getNamestatusPedido() {
        return namestatusPedido;
    }

    public void setNamestatusPedido(String namestatusPedido) {
        this.namestatusPedido = namestatusPedido;
    }

    public String getIdremota() {
        return idremota;
    }

    public void setIdremota(String idremota) {
        this.idremota = idremota;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
