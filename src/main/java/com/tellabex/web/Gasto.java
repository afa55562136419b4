/*
 * Holds seven public Strings, codigo, descripcion, rif, direccion, tel, email and cod_profit_user,
 * all set once by the constructor.
 */
package com.tellabex.web;

public class Gasto {
        public String codigo;
        public String descripcion;
        public String rif;
        public String direccion;
        public String tel;
        public String email;
        public String cod_profit_user;

        /**
         * No format checks run on rif, tel or email; whatever text the caller supplies, including
         * null, is kept as is.
         */
        public Gasto(String codigo, String descripcion, String rif, 
                     String direccion, String tel,String email, String cod_profit_user) {
            this.codigo = codigo;
            this.descripcion = descripcion;
            this.rif = rif;
            this.direccion = direccion;
            this.tel = tel;
            this.email = email;
            this.cod_profit_user = cod_profit_user;
        }
}
