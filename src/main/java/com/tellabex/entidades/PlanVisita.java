package com.tellabex.entidades;

/**
 * Cliente del plan de visitas con su dia de visita (plan_visita.dia_semana, por ejemplo "LUNES").
 * No es com.tellabex.web.PlanVisita, que es la fila de plan_visita tal como llega del servidor.
 */
public class PlanVisita extends Usuario {
    private String planvista;

    public PlanVisita() {
    }

    public String getPlanvista() {
        return planvista;
    }

    public void setPlanvista(String planvista) {
        this.planvista = planvista;
    }
}
