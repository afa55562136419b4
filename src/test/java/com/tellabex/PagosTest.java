package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Facturas, pagos y su consulta (J18–J20): la factura de un cliente con sus montos y si está
 * vencida; un pago registrado, subido y listado por fecha; los avisos del formulario de pago.
 * mvn -B -ntp test -Dtest=PagosTest
 */
@RunWith(RobolectricTestRunner.class)
public class PagosTest {

    private Context ctx;

    @Before
    public void iniciar() {
        ctx = Sesion.iniciar();
    }

    @Test
    public void facturaVencidaDeUnClienteMuestraMontosYEstado() {
        FiltroDFacturasVenc filtro = abrir(FiltroDFacturasVenc.class, null);
        elegir(filtro, R.id.spinner_estado, "Supermercado Los Andes");
        filtro.findViewById(R.id.fab).performClick();
        ConsultaFacturas lista = siguiente(filtro, ConsultaFacturas.class);
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.recyclerFacturas)).getAdapter().getItemCount());
        assertEquals("928,00", texto(lista, R.id.txt_consolidado));
        assertEquals(View.GONE, lista.findViewById(R.id.linearlayout_pagadas).getVisibility());

        fila(lista, "10004").performClick();
        DetalleFacturaActivity detalle = siguiente(lista, DetalleFacturaActivity.class);
        assertEquals("Supermercado Los Andes", texto(detalle, R.id.txt_client));
        assertEquals("800,00", texto(detalle, R.id.txt_monto_sin_iva));
        assertEquals("128,00", texto(detalle, R.id.txt_iva));
        assertEquals("928,00", texto(detalle, R.id.txt_total_fact));
        assertEquals("Vencida", texto(detalle, R.id.txt_status));
        assertEquals(R.drawable.ic_fact_vencida, icono(detalle.findViewById(R.id.imageView_status)));
    }

    @Test
    public void pagoRegistradoSeSubeYApareceEnLasConsultas() throws Exception {
        String referencia = String.valueOf(System.currentTimeMillis() % 1000000000L);
        FiltroDFacturasVenc filtro = abrir(FiltroDFacturasVenc.class, null);
        filtro.findViewById(R.id.fab).performClick();
        ConsultaFacturas lista = siguiente(filtro, ConsultaFacturas.class);
        fila(lista, "10006").performClick();
        DetalleFacturaActivity detalle = siguiente(lista, DetalleFacturaActivity.class);
        assertEquals("Por vencer", texto(detalle, R.id.txt_status));
        detalle.findViewById(R.id.btn_registrar_pago).performClick();
        idle();
        boton(DialogInterface.BUTTON_POSITIVE);

        RegistrarPagoActivity pago = siguiente(detalle, RegistrarPagoActivity.class);
        assertEquals("159,60", texto(pago, R.id.edt_currency));
        elegir(pago, R.id.spinner_metodopago, "Transferencia");
        elegir(pago, R.id.spinner_banco, "Banco Industrial de Prueba");
        ((EditText) pago.findViewById(R.id.editText_referencia)).setText(referencia);
        fecha(pago, R.id.editText_fechapago, 0);
        ((EditText) pago.findViewById(R.id.editText_observaciones)).setText("Pago completo");
        siguienteMenu(pago);
        Dialog popup = ShadowDialog.getLatestDialog();
        String resumen = ((TextView) popup.findViewById(R.id.txtdescripcion)).getText().toString();
        for (String dato : new String[]{"N° Factura: 10006", "N° Referencia: " + referencia, "Fecha: " + hoy(0),
                "Banco: Banco Industrial de Prueba", "Condición de Compra: Transferencia", "Total a Pagar: 159,60",
                "Observaciones: Pago completo"}) {
            assertTrue(resumen, resumen.contains(dato));
        }
        popup.findViewById(R.id.btnfuncion).performClick();
        idle();
        AlertDialog registrado = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PAGO REGISTRADO EXITOSAMENTE!",
                ((TextView) registrado.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1", pagoLocal(referencia, "pendiente_insercion"));

        ServidorPrueba.ejecutarSyncsPendientes(ctx);
        assertEquals("0", pagoLocal(referencia, "pendiente_insercion"));
        assertTrue(ServidorPrueba.consultar("obtener_regpagos.php?user=7").toString().contains(referencia));

        FiltroDRegPagoActivity filtroPagos = abrir(FiltroDRegPagoActivity.class, null);
        fecha(filtroPagos, R.id.txtFechaDesde, -1);
        fecha(filtroPagos, R.id.txtFechaHasta, 0);
        filtroPagos.findViewById(R.id.fab).performClick();
        ConsultaRegPagoActivity pagos = siguiente(filtroPagos, ConsultaRegPagoActivity.class);
        String registro = textos(fila(pagos, referencia));
        for (String dato : new String[]{"Abastos La Esquina", "10006", "159,60", "Banco Industrial de Prueba"}) {
            assertTrue(registro, registro.contains(dato));
        }
        assertFalse(textos(pagos.findViewById(R.id.recyclerFacturas)).contains("000123456")); // pagado hace 4 días

        FiltroDFacturasVenc otraVez = abrir(FiltroDFacturasVenc.class, null);
        elegir(otraVez, R.id.spinner_estado, "Abastos La Esquina, C.A.");
        otraVez.findViewById(R.id.fab).performClick();
        ConsultaFacturas delCliente = siguiente(otraVez, ConsultaFacturas.class);
        assertEquals("0,00", texto(delCliente, R.id.txt_consolidado));
        assertEquals("1.319,60", texto(delCliente, R.id.txt_pagadas)); // 10001 y 10006
        assertEquals(R.drawable.ic_icon_factpagada, icono(fila(delCliente, "10006").findViewById(R.id.imageFlecha)));
    }

    @Test
    public void formularioIncompletoSeRechaza() {
        RegistrarPagoActivity pago = formulario();
        siguienteMenu(pago);
        assertEquals("Por favor complete todos los campos.", ShadowToast.getTextOfLatestToast());

        elegir(pago, R.id.spinner_metodopago, "Transferencia");
        elegir(pago, R.id.spinner_banco, "Banco Comercial Demo");
        fecha(pago, R.id.editText_fechapago, 0);
        siguienteMenu(pago); // sin referencia
        assertEquals("Por favor complete todos los campos.", ShadowToast.getTextOfLatestToast());

        RegistrarPagoActivity efectivo = formulario();
        elegir(efectivo, R.id.spinner_metodopago, "Efectivo");
        siguienteMenu(efectivo);
        assertEquals("Por favor suministre una fecha válida.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cuenta("SELECT COUNT(*) FROM registro_pago WHERE pendiente_insercion = 1"));
    }

    @Test
    public void pagoSinReferenciaPideConfirmarLaModalidad() {
        RegistrarPagoActivity pago = formulario();
        elegir(pago, R.id.spinner_metodopago, "Cheque");
        elegir(pago, R.id.spinner_banco, "Banco Comercial Demo");
        elegir(pago, R.id.spinner_metodopago, "Efectivo");
        assertEquals(View.GONE, pago.findViewById(R.id.linearLayoutBanco).getVisibility());
        fecha(pago, R.id.editText_fechapago, 0);
        siguienteMenu(pago);
        AlertDialog modalidad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Modalidad de Registro de Pago",
                ((TextView) modalidad.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        boton(DialogInterface.BUTTON_POSITIVE);
        String resumen = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtdescripcion)).getText().toString();
        assertTrue(resumen, resumen.contains("N° Referencia: N/A"));
        assertTrue(resumen, resumen.contains("Banco: N/A"));
    }

    private RegistrarPagoActivity formulario() {
        return abrir(RegistrarPagoActivity.class, new Intent(ctx, RegistrarPagoActivity.class).putExtra("num_factura", "10004"));
    }

    private String pagoLocal(String referencia, String columna) {
        SQLiteDatabase db = new DatabaseHelper(ctx, "fuerzam.db", null, 4).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT " + columna + " FROM registro_pago WHERE num_referencia = ?", new String[]{referencia})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int cuenta(String sql) {
        SQLiteDatabase db = new DatabaseHelper(ctx, "fuerzam.db", null, 4).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // Ayudas de pantalla (también las usa ComisionesTest)

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        T pantalla = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return pantalla;
    }

    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return abrir(clase, intent);
    }

    static void siguienteMenu(Activity pantalla) {
        pantalla.onCreateOptionsMenu(new RoboMenu(pantalla));
        shadowOf(pantalla).clickMenuItem(R.id.action_next);
        idle();
    }

    static void boton(int cual) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(cual).performClick();
        idle();
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    static int icono(View imagen) {
        return shadowOf(((ImageView) imagen).getDrawable()).getCreatedFromResId();
    }

    static String hoy(int dias) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, dias);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    /** Toca el campo, elige en el calendario la fecha de hoy más dias y acepta. */
    static void fecha(Activity pantalla, int id, int dias) {
        pantalla.findViewById(id).performClick();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, dias);
        calendario.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void elegir(Activity pantalla, int idSpinner, String etiqueta) {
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

    static View fila(Activity pantalla, String texto) {
        return fila(pantalla, R.id.recyclerFacturas, texto);
    }

    /** La fila de la lista (RecyclerView) que muestra el texto. */
    static View fila(Activity pantalla, int idLista, String texto) {
        ViewGroup lista = pantalla.findViewById(idLista);
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 5000);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(texto)) return lista.getChildAt(i);
        }
        throw new AssertionError("Sin fila con " + texto + " en " + textos(lista));
    }

    static String textos(View vista) {
        if (vista instanceof TextView) return ((TextView) vista).getText() + "|";
        StringBuilder todo = new StringBuilder();
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) todo.append(textos(((ViewGroup) vista).getChildAt(i)));
        }
        return todo.toString();
    }
}
