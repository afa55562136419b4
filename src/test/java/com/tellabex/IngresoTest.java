package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tellabex.provider.DatabaseHelper;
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
        ServidorPrueba.arrancar();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void vendedorRegistradoIngresaYLlegaAlPrincipal() {
        assertEquals("Equipo registrado. Ingrese con su usuario y contraseña", registrar("7"));
        assertEquals("Bienvenido usuario Juan Pérez", ingresar("jperez", "demo123"));
        assertEquals("7", DatabaseUtils.stringForQuery(db(), "SELECT cod_usuario FROM configuracion", null));

        Activity syncBack = abrir(login, SyncBackActivity.class);
        ShadowAlarmManager.ScheduledAlarm alarma = alarmas().peekNextScheduledAlarm();
        assertEquals(5 * 60 * 1000, alarma.getIntervalMs());
        assertEquals(BackgroundIntentService.class.getName(),
                shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());

        Activity principal = abrir(syncBack, MainActivity.class);
        assertEquals("Juan Pérez", ((TextView) principal.findViewById(R.id.textView_usuario)).getText().toString());
    }

    @Test
    public void atrasEnElLoginCierraLaAppYCancelaLaAlarma() {
        registrar("7");
        ingresar("jperez", "demo123");
        Activity syncBack = abrir(login, SyncBackActivity.class);
        assertNotNull(alarmas().peekNextScheduledAlarm());

        // Al cerrar sesión se vuelve al login: la alarma se cancela al entrar y Atrás cierra todo.
        LoginActivity otra = Robolectric.buildActivity(LoginActivity.class).setup().get();
        otra.onBackPressed();
        assertNull(alarmas().peekNextScheduledAlarm());
        assertTrue(otra.isFinishing());
        assertTrue(syncBack.isFinishing());
    }

    @Test
    public void registroRechazaCampoVacioYCodigoDesconocido() {
        assertEquals("Introduzca su código de vendedor", registrar(""));
        assertEquals("El código de vendedor no está registrado en el servidor", registrar("999"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "usuario"));
    }

    @Test
    public void inactivoYNoVendedorNoIngresan() {
        registrar("8");
        assertEquals("Este usuario se encuentra inactivo", ingresar("mgomez", "demo456"));
        registrar("9");
        assertEquals("Solo se permite el acceso a Vendedores", ingresar("lrojas", "demo789"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Desde el enlace del login: escribe el código, registra y espera el aviso del hilo de fondo. */
    private String registrar(String codigo) {
        login.findViewById(R.id.txt_registrar).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegistroActivity registro = Robolectric.buildActivity(RegistroActivity.class, intent).setup().get();
        ShadowToast.reset();
        ((EditText) registro.findViewById(R.id.editText_cod_vendedor)).setText(codigo);
        registro.findViewById(R.id.btn_registrar).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dormir();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String ingresar(String usuario, String clave) {
        ((EditText) login.findViewById(R.id.editText_vendedor)).setText(usuario);
        ((EditText) login.findViewById(R.id.editText_password)).setText(clave);
        login.findViewById(R.id.button_ingresar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sigue la pantalla que abrió `desde` (el Timer de SyncBackActivity la abre desde otro hilo). */
    private static Activity abrir(Activity desde, Class<? extends Activity> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        for (int i = 0; i < 200 && intent == null; i++) {
            dormir();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(desde).getNextStartedActivity();
        }
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        Activity pantalla = Robolectric.buildActivity(clase, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pantalla;
    }

    private ShadowAlarmManager alarmas() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private SQLiteDatabase db() {
        return new DatabaseHelper(app, "fuerzam.db", null, 4).getReadableDatabase();
    }

    private static void dormir() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
