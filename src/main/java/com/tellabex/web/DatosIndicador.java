/*
 * Holds three public Strings, cod_dato, des_dato and tipo_dato, filled directly by the constructor
 * with no checks.
 */
package com.tellabex.web;

public class DatosIndicador {
    
    public String cod_dato;
    public String des_dato;
    public String tipo_dato;

    public DatosIndicador(String cod_dato, String des_dato, String tipo_dato) {
        this.cod_dato = cod_dato;
        this.des_dato = des_dato;
        this.tipo_dato = tipo_dato;
    }
    
    
}
