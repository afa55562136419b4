/*
 * Holds eleven public String values for an entry keyed by cod_comision and linked to cod_pedido,
 * cod_usuario, cod_tipo_comision, cod_moneda and cod_estado_com. The constructor is the only
 * behaviour.
 */
package com.tellabex.web;

public class ComisionesOS {
        public String cod_comision;
        public String cod_pedido;
        public String cod_usuario;
        public String cod_tipo_comision;
        public String valor_comision;
        public String total_comision;
        public String cod_moneda;
        public String cod_estado_com;
        public String fecha;
        public String hora;
        public String fecha_pagada;

        /**
         * Copies the eleven arguments by position; since valor_comision and total_comision are
         * text, no relation between them is computed or checked, and nothing stops fecha_pagada,
         * or any other field, from being null.
         */
        public ComisionesOS(String cod_comision, String cod_pedido, String cod_usuario, 
                            String cod_tipo_comision, String valor_comision, String total_comision, 
                            String cod_moneda, String cod_estado_com, String fecha, 
                            String hora, String fecha_pagada) {
            this.cod_comision = cod_comision;
            this.cod_pedido = cod_pedido;
            this.cod_usuario = cod_usuario;
            this.cod_tipo_comision = cod_tipo_comision;
            this.valor_comision = valor_comision;
            this.total_comision = total_comision;
            this.cod_moneda = cod_moneda;
            this.cod_estado_com = cod_estado_com;
            this.fecha = fecha;
            this.hora = hora;
            this.fecha_pagada = fecha_pagada;
        }
}
