/*
 * Defines what the app's content provider and its callers share: the authority, one content URI
 * and one pair of MIME types per table, the integer codes for URI matching, and the table and
 * column names in the nested Columnas class. When the class is initialized, its static block
 * creates a new UriMatcher, stores it in ProviderDeGastos.uriMatcher, and registers two patterns
 * per table. The bare table path gets an odd all-rows code and the table path plus an id gets the
 * next even single-row code, so matching a URI yields one of those codes or -1. Callers build URIs
 * from the CONTENT_URI fields and read ids back with obtenerId or the Columnas helpers. Each URI,
 * MIME type and matcher path is built from the same table-name constant, so renaming a table in
 * Columnas changes all three together.
 */
package com.tellabex.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Especifica los datos que acepta y devuelve el proveedor de contenido.
 */
public class ContractParaGastos {

    /**
     * ESTADO_OK (0) and ESTADO_SYNC (1) are the only sync-state values this contract defines.
     * Nothing here ties them to the estado_sync column named by Columnas.ESTADO, so find the code
     * that reads them before adding a third value or renumbering these.
     */
    public static final int ESTADO_OK = 0;
    public static final int ESTADO_SYNC = 1;


    /**
     * Parámetros URI para el proveedor de contenido.
     */
    public static final String AUTORIDAD = "com.tellabex";
    public static final Uri CONTENT_URI_CLIENTE = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_CLIENTE);
    /**
     * Columnas mixes TABLE_ and TABLA_ prefixes, but both are plain table-name strings. This one
     * is linea, which matches ALLROWS2 (3) bare and SINGLE_ROW2 (4) with a numeric id.
     */
    public static final Uri CONTENT_URI_LINEA = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_LINEA);
    public static final Uri CONTENT_URI_SUBLINEA = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_SUBLINEA);
    public static final Uri CONTENT_URI_ESTADOUSER = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_ESTADO_USER);
    public static final Uri CONTENT_URI_TIPOUSER = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_TIPO_USER);
    /**
     * The path is usuario, registered below as ALLROWS6 (11) and SINGLE_ROW6 (12).
     */
    public static final Uri CONTENT_URI_USUARIO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_USUARIO);
    public static final Uri CONTENT_URI_ARTICULO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_PRODUCTO);
    public static final Uri CONTENT_URI_TIPOPAGO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_TIPO_PAGO);
    /**
     * The order-status path is estatus_pedido, taken from TABLE_STATUS rather than any name
     * containing status. It matches ALLROWS9 (17).
     */
    public static final Uri CONTENT_URI_STATUS = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLE_STATUS);
    public static final Uri CONTENT_URI_PEDIDOS= Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_PEDIDOS);
    public static final Uri CONTENT_URI_ARTPEDIDO= Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_ART_PEDIDO);
    /**
     * The path is s_anulacion, registered as ALLROWS12 (23) and SINGLE_ROW12 (24).
     */
    public static final Uri CONTENT_URI_SOLICITUDANUL= Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_SOLICITUD_ANULACION);
    public static final Uri CONTENT_URI_CAMBIOSTATUS= Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_CAMBIO_STATUS);
    public static final Uri CONTENT_URI_UBICACION= Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_UBICACION);
    public static final Uri CONTENT_URI_ESTADO_COMISION = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_ESTADO_COMISION);
    public static final Uri CONTENT_URI_COMISIONES = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_COMISIONES);
    public static final Uri CONTENT_URI_ESTADO_GRAL = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_ESTADO_GRAL);
    public static final Uri CONTENT_URI_MONEDAS = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_MONEDAS);
    public static final Uri CONTENT_URI_TIPO_COMISIONES = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_TIPO_COMISIONES);
    public static final Uri CONTENT_URI_ERRORES = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_ERRORES);
    public static final Uri CONTENT_URI_PARAMETRO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_PARAMETRO);
    public static final Uri CONTENT_URI_BANCO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_BANCO);
    /**
     * The field says FORMAPAGO, but the path is registro_metodo_pago, from
     * TABLA_REGISTRO_FORMAPAGO. It maps to ALLROWS23 (45) and SINGLE_ROW23 (46).
     */
    public static final Uri CONTENT_URI_FORMAPAGO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_REGISTRO_FORMAPAGO);
    public static final Uri CONTENT_URI_FACTURACLIENTE = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_FACTURA_CLIENTE);
    public static final Uri CONTENT_URI_REGISTROPAGO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_REGISTRO_PAGO);
    public static final Uri CONTENT_URI_LIMITECREDITO = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_LIMITE_CREDITO);
    /**
     * The path is tpclient, from TABLA_TIPOPAGO_CLIENT, matched as ALLROWS27 (53) and SINGLE_ROW27
     * (54).
     */
    public static final Uri CONTENT_URI_TIPOPAGO_CLIENT = Uri.parse("content://"+AUTORIDAD+"/"+Columnas.TABLA_TIPOPAGO_CLIENT);
    /**
     * The three indicator URIs point at indicadores, datos_indicador and
     * valor_dato_indicador_vend. Their all-rows codes below are 55, 57 and 59, each followed by
     * its even single-row code.
     */
    public static final Uri CONTENT_URI_INDICADORES = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_INDICADORES_VEND);
    public static final Uri CONTENT_URI_DATOS_INDICADORES = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_DATOS_INDICADOR);
    public static final Uri CONTENT_URI_VALOR_INDICADORES = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND);
    /**
     * The path is plan_visita, registered as ALLROWS31 (61) and SINGLE_ROW31 (62).
     */
    public static final Uri CONTENT_URI_PLAN_VISITA = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_PLAN_VISITA);
    public static final Uri CONTENT_URI_UNIDAD_VENTA = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_UNIDAD_VENTA);
    /**
     * This is the last table given a URI and matcher entries: articulos_unidad, as ALLROWS33 (65)
     * and SINGLE_ROW33 (66). Adding a table means adding a URI here, a MIME pair, an unused odd
     * and even code, and two addURI calls, all built from one table constant.
     */
    public static final Uri CONTENT_URI_ARTICULO_UNIDAD = Uri.parse("content://"+ AUTORIDAD+"/"+Columnas.TABLA_ARTICULO_UNIDAD);


    //tipos MIME
    //tipos para <<ArticuloEntry>>
    public static final String MULTIPLE_MIME_ARTICULO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD +
                    Columnas.TABLE_PRODUCTO;
    /**
     * Nothing separates the authority from the table name in these MIME types, so the subtype ends
     * in the two run together, for example ".../vnd.com.tellabexarticulo". Any code
     * that compares types must build them from these same constants and not write them out by
     * hand.
     */
    public static final String SINGLE_MIME_ARTICULO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD +
                    Columnas.TABLE_PRODUCTO;

    //tipos para <<ClienteEntry>>
    public static final String MULTIPLE_MIME_CLIENTE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_CLIENTE;
    /**
     * Single-row types start with CURSOR_ITEM_BASE_TYPE and directory types with
     * CURSOR_DIR_BASE_TYPE, so the cliente pair differs only in that prefix. By platform
     * convention the dir form describes a many-row cursor and the item form one row, matching
     * ALLROWS (1) and SINGLE_ROW (2) for the same table.
     */
    public static final String SINGLE_MIME_CLIENTE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD +
                    Columnas.TABLA_CLIENTE;

    //tipos para <<PedidoEntry>>
    public static final String MULTIPLE_MIME_PEDIDOS =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_PEDIDOS;
    /**
     * The same pairing holds for pedido. MULTIPLE_MIME_PEDIDOS goes with ALLROWS10 (19) and
     * SINGLE_MIME_PEDIDOS with SINGLE_ROW10 (20), the code a URI such as pedido/42 matches.
     */
    public static final String SINGLE_MIME_PEDIDOS =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_PEDIDOS;

    //tipos para <<ArtPedidoEntry>>
    public static final String MULTIPLE_MIME_ARTPEDIDO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD +Columnas.TABLA_ART_PEDIDO;
    public static final String SINGLE_MIME_ARTPEDIDO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD +Columnas.TABLA_ART_PEDIDO;

    //tipos para <<LineaEntry>>
    public static final String MULTIPLE_MIME_LINEA =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_LINEA;
    /**
     * Linea's types end in the table name run onto the authority, as com.tellabexlinea. They pair
     * with ALLROWS2 (3) and SINGLE_ROW2 (4).
     */
    public static final String SINGLE_MIME_LINEA =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_LINEA;

    //tipos para <<SublineaEntry>>
    public static final String MULTIPLE_MIME_SUBLINEA =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_SUBLINEA;
    /**
     * Sublinea pairs with ALLROWS3 (5) and SINGLE_ROW3 (6). Sublinea and linea share their key and
     * description column names, but each type string is built from its own table name, so the two
     * stay distinct.
     */
    public static final String SINGLE_MIME_SUBLINEA =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_SUBLINEA;

    //tipos para <<EstadoUserEntry>>
    public static final String MULTIPLE_MIME_ESTADOUSER =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_ESTADO_USER;
    public static final String SINGLE_MIME_ESTADOUSER =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_ESTADO_USER;

    //tipos para <<TiposUsersEntry>>
    public static final String MULTIPLE_MIME_TIPOUSER =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_TIPO_USER;
    public static final String SINGLE_MIME_TIPOUSER =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_TIPO_USER;

    //tipos para <<UsuarioEntry>>
    public static final String MULTIPLE_MIME_USUARIO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_USUARIO;
    /**
     * These use TABLE_USUARIO, the same constant as CONTENT_URI_USUARIO, so type and URI always
     * name the same table.
     */
    public static final String SINGLE_MIME_USUARIO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_USUARIO;

    //tipos para <<CambioStatusEntry>>
    public static final String MULTIPLE_MIME_CAMBIOSTATUS =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_CAMBIO_STATUS;
    /**
     * The cambio_estatus types pair with ALLROWS13 (25) and SINGLE_ROW13 (26).
     */
    public static final String SINGLE_MIME_CAMBIOSTATUS =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_CAMBIO_STATUS;


    //tipos para <<StatusPedidoEntry>>
    public static final String MULTIPLE_MIME_STATUS =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_STATUS;
    /**
     * The StatusPedido types come from TABLE_STATUS, so their subtype ends in estatus_pedido, the
     * same path as CONTENT_URI_STATUS.
     */
    public static final String SINGLE_MIME_STATUS =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_STATUS;

    //tipos para <<UbicacionEntry>>
    public static final String MULTIPLE_MIME_UBICACION =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_UBICACION;
    public static final String SINGLE_MIME_UBICACION =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_UBICACION;

    //tipos para <<EstadoComisionEntry>>
    public static final String MULTIPLE_MIME_ESTADO_COMISION =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_ESTADO_COMISION;
    public static final String SINGLE_MIME_ESTADO_COMISION =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_ESTADO_COMISION;
    //tipos para <<ComisionesEntry>>
    public static final String MULTIPLE_MIME_COMISIONES =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_COMISIONES;
    /**
     * The comisiones types pair with ALLROWS16 (31) and SINGLE_ROW16 (32). The single-row pattern
     * accepts digits only, so a commission is addressed by a numeric segment.
     */
    public static final String SINGLE_MIME_COMISIONES =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_COMISIONES;

    //tipos para <<EstadoGralEntry>>
    public static final String MULTIPLE_MIME_ESTADO_GRAL =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_ESTADO_GRAL;
    public static final String SINGLE_MIME_ESTADO_GRAL =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_ESTADO_GRAL;

    //tipos para <<MonedaEntry>>
    public static final String MULTIPLE_MIME_MONEDAS =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_MONEDAS;
    /**
     * The moneda types pair with ALLROWS18 (35) and SINGLE_ROW18 (36).
     */
    public static final String SINGLE_MIME_MONEDAS =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_MONEDAS;

    //tipos para <<TipoComisionesEntry>>
    public static final String MULTIPLE_MIME_TIPO_COMISIONES =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_TIPO_COMISIONES;
    public static final String SINGLE_MIME_TIPO_COMISIONES =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_TIPO_COMISIONES;

    //tipos para <<ErroresEntry>>
    public static final String MULTIPLE_MIME_ERRORES =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_ERRORES;
    /**
     * The errores types pair with ALLROWS20 (39) and SINGLE_ROW20 (40).
     */
    public static final String SINGLE_MIME_ERRORES =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_ERRORES;

    //tipos para <<ParametroEntry>>
    public static final String MULTIPLE_MIME_PARAMETRO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_PARAMETRO;
    public static final String SINGLE_MIME_PARAMETRO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_PARAMETRO;

    //tipos para <<BancoEntry>>
    public static final String MULTIPLE_MIME_BANCO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_BANCO;
    public static final String SINGLE_MIME_BANCO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_BANCO;

    //tipos para <<FormaPagoEntry>>
    public static final String MULTIPLE_MIME_FORMAPAGO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_REGISTRO_FORMAPAGO;
    /**
     * The FormaPago types end in registro_metodo_pago, the same table string as
     * CONTENT_URI_FORMAPAGO, although the constants are named differently.
     */
    public static final String SINGLE_MIME_FORMAPAGO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_REGISTRO_FORMAPAGO;

    //tipos para <<FacturaClienteEntry>>
    public static final String MULTIPLE_MIME_FACTURACLIENTE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_FACTURA_CLIENTE;
    public static final String SINGLE_MIME_FACTURACLIENTE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_FACTURA_CLIENTE;

    //tipos para <<RegistroPagoEntry>>
    public static final String MULTIPLE_MIME_REGISTROPAGO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_REGISTRO_PAGO;
    public static final String SINGLE_MIME_REGISTROPAGO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_REGISTRO_PAGO;

    //tipos para <<LimiteCreditoEntry>>
    public static final String MULTIPLE_MIME_LIMITECREDITO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_LIMITE_CREDITO;
    /**
     * The limite_credito types pair with ALLROWS26 (51) and SINGLE_ROW26 (52). That table also has
     * a column of the same name, CAMPO_LIMITE_CREDITO.
     */
    public static final String SINGLE_MIME_LIMITECREDITO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_LIMITE_CREDITO;

    //tipos para <<TipoPagoEntry>>
    public static final String MULTIPLE_MIME_TIPOPAGO =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLE_TIPO_PAGO;
    public static final String SINGLE_MIME_TIPOPAGO =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLE_TIPO_PAGO;

    //tipos para <<SolicitudAnulacionEntry>>
    public static final String MULTIPLE_MIME_SOLICITUDANUL =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_SOLICITUD_ANULACION;
    public static final String SINGLE_MIME_SOLICITUDANUL =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_SOLICITUD_ANULACION;

    //tipos para <<tipopagoClientEntry>>
    public static final String MULTIPLE_MIME_TIPOPAGO_CLIENT =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_TIPOPAGO_CLIENT;
    /**
     * These types end in tpclient, the short table name behind CONTENT_URI_TIPOPAGO_CLIENT.
     */
    public static final String SINGLE_MIME_TIPOPAGO_CLIENT =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_TIPOPAGO_CLIENT;

    //tipos para <<IndicadoresVendEntry>>
    public static final String MULTIPLE_MIME_INDICADORES_VEND =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_INDICADORES_VEND;
    public static final String SINGLE_MIME_INDICADORES_VEND =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_INDICADORES_VEND;

    //tipos para <<DatosIndicadorEntry>>
    public static final String MULTIPLE_MIME_DATOS_INDICADOR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_DATOS_INDICADOR;
    public static final String SINGLE_MIME_DATOS_INDICADOR =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_DATOS_INDICADOR;

    //tipos para <<ValorIndicadorEntry>>
    public static final String MULTIPLE_MIME_VALOR_INDICADOR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND;
    /**
     * These are named VALOR_INDICADOR but built from TABLA_VALOR_DATOS_INDICADOR_VEND, the same
     * constant behind CONTENT_URI_VALOR_INDICADORES.
     */
    public static final String SINGLE_MIME_VALOR_INDICADOR =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND;

    //tipos para <<planvisitaEntry>>
    public static final String MULTIPLE_MIME_PLAN_VISITA =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_PLAN_VISITA;
    public static final String SINGLE_MIME_PLAN_VISITA =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_PLAN_VISITA;

    //tipos para <<UnidadVentaEntry>>
    public static final String MULTIPLE_MIME_UNIDAD_VENTA =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_UNIDAD_VENTA;
    /**
     * The unidad_venta types pair with ALLROWS32 (63) and SINGLE_ROW32 (64).
     */
    public static final String SINGLE_MIME_UNIDAD_VENTA =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_UNIDAD_VENTA;

    //tipos para <<ArticuloUnidadEntry>>
    public static final String MULTIPLE_MIME_ARTICULO_UNIDAD =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTORIDAD + Columnas.TABLA_ARTICULO_UNIDAD;
    /**
     * This is the last MIME pair, for articulos_unidad, matching codes 65 and 66 in the static
     * block.
     */
    public static final String SINGLE_MIME_ARTICULO_UNIDAD =
            ContentResolver.CURSOR_ITEM_BASE_TYPE+  "/vnd." + AUTORIDAD + Columnas.TABLA_ARTICULO_UNIDAD;


    /**
     * Códigos de URI para todas las filas.
     */
    public static final int ALLROWS = 1;
    /**
     * All-rows codes are odd, following ALLROWSn = 2n - 1 and running from 1 to 65 over 33 tables.
     * Each single-row code is the next even number, so every table owns one odd/even pair and no
     * two registrations share a code. For example, ALLROWS10 = 2 * 10 - 1 = 19 serves pedido. The
     * numbering follows the addURI calls below, not the order of the CONTENT_URI fields.
     */
    public static final int ALLROWS2 = 3;
    public static final int ALLROWS3 = 5;
    public static final int ALLROWS4 = 7;
    public static final int ALLROWS5 = 9;
    public static final int ALLROWS6 = 11;
    public static final int ALLROWS7 = 13;
    public static final int ALLROWS8 = 15;
    public static final int ALLROWS9 = 17;
    public static final int ALLROWS10 = 19;
    public static final int ALLROWS11 = 21;
    public static final int ALLROWS12 = 23;
    public static final int ALLROWS13 = 25;
    public static final int ALLROWS14 = 27;
    public static final int ALLROWS15 = 29;
    public static final int ALLROWS16 = 31;
    public static final int ALLROWS17 = 33;
    public static final int ALLROWS18 = 35;
    public static final int ALLROWS19 = 37;
    public static final int ALLROWS20 = 39;
    public static final int ALLROWS21 = 41;
    public static final int ALLROWS22 = 43;
    public static final int ALLROWS23 = 45;
    public static final int ALLROWS24 = 47;
    public static final int ALLROWS25 = 49;
    public static final int ALLROWS26 = 51;
    public static final int ALLROWS27 = 53;
    public static final int ALLROWS28 = 55;
    public static final int ALLROWS29 = 57;
    public static final int ALLROWS30 = 59;
    public static final int ALLROWS31 = 61;
    public static final int ALLROWS32 = 63;
    /**
     * ALLROWS33 = 65 is the highest code. A new table would take 67 and 68, leaving every existing
     * code with its meaning.
     */
    public static final int ALLROWS33 = 65;

    /**
     * URIs Únicas.
     */
    public static final int SINGLE_ROW = 2;
    /**
     * Single-row codes follow SINGLE_ROWn = 2n and are all positive, so none collides with
     * UriMatcher.NO_MATCH (-1), which the matcher returns for any unregistered path.
     */
    public static final int SINGLE_ROW2 = 4;
    public static final int SINGLE_ROW3 = 6;
    public static final int SINGLE_ROW4 = 8;
    public static final int SINGLE_ROW5 = 10;
    public static final int SINGLE_ROW6 = 12;
    public static final int SINGLE_ROW7 = 14;
    public static final int SINGLE_ROW8 = 16;
    public static final int SINGLE_ROW9 = 18;
    public static final int SINGLE_ROW10 = 20;
    public static final int SINGLE_ROW11 = 22;
    public static final int SINGLE_ROW12 = 24;
    public static final int SINGLE_ROW13 = 26;
    public static final int SINGLE_ROW14 = 28;
    public static final int SINGLE_ROW15 = 30;
    public static final int SINGLE_ROW16 = 32;
    public static final int SINGLE_ROW17 = 34;
    public static final int SINGLE_ROW18 = 36;
    public static final int SINGLE_ROW19 = 38;
    public static final int SINGLE_ROW20 = 40;
    public static final int SINGLE_ROW21 = 42;
    public static final int SINGLE_ROW22 = 44;
    public static final int SINGLE_ROW23 = 46;
    public static final int SINGLE_ROW24 = 48;
    public static final int SINGLE_ROW25 = 50;
    public static final int SINGLE_ROW26 = 52;
    public static final int SINGLE_ROW27 = 54;
    public static final int SINGLE_ROW28 = 56;
    public static final int SINGLE_ROW29 = 58;
    public static final int SINGLE_ROW30 = 60;
    public static final int SINGLE_ROW31 = 62;
    public static final int SINGLE_ROW32 = 64;
    public static final int SINGLE_ROW33 = 66;

    /**
     * Esquema de interfaz para el proveedor de contenido.
     */
    public static class Columnas implements BaseColumns {

        /**
         * Identificador remoto.
         */
        public static final String ID_REMOTA = "idRemota";
        /**
         * Indicador de estado de sincronización.
         */
        public static final String ESTADO = "estado_sync";

        /**
         * This column name, like ID_REMOTA and ESTADO above it, is declared at the top of Columnas
         * rather than under one table, so this class does not say which tables carry it.
         */
        public static final String PENDIENTE_INSERCION="pendiente_insercion";

        /**
         * Nombre de la tabla de Línea.
         */
        public static final String TABLE_LINEA = "linea";

        /**
         * Atributos para <<LineaEntry>>
         */
        public static final String CAMPO_COD_LINEA = "codigo";
        /**
         * Linea, sublinea and estado_user all name their key codigo and their text column
         * descripcion, and tipo_user also uses codigo. A query joining any of them must qualify
         * those columns with the table name.
         */
        public static final String CAMPO_DESCRIPCION_LINEA = "descripcion";

        /**
         * Nombre de la tabla de Sublínea.
         */
        public static final String TABLE_SUBLINEA = "sublinea";

        /**
         * Atributos para <<SublineaEntry>>
         */
        public static final String CAMPO_COD_SUBLINEA = "codigo";
        public static final String CAMPO_DESCRIPCION_SUBLINEA = "descripcion";
        /**
         * The string cod_linea is also the value of CAMPO_LINEA_PRODUCTO in articulo, so sublinea
         * and articulo use one column name for the line code.
         */
        public static final String CAMPO_COD_LINEA_REF = "cod_linea";

        /**
         * Nombre de la tabla Estado Usuario.
         */
        public static final String TABLE_ESTADO_USER = "estado_user";

        /**
         * Atributos para <<EstadoUserEntry>>
         */
        public static final String CAMPO_COD_EST_USER = "codigo";
        public static final String CAMPO_DESCRIPCION_EST_USER = "descripcion";

        /**
         * Nombre de la tabla tipousuario.
         */
        public static final String TABLE_TIPO_USER = "tipo_user";

        /**
         * Atributos para <<TiposUserEntry>>
         */
        public static final String CAMPO_COD_TIP_USER = "codigo";
        public static final String CAMPO_NOMBRE_TIP_USER = "nombre";
        public static final String CAMPO_DESCRIPCION_TIP_USER = "descripcion";

        public static final String TABLE_USUARIO = "usuario";

        /**
         * Atributos para <<UsuarioEntry>>
         */
        public static final String CAMPO_COD_USUARIO = "cod_usuario";
        /**
         * In usuario, CAMPO_COD_USUARIO is cod_usuario while CAMPO_ID_USUARIO is codigo. These are
         * two distinct columns despite the similar constant names.
         */
        public static final String CAMPO_ID_USUARIO = "codigo";
        public static final String CAMPO_NOMBRE_USER = "nombre";
        public static final String CAMPO_APELLIDO_USER = "apellido";
        public static final String CAMPO_CEDULA_USER = "cedula";
        public static final String CAMPO_EMAIL_USER = "email";
        public static final String CAMPO_ESTADO_USER = "estado";
        public static final String CAMPO_TIPO_USER_REF = "cod_t_user";
        public static final String CAMPO_TELEFONO_USER = "tel";
        public static final String CAMPO_DIRECCION = "direccion";
        public static final String CAMPO_PASS_USER = "pass";
        public static final String CAMPO_LOGIN = "login";
        public static final String CAMPO_RIF = "rif";
        /**
         * Atributos para <<ArticuloEntry>>
         */
        public static final String TABLE_PRODUCTO = "articulo";
        /**
         * CAMPO_COD_ARTICULO and CAMPO_ID_PRODUCTO both hold cod_articulo and so name one column.
         * Changing either string alone would turn them into two different columns.
         */
        public static final String CAMPO_COD_ARTICULO = "cod_articulo";
        public static final String CAMPO_ID_PRODUCTO = "cod_articulo";
        public static final String CAMPO_COD_ARTICULO_UNIDAD = "cod_art_unidad";
        public static final String CAMPO_NOMBRE_PRODUCTO = "descripcion";
        public static final String CAMPO_IVA_PRODUCTO = "alicuota";
        public static final String CAMPO_STOCK_A_PRODUCTO = "stock_a";
        public static final String CAMPO_STOCK_P_PRODUCTO = "stock_p";
        public static final String CAMPO_LINEA_PRODUCTO = "cod_linea";
        public static final String CAMPO_SUBLINEA_PRODUCTO = "cod_sublinea";
        public static final String CAMPO_PRECIO_PRODUCTO = "precio_v";


        /**
         * Atributos para <<TipoPagoEntry>>
         */
        public static final String TABLE_TIPO_PAGO = "tipo_pago";
        /**
         * Tipo_pago uses the same codigo and descripcion pair as linea.
         */
        public static final String CAMPO_ID_TIPOPAGO = "codigo";
        public static final String CAMPO_NOMBRE_TIPOPAGO = "descripcion";
        /**
         * Atributos para <<StatusPedidoEntry>>
         */
        public static final String TABLE_STATUS = "estatus_pedido";
        /**
         * Estatus_pedido calls its text column nombre rather than descripcion.
         */
        public static final String CAMPO_COD_STATUS = "codigo";
        public static final String CAMPO_NOMBRE_STATUS = "nombre";

        /**
         * Atributos para <<PedidoEntry>>
         */
        public static final String TABLA_PEDIDOS = "pedido";
        public static final String CAMPO_COD_PEDIDO = "codigo";
        /**
         * Pedido keeps two totals, totalfull_pedido and total_pedido, and records its status in
         * cod_estatus. Articulo_pedido uses that same name through CAMPO_COD_STATUS_C_REF.
         */
        public static final String CAMPO_TOTALFULL_PEDIDO= "totalfull_pedido";
        public static final String CAMPO_TOTAL_PEDIDO= "total_pedido";
        public static final String CAMPO_FECHA_PEDIDO= "fecha";
        public static final String CAMPO_COD_USUARIO_PEDIDO= "cod_usuario";
        public static final String CAMPO_COD_TIPO_PAGO_PEDIDO= "cod_tipo_pago";
        public static final String CAMPO_COD_CLIENTE_PEDIDO= "cod_cliente";
        public static final String CAMPO_COD_STATUS_PEDIDO= "cod_estatus";
        public static final String CAMPO_NUMITEMS_PEDIDO = "num_items";
        public static final String CAMPO_NUM_PEDIDO= "num_pedido";
        public static final String CAMPO_COMENTARIO_PEDIDO= "comentario";
        public static final String CAMPO_HORA_PEDIDO= "hora";
        /**
         * The column name num_factura also appears in facturas_clientes (CAMPO_NUM_FACTURA) and
         * registro_pago (CAMPO_NUM_FACTURA_REGPAGO).
         */
        public static final String CAMPO_NUM_FACTURA_PEDIDO= "num_factura";



        /**
         * Atributos para <<ArticuloPedidoEntry>>
         */
        public static final String TABLA_ART_PEDIDO = "articulo_pedido";
        /**
         * Articulo_pedido and product_select share four column names: cantidad, precio_p,
         * preciofull_p and descuento. Product_select reaches them through
         * CAMPO_CANTIDAD_PRODUCT_S, CAMPO_PRECIO_PRODUCT_S, CAMPO_PRECIOFULL_PRODUCT_S and
         * CAMPO_DESCUENTO_ART_S.
         */
        public static final String CAMPO_COD_ART_PEDIDO = "codigo";
        public static final String CAMPO_ART_PEDIDO_CANTIDAD = "cantidad";
        public static final String CAMPO_ART_PEDIDO_PRECIO_P = "precio_p";
        public static final String CAMPO_ART_PEDIDO_PRECIOFULL_P = "preciofull_p";
        public static final String CAMPO_ART_PEDIDO_DESCUENTO = "descuento";
        /**
         * The column name cod_pedido recurs in s_anulacion, cambio_estatus and comisiones, while
         * pedido's own key is codigo.
         */
        public static final String CAMPO_COD_PEDIDO_C_REF = "cod_pedido";
        public static final String CAMPO_COD_STATUS_C_REF = "cod_estatus";
        public static final String CAMPO_COD_USUARIO_C_REF = "cod_usuario";




        /**
         * Atributos para <<S_AnulacionEntry>>
         */
        public static final String TABLA_SOLICITUD_ANULACION = "s_anulacion";
        public static final String CAMPO_COD_S_ANULACION = "codigo";
        public static final String CAMPO_COD_PEDIDO_S_REF = "cod_pedido";
        public static final String CAMPO_FECHA_S_ANULACION = "fecha";
        public static final String CAMPO_HORA_S_ANULACION = "hora";
        public static final String CAMPO_COD_USUARIO_S_REF = "cod_usuario";
        public static final String CAMPO_OBS_S_ANULACION = "observacion";


        /**
         * Atributos para <<CambioStatusEntry>>
         */
        public static final String TABLA_CAMBIO_STATUS = "cambio_estatus";
        public static final String CAMPO_ID_CAMBIO_STATUS = "codigo";
        public static final String CAMPO_COD_PEDIDO_REF = "cod_pedido";
        public static final String CAMPO_FECHA_CAMBIO_STATUS = "fecha";
        public static final String CAMPO_HORA_CAMBIO_STATUS= "hora";
        /**
         * Cambio_estatus stores its status in a column named estatus, not cod_estatus as pedido
         * and articulo_pedido do.
         */
        public static final String CAMPO_ESTADO_STATUS= "estatus";


        /**
         * Atributos para <<UbicacionEntry>>
         */
        public static final String TABLA_UBICACION = "ubicacion";
        /**
         * Ubicacion keys on codigo and keeps fecha and hora under the GPS-named constants, plus
         * separate longitud and latitud columns.
         */
        public static final String CAMPO_ID_UBICACION = "codigo";
        public static final String CAMPO_COD_VENDEDOR = "cod_vendedor";
        public static final String CAMPO_FECHA_GPS = "fecha";
        public static final String CAMPO_HORA_GPS = "hora";
        public static final String CAMPO_LONGITUD = "longitud";
        public static final String CAMPO_LATITUD = "latitud";

        /**
         * Nombre de la tabla temporal de ubicaciones.
         */
        public static final String TABLA_UBICACIONTMP = "ubicacion_tmp";
        /**
         * Ubicacion_tmp declares only its key here, codigo, the same name ubicacion uses for its
         * key.
         */
        public static final String CAMPO_ID_UBICACIONTMP = "codigo";


        /**
         * Atributos para <<EstadoComisionEntry>>
         */
        public static final String TABLA_ESTADO_COMISION = "estado_comision";
        /**
         * The key cod_estado_com is the very string comisiones uses in
         * CAMPO_COD_ESTADO_COMISION_REF. The same holds for cod_estado_g, cod_tipo_comision and
         * cod_moneda, so each of those comisiones columns shares its name with another table's
         * key.
         */
        public static final String CAMPO_COD_ESTADO_COMISION = "cod_estado_com";

        /**
         * Atributos para <<ComisionesEntry>>
         */
        public static final String TABLA_COMISIONES = "comisiones";
        public static final String CAMPO_COD_COMISION= "cod_comision";
        public static final String CAMPO_COD_PEDIDO_GEN = "cod_pedido";
        public static final String CAMPO_COD_ESTADO_COMISION_REF = "cod_estado_com";
        public static final String CAMPO_COD_ESTADO_GRAL_REF= "cod_estado_g";
        public static final String CAMPO_COD_TIPO_COMISION_REF= "cod_tipo_comision";
        public static final String CAMPO_TOTAL_COMISION= "total_comision";
        public static final String CAMPO_COD_MONEDA_REF = "cod_moneda";
        /**
         * CAMPO_FECHA is a bare fecha. Pedido, s_anulacion, cambio_estatus, ubicacion, errores,
         * valor_dato_indicador_vend and configuracion use the same column name.
         */
        public static final String CAMPO_FECHA = "fecha";
        public static final String CAMPO_VALOR_COMISION = "valor_comision";
        /**
         * Atributos para <<EstadoGralEntry>>
         */
        public static final String TABLA_ESTADO_GRAL = "estados_g";
        public static final String CAMPO_COD_ESTADO_GRAL = "cod_estado_g";
        /**
         * CAMPO_DESCRIPCION holds the generic descripcion, the same string behind the per-table
         * constants for linea, sublinea, estado_user, tipo_user, articulo, tipo_pago, moneda and
         * errores.
         */
        public static final String CAMPO_DESCRIPCION = "descripcion";


        /**
         * Atributos para <<MonedaEntry>>
         */
        public static final String TABLA_MONEDAS = "moneda";
        public static final String CAMPO_COD_MONEDA = "cod_moneda";
        public static final String CAMPO_DESCRIPCION_MONEDA = "descripcion";



        /**
         * Atributos para <<TipoComisionesEntry>>
         */
        public static final String TABLA_TIPO_COMISIONES = "tipo_comision";
        public static final String CAMPO_COD_TIPO_COMISION= "cod_tipo_comision";
        public static final String CAMPO_SIMBOLO_TIPO_COMISION= "simbolo";

        /**
         * Atributos para <<ErroresEntry>>
         */
        public static final String TABLA_ERRORES = "errores";
        public static final String CAMPO_COD_ERROR = "cod_error";
        public static final String CAMPO_DESCRIPCION_ERROR = "descripcion";
        public static final String CAMPO_FECHA_ERROR= "fecha";
        public static final String CAMPO_HORA_ERROR= "hora";
        public static final String CAMPO_EXTRA_ERROR= "info_extra";

        /**
         * Atributos para <<ParametroEntry>>
         */
        public static final String TABLA_PARAMETRO = "parametro";
        /**
         * The key string is exactly cod_parmetro. Any SQL must match it character for character,
         * so refer to the constant.
         */
        public static final String CAMPO_COD_PARAMETRO = "cod_parmetro";
        public static final String CAMPO_DESCRIPCION_PARAMETRO = "des_parametro";
        public static final String CAMPO_ACTIVO_PARAMETRO = "activosino";


        /**
         * Atributos para <<BancoEntry>>
         */
        public static final String TABLA_BANCO = "banco";
        public static final String CAMPO_COD_BANCO= "cod_banco";
        public static final String CAMPO_DESCRIPCION_BANCO = "des_banco";
        /**
         * Banco and registro_metodo_pago (CAMPO_STATUS_FORMAPAGO) both have a column named
         * estatus.
         */
        public static final String CAMPO_STATUS_BANCO= "estatus";

        /**
         * Atributos para <<FormaPagoEntry>>
         */
        public static final String TABLA_REGISTRO_FORMAPAGO = "registro_metodo_pago";
        public static final String CAMPO_COD_FORMAPAGO= "cod_regtipopago";
        public static final String CAMPO_DESCRIPCION_FORMAPAGO = "des_regtipopago";
        public static final String CAMPO_STATUS_FORMAPAGO= "estatus";



        /**
         * Atributos para <<FacturaClienteEntry>>
         */
        public static final String TABLA_FACTURA_CLIENTE = "facturas_clientes";
        /**
         * Facturas_clientes declares num_factura, total, monto_siniva, iva and fecha_vencimiento.
         * Its total column is plain total, not a name specific to the table.
         */
        public static final String CAMPO_NUM_FACTURA = "num_factura";
        public static final String CAMPO_TOTAL_FACTURA= "total";
        public static final String CAMPO_MONTO_SINIVA_FACT= "monto_siniva";
        public static final String CAMPO_IVA_FACT= "iva";
        public static final String CAMPO_FECHA_VENCIMIENTO = "fecha_vencimiento";


        /**
         * Atributos para <<RegistroPagoEntry>>
         */
        public static final String TABLA_REGISTRO_PAGO = "registro_pago";
        public static final String CAMPO_COD_REGISTRO_PAGO= "cod_regpago";
        /**
         * Registro_pago has three date columns, fecha_registro, fecha_pago and fecha_pagada, and
         * the constant names do not line up one-to-one with them. Pick a constant by its string
         * value.
         */
        public static final String CAMPO_FECHA_REGISTROPAGO= "fecha_registro";
        public static final String CAMPO_FECHA_PAGO_REGPAGO= "fecha_pago";
        public static final String CAMPO_FECHA_PAGO= "fecha_pagada";



        public static final String CAMPO_MONTO_REGPAGO= "monto_pago";
        public static final String CAMPO_OBS_REGISTROPAGO= "observacion";

        /**
         * Pedido, limite_credito and plan_visita also use cod_cliente, while the cliente table's
         * own key is codigo.
         */
        public static final String CAMPO_COD_CLIENTE_TIPOPAGO= "cod_cliente";

        public static final String CAMPO_NUM_FACTURA_REGPAGO= "num_factura";
        public static final String CAMPO_NUM_REFERENCIA= "num_referencia";

        public static final String CAMPO_SALDO_CLIENTE = "saldo_cliente";

        /**
         * Atributos para <<LimiteCreditoEntry>>
         */
        public static final String TABLA_LIMITE_CREDITO= "limite_credito";
        public static final String CAMPO_COD_LIMITE_CREDITO= "cod_limite_credito";
        public static final String CAMPO_COD_CLIENTE_LIMITECRED= "cod_cliente";

        /**
         * The column and its table are both named limite_credito.
         */
        public static final String CAMPO_LIMITE_CREDITO= "limite_credito";

        /**
         * Atributos para <<TipopagoClientEntry>>
         */
        public static final String TABLA_TIPOPAGO_CLIENT= "tpclient";
        /**
         * Tpclient keys on cod_tipopago_cliente. Its cod_tipo_pago column has the same name pedido
         * uses for its payment type.
         */
        public static final String CAMPO_ID_TIPOPAGO_CLIENT= "cod_tipopago_cliente";
        public static final String CAMPO_COD_TIPOPAGO_CLIENT= "cod_tipo_pago";
        public static final String CAMPO_ESTADO_TIPOPAGO= "estado";
        public static final String CAMPO_DESCUENTO_TIPOPAGO= "descuento";

        /**
         * Atributos para <<IndicadoresVendEntry>>
         */
        public static final String TABLA_INDICADORES_VEND= "indicadores";
        public static final String CAMPO_COD_INDICADOR= "cod_indicador";
        public static final String CAMPO_DESCRIPCION_INDICADOR= "des_indicador";
        /**
         * Atributos para <<DatosIndicadorEntry>>
         */
        public static final String TABLA_DATOS_INDICADOR= "datos_indicador";
        public static final String CAMPO_COD_DATOS_INDICADOR= "cod_dato";
        public static final String CAMPO_DESCRIPCION_DATOS_INDICADOR= "des_dato";
        /**
         * Datos_indicador keys on cod_dato and carries des_dato and tipo_dato.
         */
        public static final String CAMPO_TIPO_DATO_INDICADOR= "tipo_dato";
        /**
         * Atributos para <<ValorIndicadorEntry>>
         */
        public static final String TABLA_VALOR_DATOS_INDICADOR_VEND= "valor_dato_indicador_vend";
        public static final String CAMPO_COD_VALOR_INDICADOR= "cod_valor";
        /**
         * CAMPO_COD_DATO_INDICADOR is cod_dato, the same string as datos_indicador's key
         * CAMPO_COD_DATOS_INDICADOR. The two constants differ by one letter, so check which one
         * you mean.
         */
        public static final String CAMPO_COD_DATO_INDICADOR= "cod_dato";
        public static final String CAMPO_FECHA_INDICADORES= "fecha";
        public static final String CAMPO_VALOR_INDICADOR= "valor";
        /**
         * Atributos para <<PlanVisitaEntry>>
         */
        public static final String TABLA_PLAN_VISITA= "plan_visita";
        public static final String CAMPO_ID_PLAN_VISITA= "id_planvisita";
        public static final String CAMPO_COD_CLIENTE_PLAN_VISITA= "cod_cliente";
        public static final String CAMPO_DIA_SEMANA= "dia_semana";
        /**
         * Atributos para <<UnidadVentaEntry>>
         */
        public static final String TABLA_UNIDAD_VENTA= "unidad_venta";
        /**
         * Unidad_venta keys on cod_unidad_venta and holds num_unidad and des_unidad_venta.
         */
        public static final String CAMPO_COD_UNIDAD_VENTA= "cod_unidad_venta";
        public static final String CAMPO_NUMERO_UNIDAD_VENTA= "num_unidad";
        public static final String CAMPO_DESCRIPCION_UNIDAD_VENTA= "des_unidad_venta";
        /**
         * Atributos para <<ArticuloUnidadEntry>>
         */
        public static final String TABLA_ARTICULO_UNIDAD= "articulos_unidad";


        /**
         * Nombre de la tabla plana de configuración.
         */
        public static final String TABLA_CONFIG="configuracion";

        /**
         * Atributos para <<ConfigEntry>>
         */
        public static final String CAMPO_ID_CONFIG = "id_config";
        public static final String CAMPO_NOMBRE_BD = "nombre_bd";
        public static final String CAMPO_VERS_APP = "vers_app";
        public static final String CAMPO_ID_APP = "id_app";
        public static final String CAMPO_VERS_ANDROID = "vers_android";
        public static final String CAMPO_NIVELAPI_ANDROID = "nivelapi_android";
        public static final String CAMPO_PROTOCOLO = "protocolo";
        public static final String CAMPO_DIRECCION_IP_LOC = "direccionip_loc";
        public static final String CAMPO_PORT_LOC = "port_loc";
        public static final String CAMPO_DIRECCION_IP_EXT = "direccionip_ext";
        public static final String CAMPO_PORT_EXT = "port_ext";
        /**
         * CAMPO_FECHA_SYNC is fecha, the only date column declared for configuracion.
         */
        public static final String CAMPO_FECHA_SYNC = "fecha";

        public static final String CAMPO_NOMBRE_TELEFONO = "nombre_telefono";


        /**
         * Nombre de la tabla plana de correlativos.
         */
        public static final String TABLA_CORRELATIVO="correlativo";

        /**
         * Atributos para <<CorrelativoEntry>>
         */
        public static final String CAMPO_COD_PROFIT_USER = "cod_profit";
        /**
         * CAMPO_COD_PROFIT_USER and CAMPO_COD_PROFIT_TP are both cod_profit, while
         * CAMPO_COD_USER_PROFIT is cod_profit_user. The constant names hide which of the two
         * columns each one means, so compare the strings.
         */
        public static final String CAMPO_COD_USER_PROFIT="cod_profit_user";
        public static final String CAMPO_COD_USER_CORRELATIVO="cod_usuario";
        public static final String CAMPO_COD_PROFIT_TP="cod_profit";
        public static final String CAMPO_VALOR_CORRELATIVO="valor";
        public static final String CAMPO_ID_CORRELATIVO = "codigo";
        /**
         * Nombre de la tabla plana de sincronización.
         */
        public static final String TABLA_SYNC="sincronizacion";

        /**
         * Atributos para <<SyncEntry>>
         */
        public static final String CAMPO_SYNC_AUTOM="active_sync_a";
        /**
         * The name hora repeats across pedido, s_anulacion, cambio_estatus, ubicacion, errores and
         * the cliente section's CAMPO_HORA.
         */
        public static final String CAMPO_HORA_SYNC="hora";
        public static final String CAMPO_SELECT_GPS="select_gps";
        public static final String CAMPO_SELECT_SYNC="select_sync";
        public static final String CAMPO_SELECT_COMISIONES="select_comisiones";
        public static final String CAMPO_COD_USUARIO_SYNC = "cod_usuario";
        public static final String CAMPO_COD_DATO_SYNC = "cod_dato_sync";
        /**
         * Nombre de la tabla plana de productos seleccionados.
         */
        public static final String TABLA_PRODUCT_S="product_select";

        /**
         * Atributos para <<Product_SelectEntry>>
         */
        public static final String CAMPO_ID_PRODUCT_S = "id_product_s";
        /**
         * CAMPO_COD_PRODUCT_S and CAMPO_COD_PRODUCT_REF are both cod_articulo, the same name
         * articulo uses for CAMPO_COD_ARTICULO. A product_select row can therefore be related to
         * articulo on that single column name.
         */
        public static final String CAMPO_COD_PRODUCT_S = "cod_articulo";
        public static final String CAMPO_COD_PRODUCT_REF="cod_articulo";
        public static final String CAMPO_NOMBRE_PRODUCT_S="nombre_product_s";
        public static final String CAMPO_PRECIO_PRODUCT_S="precio_p";
        public static final String CAMPO_PRECIOFULL_PRODUCT_S="preciofull_p";
        public static final String CAMPO_CANTIDAD_PRODUCT_S = "cantidad";
        public static final String CAMPO_DESCUENTO_ART_S = "descuento";
        public static final String CAMPO_LINEA_PRODUCT_S = "linea_product_s";
        public static final String CAMPO_SUBLINEA_PRODUCT_S = "sublinea_product_s";
        /**
         * Product_select keeps subtotal_product_s and totalfull_product_s next to the precio_p and
         * preciofull_p pair, mirroring the two price levels of articulo_pedido.
         */
        public static final String CAMPO_SUBTOTAL_PRODUCT_S = "subtotal_product_s";
        public static final String CAMPO_TOTALFULL_PRODUCT_S = "totalfull_product_s";

        /**
         * Nombre de la tabla Cliente.
         */
        public static final String TABLA_CLIENTE= "cliente";

        /**
         * Atributos para <<ClienteEntry>>
         */
        public static final String CAMPO_COD_CLIENTE = "codigo";
        /**
         * Cliente's key is codigo while other tables refer to clients through cod_cliente, so a
         * join must name both sides explicitly. Email and tel are also the names usuario uses for
         * CAMPO_EMAIL_USER and CAMPO_TELEFONO_USER.
         */
        public static final String CAMPO_EMAIL = "email";
        public static final String CAMPO_TELEFONO = "tel";
        public static final String CAMPO_HORA = "hora";

        /**
         * The private constructor keeps Columnas a holder of constants. The _ID and _COUNT names
         * inherited from BaseColumns (_id and _count) are available next to the CAMPO fields.
         */
        private Columnas() {}

        public static String obtenerIdPedido(Uri uri) {
            return uri.getLastPathSegment();
        }

        /**
         * Separa el último segmento de la URI por el carácter '#'.
         */
        public static String[] obtenerIdPedido2(Uri uri) {
            return uri.getLastPathSegment().split("#");
        }
    }

    /**
     * Mapeo de URI.
     */
    static {
        // This block runs once, when ContractParaGastos is first initialized, and installs a
        // matcher whose root code is NO_MATCH (-1), so any unregistered URI matches as -1. Java
        // inlines this class's int and String constants into the code that reads them, so reading
        // ALLROWS or AUTORIDAD alone does not initialize the class. Reading a Uri field or calling
        // obtenerId does, and that must happen before ProviderDeGastos.uriMatcher is used.
        ProviderDeGastos.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The bare table path gets the all-rows code. The /# pattern accepts one more segment of
        // digits only, so cliente/15 yields SINGLE_ROW (2), while cliente/abc and cliente/15/x
        // both yield -1.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTE, ALLROWS);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTE+ "/#", SINGLE_ROW);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_LINEA, ALLROWS2);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_LINEA + "/#", SINGLE_ROW2);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_SUBLINEA, ALLROWS3);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_SUBLINEA + "/#", SINGLE_ROW3);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_ESTADO_USER, ALLROWS4);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_ESTADO_USER + "/#", SINGLE_ROW4);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_USER, ALLROWS5);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_USER + "/#", SINGLE_ROW5);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_USUARIO, ALLROWS6);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_USUARIO + "/#", SINGLE_ROW6);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_PRODUCTO, ALLROWS7);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_PRODUCTO + "/*", SINGLE_ROW7);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_PAGO, ALLROWS8);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_PAGO + "/#", SINGLE_ROW8);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_STATUS, ALLROWS9);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_STATUS + "/#", SINGLE_ROW9);

        // Pedido gets 19 for the whole table and 20 for pedido/<digits>; these numbers are what
        // the ALLROWS10 and SINGLE_ROW10 constants hold.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PEDIDOS, ALLROWS10);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PEDIDOS + "/#", SINGLE_ROW10);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PEDIDO, ALLROWS11);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PEDIDO + "/#", SINGLE_ROW11);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SOLICITUD_ANULACION, ALLROWS12);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SOLICITUD_ANULACION + "/#", SINGLE_ROW12);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CAMBIO_STATUS, ALLROWS13);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CAMBIO_STATUS + "/#", SINGLE_ROW13);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UBICACION, ALLROWS14);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UBICACION + "/#", SINGLE_ROW14);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_COMISION, ALLROWS15);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_COMISION + "/#", SINGLE_ROW15);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_COMISIONES, ALLROWS16);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_COMISIONES + "/#", SINGLE_ROW16);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_GRAL, ALLROWS17);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_GRAL + "/#", SINGLE_ROW17);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MONEDAS, ALLROWS18);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MONEDAS + "/#", SINGLE_ROW18);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_COMISIONES, ALLROWS19);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_COMISIONES + "/#", SINGLE_ROW19);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ERRORES, ALLROWS20);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ERRORES + "/#", SINGLE_ROW20);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PARAMETRO, ALLROWS21);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PARAMETRO + "/#", SINGLE_ROW21);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_BANCO, ALLROWS22);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_BANCO + "/#", SINGLE_ROW22);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_FORMAPAGO, ALLROWS23);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_FORMAPAGO + "/#", SINGLE_ROW23);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FACTURA_CLIENTE, ALLROWS24);
        // From here on the table constant and "/#" are joined without spaces, which builds the
        // same pattern string as the calls above.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FACTURA_CLIENTE+"/#", SINGLE_ROW24);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO, ALLROWS25);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO+"/#", SINGLE_ROW25);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_LIMITE_CREDITO, ALLROWS26);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_LIMITE_CREDITO+"/#", SINGLE_ROW26);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPOPAGO_CLIENT, ALLROWS27);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPOPAGO_CLIENT+"/#", SINGLE_ROW27);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_INDICADORES_VEND, ALLROWS28);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_INDICADORES_VEND+"/#", SINGLE_ROW28);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_DATOS_INDICADOR, ALLROWS29);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_DATOS_INDICADOR+"/#", SINGLE_ROW29);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND, ALLROWS30);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND+"/#", SINGLE_ROW30);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PLAN_VISITA, ALLROWS31);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PLAN_VISITA+"/#", SINGLE_ROW31);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UNIDAD_VENTA, ALLROWS32);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UNIDAD_VENTA+"/#", SINGLE_ROW32);

        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ARTICULO_UNIDAD, ALLROWS33);
        // This is the last pair, articulos_unidad with 65 and 66. Any table added later needs both
        // of its registrations here, or its URIs will match as -1.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ARTICULO_UNIDAD+"/#", SINGLE_ROW33);

    }


    /**
     * Same result as Columnas.obtenerIdPedido: the raw last segment, e.g. 15 for cliente/15, or
     * null when the URI has no path. Because it is a static method, calling it also triggers the
     * static block that builds the matcher, if that has not run yet.
     */
    public static String obtenerId(Uri uri){
        return uri.getLastPathSegment();
    }

}
