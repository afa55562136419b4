/*
 * Holds three public Strings, cod_moneda, descripcion and cod_estado_g, each copied from the
 * matching constructor argument without checks.
 */
package com.tellabex.web;

public class Moneda {
        public String cod_moneda;
        public String descripcion;
        public String cod_estado_g;

        public Moneda(String cod_moneda, String descripcion, String cod_estado_g) {
            this.cod_moneda = cod_moneda;
            this.descripcion = descripcion;
            this.cod_estado_g = cod_estado_g;
        }
}
