/*
 * Holds six public Strings keyed by codigo and linked to cod_pedido and cod_usuario, with fecha,
 * hora and a free-text observacion.
 */
package com.tellabex.web;

public class SolicitudAnulacion {

    public String codigo;
    public String cod_pedido;
    public String cod_usuario;
    public String fecha;
    public String hora;
    public String observacion;

    /**
     * Assigns each argument in order without validation, so observacion may be empty or null.
     */
    public SolicitudAnulacion(String codigo, String cod_pedido, String cod_usuario, String fecha, String hora, String observacion) {
        this.codigo = codigo;
        this.cod_pedido = cod_pedido;
        this.cod_usuario = cod_usuario;
        this.fecha = fecha;
        this.hora = hora;
        this.observacion = observacion;
    }

}
