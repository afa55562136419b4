/*
 * Pairs cod_pedido with cod_estatus and cod_usuario plus separate fecha and hora Strings; the
 * constructor stores them as given, so any date or time format is whatever the caller passes.
 */
package com.tellabex.web;

public class CambioStatus {

    public String codigo;
    public String cod_pedido;
    public String cod_estatus;
    public String cod_usuario;
    public String fecha;
    public String hora;

    public CambioStatus(String codigo, String cod_pedido, String cod_estatus, 
                         String cod_usuario,String fecha,String hora) {
        this.codigo = codigo;
        this.cod_pedido = cod_pedido;
        this.cod_estatus = cod_estatus;
        this.cod_usuario = cod_usuario;
        this.fecha = fecha;
        this.hora = hora;
    }
}
