/*
 * Holds one order with its customer, date, totals, status, discount details, remote id, remark and
 * sync state. Values enter through the fourteen-argument constructor or setters and are returned
 * exactly as stored. Totals, discount and date are text, so no calculation or validation happens
 * in this class. It is Serializable without a declared serialVersionUID, so changing its fields
 * changes the derived one.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class Pedidos implements Serializable {
    private String codPedido;
    private String clientePedido;
    private String rifclientePedido;
    private String fechaPedido;
    /**
     * totalPedido and totalfullPedido are separate texts, and nothing here derives one from the
     * other or from the discount fields.
     */
    private String totalPedido;
    private String totalfullPedido;
    /**
     * Boxed, so it is null after the empty constructor, whereas estado_sync below is a primitive
     * int that starts at 0.
     */
    private Integer statusPedido;
    private String namestatusPedido;
    private String nameDescuento;
    private String descuento;
    private String precioDescuento;
    private String idremota;
    private String observacion;
    /**
     * As a primitive int it can never be null, so an unset sync state reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int estado_sync;


    public Pedidos() {
    }

    /**
     * Arguments are copied in order. Eleven of the fourteen parameters are Strings, including the
     * run from nameDescuento to observacion, so swapping, for example, descuento and
     * precioDescuento compiles and silently stores each in the other's field.
     */
    public Pedidos(String codPedido, String clientePedido, String rifclientePedido, String fechaPedido, String totalPedido, String totalfullPedido, Integer statusPedido, String namestatusPedido, String nameDescuento, String descuento, String precioDescuento, String idremota, String observacion, int estado_sync) {
        this.codPedido = codPedido;
        this.clientePedido = clientePedido;
        this.rifclientePedido = rifclientePedido;
        this.fechaPedido = fechaPedido;
        this.totalPedido = totalPedido;
        this.totalfullPedido = totalfullPedido;
        this.statusPedido = statusPedido;
        this.namestatusPedido = namestatusPedido;
        this.nameDescuento = nameDescuento;
        this.descuento = descuento;
        this.precioDescuento = precioDescuento;
        this.idremota = idremota;
        this.observacion = observacion;
        this.estado_sync = estado_sync;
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

    public String getTotalfullPedido() {
        return totalfullPedido;
    }

    public void setTotalfullPedido(String totalfullPedido) {
        this.totalfullPedido = totalfullPedido;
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

    public String getNameDescuento() {
        return nameDescuento;
    }

    public void setNameDescuento(String nameDescuento) {
        this.nameDescuento = nameDescuento;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getPrecioDescuento() {
        return precioDescuento;
    }

    public void setPrecioDescuento(String precioDescuento) {
        this.precioDescuento = precioDescuento;
    }

    public String getIdremota() {
        return idremota;
    }

    public void setIdremota(String idremota) {
        this.idremota = idremota;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    /**
     * Returns the primitive, so callers get 0 rather than null when the value was never set.
     */
    public int getEstado_sync() {
        return estado_sync;
    }

    public void setEstado_sync(int estado_sync) {
        this.estado_sync = estado_sync;
    }

}
