package com.tellabex.datostemp;

import java.util.ArrayList;

/**
 * Process-wide mutable state: every field is static, so all screens and threads read and write the
 * same single copy, and a value stays set until something overwrites it or the process ends.
 */
public class datos {

    //LOS SIGUIENTES SON DATOS TEMPORALES PARA CAPTURAR DETALLES DENTRO DE LA VISTA
    public static String id_login_user;
    public static String id_profit_login_user;
    public static String login_user;
    public static String fecha_sync;
    public static String id_client;
    public static String nombre_client;
    public static String rif_client;
    public static String telefono_client;
    public static String id_tpago;
    public static String nombre_tpago;
    /**
     * Boxed Integer, so it is null until set; unboxing it into an int before a payment type is
     * chosen throws NullPointerException.
     */
    public static Integer descuento_tpago;
    /**
     * Boxed Double, null until set; arithmetic on it before assignment throws
     * NullPointerException.
     */
    public static Double calculo_iva;
    public static Integer idproducts;
    public static String no_data;
    public static String CodPedido;
    public static String mensajesync;
    public static Integer progreso;
    /**
     * The setter stores the caller's list itself, so later changes made through either reference
     * are seen by both.
     */
    public static ArrayList<String>  pagolist;
    public static Integer sync;
    /**
     * Starts at 0 rather than null, so reading it before any sync has run gives 0 instead of a
     * null that would fail on unboxing.
     */
    public static Integer ErrorSync = 0;
    /**
     * IP, Protocolo, Puerto and the user codes start as empty strings, while BD and the other
     * fields start null; code that concatenates them gets "" for the first group and the text
     * "null" for the second.
     */
    public static String IP = "";
    public static String Protocolo = "";
    public static String Puerto = "";
    public static String BD;
    public static String CodUsuario = "";
    public static String CodUsuarioTMP = "";
    public static String Usuario = "";
    public static String IniciarSync;
    public static String FinalizaSync;

    //  --> FUNCIONES PARA GENERAR Y OBTENER LOS DATOS DEL USUARIO LOGEADO EN LA APP
    public static String getId_login_user() {
        return id_login_user;
    }

    public static void setId_login_user(String id_login_user) {
        datos.id_login_user = id_login_user;
    }

    public static String getId_profit_login_user() {
        return id_profit_login_user;
    }

    public static void setId_profit_login_user(String id_profit_login_user) {
        datos.id_profit_login_user = id_profit_login_user;
    }

    public static String getLogin_user() {
        return login_user;
    }

    public static void setLogin_user(String login_user) {
        datos.login_user = login_user;
    }

    public static String getFecha_sync() {
        return fecha_sync;
    }

    public static void setFecha_sync(String fecha_sync) {
        datos.fecha_sync = fecha_sync;
    }
    // <-- FUNCIONES PARA GENERAR Y OBTENER LOS DATOS DEL USUARIO LOGEADO EN LA APP

    //  --> FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE CLIENTES
    public static String getId_client() {
        return id_client;
    }

    public static void setId_client(String id_client) {
        datos.id_client = id_client;
    }

    public static String getNombre_client() {
        return nombre_client;
    }

    public static void setNombre_client(String nombre_client) {
        datos.nombre_client = nombre_client;
    }

    public static String getRif_client() {
        return rif_client;
    }

    public static void setRif_client(String rif_client) {
        datos.rif_client = rif_client;
    }

    public static String getTelefono_client() {
        return telefono_client;
    }

    public static void setTelefono_client(String telefono_client) {
        datos.telefono_client = telefono_client;
    }
    // <-- FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE CLIENTES

    //  --> FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE TIPO DE PAGO
    public static String getId_tpago() {
        return id_tpago;
    }

    public static void setId_tpago(String id_tpago) {
        datos.id_tpago = id_tpago;
    }

    public static String getNombre_tpago() {
        return nombre_tpago;
    }

    public static void setNombre_tpago(String nombre_tpago) {
        datos.nombre_tpago = nombre_tpago;
    }

    public static Integer getDescuento_tpago() {
        return descuento_tpago;
    }

    public static void setDescuento_tpago(Integer descuento_tpago) {
        datos.descuento_tpago = descuento_tpago;
    }
    // <-- FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE TIPO DE PAGO

    //  --> FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE MONTOS
    public static Double getCalculo_iva() {
        return calculo_iva;
    }

    public static void setCalculo_iva(Double calculo_iva) {
        datos.calculo_iva = calculo_iva;
    }
    // <-- FUNCIONES PARA GENERAR LOS DATOS DE LA VISTA DE MONTOS

    //  --> FUNCIONES PARA GENERAR EL ID O CODIGO PROVISIONAL DE LOS PRODUCTOS AGREGADOS EN LA VISTA "AgregarPedidos"
    public static Integer getIdproducts() {
        return idproducts;
    }

    public static void setIdproducts(Integer idproducts) {
        datos.idproducts = idproducts;
    }
    // <-- FUNCIONES PARA GENERAR EL ID O CODIGO PROVISIONAL DE LOS PRODUCTOS AGREGADOS EN LA VISTA "AgregarPedidos"

    public static ArrayList<String> getPagolist() {
        return pagolist;
    }

    /**
     * Keeps the reference passed in, not a copy; passing null clears the list for every reader.
     */
    public static void setPagolist(ArrayList<String> pagolist) {
        datos.pagolist = pagolist;
    }

    public static Integer getSync() {
        return sync;
    }

    public static void setSync(Integer sync) {
        datos.sync = sync;
    }

    public static String getCodPedido() {
        return CodPedido;
    }

    /**
     * Assigns the static field directly because the parameter name differs only in case, so no
     * qualifier is needed.
     */
    public static void setCodPedido(String codPedido) {
        CodPedido = codPedido;
    }

    public static String getMensajesync() {
        return mensajesync;
    }

    public static void setMensajesync(String mensajesync) {
        datos.mensajesync = mensajesync;
    }

    public static String getProtocolo() {
        return Protocolo;
    }

    public static void setProtocolo(String protocolo) {
        Protocolo = protocolo;
    }

    public static String getIP() {
        return IP;
    }

    public static void setIP(String IP) {
        datos.IP = IP;
    }

    public static String getPuerto() {
        return Puerto;
    }

    public static void setPuerto(String puerto) {
        Puerto = puerto;
    }

    public static String getBD() {
        return BD;
    }

    public static void setBD(String BD) {
        datos.BD = BD;
    }

    public static Integer getProgreso() {
        return progreso;
    }

    public static void setProgreso(Integer progreso) {
        datos.progreso = progreso;
    }

    public static Integer getErrorSync() {
        return ErrorSync;
    }

    public static void setErrorSync(Integer errorSync) {
        ErrorSync = errorSync;
    }

    public static String getCodUsuario() {
        return CodUsuario;
    }

    public static void setCodUsuario(String codUsuario) {
        CodUsuario = codUsuario;
    }

    public static String getCodUsuarioTMP() {
        return CodUsuarioTMP;
    }

    public static void setCodUsuarioTMP(String codUsuarioTMP) {
        CodUsuarioTMP = codUsuarioTMP;
    }

    public static String getUsuario() {
        return Usuario;
    }

    public static void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public static String getIniciarSync() {
        return IniciarSync;
    }

    public static String getFinalizaSync() {
        return FinalizaSync;
    }

    public static void setFinalizaSync(String finalizaSync) {
        FinalizaSync = finalizaSync;
    }

    public static void setIniciarSync(String iniciarSync) {
        IniciarSync = iniciarSync;
    }
}
