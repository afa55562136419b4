/*
 * Robolectric tests that walk the order-taking screens the way a seller would and check the
 * screens, the local SQLite tables and the test server. Each test first calls iniciar to get a
 * synced session for seller 7, then builds its path from chained helpers: generarPedido opens the
 * client screen, elegirCliente picks a client, conContado picks the second payment option, and
 * abrirCantidad and agregar add products. Each helper returns the next activity through
 * Sesion.siguiente, so helper calls nest in screen order. Some tests change a numbered parameter
 * with Sesion.parametro or edit local rows before walking the flow, so the screens read the
 * changed setup.
 */
package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.boton;
import static com.tellabex.Sesion.clic;
import static com.tellabex.Sesion.enServidor;
import static com.tellabex.Sesion.escribir;
import static com.tellabex.Sesion.fila;
import static com.tellabex.Sesion.idle;
import static com.tellabex.Sesion.lista;
import static com.tellabex.Sesion.menu;
import static com.tellabex.Sesion.parametro;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;

import com.tellabex.datostemp.datos;
import com.tellabex.utilidades.ObtenerDatos;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Toma de pedido (J9-J13) con los datos bajados del servidor de prueba: cliente y tipo de pago,
 * productos, vista previa, pedido generado y su subida. Precios de la semilla con Contado (5 %):
 * A003 arroz 1,80 sin IVA y A001 refresco 2,50 con IVA 16 %. mvn -B -ntp test -Dtest=PedidoTest
 */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

    /**
     * Resets the session for every test and drops the intents queued while it was set up. Without
     * this, the first getNextStartedActivity or siguiente check could see a screen opened by the
     * setup rather than by the test.
     */
    private void iniciar() {
        Sesion.iniciar();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void vendedorTomaPedidoDeDosProductosYLoSube() throws Exception {
        iniciar();
        String ultimo = "";
        // The expected new order code comes from the server's existing orders for user 7. Codes
        // are compared as strings, so the largest by compareTo is the last one. At least one order
        // must already exist, because the code strips its first character.
        JSONArray antes = ServidorPrueba.consultar("obtener_pedido3.php?user=7").getJSONArray("pedido");
        for (int i = 0; i < antes.length(); i++) {
            String c = antes.getJSONObject(i).getString("codigo");
            if (c.compareTo(ultimo) > 0) ultimo = c;
        }
        // Drops the leading character of the last code, adds one and zero-pads the result to five
        // digits behind a "7". For example, "700012" gives 12 + 1 = 13, so the expected code is
        // "700013".
        String esperado = "7" + String.format("%05d", Long.parseLong(ultimo.substring(1)) + 1);

        ProductActivity productos = conContado(elegirCliente(null));
        productos = agregar(productos, "Arroz", "10");
        productos = agregar(productos, "Refresco", "4");
        // Arroz 10 × 1,80 = 18,00 and Refresco 4 × 2,50 = 10,00 give 28,00, and the 5 % Contado
        // discount leaves 26,60. Only the refresco carries VAT: 10,00 less 5 % is 9,50, and 16 %
        // of that is 1,52, so 26,60 + 1,52 = 28,12.
        assertEquals("26,60", texto(productos, R.id.textView_subtotal_select));
        assertEquals("28,12", texto(productos, R.id.textView_subtotal_iva_select));

        PreviaPActivity previa = siguiente(menu(productos, R.id.action_next), PreviaPActivity.class);
        assertEquals("2", texto(previa, R.id.txt_num_items));
        // The discount line shows the rate and the amount taken off the 28,00 gross, which is
        // 1,40.
        assertEquals("5 % - 1,40", texto(previa, R.id.txt_descuento));
        assertEquals("26,60", texto(previa, R.id.txt_subtotal));
        assertEquals("1,52", texto(previa, R.id.txt_iva));
        assertEquals("28,12", texto(previa, R.id.txt_tot_pagar));
        escribir(previa, R.id.editText_observaciones, "Entregar en la tarde");
        menu(previa, R.id.action_next);
        // Accepts the confirmation dialog that next raises on the preview screen. Only after this
        // is the order written and the generated-order screen started.
        boton(DialogInterface.BUTTON_POSITIVE);

        PedidoGeneradoActivity generado = siguiente(previa, PedidoGeneradoActivity.class);
        String codigo = texto(generado, R.id.txt_cod_pedido);
        assertEquals(esperado, codigo);
        assertEquals("26,60", texto(generado, R.id.txt_subtotal));
        SQLiteDatabase db = bd();
        // The stored total uses a dot decimal ('26.6'), unlike the comma shown on screen. Before
        // syncing, the header is still marked pending insertion with status 1.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "pedido", "codigo=? AND pendiente_insercion=1 AND cod_estatus=1"
                + " AND total_pedido='26.6' AND num_items=2 AND comentario='Entregar en la tarde'", new String[]{codigo}));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "articulo_pedido", "cod_pedido=?", new String[]{codigo}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "cambio_estatus", "cod_pedido=? AND cod_estatus=1", new String[]{codigo}));

        // The first sync run uploads the header, which then gets the order code as its remote id
        // and is no longer pending.
        ServidorPrueba.ejecutarSyncsPendientes(RuntimeEnvironment.getApplication());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "pedido", "codigo=? AND idRemota=? AND pendiente_insercion=0",
                new String[]{codigo, codigo}));
        // Advances the main looper 60 s so that delayed sync work gets queued. The second run then
        // uploads the lines. Afterwards no local order line at all may be left without a remote
        // id, and the last toast must not be the connectivity error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ServidorPrueba.ejecutarSyncsPendientes(RuntimeEnvironment.getApplication());
        assertNotEquals("Por favor revise su conexión a internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "articulo_pedido", "idRemota IS NULL"));

        // Looks the order up on the server by its codigo. The server returns the total with a dot
        // decimal, as stored locally.
        JSONObject pedido = enServidor("obtener_pedido3.php?user=7", "pedido", "codigo", codigo);
        assertEquals("26.6", pedido.getString("total_pedido"));
        assertEquals("Entregar en la tarde", pedido.getString("comentario"));
        JSONArray lineas = ServidorPrueba.consultar("obtener_articulo_pedido.php?user=7").getJSONArray("articulo_pedido");
        // Collects this order's server lines as "codexqty " pairs in the order the server lists
        // them. The expected string therefore also fixes the order: arroz (A003) first, then
        // refresco (A001).
        StringBuilder suyas = new StringBuilder();
        for (int i = 0; i < lineas.length(); i++) {
            JSONObject l = lineas.getJSONObject(i);
            if (l.getString("cod_pedido").equals(codigo)) suyas.append(l.getString("cod_articulo")).append('x').append(l.getString("cantidad")).append(' ');
        }
        assertEquals("A003x10 A001x4 ", suyas.toString());

        // Leaving the generated-order screen reports success, returns to MainActivity and leaves
        // the product_select cart table empty for the next order.
        generado.onBackPressed();
        assertEquals("Pedido generado exitosamente", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(generado).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "product_select"));
        db.close();
    }

    @Test
    public void clienteSinClienteSinTipoDePagoYConDeudaVencida() {
        iniciar();
        // Sets parameter 7 to "0" before opening the client screen.
        parametro(7, "0");
        ClienteActivity vacio = generarPedido();
        // Pressing next with no client chosen only shows a toast and does not leave the screen.
        menu(vacio, R.id.action_next);
        assertEquals("Seleccione un cliente", ShadowToast.getTextOfLatestToast());
        ConsultClientActivity hoy = siguiente(clic(vacio, R.id.btn_client), ConsultClientActivity.class);
        // With the seed's plan of visits active, the list holds one or two clients, not the four
        // the seed has.
        int planificados = lista(hoy, R.id.recyclerClient).getAdapter().getItemCount();
        assertTrue(planificados >= 1 && planificados <= 2);
        // With parameter 14 off, a freshly opened client list shows all four clients.
        parametro(14, "0");
        ConsultClientActivity todos = abrir(ConsultClientActivity.class, null);
        assertEquals(4, lista(todos, R.id.recyclerClient).getAdapter().getItemCount());

        ClienteActivity cliente = elegirCliente("andes");
        assertEquals("Supermercado Los Andes", texto(cliente, R.id.text_client));
        // Los Andes owes 928,00 against a credit limit of 800,00. This is the case the
        // overdue-debt check further down depends on.
        assertEquals("928,00", texto(cliente, R.id.text_deuda_consolidada));
        assertEquals("800,00", texto(cliente, R.id.text_limite_credito));
        assertEquals("928,00", texto(cliente, R.id.text_saldo_client));
        Spinner tpago = cliente.findViewById(R.id.spinner_met_pago);
        // With the session's parameters, the payment spinner holds two entries. After parameter 6
        // is switched off it holds four.
        assertEquals(2, tpago.getCount());
        menu(cliente, R.id.action_next);
        assertEquals("Seleccione el tipo de pago", ShadowToast.getTextOfLatestToast());
        tpago.setSelection(1);
        // idle lets the spinner's selection reach the activity before next is pressed. Otherwise
        // the missing-payment toast would come back.
        idle();
        menu(cliente, R.id.action_next);
        // With a payment type set, next is stopped by the "Deuda Vencida" dialog instead of
        // opening the products screen.
        assertEquals("Deuda Vencida", texto(ShadowDialog.getLatestDialog(), R.id.txttitulo));
        assertNull(shadowOf(cliente).getNextStartedActivity());
        parametro(6, "0");
        assertEquals(4, ((Spinner) elegirCliente("andes").findViewById(R.id.spinner_met_pago)).getCount());
    }

    @Test
    public void conGpsObligatorioNoAbreLaListaDeClientes() {
        iniciar();
        // Parameter 1 on and no location permission granted.
        parametro(1, "1");
        ClienteActivity cliente = generarPedido();
        clic(cliente, R.id.btn_client);
        assertEquals("Para continuar es necesario el uso del GPS.", ShadowToast.getTextOfLatestToast());
        // En vez de la lista de clientes, pide el permiso de ubicación.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(cliente).getNextStartedActivity().getAction());
    }

    @Test
    public void productosRechazaCarritoVacioCantidadCeroStockYRepetido() {
        iniciar();
        ProductActivity productos = conContado(elegirCliente(null));
        // Pressing next with an empty cart shows a toast and stays on the products screen.
        menu(productos, R.id.action_next);
        assertEquals("Seleccione al menos un producto", ShadowToast.getTextOfLatestToast());

        ConsultProductActivity consulta = siguiente(clic(productos, R.id.btn_product), ConsultProductActivity.class);
        ((SearchView) consulta.findViewById(R.id.search)).setQuery("Arroz", false);
        View arroz = fila(consulta, R.id.recyclerProduct, 0);
        // The arroz row shows 500 in the default unit and 10.000 in the secondary unit. The
        // quantity checks below rely on these stock limits.
        assertEquals("500", texto(arroz, R.id.textViewUnidadDefault));
        assertEquals("10.000", texto(arroz, R.id.textViewUnidadSecundaria));
        arroz.performClick();
        idle();
        ProductCantActivity cant = siguiente(consulta, ProductCantActivity.class);
        EditText cantidad = cant.findViewById(R.id.editText_cant_product);
        assertEquals(InputType.TYPE_CLASS_NUMBER, cantidad.getInputType());
        // The quantity field keeps at most five digits: "1234567" is cut to "12345" and a limit
        // toast is raised.
        cantidad.setText("1234567");
        assertEquals("12345", cantidad.getText().toString());
        assertEquals("Ya ha alcanzado el límite de cantidades a solicitar.", ShadowToast.getTextOfLatestToast());
        cantidad.setText("0");
        clic(cant, R.id.btn_agregar);
        assertEquals("Introduzca una cantidad válida", ShadowToast.getTextOfLatestToast());
        // 501 is one more than the 500 in the default unit, so adding is refused and no screen
        // starts.
        cantidad.setText("501");
        clic(cant, R.id.btn_agregar);
        assertEquals("Introduzca una cifra válida. Excede la cantidad asignada.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cant).getNextStartedActivity());
        ((Spinner) cant.findViewById(R.id.spinner_unidades)).setSelection(1);
        idle();
        assertEquals("Seleccionado: BULTO", ShadowToast.getTextOfLatestToast());
        clic(cant, R.id.btn_agregar);
        assertEquals("Agregando producto", ShadowToast.getTextOfLatestToast());
        productos = siguiente(cant, ProductActivity.class);
        assertEquals("501 BULTO", texto(fila(productos, R.id.id_list_product_select, 0), R.id.textCantidadS));

        // Adding arroz again while it is already in the cart is refused with a toast.
        agregar(productos, "Arroz", "3");
        assertEquals("Producto existente en lista.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cambiarYEliminarUnaLineaCambianLosTotales() {
        iniciar();
        ProductActivity productos = agregar(agregar(conContado(elegirCliente(null)), "Arroz", "10"), "Refresco", "4");
        // Row 1 is the refresco, the second product added. Tapping a row selects it for the modify
        // and delete buttons.
        fila(productos, R.id.id_list_product_select, 1).performClick();
        ModProductActivity mod = siguiente(clic(productos, R.id.imgButton_mod_product), ModProductActivity.class);
        assertEquals("4", texto(mod, R.id.editText_cant_product));
        escribir(mod, R.id.editText_cant_product, "8");
        clic(mod, R.id.btn_agregar);
        assertEquals("Producto Actualizado ", ShadowToast.getTextOfLatestToast());
        productos = siguiente(mod, ProductActivity.class);
        // Refresco changed to 8: 18,00 + 20,00 = 38,00, less 5 % (1,90) gives 36,10. The VAT is 16
        // % of 20,00 × 0,95 = 19,00, which is 3,04, so the total is 39,14.
        assertEquals("36,10", texto(productos, R.id.textView_subtotal_select));
        assertEquals("39,14", texto(productos, R.id.textView_subtotal_iva_select));

        // Deleting row 0 (arroz) leaves only 8 refrescos: 20,00 less 5 % is 19,00, and 19,00 +
        // 3,04 VAT is 22,04.
        fila(productos, R.id.id_list_product_select, 0).performClick();
        clic(productos, R.id.imgButton_del_product);
        assertEquals("Se ha eliminado el producto de la lista", ShadowToast.getTextOfLatestToast());
        productos = siguiente(productos, ProductActivity.class);
        assertEquals("19,00", texto(productos, R.id.textView_subtotal_select));
        assertEquals("22,04", texto(productos, R.id.textView_subtotal_iva_select));
    }

    @Test
    public void sinParametro9RechazaPedidoSobreElSaldo() {
        iniciar();
        // Parameter 9 off, and parameter 14 off so that all clients, including Los Andes, appear
        // in the list.
        parametro(9, "0");
        parametro(14, "0");
        ProductActivity productos = conContado(elegirCliente("andes"));
        // 500 × 1,80 = 900,00 plus 40 × 2,50 = 100,00 gives 1.000,00, and 5 % off leaves 950,00.
        // That is more than Los Andes' 928,00 balance, so the balance is marked "Excedido".
        productos = agregar(agregar(productos, "Arroz", "500"), "Refresco", "40");
        PreviaPActivity previa = siguiente(menu(productos, R.id.action_next), PreviaPActivity.class);
        assertEquals("950,00", texto(previa, R.id.txt_subtotal));
        assertEquals("928,00 - Excedido", texto(previa, R.id.txt_saldo_cliente));
        menu(previa, R.id.action_next);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Limite de Credito Excedido", texto(popup, R.id.txttitulo));
        // The credit-limit dialog stops the flow, so no generated-order screen is started.
        assertNull(shadowOf(previa).getNextStartedActivity());

        // Sin el parámetro 12 el saldo del cliente no se muestra.
        parametro(12, "0");
        // Opens a new preview screen after the change and checks the parent of the balance view,
        // which is hidden as a whole.
        View saldo = (View) abrir(PreviaPActivity.class, null).findViewById(R.id.txt_saldo_cliente).getParent();
        assertEquals(View.GONE, saldo.getVisibility());
    }

    @Test
    public void pedidoGeneradoMuestraSuCodigoYNoDaPorGuardadaUnaCabeceraFallida() {
        iniciar();
        PreviaPActivity previa = siguiente(menu(agregar(conContado(elegirCliente(null)), "Arroz", "10"),
                R.id.action_next), PreviaPActivity.class);
        // Como tras volver a abrir la app en esta pantalla: aún no hay código de pedido guardado.
        datos.setCodPedido(null);
        menu(previa, R.id.action_next);
        boton(DialogInterface.BUTTON_POSITIVE);
        PedidoGeneradoActivity generado = siguiente(previa, PedidoGeneradoActivity.class);
        String codigo = texto(generado, R.id.txt_cod_pedido);
        // The code is still built as "7" plus five digits, even though the stored code was cleared
        // before confirming.
        assertTrue(codigo, codigo.matches("7\\d{5}"));
        SQLiteDatabase db = bd();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "pedido", "codigo=?", new String[]{codigo}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "articulo_pedido", "cod_pedido=?", new String[]{codigo}));
        generado.onBackPressed();

        // Sin el monto total la cabecera no se guarda: no se avisa éxito y la observación sigue.
        ObtenerDatos.saveValuePreference(RuntimeEnvironment.getApplication(), "Entregar en la tarde");
        ShadowToast.reset();
        // Reopens the generated-order screen with a bare intent that carries no extras. The
        // previous toasts are cleared first, so showedToast only sees what this launch shows.
        abrir(PedidoGeneradoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PedidoGeneradoActivity.class));
        assertFalse(ShadowToast.showedToast("Se ha guardado el pedido exitosamente"));
        assertTrue(ShadowToast.showedToast("Error al guardar el pedido"));
        assertEquals("Entregar en la tarde", ObtenerDatos.getValuePreference(RuntimeEnvironment.getApplication()));
        db.close();
    }

    @Test
    public void sinLimiteDeDigitosYConDecimalesUnPuntoSoloSePideDeNuevo() {
        iniciar();
        // Parameter 16 on, and parameter row 15 removed from the local table before the quantity
        // screen reads them. The database handle is closed again before the screens use it.
        parametro(16, "1");
        SQLiteDatabase db = bd();
        db.delete("parametro", "idRemota=?", new String[]{"15"});
        db.close();
        ProductCantActivity cant = abrirCantidad(conContado(elegirCliente(null)), "Arroz");
        // A lone "." is rejected on the add screen and no screen is started. "2.5" is accepted
        // next.
        escribir(cant, R.id.editText_cant_product, ".");
        clic(cant, R.id.btn_agregar);
        assertEquals("Introduzca una cantidad válida", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cant).getNextStartedActivity());
        escribir(cant, R.id.editText_cant_product, "2.5");
        ProductActivity productos = siguiente(clic(cant, R.id.btn_agregar), ProductActivity.class);

        fila(productos, R.id.id_list_product_select, 0).performClick();
        ModProductActivity mod = siguiente(clic(productos, R.id.imgButton_mod_product), ModProductActivity.class);
        // The modify screen applies the same check to a lone ".".
        escribir(mod, R.id.editText_cant_product, ".");
        clic(mod, R.id.btn_agregar);
        assertEquals("Introduzca una cantidad válida", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mod).getNextStartedActivity());
    }

    @Test
    public void productoConUnidadBaseCajaSeAgregaYSeModificaEnCaja() {
        iniciar();
        SQLiteDatabase db = bd();
        ContentValues caja = new ContentValues();
        // Gives arroz (A003) sale unit 2. In this setup, quantities are then shown and edited in
        // CAJA instead of the default unit.
        caja.put("cod_unidad_venta", 2);
        db.update("articulo", caja, "idRemota=?", new String[]{"A003"});
        db.close();
        ProductActivity productos = agregar(conContado(elegirCliente(null)), "Arroz", "10");
        assertEquals("10 CAJA", texto(fila(productos, R.id.id_list_product_select, 0), R.id.textCantidadS));

        fila(productos, R.id.id_list_product_select, 0).performClick();
        ModProductActivity mod = siguiente(clic(productos, R.id.imgButton_mod_product), ModProductActivity.class);
        // The modify screen's unit spinner starts on the product's sale unit, so saving 12 keeps
        // CAJA.
        assertEquals("CAJA", ((Spinner) mod.findViewById(R.id.spinner_unidades)).getSelectedItem());
        escribir(mod, R.id.editText_cant_product, "12");
        productos = siguiente(clic(mod, R.id.btn_agregar), ProductActivity.class);
        assertEquals("12 CAJA", texto(fila(productos, R.id.id_list_product_select, 0), R.id.textCantidadS));
    }

    @Test
    public void conUbicacionGuardadaAbreLosProductosUnaSolaVez() {
        iniciar();
        // Parameter 1 on with fine location granted. A location is fed straight to the client
        // screen, so the GPS requirement is met without a location provider.
        parametro(1, "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fijo = new Location("gps");
        fijo.setLatitude(10.5);
        fijo.setLongitude(-66.9);
        ClienteActivity cliente = generarPedido();
        cliente.onLocationChanged(fijo);
        ConsultClientActivity consulta = siguiente(clic(cliente, R.id.btn_client), ConsultClientActivity.class);
        fila(consulta, R.id.recyclerClient, 0).performClick();
        idle();
        cliente = siguiente(consulta, ClienteActivity.class);
        // The client screen reached after the list is a new instance, so it is given the location
        // again.
        cliente.onLocationChanged(fijo);
        ((Spinner) cliente.findViewById(R.id.spinner_met_pago)).setSelection(1);
        idle();
        menu(cliente, R.id.action_next);
        assertEquals(ProductActivity.class.getName(), shadowOf(cliente).getNextStartedActivity().getComponent().getClassName());
        // Exactly one ProductActivity start is queued. A second queued start would mean the
        // products screen was opened twice.
        assertNull(shadowOf(cliente).getNextStartedActivity());
    }

    // Main > Generar pedido.
    private static ClienteActivity generarPedido() {
        return siguiente(clic(abrir(MainActivity.class, null), R.id.btn_generar), ClienteActivity.class);
    }

    // Main > Generar pedido > Cliente > lista de clientes (con búsqueda) > primera fila.
    private ClienteActivity elegirCliente(String busqueda) {
        // With a null search the list is left unfiltered. Either way the first row is chosen, and
        // idle lets the row click start ClienteActivity before it is fetched.
        ConsultClientActivity consulta = siguiente(clic(generarPedido(), R.id.btn_client), ConsultClientActivity.class);
        if (busqueda != null) ((SearchView) consulta.findViewById(R.id.search)).setQuery(busqueda, false);
        fila(consulta, R.id.recyclerClient, 0).performClick();
        idle();
        return siguiente(consulta, ClienteActivity.class);
    }

    private ProductActivity conContado(ClienteActivity cliente) {
        Spinner tpago = cliente.findViewById(R.id.spinner_met_pago);
        // Position 1 must be the Contado option at 5 %. Every price worked out in these tests
        // assumes that discount.
        assertEquals("Contado - 5 % ", tpago.getItemAtPosition(1));
        tpago.setSelection(1);
        // Flushes the spinner's selection callback so next does not raise the missing-payment-type
        // toast.
        idle();
        return siguiente(menu(cliente, R.id.action_next), ProductActivity.class);
    }

    // Productos > lista (búsqueda, primera fila) > cantidad.
    private ProductCantActivity abrirCantidad(ProductActivity productos, String busqueda) {
        ConsultProductActivity consulta = siguiente(clic(productos, R.id.btn_product), ConsultProductActivity.class);
        ((SearchView) consulta.findViewById(R.id.search)).setQuery(busqueda, false);
        // The search narrows the product list, so the first row is the product that was searched
        // for.
        fila(consulta, R.id.recyclerProduct, 0).performClick();
        idle();
        return siguiente(consulta, ProductCantActivity.class);
    }

    // ... > cantidad > Agregar.
    private ProductActivity agregar(ProductActivity productos, String busqueda, String cantidad) {
        // Returns the ProductActivity started after Agregar. Callers keep that new instance,
        // because the cart is shown on it rather than on the old one.
        ProductCantActivity cant = abrirCantidad(productos, busqueda);
        escribir(cant, R.id.editText_cant_product, cantidad);
        return siguiente(clic(cant, R.id.btn_agregar), ProductActivity.class);
    }
}
