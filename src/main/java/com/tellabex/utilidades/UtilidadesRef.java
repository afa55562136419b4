/*
 * Defines, as string constants, the table and column names of the app's local SQLite database and
 * the CREATE TABLE statements built from them by concatenation. Each statement splices in the same
 * constants that other code can use to query, so renaming a constant changes both the schema text
 * and the names that code uses. Orders in pedidos point by foreign key to cliente, usuario,
 * status_pedido and tipo_pago; articulo_pedido, cambio_status and s_anulacion point back to
 * pedidos, and usuario points to tipo_user and estado_user. Several tables reuse the column name
 * codigo under different constant names.
 */
package com.tellabex.utilidades;

// CREA LAS TABLAS Y LOS CAMPOS PARA ACCEDER A LA BD


public class UtilidadesRef {

    //CONSTANTES CAMPOS TABLA USUARIO
    public static final String TABLA_USUARIO="usuario";

    /**
     * Integer primary key of usuario; pedidos.cod_usuario, cambio_status.cod_user and
     * s_anulacion.cod_usuario all reference it.
     */
    public static final String CAMPO_ID_USUARIO ="codigo";
    /**
     * Integer foreign key into tipo_user(codigo).
     */
    public static final String CAMPO_TIPO_USER_REF ="cod_t_user";
    /**
     * Declared TEXT NOT NULL, so an insert into usuario without it fails.
     */
    public static final String CAMPO_CEDULA_USER ="cedula";
    public static final String CAMPO_NOMBRE_USER ="nombre";
    public static final String CAMPO_APELLIDO_USER ="apellido";
    public static final String CAMPO_EMAIL_USER ="email";
    /**
     * Also TEXT NOT NULL in usuario.
     */
    public static final String CAMPO_PASS_USER ="pass";
    /**
     * Nullable TEXT column of usuario.
     */
    public static final String CAMPO_COD_PROFIT_USER ="cod_profit";
    /**
     * Stored as TEXT, like the client's phone column, so leading zeros and symbols are kept.
     */
    public static final String CAMPO_TELEFONO_USER ="telefono";
    /**
     * Integer foreign key into estado_user(codigo); the same column name estado appears in
     * tipo_pago, where it is TEXT.
     */
    public static final String CAMPO_ESTADO_USER ="estado";




    //CONSTANTES CAMPOS TABLA TIPO_USER
    public static final String TABLA_TIPO_USER="tipo_user";

    public static final String CAMPO_NOMBRE_TIP_USER ="nombre";
    public static final String CAMPO_DESCRIPCION_TIP_USER = "descripcion";
    /**
     * Integer key of tipo_user that usuario.cod_t_user references.
     */
    public static final String CAMPO_COD_TIP_USER = "codigo";


    //CONSTANTES CAMPOS TABLA ESTADO_USER
    public static final String TABLA_ESTADO_USER="estado_user";

    /**
     * Integer key of estado_user that usuario.estado references.
     */
    public static final String CAMPO_COD_EST_USER ="codigo";
    public static final String CAMPO_DESCRIPCION_EST_USER ="descripcion";


    //CONSTANTES CAMPOS TABLA SINCRONIZACION
    public static final String TABLA_SYNC="sincronizacion";

    /**
     * Integer primary key of sincronizacion.
     */
    public static final String CAMPO_ID_SYNC="id_sincronizacion";
    /**
     * The constant's name speaks of a date, but the column it creates in sincronizacion is called
     * nombre and typed TEXT.
     */
    public static final String CAMPO_FECHA_SYNC ="nombre";

    //CONSTANTES CAMPOS TABLA TIPO PAGO
    public static final String TABLA_TIPO_PAGO="tipo_pago";

    /**
     * Integer key of tipo_pago, referenced by pedidos.cod_tipo_pago.
     */
    public static final String CAMPO_ID_TIPOPAGO="codigo";
    /**
     * Holds descripcion, the same column name used by linea, sublinea, tipo_user and articulo.
     */
    public static final String CAMPO_NOMBRE_TIPOPAGO="descripcion";
    /**
     * Declared INTEGER here, while articulo_pedido stores its descuento as DOUBLE.
     */
    public static final String CAMPO_DESCUENTO_TIPOPAGO="descuento";
    /**
     * Typed TEXT in tipo_pago, unlike the INTEGER estado of usuario.
     */
    public static final String CAMPO_ESTADO_TIPOPAGO="estado";

