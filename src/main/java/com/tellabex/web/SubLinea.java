/*
 * Holds codigo, cod_linea and descripcion as public Strings; cod_linea is plain text, so the
 * constructor does not check it against any Linea.
 */
package com.tellabex.web;

public class SubLinea {

    public String codigo;
    public String cod_linea;
    public String descripcion;

    public SubLinea(String codigo, String cod_linea, String descripcion) {
        this.codigo = codigo;
        this.cod_linea = cod_linea;
        this.descripcion = descripcion;
    }
    
}
