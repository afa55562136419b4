/*
 * Holds the app's fixed settings: a demo flag, server URLs built once when the class loads from
 * the protocol, host and port supplied by datos, and string names, identifier keys and status
 * codes. Each URL joins the shared prefix IP + PUERTO_HOST with the "FMDISGLOSUR" segment and a
 * script path, mostly under sync/web. The names and keys are plain literals that need nothing at
 * load time. Only the URL fields depend on datos, so its values must be ready before anything
 * first touches this class.
 */
package com.tellabex.utils;

import com.tellabex.datostemp.datos;

public class Constantes {

    //URL SERVER
    public static final boolean demo = true;



    /**
     * A compile-time constant, so it is inlined into every URL initializer below and is never read
     * as an uninitialised field.
     */
    private static final String NOMB = "FMDISGLOSUR";

    /**
     * Evaluated once, in the static initializer. If datos.getPuerto() returns null, toString()
     * throws a NullPointerException, the class fails with ExceptionInInitializerError, and each
     * later access gets NoClassDefFoundError. Values that datos changes afterwards are not picked
     * up.
     */
    private static final String PUERTO_HOST = ":"+datos.getPuerto().toString();

    /**
     * Despite its name, this holds the scheme plus "://" plus the host, not only an address. The
     * same null rule as for the port applies to getProtocolo() and getIP().
     */
    private static final String IP = datos.getProtocolo().toString()+"://"+datos.getIP().toString();

    /**
     * Unlike the private prefix above, this is the bare host with no scheme or port.
     */
    public static final String SERVER = datos.getIP().toString();

    public static final String GET_URL0 = IP+ PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_cliente.php?user=";
    /**
     * This URL, and the others here that lack "?user=", end at the script name with no query
     * string. The ones that end in "user=" are only complete once a value is appended.
     */
    public static final String GET_URL01 = IP+ PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_productosS.php";
    public static final String GET_URL = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_data.php?user=";
    public static final String GET_URL2 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_linea.php";
    public static final String GET_URL3 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_sublinea.php";
    public static final String GET_URL4 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_estadouser.php";
    public static final String GET_URL5 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_tipouser.php";
    public static final String GET_URL6 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_usuario_reg.php?user=";
    public static final String GET_URL7 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_articulo.php";
    public static final String GET_URL8 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_tipopago.php";
    public static final String GET_URL9 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_status.php";
    public static final String GET_URL10 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_pedido3.php?user=";
    public static final String GET_URL11 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_articulo_pedido.php?user=";
    public static final String GET_URL12 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_sol_anulacion.php?user=";
    public static final String GET_URL13 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_camb_status.php?user=";
    public static final String GET_URL14 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_correlativo.php";
    public static final String GET_URL15 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_comisionesOS.php?user=";
    public static final String GET_URL16 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_estadoComision.php";
    public static final String GET_URL17 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_moneda.php";
    public static final String GET_URL18 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_parametros.php";
    public static final String GET_URL19 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_bancos.php";
    public static final String GET_URL20 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_regformapago.php?user=";
    public static final String GET_URL21 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_factclientes.php?user=";
    public static final String GET_URL22 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_regpagos.php?user=";
    public static final String GET_URL23 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_limite_credito.php?user=";
    public static final String GET_URL24 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_tipopago_clientes.php?user=";
    public static final String GET_URL25 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_indicadores_vend.php?user=";
    public static final String GET_URL26 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_dato_indicador.php?user=";
    public static final String GET_URL27 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_valores_indicadores.php?user=";
    public static final String GET_URL28 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_plan_visita_vend.php?user=";
    public static final String GET_URL29 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_unidades_venta.php?user=";
    public static final String GET_URL30 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_unidades_venta_art.php?user=";
    public static final String GET_URL31 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/obtener_reg_errores.php?user=";
    /**
     * The insert URLs share the same prefix and carry no query string at all.
     */
    public static final String INSERT_URL = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_cliente.php";
    public static final String INSERT_URL2 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_linea.php";
    public static final String INSERT_URL3 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_sublinea.php";
    public static final String INSERT_URL4 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_estadouser.php";
    public static final String INSERT_URL5 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_tipouser.php";
    public static final String INSERT_URL6 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_usuario.php";
    public static final String INSERT_URL7 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_articulo.php";
    public static final String INSERT_URL8 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_tipopago.php";
    public static final String INSERT_URL9 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_status.php";
    public static final String INSERT_URL10 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_pedido.php";
    public static final String INSERT_URL11 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_articulo_pedido.php";
    public static final String INSERT_URL12 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_sol_anulacion.php";
    public static final String INSERT_URL13 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_camb_status.php";
    public static final String INSERT_URL14 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_ubicacion.php";
    public static final String INSERT_URL15 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_registroerrores.php";
    public static final String INSERT_URL16 = IP+PUERTO_HOST+"/"+NOMB+"/sync/web/insertar_registropago.php";
    /**
     * These two sit outside sync/web: the first is under a PHPMailer folder, and the second is
     * directly under the FMDISGLOSUR segment.
     */
    public static final String GENERATE_PDF = IP+PUERTO_HOST+"/"+NOMB+"/PHPMailer/Config_Email.php";
    public static final String GENERATE_PDF2 = IP+PUERTO_HOST+"/"+NOMB+"/generate_pdf_shell.php";

