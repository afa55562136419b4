/*
 * Links cod_cliente to limite_credito and saldo_cliente, both held as text, so the caller must
 * parse them before any comparison.
 */
package com.tellabex.web;

public class LimiteCredito {

    public String cod_limite_credito;
    public String cod_cliente;
    public String limite_credito;
    public String saldo_cliente;
	
    public LimiteCredito(String cod_limite_credito, String cod_cliente, String limite_credito, 
                         String saldo_cliente) {
        this.cod_limite_credito = cod_limite_credito;
        this.cod_cliente = cod_cliente;
        this.limite_credito = limite_credito;
        this.saldo_cliente = saldo_cliente;
    }

}
