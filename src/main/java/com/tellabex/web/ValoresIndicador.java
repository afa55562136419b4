/*
 * Pairs one valor with a cod_vendedor, cod_indicador and cod_dato on a fecha; all six fields are
 * public Strings, and valor is not parsed.
 */
package com.tellabex.web;

public class ValoresIndicador {

    public String cod_valor;
    public String cod_vendedor;
    public String cod_indicador;
    public String cod_dato;
    public String valor;
    public String fecha;

    public ValoresIndicador(String cod_valor, String cod_vendedor, String cod_indicador, 
                            String cod_dato, String valor, String fecha) {
        this.cod_valor = cod_valor;
        this.cod_vendedor = cod_vendedor;
        this.cod_indicador = cod_indicador;
        this.cod_dato = cod_dato;
        this.valor = valor;
        this.fecha = fecha;
    }
	
}
