/*
 * Exercises the order query screens under Robolectric: consultar fills FiltroDPedidosActivity's
 * dates and status spinner and taps the fab, the columna and marca helpers read the rows of
 * ConsultaActivity, and abrirPedido opens StatusActivity for one code. Two tests write a fresh
 * local order with pedidoLocal, run the pending syncs through ServidorPrueba and then read the
 * server copy with enServidor. The catalog test changes the static discount in datos and puts the
 * old value back in a finally block, because a static value outlives the test.
 */
package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.boton;
import static com.tellabex.Sesion.clic;
import static com.tellabex.Sesion.elegirFecha;
import static com.tellabex.Sesion.enServidor;
import static com.tellabex.Sesion.fecha;
import static com.tellabex.Sesion.fila;
import static com.tellabex.Sesion.icono;
import static com.tellabex.Sesion.idle;
import static com.tellabex.Sesion.lista;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Pedidos;
import com.tellabex.sync.SyncAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J14-J17: consulta de pedidos por fechas y estatus, detalle y anulación, catálogo de productos,
 * sobre los datos bajados del servidor de prueba (pedidos 700001 de hace 20 días, 700002 de hace 7
 * y 700003 de ayer). mvn -B -ntp test -Dtest=ConsultaPedidosTest
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultaPedidosTest {

    @Before
    public void iniciarSesion() {
        // Runs before every test; the three downloaded orders below are the ones present after
        // this call.
        Sesion.iniciar();
    }

    @Test
    public void listaLosPedidosDelRangoDeFechasConSuMarca() {
        ConsultaActivity lista = consultar(-10, 0, 0);
        List<String> codigos = columna(lista, R.id.textIdPedido);
        assertTrue(codigos.toString(), codigos.contains("700003") && codigos.contains("700002"));
        assertFalse(codigos.contains("700001"));
        // marca reads the drawable on the row's arrow image: 700003 carries the sent mark and
        // 700002 the approved one.
        assertEquals(R.drawable.ic_enviado, marca(lista, "700003"));
        assertEquals(R.drawable.ic_aprobado, marca(lista, "700002"));

        // A window from 30 to 40 days ahead holds no order, so the empty-list toast appears.
        consultar(30, 40, 0);
        assertEquals("No hay datos disponibles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elEstatusElegidoReemplazaLasFechas() {
        // Posición 4 = "Facturado" (idRemota 4): 700001 sale aunque quede fuera de las fechas.
        List<String> codigos = columna(consultar(-3, 0, 4), R.id.textIdPedido);
        // 700003 from yesterday falls inside the -3..0 window yet is missing, which shows the
        // dates are ignored once a status is chosen.
        assertEquals("[700001]", codigos.toString());
    }

    @Test
    public void estatusDeVueltaATodosBusquedaYListaSinFiltros() {
        // Facturado y luego otra vez "Todos": solo cuentan las fechas.
        ConsultaActivity lista = consultar(-10, -1, 4, 0);
        // The newer order comes first: 700003 before 700002.
        assertEquals("[700003, 700002]", columna(lista, R.id.textIdPedido).toString());
        // "7" está en el código y en el RIF de ambos pedidos: cada uno sale una vez.
        ((SearchView) lista.findViewById(R.id.search)).setQuery("7", false);
        // The same two codes in the same order after the search, each once.
        assertEquals("[700003, 700002]", columna(lista, R.id.textIdPedido).toString());
        // Abierta sin fechas ni estatus salen todos los pedidos del vendedor.
        List<String> codigos = columna(abrir(ConsultaActivity.class, null), R.id.textIdPedido);
        // containsAll is used because other orders of the vendor may also appear in the unfiltered
        // list.
        assertTrue(codigos.toString(), codigos.containsAll(Arrays.asList("700003", "700002", "700001")));
    }

    @Test
    public void pedidoAbiertoDesdeNotificacionesSinNombreDeDescuento() {
        // The order is built by hand as the notificaciones path passes it, with a discount of 5
        // but no discount name; the screen must still show the status text and icon.
        Pedidos pedido = new Pedidos();
        pedido.setCodPedido("700002");
        pedido.setClientePedido("Bodega El Sol");
        pedido.setRifclientePedido("J-40234567-8");
        pedido.setFechaPedido(fecha(-7) + " 03:40 PM");
        pedido.setTotalPedido("63,54");
        pedido.setStatusPedido(2);
        pedido.setNamestatusPedido("Aprobado");
        pedido.setIdremota("2");
        pedido.setDescuento("5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class)
                .putExtra("pedido", pedido).putExtra("Pantalla", "notificaciones");
        StatusActivity detalle = abrir(StatusActivity.class, intent);
        assertEquals("Aprobado", texto(detalle, R.id.txt_status));
        assertEquals(R.drawable.ic_aprobado, icono(detalle.findViewById(R.id.imageView_status)));
    }

    @Test
    public void detalleDelPedidoConSusLineasYTotales() {
        // A 30-day window is needed for 700001 to be in the list; its two lines are read from the
        // product list in order.
        StatusActivity detalle = abrirPedido(consultar(-30, 0, 0), "700001");
        assertEquals("Abastos La Esquina, C.A.", texto(detalle, R.id.txt_client_ped));
        assertEquals("150,00", texto(detalle, R.id.txt_total_ped));
        assertEquals("Crédito 15 días - 0 %", texto(detalle, R.id.txt_met_pago));
        assertEquals("Facturado", texto(detalle, R.id.txt_status));
        assertEquals("[Refresco Cola 2L, Arroz Blanco 1Kg]",
                columna(detalle, R.id.id_list_product, R.id.textNombreProductS).toString());
        assertEquals("[24 UNIDAD, 50 UNIDAD]", columna(detalle, R.id.id_list_product, R.id.textCantidadS).toString());
    }

    @Test
    public void anulaUnPedidoPendiente() throws Exception {
        // A fresh local order not yet uploaded shows the pending mark.
        String codigo = pedidoLocal();
        ConsultaActivity lista = consultar(0, 0, 0);
        assertEquals(R.drawable.ic_pendient, marca(lista, codigo));
        StatusActivity detalle = abrirPedido(lista, codigo);
        assertEquals("Pendiente", texto(detalle, R.id.txt_status));

        clicAnular(detalle);
        // The negative button only cancels and shows a toast; the positive one on the second try
        // annuls the order.
        boton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Se ha cancelado la anulacion", ShadowToast.getTextOfLatestToast());
        clicAnular(detalle);
        boton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Se ha anulado el pedido", ShadowToast.getTextOfLatestToast());
        // Running the pending syncs uploads the change, and the server copy of the order then
        // holds cod_estatus "7".
        ServidorPrueba.ejecutarSyncsPendientes(detalle);
        assertEquals("7", enServidor("obtener_pedido3.php?user=7", "pedido", "codigo", codigo).getString("cod_estatus"));

        // After annulling, the detail starts ConsultaActivity, where the order now carries the
        // annulled mark, and a second try only shows a toast.
        lista = siguiente(detalle, ConsultaActivity.class);
        assertEquals(R.drawable.ic_anulado, marca(lista, codigo));
        detalle = abrirPedido(lista, codigo);
        assertEquals("Anulado", texto(detalle, R.id.txt_status));
        clic(detalle, R.id.btn_agregar_status);
        assertEquals("Este pedido ya ha sido anulado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void solicitaLaAnulacionDeUnPedidoEnviado() throws Exception {
        String codigo = pedidoLocal();
        // The immediate sync plus the pending-sync run upload the local order, so the list marks
        // it as sent.
        SyncAdapter.sincronizarAhora(RuntimeEnvironment.getApplication(), true, 3, false);
        ServidorPrueba.ejecutarSyncsPendientes(RuntimeEnvironment.getApplication());
        ConsultaActivity lista = consultar(0, 0, 0);
        assertEquals(R.drawable.ic_enviado, marca(lista, codigo));
        StatusActivity detalle = abrirPedido(lista, codigo);
        assertEquals("Enviado", texto(detalle, R.id.txt_status));

        AlertDialog dialogo = clicAnular(detalle);
        // A sent order gets a dialog with a different title: its buttons decline or send an
        // annulment request rather than annul.
        assertEquals("Anulacion no disponible", texto(dialogo, androidx.appcompat.R.id.alertTitle));
        boton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No se envio la notificación", ShadowToast.getTextOfLatestToast());
        clicAnular(detalle);
        boton(DialogInterface.BUTTON_POSITIVE);
        // showedToast checks every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("Se ha generado la solicitud de anulación correctamente"));
        ServidorPrueba.ejecutarSyncsPendientes(detalle);
        // After syncing, the server's request for this code carries today's date in dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()),
                enServidor("obtener_sol_anulacion.php?user=7", "s_anulacion", "cod_pedido", codigo).getString("fecha"));
    }

    @Test
    public void catalogoConDisponibilidad() {
        // Spinner position 1 is the Con disponibilidad option, as the toast confirms.
        FiltroDProductosActivity filtro = Robolectric.buildActivity(FiltroDProductosActivity.class).setup().get();
        ((Spinner) filtro.findViewById(R.id.spinner_diasemana)).setSelection(1);
        idle();
        assertEquals("Has seleccionado Con disponibilidad", ShadowToast.getTextOfLatestToast());
        filtro.findViewById(R.id.fab).performClick();
        // The old static value is kept to be restored in finally.
        Integer antes = datos.getDescuento_tpago();
        datos.setDescuento_tpago(5); // el precio lleva el descuento del último tipo de pago elegido (Contado)
        try {
            ConsultProductActivity catalogo = siguiente(filtro, ConsultProductActivity.class);
            // Five codes in this order, with A006 second, at index 1.
            assertEquals("[A003, A006, A002, A005, A001]", columna(catalogo, R.id.recyclerProduct, R.id.textIdProduct).toString());
            View a006 = fila(catalogo, R.id.recyclerProduct, 1);
            assertEquals("UNIDAD 80 CAJA 960 4,51 5,23", texto(a006, R.id.textViewlblUnidadDefault) + " "
                    + texto(a006, R.id.textViewUnidadDefault) + " " + texto(a006, R.id.textViewlblUnidadSecundaria) + " "
                    + texto(a006, R.id.textViewUnidadSecundaria) + " " + texto(a006, R.id.textPrecio) + " "
                    + texto(a006, R.id.textPrecioconIVA));
            // The catalog stays open after the row click, since it only shows products.
            a006.performClick(); // solo consulta: la fila no abre ProductCantActivity
            assertFalse(catalogo.isFinishing());

            // The discounted prices match 5 % off these: 4,75 × 0,95 = 4,5125, shown 4,51, and
            // 5,51 × 0,95 = 5,2345, shown 5,23.
            datos.setDescuento_tpago(null); // sin tipo de pago elegido el precio es el de lista
            // The catalog is opened again with the same intent so it reads the cleared discount.
            a006 = fila(abrir(ConsultProductActivity.class, catalogo.getIntent()), R.id.recyclerProduct, 1);
            assertEquals("4,75 5,51", texto(a006, R.id.textPrecio) + " " + texto(a006, R.id.textPrecioconIVA));
        } finally {
            // Puts the discount back even if an assertion failed, so later tests see the earlier
            // value.
            datos.setDescuento_tpago(antes);
        }
    }

    // --- pasos de la pantalla ---

    /** Un pedido de hoy de 1 línea guardado como lo guarda PedidoGeneradoActivity, aún sin subir. */
    private static String pedidoLocal() {
        // A new code each call, "7" followed by nanoTime mod 10^9; for example a remainder of
        // 123456789 gives "7123456789".
        String codigo = "7" + System.nanoTime() % 1000000000;
        SQLiteDatabase db = bd();
        ContentValues valores = new ContentValues();
        // The figures agree with one line of two units: 2 × 1.71 = 3.42 for the total and 2 × 1.80
        // = 3.6 for the full total, where 1.71 is 1.80 less 5 %.
        for (String[] par : new String[][]{{"codigo", codigo}, {"cod_cliente", "C004"}, {"cod_usuario", "7"},
                {"cod_estatus", "1"}, {"cod_tipo_pago", "1"}, {"fecha", fecha(0)}, {"comentario", ""},
                {"total_pedido", "3.42"}, {"totalfull_pedido", "3.6"}, {"hora", "10:00 AM"}, {"num_items", "1"},
                {"pendiente_insercion", "1"}}) valores.put(par[0], par[1]);
        // The header goes in first and then its line, which carries the same code in cod_pedido.
        db.insert("pedido", "_id", valores);
        valores.clear();
        for (String[] par : new String[][]{{"cod_pedido", codigo}, {"cod_articulo", "A003"}, {"cantidad", "2"},
                {"precio_p", "1.71"}, {"descuento", "5"}, {"preciofull_p", "1.80"}, {"cod_unidad_venta", "1"},
                {"pendiente_insercion", "1"}}) valores.put(par[0], par[1]);
        db.insert("articulo_pedido", "_id", valores);
        db.close();
        return codigo;
    }

    /** Filtro de pedidos: fechas (días desde hoy) por los DatePickerDialog, estatus por el spinner (uno tras otro), fab. */
    private ConsultaActivity consultar(int desde, int hasta, int... estatus) {
        // Dates are days from today; each status position is selected and followed by idle so its
        // selection is handled before the next one.
        FiltroDPedidosActivity filtro = abrir(FiltroDPedidosActivity.class, null);
        elegirFecha(filtro, R.id.txtFechaDesde, desde);
        elegirFecha(filtro, R.id.txtFechaHasta, hasta);
        for (int posicion : estatus) {
            ((Spinner) filtro.findViewById(R.id.spinner_estado)).setSelection(posicion);
            idle();
        }
        filtro.findViewById(R.id.fab).performClick();
        return siguiente(filtro, ConsultaActivity.class);
    }

    private static StatusActivity abrirPedido(ConsultaActivity lista, String codigo) {
        // fila finds the row by the text of its code.
        fila(lista, R.id.recyclerPedidos, codigo).performClick();
        return siguiente(lista, StatusActivity.class);
    }

    private static AlertDialog clicAnular(StatusActivity detalle) {
        // The tapped button opens a dialog; it is cast to the androidx AlertDialog so the test can
        // read its title, and boton then presses its buttons.
        clic(detalle, R.id.btn_agregar_status);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int marca(ConsultaActivity lista, String codigo) {
        // The mark is the drawable of the row's arrow image.
        return icono(fila(lista, R.id.recyclerPedidos, codigo).findViewById(R.id.imageFlecha));
    }

    private static List<String> columna(ConsultaActivity lista, int campo) {
        return columna(lista, R.id.recyclerPedidos, campo);
    }

    private static List<String> columna(Activity pantalla, int lista, int campo) {
        RecyclerView filas = lista(pantalla, lista);
        List<String> textos = new ArrayList<>();
        // Only the children currently attached to the RecyclerView are read, in layout order, so
        // rows not laid out are not listed.
        for (int i = 0; i < filas.getChildCount(); i++) textos.add(texto(filas.getChildAt(i), campo));
        return textos;
    }
}
