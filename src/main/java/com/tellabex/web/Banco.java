/*
 * Holds three public Strings, cod_banco, des_banco and estatus, assigned directly from the
 * constructor arguments.
 */
package com.tellabex.web;

public class Banco {

    public String cod_banco;
    public String des_banco;
    public String estatus;

    public Banco(String cod_banco, String des_banco, String estatus) {
        this.cod_banco = cod_banco;
        this.des_banco = des_banco;
        this.estatus = estatus;
    }
    
}
