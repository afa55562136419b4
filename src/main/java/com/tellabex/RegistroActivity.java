/*
 * Registers this device for a seller. The click handler checks the typed code, disables the button
 * and runs SyncAdapter.registrarUsuario on a background thread. It then hands the result to
 * Registrado on the UI thread, which closes the screen on success or re-enables the button so the
 * seller can try again.
 */
package com.tellabex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;

/**
 * Registro del equipo antes del primer ingreso: el vendedor escribe el código que le dio la
 * empresa, se pide al servidor (obtener_usuario_reg.php) y su respuesta queda como la fila local
 * de usuario contra la que valida LoginActivity.
 */
public class RegistroActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RegistroActivity.class.getSimpleName();

    EditText txt_cod_vendedor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);
        txt_cod_vendedor = (EditText) findViewById(R.id.editText_cod_vendedor);
        TextView btn_registrar = (TextView) findViewById(R.id.btn_registrar);
        btn_registrar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so a code made only of spaces counts as empty and is rejected
        // below.
        final String codigo = txt_cod_vendedor.getText().toString().trim();
        if (codigo.isEmpty()) {
            Toast.makeText(this, "Introduzca su código de vendedor", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until the answer arrives, so repeated taps cannot start
        // several registrations at once. Only the failure branch of Registrado turns it back on.
        view.setEnabled(false);
        datos.setCodUsuarioTMP(codigo);
        // La consulta al servidor va fuera del hilo de la interfaz.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // registrarUsuario does its network and database work on the calling thread, so it
                // must run here and not on the UI thread.
                final boolean registrado = SyncAdapter.registrarUsuario(getApplicationContext(), codigo);
                // Toasts and view changes must happen on the UI thread, so the result is posted
                // back before Registrado runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Registrado(registrado);
                    }
                });
            }
        }).start();
    }

    private void Registrado(boolean registrado) {
        try {
            if (registrado) {
                Toast.makeText(getApplicationContext(), "Equipo registrado. Ingrese con su usuario y contraseña", Toast.LENGTH_SHORT).show();
                // On success this screen closes, and the seller then signs in with the usuario row
                // that registrarUsuario stored.
                finish();
            } else {
                Toast.makeText(this, "El código de vendedor no está registrado en el servidor", Toast.LENGTH_SHORT).show();
                findViewById(R.id.btn_registrar).setEnabled(true);
            }
        } catch (Exception e) {
            // An exception here is logged and also stored through GuardaError with the class tag
            // in the text.
            Log.e(TAG, e.toString());
            GuardaError.SaveErrores(this, "Error al registrar el equipo (" + TAG + "). " + e.toString(), e.getMessage());
        }
    }
}
