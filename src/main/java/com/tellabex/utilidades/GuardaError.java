package com.tellabex.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;

/**
 * Guarda un error en la tabla errores de fuerzam.db, con los datos del usuario, la app y el
 * telefono, marcado pendiente_insercion = 1 para que la sincronizacion lo envie.
 * No lanza excepciones: si no puede guardar (por ejemplo la base de datos esta bloqueada por una
 * transaccion abierta del llamador) lo registra en Logcat y devuelve false.
 */
public class GuardaError {

    private static final String TAG = GuardaError.class.getSimpleName();

    public static boolean SaveErrores(Context context, String descripcion, String infoExtra) {
        DatabaseHelper conn = null;
        try {
            conn = new DatabaseHelper(context, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
            SQLiteDatabase db = conn.getWritableDatabase();

            String codUsuario = datos.getCodUsuario();

            ContentValues values = new ContentValues();
            values.put("cod_usuario", codUsuario == null ? "" : codUsuario);
            values.put("vers_app", ObtenerDatos.getVersionName(context));
            values.put("nombre_telefono", ObtenerDatos.obtenerNombreDeDispositivo());
            values.put("vers_android", ObtenerDatos.obtenerVersAndroid());
            values.put("nivelapi_android", String.valueOf(ObtenerDatos.obtenerNivelAPIAndroid()));
            values.put("descripcion", descripcion);
            values.put("info_extra", infoExtra);
            values.put("fecha", ObtenerDatos.obtenerFechaActual());
            values.put("hora", ObtenerDatos.obtenerHoraActual());
            values.put("pendiente_insercion", 1);

            db.insertOrThrow("errores", null, values);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar guardar datos del error. " + e.toString());
            return false;
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
    }
}
