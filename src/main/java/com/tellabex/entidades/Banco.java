/*
 * Carries a bank entry as three text values (code, description and status), with an empty
 * constructor, a full constructor and plain getters and setters. It is Serializable with no
 * declared serialVersionUID.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class Banco implements Serializable {
    private String CodBanco;
    private String Descripcion;
    private String Estatus;

    public Banco() {
    }

    /**
     * The parameters differ from the fields only in case, so plain assignment works without this.
     */
    public Banco(String codBanco, String descripcion, String estatus) {
        CodBanco = codBanco;
        Descripcion = descripcion;
        Estatus = estatus;
    }

    public String getCodBanco() {
        return CodBanco;
    }

    public void setCodBanco(String codBanco) {
        CodBanco = codBanco;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String estatus) {
        Estatus = estatus;
    }
}
