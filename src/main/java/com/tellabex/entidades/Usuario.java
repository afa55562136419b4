package com.tellabex.entidades;

import java.io.Serializable;

/**
 * Pese al nombre es un cliente de la lista de clientes: id = cliente.idRemota,
 * nombre = cliente.descripcion, rif, telefono = cliente.tel.
 */
public class Usuario implements Serializable {
    private String id;
    private String nombre;
    private String rif;
    private String telefono;

    public Usuario() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRif() {
        return rif;
    }

    public void setRif(String rif) {
        this.rif = rif;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
