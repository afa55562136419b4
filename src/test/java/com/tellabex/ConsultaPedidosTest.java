package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.sync.SyncAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.util.Calendar;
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
        Sesion.iniciar();
    }

    @Test
    public void listaLosPedidosDelRangoDeFechasConSuMarca() {
        ConsultaActivity lista = consultar(-10, 0, 0);
        List<String> codigos = columna(lista, R.id.textIdPedido);
        assertTrue(codigos.toString(), codigos.contains("700003") && codigos.contains("700002"));
        assertFalse(codigos.contains("700001"));
        assertEquals(R.drawable.ic_enviado, icono(lista, "700003"));
        assertEquals(R.drawable.ic_aprobado, icono(lista, "700002"));

        consultar(30, 40, 0);
        assertEquals("No hay datos disponibles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elEstatusElegidoReemplazaLasFechas() {
        // Posición 4 = "Facturado" (idRemota 4): 700001 sale aunque quede fuera de las fechas.
        List<String> codigos = columna(consultar(-3, 0, 4), R.id.textIdPedido);
        assertEquals("[700001]", codigos.toString());
    }

    @Test
    public void detalleDelPedidoConSusLineasYTotales() {
        StatusActivity detalle = abrir(consultar(-30, 0, 0), "700001");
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
        String codigo = pedidoLocal();
        ConsultaActivity lista = consultar(0, 0, 0);
        assertEquals(R.drawable.ic_pendient, icono(lista, codigo));
        StatusActivity detalle = abrir(lista, codigo);
        assertEquals("Pendiente", texto(detalle, R.id.txt_status));

        clicAnular(detalle).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Se ha cancelado la anulacion", ShadowToast.getTextOfLatestToast());
        clicAnular(detalle).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Se ha anulado el pedido", ShadowToast.getTextOfLatestToast());
        ServidorPrueba.ejecutarSyncsPendientes(detalle);
        assertEquals("7", enServidor("obtener_pedido3.php?user=7", "pedido", "codigo", codigo).getString("cod_estatus"));

        lista = siguiente(detalle, ConsultaActivity.class);
        assertEquals(R.drawable.ic_anulado, icono(lista, codigo));
        detalle = abrir(lista, codigo);
        assertEquals("Anulado", texto(detalle, R.id.txt_status));
        detalle.findViewById(R.id.btn_agregar_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Este pedido ya ha sido anulado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void solicitaLaAnulacionDeUnPedidoEnviado() throws Exception {
        String codigo = pedidoLocal();
        SyncAdapter.sincronizarAhora(RuntimeEnvironment.getApplication(), true, 3, false);
        ServidorPrueba.ejecutarSyncsPendientes(RuntimeEnvironment.getApplication());
        ConsultaActivity lista = consultar(0, 0, 0);
        assertEquals(R.drawable.ic_enviado, icono(lista, codigo));
        StatusActivity detalle = abrir(lista, codigo);
        assertEquals("Enviado", texto(detalle, R.id.txt_status));

        AlertDialog dialogo = clicAnular(detalle);
        assertEquals("Anulacion no disponible", ((TextView) dialogo.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No se envio la notificación", ShadowToast.getTextOfLatestToast());
        clicAnular(detalle).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Se ha generado la solicitud de anulación correctamente"));
        ServidorPrueba.ejecutarSyncsPendientes(detalle);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()),
                enServidor("obtener_sol_anulacion.php?user=7", "s_anulacion", "cod_pedido", codigo).getString("fecha"));
    }

    @Test
    public void catalogoConDisponibilidad() {
        FiltroDProductosActivity filtro = Robolectric.buildActivity(FiltroDProductosActivity.class).setup().get();
        ((Spinner) filtro.findViewById(R.id.spinner_diasemana)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Has seleccionado Con disponibilidad", ShadowToast.getTextOfLatestToast());
        filtro.findViewById(R.id.fab).performClick();
        Integer antes = datos.getDescuento_tpago();
        datos.setDescuento_tpago(5); // el precio lleva el descuento del último tipo de pago elegido (Contado)
        try {
            ConsultProductActivity catalogo = siguiente(filtro, ConsultProductActivity.class);
            assertEquals("[A003, A006, A002, A005, A001]", columna(catalogo, R.id.recyclerProduct, R.id.textIdProduct).toString());
            View a006 = ((RecyclerView) catalogo.findViewById(R.id.recyclerProduct)).getChildAt(1);
            assertEquals("UNIDAD 80 CAJA 960 4,51 5,23", texto(a006, R.id.textViewlblUnidadDefault) + " "
                    + texto(a006, R.id.textViewUnidadDefault) + " " + texto(a006, R.id.textViewlblUnidadSecundaria) + " "
                    + texto(a006, R.id.textViewUnidadSecundaria) + " " + texto(a006, R.id.textPrecio) + " "
                    + texto(a006, R.id.textPrecioconIVA));
            a006.performClick(); // solo consulta: la fila no abre ProductCantActivity
            assertFalse(catalogo.isFinishing());
        } finally {
            datos.setDescuento_tpago(antes);
        }
    }

    // --- pasos de la pantalla ---

    /** Un pedido de hoy de 1 línea guardado como lo guarda PedidoGeneradoActivity, aún sin subir. */
    private static String pedidoLocal() {
        String codigo = "7" + System.nanoTime() % 1000000000;
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 4).getWritableDatabase();
        ContentValues valores = new ContentValues();
        for (String[] par : new String[][]{{"codigo", codigo}, {"cod_cliente", "C004"}, {"cod_usuario", "7"},
                {"cod_estatus", "1"}, {"cod_tipo_pago", "1"}, {"fecha", fecha(0)}, {"comentario", ""},
                {"total_pedido", "3.42"}, {"totalfull_pedido", "3.6"}, {"hora", "10:00 AM"}, {"num_items", "1"},
                {"pendiente_insercion", "1"}}) valores.put(par[0], par[1]);
        db.insert("pedido", "_id", valores);
        valores.clear();
        for (String[] par : new String[][]{{"cod_pedido", codigo}, {"cod_articulo", "A003"}, {"cantidad", "2"},
                {"precio_p", "1.71"}, {"descuento", "5"}, {"preciofull_p", "1.80"}, {"cod_unidad_venta", "1"},
                {"pendiente_insercion", "1"}}) valores.put(par[0], par[1]);
        db.insert("articulo_pedido", "_id", valores);
        db.close();
        return codigo;
    }

    private static JSONObject enServidor(String script, String tabla, String campo, String valor) throws Exception {
        JSONArray filas = ServidorPrueba.consultar(script).getJSONArray(tabla);
        for (int i = 0; i < filas.length(); i++) {
            JSONObject fila = filas.getJSONObject(i);
            if (valor.equals(fila.optString(campo))) return fila;
        }
        throw new AssertionError(valor + " no está en " + script);
    }

    /** Filtro de pedidos: fechas (días desde hoy) por los DatePickerDialog, estatus por el spinner, fab. */
    private ConsultaActivity consultar(int desde, int hasta, int estatus) {
        FiltroDPedidosActivity filtro = Robolectric.buildActivity(FiltroDPedidosActivity.class).setup().get();
        elegirFecha(filtro, R.id.txtFechaDesde, desde);
        elegirFecha(filtro, R.id.txtFechaHasta, hasta);
        ((Spinner) filtro.findViewById(R.id.spinner_estado)).setSelection(estatus);
        shadowOf(Looper.getMainLooper()).idle();
        filtro.findViewById(R.id.fab).performClick();
        return siguiente(filtro, ConsultaActivity.class);
    }

    private static void elegirFecha(Activity filtro, int campo, int dias) {
        filtro.findViewById(campo).performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, dias);
        dialogo.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fecha(dias), texto(filtro, campo));
    }

    private static StatusActivity abrir(ConsultaActivity lista, String codigo) {
        RecyclerView filas = lista.findViewById(R.id.recyclerPedidos);
        filas.getChildAt(columna(lista, R.id.textIdPedido).indexOf(codigo)).performClick();
        return siguiente(lista, StatusActivity.class);
    }

    private static AlertDialog clicAnular(StatusActivity detalle) {
        detalle.findViewById(R.id.btn_agregar_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends Activity> T siguiente(Activity actual, Class<T> clase) {
        Intent intent = shadowOf(actual).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        T nueva = Robolectric.buildActivity(clase, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return nueva;
    }

    private static int icono(ConsultaActivity lista, String codigo) {
        RecyclerView filas = lista.findViewById(R.id.recyclerPedidos);
        View fila = filas.getChildAt(columna(lista, R.id.textIdPedido).indexOf(codigo));
        return shadowOf(((ImageView) fila.findViewById(R.id.imageFlecha)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> columna(ConsultaActivity lista, int campo) {
        return columna(lista, R.id.recyclerPedidos, campo);
    }

    private static List<String> columna(Activity pantalla, int lista, int campo) {
        RecyclerView filas = pantalla.findViewById(lista);
        filas.measure(0, 0);
        filas.layout(0, 0, 1080, 20000);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < filas.getChildCount(); i++) textos.add(texto(filas.getChildAt(i), campo));
        return textos;
    }

    private static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    private static String fecha(int dias) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, dias);
        return new SimpleDateFormat("yyyy-MM-dd").format(dia.getTime());
    }
}
