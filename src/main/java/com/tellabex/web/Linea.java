/*
 * Holds a codigo and descripcion as two public Strings set by the constructor.
 */
package com.tellabex.web;

public class Linea {
    public String codigo, descripcion;

    public Linea(String codigo, String descripcion) {
        this.codigo = codigo;
        this.descripcion = descripcion;
    }   
}
