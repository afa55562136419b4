/*
 * Pairs cod_estado_com with its descripcion as two public Strings set by the constructor.
 */
package com.tellabex.web;

public class EstadoComision {

        public String cod_estado_com;
        public String descripcion;

        public EstadoComision(String cod_estado_com, String descripcion) {
            this.cod_estado_com = cod_estado_com;
            this.descripcion = descripcion;
        }
}
