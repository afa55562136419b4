/*
 * Ties cod_cliente to cod_vendedor for a dia_semana, all as public Strings; dia_semana is not
 * validated, so any text is accepted.
 */
package com.tellabex.web;

public class PlanVisita {

    public String id_planvisita;
    public String cod_cliente;
    public String cod_vendedor;
    public String dia_semana;

    public PlanVisita(String id_planvisita, String cod_cliente, String cod_vendedor, 
                      String dia_semana) {
        this.id_planvisita = id_planvisita;
        this.cod_cliente = cod_cliente;
        this.cod_vendedor = cod_vendedor;
       this.dia_semana = dia_semana;
    }


}