    //CONSTANTES CAMPOS TABLA LINEA
    public static final String TABLA_LINEA="linea";

    /**
     * Integer key of linea; sublinea.cod_linea and articulo.cod_linea reference it.
     */
    public static final String CAMPO_COD_LINEA="codigo";
    public static final String CAMPO_DESCRIPCION_LINEA ="descripcion";

    //CONSTANTES CAMPOS TABLA SUBLINEA
    public static final String TABLA_SUBLINEA="sublinea";

    /**
     * Integer key of sublinea, referenced by articulo.cod_sublinea.
     */
    public static final String CAMPO_COD_SUBLINEA="codigo";
    public static final String CAMPO_DESCRIPCION_SUBLINEA ="descripcion";

    //CONSTANTES CAMPOS TABLA PRODUCTOS
    public static final String TABLA_PRODUCTOS="articulo";

    /**
     * Integer primary key of articulo; articulo_pedido.cod_articulo references it.
     */
    public static final String CAMPO_ID_PRODUCTO="cod_articulo";
    public static final String CAMPO_NOMBRE_PRODUCTO ="descripcion";
    /**
     * Declared TEXT in articulo and references linea(codigo).
     */
    public static final String CAMPO_LINEA_PRODUCTO ="cod_linea";
    /**
     * Also TEXT, referencing sublinea(codigo).
     */
    public static final String CAMPO_SUBLINEA_PRODUCTO = "cod_sublinea";
    /**
     * INTEGER in articulo, whereas product_select keeps its price as DOUBLE.
     */
    public static final String CAMPO_PRECIO_PRODUCTO ="precio_producto";

    //CONSTANTES CAMPOS TABLA CLIENTE
    public static final String TABLA_CLIENTE="cliente";

    public static final String IDREMOT_TABLE_CLIENT="estado";
    public static final String ESTADO_TABLE_CLIENT="estado";

    /**
     * Integer primary key of cliente; pedidos.cod_cliente references it.
     */
    public static final String CAMPO_ID="codigo";
    public static final String CAMPO_NOMBRE="nombre";
    /**
     * Stored as TEXT, so values keep any letters, hyphens or leading zeros.
     */
    public static final String CAMPO_RIF="rif";
    public static final String CAMPO_TELEFONO="telefono";

    //CONSTANTES CAMPOS TABLA PEDIDOS
    public static final String TABLA_PEDIDOS="pedidos";

    /**
     * Text primary key of pedidos, so order codes are strings; articulo_pedido, cambio_status and
     * s_anulacion declare their order columns as TEXT as well.
     */
    public static final String CAMPO_COD_PEDIDO="cod_pedido";
    /**
     * TEXT NOT NULL, referencing cliente(codigo).
     */
    public static final String CAMPO_COD_CLIENTE_PEDIDO ="cod_cliente";
    /**
     * INTEGER NOT NULL, referencing usuario(codigo).
     */
    public static final String CAMPO_COD_USUARIO_PEDIDO="cod_usuario";
    /**
     * INTEGER NOT NULL, referencing status_pedido(codigo).
     */
    public static final String CAMPO_COD_STATUS_PEDIDO="cod_status";
    /**
     * INTEGER NOT NULL, referencing tipo_pago(codigo); with the three columns above, all four
     * references are required, so an order row can't be inserted without any of them.
     */
    public static final String CAMPO_COD_TIPO_PAGO_PEDIDO ="cod_tipo_pago";
    /**
     * Stored as TEXT; the schema imposes no date format.
     */
    public static final String CAMPO_FECHA_PEDIDO="fecha";
    /**
     * TEXT, so invoice numbers keep leading zeros or letters.
     */
    public static final String CAMPO_NUM_FACTURA_PEDIDO ="num_factura";
    public static final String CAMPO_COMENTARIO_PEDIDO ="comentario";
    /**
     * Stored as DOUBLE.
     */
    public static final String CAMPO_TOTAL_PEDIDO ="total_pedido";

    //CONSTANTES CAMPOS TABLA ARTICULOS PEDIDOS

    public static final String TABLA_ART_PEDIDO="articulo_pedido";

