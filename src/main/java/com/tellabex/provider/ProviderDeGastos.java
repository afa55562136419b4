/*
 * Exposes one SQLite database through Android's ContentProvider interface and routes every call by
 * the integer code that uriMatcher returns for the URI, which selects one of 33 tables. query,
 * insert, delete and update each switch over those codes and call the matching SQLiteDatabase
 * method on the chosen table. applyBatch runs a list of operations through those same methods
 * inside a single transaction. Single-row URIs are read by the local _id column but deleted and
 * updated by the idRemota text column; pedido updates use codigo instead. onCreate must run first,
 * because it sets the helper and resolver that every other method uses.
 */
package com.tellabex.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * Holds only two instance fields, both set in onCreate. Every request asks the helper for the
 * database again rather than keeping a connection in a field. Changes are announced through the
 * cached resolver, so cursors handed out by query can be told to reload.
 */
public class ProviderDeGastos extends ContentProvider {
    /**
     * Created once in onCreate and used by every method through getWritableDatabase. applyBatch
     * opens its transaction on the database this helper returns, and the nested insert, update and
     * delete calls fetch their database from the same helper.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Cached from the context in onCreate. Every setNotificationUri and notifyChange call goes
     * through it, so it must be set before any query or change runs.
     */
    private ContentResolver resolver;
    /**
     * Static, shared and only read in this class. Each method switches on match(uri), so the codes
     * registered in it must equal the ContractParaGastos constants and the literal codes used in
     * update. A URI it does not recognise gives a code that no case handles, so it falls to each
     * switch's default branch.
     */
    public static UriMatcher uriMatcher;
    public static final String URI_NO_SOPORTADA = "Uri no soportada";
    /**
     * The database name handed to the helper in onCreate, together with the version below.
     */
    public static final String DATABASE_NAME = "fuerzam.db";
    /**
     * The schema version handed to the helper with the name; the helper decides what a change of
     * this number leads to.
     */
    public static final int DATABASE_VERSION = 4;

