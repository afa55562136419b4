/*
 * Holds a commission status entry as three strings (an id, a description and a status code) that
 * are set via the constructor or setters and read back unchanged. It is Serializable with no
 * declared serialVersionUID.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class EstadoComision implements Serializable {
    private String codIdComision;
    private String Descripcion;
    private String codEstadoComision;

    public EstadoComision() {
    }

    /**
     * Only Descripcion is assigned without this., since its parameter differs from the field only
     * in case.
     */
    public EstadoComision(String codIdComision, String descripcion, String codEstadoComision) {
        this.codIdComision = codIdComision;
        Descripcion = descripcion;
        this.codEstadoComision = codEstadoComision;
    }

    public String getCodIdComision() {
        return codIdComision;
    }

    public void setCodIdComision(String codIdComision) {
        this.codIdComision = codIdComision;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCodEstadoComision() {
        return codEstadoComision;
    }

    public void setCodEstadoComision(String codEstadoComision) {
        this.codEstadoComision = codEstadoComision;
    }
}
