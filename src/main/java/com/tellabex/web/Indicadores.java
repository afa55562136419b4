/*
 * Pairs cod_indicador with des_indicador as public Strings assigned by the constructor.
 */
package com.tellabex.web;

public class Indicadores {

    public String cod_indicador;
    public String des_indicador;

    public Indicadores(String cod_indicador, String des_indicador) {
        this.cod_indicador = cod_indicador;
        this.des_indicador = des_indicador;
    }
       
}
