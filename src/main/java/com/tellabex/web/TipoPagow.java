/*
 * Holds five public Strings, codigo, descripcion, descuento, estado and cod_profit; descuento is
 * text, so the caller must parse it before applying it to a price.
 */
package com.tellabex.web;

public class TipoPagow {
    public String codigo;
    public String descripcion;
    public String descuento;
    public String estado;
    public String cod_profit;

    public TipoPagow(String codigo, String descripcion, String descuento, 
                    String estado, String cod_profit) {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.descuento = descuento;
        this.estado = estado;
        this.cod_profit = cod_profit;
    }
}
