package com.tellabex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.tellabex.provider.ContractParaGastos;
import com.tellabex.sync.SyncAdapter;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Ayuda de las pruebas para la sincronización. Bajo Robolectric nadie hace de administrador de
 * sincronización de Android ni de servidor, así que:
 *
 * - ServidorPrueba.arrancar(): llamarlo en @Before. Si 127.0.0.1:9595 no responde, arranca una vez
 *   por JVM `python3 stubs/server.py --port 9595` (salida en target/servidor-prueba.log), espera a
 *   que responda y lo detiene al salir la JVM. El servidor no se reinicia entre pruebas: lo que una
 *   prueba sube queda en él. Las otras dos llamadas lo vuelven a comprobar (otra JVM de pruebas
 *   que lo había arrancado pudo haberlo cerrado al terminar).
 * - ServidorPrueba.ejecutarSyncsPendientes(context): ejecuta en el hilo de la prueba, como lo haría
 *   Android, las sincronizaciones pedidas con SyncAdapter.sincronizarAhora desde la última llamada.
 *   Robolectric solo guarda cuántas se pidieron y los extras de la última: si hubo más de una y la
 *   última es una bajada, antes se ejecuta una subida de la misma sección (todo llamador sube antes
 *   de bajar). Llamarla después de cada paso que pide una sincronización (un clic, un idle del
 *   looper que dispara un postDelayed, ...).
 * - ServidorPrueba.consultar("obtener_cliente.php?user=7"): GET a un script del servidor; devuelve
 *   su respuesta JSON, para comprobar lo que el servidor guarda.
 *
 * Antes de sincronizar, la tabla configuracion debe tener la fila que escribe
 * LoginActivity.CompruebaDemo (lanzar LoginActivity una vez, o insertarla en la prueba).
 */
public final class ServidorPrueba {

    private static final int PUERTO = 9595;
    private static final String BASE = "http://127.0.0.1:" + PUERTO + "/FMDISGLOSUR/sync/web/";

    private ServidorPrueba() {
    }

    public static synchronized void arrancar() {
        if (responde()) return;
        try {
            final Process proceso = new ProcessBuilder("python3", "stubs/server.py", "--port", String.valueOf(PUERTO))
                    .redirectErrorStream(true)
                    .redirectOutput(new File("target/servidor-prueba.log"))
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(proceso::destroy));
            for (int i = 0; i < 100 && !responde(); i++) {
                if (!proceso.isAlive()) break;
                Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new RuntimeException("No se pudo arrancar stubs/server.py", e);
        }
        if (!responde()) throw new IllegalStateException("stubs/server.py no responde en el puerto " + PUERTO
                + " (ver target/servidor-prueba.log)");
    }

    public static void ejecutarSyncsPendientes(Context context) {
        arrancar();
        Account[] cuentas = AccountManager.get(context).getAccountsByType("com.tellabex");
        if (cuentas.length == 0) return;
        ShadowContentResolver.Status estado = ShadowContentResolver.getStatus(cuentas[0], ContractParaGastos.AUTORIDAD);
        if (estado == null || estado.syncRequests == 0) return;
        int pedidas = estado.syncRequests;
        Bundle ultima = estado.syncExtras;
        estado.syncRequests = 0;
        estado.syncExtras = null;

        SyncAdapter adaptador = new SyncAdapter(context.getApplicationContext(), false);
        ContentProviderClient cliente = context.getContentResolver().acquireContentProviderClient(ContractParaGastos.AUTORIDAD);
        if (pedidas > 1 && !ultima.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD)) {
            Bundle subida = new Bundle(ultima);
            subida.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
            adaptador.onPerformSync(cuentas[0], subida, ContractParaGastos.AUTORIDAD, cliente, new SyncResult());
        }
        adaptador.onPerformSync(cuentas[0], ultima, ContractParaGastos.AUTORIDAD, cliente, new SyncResult());
        cliente.close();
    }

    public static JSONObject consultar(String script) {
        arrancar();
        try {
            HttpURLConnection conexion = (HttpURLConnection) new URL(BASE + script).openConnection();
            try (InputStream entrada = conexion.getInputStream()) {
                return new JSONObject(new String(entrada.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                conexion.disconnect();
            }
        } catch (Exception e) {
            throw new RuntimeException("GET " + script, e);
        }
    }

    private static boolean responde() {
        try (Socket socket = new Socket("127.0.0.1", PUERTO)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
