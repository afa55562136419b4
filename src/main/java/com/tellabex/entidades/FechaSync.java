/*
 * Pairs an id with a sync date text, both stored and returned unchanged. It is Serializable with
 * no declared serialVersionUID.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class FechaSync implements Serializable {
    private String idFecha;
    private String fechaSyn;

    public FechaSync() {
    }

    /**
     * Assigns both values without parsing the date.
     */
    public FechaSync(String idFecha, String fechaSyn) {
        this.idFecha = idFecha;
        this.fechaSyn = fechaSyn;
    }

    public String getIdFecha() {
        return idFecha;
    }

    public void setIdFecha(String idFecha) {
        this.idFecha = idFecha;
    }

    public String getFechaSyn() {
        return fechaSyn;
    }

    public void setFechaSyn(String fechaSyn) {
        this.fechaSyn = fechaSyn;
    }
}