    /**
     * The result codes are strings, "1" for success and "2" for failure. Test them with equals
     * rather than comparing as numbers or by reference.
     */
    public static final String FAILED = "2";
    public static final String SUCCESS = "1";

    /**
     * These names are plain literals with no dependence on datos, so they stay usable regardless
     * of the server settings.
     */
    public static final String ERRORES = "errores";
    public static final String DATOS_INDICADOR = "datos_indicador";
    public static final String ARTICULO = "articulo";
    public static final String PLAN_VISITA = "plan_visita";
    public static final String MENSAJE = "mensaje";
    public static final String COMISION_OS = "comisiones";

    public static final String REGISTROPAGO  = "registro_pago";
    public static final String FORMAPAGO  = "registro_forma_pago";
    public static final String BANCO  = "banco";
    public static final String MONEDA = "moneda";
    public static final String INDICADORES  = "indicadores";
    public static final String VALORES_INDICADOR  = "valor_dato_indicador_vend";
    public static final String FACTURACLIENTES = "facturas_clientes";
    public static final String LIMITECREDITO  = "limite_credito";
    public static final String TIPOPAGOCLIENT  = "tpclient";
    public static final String USUARIO  = "usuario";
    public static final String ESTADO  = "estado";
    public static final String ESTADOUSER  = "estado_user";
    public static final String TIPOUSER  = "tipo_user";
    public static final String LINEA  = "linea";
    public static final String SUBLINEA  = "sublinea";
    /**
     * Although the field is named GASTOS, its value is "cliente", matching the obtener_cliente and
     * insertar_cliente scripts.
     */
    public static final String GASTOS  = "cliente";
    public static final String ESTADO_COMISION_OS  = "estado_comision";
    public static final String PEDIDO  = "pedido";
    public static final String STATUS  = "estatus_pedido";
    public static final String TIPOPAGO  = "tipo_pago";
    public static final String ARTICULO_UNIDAD  = "articulos_unidad";
    public static final String ARTPEDIDO  = "articulo_pedido";
    public static final String SOLICITUDANUL  = "s_anulacion";
    public static final String CAMBIOSTATUS  = "cambio_estatus";
    public static final String CORRELATIVO  = "correlativo";

    public static final String PARAMETRO  = "parametro";
    public static final String UNIDAD_VENTA = "unidad_venta";
    public static final String UBICACION  = "ubicacion";
    /**
     * The identifier keys begin here. Most of them are "cod_" or "codigo" strings that pair with
     * the names above.
     */
    public static final String ID_ERROR  = "cod_error";
    public static final String ID_REGISTROSPAGOS  = "cod_regpago";




    public static final String ID_UNIDAD_VENTA = "cod_unidad_venta";
    public static final String ID_DATOS_INDICADOR = "cod_dato";
    public static final String ID_INDICADOR  = "cod_indicador";
    public static final String ID_VALORES_INDICADOR  = "cod_valor";
    /**
     * Many ID_ fields below hold the same literal "codigo". They are separate fields, so editing
     * one leaves the others unchanged, and code cannot tell them apart by value.
     */
    public static final String ID_ARTICULO  = "codigo";
    public static final String ID_ARTICULO_UNIDAD  = "cod_art_unidad";
    public static final String ID_TIPOPAGOCLIENT  = "cod_tipopago_cliente";
    public static final String ID_LIMITECREDITO  = "cod_limite_credito";
    public static final String ID_UBICACION  = "codigo";
    public static final String ID_PLAN_VISITA = "id_planvisita";
    public static final String ID_USUARIO = "codigo";
    public static final String ID_ESTADOUSER = "codigo";
    public static final String ID_TIPOUSER = "codigo";
    public static final String ID_LINEA = "codigo";
    public static final String ID_SUBLINEA = "codigo";
    public static final String ID_GASTO = "codigo";
    public static final String ID_PEDIDO = "codigo";
    public static final String ID_STATUS = "codigo";
    public static final String ID_TIPOPAGO = "codigo";
    public static final String ID_ARTPEDIDO = "codigo";
    public static final String ID_SOLICITUDANUL = "codigo";
    public static final String ID_CAMBIOSTATUS = "codigo";
    public static final String ID_CORRELATIVO = "codigo";
    /**
     * This is the one key here that does not follow the "codigo" or "cod_" pattern.
     */
    public static final String ID_PRODUCTSELECT = "_id";

    public static final String IV = "3023869009683203";
    public static final String Pass = "PASSWORD_PLACEHOLDER";

    



}
