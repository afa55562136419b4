/*
 * Tests device registration and login with Robolectric against the test server started before each
 * test. Each test checks the toast text, the `configuracion` row, the alarm scheduled in
 * `AlarmManager`, or the chain of activities login → `SyncBackActivity` → `MainActivity`. Every
 * test begins with a new `LoginActivity` built in `preparar`. `registrar` reaches
 * `RegistroActivity` through that login's link, so the login has to exist before any registration.
 * Rejections are checked by the toast, by an empty `usuario` table, or by no activity being
 * started.
 */
package com.tellabex;

import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.clic;
import static com.tellabex.Sesion.escribir;
import static com.tellabex.Sesion.esperar;
import static com.tellabex.Sesion.ingresar;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.database.DatabaseUtils;

import com.tellabex.sync.BackgroundIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Registro del equipo en RegistroActivity e ingreso desde LoginActivity hasta la pantalla
 * principal, contra stubs/server.py (vendedores 7, 8 y 9 del seed). mvn -B -ntp test -Dtest=IngresoTest
 */
@RunWith(RobolectricTestRunner.class)
public class IngresoTest {

    private Context app;
    private LoginActivity login;

    @Before
    public void preparar() {
        app = RuntimeEnvironment.getApplication();
        // The server is started before the login is built, so it is running when any test step
        // registers or logs in.
        ServidorPrueba.arrancar();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void vendedorRegistradoIngresaYLlegaAlPrincipal() {
        assertEquals("Equipo registrado. Ingrese con su usuario y contraseña", registrar("7"));
        assertEquals("Bienvenido usuario Juan Pérez", ingresar(login, "jperez", "demo123"));
        assertEquals("7", DatabaseUtils.stringForQuery(bd(), "SELECT cod_usuario FROM configuracion", null));

        Activity syncBack = siguiente(login, SyncBackActivity.class);
        ShadowAlarmManager.ScheduledAlarm alarma = alarmas().peekNextScheduledAlarm();
        // 5 × 60 × 1000 = 300000 ms, so the alarm repeats every five minutes.
        assertEquals(5 * 60 * 1000, alarma.getIntervalMs());
        // The alarm's PendingIntent has to target the background sync service by class name.
        assertEquals(BackgroundIntentService.class.getName(),
                shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());

        Activity principal = siguiente(syncBack, MainActivity.class);
        assertEquals("Juan Pérez", texto(principal, R.id.textView_usuario));
    }

    @Test
    public void atrasEnElLoginCierraLaAppYCancelaLaAlarma() {
        registrar("7");
        ingresar(login, "jperez", "demo123");
        Activity syncBack = siguiente(login, SyncBackActivity.class);
        assertNotNull(alarmas().peekNextScheduledAlarm());

        // Al cerrar sesión se vuelve al login: la alarma se cancela al entrar y Atrás cierra todo.
        LoginActivity otra = Robolectric.buildActivity(LoginActivity.class).setup().get();
        otra.onBackPressed();
        // The new login cancels the alarm that the first login scheduled.
        assertNull(alarmas().peekNextScheduledAlarm());
        assertTrue(otra.isFinishing());
        assertTrue(syncBack.isFinishing());
    }

    @Test
    public void registroRechazaCampoVacioYCodigoDesconocido() {
        assertEquals("Introduzca su código de vendedor", registrar(""));
        assertEquals("El código de vendedor no está registrado en el servidor", registrar("999"));
        // Neither the empty field nor code 999 left a row in `usuario`.
        assertEquals(0, DatabaseUtils.queryNumEntries(bd(), "usuario"));
    }

    @Test
    public void inactivoYNoVendedorNoIngresan() {
        registrar("8");
        assertEquals("Este usuario se encuentra inactivo", ingresar(login, "mgomez", "demo456"));
        registrar("9");
        assertEquals("Solo se permite el acceso a Vendedores", ingresar(login, "lrojas", "demo789"));
        // Neither refused login starts another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Desde el enlace del login: escribe el código, registra y espera el aviso del hilo de fondo. */
    private String registrar(String codigo) {
        // Each call opens a new `RegistroActivity` from the `txt_registrar` link of the same
        // login.
        RegistroActivity registro = siguiente(clic(login, R.id.txt_registrar), RegistroActivity.class);
        // Clears old toasts so that the loop below waits for this registration's own message.
        ShadowToast.reset();
        escribir(registro, R.id.editText_cod_vendedor, codigo);
        registro.findViewById(R.id.btn_registrar).performClick();
        // Waits at most 200 rounds of `esperar`. If no toast appears, the method returns null and
        // the caller's assertEquals fails.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) esperar();
        return ShadowToast.getTextOfLatestToast();
    }

    private ShadowAlarmManager alarmas() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
