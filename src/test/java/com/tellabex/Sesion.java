package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.provider.DatabaseHelper;
import com.tellabex.sync.SyncAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ayuda de las pruebas: iniciar() deja el equipo como lo deja el vendedor antes de trabajar. Abre
 * LoginActivity (escribe la configuración demo), registra el código de vendedor 7 en el servidor
 * de prueba, ingresa como jperez / demo123 y baja todos los datos de ese vendedor. Las demás son
 * los pasos de pantalla que usan todas las pruebas.
 */
public final class Sesion {

    private Sesion() {
    }

    public static Context iniciar() {
        Context app = RuntimeEnvironment.getApplication();
        ServidorPrueba.arrancar();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SyncAdapter.registrarUsuario(app, "7");
        ingresar(login, "jperez", "demo123");
        SyncAdapter.sincronizarAhora(app, false, 0, false);
        ServidorPrueba.ejecutarSyncsPendientes(app);
        return app;
    }

    /** Escribe usuario y clave en el login, toca Ingresar y devuelve el último aviso (toast). */
    public static String ingresar(LoginActivity login, String usuario, String clave) {
        escribir(login, R.id.editText_vendedor, usuario);
        escribir(login, R.id.editText_password, clave);
        clic(login, R.id.button_ingresar);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ejecuta lo que espera en el looper principal (en pausa bajo Robolectric). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Deja correr 25 ms a los hilos de fondo y luego ejecuta lo que pusieron en el looper. */
    public static void esperar() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    /** Crea la pantalla con el intent (o sin él), la lleva a resumida y ejecuta el looper. */
    public static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        T pantalla = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return pantalla;
    }

    /** Abre la pantalla que inició `desde` (la espera si la abre otro hilo) y comprueba que es `clase`. */
    public static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        for (int i = 0; i < 200 && intent == null; i++) {
            esperar();
            intent = shadowOf(desde).getNextStartedActivity();
        }
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return abrir(clase, intent);
    }

    /** Escribe el texto en el campo `id` de la pantalla. */
    public static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    /** Toca la vista `id` de la pantalla y ejecuta el looper. */
    public static <T extends Activity> T clic(T pantalla, int id) {
        pantalla.findViewById(id).performClick();
        idle();
        return pantalla;
    }

    /** Toca el ítem del menú que infla la pantalla (falla si el menú no lo tiene o no lo atiende). */
    public static <T extends Activity> T menu(T pantalla, int id) {
        RoboMenu menu = new RoboMenu(pantalla);
        pantalla.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(id));
        assertTrue(shadowOf(pantalla).clickMenuItem(id));
        idle();
        return pantalla;
    }

    /** Toca el botón `cual` (DialogInterface.BUTTON_...) del último AlertDialog. */
    public static void boton(int cual) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(cual).performClick();
        idle();
    }

    /** El texto del TextView `id` de la pantalla. */
    public static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /** El texto del TextView `id` dentro de la vista (p. ej. una fila). */
    public static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** El texto del TextView `id` del diálogo. */
    public static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    /** Todos los textos de la vista y sus hijas, cada uno seguido de "|". */
    public static String textos(View vista) {
        if (vista instanceof TextView) return ((TextView) vista).getText() + "|";
        StringBuilder todo = new StringBuilder();
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) todo.append(textos(((ViewGroup) vista).getChildAt(i)));
        }
        return todo.toString();
    }

    /** El recurso drawable que muestra el ImageView. */
    public static int icono(View imagen) {
        return shadowOf(((ImageView) imagen).getDrawable()).getCreatedFromResId();
    }

    /** Elige en el spinner el elemento con esa etiqueta y ejecuta el looper. */
    public static void elegir(Activity pantalla, int idSpinner, String etiqueta) {
        Spinner spinner = pantalla.findViewById(idSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().trim().equals(etiqueta)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        StringBuilder hay = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) hay.append(spinner.getItemAtPosition(i)).append('|');
        fail("No está en la lista: " + etiqueta + " en " + hay);
    }

    /** La fecha de hoy más `dias` como yyyy-MM-dd. */
    public static String fecha(int dias) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, dias);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dia.getTime());
    }

    /** Toca el campo, elige en el calendario hoy más `dias`, acepta y comprueba la fecha escrita. */
    public static void elegirFecha(Activity pantalla, int campo, int dias) {
        pantalla.findViewById(campo).performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, dias);
        dialogo.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(fecha(dias), texto(pantalla, campo));
    }

    /** La lista (RecyclerView) medida y dispuesta en 1080 x 20000, con todas sus filas creadas. */
    public static RecyclerView lista(Activity pantalla, int idLista) {
        RecyclerView lista = pantalla.findViewById(idLista);
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 20000);
        return lista;
    }

    /** La fila `i` de la lista. */
    public static View fila(Activity pantalla, int idLista, int i) {
        return lista(pantalla, idLista).getChildAt(i);
    }

    /** La fila de la lista que muestra el texto. */
    public static View fila(Activity pantalla, int idLista, String texto) {
        RecyclerView lista = lista(pantalla, idLista);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(texto)) return lista.getChildAt(i);
        }
        throw new AssertionError("Sin fila con " + texto + " en " + textos(lista));
    }

    /** La base de datos de la app (fuerzam.db). */
    public static SQLiteDatabase bd() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 4).getWritableDatabase();
    }

    /** Activa (valor "1") o apaga ("0") el parámetro `codigo` bajado del servidor. */
    public static void parametro(int codigo, String valor) {
        SQLiteDatabase db = bd();
        db.execSQL("UPDATE parametro SET activosino=? WHERE idRemota=?", new Object[]{valor, codigo});
        db.close();
    }

    /** La fila de `tabla` que devuelve el script del servidor de prueba con campo = valor. */
    public static JSONObject enServidor(String script, String tabla, String campo, String valor) throws Exception {
        JSONArray filas = ServidorPrueba.consultar(script).getJSONArray(tabla);
        for (int i = 0; i < filas.length(); i++) {
            JSONObject fila = filas.getJSONObject(i);
            if (valor.equals(fila.optString(campo))) return fila;
        }
        throw new AssertionError(valor + " no está en " + script);
    }
}
