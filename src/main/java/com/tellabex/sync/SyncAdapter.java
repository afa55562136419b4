/*
 * Moves data between the local content provider and the server as JSON over HTTP. Callers queue a
 * run with sincronizarAhora for the account set up by obtenerCuenta. Android then calls
 * onPerformSync, which first copies the configuracion row into datos and then walks either the
 * subidas list, pushing pending rows, or the bajadas list, merging server rows, each request going
 * through pedir. Every failure passes through fallo, which raises the error counter in datos, and
 * only a run without failures writes a sincronizacion row. registrarUsuario reuses the download
 * path synchronously for device registration.
 */
package com.tellabex.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.ContractParaGastos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.ObtenerDatos;
import com.tellabex.utils.Constantes;
import com.tellabex.utils.Utilidades;
import com.tellabex.web.Articulo;
import com.tellabex.web.ArticuloPedido;
import com.tellabex.web.ArticuloUnidad;
import com.tellabex.web.Banco;
import com.tellabex.web.CambioStatus;
import com.tellabex.web.ComisionesOS;
import com.tellabex.web.DatosIndicador;
import com.tellabex.web.Errores;
import com.tellabex.web.EstadoComision;
import com.tellabex.web.EstadoUser;
import com.tellabex.web.FacturaCliente;
import com.tellabex.web.FormaPago;
import com.tellabex.web.Gasto;
import com.tellabex.web.Indicadores;
import com.tellabex.web.LimiteCredito;
import com.tellabex.web.Linea;
import com.tellabex.web.Moneda;
import com.tellabex.web.Parametro;
import com.tellabex.web.Pedido;
import com.tellabex.web.PlanVisita;
import com.tellabex.web.RegistroPago;
import com.tellabex.web.SolicitudAnulacion;
import com.tellabex.web.Status;
import com.tellabex.web.SubLinea;
import com.tellabex.web.TipoPagoClient;
import com.tellabex.web.TipoPagow;
import com.tellabex.web.UnidadVenta;
import com.tellabex.web.Usuariow;
import com.tellabex.web.ValoresIndicador;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adaptador de sincronización de la autoridad com.tellabex. La bajada (extra SYNC_EXTRAS_UPLOAD
 * falso) llena cada tabla con su GET_URLn de Constantes; la subida envía cada fila pendiente a su
 * INSERT_URLn. El extra "seccion" elige las tablas: 0 todas, 1 clientes, 2 productos, 3 pedidos.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = SyncAdapter.class.getSimpleName();
    /**
     * Each call of obtenerCuenta builds the account from this type and name, so every request
     * targets the same single account.
     */
    private static final String TIPO_CUENTA = "com.tellabex";
    private static final String NOMBRE_CUENTA = "Tellabex";
    /**
     * Bundle key for the section number; onPerformSync reads it back with 0, meaning all tables,
     * as the default.
     */
    private static final String SECCION = "seccion";

    /**
     * Taken from the constructor's context. bajar and subir read and write through it, while
     * cargarConfiguracion and guardarFecha open the database directly.
     */
    private final ContentResolver resolver;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        resolver = context.getContentResolver();
    }

    /**
     * Crea la cuenta de sincronización si falta y la deja sincronizable. Se puede llamar muchas
     * veces.
     */
    public static void inicializarSyncAdapter(Context context) {
        // Called only for its side effects; the returned account is discarded.
        obtenerCuenta(context);
    }

    /**
     * Pide una sincronización inmediata y vuelve enseguida. subir: true sube las filas pendientes,
     * false baja los datos del servidor. inicializar: el que llama no preparó el estado, así que
     * aquí se reinicia el contador de errores.
     */
    public static void sincronizarAhora(Context context, boolean subir, int seccion, boolean inicializar) {
        try {
            // The error counter is reset only here. With inicializar false, as
            // BackgroundIntentService passes, new errors add to the count left by earlier runs.
            if (inicializar) {
                datos.setErrorSync(0);
                // iniciarSync is filled only when unset, so a value already set is kept.
                if (datos.getIniciarSync() == null) datos.setIniciarSync("all");
            }
            Bundle extras = new Bundle();
            // EXPEDITED and MANUAL ask Android to run the sync at once, ahead of queued work and
            // regardless of backoff or the auto-sync setting.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, subir);
            extras.putInt(SECCION, seccion);
            // obtenerCuenta runs again here, so the account exists and is syncable before the
            // request is queued.
            ContentResolver.requestSync(obtenerCuenta(context), ContractParaGastos.AUTORIDAD, extras);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that the request was not queued.
            Log.e(TAG, "Error al pedir la sincronización: " + e.getMessage());
        }
    }

    /**
     * Registro del equipo (RegistroActivity): baja del servidor el usuario de ese código de vendedor
     * y lo guarda en la tabla usuario. Devuelve true si quedó guardado.
     */
    public static boolean registrarUsuario(Context context, String codigo) {
        // Without a configuracion row there is no server address, so registration fails at once.
        if (!cargarConfiguracion(context)) return false;
        // The code is set first so that bajar appends it to a URL ending in ?user=. This replaces
        // whatever user code cargarConfiguracion just loaded into datos.
        datos.setCodUsuario(codigo);
        for (Bajada bajada : bajadas()) {
            // Only the USUARIO entry is downloaded. bajar is an instance method that needs the
            // resolver, so a throwaway adapter is built to call it.
            if (bajada.clave.equals(Constantes.USUARIO) && new SyncAdapter(context, false).bajar(bajada)) {
                // Success needs both a completed download and a usuario row whose idRemota equals
                // the code. A download that completed without that row still returns false.
                Cursor cursor = context.getContentResolver().query(ContractParaGastos.CONTENT_URI_USUARIO,
                        new String[]{"idRemota"}, "idRemota=?", new String[]{codigo}, null);
                boolean guardado = cursor != null && cursor.moveToFirst();
                if (cursor != null) cursor.close();
                return guardado;
            }
        }
        // Reached when the download failed, since the loop returns as soon as the USUARIO entry
        // has been tried.
        return false;
    }

    private static Account obtenerCuenta(Context context) {
        // The account object is returned even when adding or marking it fails, so callers always
        // get the same name and type.
        Account cuenta = new Account(NOMBRE_CUENTA, TIPO_CUENTA);
        try {
            AccountManager manager = AccountManager.get(context.getApplicationContext());
            // An account is added only when none of this type exists, so repeated calls add
            // nothing.
            if (manager.getAccountsByType(TIPO_CUENTA).length == 0) {
                manager.addAccountExplicitly(cuenta, null, null);
            }
            // Marked syncable with 1 on every call, not only when the account is new.
            ContentResolver.setIsSyncable(cuenta, ContractParaGastos.AUTORIDAD, 1);
        } catch (Exception e) {
            Log.e(TAG, "Error al crear la cuenta de sincronización: " + e.getMessage());
        }
        return cuenta;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // Constantes arma sus URL con lo que haya en datos al cargarse: la configuración va antes.
        if (!cargarConfiguracion(getContext())) {
            Log.i(TAG, "Sin configuración: no se sincroniza");
            return;
        }
        int seccion = extras.getInt(SECCION, 0);
        boolean ok = true;
        // A single run either uploads or downloads, never both; BackgroundIntentService asks for
        // the two one after the other.
        if (extras.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, false)) {
            for (Subida subida : subidas()) {
                // &= does not short-circuit, so the remaining tables still run after one fails; ok
                // only remembers that something failed.
                if (seccion == 0 || subida.seccion == seccion) ok &= subir(subida);
            }
        } else {
            for (Bajada bajada : bajadas()) {
                if (seccion == 0 || bajada.seccion == seccion) ok &= bajar(bajada);
            }
        }
        // The timestamp is written only when every selected table succeeded; a single failure
        // leaves the last sync time unchanged.
        if (ok) guardarFecha();
    }

    /**
     * Copia la fila de configuracion en datos, como hace cargardatossync() en cada pantalla.
     * Devuelve false si la tabla está vacía.
     */
    static boolean cargarConfiguracion(Context context) {
        // With several rows, the loop leaves the values of the last row in datos.
        boolean hay = false;
        SQLiteDatabase db = new DatabaseHelper(context, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor.moveToNext()) {
                hay = true;
                // Columns are read by position: 1 protocol, 6 database name, 9 user code. Column 7
                // chooses which host and port pair is used.
                datos.setProtocolo(cursor.getString(1));
                // Column 7 equal to 0 selects host and port from columns 2 and 3; any other value,
                // for example 1, selects columns 4 and 5.
                if (cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                // Antes del primer login no hay usuario: se pide con "user=" vacío.
                datos.setCodUsuario(cursor.isNull(9) ? "" : cursor.getString(9));
            }
        } catch (Exception e) {
            // A read error is only logged. hay keeps the value it had when the error hit, so a row
            // read before it still counts as configuration.
            Log.e(TAG, "Error al cargar la configuración: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            // The helper is opened and closed on each call, so no database handle is held between
            // syncs.
            db.close();
        }
        return hay;
    }

    /**
     * Baja una tabla y la mezcla por su id del servidor (idRemota; en pedido, codigo). Las filas
     * locales aún pendientes de subir no se tocan.
     */
    private boolean bajar(Bajada bajada) {
        try {
            // Example: a URL ending in ?user= with codUsuario V01 becomes ...?user=V01; any other
            // URL is used unchanged.
            String url = bajada.url.endsWith("?user=") ? bajada.url + datos.getCodUsuario() : bajada.url;
            JSONObject respuesta = pedir(url, null);
            // The status field must equal Constantes.SUCCESS. Otherwise the server message is
            // logged, nothing is written and the table counts as failed.
            if (!Constantes.SUCCESS.equals(respuesta.optString(Constantes.ESTADO))) {
                return fallo(url + ": " + respuesta.optString(Constantes.MENSAJE));
            }
            // getJSONArray throws when the array key is missing, which ends in the catch below and
            // fails the table.
            JSONArray filas = respuesta.getJSONArray(bajada.clave);
            // The merge key is the server id when that name is also copied as a normal column,
            // otherwise idRemota. For banco, cod_banco is not among its columns, so rows match on
            // idRemota.
            String columnaClave = Arrays.asList(bajada.columnas).contains(bajada.id) ? bajada.id : "idRemota";

            // Maps each local key to its pendiente_insercion flag. The whole table is read before
            // any change, so every decision below uses the state at the start of the download.
            Map<String, Integer> locales = new HashMap<>();
            Cursor cursor = resolver.query(bajada.uri, new String[]{columnaClave, "pendiente_insercion"}, null, null, null);
            while (cursor.moveToNext()) locales.put(cursor.getString(0), cursor.getInt(1));
            cursor.close();

            // Writes are collected and applied in one batch after the loop, so an error in any row
            // stops the table before anything is written.
            ArrayList<ContentProviderOperation> operaciones = new ArrayList<>();
            for (int i = 0; i < filas.length(); i++) {
                // Each JSON object becomes a web record by reflection. Its server id goes to
                // idRemota, and each listed column is copied from the field of the same name.
                Object registro = aRegistro(bajada.clase, filas.getJSONObject(i));
                ContentValues valores = new ContentValues();
                valores.put("idRemota", campo(registro, bajada.id));
                for (String columna : bajada.columnas) valores.put(columna, campo(registro, columna));
                String clave = valores.getAsString(columnaClave);
                // Rows with no key value cannot be matched and are skipped.
                if (clave == null) continue;
                Integer pendiente = locales.get(clave);
                // Not present locally: insert. Present with flag 0: overwrite with the server
                // values. Present with any other flag: left alone, so an unsent local change is
                // not lost. Local rows missing from the server are never deleted.
                if (pendiente == null) {
                    operaciones.add(ContentProviderOperation.newInsert(bajada.uri).withValues(valores).build());
                } else if (pendiente == 0) {
                    operaciones.add(ContentProviderOperation.newUpdate(bajada.uri)
                            .withSelection(columnaClave + "=?", new String[]{clave}).withValues(valores).build());
                }
            }
            resolver.applyBatch(ContractParaGastos.AUTORIDAD, operaciones);
            return true;
        } catch (Exception e) {
            // Any exception, whether from the network, JSON, reflection or the provider, fails
            // only this table; the loop in onPerformSync goes on to the next one.
            return fallo(bajada.clave + ": " + e);
        }
    }

    /**
     * Sube cada fila pendiente de una tabla. Con estado "1" guarda el id que devuelve el servidor
     * en idRemota y limpia pendiente_insercion; si no, la fila queda pendiente.
     */
    private boolean subir(Subida subida) {
        boolean ok = true;
        // Only rows whose pendiente_insercion is 1 are sent.
        Cursor cursor = resolver.query(subida.uri, subida.proyeccion, "pendiente_insercion=?", new String[]{"1"}, null);
        // A null cursor counts as nothing to upload and returns success.
        if (cursor == null) return true;
        while (cursor.moveToNext()) {
            try {
                // Each row is posted on its own, so a failing row is counted and the loop moves on
                // to the next one.
                JSONObject respuesta = pedir(subida.url, subida.serializador.aJSON(getContext(), cursor));
                if (Constantes.SUCCESS.equals(respuesta.optString(Constantes.ESTADO))) {
                    ContentValues valores = new ContentValues();
                    // The new remote id is read from the reply under subida.id. If it is absent,
                    // getString throws, the catch counts the failure and the row stays pending.
                    valores.put("idRemota", respuesta.getString(subida.id));
                    valores.put("pendiente_insercion", 0);
                    // The row is found by _id, read from column 0 because every upload projection
                    // starts with _id.
                    resolver.update(subida.uri, valores, "_id=?", new String[]{cursor.getString(0)});
                } else {
                    ok = fallo(subida.url + ": " + respuesta.optString(Constantes.MENSAJE));
                }
            } catch (Exception e) {
                ok = fallo(subida.url + ": " + e);
            }
        }
        cursor.close();
        return ok;
    }

    /**
     * Returns false so callers can write ok = fallo(...) or return fallo(...) in one step.
     */
    private static boolean fallo(String mensaje) {
        Log.e(TAG, "Error de sincronización. " + mensaje);
        // The counter lives in static datos state and only sincronizarAhora with inicializar
        // resets it.
        datos.setErrorSync(datos.getErrorSync() + 1);
        return false;
    }

    /**
     * GET (cuerpo null) o POST con el cuerpo JSON; devuelve la respuesta JSON del servidor.
     */
    private static JSONObject pedir(String url, JSONObject cuerpo) throws Exception {
        // openConnection does not connect yet; the timeouts below apply to the connection that
        // getOutputStream or getInputStream opens.
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and 30 s per read; a stalled server raises SocketTimeoutException,
            // which fails the table or the row.
            conexion.setConnectTimeout(15000);
            conexion.setReadTimeout(30000);
            if (cuerpo != null) {
                conexion.setRequestMethod("POST");
                conexion.setDoOutput(true);
                conexion.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream salida = conexion.getOutputStream();
                // The body is encoded as UTF-8 to match the charset declared in the header.
                salida.write(cuerpo.toString().getBytes("UTF-8"));
                salida.close();
            }
            // getInputStream throws for HTTP status codes of 400 and above, so such a reply shows
            // up as an exception, not as a JSON status.
            BufferedReader lector = new BufferedReader(new InputStreamReader(conexion.getInputStream(), "UTF-8"));
            StringBuilder texto = new StringBuilder();
            String linea;
            while ((linea = lector.readLine()) != null) texto.append(linea);
            lector.close();
            // readLine drops line breaks, so the lines are joined without them; JSON needs none
            // outside its strings. A body that is not a JSON object throws JSONException.
            return new JSONObject(texto.toString());
        } finally {
            // disconnect runs even when writing or reading throws.
            conexion.disconnect();
        }
    }

    /**
     * Arma el registro de com.tellabex.web con los campos del objeto JSON del mismo nombre.
     */
    private static Object aRegistro(Class<?> clase, JSONObject fila) throws Exception {
        // The first public constructor is called with null for every parameter, so each parameter
        // must accept null; a primitive parameter would make newInstance throw.
        Constructor<?> constructor = clase.getConstructors()[0];
        Object registro = constructor.newInstance(new Object[constructor.getParameterTypes().length]);
        // Every public field is filled from the key of the same name. A missing key or a JSON null
        // gives null, and each field must be a String for set to succeed.
        for (Field campo : clase.getFields()) {
            campo.set(registro, fila.isNull(campo.getName()) ? null : fila.getString(campo.getName()));
        }
        return registro;
    }

    private static String campo(Object registro, String nombre) throws Exception {
        // getField only finds public fields. A name listed in a Bajada with no such field throws
        // NoSuchFieldException, which fails that table in bajar.
        return (String) registro.getClass().getField(nombre).get(registro);
    }

    /**
     * Fila de sincronizacion que leen las etiquetas de "última sincronización".
     */
    private void guardarFecha() {
        // Opens its own helper instead of going through the resolver, and closes it when done.
        SQLiteDatabase db = new DatabaseHelper(getContext(), ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION).getWritableDatabase();
        try {
            ContentValues valores = new ContentValues();
            valores.put("cod_dato_sync", "1");
            // dd-MM-yyyy gives a two-digit day and month and a four-digit year joined by dashes.
            valores.put("fecha", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            valores.put("hora", ObtenerDatos.obtenerHoraActual());
            // insert adds a new row on each successful run rather than updating an existing one.
            db.insert("sincronizacion", null, valores);
        } catch (Exception e) {
            Log.e(TAG, "Error al guardar la fecha de sincronización: " + e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Una tabla que se baja: sección, URL, clave del arreglo en la respuesta, tabla, registro web,
     * campo del registro que va a idRemota y columnas que se copian (campos del mismo nombre).
     */
    private static class Bajada {
        final int seccion;
        final String url, clave, id;
        final Uri uri;
        final Class<?> clase;
        final String[] columnas;

        /**
         * id names the web field copied to idRemota. Each name in columnas is both a public field
         * of clase and a column of the table at uri, so it must exist in both.
         */
        Bajada(int seccion, String url, String clave, Uri uri, Class<?> clase, String id, String... columnas) {
            this.seccion = seccion;
            this.url = url;
            this.clave = clave;
            this.uri = uri;
            this.clase = clase;
            this.id = id;
            this.columnas = columnas;
        }
    }

    /**
     * Implemented by method references to Utilidades, which turn the cursor's current row into the
     * request body.
     */
    interface Serializador {
        JSONObject aJSON(Context context, Cursor cursor);
    }

    /**
     * Una tabla que se sube: sección, tabla, proyección en el orden que lee su serializador de
     * Utilidades, URL y clave del id en la respuesta.
     */
    private static class Subida {
        final int seccion;
        final Uri uri;
        final String[] proyeccion;
        final Serializador serializador;
        final String url, id;

        /**
         * id is the key in the server's reply under which the new remote id comes back.
         */
        Subida(int seccion, Uri uri, String[] proyeccion, Serializador serializador, String url, String id) {
            this.seccion = seccion;
            this.uri = uri;
            this.proyeccion = proyeccion;
            this.serializador = serializador;
            this.url = url;
            this.id = id;
        }
    }

    /**
     * Tablas referenciadas primero. No se bajan GET_URL y GET_URL01 (sin tabla), ni GET_URL5
     * (tipo_user) y GET_URL14 (correlativo), que no tienen registro web ni lector.
     */
    private static List<Bajada> bajadas() {
        // A new list is built on each call. Section 1 selects cliente with its credit limits,
        // payment types, invoices and visit plan. Section 2 selects the product tables. Section 3
        // selects status and the order tables. Entries with 0 run only on a full sync.
        return Arrays.asList(
                new Bajada(0, Constantes.GET_URL4, Constantes.ESTADOUSER, ContractParaGastos.CONTENT_URI_ESTADOUSER, EstadoUser.class, Constantes.ID_ESTADOUSER,
                        "descripcion"),
                new Bajada(0, Constantes.GET_URL6, Constantes.USUARIO, ContractParaGastos.CONTENT_URI_USUARIO, Usuariow.class, Constantes.ID_USUARIO,
                        "cod_t_user", "cedula", "nombre", "apellido", "email", "pass", "cod_profit", "tel", "estado", "login"),
                new Bajada(0, Constantes.GET_URL8, Constantes.TIPOPAGO, ContractParaGastos.CONTENT_URI_TIPOPAGO, TipoPagow.class, Constantes.ID_TIPOPAGO,
                        "descripcion", "descuento", "estado", "cod_profit"),
                new Bajada(3, Constantes.GET_URL9, Constantes.STATUS, ContractParaGastos.CONTENT_URI_STATUS, Status.class, Constantes.ID_STATUS,
                        "nombre", "estatus"),
                new Bajada(0, Constantes.GET_URL18, Constantes.PARAMETRO, ContractParaGastos.CONTENT_URI_PARAMETRO, Parametro.class, "cod_parmetro",
                        "des_parametro", "activosino"),
                new Bajada(0, Constantes.GET_URL19, Constantes.BANCO, ContractParaGastos.CONTENT_URI_BANCO, Banco.class, "cod_banco",
                        "des_banco", "estatus"),
                new Bajada(0, Constantes.GET_URL20, Constantes.FORMAPAGO, ContractParaGastos.CONTENT_URI_FORMAPAGO, FormaPago.class, "cod_regtipopago",
                        "des_regtipopago", "estatus"),
                new Bajada(0, Constantes.GET_URL17, Constantes.MONEDA, ContractParaGastos.CONTENT_URI_MONEDAS, Moneda.class, "cod_moneda",
                        "descripcion", "cod_estado_g"),
                new Bajada(0, Constantes.GET_URL16, Constantes.ESTADO_COMISION_OS, ContractParaGastos.CONTENT_URI_ESTADO_COMISION, EstadoComision.class, "cod_estado_com",
                        "descripcion"),
                new Bajada(2, Constantes.GET_URL2, Constantes.LINEA, ContractParaGastos.CONTENT_URI_LINEA, Linea.class, Constantes.ID_LINEA,
                        "descripcion"),
                new Bajada(2, Constantes.GET_URL3, Constantes.SUBLINEA, ContractParaGastos.CONTENT_URI_SUBLINEA, SubLinea.class, Constantes.ID_SUBLINEA,
                        "cod_linea", "descripcion"),
                new Bajada(2, Constantes.GET_URL29, Constantes.UNIDAD_VENTA, ContractParaGastos.CONTENT_URI_UNIDAD_VENTA, UnidadVenta.class, Constantes.ID_UNIDAD_VENTA,
                        "des_unidad_venta"),
                new Bajada(2, Constantes.GET_URL7, Constantes.ARTICULO, ContractParaGastos.CONTENT_URI_ARTICULO, Articulo.class, Constantes.ID_ARTICULO,
                        "descripcion", "cod_linea", "cod_sublinea", "stock_a", "precio_v", "stock_p", "cod_unidad_venta", "alicuota"),
                new Bajada(2, Constantes.GET_URL30, Constantes.ARTICULO_UNIDAD, ContractParaGastos.CONTENT_URI_ARTICULO_UNIDAD, ArticuloUnidad.class, Constantes.ID_ARTICULO_UNIDAD,
                        "cod_articulo", "cod_unidad_venta", "num_unidad"),
                new Bajada(1, Constantes.GET_URL0, Constantes.GASTOS, ContractParaGastos.CONTENT_URI_CLIENTE, Gasto.class, Constantes.ID_GASTO,
                        "descripcion", "rif", "direccion", "tel", "email", "cod_profit_user"),
                new Bajada(1, Constantes.GET_URL23, Constantes.LIMITECREDITO, ContractParaGastos.CONTENT_URI_LIMITECREDITO, LimiteCredito.class, Constantes.ID_LIMITECREDITO,
                        "cod_cliente", "limite_credito", "saldo_cliente"),
                new Bajada(1, Constantes.GET_URL24, Constantes.TIPOPAGOCLIENT, ContractParaGastos.CONTENT_URI_TIPOPAGO_CLIENT, TipoPagoClient.class, Constantes.ID_TIPOPAGOCLIENT,
                        "cod_cliente", "cod_tipo_pago"),
                new Bajada(1, Constantes.GET_URL21, Constantes.FACTURACLIENTES, ContractParaGastos.CONTENT_URI_FACTURACLIENTE, FacturaCliente.class, "id_factcliente",
                        "cod_cliente", "num_factura", "fecha_vencimiento", "monto_siniva", "iva", "total"),
                new Bajada(1, Constantes.GET_URL28, Constantes.PLAN_VISITA, ContractParaGastos.CONTENT_URI_PLAN_VISITA, PlanVisita.class, Constantes.ID_PLAN_VISITA,
                        "cod_cliente", "cod_vendedor", "dia_semana"),
                // En pedido codigo es a la vez columna e idRemota, y la mezcla va por codigo.
                new Bajada(3, Constantes.GET_URL10, Constantes.PEDIDO, ContractParaGastos.CONTENT_URI_PEDIDOS, Pedido.class, Constantes.ID_PEDIDO,
                        "codigo", "cod_cliente", "cod_usuario", "cod_estatus", "cod_tipo_pago", "fecha", "hora", "num_factura",
                        "comentario", "total_pedido", "totalfull_pedido", "num_items", "num_pedido"),
                new Bajada(3, Constantes.GET_URL11, Constantes.ARTPEDIDO, ContractParaGastos.CONTENT_URI_ARTPEDIDO, ArticuloPedido.class, Constantes.ID_ARTPEDIDO,
                        "cod_articulo", "cod_pedido", "cantidad", "precio_p", "descuento", "cod_unidad_venta"),
                new Bajada(3, Constantes.GET_URL12, Constantes.SOLICITUDANUL, ContractParaGastos.CONTENT_URI_SOLICITUDANUL, SolicitudAnulacion.class, Constantes.ID_SOLICITUDANUL,
                        "cod_pedido", "cod_usuario", "fecha", "hora", "observacion"),
                new Bajada(3, Constantes.GET_URL13, Constantes.CAMBIOSTATUS, ContractParaGastos.CONTENT_URI_CAMBIOSTATUS, CambioStatus.class, Constantes.ID_CAMBIOSTATUS,
                        "cod_pedido", "cod_estatus", "cod_usuario", "fecha", "hora"),
                new Bajada(3, Constantes.GET_URL15, Constantes.COMISION_OS, ContractParaGastos.CONTENT_URI_COMISIONES, ComisionesOS.class, "cod_comision",
                        "cod_pedido", "cod_usuario", "cod_tipo_comision", "valor_comision", "total_comision", "cod_moneda",
                        "cod_estado_com", "fecha", "hora", "fecha_pagada"),
                new Bajada(0, Constantes.GET_URL22, Constantes.REGISTROPAGO, ContractParaGastos.CONTENT_URI_REGISTROPAGO, RegistroPago.class, Constantes.ID_REGISTROSPAGOS,
                        "num_factura", "monto_pago", "fecha_pago", "cod_regtipopago", "cod_banco", "num_referencia", "observacion", "fecha_registro"),
                new Bajada(0, Constantes.GET_URL25, Constantes.INDICADORES, ContractParaGastos.CONTENT_URI_INDICADORES, Indicadores.class, Constantes.ID_INDICADOR,
                        "des_indicador"),
                new Bajada(0, Constantes.GET_URL26, Constantes.DATOS_INDICADOR, ContractParaGastos.CONTENT_URI_DATOS_INDICADORES, DatosIndicador.class, Constantes.ID_DATOS_INDICADOR,
                        "des_dato", "tipo_dato"),
                new Bajada(0, Constantes.GET_URL27, Constantes.VALORES_INDICADOR, ContractParaGastos.CONTENT_URI_VALOR_INDICADORES, ValoresIndicador.class, Constantes.ID_VALORES_INDICADOR,
                        "cod_vendedor", "cod_indicador", "cod_dato", "valor", "fecha"),
                new Bajada(0, Constantes.GET_URL31, Constantes.ERRORES, ContractParaGastos.CONTENT_URI_ERRORES, Errores.class, Constantes.ID_ERROR,
                        "cod_usuario", "vers_app", "nombre_telefono", "vers_android", "nivelapi_android", "descripcion", "info_extra", "fecha", "hora"));
    }

    /**
     * El encabezado del pedido antes que sus líneas, cambios de estatus, ubicación y anulación.
     */
    private static List<Subida> subidas() {
        // Only the order tables carry section 3; payment and error rows are sent only by a full
        // upload with section 0. Each projection lists _id then idRemota before the data columns.
        return Arrays.asList(
                new Subida(3, ContractParaGastos.CONTENT_URI_PEDIDOS,
                        new String[]{"_id", "idRemota", "codigo", "cod_cliente", "cod_usuario", "cod_estatus", "cod_tipo_pago", "fecha",
                                "num_factura", "comentario", "total_pedido", "totalfull_pedido", "hora", "num_items", "num_pedido"},
                        Utilidades::deCursorPedidoJSONObject, Constantes.INSERT_URL10, Constantes.ID_PEDIDO),
                new Subida(3, ContractParaGastos.CONTENT_URI_ARTPEDIDO,
                        new String[]{"_id", "idRemota", "cod_articulo", "cod_pedido", "cantidad", "precio_p", "descuento", "preciofull_p", "cod_unidad_venta"},
                        Utilidades::deCursorArtPedidoJSONObject, Constantes.INSERT_URL11, Constantes.ID_ARTPEDIDO),
                new Subida(3, ContractParaGastos.CONTENT_URI_CAMBIOSTATUS,
                        new String[]{"_id", "idRemota", "cod_pedido", "cod_estatus", "cod_usuario", "fecha", "hora"},
                        Utilidades::deCursorCambSJSONObject, Constantes.INSERT_URL13, Constantes.ID_CAMBIOSTATUS),
                new Subida(3, ContractParaGastos.CONTENT_URI_UBICACION,
                        new String[]{"_id", "idRemota", "cod_pedido", "latitud", "longitud", "fecha", "hora"},
                        Utilidades::deCursorUbicacionJSONObject, Constantes.INSERT_URL14, Constantes.ID_UBICACION),
                new Subida(3, ContractParaGastos.CONTENT_URI_SOLICITUDANUL,
                        new String[]{"_id", "idRemota", "cod_pedido", "observacion", "cod_usuario", "fecha", "hora"},
                        Utilidades::deCursorSolAnulJSONObject, Constantes.INSERT_URL12, Constantes.ID_SOLICITUDANUL),
                new Subida(0, ContractParaGastos.CONTENT_URI_REGISTROPAGO,
                        new String[]{"_id", "idRemota", "num_factura", "monto_pago", "fecha_pago", "cod_regtipopago", "cod_banco",
                                "num_referencia", "observacion", "fecha_registro"},
                        Utilidades::deCursorRegPagoJSONObject, Constantes.INSERT_URL16, Constantes.ID_REGISTROSPAGOS),
                new Subida(0, ContractParaGastos.CONTENT_URI_ERRORES,
                        new String[]{"_id", "idRemota", "cod_usuario", "vers_app", "nombre_telefono", "vers_android", "nivelapi_android",
                                "descripcion", "info_extra", "fecha", "hora"},
                        Utilidades::deCursorErroresJSONObject, Constantes.INSERT_URL15, Constantes.ID_ERROR));
    }
}
