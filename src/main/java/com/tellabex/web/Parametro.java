/*
 * Holds cod_parmetro, des_parametro and activosino as public Strings; activosino stays text, so
 * callers decide which values count as active.
 */
package com.tellabex.web;

public class Parametro {

        public String cod_parmetro;
        public String des_parametro;
        public String activosino;

        public Parametro(String cod_parmetro, String des_parametro, String activosino) {
            this.cod_parmetro = cod_parmetro;
            this.des_parametro = des_parametro;
            this.activosino = activosino;
        }

}