    /**
     * Integer primary key of articulo_pedido.
     */
    public static final String CAMPO_COD_ART_PEDIDO="codigo";
    /**
     * Order code in articulo_pedido, TEXT to match pedidos.cod_pedido, which it references; the
     * s_anulacion statement also builds its order column from this constant.
     */
    public static final String CAMPO_COD_PEDIDO_REF ="cod_pedido";
    /**
     * INTEGER quantity, while the price and discount columns beside it are DOUBLE.
     */
    public static final String CAMPO_ART_PEDIDO_CANTIDAD ="cantidad";
    public static final String CAMPO_ART_PEDIDO_PRECIO_P ="precio_p";
    public static final String CAMPO_ART_PEDIDO_DESCUENTO ="descuento";

    //CONSTANTES CAMPOS TABLA LINEA PRODUCTOS REF

    public static final String CAMPO_COD_LINEA_REF ="cod_linea";
    /**
     * Column cod_articulo of articulo_pedido, INTEGER, referencing articulo(cod_articulo); the
     * cod_linea constant just above names sublinea's reference to linea.
     */
    public static final String CAMPO_COD_PRODUCT_REF ="cod_articulo";

    //CONSTANTES CAMPOS TABLA STATUS
    public static final String TABLA_STATUS="status_pedido";

    /**
     * Integer key of status_pedido, referenced by pedidos.cod_status and cambio_status.cod_status.
     */
    public static final String CAMPO_COD_STATUS="codigo";
    public static final String CAMPO_NOMBRE_STATUS ="nombre";

    //CONSTANTES CAMPOS TABLA CAMBIO STATUS
    public static final String TABLA_CAMBIO_STATUS="cambio_status";

    /**
     * Declared TEXT PRIMARY KEY NOT NULL, so each row of cambio_status needs a string id supplied
     * on insert.
     */
    public static final String CAMPO_ID_CAMBIO_STATUS="codigo";
    /**
     * TEXT NOT NULL reference to pedidos(cod_pedido).
     */
    public static final String CAMPO_COD_PEDIDO_C_REF="cod_pedido";
    /**
     * INTEGER reference to status_pedido(codigo); nullable, unlike the order reference.
     */
    public static final String CAMPO_COD_STATUS_C_REF ="cod_status";
    /**
     * Named cod_user here, unlike cod_usuario in pedidos and s_anulacion; it references
     * usuario(codigo).
     */
    public static final String CAMPO_COD_USUARIO_C_REF ="cod_user";
    /**
     * Date and time go in separate TEXT columns, as they do in s_anulacion.
     */
    public static final String CAMPO_FECHA_CAMBIO_STATUS ="fecha";
    public static final String CAMPO_HORA_CAMBIO_STATUS ="hora";

    //CONSTANTES CAMPOS TABLA SOLICITUD DE ANULACION
    public static final String TABLA_SOLICITUD_ANULACION="s_anulacion";

    /**
     * Integer primary key of s_anulacion.
     */
    public static final String CAMPO_COD_S_ANULACION="codigo";
    /**
     * Holds cod_pedido, the same name the s_anulacion statement declares as TEXT NOT NULL
     * referencing pedidos.
     */
    public static final String CAMPO_COD_PEDIDO_S_REF="cod_pedido";
    /**
     * INTEGER reference to usuario(codigo), nullable.
     */
    public static final String CAMPO_COD_USUARIO_S_REF ="cod_usuario";
    public static final String CAMPO_FECHA_S_ANULACION ="fecha";
    public static final String CAMPO_HORA_S_ANULACION ="hora";
    /**
     * Nullable TEXT column of s_anulacion.
     */
    public static final String CAMPO_OBS_S_ANULACION ="observacion";

    //CONSTANTES CAMPOS TABLA PRODUCT SELECCIONADOS

    public static final String TABLA_PRODUCT_S="product_select";

    /**
     * INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids and does not reuse those
     * of deleted rows.
     */
    public static final String CAMPO_ID_PRODUCT_S="id_product_s";
    /**
     * Name, line and subline are stored in product_select as TEXT, with no foreign keys to
     * articulo, linea or sublinea.
     */
    public static final String CAMPO_NOMBRE_PRODUCT_S="nombre_product_s";
    public static final String CAMPO_LINEA_PRODUCT_S="linea_product_s";
    public static final String CAMPO_SUBLINEA_PRODUCT_S="sublinea_product_s";
    /**
     * TEXT NOT NULL UNIQUE: a second plain insert with the same product code fails with a
     * constraint error, so a repeated product must be updated or inserted with a replace or ignore
     * conflict rule.
     */
    public static final String CAMPO_COD_PRODUCT_S="cod_product_s";
    public static final String CAMPO_PRECIO_PRODUCT_S="precio_product_s";
    public static final String CAMPO_CANTIDAD_PRODUCT_S="cant_product_s";
    /**
     * Price and subtotal are DOUBLE and quantity INTEGER; the schema doesn't tie subtotal to price
     * times quantity, so 2 units at 1.5 are stored as 3.0 only if the writer computes that value.
     */
    public static final String CAMPO_SUBTOTAL_PRODUCT_S="subtotal_product_s";

