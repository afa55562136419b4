/*
 * Holds three public Strings, codigo, nombre and estatus, assigned directly by the constructor.
 */
package com.tellabex.web;

public class Status {
    public String codigo;
    public String nombre;
    public String estatus;

    public Status(String codigo, String nombre, String estatus) {
        this.codigo = codigo;
        this.nombre = nombre;
        this.estatus = estatus;
    }
    
}
