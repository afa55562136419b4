/*
 * Holds eleven public Strings for a user: codigo, cod_t_user, cedula, nombre, apellido, email,
 * pass, cod_profit, tel, estado and login.
 */
package com.tellabex.web;

public class Usuariow{

    public String codigo;
    public String cod_t_user;
    public String cedula;
    public String nombre;
    public String apellido;
    public String email;
    public String pass;
    public String cod_profit;
    public String tel;
    public String estado;
    public String login;

    /**
     * Every argument is stored exactly as received, including pass, so the field holds whatever
     * form the caller passed.
     */
    public Usuariow(String codigo, String cod_t_user, String cedula, String nombre, 
                    String apellido, String email,String pass, String cod_profit, 
                    String tel, String estado, String login) {
        this.codigo = codigo;
        this.cod_t_user = cod_t_user;
        this.cedula = cedula;
        this.nombre = nombre;
        this.apellido = apellido;
        this.email = email;
        this.pass = pass;
        this.cod_profit = cod_profit;
        this.tel = tel;
        this.estado = estado;
        this.login = login;
    }

}
