/*
 * Holds thirteen public String values for one pedido, linked to cod_cliente, cod_usuario,
 * cod_estatus and cod_tipo_pago, with separate fecha and hora.
 */
package com.tellabex.web;

public class Pedido {
    public String codigo, cod_cliente, cod_usuario, cod_estatus, cod_tipo_pago, 
                  fecha, hora, num_factura, comentario, total_pedido, totalfull_pedido, 
                  num_items, num_pedido;

    /**
     * Assigns every argument by position; total_pedido, totalfull_pedido and num_items arrive as
     * text and are neither parsed nor checked against each other, so a mismatch passes through
     * unnoticed.
     */
    public Pedido(String codigo, String cod_cliente, String cod_usuario, 
                  String cod_estatus, String cod_tipo_pago,String fecha, 
                  String hora, String num_factura, String comentario,
                  String total_pedido, String totalfull_pedido, String num_items,
                  String num_pedido) {
        this.codigo = codigo;
        this.cod_cliente = cod_cliente;
        this.cod_usuario = cod_usuario;
        this.cod_estatus = cod_estatus;
        this.cod_tipo_pago = cod_tipo_pago;
        this.fecha = fecha;
        this.hora = hora;
        this.num_factura = num_factura;
        this.comentario = comentario;
        this.total_pedido = total_pedido;
        this.totalfull_pedido = totalfull_pedido;
        this.num_items = num_items;
        this.num_pedido = num_pedido;
    }

    
}
