/*
 * Tests invoice lookup, payment registration and payment queries through Robolectric, using the
 * `Sesion` helpers to open activities, tap rows and read texts. In the main flow, invoice 10006 is
 * paid by transfer with a unique reference. The test checks that the payment is stored locally as
 * pending insertion, and that after pending syncs run the flag drops to 0 and the server lists it.
 * The payment must then appear in the dated payments query and in the client's paid total. The
 * other tests cover form validation toasts, the confirmation for payments without a reference, a
 * failed insert forced by a trigger, unfiltered queries, search results, paid invoices and closing
 * a detail opened from notifications.
 */
package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.boton;
import static com.tellabex.Sesion.clic;
import static com.tellabex.Sesion.elegir;
import static com.tellabex.Sesion.elegirFecha;
import static com.tellabex.Sesion.escribir;
import static com.tellabex.Sesion.fecha;
import static com.tellabex.Sesion.fila;
import static com.tellabex.Sesion.icono;
import static com.tellabex.Sesion.idle;
import static com.tellabex.Sesion.lista;
import static com.tellabex.Sesion.menu;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static com.tellabex.Sesion.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;

import com.tellabex.entidades.Facturas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // The context returned here is used to build Intents and to run pending syncs.
        ctx = Sesion.iniciar();
    }

    @Test
    public void facturaVencidaDeUnClienteMuestraMontosYEstado() {
        ConsultaFacturas lista = facturas("Supermercado Los Andes");
        assertEquals(1, lista(lista, R.id.recyclerFacturas).getAdapter().getItemCount());
        // With only one invoice, the consolidated amount equals its total. The paid section stays
        // hidden because nothing is paid.
        assertEquals("928,00", texto(lista, R.id.txt_consolidado));
        assertEquals(View.GONE, lista.findViewById(R.id.linearlayout_pagadas).getVisibility());

        fila(lista, R.id.recyclerFacturas, "10004").performClick();
        DetalleFacturaActivity detalle = siguiente(lista, DetalleFacturaActivity.class);
        assertEquals("Supermercado Los Andes", texto(detalle, R.id.txt_client));
        // 800,00 + 128,00 = 928,00, and 128 is 16% of 800.
        assertEquals("800,00", texto(detalle, R.id.txt_monto_sin_iva));
        assertEquals("128,00", texto(detalle, R.id.txt_iva));
        assertEquals("928,00", texto(detalle, R.id.txt_total_fact));
        assertEquals("Vencida", texto(detalle, R.id.txt_status));
        assertEquals(R.drawable.ic_fact_vencida, icono(detalle.findViewById(R.id.imageView_status)));
    }

    @Test
    public void pagoRegistradoSeSubeYApareceEnLasConsultas() throws Exception {
        // Milliseconds modulo 10^9 give at most nine digits. The reference changes between runs,
        // so the contains checks below cannot match a payment from an earlier run.
        String referencia = String.valueOf(System.currentTimeMillis() % 1000000000L);
        ConsultaFacturas lista = facturas(null);
        fila(lista, R.id.recyclerFacturas, "10006").performClick();
        DetalleFacturaActivity detalle = siguiente(lista, DetalleFacturaActivity.class);
        assertEquals("Por vencer", texto(detalle, R.id.txt_status));
        clic(detalle, R.id.btn_registrar_pago);
        // A dialog appears before the form opens, and only its positive button leads to
        // `RegistrarPagoActivity`.
        boton(DialogInterface.BUTTON_POSITIVE);

        RegistrarPagoActivity pago = siguiente(detalle, RegistrarPagoActivity.class);
        // The amount arrives prefilled with invoice 10006's total.
        assertEquals("159,60", texto(pago, R.id.edt_currency));
        elegir(pago, R.id.spinner_metodopago, "Transferencia");
        elegir(pago, R.id.spinner_banco, "Banco Industrial de Prueba");
        escribir(pago, R.id.editText_referencia, referencia);
        // Offset 0 means today, and `fecha(0)` below formats the same day in the expected summary.
        elegirFecha(pago, R.id.editText_fechapago, 0);
        escribir(pago, R.id.editText_observaciones, "Pago completo");
        menu(pago, R.id.action_next);
        Dialog popup = ShadowDialog.getLatestDialog();
        String resumen = texto(popup, R.id.txtdescripcion);
        // Each fragment must appear in the summary. The whole summary is the failure message, so a
        // mismatch shows what was actually printed.
        for (String dato : new String[]{"N° Factura: 10006", "N° Referencia: " + referencia, "Fecha: " + fecha(0),
                "Banco: Banco Industrial de Prueba", "Condición de Compra: Transferencia", "Total a Pagar: 159,60",
                "Observaciones: Pago completo"}) {
            assertTrue(resumen, resumen.contains(dato));
        }
        popup.findViewById(R.id.btnfuncion).performClick();
        // Runs pending looper work so the dialog shown after saving is the latest one.
        idle();
        AlertDialog registrado = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PAGO REGISTRADO EXITOSAMENTE!", texto(registrado, androidx.appcompat.R.id.alertTitle));
        // Before sync, the row exists locally with `pendiente_insercion` set to 1.
        assertEquals("1", pagoLocal(referencia, "pendiente_insercion"));

        ServidorPrueba.ejecutarSyncsPendientes(ctx);
        assertEquals("0", pagoLocal(referencia, "pendiente_insercion"));
        // The server's payment list for user 7 must now contain the reference.
        assertTrue(ServidorPrueba.consultar("obtener_regpagos.php?user=7").toString().contains(referencia));

        FiltroDRegPagoActivity filtroPagos = abrir(FiltroDRegPagoActivity.class, null);
        // The filter covers yesterday (-1) through today (0).
        elegirFecha(filtroPagos, R.id.txtFechaDesde, -1);
        elegirFecha(filtroPagos, R.id.txtFechaHasta, 0);
        filtroPagos.findViewById(R.id.fab).performClick();
        ConsultaRegPagoActivity pagos = siguiente(filtroPagos, ConsultaRegPagoActivity.class);
        String registro = textos(fila(pagos, R.id.recyclerFacturas, referencia));
        for (String dato : new String[]{"Abastos La Esquina", "10006", "159,60", "Banco Industrial de Prueba"}) {
            assertTrue(registro, registro.contains(dato));
        }
        // A payment dated four days back falls outside the range from yesterday to today.
        assertFalse(textos(pagos.findViewById(R.id.recyclerFacturas)).contains("000123456")); // pagado hace 4 días

        ConsultaFacturas delCliente = facturas("Abastos La Esquina, C.A.");
        assertEquals("0,00", texto(delCliente, R.id.txt_consolidado));
        // 10006 contributes 159,60, so 1.319,60 − 159,60 = 1.160,00 comes from 10001.
        assertEquals("1.319,60", texto(delCliente, R.id.txt_pagadas)); // 10001 y 10006
        // The paid invoice's row shows the paid icon.
        assertEquals(R.drawable.ic_icon_factpagada, icono(fila(delCliente, R.id.recyclerFacturas, "10006").findViewById(R.id.imageFlecha)));
    }

    @Test
    public void formularioIncompletoSeRechaza() {
        RegistrarPagoActivity pago = formulario();
        menu(pago, R.id.action_next);
        // An untouched form is refused before anything else is checked.
        assertEquals("Por favor complete todos los campos.", ShadowToast.getTextOfLatestToast());

        elegir(pago, R.id.spinner_metodopago, "Transferencia");
        elegir(pago, R.id.spinner_banco, "Banco Comercial Demo");
        elegirFecha(pago, R.id.editText_fechapago, 0);
        menu(pago, R.id.action_next); // sin referencia
        assertEquals("Por favor complete todos los campos.", ShadowToast.getTextOfLatestToast());

        // A new form is used, so the earlier selections do not carry over.
        RegistrarPagoActivity efectivo = formulario();
        elegir(efectivo, R.id.spinner_metodopago, "Efectivo");
        menu(efectivo, R.id.action_next);
        // With Efectivo selected, the missing date is what is reported.
        assertEquals("Por favor suministre una fecha válida.", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts stored a pending payment.
        assertEquals(0, cuenta("SELECT COUNT(*) FROM registro_pago WHERE pendiente_insercion = 1"));
    }

    @Test
    public void pagoSinReferenciaPideConfirmarLaModalidad() {
        RegistrarPagoActivity pago = formulario();
        elegir(pago, R.id.spinner_metodopago, "Cheque");
        elegir(pago, R.id.spinner_banco, "Banco Comercial Demo");
        elegir(pago, R.id.spinner_metodopago, "Efectivo");
        // Switching from Cheque to Efectivo hides the bank section, even though a bank had been
        // chosen.
        assertEquals(View.GONE, pago.findViewById(R.id.linearLayoutBanco).getVisibility());
        elegirFecha(pago, R.id.editText_fechapago, 0);
        menu(pago, R.id.action_next);
        AlertDialog modalidad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Modalidad de Registro de Pago", texto(modalidad, androidx.appcompat.R.id.alertTitle));
        // Confirming the modality leads to the summary, where the reference and bank show N/A.
        boton(DialogInterface.BUTTON_POSITIVE);
        String resumen = texto(ShadowDialog.getLatestDialog(), R.id.txtdescripcion);
        assertTrue(resumen, resumen.contains("N° Referencia: N/A"));
        assertTrue(resumen, resumen.contains("Banco: N/A"));
    }

    @Test
    public void pagoQueNoSeGuardaNoSeDaPorRegistrado() {
        SQLiteDatabase db = bd();
        // The trigger aborts every insert into `registro_pago`, so saving the payment fails inside
        // SQLite.
        db.execSQL("CREATE TRIGGER rechazar_pago BEFORE INSERT ON registro_pago BEGIN SELECT RAISE(ABORT, 'rechazado'); END");
        db.close();
        RegistrarPagoActivity pago = formulario();
        elegir(pago, R.id.spinner_metodopago, "Transferencia");
        elegir(pago, R.id.spinner_banco, "Banco Comercial Demo");
        escribir(pago, R.id.editText_referencia, "555");
        elegirFecha(pago, R.id.editText_fechapago, 0);
        menu(pago, R.id.action_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnfuncion).performClick();
        idle();
        assertEquals("Error al registrar pago", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not an AlertDialog, so no success dialog was shown after the error.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog); // sin "PAGO REGISTRADO EXITOSAMENTE!"
    }

    @Test
    public void consultasAbiertasSinFechasListanTodoOLoDelCliente() {
        ConsultaFacturas facturas = abrir(ConsultaFacturas.class, null);
        // Opened without filter extras, the list shows four invoices and the payments list below
        // shows two.
        assertEquals(4, lista(facturas, R.id.recyclerFacturas).getAdapter().getItemCount());

        ConsultaRegPagoActivity pagos = abrir(ConsultaRegPagoActivity.class, null);
        assertEquals(2, lista(pagos, R.id.recyclerFacturas).getAdapter().getItemCount());

        ConsultaRegPagoActivity delCliente = abrir(ConsultaRegPagoActivity.class, new Intent(ctx, ConsultaRegPagoActivity.class)
                .putExtra("cod_cliente", "C002").putExtra("cliente", "Bodega El Sol"));
        assertEquals("Bodega El Sol", texto(delCliente, R.id.txt_estado));
        String filas = textos(lista(delCliente, R.id.recyclerFacturas));
        assertTrue(filas, filas.contains("10003"));
        // 10003 belongs to C002 and appears; 10001 does not.
        assertFalse(filas, filas.contains("10001"));
    }

    @Test
    public void busquedaMuestraCadaFacturaUnaVez() {
        ConsultaFacturas lista = facturas(null);
        ((SearchView) lista.findViewById(R.id.search)).setQuery("00", false); // en el número, el monto y el total
        idle();
        // The count stays 4, the same as the unfiltered list, even though "00" can match one
        // invoice in more than one field.
        assertEquals(4, lista(lista, R.id.recyclerFacturas).getAdapter().getItemCount());
    }

    @Test
    public void detalleMuestraLosArticulosYUnaFacturaPagadaNoSePagaOtraVez() {
        ConsultaFacturas lista = facturas(null);
        fila(lista, R.id.recyclerFacturas, "10006").performClick();
        DetalleFacturaActivity detalle = siguiente(lista, DetalleFacturaActivity.class);
        String articulos = textos(lista(detalle, R.id.id_list_product)); // pedido 700001, facturado como 10006
        assertTrue(articulos, articulos.contains("Refresco Cola 2L") && articulos.contains("Arroz Blanco 1Kg"));

        clic(detalle, R.id.btn_cerrar);
        // Closing the detail returns to `ConsultaFacturas`.
        ConsultaFacturas otraVez = siguiente(detalle, ConsultaFacturas.class);
        fila(otraVez, R.id.recyclerFacturas, "10003").performClick();
        DetalleFacturaActivity pagada = siguiente(otraVez, DetalleFacturaActivity.class);
        // 10003 is shown as paid, and trying to pay it brings up a refusal dialog instead of the
        // form.
        assertEquals("Pagada", texto(pagada, R.id.txt_status));
        clic(pagada, R.id.btn_registrar_pago);
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Registro de Pago no disponible", texto(aviso, androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void detalleAbiertoDesdeNotificacionesSeCierra() {
        // The invoice is built directly, due five days ago, and opened with Pantalla set to
        // notificaciones.
        Facturas factura = new Facturas("3", "Supermercado Los Andes", "10004", fecha(-5), "800,00", "128,00", "928,00", 0, "0");
        DetalleFacturaActivity detalle = abrir(DetalleFacturaActivity.class, new Intent(ctx, DetalleFacturaActivity.class)
                .putExtra("pedido", factura).putExtra("Pantalla", "notificaciones"));
        clic(detalle, R.id.btn_cerrar);
        // Closing a detail from notifications finishes the activity.
        assertTrue(detalle.isFinishing());
    }

    /** Facturas vencidas: el filtro, con el cliente elegido si lo hay, y su fab. */
    private static ConsultaFacturas facturas(String cliente) {
        FiltroDFacturasVenc filtro = abrir(FiltroDFacturasVenc.class, null);
        // With no client given, the spinner keeps its initial selection.
        if (cliente != null) elegir(filtro, R.id.spinner_estado, cliente);
        filtro.findViewById(R.id.fab).performClick();
        return siguiente(filtro, ConsultaFacturas.class);
    }

    private RegistrarPagoActivity formulario() {
        // The form is opened for invoice 10004, as if the detail had passed it.
        return abrir(RegistrarPagoActivity.class, new Intent(ctx, RegistrarPagoActivity.class).putExtra("num_factura", "10004"));
    }

    private String pagoLocal(String referencia, String columna) {
        // Returns the given column of the row with that reference, or null if there is no such
        // row.
        try (Cursor c = bd().rawQuery("SELECT " + columna + " FROM registro_pago WHERE num_referencia = ?", new String[]{referencia})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int cuenta(String sql) {
        try (Cursor c = bd().rawQuery(sql, null)) {
            // A COUNT(*) query returns one row, so the first column of the first row is the count.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
