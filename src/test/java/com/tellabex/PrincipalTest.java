/*
 * Robolectric tests of the main screen and the screens opened from its menus: configuration, exit,
 * sync by sections, GPS and the encryption screen. Before each test, preparar starts a session for
 * seller 7, keeps the app context and an open database handle in fields, and opens MainActivity.
 * It then drains the intents queued by that start, so each test sees only the screens it opens
 * itself. Assertions compare screen text with rows read from that shared handle, and the sync
 * tests also read the test server through ServidorPrueba.
 */
package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.clic;
import static com.tellabex.Sesion.idle;
import static com.tellabex.Sesion.menu;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.tellabex.datostemp.datos;
import com.tellabex.utilidades.ObtenerDatos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * Pantalla principal, configuración, cierre de sesión y las pantallas que se abren desde sus menús
 * (SyncActivity, GPSActivity, EncriptacionActivity), con el vendedor 7 ya sincronizado
 * (Sesion.iniciar()). mvn -B -ntp test -Dtest=PrincipalTest
 */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    /**
     * Application context returned by Sesion.iniciar. It is used for strings, permissions and the
     * location service.
     */
    private Context app;
    /**
     * Database handle shared by every test in this class. Tests read and delete rows through it
     * while the screens are running.
     */
    private SQLiteDatabase db;
    /**
     * Main screen opened fresh before each test.
     */
    private MainActivity principal;

    @Before
    public void preparar() {
        app = Sesion.iniciar();
        db = bd();
        principal = abrir(MainActivity.class, null);
        while (shadowOf(principal).getNextStartedActivity() != null) ; // lo que abrió el login
    }

    @Test
    public void principalMuestraVendedorFechaCodigoYBotonesDeLosParametros() {
        assertEquals("Juan Pérez", texto(principal, R.id.textView_usuario));
        // The date label must equal the fecha and hora of the newest sincronizacion row, joined by
        // a space.
        assertEquals(DatabaseUtils.stringForQuery(db,
                        "SELECT fecha || ' ' || hora FROM sincronizacion ORDER BY _id DESC LIMIT 1", null),
                texto(principal, R.id.textView_fecha_act));
        // The next order code is the largest local code for user 7 plus one: for example, "700012"
        // gives "700013".
        String ultimo = DatabaseUtils.stringForQuery(db, "SELECT MAX(codigo) FROM pedido WHERE cod_usuario = ?",
                new String[]{"7"});
        assertEquals(String.valueOf(Long.parseLong(ultimo) + 1), datos.getCodPedido());

        // Parámetros del seed: 3 (pagos) y 14 (plan de visita) activos, 13 (indicadores) no;
        // comisiones las apaga la configuración demo.
        assertEquals(View.GONE, principal.findViewById(R.id.btn_comisiones).getVisibility());
        assertEquals(View.GONE, principal.findViewById(R.id.btn_indicadores).getVisibility());
        // Buttons and expected screens are paired by index. Each button must be visible, and
        // clicking it must start the screen at the same position.
        int[] botones = {R.id.btn_generar, R.id.btn_consulta, R.id.btn_productos, R.id.btn_facturasvenc,
                R.id.btn_registrapago, R.id.btn_plan_visita};
        Class<?>[] pantallas = {ClienteActivity.class, FiltroDPedidosActivity.class, FiltroDProductosActivity.class,
                FiltroDFacturasVenc.class, FiltroDRegPagoActivity.class, FiltroPlanVisitaActivity.class};
        for (int i = 0; i < botones.length; i++) {
            View boton = principal.findViewById(botones[i]);
            assertTrue(boton.isShown());
            boton.performClick();
            assertEquals(pantallas[i].getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void salirPreguntaYVuelveAlLogin() {
        menu(principal, R.id.action_exit);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.confirm_exit), shadowOf(dialogo).getMessage());
        // The negative button neither closes the main screen nor starts anything.
        dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(principal.isFinishing());
        assertNull(shadowOf(principal).getNextStartedActivity());

        menu(principal, R.id.action_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes the main screen and starts LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue(principal.isFinishing());
        Intent login = shadowOf(principal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void configuracionMuestraLoGuardadoYNoDejaGuardar() {
        ConfigActivity config = siguiente(menu(principal, R.id.action_config), ConfigActivity.class);
        int[] campos = {R.id.editText_protocolo, R.id.editText_dir_serv_ext, R.id.editText_port_serv,
                R.id.editText_dir_serv_loc, R.id.editText_port_serv_loc};
        String[] valores = {"http", "sync-server.example", "9595", "192.168.0.1", "80"};
        // Each server field shows its stored value, and every one of them is disabled.
        for (int i = 0; i < campos.length; i++) {
            assertEquals(valores[i], texto(config, campos[i]));
            assertFalse(config.findViewById(campos[i]).isEnabled());
        }
        // select_sync 0 y active_sync_a 1 de la configuración demo; parámetro 1 (GPS) inactivo en el seed.
        assertTrue(((CompoundButton) config.findViewById(R.id.switch1)).isChecked());
        assertTrue(((CompoundButton) config.findViewById(R.id.switch2)).isChecked());
        assertFalse(((CompoundButton) config.findViewById(R.id.switchGPS)).isChecked());
        assertFalse(config.findViewById(R.id.switchGPS).isEnabled());

        menu(config, R.id.action_save);
        assertEquals("No esta permitido modificar estos parámetros.", ShadowToast.getTextOfLatestToast());
        // The configuration screen closes 2 s after the save is refused, so the looper is advanced
        // by that much before the finish and the return to MainActivity are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(config.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sincronizarPorSeccionesBajaSoloClientes() throws Exception {
        SyncActivity sync = siguiente(menu(principal, R.id.action_sync_secciones), SyncActivity.class);
        // The tables are emptied after the sync screen opens, so any rows found afterwards were
        // brought in by the sync.
        db.delete("cliente", null, null);
        db.delete("articulo", null, null);

        sync.findViewById(R.id.btn_sync_client).performClick();
        ServidorPrueba.ejecutarSyncsPendientes(app);

        // The client sync alone must restore as many clients as the server lists for user 7, and
        // it must leave articulo empty.
        assertEquals(ServidorPrueba.consultar("obtener_cliente.php?user=7").getJSONArray("cliente").length(),
                DatabaseUtils.queryNumEntries(db, "cliente"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "articulo"));
        sync.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gpsGuardaLaPosicionYSincronizarLaSubeYLuegoBaja() {
        ConfigActivity config = siguiente(menu(principal, R.id.action_config), ConfigActivity.class);
        // The permission is granted before the GPS screen starts, since that screen only listens
        // for locations it is allowed to receive.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSActivity gps = siguiente(menu(config, R.id.action_gps), GPSActivity.class);
        Location posicion = new Location(LocationManager.GPS_PROVIDER);
        posicion.setLatitude(10.4806);
        posicion.setLongitude(-66.9036);
        posicion.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(posicion);
        idle();
        gps.findViewById(R.id.btnGuardar).performClick();
        assertEquals("Se ha guardado la ubicacion correctamente", ShadowToast.getTextOfLatestToast());
        // The saved row holds the position, is pending insertion (1) and has no remote id yet.
        assertEquals("10.4806 -66.9036 1 null", ubicacion());

        // La próxima subida la envía: "Sincronizar" del principal sube ya y baja 3 s después.
        MainActivity otra = abrir(MainActivity.class, null);
        db.delete("cliente", null, null);
        // The sync from the main menu uploads first. Advancing 3 s queues the download, and
        // ejecutarSyncsPendientes then runs both.
        menu(otra, R.id.action_sync_a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServidorPrueba.ejecutarSyncsPendientes(app);
        // After the upload the row is no longer pending and has a numeric remote id. Clients
        // deleted just before the sync are downloaded again.
        assertTrue(ubicacion().matches("10\\.4806 -66\\.9036 0 \\d+"));
        assertTrue(DatabaseUtils.queryNumEntries(db, "cliente") > 0);
    }

    @Test
    public void gpsSinPosicionOSinTablaNoDiceGuardado() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSActivity gps = abrir(GPSActivity.class, null);
        // With no location received yet, saving fails and leaves the ubicacion table empty.
        clic(gps, R.id.btnGuardar);
        assertEquals("Error al guardar ubicacion", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "ubicacion"));

        Location posicion = new Location(LocationManager.GPS_PROVIDER);
        posicion.setLatitude(10.4806);
        posicion.setLongitude(-66.9036);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(posicion);
        idle();
        // Once a location exists, dropping the table still makes saving report an error instead of
        // success.
        db.execSQL("DROP TABLE ubicacion");
        clic(gps, R.id.btnGuardar);
        assertEquals("Error al guardar ubicacion", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsConPermisoAproximadoOInterrumpidoYAlCerrarDejaDeEscuchar() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager ubicaciones = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        ActivityController<GPSActivity> gps = Robolectric.buildActivity(GPSActivity.class).setup();
        // With only coarse permission, the screen listens on the network provider and not on GPS.
        assertEquals(1, ubicaciones.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        assertTrue(ubicaciones.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        // Delivers a permission result with empty arrays for request code 1000. Destroying the
        // activity afterwards must leave no location listener registered.
        gps.get().onRequestPermissionsResult(1000, new String[0], new int[0]);
        gps.pause().stop().destroy();
        assertTrue(ubicaciones.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void dialogoDeProgresoSeMuestra() {
        ProgressDialog dialogo = DialogUtils.showProgressDialog(principal, "Sincronizar", "Sincronizando...");
        assertTrue(dialogo.isShowing());
        DialogUtils.cerrarProgressDialog(principal);
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void encriptacionMuestraFechaEquipoYDia() {
        ConfigActivity config = siguiente(menu(principal, R.id.action_config), ConfigActivity.class);
        EncriptacionActivity enc = siguiente(menu(config, R.id.action_encriptacion), EncriptacionActivity.class);
        Calendar hoy = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added. Month and day are not zero-padded and
        // are joined with "-" before the year.
        assertEquals("Fecha actual : " + (hoy.get(Calendar.MONTH) + 1) + "-" + hoy.get(Calendar.DAY_OF_MONTH)
                + "-" + hoy.get(Calendar.YEAR), ShadowToast.getTextOfLatestToast());
        assertEquals(ObtenerDatos.obtenerNombreDeDispositivo(), texto(enc, R.id.textView11));
        assertEquals(View.GONE, enc.findViewById(R.id.linearlayoutMain).getVisibility());

        clic(enc, R.id.btnSnackbar);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes the names
        // starting from Domingo.
        String dia = new String[]{"Domingo", "Lunes", "Martes", "Miercoles", "Jueves", "Viernes", "Sabado"}
                [hoy.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals("Hoy es : " + dia, texto(enc, com.google.android.material.R.id.snackbar_text));
        // Going back from the encryption screen starts ConfigActivity, not MainActivity.
        enc.onBackPressed();
        assertEquals(ConfigActivity.class.getName(), shadowOf(enc).getNextStartedActivity().getComponent().getClassName());
    }

    private String ubicacion() {
        // Fails the test when ubicacion has no row. Otherwise it returns the first row as "lat lon
        // pending remoteId", and a NULL remote id prints as "null".
        try (Cursor fila = db.rawQuery("SELECT latitud, longitud, pendiente_insercion, idRemota FROM ubicacion", null)) {
            assertTrue(fila.moveToFirst());
            return fila.getString(0) + " " + fila.getString(1) + " " + fila.getInt(2) + " " + fila.getString(3);
        }
    }
}