    //CONSTANTES CAMPOS TABLA CONFIGURACION

    public static final String TABLA_CONFIG="configuracion";

    /**
     * INTEGER NOT NULL with no PRIMARY KEY or UNIQUE, so the schema alone allows several rows with
     * the same id.
     */
    public static final String CAMPO_ID_CONFIG="id_config";
    /**
     * Protocol, external and local address and port, and database name are each nullable; the
     * ports are INTEGER and the rest TEXT.
     */
    public static final String CAMPO_PROTOCOLO="protocolo";
    public static final String CAMPO_DIRECCION_IP_EXT="direccionip_ext";
    public static final String CAMPO_PORT_EXT="port_ext";
    public static final String CAMPO_DIRECCION_IP_LOC="direccionip_loc";
    public static final String CAMPO_PORT_LOC="port_loc";
    public static final String CAMPO_NOMBRE_BD="nombre_bd";

    //CREAR TABLA USUARIO
    public static final String CREAR_TABLA_USUARIO="CREATE TABLE "+TABLA_USUARIO+
            " ("+CAMPO_ID_USUARIO+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_TIPO_USER_REF+" INTEGER,"+
            CAMPO_CEDULA_USER+" TEXT NOT NULL,"+
            CAMPO_NOMBRE_USER+" TEXT,"+
            CAMPO_APELLIDO_USER+" TEXT,"+
            CAMPO_EMAIL_USER+" TEXT,"+
            CAMPO_PASS_USER+" TEXT NOT NULL,"+
            CAMPO_COD_PROFIT_USER+" TEXT,"+
            CAMPO_TELEFONO_USER+" TEXT,"+
            CAMPO_ESTADO_USER+" INTEGER, "+
            "FOREIGN KEY ("+CAMPO_TIPO_USER_REF+") REFERENCES "+TABLA_TIPO_USER+"("+CAMPO_COD_TIP_USER+"), "+
            "FOREIGN KEY ("+CAMPO_ESTADO_USER+") REFERENCES "+TABLA_ESTADO_USER+"("+CAMPO_COD_EST_USER+")"+ ");";

    //CREAR TABLA TIPO_USER
    public static final String CREAR_TABLA_TIPO_USER=" CREATE TABLE "+TABLA_TIPO_USER+" ("+
            CAMPO_COD_TIP_USER+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_NOMBRE_TIP_USER+" TEXT, "+
            CAMPO_DESCRIPCION_TIP_USER+" TEXT)";

    //CREAR TABLA ESTADO_USER
    public static final String CREAR_TABLA_ESTADO_USER=" CREATE TABLE "+TABLA_ESTADO_USER+" ("+
            CAMPO_COD_EST_USER+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_DESCRIPCION_EST_USER+" TEXT)";

    //CREAR TABLA SINCRONIZACION
    public static final String CREAR_TABLA_SYNC="CREATE TABLE "+TABLA_SYNC+
            " ("+CAMPO_ID_SYNC+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_FECHA_SYNC+" TEXT"+ ")";

    //CREAR TABLA TIPO_PAGO
    public static final String CREAR_TABLA_TIPOPAGO=" CREATE TABLE "+TABLA_TIPO_PAGO+" ("+
            CAMPO_ID_TIPOPAGO+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_NOMBRE_TIPOPAGO+" TEXT, "+
            CAMPO_DESCUENTO_TIPOPAGO+" INTEGER, "+
            CAMPO_ESTADO_TIPOPAGO+" TEXT)";

    //CREAR TABLA LINEA
    public static final String CREAR_TABLA_LINEA=" CREATE TABLE "+TABLA_LINEA+" ("+
            CAMPO_COD_LINEA+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_DESCRIPCION_LINEA+" TEXT)";

    //CREAR TABLA SUBLINEA
    public static final String CREAR_TABLA_SUBLINEA=" CREATE TABLE "+TABLA_SUBLINEA+" ("+
            CAMPO_COD_SUBLINEA+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_COD_LINEA_REF+" INTEGER, "+
            CAMPO_DESCRIPCION_SUBLINEA+" TEXT, "+
            "FOREIGN KEY ("+CAMPO_COD_LINEA_REF+") REFERENCES "+TABLA_LINEA+"("+CAMPO_COD_LINEA+")"+ ");";

