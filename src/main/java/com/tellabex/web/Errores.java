/*
 * Groups ten Strings: cod_error, cod_usuario, app and Android version details, the phone name,
 * descripcion, info_extra, and separate fecha and hora.
 */
package com.tellabex.web;

public class Errores {

    public String cod_error;
    public String cod_usuario;
    public String vers_app;
    public String nombre_telefono;
    public String vers_android;
    public String nivelapi_android;
    public String descripcion;
    public String info_extra;
    public String fecha;
    public String hora;

    /**
     * Each argument lands in its field unchanged; nivelapi_android is kept as a String, so
     * comparing API levels needs parsing first.
     */
    public Errores(String cod_error, String cod_usuario, String vers_app, 
                   String nombre_telefono,String vers_android,String nivelapi_android,
                   String descripcion,String info_extra,String fecha,String hora) {
        this.cod_error = cod_error;
        this.cod_usuario = cod_usuario;
        this.vers_app = vers_app;
        this.nombre_telefono = nombre_telefono;
        this.vers_android = vers_android;
        this.nivelapi_android = nivelapi_android;
        this.descripcion = descripcion;
        this.info_extra = info_extra;
        this.fecha = fecha;
        this.hora = hora;
    }
    
    
}
