package com.tellabex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.tellabex.sync.SyncAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Ayuda de las pruebas: deja el equipo como lo deja el vendedor antes de trabajar. Abre
 * LoginActivity (escribe la configuración demo), registra el código de vendedor 7 en el servidor
 * de prueba, ingresa como jperez / demo123 y baja todos los datos de ese vendedor.
 */
public final class Sesion {

    private Sesion() {
    }

    public static Context iniciar() {
        Context app = RuntimeEnvironment.getApplication();
        ServidorPrueba.arrancar();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SyncAdapter.registrarUsuario(app, "7");
        ((EditText) login.findViewById(R.id.editText_vendedor)).setText("jperez");
        ((EditText) login.findViewById(R.id.editText_password)).setText("demo123");
        login.findViewById(R.id.button_ingresar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SyncAdapter.sincronizarAhora(app, false, 0, false);
        ServidorPrueba.ejecutarSyncsPendientes(app);
        return app;
    }
}