    //CREAR TABLA PRODUCTOS
    public static final String CREAR_TABLA_PRODUCTOS=" CREATE TABLE "+TABLA_PRODUCTOS+" ("+
            CAMPO_ID_PRODUCTO+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_NOMBRE_PRODUCTO+" TEXT, "+
            CAMPO_LINEA_PRODUCTO+" TEXT,"+
            CAMPO_SUBLINEA_PRODUCTO+" TEXT,"+
            CAMPO_PRECIO_PRODUCTO+" INTEGER, "+
            "FOREIGN KEY ("+CAMPO_LINEA_PRODUCTO+") REFERENCES "+TABLA_LINEA+"("+CAMPO_COD_LINEA+"), "+
            "FOREIGN KEY ("+CAMPO_SUBLINEA_PRODUCTO+") REFERENCES "+TABLA_SUBLINEA+"("+CAMPO_COD_SUBLINEA+")"+
            ");";

    //CREAR TABLA CLIENTE
    public static final String CREAR_TABLA_CLIENTE="CREATE TABLE "+TABLA_CLIENTE+
            " ("+CAMPO_ID+" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_NOMBRE+" TEXT,"+
            CAMPO_RIF+" TEXT,"+
            CAMPO_TELEFONO+" TEXT"+
            ")";

    //CREAR TABLA PEDIDOS
    public static final String CREAR_TABLA_PEDIDOS="CREATE TABLE "+TABLA_PEDIDOS+
            " ("+CAMPO_COD_PEDIDO+" TEXT PRIMARY KEY NOT NULL, "+
            CAMPO_COD_CLIENTE_PEDIDO+" TEXT NOT NULL," +
            CAMPO_COD_USUARIO_PEDIDO+" INTEGER NOT NULL," +
            CAMPO_COD_STATUS_PEDIDO+" INTEGER NOT NULL," +
            CAMPO_COD_TIPO_PAGO_PEDIDO+" INTEGER NOT NULL," +
            CAMPO_FECHA_PEDIDO+" TEXT,"+
            CAMPO_NUM_FACTURA_PEDIDO+" TEXT,"+
            CAMPO_COMENTARIO_PEDIDO+" TEXT,"+
            CAMPO_TOTAL_PEDIDO+" DOUBLE, "+
            "FOREIGN KEY ("+CAMPO_COD_CLIENTE_PEDIDO+") REFERENCES "+TABLA_CLIENTE+"("+CAMPO_ID+"), "+
            "FOREIGN KEY ("+CAMPO_COD_USUARIO_PEDIDO+") REFERENCES "+TABLA_USUARIO+"("+CAMPO_ID_USUARIO+"), "+
            "FOREIGN KEY ("+CAMPO_COD_STATUS_PEDIDO+") REFERENCES "+TABLA_STATUS+"("+CAMPO_COD_STATUS+"), "+
            "FOREIGN KEY ("+CAMPO_COD_TIPO_PAGO_PEDIDO+") REFERENCES "+TABLA_TIPO_PAGO+"("+CAMPO_ID_TIPOPAGO+")"+
            ");";

    //CREAR TABLA ARTICULO PEDIDOS
    public static final String CREAR_TABLA_ART_PEDIDO=" CREATE TABLE "+TABLA_ART_PEDIDO+" ("+
            CAMPO_COD_ART_PEDIDO +" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_COD_PRODUCT_REF +" INTEGER, "+
            CAMPO_COD_PEDIDO_REF+" TEXT,"+
            CAMPO_ART_PEDIDO_CANTIDAD+" INTEGER,"+
            CAMPO_ART_PEDIDO_PRECIO_P+" DOUBLE,"+
            CAMPO_ART_PEDIDO_DESCUENTO+" DOUBLE, "+
            "FOREIGN KEY ("+CAMPO_COD_PRODUCT_REF+") REFERENCES "+TABLA_PRODUCTOS+"("+CAMPO_ID_PRODUCTO+"), "+
            "FOREIGN KEY ("+CAMPO_COD_PEDIDO_REF+") REFERENCES "+TABLA_PEDIDOS+"("+CAMPO_COD_PEDIDO+")"+ ");";