    /**
     * Runs once when the provider is created, before any other call. Returning true tells the
     * platform that the provider started; both fields set here are dereferenced by every other
     * method.
     */
    @Override
    public boolean onCreate() {
        // The third argument is passed as null; the helper receives the context, name and version
        // and nothing else from this class.
        this.databaseHelper = new DatabaseHelper( getContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.resolver = getContext().getContentResolver();
        return true;
    }

    /**
     * Applies the operations in list order inside one database transaction, so they commit
     * together or not at all. Each operation is applied through this provider, which sends it back
     * into insert, update, delete or query below. Passing the results array and the current index
     * lets an operation use back-references to the results of earlier operations in the list.
     * Slots after the current index are still null when it runs.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operaciones) throws OperationApplicationException {
        // The database is opened before beginTransaction so that the nested calls, which call
        // getWritableDatabase themselves, run while this transaction is open.
        SQLiteDatabase basededatos = this.databaseHelper.getWritableDatabase();
        // Remains null only if something throws before the array is built, and in that case the
        // exception propagates and nothing is returned.
        ContentProviderResult[] resultados = null;
        // Begun outside the try, so the finally block only reaches endTransaction once a
        // transaction really exists.
        basededatos.beginTransaction();

        try {
            // An empty list gives a zero-length result array and commits an empty transaction.
            int cantidad = operaciones.size();
            resultados = new ContentProviderResult[cantidad];

            // Order matters here: operation cont can refer back only to results 0 through cont-1,
            // the entries that are already filled.
            for(int cont = 0; cont < cantidad; cont++) {
                ContentProviderOperation operacion = operaciones.get(cont);
                // Any exception from apply skips setTransactionSuccessful, so endTransaction rolls
                // back every operation applied so far. That includes OperationApplicationException
                // and anything rethrown by insert, update or delete.
                resultados[cont] = operacion.apply(this, resultados, cont);
            }

            // Reached only when every operation has returned normally; it marks the work to be
            // committed.
            basededatos.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise. It runs
            // on both paths, so the transaction is not left open when an exception escapes.
            basededatos.endTransaction();
        }

        // Holds one result per operation, in the same order as the input list.
        return resultados;
    }

    // Códigos del uriMatcher: impar = tabla completa, par = un registro de la tabla
    @Override
    public Cursor query(Uri uri, String[] strings, String selection, String[] selectionArgs, String sortOrder) {
        // Reads rows from the table chosen by the URI code. Whole-table codes pass the caller's
        // projection, selection, arguments and sort order straight to SQLiteDatabase.query.
        // Single-row codes replace the selection with a match on the local _id column. Every
        // cursor returned is registered on its table's content URI, so a later notifyChange on
        // that URI, or on a row URI beneath it, tells the cursor to reload.
        SQLiteDatabase basededatos = databaseHelper.getWritableDatabase();
        // An unrecognised URI yields a code that no case matches, and the switch then reaches its
        // default branch.
        int match = uriMatcher.match(uri);
        // Stays null when the lookup fails; that null is what the caller receives.
        Cursor cursor = null;
        // Any exception thrown inside is caught below, logged and turned into a null return. This
        // includes the default branch's IllegalArgumentException and a NumberFormatException from
        // parseId.
        try {
            switch (match) {

                // cliente
                case ContractParaGastos.ALLROWS:
                    // strings is the projection, and null selects every column. Every query in
                    // this switch passes null for groupBy and having, so rows come back ungrouped.
                    cursor=basededatos.query("cliente", strings, selection, selectionArgs, null, null, sortOrder);
                    // Registered on the table URI rather than on the request URI. Inserts that
                    // notify a row URI built under CONTENT_URI_CLIENTE still reach this cursor,
                    // because setNotificationUri also watches descendant URIs.
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_CLIENTE);
                    break;
                case ContractParaGastos.SINGLE_ROW:
                    // parseId reads the last path segment as a long. A path ending in /42 gives
                    // 42, while a non-numeric segment throws NumberFormatException, which the
                    // catch below turns into a null cursor.
                    long _idcliente = ContentUris.parseId(uri);
                    // The id is a long, so the clause built here holds only digits, for example
                    // "_id = 42". The caller's selection is replaced rather than combined, so the
                    // id alone decides the row.
                    cursor=basededatos.query("cliente", strings, "_id = "+_idcliente, selectionArgs, null, null, sortOrder);
                    // Uses the same table URI as the whole-table case, so one notification reloads
                    // both kinds of cursor.
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_CLIENTE);
                    break;

                // LINEA
                case ContractParaGastos.ALLROWS2:
                    // Same flow as cliente, on the linea table. Cursors watch CONTENT_URI_LINEA,
                    // the URI that insert also appends new linea rowids to.
                    cursor=basededatos.query("linea", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_LINEA);
                    break;
                case ContractParaGastos.SINGLE_ROW2:
                    long lIdLinea = ContentUris.parseId(uri);
                    // Looks up one linea row by its local _id; the caller's selection has no
                    // effect in this case.
                    cursor=basededatos.query("linea", strings, "_id = "+lIdLinea, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_LINEA);
                    break;

                // SUBLINEA
                case ContractParaGastos.ALLROWS3:
                    // Whole-table read of sublinea, using the caller's filter and sort order
                    // unchanged.
                    cursor=basededatos.query("sublinea", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_SUBLINEA);
                    break;
                case ContractParaGastos.SINGLE_ROW3:
                    long lIdSublinea = ContentUris.parseId(uri);
                    // Looks up a single sublinea row by the local rowid taken from the URI.
                    cursor=basededatos.query("sublinea", strings, "_id = "+lIdSublinea, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_SUBLINEA);
                    break;

                // ESTADO_USER
                case ContractParaGastos.ALLROWS4:
                    // The estado_user table is paired with CONTENT_URI_ESTADOUSER. Insert notifies
                    // row URIs built on that same constant, so the two places must name the same
                    // URI.
                    cursor=basededatos.query("estado_user", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ESTADOUSER);
                    break;
                case ContractParaGastos.SINGLE_ROW4:
                    long lIdEstado = ContentUris.parseId(uri);
                    // Looks up one estado_user row by its local _id.
                    cursor=basededatos.query("estado_user", strings, "_id = "+lIdEstado, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ESTADOUSER);
                    break;

                //  TIPO_USER
                case ContractParaGastos.ALLROWS5:
                    // Whole-table read of tipo_user, watched through CONTENT_URI_TIPOUSER.
                    cursor=basededatos.query("tipo_user", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_TIPOUSER);
                    break;
                case ContractParaGastos.SINGLE_ROW5:
                    long lIdTusuario = ContentUris.parseId(uri);
                    // A non-numeric last segment makes parseId throw, which ends in a null return
                    // rather than an exception.
                    cursor=basededatos.query("tipo_user", strings, "_id = "+lIdTusuario, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_TIPOUSER);
                    break;

                // USUARIO
                case ContractParaGastos.ALLROWS6:
                    // Whole-table read of usuario, using the caller's projection and sort order.
                    cursor=basededatos.query("usuario", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_USUARIO);
                    break;
                case ContractParaGastos.SINGLE_ROW6:
                    long lIdUsuario = ContentUris.parseId(uri);
                    // Looks up one usuario row by its local _id. delete and update find usuario
                    // rows through idRemota instead, so the same URI can select a different row in
                    // each method.
                    cursor=basededatos.query("usuario", strings, "_id = "+lIdUsuario, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_USUARIO);
                    break;

                // ARTICULO
                case ContractParaGastos.ALLROWS7:
                    // Whole-table read of articulo, watched on CONTENT_URI_ARTICULO.
                    cursor=basededatos.query("articulo", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ARTICULO);
                    break;
                case ContractParaGastos.SINGLE_ROW7:
                    long lIdArticulo = ContentUris.parseId(uri);
                    // Looks up one articulo row by its local rowid.
                    cursor=basededatos.query("articulo", strings, "_id = "+lIdArticulo, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ARTICULO);
                    break;

                // TIPO_PAGO
                case ContractParaGastos.ALLROWS8:
                    // Whole-table read of tipo_pago, registered on CONTENT_URI_TIPOPAGO.
                    cursor=basededatos.query("tipo_pago", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_TIPOPAGO);
                    break;
                case ContractParaGastos.SINGLE_ROW8:
                    long lIdTipopago = ContentUris.parseId(uri);
                    // Looks up a single tipo_pago row by _id.
                    cursor=basededatos.query("tipo_pago", strings,"_id = "+lIdTipopago, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_TIPOPAGO);
                    break;

                // ESTATUS_PEDIDO
                case ContractParaGastos.ALLROWS9:
                    // The estatus_pedido table is watched through CONTENT_URI_STATUS. Here the
                    // constant's name differs from the table's name, so the pairing must be kept
                    // by hand.
                    cursor=basededatos.query("estatus_pedido", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_STATUS);
                    break;
                case ContractParaGastos.SINGLE_ROW9:
                    long lIdStatus = ContentUris.parseId(uri);
                    // Looks up one estatus_pedido row by its local _id.
                    cursor=basededatos.query("estatus_pedido", strings,"_id = "+lIdStatus, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_STATUS);
                    break;

                // PEDIDOS
                case ContractParaGastos.ALLROWS10:
                    // The pedido table is paired with CONTENT_URI_PEDIDOS, the same constant that
                    // insert uses for new pedido rows.
                    cursor=basededatos.query("pedido", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_PEDIDOS);
                    break;
                case ContractParaGastos.SINGLE_ROW10:
                    long lIdPedidos = ContentUris.parseId(uri);
                    // Looks up one pedido row by its local _id. update matches pedido rows on
                    // codigo instead.
                    cursor=basededatos.query("pedido", strings, "_id = "+lIdPedidos, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_PEDIDOS);
                    break;

                // ARTICULO_PEDIDO
                case ContractParaGastos.ALLROWS11:
                    // The articulo_pedido table is paired with CONTENT_URI_ARTPEDIDO.
                    cursor=basededatos.query("articulo_pedido", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ARTPEDIDO);
                    break;
                case ContractParaGastos.SINGLE_ROW11:
                    long lIdArtPedidos = ContentUris.parseId(uri);
                    // Looks up one articulo_pedido row by its local _id.
                    cursor=basededatos.query("articulo_pedido", strings, "_id = "+lIdArtPedidos, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ARTPEDIDO);
                    break;

                // SOLICITUDANUL
                case ContractParaGastos.ALLROWS12:
                    // The s_anulacion table is watched through CONTENT_URI_SOLICITUDANUL.
                    cursor=basededatos.query("s_anulacion", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_SOLICITUDANUL);
                    break;
                case ContractParaGastos.SINGLE_ROW12:
                    long lIdSolicitud = ContentUris.parseId(uri);
                    // Looks up one s_anulacion row by its local rowid.
                    cursor=basededatos.query("s_anulacion", strings, "_id = "+lIdSolicitud, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_SOLICITUDANUL);
                    break;

                // CAMBIO_ESTATUS
                case ContractParaGastos.ALLROWS13:
                    // The cambio_estatus table is paired with CONTENT_URI_CAMBIOSTATUS.
                    cursor=basededatos.query("cambio_estatus", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_CAMBIOSTATUS);
                    break;
                case ContractParaGastos.SINGLE_ROW13:
                    long lIdCambioestatus = ContentUris.parseId(uri);
                    // Looks up one cambio_estatus row by its local _id.
                    cursor=basededatos.query("cambio_estatus", strings, "_id = "+lIdCambioestatus, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_CAMBIOSTATUS);
                    break;

                // UBICACION
                case ContractParaGastos.ALLROWS14:
                    // Whole-table read of ubicacion, using the caller's filter and sort order
                    // unchanged.
                    cursor=basededatos.query("ubicacion", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_UBICACION);
                    break;
                case ContractParaGastos.SINGLE_ROW14:
                    long lIdUbicacion = ContentUris.parseId(uri);
                    // Looks up one ubicacion row by its local _id.
                    cursor=basededatos.query("ubicacion", strings, "_id = "+lIdUbicacion, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_UBICACION);
                    break;

                // ESTADO_COMISION
                case ContractParaGastos.ALLROWS15:
                    // The estado_comision table is watched through CONTENT_URI_ESTADO_COMISION.
                    cursor=basededatos.query("estado_comision", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ESTADO_COMISION);
                    break;
                case ContractParaGastos.SINGLE_ROW15:
                    long lIdEstadocomision = ContentUris.parseId(uri);
                    // Looks up one estado_comision row by its local rowid.
                    cursor=basededatos.query("estado_comision", strings, "_id = "+lIdEstadocomision, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ESTADO_COMISION);
                    break;

                // COMISIONES
                case ContractParaGastos.ALLROWS16:
                    // Whole-table read of comisiones, registered on CONTENT_URI_COMISIONES.
                    cursor=basededatos.query("comisiones", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_COMISIONES);
                    break;
                case ContractParaGastos.SINGLE_ROW16:
                    long lIdComisiones = ContentUris.parseId(uri);
                    // Looks up one comisiones row by its local _id.
                    cursor=basededatos.query("comisiones", strings, "_id = "+lIdComisiones, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_COMISIONES);
                    break;

                // ESTADOS
                case ContractParaGastos.ALLROWS17:
                    // The estados_g table is watched through CONTENT_URI_ESTADO_GRAL, a name that
                    // does not follow the table's name.
                    cursor=basededatos.query("estados_g", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ESTADO_GRAL);
                    break;
                case ContractParaGastos.SINGLE_ROW17:
                    long lIdEstado_g = ContentUris.parseId(uri);
                    // Looks up one estados_g row by its local _id.
                    cursor=basededatos.query("estados_g", strings, "_id = "+lIdEstado_g, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ESTADO_GRAL);
                    break;

                // MONEDA
                case ContractParaGastos.ALLROWS18:
                    // The moneda table is paired with CONTENT_URI_MONEDAS.
                    cursor=basededatos.query("moneda", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_MONEDAS);
                    break;
                case ContractParaGastos.SINGLE_ROW18:
                    long lIdMoneda = ContentUris.parseId(uri);
                    // Looks up one moneda row by its local _id.
                    cursor=basededatos.query("moneda", strings, "_id = "+lIdMoneda, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_MONEDAS);
                    break;

                // TIPO_COMISIONES
                case ContractParaGastos.ALLROWS19:
                    // The tipo_comision table is paired with CONTENT_URI_TIPO_COMISIONES.
                    cursor=basededatos.query("tipo_comision", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_TIPO_COMISIONES);
                    break;
                case ContractParaGastos.SINGLE_ROW19:
                    long lIdTcomisiones = ContentUris.parseId(uri);
                    // Looks up one tipo_comision row by its local rowid.
                    cursor=basededatos.query("tipo_comision", strings, "_id = "+lIdTcomisiones, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_TIPO_COMISIONES);
                    break;

                // ERRORES
                case ContractParaGastos.ALLROWS20:
                    // Whole-table read of errores, watched on CONTENT_URI_ERRORES.
                    cursor=basededatos.query("errores", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ERRORES);
                    break;
                case ContractParaGastos.SINGLE_ROW20:
                    long lIdErrores = ContentUris.parseId(uri);
                    // Looks up one errores row by its local _id.
                    cursor=basededatos.query("errores", strings, "_id = "+lIdErrores, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ERRORES);
                    break;

                // PARAMETRO
                case ContractParaGastos.ALLROWS21:
                    // Whole-table read of parametro, watched on CONTENT_URI_PARAMETRO.
                    cursor=basededatos.query("parametro", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_PARAMETRO);
                    break;
                case ContractParaGastos.SINGLE_ROW21:
                    long lIdPArametro = ContentUris.parseId(uri);
                    // Looks up one parametro row by its local _id.
                    cursor=basededatos.query("parametro", strings, "_id = "+lIdPArametro, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_PARAMETRO);
                    break;

                // BANCOS
                case ContractParaGastos.ALLROWS22:
                    // The banco table is paired with CONTENT_URI_BANCO.
                    cursor=basededatos.query("banco", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_BANCO);
                    break;
                case ContractParaGastos.SINGLE_ROW22:
                    long lIdBancos = ContentUris.parseId(uri);
                    // Looks up one banco row by its local rowid.
                    cursor=basededatos.query("banco", strings, "_id = "+lIdBancos, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_BANCO);
                    break;

                // FORMA PAGO
                case ContractParaGastos.ALLROWS23:
                    // The registro_metodo_pago table is watched through CONTENT_URI_FORMAPAGO. The
                    // constant's name differs from the table's name.
                    cursor=basededatos.query("registro_metodo_pago", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_FORMAPAGO);
                    break;
                case ContractParaGastos.SINGLE_ROW23:
                    long lIdFormapago = ContentUris.parseId(uri);
                    // Looks up one registro_metodo_pago row by its local _id.
                    cursor=basededatos.query("registro_metodo_pago", strings, "_id = "+lIdFormapago, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_FORMAPAGO);
                    break;

                // FACTURAS_CLIENTE
                case ContractParaGastos.ALLROWS24:
                    // The facturas_clientes table is paired with CONTENT_URI_FACTURACLIENTE.
                    cursor=basededatos.query("facturas_clientes", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_FACTURACLIENTE);
                    break;
                case ContractParaGastos.SINGLE_ROW24:
                    long lIdFacturacliente = ContentUris.parseId(uri);
                    // Looks up one facturas_clientes row by its local _id.
                    cursor = basededatos.query("facturas_clientes", strings, "_id = " + lIdFacturacliente, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_FACTURACLIENTE);
                    break;

                // REGISTRO_PAGO
                case ContractParaGastos.ALLROWS25:
                    // The registro_pago table is paired with CONTENT_URI_REGISTROPAGO.
                    cursor=basededatos.query("registro_pago", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_REGISTROPAGO);
                    break;
                case ContractParaGastos.SINGLE_ROW25:
                    long lIdRegistroPago = ContentUris.parseId(uri);
                    // Looks up one registro_pago row by its local _id.
                    cursor=basededatos.query("registro_pago", strings, "_id = "+lIdRegistroPago, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_REGISTROPAGO);
                    break;

                // LIMITECREDITO
                case ContractParaGastos.ALLROWS26:
                    // The limite_credito table is paired with CONTENT_URI_LIMITECREDITO.
                    cursor=basededatos.query("limite_credito", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_LIMITECREDITO);
                    break;
                case ContractParaGastos.SINGLE_ROW26:
                    long lIdLimitecredito = ContentUris.parseId(uri);
                    // Looks up one limite_credito row by its local rowid.
                    cursor=basededatos.query("limite_credito", strings, "_id = "+lIdLimitecredito, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_LIMITECREDITO);
                    break;

                // TPCLIENT
                case ContractParaGastos.ALLROWS27:
                    // The tpclient table is watched through CONTENT_URI_TIPOPAGO_CLIENT, a name
                    // that does not follow the table's name.
                    cursor=basededatos.query("tpclient", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_TIPOPAGO_CLIENT);
                    break;
                case ContractParaGastos.SINGLE_ROW27:
                    long lIdTipopagoclient = ContentUris.parseId(uri);
                    // Looks up one tpclient row by its local _id.
                    cursor=basededatos.query("tpclient", strings, "_id = "+lIdTipopagoclient, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_TIPOPAGO_CLIENT);
                    break;

                // INDICADORES
                case ContractParaGastos.ALLROWS28:
                    // Whole-table read of indicadores, registered on CONTENT_URI_INDICADORES.
                    cursor=basededatos.query("indicadores", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_INDICADORES);
                    break;
                case ContractParaGastos.SINGLE_ROW28:
                    long lIdIndicadores = ContentUris.parseId(uri);
                    // Looks up one indicadores row by its local _id.
                    cursor=basededatos.query("indicadores", strings, "_id = "+lIdIndicadores, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_INDICADORES);
                    break;

                // DATOS_INDICADORES
                case ContractParaGastos.ALLROWS29:
                    // The datos_indicador table is paired with CONTENT_URI_DATOS_INDICADORES.
                    cursor=basededatos.query("datos_indicador", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_DATOS_INDICADORES);
                    break;
                case ContractParaGastos.SINGLE_ROW29:
                    long lIdDatosIndicadores = ContentUris.parseId(uri);
                    // Looks up one datos_indicador row by its local _id.
                    cursor=basededatos.query("datos_indicador", strings, "_id = "+lIdDatosIndicadores, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_DATOS_INDICADORES);
                    break;

                // VALOR_INDICADORES
                case ContractParaGastos.ALLROWS30:
                    // The valor_dato_indicador_vend table is watched through
                    // CONTENT_URI_VALOR_INDICADORES.
                    cursor=basededatos.query("valor_dato_indicador_vend", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_VALOR_INDICADORES);
                    break;
                case ContractParaGastos.SINGLE_ROW30:
                    long lIdVdatosIndicadores = ContentUris.parseId(uri);
                    // Looks up one valor_dato_indicador_vend row by its local rowid.
                    cursor=basededatos.query("valor_dato_indicador_vend", strings, "_id = "+lIdVdatosIndicadores, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_VALOR_INDICADORES);
                    break;

                // PLAN DE VISITA
                case ContractParaGastos.ALLROWS31:
                    // The plan_visita table is paired with CONTENT_URI_PLAN_VISITA.
                    cursor=basededatos.query("plan_visita", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_PLAN_VISITA);
                    break;
                case ContractParaGastos.SINGLE_ROW31:
                    long lIdPlanVisita = ContentUris.parseId(uri);
                    // Looks up one plan_visita row by its local _id.
                    cursor=basededatos.query("plan_visita", strings, "_id = "+lIdPlanVisita, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_PLAN_VISITA);
                    break;

                // UNIDAD_VENTA
                case ContractParaGastos.ALLROWS32:
                    // The unidad_venta table is paired with CONTENT_URI_UNIDAD_VENTA.
                    cursor=basededatos.query("unidad_venta", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_UNIDAD_VENTA);
                    break;
                case ContractParaGastos.SINGLE_ROW32:
                    long lIdUnidadVenta = ContentUris.parseId(uri);
                    // Looks up one unidad_venta row by its local _id.
                    cursor=basededatos.query("unidad_venta", strings, "_id = "+lIdUnidadVenta, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_UNIDAD_VENTA);
                    break;

                // ARTICULOS_UNIDAD
                case ContractParaGastos.ALLROWS33:
                    // The articulos_unidad table is watched through CONTENT_URI_ARTICULO_UNIDAD,
                    // whose name is singular where the table's is plural.
                    cursor=basededatos.query("articulos_unidad", strings, selection, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri(resolver, ContractParaGastos.CONTENT_URI_ARTICULO_UNIDAD);
                    break;
                case ContractParaGastos.SINGLE_ROW33:
                    long lIdArticuloUnidad = ContentUris.parseId(uri);
                    // Looks up one articulos_unidad row by its local _id.
                    cursor=basededatos.query("articulos_unidad", strings, "_id = "+lIdArticuloUnidad, selectionArgs, null, null, sortOrder);
                    cursor.setNotificationUri (resolver, ContractParaGastos.CONTENT_URI_ARTICULO_UNIDAD);
                    break;

                default:
                    // This exception does not leave the method: the general catch below logs it,
                    // and the caller gets null.
                    throw new IllegalArgumentException("URI no soportada: " + uri);
            }
        }catch (SQLException e){
            // Logs at info level and continues to the return, so a caller cannot tell an SQL
            // failure from an unknown URI.
            Log.i("ContentValues", "Error al consultar registros. ErrorSQL: "+e.getMessage());
        }catch (Exception e){
            // Catches everything else, including the default branch's exception and parse
            // failures, and logs it the same way.
            Log.i("ContentValues", "Error al consultar registros. ErrorException:"+e.getMessage());
        }
        // Returns either a cursor that the caller must close, or null after any failure.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Gives one MIME type per URI code: vnd.android.cursor.dir/... for a whole-table code and
        // vnd.android.cursor.item/... for a single-row code. Android uses this split to tell a set
        // of rows from a single row, and the part after vnd. is a fixed name for each table.
        switch (uriMatcher.match(uri)) {

            case ContractParaGastos.ALLROWS:
                // A dir type describes a cursor that may hold any number of cliente rows.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarcliente";
            case ContractParaGastos.SINGLE_ROW:
                // An item type describes at most one cliente row, matching the single-row query by
                // _id.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarcliente";

            case ContractParaGastos.ALLROWS2:
                // The dir type for the linea table.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarlinea";
            case ContractParaGastos.SINGLE_ROW2:
                // The item type for the linea table.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarlinea";

            case ContractParaGastos.ALLROWS3:
                // The dir type for sublinea.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarsublinea";
            case ContractParaGastos.SINGLE_ROW3:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarsublinea";

            case ContractParaGastos.ALLROWS4:
                // The dir type for estado_user.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarestado_user";
            case ContractParaGastos.SINGLE_ROW4:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarestado_user";

            case ContractParaGastos.ALLROWS5:
                // The dir type for tipo_user.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficartipo_user";
            case ContractParaGastos.SINGLE_ROW5:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficartipo_user";

            case ContractParaGastos.ALLROWS6:
                // The dir type for usuario.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarusuario";
            case ContractParaGastos.SINGLE_ROW6:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarusuario";

            case ContractParaGastos.ALLROWS7:
                // The dir type for articulo.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficararticulo";
            case ContractParaGastos.SINGLE_ROW7:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficararticulo";

            case ContractParaGastos.ALLROWS8:
                // The dir type for tipo_pago.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficartipo_pago";
            case ContractParaGastos.SINGLE_ROW8:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficartipo_pago";

            case ContractParaGastos.ALLROWS9:
                // The dir type for estatus_pedido.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarestatus_pedido";
            case ContractParaGastos.SINGLE_ROW9:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarestatus_pedido";

            case ContractParaGastos.ALLROWS10:
                // The dir type for pedido.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarpedido";
            case ContractParaGastos.SINGLE_ROW10:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarpedido";

            case ContractParaGastos.ALLROWS11:
                // The dir type for articulo_pedido.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficararticulo_pedido";
            case ContractParaGastos.SINGLE_ROW11:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficararticulo_pedido";

            case ContractParaGastos.ALLROWS12:
                // The dir type for s_anulacion.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficars_anulacion";
            case ContractParaGastos.SINGLE_ROW12:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficars_anulacion";

            case ContractParaGastos.ALLROWS13:
                // The dir type for cambio_estatus.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarcambio_estatus";
            case ContractParaGastos.SINGLE_ROW13:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarcambio_estatus";

            case ContractParaGastos.ALLROWS14:
                // The dir type for ubicacion.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarubicacion";
            case ContractParaGastos.SINGLE_ROW14:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarubicacion";

            case ContractParaGastos.ALLROWS15:
                // The dir type for estado_comision.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarestado_comision";
            case ContractParaGastos.SINGLE_ROW15:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarestado_comision";

            case ContractParaGastos.ALLROWS16:
                // The dir type for comisiones.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarcomisiones";
            case ContractParaGastos.SINGLE_ROW16:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarcomisiones";

            case ContractParaGastos.ALLROWS17:
                // The dir type for estados_g.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarestados_g";
            case ContractParaGastos.SINGLE_ROW17:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarestados_g";

            case ContractParaGastos.ALLROWS18:
                // The dir type for moneda.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarmoneda";
            case ContractParaGastos.SINGLE_ROW18:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarmoneda";

            case ContractParaGastos.ALLROWS19:
                // The dir type for tipo_comision.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficartipo_comision";
            case ContractParaGastos.SINGLE_ROW19:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficartipo_comision";

            case ContractParaGastos.ALLROWS20:
                // The dir type for errores.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarerrores";
            case ContractParaGastos.SINGLE_ROW20:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarerrores";

            case ContractParaGastos.ALLROWS21:
                // The dir type for parametro.
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_mconficarparametro";
            case ContractParaGastos.SINGLE_ROW21:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarparametro";

            case ContractParaGastos.SINGLE_ROW22:
                // The item type for a single banco row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarbanco";

            case ContractParaGastos.SINGLE_ROW23:
                // The item type for a single registro_metodo_pago row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarregistro_metodo_pago";

            case ContractParaGastos.SINGLE_ROW24:
                // The item type for a single facturas_clientes row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarfacturas_clientes";

            case ContractParaGastos.SINGLE_ROW25:
                // The item type for a single registro_pago row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarregistro_pago";

            case ContractParaGastos.SINGLE_ROW26:
                // The item type for a single limite_credito row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarlimite_credito";

            case ContractParaGastos.SINGLE_ROW27:
                // The item type for a single tpclient row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficartpclient";

            case ContractParaGastos.SINGLE_ROW28:
                // The item type for a single indicadores row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarindicadores";

            case ContractParaGastos.SINGLE_ROW29:
                // The item type for a single datos_indicador row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficardatos_indicador";

            case ContractParaGastos.SINGLE_ROW30:
                // The item type for a single valor_dato_indicador_vend row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarvalor_dato_indicador_vend";

            case ContractParaGastos.SINGLE_ROW31:
                // The item type for a single plan_visita row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarplan_visita";

            case ContractParaGastos.SINGLE_ROW32:
                // The item type for a single unidad_venta row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficarunidad_venta";

            case ContractParaGastos.SINGLE_ROW33:
                // The item type for a single articulos_unidad row.
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_mconficararticulos_unidad";

            default:
                // Any code that has no case here throws, including the matcher's result for an
                // unrecognised URI. Unlike query, getType lets this exception reach the caller.
                throw new IllegalArgumentException("Tipo de registro desconocido: " + uri);
        }
    }

    /**
     * Inserts one row into the table named by a whole-table URI and returns the table's content
     * URI with the new rowid appended. Only whole-table codes have cases here, so a single-row URI
     * or an unknown one reaches default and throws UnsupportedOperationException. A failed insert
     * returns null, while exceptions are logged and rethrown so that applyBatch can roll back.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Logs the target URI and the values at debug level before any work, so the log also shows
        // attempts that later fail.
        Log.d("ContentValues", "Inserción en " + uri + "( "+values+" )\n");

        // Works on a ContentValues copy rather than on the caller's object; a null argument
        // becomes an empty set of values.
        if (values != null) {
            values = new ContentValues(values);
        } else {
            values = new ContentValues();
        }
        SQLiteDatabase basededatos = databaseHelper.getWritableDatabase();
        // Holds the rowid returned by SQLiteDatabase.insert, which reports failure as -1 instead
        // of throwing.
        long idRegistroNuevo;
        try {
        // Si la inserción falla, sale del switch y devuelve null
        switch (uriMatcher.match(uri)) {

            // cliente
            case ContractParaGastos.ALLROWS:
                // The nullColumnHack argument is null, so the row is built only from values. Each
                // key must be a column of cliente; otherwise the insert returns -1.
                idRegistroNuevo = basededatos.insert("cliente", null, values);
                // Rowids start at 1, so a check for greater than 0 separates success from the -1
                // failure value. A failed insert breaks out of the switch, and the method returns
                // null.
                if (idRegistroNuevo > 0) {
                    // For example, rowid 7 appended to CONTENT_URI_CLIENTE gives that URI followed
                    // by /7, the form that the SINGLE_ROW query case reads back with parseId.
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_CLIENTE, idRegistroNuevo);
                    // Notifies the new row's URI, which sits beneath CONTENT_URI_CLIENTE, so
                    // cursors registered there by query reload. The null observer means no
                    // observer is skipped, and false asks for no network sync.
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

            // LINEA
            case ContractParaGastos.ALLROWS2:
                // Same steps for linea; the new row's URI is built on CONTENT_URI_LINEA, the URI
                // that linea query cursors watch.
                idRegistroNuevo = basededatos.insert("linea", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_LINEA, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // SUBLINEA
            case ContractParaGastos.ALLROWS3:
                // Inserts into sublinea; success returns a row URI under CONTENT_URI_SUBLINEA.
                idRegistroNuevo = basededatos.insert("sublinea", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_SUBLINEA, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // ESTADO_USER
            case ContractParaGastos.ALLROWS4:
                // Inserts into estado_user; the returned URI is built on CONTENT_URI_ESTADOUSER.
                idRegistroNuevo = basededatos.insert("estado_user", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ESTADOUSER, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                //  TIPO_USER
            case ContractParaGastos.ALLROWS5:
                // Inserts into tipo_user; the returned URI is built on CONTENT_URI_TIPOUSER.
                idRegistroNuevo = basededatos.insert("tipo_user", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_TIPOUSER, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // USUARIO
            case ContractParaGastos.ALLROWS6:
                // Inserts into usuario; any failure the database reports as -1 falls through to
                // the final null.
                idRegistroNuevo = basededatos.insert("usuario", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_USUARIO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // ARTICULO
            case ContractParaGastos.ALLROWS7:
                // Inserts into articulo and notifies under CONTENT_URI_ARTICULO.
                idRegistroNuevo = basededatos.insert("articulo", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ARTICULO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // TIPO_PAGO
            case ContractParaGastos.ALLROWS8:
                // Inserts into tipo_pago and notifies under CONTENT_URI_TIPOPAGO.
                idRegistroNuevo = basededatos.insert("tipo_pago", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_TIPOPAGO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // ESTATUS_PEDIDO
            case ContractParaGastos.ALLROWS9:
                // Inserts into estatus_pedido; the row URI is built on CONTENT_URI_STATUS, the
                // same constant that query registers for this table.
                idRegistroNuevo = basededatos.insert("estatus_pedido", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_STATUS, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // PEDIDOS
            case ContractParaGastos.ALLROWS10:
                // Inserts into pedido; the row URI is built on CONTENT_URI_PEDIDOS.
                idRegistroNuevo = basededatos.insert("pedido", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_PEDIDOS, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // ARTICULO_PEDIDO
            case ContractParaGastos.ALLROWS11:
                // Inserts into articulo_pedido; the row URI is built on CONTENT_URI_ARTPEDIDO.
                idRegistroNuevo = basededatos.insert("articulo_pedido", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ARTPEDIDO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // SOLICITUDANUL
            case ContractParaGastos.ALLROWS12:
                // Inserts into s_anulacion; the row URI is built on CONTENT_URI_SOLICITUDANUL.
                idRegistroNuevo = basededatos.insert("s_anulacion", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_SOLICITUDANUL, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // CAMBIO_ESTATUS
            case ContractParaGastos.ALLROWS13:
                // Inserts into cambio_estatus; the row URI is built on CONTENT_URI_CAMBIOSTATUS.
                idRegistroNuevo = basededatos.insert("cambio_estatus", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_CAMBIOSTATUS, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // UBICACION
            case ContractParaGastos.ALLROWS14:
                // Inserts into ubicacion and notifies under CONTENT_URI_UBICACION.
                idRegistroNuevo = basededatos.insert("ubicacion", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_UBICACION, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // ESTADO_COMISION
            case ContractParaGastos.ALLROWS15:
                // Inserts into estado_comision and notifies under CONTENT_URI_ESTADO_COMISION.
                idRegistroNuevo = basededatos.insert("estado_comision", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ESTADO_COMISION, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // COMISIONES
            case ContractParaGastos.ALLROWS16:
                // Inserts into comisiones and notifies under CONTENT_URI_COMISIONES.
                idRegistroNuevo = basededatos.insert("comisiones", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_COMISIONES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // ESTADOS GRAL
            case ContractParaGastos.ALLROWS17:
                // Inserts into estados_g; the row URI is built on CONTENT_URI_ESTADO_GRAL.
                idRegistroNuevo = basededatos.insert("estados_g", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ESTADO_GRAL, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // MONEDA
            case ContractParaGastos.ALLROWS18:
                // Inserts into moneda; the row URI is built on CONTENT_URI_MONEDAS.
                idRegistroNuevo = basededatos.insert("moneda", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_MONEDAS, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // TIPO_COMISIONES
            case ContractParaGastos.ALLROWS19:
                // Inserts into tipo_comision; the row URI is built on CONTENT_URI_TIPO_COMISIONES.
                idRegistroNuevo = basededatos.insert("tipo_comision", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_TIPO_COMISIONES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // ERRORES
            case ContractParaGastos.ALLROWS20:
                // Inserts into errores and notifies under CONTENT_URI_ERRORES.
                idRegistroNuevo = basededatos.insert("errores", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ERRORES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // PARAMETRO
            case ContractParaGastos.ALLROWS21:
                // Inserts into parametro and notifies under CONTENT_URI_PARAMETRO.
                idRegistroNuevo = basededatos.insert("parametro", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_PARAMETRO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS22:
                // Inserts into banco and notifies under CONTENT_URI_BANCO.
                idRegistroNuevo = basededatos.insert("banco", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_BANCO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

            case ContractParaGastos.ALLROWS23:
                // Inserts into registro_metodo_pago; the row URI is built on
                // CONTENT_URI_FORMAPAGO.
                idRegistroNuevo = basededatos.insert("registro_metodo_pago", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_FORMAPAGO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

                // FACTURAS_CLIENTE
            case ContractParaGastos.ALLROWS24:
                // Inserts into facturas_clientes; the row URI is built on
                // CONTENT_URI_FACTURACLIENTE.
                idRegistroNuevo = basededatos.insert("facturas_clientes", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_FACTURACLIENTE, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // REGISTRO_PAGO
            case ContractParaGastos.ALLROWS25:
                // Inserts into registro_pago; the row URI is built on CONTENT_URI_REGISTROPAGO.
                idRegistroNuevo = basededatos.insert("registro_pago", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_REGISTROPAGO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // LIMITECREDITO
            case ContractParaGastos.ALLROWS26:
                // Inserts into limite_credito; the row URI is built on CONTENT_URI_LIMITECREDITO.
                idRegistroNuevo = basededatos.insert("limite_credito", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_LIMITECREDITO, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
                // TPCLIENT
            case ContractParaGastos.ALLROWS27:
                // Inserts into tpclient; the row URI is built on CONTENT_URI_TIPOPAGO_CLIENT.
                idRegistroNuevo = basededatos.insert("tpclient", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_TIPOPAGO_CLIENT, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS28:
                // Inserts into indicadores and notifies under CONTENT_URI_INDICADORES.
                idRegistroNuevo = basededatos.insert("indicadores", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_INDICADORES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS29:
                // Inserts into datos_indicador and notifies under CONTENT_URI_DATOS_INDICADORES.
                idRegistroNuevo = basededatos.insert("datos_indicador", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_DATOS_INDICADORES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS30:
                // Inserts into valor_dato_indicador_vend; the row URI is built on
                // CONTENT_URI_VALOR_INDICADORES.
                idRegistroNuevo = basededatos.insert("valor_dato_indicador_vend", null, values);
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_VALOR_INDICADORES, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS31:
                // PLAN_VISITA
                idRegistroNuevo = basededatos.insert("plan_visita", null, values);
                // A successful plan_visita insert returns a row URI under CONTENT_URI_PLAN_VISITA.
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_PLAN_VISITA, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS32:
                // UNIDAD_VENTA
                idRegistroNuevo = basededatos.insert("unidad_venta", null, values);
                // A successful unidad_venta insert returns a row URI under
                // CONTENT_URI_UNIDAD_VENTA.
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_UNIDAD_VENTA, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;
            case ContractParaGastos.ALLROWS33:
                // ARTICULOS_UNIDAD
                idRegistroNuevo = basededatos.insert("articulos_unidad", null, values);
                // A successful articulos_unidad insert returns a row URI under
                // CONTENT_URI_ARTICULO_UNIDAD.
                if (idRegistroNuevo > 0) {
                    Uri uriNuevo = ContentUris.withAppendedId(ContractParaGastos.CONTENT_URI_ARTICULO_UNIDAD, idRegistroNuevo);
                    resolver.notifyChange(uriNuevo, null, false);
                    return uriNuevo;
                }
                break;

            default:
                // Reached by single-row codes as well as by unmatched URIs, because rows can only
                // be inserted through a whole-table URI. The exception passes through the catch
                // below and is rethrown.
                throw new UnsupportedOperationException("Uri no soportada");
        }
        }catch (SQLException e){
            // Logged and rethrown, so a batch that contains this insert sees the failure and rolls
            // back.
            Log.i("ContentValues", "Error al insertar registros. ErrorSQL: "+e.getMessage());
            throw e;
        }catch (Exception e){
            // Also catches the default branch's UnsupportedOperationException, logs it and
            // rethrows it unchanged.
            Log.i("ContentValues", "Error al insertar registros. ErrorException:"+e.getMessage());
            throw e;
        }
        // Reached only after an insert returned a rowid of 0 or less; callers must be ready for a
        // null URI.
        return null;

    }

    /**
     * Deletes rows from the table named by the URI code and returns the count from
     * SQLiteDatabase.delete. Whole-table codes use the caller's selection as given, and a null or
     * empty selection removes every row of that table. Single-row codes match idRemota against the
     * id that ContractParaGastos.obtenerId returns, combined with any extra selection. Only the
     * single-row cases call notifyChange; whole-table deletes return without notifying.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase basededatos = databaseHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        // Stays 0 when no row matched.
        int recuento = 0;

        // Both catch blocks log and rethrow, so a failed delete reaches the caller, unlike a
        // failed query.
        try {
            switch (match) {

                // cliente
                case ContractParaGastos.ALLROWS:
                    // selectionArgs fill the ? placeholders in selection. With a null selection,
                    // the whole cliente table is emptied.
                    recuento = basededatos.delete("cliente", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW:
                    // The id is kept as text, because it is compared with the idRemota column
                    // inside single quotes.
                    String lIdCliente = ContractParaGastos.obtenerId(uri);
                    // With id 42 and selection "activo = ?", the clause becomes idRemota='42' AND
                    // (activo = ?); with an empty selection it is just idRemota='42'. The
                    // parentheses stop an OR inside the caller's selection from escaping the id
                    // match.
                    recuento = basededatos.delete("cliente",
                            "idRemota='" + lIdCliente + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    // Notifies the request URI itself, even when no row was removed. It reaches
                    // observers registered on this URI, and observers that watch descendants on a
                    // URI above it.
                    resolver.notifyChange(uri, null, false);
                    break;

                // linea
                case ContractParaGastos.ALLROWS2:
                    // Whole-table delete on linea; no notification is sent for this case.
                    recuento = basededatos.delete("linea", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW2:
                    // The linea row is picked by idRemota, not by the local _id that query uses
                    // for the same kind of URI.
                    String lIdLinea = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("linea",
                            "idRemota='" + lIdLinea + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // sublinea
                case ContractParaGastos.ALLROWS3:
                    // Whole-table delete on sublinea, using the caller's selection.
                    recuento = basededatos.delete("sublinea", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW3:
                    // The sublinea row is matched on idRemota, plus the caller's selection if one
                    // is given.
                    String lIdSublinea = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("sublinea",
                            "idRemota='" + lIdSublinea + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ESTADO_USER
                case ContractParaGastos.ALLROWS4:
                    // Whole-table delete on estado_user.
                    recuento = basededatos.delete("estado_user", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW4:
                    // The estado_user row is matched on the idRemota text value.
                    String lIdEVed = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("estado_user",
                            "idRemota='" + lIdEVed + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                //  TIPO_USER
                case ContractParaGastos.ALLROWS5:
                    // Whole-table delete on tipo_user.
                    recuento = basededatos.delete("tipo_user", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW5:
                    // The tipo_user row is matched on idRemota; recuento is 0 if no row has that
                    // value.
                    String lIdTuser = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("tipo_user",
                            "idRemota='" + lIdTuser + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // USUARIO
                case ContractParaGastos.ALLROWS6:
                    // Whole-table delete on usuario.
                    recuento = basededatos.delete("usuario", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW6:
                    // The usuario row is matched on idRemota. More than one row is removed if
                    // several share that value.
                    String lIdUser = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("usuario",
                            "idRemota='" + lIdUser + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ARTICULO
                case ContractParaGastos.ALLROWS7:
                    // Whole-table delete on articulo.
                    recuento = basededatos.delete("articulo", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW7:
                    // The articulo row is matched on idRemota, with the same clause built as for
                    // cliente.
                    String lIdArtic = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("articulo",
                            "idRemota='" + lIdArtic + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // TIPOPAGO
                case ContractParaGastos.ALLROWS8:
                    // Whole-table delete on tipo_pago.
                    recuento = basededatos.delete("tipo_pago", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW8:
                    // The tipo_pago row is matched on idRemota.
                    String lIdTPAGO= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("tipo_pago",
                            "idRemota='" + lIdTPAGO+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ESTATUS_PEDIDO
                case ContractParaGastos.ALLROWS9:
                    // Whole-table delete on estatus_pedido.
                    recuento = basededatos.delete("estatus_pedido", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW9:
                    // The estatus_pedido row is matched on idRemota.
                    String lIdEstatus= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("estatus_pedido",
                            "idRemota='" + lIdEstatus + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // PEDIDOS
                case ContractParaGastos.ALLROWS10:
                    // Whole-table delete on pedido.
                    recuento = basededatos.delete("pedido", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW10:
                    // pedido rows are deleted by idRemota, while update finds a pedido by codigo.
                    String lIdPedido= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("pedido",
                            "idRemota='" + lIdPedido+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ARTICULO_PEDIDO
                case ContractParaGastos.ALLROWS11:
                    // Whole-table delete on articulo_pedido.
                    recuento = basededatos.delete("articulo_pedido", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW11:
                    // The articulo_pedido row is matched on idRemota.
                    String lIdArticulopedido= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("articulo_pedido",
                            "idRemota='" + lIdArticulopedido+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // SOLICITUD ANUL
                case ContractParaGastos.ALLROWS12:
                    // Whole-table delete on s_anulacion.
                    recuento = basededatos.delete("s_anulacion", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW12:
                    // The s_anulacion row is matched on idRemota.
                    String lIdSolicitud= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("s_anulacion",
                            "idRemota='" + lIdSolicitud+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // CAMBIO_STATUS
                case ContractParaGastos.ALLROWS13:
                    // Whole-table delete on cambio_estatus.
                    recuento = basededatos.delete("cambio_estatus", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW13:
                    // The cambio_estatus row is matched on idRemota.
                    String lIdCambiostatus= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("cambio_estatus",
                            "idRemota='" + lIdCambiostatus+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // UBICACION
                case ContractParaGastos.ALLROWS14:
                    // Whole-table delete on ubicacion.
                    recuento = basededatos.delete("ubicacion", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW14:
                    // The ubicacion row is matched on idRemota.
                    String lIdUbicacion= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("ubicacion",
                            "idRemota='" + lIdUbicacion+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ESTADO_COMISION
                case ContractParaGastos.ALLROWS15:
                    // Whole-table delete on estado_comision.
                    recuento = basededatos.delete("estado_comision", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW15:
                    // The estado_comision row is matched on idRemota.
                    String lIdEcomision= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("estado_comision",
                            "idRemota='" + lIdEcomision+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // COMISIONES
                case ContractParaGastos.ALLROWS16:
                    // Whole-table delete on comisiones.
                    recuento = basededatos.delete("comisiones", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW16:
                    // The comisiones row is matched on idRemota.
                    String lIdComision= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("comisiones",
                            "idRemota='" + lIdComision+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ESTADOS
                case ContractParaGastos.ALLROWS17:
                    // Whole-table delete on estados_g.
                    recuento = basededatos.delete("estados_g", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW17:
                    // The estados_g row is matched on idRemota.
                    String lIdEg= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("estados_g",
                            "idRemota='" + lIdEg+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // MONEDAS
                case ContractParaGastos.ALLROWS18:
                    // Whole-table delete on moneda.
                    recuento = basededatos.delete("moneda", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW18:
                    // The moneda row is matched on idRemota.
                    String lIdMoneda= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("moneda",
                            "idRemota='" + lIdMoneda+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // TIPO_COMISIONES
                case ContractParaGastos.ALLROWS19:
                    // Whole-table delete on tipo_comision.
                    recuento = basededatos.delete("tipo_comision", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW19:
                    // The tipo_comision row is matched on idRemota.
                    String lIdTipo_comision= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("tipo_comision",
                            "idRemota='" + lIdTipo_comision+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ERRORES
                case ContractParaGastos.ALLROWS20:
                    // Whole-table delete on errores; a null selection clears the table.
                    recuento = basededatos.delete("errores", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW20:
                    // The errores row is matched on idRemota.
                    String lIderror= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("errores",
                            "idRemota='" + lIderror+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // PARAMETROS
                case ContractParaGastos.ALLROWS21:
                    // Whole-table delete on parametro.
                    recuento = basededatos.delete("parametro", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW21:
                    // The parametro row is matched on idRemota.
                    String lIdParametro= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("parametro",
                            "idRemota='" + lIdParametro+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // BANCOS
                case ContractParaGastos.ALLROWS22:
                    // Whole-table delete on banco.
                    recuento = basededatos.delete("banco", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW22:
                    // The banco row is matched on idRemota.
                    String ldidbanco= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("banco",
                            "idRemota='" + ldidbanco+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // FORMA DE PAGO
                case ContractParaGastos.ALLROWS23:
                    // Whole-table delete on registro_metodo_pago.
                    recuento = basededatos.delete("registro_metodo_pago", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW23:
                    // The registro_metodo_pago row is matched on idRemota.
                    String ldidformapago= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("registro_metodo_pago",
                            "idRemota='" + ldidformapago+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // FACTURASCLIENTE
                case ContractParaGastos.ALLROWS24:
                    // Whole-table delete on facturas_clientes.
                    recuento = basededatos.delete("facturas_clientes", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW24:
                    // The facturas_clientes row is matched on idRemota.
                    String ldfacturacliente= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("facturas_clientes",
                            "idRemota='" + ldfacturacliente+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // REGISTROS PAGO
                case ContractParaGastos.ALLROWS25:
                    // Whole-table delete on registro_pago.
                    recuento = basededatos.delete("registro_pago", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW25:
                    // The registro_pago row is matched on idRemota.
                    String ldregistropago= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("registro_pago",
                            "idRemota='" + ldregistropago+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // LIMITECREDITO
                case ContractParaGastos.ALLROWS26:
                    // Whole-table delete on limite_credito.
                    recuento = basededatos.delete("limite_credito", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW26:
                    // The limite_credito row is matched on idRemota.
                    String ldlimitecredito= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("limite_credito",
                            "idRemota='" + ldlimitecredito+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // TPCLIENT
                case ContractParaGastos.ALLROWS27:
                    // Whole-table delete on tpclient.
                    recuento = basededatos.delete("tpclient", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW27:
                    // The tpclient row is matched on idRemota.
                    String ldtipopagocliente= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("tpclient",
                            "idRemota='" + ldtipopagocliente+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // INDICADORES
                case ContractParaGastos.ALLROWS28:
                    // Whole-table delete on indicadores.
                    recuento = basededatos.delete("indicadores", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW28:
                    // The indicadores row is matched on idRemota.
                    String ldindicadores= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("indicadores",
                            "idRemota='" + ldindicadores+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                //DATOS_INDICADORES
                case ContractParaGastos.ALLROWS29:
                    // Whole-table delete on datos_indicador.
                    recuento = basededatos.delete("datos_indicador", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW29:
                    // The datos_indicador row is matched on idRemota.
                    String ldatosindicadores= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("datos_indicador",
                            "idRemota='" + ldatosindicadores + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // VALOR_DATOS_INDICADORES
                case ContractParaGastos.ALLROWS30:
                    // Whole-table delete on valor_dato_indicador_vend.
                    recuento = basededatos.delete("valor_dato_indicador_vend", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW30:
                    // The valor_dato_indicador_vend row is matched on idRemota.
                    String lvdindicadores= ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("valor_dato_indicador_vend",
                            "idRemota='" + lvdindicadores+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // PLAN VISITAS
                case ContractParaGastos.ALLROWS31:
                    // Whole-table delete on plan_visita.
                    recuento = basededatos.delete("plan_visita", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW31:
                    // The plan_visita row is matched on idRemota.
                    String lIdPlanVisitas = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("plan_visita",
                            "idRemota='" + lIdPlanVisitas + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // UNIDAD DE VENTA
                case ContractParaGastos.ALLROWS32:
                    // Whole-table delete on unidad_venta.
                    recuento = basededatos.delete("unidad_venta", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW32:
                    // The unidad_venta row is matched on idRemota.
                    String lIdUnidadVenta = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("unidad_venta",
                            "idRemota='" + lIdUnidadVenta+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                // ARTICULOS UNIDAD
                case ContractParaGastos.ALLROWS33:
                    // Whole-table delete on articulos_unidad, the last table in the switch.
                    recuento = basededatos.delete("articulos_unidad", selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW33:
                    // The articulos_unidad row is matched on idRemota.
                    String lIdArticuloUnidad = ContractParaGastos.obtenerId(uri);
                    recuento = basededatos.delete("articulos_unidad",
                            "idRemota='" + lIdArticuloUnidad+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    resolver.notifyChange(uri, null, false);
                    break;

                default:
                    // An unrecognised URI throws here, and the catch below logs the exception and
                    // rethrows it to the caller.
                    throw new IllegalArgumentException("Elemento URI desconocido: " + uri);
            }
        }catch (SQLException e){
            // Logged and rethrown, so a batch that contains this delete rolls back.
            Log.i("ContentValues", "Error al eliminar registros. ErrorSQL: "+e.getMessage());
            throw e;
        }catch (Exception e){
            // Also catches the default branch's IllegalArgumentException and rethrows it after
            // logging.
            Log.i("ContentValues", "Error al eliminar registros. ErrorException:"+e.getMessage());
            throw e;
        }
        // The number of rows removed, or 0 when none matched.
        return recuento;
    }

    /**
     * Changes rows in the table named by the URI code and returns the count from
     * SQLiteDatabase.update. Whole-table codes use the caller's selection; single-row cases take
     * the id from the second path segment and match idRemota, or codigo for pedido. After the
     * switch, one notifyChange on the request URI covers every case that completed, and a thrown
     * exception skips it.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase basededatos = databaseHelper.getWritableDatabase();
        int recuento = 0;
        try {
            // From tipo_pago onward, single-row cases are written as integer literals. Java
            // rejects duplicate case labels, so each literal must differ from every named constant
            // used in this switch.
            switch (uriMatcher.match(uri)) {
                // CLIENTE
                case ContractParaGastos.ALLROWS:
                    // Whole-table update of cliente. An empty selection changes every row.
                    recuento = basededatos.update("cliente", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW:
                    // getPathSegments splits the path on '/', so for a path /cliente/42 the list
                    // is [cliente, 42] and get(1) is "42". A URI with fewer than two segments
                    // throws IndexOutOfBoundsException, which is logged and rethrown. delete reads
                    // its id through ContractParaGastos.obtenerId instead, so keep the two in step
                    // if the URI layout changes.
                    String id = uri.getPathSegments().get(1);
                    // A null or empty values makes SQLiteDatabase.update throw
                    // IllegalArgumentException, which the catch below logs and rethrows.
                    recuento = basededatos.update("cliente", values,
                            "idRemota='" + id + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // LINEA
                case ContractParaGastos.ALLROWS2:
                    // Whole-table update of linea.
                    recuento = basededatos.update("linea", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW2:
                    // The linea row is matched on idRemota, using the second path segment.
                    String idLinea = uri.getPathSegments().get(1);
                    recuento = basededatos.update("linea", values,
                            "idRemota='" + idLinea + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // SUBLINEA
                case ContractParaGastos.ALLROWS3:
                    // Whole-table update of sublinea.
                    recuento = basededatos.update("sublinea", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW3:
                    // The sublinea row is matched on idRemota.
                    String idSublinea = uri.getPathSegments().get(1);
                    recuento = basededatos.update("sublinea", values,
                            "idRemota='" + idSublinea + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ESTADOUSER
                case ContractParaGastos.ALLROWS4:
                    // Whole-table update of estado_user.
                    recuento = basededatos.update("estado_user", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW4:
                    // The estado_user row is matched on idRemota.
                    String idEVED = uri.getPathSegments().get(1);
                    recuento = basededatos.update("estado_user", values,
                            "idRemota='" + idEVED + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // TIPOUSER
                case ContractParaGastos.ALLROWS5:
                    // Whole-table update of tipo_user.
                    recuento = basededatos.update("tipo_user", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW5:
                    // The tipo_user row is matched on idRemota.
                    String idTUSER = uri.getPathSegments().get(1);
                    recuento = basededatos.update("tipo_user", values,
                            "idRemota='" + idTUSER + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // USUARIO
                case ContractParaGastos.ALLROWS6:
                    // Whole-table update of usuario.
                    recuento = basededatos.update("usuario", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW6:
                    // The usuario row is matched on idRemota.
                    String idUSER = uri.getPathSegments().get(1);
                    recuento = basededatos.update("usuario", values,
                            "idRemota='" + idUSER + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ARTICULO
                case ContractParaGastos.ALLROWS7:
                    // Whole-table update of articulo.
                    recuento = basededatos.update("articulo", values, selection, selectionArgs);
                    break;
                case ContractParaGastos.SINGLE_ROW7:
                    // The articulo row is matched on idRemota; this is the last single-row case
                    // that uses a named constant.
                    String idARTIC = uri.getPathSegments().get(1);
                    recuento = basededatos.update("articulo", values,
                            "idRemota='" + idARTIC + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // TIPOPAGO
                case ContractParaGastos.ALLROWS8:
                    // Whole-table update of tipo_pago.
                    recuento = basededatos.update("tipo_pago", values, selection, selectionArgs);
                    break;
                // Matched against the literal code 16 as returned by uriMatcher; this case updates
                // tipo_pago rows whose idRemota equals the second path segment.
                case  16:
                    String idTPAGO = uri.getPathSegments().get(1);
                    recuento = basededatos.update("tipo_pago", values,
                            "idRemota='" + idTPAGO+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ESTATUS PEDIDO
                case ContractParaGastos.ALLROWS9:
                    recuento = basededatos.update("estatus_pedido", values, selection, selectionArgs);
                    break;
                // The literal code 18 selects the estatus_pedido update by idRemota.
                case  18:
                    String idEPEDIDO = uri.getPathSegments().get(1);
                    recuento = basededatos.update("estatus_pedido", values,
                            "idRemota='" + idEPEDIDO+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // PEDIDO
                case ContractParaGastos.ALLROWS10:
                    // Whole-table update of pedido.
                    recuento = basededatos.update("pedido", values, selection, selectionArgs);
                    break;
                // The literal code 20 selects the single pedido update.
                case  20:
                    String idPEDIDO = uri.getPathSegments().get(1);
                    // pedido is the only table here matched on codigo rather than idRemota, so the
                    // segment must hold the pedido's codigo. A segment P-10 gives codigo='P-10',
                    // plus any extra selection in parentheses.
                    recuento = basededatos.update("pedido", values,
                            "codigo='" + idPEDIDO+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ART_PEDIDO
                case ContractParaGastos.ALLROWS11:
                    recuento = basededatos.update("articulo_pedido", values, selection, selectionArgs);
                    break;
                // The literal code 22 selects the articulo_pedido update by idRemota.
                case  22:
                    String idARTPED = uri.getPathSegments().get(1);
                    recuento = basededatos.update("articulo_pedido", values,
                            "idRemota='" + idARTPED+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // SOLICITUD_ANUL
                case ContractParaGastos.ALLROWS12:
                    recuento = basededatos.update("s_anulacion", values, selection, selectionArgs);
                    break;
                // The literal code 24 selects the s_anulacion update by idRemota.
                case  24:
                    String idSOLI = uri.getPathSegments().get(1);
                    recuento = basededatos.update("s_anulacion", values,
                            "idRemota='" + idSOLI+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // CAMBIO_STATUS
                case ContractParaGastos.ALLROWS13:
                    recuento = basededatos.update("cambio_estatus", values, selection, selectionArgs);
                    break;
                // The literal code 26 selects the cambio_estatus update by idRemota.
                case  26:
                    String idCAMBIO= uri.getPathSegments().get(1);
                    recuento = basededatos.update("cambio_estatus", values,
                            "idRemota='" + idCAMBIO+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // UBICACION
                case ContractParaGastos.ALLROWS14:
                    recuento = basededatos.update("ubicacion", values, selection, selectionArgs);
                    break;
                // The literal code 28 selects the ubicacion update by idRemota.
                case  28:
                    String idUBI= uri.getPathSegments().get(1);
                    recuento = basededatos.update("ubicacion", values,
                            "idRemota='" + idUBI+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ESTADO_COMISION
                case ContractParaGastos.ALLROWS15:
                    recuento = basededatos.update("estado_comision", values, selection, selectionArgs);
                    break;
                // The literal code 30 selects the estado_comision update by idRemota.
                case  30:
                    String idEcom= uri.getPathSegments().get(1);
                    recuento = basededatos.update("estado_comision", values,
                            "idRemota='" + idEcom+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // COMISIONES
                case ContractParaGastos.ALLROWS16:
                    recuento = basededatos.update("comisiones", values, selection, selectionArgs);
                    break;
                // The literal code 32 selects the comisiones update by idRemota.
                case  32:
                    String idComision= uri.getPathSegments().get(1);
                    recuento = basededatos.update("comisiones", values,
                            "idRemota='" + idComision+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ESTADOS
                case ContractParaGastos.ALLROWS17:
                    recuento = basededatos.update("estados_g", values, selection, selectionArgs);
                    break;
                // The literal code 34 selects the estados_g update by idRemota.
                case  34:
                    String idEg= uri.getPathSegments().get(1);
                    recuento = basededatos.update("estados_g", values,
                            "idRemota='" + idEg+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // MONEDAS
                case ContractParaGastos.ALLROWS18:
                    recuento = basededatos.update("moneda", values, selection, selectionArgs);
                    break;
                // The literal code 36 selects the moneda update by idRemota.
                case  36:
                    String idMon= uri.getPathSegments().get(1);
                    recuento = basededatos.update("moneda", values,
                            "idRemota='" + idMon+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // TIPO_COMISIONES
                case ContractParaGastos.ALLROWS19:
                    recuento = basededatos.update("tipo_comision", values, selection, selectionArgs);
                    break;
                // The literal code 38 selects the tipo_comision update by idRemota.
                case  38:
                    String idTcom= uri.getPathSegments().get(1);
                    recuento = basededatos.update("tipo_comision", values,
                            "idRemota='" + idTcom+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ERRORES
                case ContractParaGastos.ALLROWS20:
                    recuento = basededatos.update("errores", values, selection, selectionArgs);
                    break;
                // The literal code 40 selects the errores update by idRemota.
                case  40:
                    String iderror= uri.getPathSegments().get(1);
                    recuento = basededatos.update("errores", values,
                            "idRemota='" + iderror+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // PARAMETRO
                case ContractParaGastos.ALLROWS21:
                    recuento = basededatos.update("parametro", values, selection, selectionArgs);
                    break;
                // The literal code 42 selects the parametro update by idRemota.
                case  42:
                    String idParametro= uri.getPathSegments().get(1);
                    recuento = basededatos.update("parametro", values,
                            "idRemota='" + idParametro+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // BANCOS
                case ContractParaGastos.ALLROWS22:
                    recuento = basededatos.update("banco", values, selection, selectionArgs);
                    break;
                // The literal code 44 selects the banco update by idRemota.
                case  44:
                    String idbanco= uri.getPathSegments().get(1);
                    recuento = basededatos.update("banco", values,
                            "idRemota='" + idbanco + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // FORMA DE PAGO
                case ContractParaGastos.ALLROWS23:
                    recuento = basededatos.update("registro_metodo_pago", values, selection, selectionArgs);
                    break;
                // The literal code 46 selects the registro_metodo_pago update by idRemota.
                case  46:
                    String idformapago= uri.getPathSegments().get(1);
                    recuento = basededatos.update("registro_metodo_pago", values,
                            "idRemota='" + idformapago + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // FACTURAS CLIENTE
                case ContractParaGastos.ALLROWS24:
                    recuento = basededatos.update("facturas_clientes", values, selection, selectionArgs);
                    break;
                // The literal code 48 selects the facturas_clientes update by idRemota.
                case  48:
                    String idfacturacliente= uri.getPathSegments().get(1);
                    recuento = basededatos.update("facturas_clientes", values,
                            "idRemota='" + idfacturacliente + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // REGISTRO PAGO
                case ContractParaGastos.ALLROWS25:
                    recuento = basededatos.update("registro_pago", values, selection, selectionArgs);
                    break;
                // The literal code 50 selects the registro_pago update by idRemota.
                case  50:
                    String idregistropago= uri.getPathSegments().get(1);
                    recuento = basededatos.update("registro_pago", values,
                            "idRemota='" + idregistropago + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // LIMITE CREDITO
                case ContractParaGastos.ALLROWS26:
                    recuento = basededatos.update("limite_credito", values, selection, selectionArgs);
                    break;
                // The literal code 52 selects the limite_credito update by idRemota.
                case  52:
                    String idlimitecredito= uri.getPathSegments().get(1);
                    recuento = basededatos.update("limite_credito", values,
                            "idRemota='" + idlimitecredito + "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // TIPOPAGO_CLIENT
                case ContractParaGastos.ALLROWS27:
                    recuento = basededatos.update("tpclient" , values, selection, selectionArgs);
                    break;
                // The literal code 54 selects the tpclient update by idRemota.
                case  54 :
                    String idtipopagocliente= uri.getPathSegments().get(1);
                    recuento = basededatos.update("tpclient" , values,
                            "idRemota='" + idtipopagocliente+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // INDICADORES
                case ContractParaGastos.ALLROWS28:
                    recuento = basededatos.update("indicadores", values, selection, selectionArgs);
                    break;
                // The literal code 56 selects the indicadores update by idRemota.
                case  56:
                    String idindicadores= uri.getPathSegments().get(1);
                    recuento = basededatos.update("indicadores", values,
                            "idRemota='" + idindicadores+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // DATOS INDICADORES
                case ContractParaGastos.ALLROWS29:
                    recuento = basededatos.update("datos_indicador", values, selection, selectionArgs);
                    break;
                // The literal code 58 selects the datos_indicador update by idRemota.
                case  58:
                    String iddatosindicadores= uri.getPathSegments().get(1);
                    recuento = basededatos.update("datos_indicador", values,
                            "idRemota='" + iddatosindicadores+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // VALOR DATOS INDICADORES
                case ContractParaGastos.ALLROWS30:
                    recuento = basededatos.update("valor_dato_indicador_vend", values, selection, selectionArgs);
                    break;
                // The literal code 60 selects the valor_dato_indicador_vend update by idRemota.
                case  60:
                    String lvdindicadores= uri.getPathSegments().get(1);
                    recuento = basededatos.update("valor_dato_indicador_vend", values,
                            "idRemota='" + lvdindicadores+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // PLAN VISITAS
                case ContractParaGastos.ALLROWS31:
                    recuento = basededatos.update("plan_visita", values, selection, selectionArgs);
                    break;
                // The literal code 62 selects the plan_visita update by idRemota.
                case  62:
                    String idPlanVisita= uri.getPathSegments().get(1);
                    recuento = basededatos.update("plan_visita", values,
                            "idRemota='" + idPlanVisita+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // UNIDAD DE VENTA
                case ContractParaGastos.ALLROWS32:
                    recuento = basededatos.update("unidad_venta", values, selection, selectionArgs);
                    break;
                // The literal code 64 selects the unidad_venta update by idRemota.
                case  64:
                    String lIdUnidadVenta = uri.getPathSegments().get(1);
                    recuento = basededatos.update("unidad_venta", values,
                            "idRemota='" + lIdUnidadVenta+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                // ARTICULOS UNIDAD
                case ContractParaGastos.ALLROWS33:
                    recuento = basededatos.update("articulos_unidad", values, selection, selectionArgs);
                    break;
                // The literal code 66 selects the articulos_unidad update by idRemota.
                case  66:
                    String lIdArticuloUnidad = uri.getPathSegments().get(1);
                    recuento = basededatos.update("articulos_unidad", values,
                            "idRemota='" + lIdArticuloUnidad+ "'"
                                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                            selectionArgs);
                    break;

                default:
                    // An unrecognised URI, or a code with no case, throws before any notification
                    // is sent.
                    throw new IllegalArgumentException("URI desconocida: " + uri);
            }
            // Runs once after whichever case ran, even when recuento is 0. It notifies the request
            // URI, so cursors watching a table URI hear it only when they watch descendants and
            // that table URI sits above the request URI.
            resolver.notifyChange(uri, null, false);
        }catch (SQLException e){
            // Logged and rethrown, so a batch that contains this update rolls back.
            Log.i("ContentValues", "Error al actualizar registros. ErrorSQL: "+e.getMessage());
            throw e;
        }catch (Exception e){
            // Also covers the default branch's exception, a missing path segment and empty values,
            // each logged and rethrown unchanged.
            Log.i("ContentValues", "Error al actualizar registros. ErrorException:"+e.getMessage());
            throw e;
        }
        // The number of rows changed, as reported by SQLiteDatabase.update.
        return recuento;
    }
}
