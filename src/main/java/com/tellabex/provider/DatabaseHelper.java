/*
 * Creates and evolves a local SQLite schema through the SQLiteOpenHelper callbacks. onCreate
 * builds every table and two indexes for a new database, and onUpgrade brings an older stored
 * version forward by falling through one switch case per version. onDowngrade lets a newer file
 * open unchanged, and onOpen turns on foreign-key checks for each writable connection. Each
 * private create method issues one CREATE statement, and onUpgrade reuses several of them, so
 * editing one changes what new installs and upgraded databases both get. Every table but
 * ubicacion_tmp carries a unique idRemota text key and two integer flags, estado_sync and
 * pendiente_insercion, defaulting to 0; nothing is inserted, so all tables start empty.
 */
package com.tellabex.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

/**
 * Extends SQLiteOpenHelper, so the framework picks the callback by comparing the version stored in
 * the file with the version given to the constructor; onCreate, onUpgrade and onDowngrade run
 * inside one transaction that the helper commits only if the callback returns normally.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Log tag; getSimpleName yields the class name without its package, and only the error log in
     * onUpgrade uses it.
     */
    private final static String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * SQLiteOpenHelper rejects a version below 1, and onUpgrade below only knows stored versions 1
     * to 4, so the version passed here decides which of its cases can run; the file itself is
     * opened lazily on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Runs on every open, after any create or upgrade. SQLite keeps the foreign-key setting per
     * connection and not in the file, so it has to be applied each time. Read-only connections,
     * which getReadableDatabase can return when the file cannot be opened for writing, keep the
     * SQLite default of foreign keys off.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // This framework call exists from API 16 on and refuses to run while a transaction
                // is open, which holds here because onOpen runs after the create or upgrade
                // transaction has ended.
                db.setForeignKeyConstraintsEnabled(true);
            } else {
                db.execSQL("PRAGMA foreign_keys=ON");
            }
        }
    }

    /**
     * Called only when the file has no stored version; the helper then records the constructor
     * version directly, so onUpgrade never runs for a new install. That is why this list also
     * holds every table onUpgrade adds: a table added only to onUpgrade would be missing from new
     * installs.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Table order is free because no CREATE TABLE here refers to another table, but all of
        // them must come before the two index calls at the end.
        createTableCliente(sqLiteDatabase);
        createTableLinea(sqLiteDatabase);
        createTableSublinea(sqLiteDatabase);
        createTableEstadoUser(sqLiteDatabase);
        createTableTipoUsuario(sqLiteDatabase);
        createTableUsuario(sqLiteDatabase);
        createTableArticulo(sqLiteDatabase);
        createTableTipoPago(sqLiteDatabase);
        createTableStatus(sqLiteDatabase);
        createTableSync(sqLiteDatabase);
        createTableProductoSeleccionado(sqLiteDatabase);
        createTablePedidos(sqLiteDatabase);
        createTableArtPedidos(sqLiteDatabase);
        createTableSolicitudAnulacion(sqLiteDatabase);
        createTableCambStatus(sqLiteDatabase);
        createTableConfig(sqLiteDatabase);
        createTableCorrelativo(sqLiteDatabase);
        createTableUbicacionTMP(sqLiteDatabase);
        createTableUbicacion(sqLiteDatabase);
        createTableEstadoComision(sqLiteDatabase);
        createTableComisiones(sqLiteDatabase);
        createTableMoneda(sqLiteDatabase);
        createTableEstadoGeneral(sqLiteDatabase);
        createTableTipoComision(sqLiteDatabase);
        createTableErrores(sqLiteDatabase);

        // These five tables are the ones onUpgrade case 1 creates for databases made at version 1;
        // both paths call the same methods, so new and upgraded databases get the same columns.
        createTableParametros(sqLiteDatabase);
        createTableBanco(sqLiteDatabase);
        createTableFormaPago(sqLiteDatabase);
        createTableFacturaCliente(sqLiteDatabase);
        createTableRegitroPago(sqLiteDatabase);
        createTableLimiteCreditoCliente(sqLiteDatabase);
        createTableAsignacionTipoPagoClient(sqLiteDatabase);

        // The indicator and visit-plan tables below match those created under onUpgrade case 2.
        createTableIndicadores(sqLiteDatabase);
        createTableDatosIndicadores(sqLiteDatabase);
        createTableValorIndicadores(sqLiteDatabase);
        createTablePlanVisita(sqLiteDatabase);

        createTableUnidadVenta(sqLiteDatabase);
        createTableArticuloUnidad(sqLiteDatabase);

        // Indexes come last because CREATE INDEX throws an SQLiteException if its table does not
        // exist yet; both cover descripcion, so queries that filter or sort these tables by it can
        // use them.
        createIndiceArticulo(sqLiteDatabase);
        createIndiceCliente(sqLiteDatabase);
    }

    //Todas las creaciones de tablas se encuentran en los metodos a continuación
    private void createTableCliente(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Layout most tables share: _id is the local key SQLite assigns, and AUTOINCREMENT keeps
        // it from reusing the number of a deleted row. idRemota is UNIQUE but nullable, and SQLite
        // lets any number of rows hold NULL there, so only non-null remote keys must differ. A
        // second insert with the same idRemota fails with a constraint error unless the caller
        // asks for replace or ignore.
        mSQL = "CREATE TABLE " +
                "cliente" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "rif" + " TEXT, " +
                "direccion" + " TEXT," +
                "tel" + " TEXT, " +
                "email" + " TEXT, " +
                "cod_profit_user" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        // execSQL runs one statement and returns nothing; a syntax or constraint error surfaces as
        // an SQLiteException, which in onCreate aborts the whole creation transaction.
        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableLinea(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // The smallest form of the shared layout, one descriptive text column plus the key and
        // sync columns; estado_user, estado_comision, estados_g, indicadores and unidad_venta
        // follow the same pattern.
        mSQL = "CREATE TABLE " +
                "linea" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableSublinea(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_linea is plain TEXT with no constraint, so a row here can name a value that has no
        // match in linea.
        mSQL = "CREATE TABLE " +
                "sublinea" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_linea" + " TEXT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableEstadoUser(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "estado_user" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableTipoUsuario(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // nombre and descripcion are both nullable, so only the sync flags are sure to hold
        // values.
        mSQL = "CREATE TABLE " +
                "tipo_user" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre" + " TEXT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableUsuario(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Unlike the other tables, idRemota here is NOT NULL as well as UNIQUE, and cod_profit is
        // NOT NULL too, so every insert must supply both or it fails with a constraint error; the
        // two sync flags may be left out and take 0.
        mSQL = "CREATE TABLE " +
                "usuario" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_t_user" + " TEXT, " +
                "cedula" + " TEXT, " +
                "nombre" + " TEXT, " +
                "apellido" + " TEXT, " +
                "email" + " TEXT, " +
                "pass" + " TEXT, " +
                "cod_profit" + " TEXT NOT NULL, " +
                "tel" + " TEXT, " +
                "estado" + " TEXT, " +
                "login" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE NOT NULL," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableArticulo(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Stock, price and alicuota are TEXT, so SQLite compares and sorts them as strings: '10'
        // sorts before '9', and ORDER BY precio_v needs CAST(precio_v AS REAL) for numeric order.
        // cod_unidad_venta is INTEGER, so text such as '2' written to it is stored as the number
        // 2. onUpgrade rebuilds this table from this same definition.
        mSQL = "CREATE TABLE " +
                "articulo" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "cod_linea" + " TEXT, " +
                "cod_sublinea" + " TEXT, " +
                "stock_a" + " TEXT, " +
                "precio_v" + " TEXT, " +
                "stock_p" + " TEXT, " +
                "cod_unidad_venta" + " INTEGER, " +
                "alicuota" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableTipoPago(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // descuento is TEXT like the other amounts, so any arithmetic on it needs a conversion in
        // SQL or in Java first.
        mSQL = "CREATE TABLE " +
                "tipo_pago" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "descuento" + " TEXT, " +
                "estado" + " TEXT, " +
                "cod_profit" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableStatus(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "estatus_pedido" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre" + " TEXT, " +
                "estatus" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableSync(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Date and time sit in separate text columns, here and in several other tables, so
        // ordering by time needs ORDER BY fecha, hora and only sorts correctly if the stored text
        // is fixed-width with the largest unit first.
        mSQL = "CREATE TABLE " +
                "sincronizacion" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_dato_sync" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableProductoSeleccionado(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_articulo is UNIQUE, so the table holds at most one row per article; adding the same
        // article again must update the existing row or use a conflict strategy such as
        // CONFLICT_REPLACE, or the insert fails. cod_pedido and descuento come after the sync
        // columns, so code that reads by column index rather than by name must follow this order.
        mSQL = "CREATE TABLE " +
                "product_select" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre_product_s" + " TEXT, " +
                "cod_articulo" + " TEXT UNIQUE, " +
                "linea_product_s" + " TEXT, " +
                "sublinea_product_s" + " TEXT, " +
                "precio_p" + " TEXT, " +
                "preciofull_p" + " TEXT, " +
                "cantidad" + " TEXT, " +
                "subtotal_product_s" + " TEXT, " +
                "totalfull_product_s" + " TEXT, " +
                "cod_unidad_venta" + " INTEGER, " +
                "idRemota" + " TEXT UNIQUE, " +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0, " +
                "cod_pedido" + " TEXT, " +
                "descuento" + " TEXT )";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTablePedidos(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // codigo is UNIQUE and NOT NULL, so an order row cannot be stored without it and two rows
        // cannot share one. Totals and counts are TEXT, so num_items '12' compares below '9'
        // unless cast.
        mSQL = "CREATE TABLE " +
                "pedido" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "codigo" + " TEXT UNIQUE NOT NULL, " +
                "cod_cliente" + " TEXT, " +
                "cod_usuario" + " TEXT, " +
                "cod_estatus" + " TEXT, " +
                "cod_tipo_pago" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "num_factura" + " TEXT, " +
                "comentario" + " TEXT, " +
                "total_pedido" + " TEXT, " +
                "totalfull_pedido" + " TEXT, " +
                "num_items" + " TEXT, " +
                "num_pedido" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableArtPedidos(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Nothing makes cod_articulo and cod_pedido unique together, so one article can appear
        // under the same cod_pedido on several rows; a query that totals one cod_pedido must add
        // up every matching row.
        mSQL = "CREATE TABLE " +
                "articulo_pedido" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_articulo" + " TEXT, " +
                "cod_pedido" + " TEXT, " +
                "cantidad" + " TEXT, " +
                "precio_p" + " TEXT, " +
                "descuento" + " TEXT, " +
                "preciofull_p" + " TEXT, " +
                "cod_unidad_venta" + " INTEGER, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableSolicitudAnulacion(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_pedido is UNIQUE, so there is at most one row per cod_pedido value; a second insert
        // for the same value fails instead of adding another row.
        mSQL = "CREATE TABLE " +
                "s_anulacion" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_pedido" + " TEXT UNIQUE, " +
                "cod_usuario" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "observacion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableCambStatus(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_pedido has no UNIQUE here, so every change adds a row. cod_estatus and cod_usuario
        // use INTEGER affinity, so a value such as '3' written as text is stored as the integer 3.
        mSQL = "CREATE TABLE " +
                "cambio_estatus" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_pedido" + " TEXT, " +
                "cod_estatus" + " INTEGER, " +
                "cod_usuario" + " INTEGER, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableConfig(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Has no _id column, so a cursor over it cannot back a CursorAdapter, which needs _id, and
        // rows are keyed only by SQLite's hidden rowid; id_config is plain TEXT without UNIQUE.
        // The flags default to 0 except active_sync_a, which starts at 1 when an insert leaves it
        // out.
        mSQL = "CREATE TABLE " +
                "configuracion" + " (" +
                "id_config" + " TEXT, " +
                "protocolo" + " TEXT, " +
                "direccionip_ext" + " TEXT, " +
                "port_ext" + " TEXT, " +
                "direccionip_loc" + " TEXT, " +
                "port_loc" + " TEXT, " +
                "nombre_bd" + " TEXT, " +
                "select_sync" + " INTEGER NOT NULL DEFAULT 0, " +
                "active_sync_a" + " INTEGER NOT NULL DEFAULT 1, " +
                "cod_usuario" + " INTEGER, " +
                "select_gps" + " INTEGER NOT NULL DEFAULT 0, " +
                "select_comisiones" + " INTEGER NOT NULL DEFAULT 0, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableCorrelativo(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_usuario is not UNIQUE, so several rows can carry the same user value and readers
        // must decide which one counts; valor is TEXT and must be converted before any numeric
        // step.
        mSQL = "CREATE TABLE " +
                "correlativo" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_usuario" + " TEXT, " +
                "valor" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableUbicacionTMP(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // The only table without _id, idRemota or sync flags, and with no key or UNIQUE constraint
        // at all, so identical rows can pile up and can be told apart only through the hidden
        // rowid.
        mSQL = "CREATE TABLE " +
                "ubicacion_tmp" + " (" +
                "codigo" + " TEXT, " +
                "latitud" + " TEXT, " +
                "longitud" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableUbicacion(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_pedido UNIQUE allows one stored position per cod_pedido value, whereas ubicacion_tmp
        // accepts any number of rows.
        mSQL = "CREATE TABLE " +
                "ubicacion" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_pedido" + " TEXT UNIQUE, " +
                "latitud" + " TEXT, " +
                "longitud" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableEstadoComision(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "estado_comision" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableComisiones(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // No trigger or generated column ties total_comision to valor_comision, so code that
        // changes one must write the other itself; all amounts and codes are TEXT.
        mSQL = "CREATE TABLE " +
                "comisiones" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_pedido" + " TEXT, " +
                "cod_usuario" + " TEXT, " +
                "cod_tipo_comision" + " TEXT," +
                "valor_comision" + " TEXT, " +
                "total_comision" + " TEXT, " +
                "cod_moneda" + " TEXT, " +
                "cod_estado_com" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "fecha_pagada" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableMoneda(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "moneda" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "cod_estado_g" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableEstadoGeneral(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "estados_g" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableTipoComision(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "tipo_comision" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "descripcion" + " TEXT, " +
                "simbolo" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableErrores(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Each row stores device and app details as free text beside descripcion; nothing limits
        // the row count, so rows stay until some code deletes them.
        mSQL = "CREATE TABLE " +
                "errores" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_usuario" + " TEXT, " +
                "vers_app" + " TEXT, " +
                "nombre_telefono" + " TEXT, " +
                "vers_android" + " TEXT, " +
                "nivelapi_android" + " TEXT, " +
                "descripcion" + " TEXT, " +
                "info_extra" + " TEXT, " +
                "fecha" + " TEXT, " +
                "hora" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }


    private void createTableParametros(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // activosino is INTEGER NOT NULL DEFAULT 0: an insert that leaves it out reads back 0, but
        // an explicit NULL fails with a constraint error instead of falling back to the default.
        mSQL = "CREATE TABLE " +
                "parametro" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_parametro" + " TEXT, " +
                "activosino" + " INTEGER NOT NULL DEFAULT 0, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableBanco(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // estatus behaves like activosino in parametro: omitted means 0, while an explicit NULL
        // fails.
        mSQL = "CREATE TABLE " +
                "banco" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_banco" + " TEXT, " +
                "estatus" + " INTEGER NOT NULL DEFAULT 0, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableFormaPago(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "registro_metodo_pago" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_regtipopago" + " TEXT, " +
                "estatus" + " INTEGER NOT NULL DEFAULT 0, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableFacturaCliente(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // num_factura has no UNIQUE, so inserting the same invoice number again with a new or NULL
        // idRemota adds a duplicate row.
        mSQL = "CREATE TABLE " +
                "facturas_clientes" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_cliente" + " TEXT, " +
                "num_factura" + " TEXT, " +
                "fecha_vencimiento" + " TEXT, " +
                "monto_siniva" + " TEXT, " +
                "iva" + " TEXT, " +
                "total" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableRegitroPago(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // This definition serves three paths, onCreate, onUpgrade case 1 and the rebuild in case 2
        // after its drop, so changing the columns here changes all three.
        mSQL = "CREATE TABLE " +
                "registro_pago" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "num_factura" + " TEXT, " +
                "monto_pago" + " TEXT, " +
                "fecha_pago" + " TEXT, " +
                "cod_regtipopago" + " TEXT, " +
                "cod_banco" + " TEXT, " +
                "num_referencia" + " TEXT, " +
                "observacion" + " TEXT, " +
                "fecha_registro" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableLimiteCreditoCliente(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_cliente is not UNIQUE, so nothing stops two rows for one cod_cliente value, and
        // readers must pick one.
        mSQL = "CREATE TABLE " +
                "limite_credito" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_cliente" + " TEXT, " +
                "limite_credito" + " TEXT, " +
                "saldo_cliente" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableAsignacionTipoPagoClient(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // Each row pairs one cod_cliente with one cod_tipo_pago, and the pair is not unique, so
        // the same pairing can be stored more than once.
        mSQL = "CREATE TABLE " +
                "tpclient" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_cliente" + " TEXT, " +
                "cod_tipo_pago" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableIndicadores(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "indicadores" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_indicador" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableDatosIndicadores(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "datos_indicador" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_dato" + " TEXT, " +
                "tipo_dato" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableValorIndicadores(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // No constraint spans cod_vendedor, cod_indicador, cod_dato and fecha, so several values
        // can exist for the same combination and readers must choose among them.
        mSQL = "CREATE TABLE " +
                "valor_dato_indicador_vend" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_vendedor" + " TEXT, " +
                "cod_indicador" + " TEXT, " +
                "cod_dato" + " TEXT, " +
                "valor" + " TEXT, " +
                "fecha" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTablePlanVisita(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // dia_semana is TEXT compared with SQLite's default BINARY collation, so = is
        // case-sensitive and readers must match the writer's exact form.
        mSQL = "CREATE TABLE " +
                "plan_visita" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_cliente" + " TEXT, " +
                "cod_vendedor" + " TEXT, " +
                "dia_semana" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableUnidadVenta(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        mSQL = "CREATE TABLE " +
                "unidad_venta" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "des_unidad_venta" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createTableArticuloUnidad(SQLiteDatabase sqLiteDatabase) {
        String mSQL;

        // cod_unidad_venta is TEXT here but INTEGER in articulo, product_select and
        // articulo_pedido; when a TEXT column is compared with an INTEGER one, SQLite applies
        // numeric affinity to the TEXT side, so '2' still matches 2.
        mSQL = "CREATE TABLE " +
                "articulos_unidad" + " (" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cod_articulo" + " TEXT, " +
                "cod_unidad_venta" + " TEXT, " +
                "num_unidad" + " TEXT, " +
                "idRemota" + " TEXT UNIQUE," +
                "estado_sync" + " INTEGER NOT NULL DEFAULT 0," +
                "pendiente_insercion" + " INTEGER NOT NULL DEFAULT 0)";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createIndiceArticulo(SQLiteDatabase sqLiteDatabase){
        String mSQL;

        // There is no IF NOT EXISTS, so this fails if the index is already present; onUpgrade only
        // calls it right after articulo is recreated, when no such index exists. ASC is the
        // default order, so this index and the cliente one are built the same way.
        mSQL = "CREATE INDEX index_articulo_descripcion ON "+"articulo"+" ( "+"descripcion"+" ASC )";

        sqLiteDatabase.execSQL(mSQL);
    }

    private void createIndiceCliente(SQLiteDatabase sqLiteDatabase){
        String mSQL;

        // Only onCreate calls this; no onUpgrade case creates it.
        mSQL = "CREATE INDEX index_cliente_descripcion ON "+"cliente"+" ( "+"descripcion"+" )";

        sqLiteDatabase.execSQL(mSQL);
    }

    /**
     * Called with the stored version in oldVersion when it is lower than the constructor version.
     * The switch relies on fall-through: it starts at the case for the stored version and runs
     * every later one until a return, so from 1 it applies cases 1, 2 and 3, from 2 cases 2 and 3,
     * and from 3 only case 3. newVersion is never read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A failed DROP or CREATE is logged and thrown again, so the upgrade transaction is rolled
        // back and the old version stays recorded. The IllegalStateException from the default
        // branch is not an SQLiteException and escapes as it is.
        try {
            // Cada versión aplica también los cambios de las versiones siguientes
            switch (oldVersion) {
                // Each CREATE TABLE here has no IF NOT EXISTS, so if one of these tables already
                // exists the statement throws and the upgrade fails.
                case 1:
                    createTableParametros(sqLiteDatabase);
                    createTableBanco(sqLiteDatabase);
                    createTableFormaPago(sqLiteDatabase);
                    createTableFacturaCliente(sqLiteDatabase);
                    createTableRegitroPago(sqLiteDatabase);
                // No break above: a version-1 database reaches here right after case 1, so the
                // registro_pago it just made is dropped and rebuilt below within the same upgrade.
                case 2:
                    createTableLimiteCreditoCliente(sqLiteDatabase);
                    createTableAsignacionTipoPagoClient(sqLiteDatabase);

                    createTableIndicadores(sqLiteDatabase);
                    createTableDatosIndicadores(sqLiteDatabase);
                    createTableValorIndicadores(sqLiteDatabase);

                    createTablePlanVisita(sqLiteDatabase);

                    // DROP TABLE without IF EXISTS needs registro_pago to be present; all its rows
                    // are deleted, and the rebuild gives it the current column list.
                    sqLiteDatabase.execSQL("drop table registro_pago");
                    createTableRegitroPago(sqLiteDatabase);

                    createTableUnidadVenta(sqLiteDatabase);
                    createTableArticuloUnidad(sqLiteDatabase);

                    // articulo is dropped and rebuilt here and again under case 3, so an upgrade
                    // from 2 rebuilds it twice. The rebuilt table starts empty and must be filled
                    // again by sync. The DROP also removes index_articulo_descripcion, which case 3
                    // creates again.
                    sqLiteDatabase.execSQL("drop table articulo");
                    createTableArticulo(sqLiteDatabase);
                // Entered directly only when the stored version is 3; from 1 or 2 it is reached by
                // falling through case 2.
                case 3:
                    sqLiteDatabase.execSQL("drop table articulo");
                    createTableArticulo(sqLiteDatabase);
                    createIndiceArticulo(sqLiteDatabase);
                    // return, not break, stops the fall-through before case 4 and the default
                    // throw; the helper then records the new version and commits.
                    return;
                // A stored version of 4 needs no table changes, so only the recorded version moves
                // up; this case also keeps 4 from reaching the default throw.
                case 4:
                    return;
                // Any other oldVersion, including any above 4, ends here; 0 never does, because a
                // file without a stored version goes to onCreate.
                default:
                    throw new IllegalStateException("onUpgrade() with unknown oldVersion " + oldVersion);
            }
        } catch (SQLiteException e) {
            // Only the message is logged; the rethrow passes the original exception, with its
            // stack trace, on to the getWritableDatabase or getReadableDatabase caller.
            Log.e(TAG, "Error al actualizar BD: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Runs when the file's stored version is higher than the constructor version. Overriding it
     * replaces the default, which throws an SQLiteException, so such a database opens with its
     * tables as they are, including any columns or tables this code does not create.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setVersion(oldVersion);
    }

}