    //CREAR TABLA CONFIGURACION
    public static final String CREAR_TABLA_CONFIG="CREATE TABLE "+TABLA_CONFIG+
            " ("+CAMPO_ID_CONFIG+" INTEGER NOT NULL, "+
            CAMPO_PROTOCOLO+" TEXT,"+
            CAMPO_DIRECCION_IP_EXT+" TEXT,"+
            CAMPO_PORT_EXT+" INTEGER,"+
            CAMPO_DIRECCION_IP_LOC+" TEXT,"+
            CAMPO_PORT_LOC+" INTEGER,"+
            CAMPO_NOMBRE_BD+" TEXT"+ ")";

    //CREAR TABLA PRODUCT_SELECT
    public static final String CREAR_TABLA_PRODUCT_S="CREATE TABLE "+TABLA_PRODUCT_S+
            " ("+CAMPO_ID_PRODUCT_S+" INTEGER PRIMARY KEY AUTOINCREMENT , " +
            ""+CAMPO_COD_PRODUCT_S+" TEXT NOT NULL UNIQUE, "+
            CAMPO_NOMBRE_PRODUCT_S+" TEXT, "+
            CAMPO_LINEA_PRODUCT_S+" TEXT, "+
            CAMPO_SUBLINEA_PRODUCT_S+" TEXT, "+
            CAMPO_PRECIO_PRODUCT_S+" DOUBLE, "+
            CAMPO_CANTIDAD_PRODUCT_S+" INTEGER, "+
            CAMPO_SUBTOTAL_PRODUCT_S+" DOUBLE"+ ")";

    //CREAR TABLA STATUS
    public static final String CREAR_TABLA_STATUS=" CREATE TABLE "+TABLA_STATUS+" ("+
            CAMPO_COD_STATUS +" INTEGER PRIMARY KEY NOT NULL, "+
            CAMPO_NOMBRE_STATUS +" TEXT)";

    //CREAR TABLA CAMBIO STATUS
    public static final String CREAR_TABLA_CAMBIO_STATUS=" CREATE TABLE "+TABLA_CAMBIO_STATUS+" ("+
                                                                            CAMPO_ID_CAMBIO_STATUS+" TEXT PRIMARY KEY NOT NULL, "+
                                                                            CAMPO_COD_PEDIDO_C_REF+" TEXT NOT NULL, " +
                                                                            CAMPO_COD_STATUS_C_REF+" INTEGER,"+
                                                                            CAMPO_COD_USUARIO_C_REF+" INTEGER,"+
                                                                            CAMPO_FECHA_CAMBIO_STATUS+" TEXT,"+
                                                                            CAMPO_HORA_CAMBIO_STATUS+" TEXT, "+
                                                                            "FOREIGN KEY ("+CAMPO_COD_PEDIDO_C_REF+") REFERENCES "+TABLA_PEDIDOS+"("+CAMPO_COD_PEDIDO+"), "+
                                                                            "FOREIGN KEY ("+CAMPO_COD_STATUS_C_REF+") REFERENCES "+TABLA_STATUS+"("+CAMPO_COD_STATUS+"), "+
                                                                            "FOREIGN KEY ("+CAMPO_COD_USUARIO_C_REF+") REFERENCES "+TABLA_USUARIO+"("+CAMPO_ID_USUARIO+")"+ ");";

    //CREAR TABLA SOLICITUD DE ANULACION
    public static final String CREAR_TABLA_S_ANULACION=" CREATE TABLE "+TABLA_SOLICITUD_ANULACION+" ("+
                                                                            CAMPO_COD_S_ANULACION+" INTEGER PRIMARY KEY NOT NULL, "+
                                                                            CAMPO_COD_PEDIDO_REF+" TEXT NOT NULL, " +
                                                                            CAMPO_COD_USUARIO_S_REF+" INTEGER,"+
                                                                            CAMPO_FECHA_S_ANULACION+" TEXT,"+
                                                                            CAMPO_HORA_S_ANULACION+" TEXT,"+
                                                                            CAMPO_OBS_S_ANULACION+" TEXT, "+
                                                                            "FOREIGN KEY ("+CAMPO_COD_PEDIDO_REF+") REFERENCES "+TABLA_PEDIDOS+"("+CAMPO_COD_PEDIDO+"), "+
                                                                            "FOREIGN KEY ("+CAMPO_COD_USUARIO_S_REF+") REFERENCES "+TABLA_USUARIO+"("+CAMPO_ID_USUARIO+")"+ ");";


}
