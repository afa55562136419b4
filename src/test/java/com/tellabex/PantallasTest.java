package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.ingresar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.Comisiones;
import com.tellabex.entidades.Facturas;
import com.tellabex.entidades.Pedidos;
import com.tellabex.entidades.Producto;
import com.tellabex.entidades.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Las pantallas: el login con sus campos y enlaces, el mensaje de datos incorrectos, y que cada
 * actividad del manifiesto abre con su layout, con los extras que le pasa la pantalla que la llama.
 * mvn -B -ntp test -Dtest=PantallasTest
 */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    @Test
    public void loginMuestraCamposYEnlaces() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[]{R.id.editText_vendedor, R.id.editText_password, R.id.button_ingresar,
                R.id.txt_registrar, R.id.txt_registrar2}) {
            View vista = login.findViewById(id);
            assertNotNull(login.getResources().getResourceEntryName(id), vista);
            assertTrue(login.getResources().getResourceEntryName(id), vista.isShown());
        }
        login.findViewById(R.id.txt_registrar).performClick();
        Intent siguiente = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistroActivity.class.getName(), siguiente.getComponent().getClassName());
    }

    @Test
    public void loginConDatosErradosAvisa() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Los datos ingresados son incorrectos", ingresar(login, "nadie", "clave-errada"));
    }

    @Test
    public void cadaActividadDelManifiestoAbre() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = bd();
        Map<Class<?>, Bundle> extras = extrasDeLosLlamadores();
        ActivityInfo[] actividades = ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(actividades.length > 1);
        StringBuilder fallas = new StringBuilder();
        for (ActivityInfo info : actividades) {
            Class<? extends Activity> clase = Class.forName(info.name).asSubclass(Activity.class);
            String nombre = clase.getSimpleName();
            datosDeLasPantallasPrevias(db); // otra pantalla pudo borrarlos (MainActivity vacía product_select)
            Intent intent = new Intent(ctx, clase);
            if (extras.containsKey(clase)) intent.putExtras(extras.get(clase));
            try {
                Activity pantalla = abrir(clase, intent);
                ViewGroup contenido = pantalla.findViewById(android.R.id.content);
                if (contenido == null || contenido.getChildCount() == 0) fallas.append(nombre).append(": sin layout\n");
            } catch (Throwable t) {
                fallas.append(nombre).append(": ").append(Log.getStackTraceString(t)).append('\n');
            }
            // La app atrapa sus excepciones y las guarda con GuardaError en la tabla errores.
            try (Cursor errores = db.rawQuery("SELECT descripcion FROM errores", null)) {
                while (errores.moveToNext()) fallas.append(nombre).append(": ").append(errores.getString(0)).append('\n');
            }
            db.delete("errores", null, null);
        }
        if (fallas.length() > 0) fail(fallas.toString());
    }

    /**
     * Lo que dejan las pantallas anteriores: datos del vendedor (LoginActivity), el tipo de pago del
     * cliente (ClienteActivity), y las filas que la sincronización baja y que leen las pantallas:
     * los parámetros 15 y 16 (dígitos y decimales de cantidades), el artículo A1 elegido en
     * product_select con su unidad, y la factura 0001.
     */
    private static void datosDeLasPantallasPrevias(SQLiteDatabase db) {
        datos.setLogin_user("Vendedor Prueba");
        datos.setId_login_user("7");
        datos.setCodUsuario("7");
        datos.setId_profit_login_user("V7");
        datos.setId_client("C1");
        datos.setId_tpago("1");
        datos.setNombre_tpago("Contado");
        datos.setDescuento_tpago(10);
        fila(db, "parametro", "idRemota", "15", "des_parametro", "Cantidad de dígitos", "activosino", "8");
        fila(db, "parametro", "idRemota", "16", "des_parametro", "Cantidades con decimales", "activosino", "0");
        fila(db, "unidad_venta", "idRemota", "1", "des_unidad_venta", "Unidad");
        fila(db, "articulo", "idRemota", "A1", "descripcion", "Artículo", "cod_linea", "L1", "cod_sublinea", "S1",
                "stock_a", "10", "precio_v", "100", "cod_unidad_venta", "1", "alicuota", "0");
        fila(db, "product_select", "cod_articulo", "A1", "nombre_product_s", "Artículo", "linea_product_s", "L1",
                "sublinea_product_s", "S1", "precio_p", "90", "preciofull_p", "100", "cantidad", "2",
                "subtotal_product_s", "180", "totalfull_product_s", "200", "cod_unidad_venta", "1");
        fila(db, "facturas_clientes", "idRemota", "F1", "cod_cliente", "C1", "num_factura", "0001",
                "fecha_vencimiento", "2024-01-31", "monto_siniva", "100", "iva", "16", "total", "116");
    }

    private static void fila(SQLiteDatabase db, String tabla, String... columnasYValores) {
        ContentValues valores = new ContentValues();
        for (int i = 0; i < columnasYValores.length; i += 2) valores.put(columnasYValores[i], columnasYValores[i + 1]);
        db.insertWithOnConflict(tabla, null, valores, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Los extras que pone cada llamador, llenos como él los llena (del cursor de su lista o filtro). */
    private static Map<Class<?>, Bundle> extrasDeLosLlamadores() {
        Map<Class<?>, Bundle> m = new HashMap<>();

        // ConsultClientActivity: el cliente tocado de la lista.
        Usuario cliente = new Usuario();
        cliente.setId("C1");
        cliente.setNombre("Cliente Uno");
        cliente.setRif("J-1");
        cliente.setTelefono("0212");
        m.put(ClienteActivity.class, bundle("usuario", cliente));

        // ConsultProductActivity: el artículo tocado; ProductActivity → ConsultProductActivity.
        m.put(ProductCantActivity.class, bundle("product", new Producto("A1", "Artículo", "L1", "S1",
                90.0, 100.0, 1, 10, 90.0, 0.0, 0.0, "Unidad", 10.0, "", 0.0, 1.0)));
        Bundle consultProduct = bundle("Pantalla", "ProductActivity");
        consultProduct.putInt("cod_parametro", 1);
        m.put(ConsultProductActivity.class, consultProduct);

        // ProductActivity: la línea de product_select tocada.
        m.put(ModProductActivity.class, bundle("product",
                new AddProducto(1, "Artículo", "A1", "L1", "S1", 90.0, "2", 180.0, 200.0, 1, "Unidad")));

        // ConsultaActivity: el pedido tocado, más los filtros de FiltroDPedidosActivity.
        Bundle status = filtro("cod_estado", "0", "estado", "Todos");
        status.putSerializable("pedido", new Pedidos("P1", "Cliente Uno", "J-1", "2024-01-02 10:00",
                "90,00", "100,00", 1, "Enviado", "Contado", "10", "10,00", "7", "", 0));
        status.putSerializable("val_status", null);
        m.put(StatusActivity.class, status);
        m.put(ConsultaActivity.class, filtro("cod_estado", "0", "estado", "Todos"));

        // ConsultaFacturas: la factura tocada, más los filtros de FiltroDFacturasVenc.
        Bundle detalleFactura = filtro("cod_cliente", "0", "cliente", "Todos");
        detalleFactura.putSerializable("pedido", new Facturas("F1", "Cliente Uno", "0001", "2024-01-31",
                "100,00", "16,00", "116,00", 0, "0"));
        detalleFactura.putSerializable("val_status", null);
        m.put(DetalleFacturaActivity.class, detalleFactura);
        m.put(ConsultaFacturas.class, filtro("cod_cliente", "0", "cliente", "Todos"));
        m.put(RegistrarPagoActivity.class, bundle("num_factura", "0001"));

        // ConsultaComisionesActivity: la comisión tocada, más los filtros de FiltroDComisionesActivity.
        Comisiones comision = new Comisiones();
        comision.setCodSolicitud("P1");
        comision.setFecha("2024-01-02");
        comision.setHora("10:00");
        comision.setMonto("5,00");
        comision.setMoneda("Bs");
        comision.setCodEstado("1");
        comision.setEstado("Pendiente");
        comision.setCodComision("9");
        Bundle detalleComision = filtro("cod_estado", "0", "estado", "Todos");
        detalleComision.putSerializable("comision", comision);
        detalleComision.putString("cod_solicitud", "9");
        m.put(DetalleComisionActivity.class, detalleComision);
        m.put(ConsultaComisionesActivity.class, filtro("cod_estado", "0", "estado", "Todos"));

        m.put(ConsultaRegPagoActivity.class, filtro("cod_cliente", "0", "cliente", "Todos"));

        // FiltroPlanVisitaActivity: todos los días y clientes.
        Bundle plan = bundle("dia", "");
        plan.putString("cod_cliente", "0");
        plan.putString("des_cliente", "Todos");
        m.put(ConsultaPlanVisitaActivity.class, plan);

        // PreviaPActivity: el total con descuento (texto es-VE), el total sin descuento, el descuento y el IVA.
        Bundle generado = bundle("totalpagar", "180,00");
        generado.putString("totalfull", "200.0");
        generado.putString("descuento", "20,00");
        generado.putDouble("monto_iva", 0.0);
        generado.putDouble("subtotal_iva", 0.0);
        m.put(PedidoGeneradoActivity.class, generado);
        // ProductActivity: el IVA de la lista.
        Bundle previa = new Bundle();
        previa.putDouble("monto_iva", 0.0);
        previa.putDouble("subtotal_iva", 0.0);
        m.put(PreviaPActivity.class, previa);
        return m;
    }

    private static Bundle bundle(String clave, Object valor) {
        Bundle b = new Bundle();
        if (valor instanceof String) b.putString(clave, (String) valor);
        else b.putSerializable(clave, (java.io.Serializable) valor);
        return b;
    }

    /** Fechas de un filtro de consulta (yyyy-MM-dd, como las pone el selector) y su tercer y cuarto dato. */
    private static Bundle filtro(String claveCod, String cod, String claveDes, String des) {
        Bundle b = bundle("fechaDesde", "2024-01-01");
        b.putString("fechahasta", "2024-12-31");
        b.putString(claveCod, cod);
        b.putString(claveDes, des);
        return b;
    }
}
