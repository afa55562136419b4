/*
 * Holds a codigo and descripcion pair as public Strings, assigned unchanged.
 */
package com.tellabex.web;

public class EstadoUser {
        public String codigo;
        public String descripcion;

        public EstadoUser(String codigo, String descripcion) {
            this.codigo = codigo;
            this.descripcion = descripcion;
        }
}
