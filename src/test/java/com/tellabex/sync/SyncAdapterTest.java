/*
 * Runs SyncAdapter against the local Python server and checks both the resulting tables and,
 * through the server's scripts, what the server stored. Each test inserts the configuration row
 * syncing needs and resets the shared error counter. It then requests a sync with
 * SyncAdapter.sincronizarAhora and replays it with ServidorPrueba.ejecutarSyncsPendientes, because
 * Robolectric only records the request. Expected counts come from the server's own lists. The
 * server keeps its data between tests, so the upload test tags its row with System.nanoTime().
 */
package com.tellabex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tellabex.ServidorPrueba;
import com.tellabex.Sesion;
import com.tellabex.datostemp.datos;
import com.tellabex.utilidades.GuardaError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SyncAdapter contra stubs/server.py (usuario 7 del seed). mvn -B -ntp test -Dtest=SyncAdapterTest
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void preparar() {
        ServidorPrueba.arrancar();
        context = RuntimeEnvironment.getApplication();
        // The database is opened per test and closed in cerrar.
        db = Sesion.bd();
        // La fila que escribe LoginActivity.CompruebaDemo, con el usuario que guarda el login.
        ContentValues config = new ContentValues();
        config.put("id_config", 1);
        config.put("protocolo", "http");
        config.put("direccionip_ext", "sync-server.example");
        config.put("port_ext", "9595");
        config.put("direccionip_loc", "192.168.0.1");
        config.put("port_loc", "80");
        config.put("select_sync", 0);
        config.put("active_sync_a", 1);
        config.put("select_gps", 1);
        config.put("select_comisiones", 0);
        // User 7 is the same user the assertions query the server scripts with (user=7).
        config.put("cod_usuario", 7);
        db.insert("configuracion", null, config);
        // datos holds the error count statically. Resetting it limits each test's getErrorSync
        // checks to the errors of that test.
        datos.setErrorSync(0);
    }

    @After
    public void cerrar() {
        db.close();
    }

    @Test
    public void bajadaLlenaLasTablasYGuardaLaFecha() throws Exception {
        SyncAdapter.sincronizarAhora(context, false, 0, false);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        assertEquals(0, (int) datos.getErrorSync());
        // Each downloaded table must hold exactly as many rows as the server script returns. The
        // greater-than-zero check keeps an empty server list from passing trivially.
        assertEquals(largo("obtener_cliente.php?user=7", "cliente"), contar("cliente", null));
        assertEquals(largo("obtener_articulo.php", "articulo"), contar("articulo", null));
        assertEquals(largo("obtener_parametros.php", "parametro"), contar("parametro", null));
        assertTrue(contar("cliente", null) > 0);
        assertEquals(0, contar("cliente", "idRemota IS NULL"));
        assertEquals(0, contar("articulo", "idRemota IS NULL"));
        // Order 700001 must appear once, with its code also stored as idRemota.
        assertEquals(1, contar("pedido", "codigo = '700001' AND idRemota = '700001'"));

        // The newest sincronizacion row records the download. Its third column must read two
        // digits, dash, two digits, dash, four digits, and its fourth must be set.
        Cursor fila = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1", null);
        assertTrue(fila.moveToFirst());
        assertTrue(fila.getString(2).matches("\\d\\d-\\d\\d-\\d{4}"));
        assertNotNull(fila.getString(3));
        fila.close();
    }

    @Test
    public void subidaEnviaElErrorYLoMarcaEnviado() throws Exception {
        String descripcion = "Prueba de subida " + System.nanoTime();
        // SaveErrores stores the error locally. The upload must then give it an idRemota and clear
        // pendiente_insercion.
        assertTrue(GuardaError.SaveErrores(context, descripcion, "SyncAdapterTest"));

        SyncAdapter.sincronizarAhora(context, true, 0, true);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        Cursor fila = db.rawQuery("SELECT idRemota, pendiente_insercion FROM errores WHERE descripcion = ?",
                new String[]{descripcion});
        assertTrue(fila.moveToFirst());
        String idRemota = fila.getString(0);
        assertNotNull(idRemota);
        assertEquals(0, fila.getInt(1));
        fila.close();
        assertEquals(0, (int) datos.getErrorSync());

        // The upload counts as stored only if some server entry has both cod_error equal to the
        // local idRemota and the same description.
        JSONArray errores = ServidorPrueba.consultar("obtener_reg_errores.php?user=7").getJSONArray("errores");
        boolean enServidor = false;
        for (int i = 0; i < errores.length(); i++) {
            JSONObject error = errores.getJSONObject(i);
            enServidor |= idRemota.equals(error.getString("cod_error")) && descripcion.equals(error.getString("descripcion"));
        }
        assertTrue(enServidor);
    }

    @Test
    public void subidaRechazadaQuedaPendienteYCuentaElError() {
        // Sin hora el servidor contesta estado "2" (Faltan datos).
        ContentValues cambio = new ContentValues();
        cambio.put("cod_pedido", "700001");
        cambio.put("cod_estatus", 7);
        cambio.put("cod_usuario", 7);
        cambio.put("fecha", "2024-01-01");
        cambio.put("pendiente_insercion", 1);
        db.insert("cambio_estatus", null, cambio);

        // Section 3 upload. The rejected record must stay pending with no idRemota, the counter
        // must show exactly one error, and no sincronizacion row may be written.
        SyncAdapter.sincronizarAhora(context, true, 3, false);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        assertEquals(1, contar("cambio_estatus", "pendiente_insercion = 1 AND idRemota IS NULL"));
        assertEquals(1, (int) datos.getErrorSync());
        assertEquals(0, contar("sincronizacion", null));
    }

    @Test
    public void seccionUnoBajaSoloClientes() throws Exception {
        // Section 1 must fill cliente only, leaving articulo, parametro and pedido empty.
        SyncAdapter.sincronizarAhora(context, false, 1, false);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        assertEquals(largo("obtener_cliente.php?user=7", "cliente"), contar("cliente", null));
        assertTrue(contar("cliente", null) > 0);
        assertEquals(0, contar("articulo", null));
        assertEquals(0, contar("parametro", null));
        assertEquals(0, contar("pedido", null));
    }

    @Test
    public void segundaBajadaNoDuplicaNiTocaLoPendiente() throws Exception {
        ContentValues local = new ContentValues();
        local.put("descripcion", "CAMBIO LOCAL");
        local.put("idRemota", "C001");
        local.put("pendiente_insercion", 1);
        db.insert("cliente", null, local);

        SyncAdapter.sincronizarAhora(context, false, 0, false);
        ServidorPrueba.ejecutarSyncsPendientes(context);
        // The counts after the first download are the baseline that the second download must not
        // change.
        long clientes = contar("cliente", null);
        long articulos = contar("articulo", null);
        long pedidos = contar("pedido", null);
        SyncAdapter.sincronizarAhora(context, false, 0, false);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        // The local C001 row existed before the download, yet cliente equals the server's list
        // length, so the download did not add a second row beside it. The next check shows the
        // local text and pending flag survived both downloads.
        assertEquals(largo("obtener_cliente.php?user=7", "cliente"), clientes);
        assertEquals(clientes, contar("cliente", null));
        assertEquals(articulos, contar("articulo", null));
        assertEquals(pedidos, contar("pedido", null));
        assertEquals(1, contar("cliente", "idRemota = 'C001' AND descripcion = 'CAMBIO LOCAL' AND pendiente_insercion = 1"));
        assertEquals(0, (int) datos.getErrorSync());
    }

    @Test
    public void servicioDeFondoSubeYLuegoBaja() {
        assertTrue(GuardaError.SaveErrores(context, "Prueba de fondo " + System.nanoTime(), "SyncAdapterTest"));

        // onHandleIntent runs directly with a null intent. The helper replays only the last queued
        // request, adding an upload first when more than one was queued, so both an uploaded error
        // and downloaded clients are expected.
        Robolectric.setupService(BackgroundIntentService.class).onHandleIntent(null);
        ServidorPrueba.ejecutarSyncsPendientes(context);

        assertEquals(0, contar("errores", "pendiente_insercion = 1"));
        assertTrue(contar("cliente", null) > 0);
        assertEquals(0, (int) datos.getErrorSync());
    }

    /**
     * A null condition counts every row.
     */
    private long contar(String tabla, String condicion) {
        return DatabaseUtils.queryNumEntries(db, tabla, condicion);
    }

    /**
     * This is the length of the JSON array under clave in the script's response.
     */
    private static long largo(String script, String clave) throws Exception {
        return ServidorPrueba.consultar(script).getJSONArray(clave).length();
    }
}
