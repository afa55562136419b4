/*
 * Shows a read-only preview of the current order before it is generated. Client, payment type,
 * observation and the rows of product_select are loaded from the static datos holder and the local
 * SQLite database, and the totals before and after the payment-type discount are computed. Flags
 * read from the parametro table decide whether IVA, the consolidated debt and the client balance
 * are shown. They also decide whether an order over the client balance may go on. The load order
 * in onCreate matters: cargarproductos sets totalPedido before cargarMontosClient compares it with
 * SaldoCliente. cargarparametros must run before the methods that read the cfg flags, and
 * limpiarMontos must run before each query that adds into the amount fields.
 */
package com.tellabex;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.AddProductosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.BackgroundIntentService;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PreviaPActivity extends AppCompatActivity {
    /**
     * Tag used for every log line and inside each error text saved through GuardaError.
     */
    private static final String TAG = PreviaPActivity.class.getSimpleName();
    RecyclerView recyclerViewProductos;
    ArrayList<AddProducto> addProductos;
    AddProductosAdapter adapter;
    /**
     * Shared helper. Each query method opens its own database handle from it and closes that
     * handle before returning.
     */
    DatabaseHelper conn;
    /**
     * Holds active_sync_a from the last configuracion row read by cargardatossync. It stays null
     * if that table has no rows.
     */
    Integer activeSync;
    Dialog myDialog;
    TextView campoClient;
    TextView campoRif;
    TextView campoTipoPago;
    TextView campoDescuento;
    TextView campoItemsP;
    TextView campoSubTotal;
    TextView campoTotal;
    TextView campoIVA;
    TextView campoDeuda;
    TextView campoSaldoCliente;
    LinearLayout linearLayoutMontos, linearLayoutConsolidado, linearLayoutLimiteCredito;
    LinearLayout linearLayoutIVA, linearLayoutTotal;
    String cod_cliente;
    private String preciod;
    private String descuentoproduct;
    /**
     * Whole-number percentage for the order discount. It is replaced by datos.getDescuento_tpago()
     * each time calculosprecio runs, so the default of 1 is never used in a result.
     */
    private Integer Descuento=1;
    /**
     * Sum of getTotalFull() over the loaded products, before the discount. It is forwarded
     * unformatted as "totalfull".
     */
    private Double tprecio=0.0;
    /**
     * Order total after the discount. cargarMontosClient and Next compare it with SaldoCliente to
     * decide whether the client balance is exceeded.
     */
    private Double totalPedido=0.0;

    /**
     * Feature flags filled by cargarparametros. They are only ever set to true there, never back
     * to false, so a flag stays on for the life of the activity once a matching active row has
     * been seen.
     */
    Boolean cfgAvisoMaxCredito = false;
    Boolean cfgMostrarConsolidado = false;
    Boolean cfgMostrarLimiteCredito = false;
    Boolean cfgMostrarSaldoCliente = false;
    Boolean cfgGeneraPedidoLimiteCreditoExc = false;
    Boolean cfgMostrarIVA = false;
    /**
     * The Suma* fields hold the value of the current cursor row, and the paired fields add those
     * values up. The totals persist between calls, so limpiarMontos must zero them before a new
     * query.
     */
    Double SumaConsolidado = 0.0;
    Double Consolidado = 0.0;
    Double SumaPagada = 0.0;
    Double Pagada = 0.0;
    Double SumaLimiteCredito = 0.0;
    Double LimiteCredito = 0.0;
    Double SumaSaldoCliente = 0.0;
    Double SaldoCliente = 0.0;

    //variables de iva
    private double SumaIVAProductos = 0.0;
    /**
     * Filled from the intent extras only when cfgMostrarIVA is on. Otherwise both stay 0.0 and are
     * forwarded as 0.0 to the next screen.
     */
    private double Subtotal_con_IVA = 0.0;

    private String Observacion = "";
    private EditText campoObservacion;
    /**
     * Name of the SharedPreferences file used by this class's own saveValuePreference and
     * getValuePreference.
     */
    private String PREFS_KEY = "datos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previa_p);

        // Opens the local database "fuerzam.db" with schema version 4. Every query below goes
        // through this helper.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        campoClient = (TextView) findViewById(R.id.txt_client_rif);
        campoRif = (TextView) findViewById(R.id.txt_rif);
        campoTipoPago = (TextView) findViewById(R.id.txt_metodo_pagop);
        campoDescuento = (TextView) findViewById(R.id.txt_descuento);
        campoItemsP = (TextView) findViewById(R.id.txt_num_items);
        campoSubTotal = (TextView) findViewById(R.id.txt_subtotal);

        //Linear Layout de IVA y Total
        linearLayoutIVA = (LinearLayout) findViewById((R.id.linearLayoutIVA));
        linearLayoutTotal = (LinearLayout) findViewById((R.id.linearLayoutTotal));
        campoIVA = (TextView) findViewById(R.id.txt_iva);
        campoTotal = (TextView) findViewById(R.id.txt_tot_pagar);
        // Se ocultan las mostrar de IVA y Total
        linearLayoutIVA.setVisibility(LinearLayout.GONE);
        linearLayoutTotal.setVisibility(LinearLayout.GONE);

        campoObservacion = findViewById(R.id.editText_observaciones);

        linearLayoutMontos = (LinearLayout) findViewById(R.id.linearLayoutMontos);
        linearLayoutConsolidado =  (LinearLayout) findViewById(R.id.linearLayoutConsolidado);
        linearLayoutLimiteCredito = (LinearLayout) findViewById(R.id.linearLayoutLimiteCredito);
        campoDeuda = (TextView) findViewById(R.id.txt_client_deuda);
        campoSaldoCliente = (TextView) findViewById(R.id.txt_saldo_cliente);
        myDialog = new Dialog(this);

        addProductos = new ArrayList<>();
        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));
        // The calls below run in a fixed order. cargarproductos computes totalPedido,
        // cargarparametros sets the flags read by the two following methods, and limpiarMontos
        // zeroes the sums before cargarMontosClient adds into them.
        cargarcliente();
        cargartipopago();
        cargarObservacion();
        cargarproductos();
        cargardatossync();
        cargarparametros();
        limpiarMontos();
        cargarMontosClient();
        cargarMontosSubtotal();
        // The adapter is created after cargarproductos has filled addProductos, so it receives the
        // full list.
        adapter = new AddProductosAdapter(addProductos);
        iniActionBar();
        recyclerViewProductos.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_vistap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes any progress dialog and then takes the same path as the back
                // key, which saves the observation and returns to ProductActivity.
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_sync_a://boton de sincronizar de forma activa
                Syncronizar();
                return true;
            case R.id.action_next:
                Next();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniActionBar() {
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {

            // Setting only DISPLAY_HOME_AS_UP shows the up arrow, which onOptionsItemSelected
            // handles through android.R.id.home.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void cargarMontosSubtotal() {
        // Depends on cfgMostrarIVA, so it must run after cargarparametros. The IVA amount and the
        // total with IVA come from the "monto_iva" and "subtotal_iva" extras of the intent that
        // started this screen.
        if(cfgMostrarIVA) {
            linearLayoutIVA.setVisibility(View.VISIBLE);
            linearLayoutTotal.setVisibility(View.VISIBLE);

            try {
                Bundle objetoBundle = this.getIntent().getExtras();
                if(objetoBundle != null) {
                    // Bundle.getDouble returns 0.0 when a key is absent, so a missing extra shows
                    // as zero rather than failing.
                    SumaIVAProductos = objetoBundle.getDouble("monto_iva");
                    Subtotal_con_IVA = objetoBundle.getDouble("subtotal_iva");

                    campoIVA.setText(Formatos.FormatoMonedaVE(SumaIVAProductos));
                    campoTotal.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA));
                }
            } catch (NullPointerException e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + ")" + ". " + e.toString(), e.getMessage());
            }catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + ")" + ". " + e.toString(), e.getMessage());
            }
        }
        else {
            linearLayoutIVA.setVisibility(LinearLayout.GONE);
            linearLayoutTotal.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Scans every row of parametro and turns on a cfg flag when the id in column index 3 matches
     * one of the ids below and column index 2 equals Activo. A row that matches no id, or that is
     * inactive, changes nothing.
     */
    public void cargarparametros(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor query = null;
        Integer Activo = 1;
        Integer IdAvisoMaxCredito = 5, IDGeneraPedidoExc = 9, IDMostrarConsolidado = 10,
                IDMostrarLimiteCredito = 11, IDMostrarSaldoCliente = 12, IDMostrarIVA = 18;
        // Declared but not compared in the loop below.
        Integer IDMostrarLimiteActCCliente = 13;

        try {
            query = db.rawQuery("SELECT * FROM parametro",null);
            // Every row is checked against all ids, so several flags can be set from one pass over
            // the table.
            while (query.moveToNext()){
                //AvisoMaxCredito
                if(query.getInt(3) == IdAvisoMaxCredito && query.getInt(2) == Activo){
                    cfgAvisoMaxCredito = true;
                }
                //Limite de Credito Consolidado
                if(query.getInt(3) == IDMostrarConsolidado && query.getInt(2) == Activo){
                    cfgMostrarConsolidado = true;
                }
                //Generar pedido si excede el limite de credito
                if(query.getInt(3) == IDGeneraPedidoExc && query.getInt(2) == Activo){
                    cfgGeneraPedidoLimiteCreditoExc = true;
                }
                //Mostrar Limite de Credito
                if(query.getInt(3) == IDMostrarLimiteCredito && query.getInt(2) == Activo){
                    cfgMostrarLimiteCredito = true;
                }
                //Mostrar Saldo Cliente
                if(query.getInt(3) == IDMostrarSaldoCliente && query.getInt(2) == Activo){
                    cfgMostrarSaldoCliente = true;
                }

                //Mostrar IVA en Pedido
                if(query.getInt(3) == IDMostrarIVA && query.getInt(2) == Activo){
                    cfgMostrarIVA = true;
                }
            }

        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros "+"("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros "+"("+TAG+"). "+e.toString(),e.getMessage());
        }finally {
            if(query != null){
                query.close();
            }
        }
        // Closed outside the finally block. It is reached after both catches too, because they do
        // not rethrow.
        db.close();
    }

    //Sync periodica
    public void syncperiodicamente(Context conte){
        // Schedules BackgroundIntentService to start through AlarmManager. Request code 1 with
        // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same code, so repeated
        // calls keep one schedule.
        Intent alarmIntent = new Intent(conte, BackgroundIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(conte, 1, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager manager = (AlarmManager) conte.getSystemService(ALARM_SERVICE);
        // Inexact repeat every 900000 ms (15 minutes), starting now. With RTC the alarm does not
        // wake a sleeping device; it fires when the device next wakes.
        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), 900000L, pendingIntent);
    }//fin sync periodica

    //Cargar Cliente
    private void cargarcliente(){
        campoClient.setText(datos.getNombre_client());
        campoRif.setText(datos.getRif_client());
    }

    //Cargar tipo de Pago
    private void cargartipopago(){
        campoTipoPago.setText(datos.getNombre_tpago());
    }

    /**
     * Adds up getTotalFull() over addProductos and takes Descuento percent off that sum. Both
     * amounts are formatted with two decimals in the es-VE locale. Example: totals 100 and 50 with
     * a 10 % discount give tprecio 150, a discount of 15 and totalPedido 135. The labels then read
     * "10 % - 15,00" and "135,00".
     */
    private void calculosprecio(){
        Descuento = datos.getDescuento_tpago();
        try {
            //calculando total sin descuento
            double suma = 0.0;
            for(AddProducto a:addProductos){
                suma += a.getTotalFull();
            }
            // With an empty list tprecio and totalPedido both become 0.0.
            tprecio = suma;
            Double tdescuento = (tprecio * Descuento) / 100;
            NumberFormat formatter = NumberFormat.getInstance(new Locale("es", "VE"));
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            descuentoproduct = formatter.format(tdescuento);

            //calculo para el descuento
            totalPedido = tprecio-tdescuento;//calculando total con el descuento
            preciod = formatter.format(totalPedido);

            campoDescuento.setText(datos.getDescuento_tpago()+" % - "+descuentoproduct);
            campoSubTotal.setText(preciod);

        }catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio "+"("+TAG+"). "+e.toString(),e.getMessage());
        }catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio "+"("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio "+"("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

    //Cargar los productos
    private void cargarproductos(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;

        try {
            // The LEFT JOIN keeps a product even when no unidad_venta row matches its
            // cod_unidad_venta; in that case column 11 is null. Columns 0 and 6 are selected but
            // not read below.
            cursor = db.rawQuery("SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo, product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p, product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, product_select.totalfull_product_s, product_select.cod_unidad_venta, unidad_venta.des_unidad_venta FROM product_select LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota", null);

            while (cursor.moveToNext()) {
                AddProducto producto = new AddProducto();
                producto.setNombreProducto(cursor.getString(1));
                producto.setIdProducto(cursor.getString(2));
                producto.setLineaProducto(cursor.getString(3));
                producto.setSublineaProducto(cursor.getString(4));
                producto.setPrecioProducto(cursor.getDouble(5));
                // Quantity is read as text from column 7. Column 8 is the row subtotal and column
                // 9 the full total that calculosprecio adds up.
                producto.setCantidadProducto(cursor.getString(7));
                producto.setSubTotal(cursor.getDouble(8));
                producto.setTotalFull(cursor.getDouble(9));
                producto.setCod_unidad_venta(cursor.getInt(10));
                producto.setDes_unidad_venta(cursor.getString(11));

                addProductos.add(producto);
            }

        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos "+"("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos "+"("+TAG+"). "+e.toString(),e.getMessage());
        }
        finally {
            if (cursor != null){
                cursor.close();
            }
            db.close();
            // These run in the finally block, so the totals and the item count are always set,
            // even after a failed query. In that case they use whatever rows were loaded, which is
            // zero rows if the query itself failed.
            calculosprecio();
            cargaritemsp();
        }
    }//fin metodo lista productos

    private void cargaritemsp(){
        int num_id = addProductos.size();
        campoItemsP.setText(String.valueOf(num_id));
    }

    /**
     * Reads the configuracion table three times. The first pass stores its row count in
     * MainActivity.dataExite, the second takes active_sync_a and the third copies the connection
     * settings into datos. With several rows the last row's values win. Syncronizar calls this
     * again so the sync uses fresh settings.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null,cursor2 = null, cursor3 = null;

        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
           while (cursor.moveToNext()){
               MainActivity.dataExite = cursor.getInt(0);
           }
           cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
           while (cursor2.moveToNext()){
               activeSync = cursor2.getInt(0);
           }

            cursor3 = db.rawQuery("SELECT * FROM configuracion", null);
           while (cursor3.moveToNext()) {
               datos.setProtocolo(cursor3.getString(1));
               // Column 7 picks the address. 0 selects the primary IP and port in columns 2 and 3;
               // any other value selects the secondary ones in columns 4 and 5.
               int opcionIP = cursor3.getInt(7);
               if (opcionIP == 0) {
                   datos.setIP(cursor3.getString(2));//direccion de base de datos principal
                   datos.setPuerto(String.valueOf(cursor3.getInt(3)));//puerto de base de datos principal
               } else {
                   datos.setIP(cursor3.getString(4));//direccion de base de datos secundaria
                   datos.setPuerto(String.valueOf(cursor3.getInt(5)));//puerto de base de datos secundaria
               }
               datos.setBD(cursor3.getString(6));//nombre de la base de datos
               datos.setCodUsuario(cursor3.getString(9));//codigo del usuario en profit
               Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
           }
       } catch(SQLException e){
           Log.e(TAG, e.getMessage());
           GuardaError.SaveErrores(this,"Error al cargardatossync "+"("+TAG+"). "+e.toString(),e.getMessage());
       }catch(Exception e){
           Log.e(TAG, e.getMessage());
           GuardaError.SaveErrores(this,"Error al cargardatossync "+"("+TAG+"). "+e.toString(),e.getMessage());
       }
       finally {
           if(cursor != null){cursor.close();}
           if(cursor2 != null){cursor2.close();}
           if(cursor3 != null){cursor3.close();}
       }
       db.close();
    }

    /**
     * Adds up limite_credito and saldo_cliente over every limite_credito row of cod_client. The
     * totals go into LimiteCredito and SaldoCliente, which are not zeroed here. Example: two rows
     * with balances 200 and 300 give SaldoCliente 500, or 1000 if limpiarMontos was skipped before
     * a second call.
     */
    private void consultarLimiteCredito() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor query = null;
        Double tsaldoCliente = 0.0, climiteCredito = 0.0;
        try {
            query = db.rawQuery("SELECT limite_credito.idRemota,limite_credito.cod_cliente, limite_credito.limite_credito, limite_credito.saldo_cliente" +
                    " FROM limite_credito" +
                    " WHERE cod_cliente=?", new String[]{cod_cliente});
            while (query.moveToNext()){
                climiteCredito = query.getDouble(2);
                tsaldoCliente = query.getDouble(3);
                String c_cliente_lc = query.getString(1);

                // Checks the row's client code against cod_cliente again in Java. A null code in
                // the row throws, and the generic catch below reports the error.
                if (c_cliente_lc.equals(cod_cliente)){
                    //Limite de Credito
                    SumaLimiteCredito = climiteCredito;//variable para guardar suma mientras se recorre el while
                    LimiteCredito = LimiteCredito + SumaLimiteCredito;
                    //Saldo Cliente
                    SumaSaldoCliente = tsaldoCliente;//variable para guardar suma mientras se recorre el while
                    SaldoCliente = SaldoCliente + SumaSaldoCliente;
                }

                Log.i(TAG, "LimiteCredito: " + LimiteCredito.toString() + " SaldoCliente: " + SaldoCliente.toString());

            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            //Guardar errores
            boolean numErrorSaveNull;
            numErrorSaveNull= GuardaError.SaveErrores(getApplicationContext(),e.getMessage(), e.toString());

            if (numErrorSaveNull == false){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            //Guardar errores
            boolean numErrorSaveNull;
            numErrorSaveNull= GuardaError.SaveErrores(getApplicationContext(), e.getMessage(), e.toString());

            if (numErrorSaveNull == false){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }finally {
            if (query != null){
                query.close();
            }
            db.close();
        }
    }

    /**
     * Splits the invoice totals of the logged-in user's clients into unpaid (Consolidado) and paid
     * (Pagada). When cod_cliente is set, the invoices are also limited to that client. Values are
     * bound as parameters, and the order of argumentos must match the order of the placeholders:
     * the client first, then the user.
     */
    private void consultarMontosFacturas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor query = null;
        Integer EsPagada = 1, NoPagada = 0;
        String WHERE_WHEN_REGISTRO_FACTURA = "";
        String[] argumentos = new String[]{String.valueOf(datos.getId_profit_login_user())};

        if(cod_cliente != null){
            WHERE_WHEN_REGISTRO_FACTURA = " facturas_clientes.cod_cliente = ?" +
                    " AND ";
            argumentos = new String[]{cod_cliente, String.valueOf(datos.getId_profit_login_user())};
        }

        try {
            query = db.rawQuery("SELECT facturas_clientes.monto_siniva, "+
                    "facturas_clientes.iva, "+
                    "facturas_clientes.total, "+
                    " CASE WHEN registro_pago.num_factura = facturas_clientes.num_factura THEN '"+EsPagada+"'"+
                    " ELSE '"+NoPagada+"'"+
                    " END AS pagada, "+
                    " CASE WHEN registro_pago.monto_pago > '"+NoPagada+"'"+
                    " THEN registro_pago.monto_pago"+
                    " ELSE '"+NoPagada+"'"+
                    " END AS monto_pagado"+
                    " FROM facturas_clientes"+
                    " INNER JOIN cliente"+
                    " ON facturas_clientes.cod_cliente = cliente.idRemota"+
                    " LEFT JOIN registro_pago"+
                    " ON facturas_clientes.num_factura = registro_pago.num_factura"+
                    " WHERE "+ WHERE_WHEN_REGISTRO_FACTURA +
                    "cliente.cod_profit_user = ?",
                    argumentos);
            while (query.moveToNext()){
                final Double totales = query.getDouble(2);
                final int condicionPagada = query.getInt(3);

                //Facturas Consolidadas o Vencidas
                if(condicionPagada == NoPagada){
                    SumaConsolidado = totales;//variable para guardar suma mientras se recorre el while
                    Consolidado = Consolidado + SumaConsolidado;
                }else {
                    //Facturas Pagadas Abono o Pago
                    SumaPagada = totales;//variable para guardar suma mientras se recorre el while
                    Pagada = Pagada + SumaPagada;
                }
                Log.i(TAG, "Consolidado: " + Consolidado.toString());

            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            //Guardar errores
            boolean numErrorSaveNull;
            numErrorSaveNull= GuardaError.SaveErrores(getApplicationContext(),e.getMessage(), e.toString());

            if (numErrorSaveNull == false){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            //Guardar errores
            boolean numErrorSaveNull;
            numErrorSaveNull= GuardaError.SaveErrores(getApplicationContext(), e.getMessage(), e.toString());

            if (numErrorSaveNull == false){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }finally {
            if (query != null){
                query.close();
            }
        }
        db.close();
    }

    /**
     * Reads the client from datos, then fills the debt and balance labels according to the flags.
     * It relies on limpiarMontos having zeroed the totals and on totalPedido having been computed
     * by cargarproductos. Both onCreate and onResume call it.
     */
    private void cargarMontosClient() {
        try {
            cod_cliente = datos.getId_client();
            // Nothing is queried when there is no client, or when all three display flags are off
            // and orders over the limit are allowed.
            if((!cfgMostrarConsolidado && !cfgMostrarLimiteCredito && !cfgMostrarSaldoCliente
                    && cfgGeneraPedidoLimiteCreditoExc) || cod_cliente == null){
                Log.i(TAG, "Alerta de Limite de Credito y Mostrar Monto de Limite de Clientes Deshabilitada");
            }else{
                // Always runs in this branch, because Next also needs SaldoCliente.
                consultarLimiteCredito(); //consulto limite de credito configurado para el cliente

                //Consolidado
                if (cfgMostrarConsolidado){
                    consultarMontosFacturas(); //consulto facturas pendientes por cliente
                    // A positive consolidated amount is shown in red; zero or negative amounts are
                    // shown in the default color.
                    if (Consolidado > 0.0){
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                        campoDeuda.setTextColor(Color.RED);
                    }else if (Consolidado == 0.0){
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                    }else if (Consolidado < 0.0){
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                    }
                }else{
                    linearLayoutConsolidado.setVisibility(LinearLayout.GONE);
                }

                //Ocultar mensaje sobre limite de credito.
                if(cfgGeneraPedidoLimiteCreditoExc && !cfgAvisoMaxCredito){
                    Log.i(TAG, "Alerta de Limite de Credito Deshabilitada");
                }else{
                    //Formatear el texto del Saldo Cliente
                    if (totalPedido < SaldoCliente){
                        //Asignando texto formateado al SaldoCliente de Cliente
                        campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente));
                    }else if (SaldoCliente.doubleValue() == totalPedido){
                        //Asignando texto formateado al SaldoCliente de Cliente
                        campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente)+" - Excedido");
                        campoSaldoCliente.setTextColor(Color.RED);
                    }else if (totalPedido > SaldoCliente){
                        //Le agrego en String - Excedido que indica que el saldo fue excedido
                        campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente) + " - Excedido");
                        campoSaldoCliente.setTextColor(Color.RED);
                    }
                }
                //Ocultar saldo del cliente.
                if (!cfgMostrarSaldoCliente){
                    ((View) campoSaldoCliente.getParent()).setVisibility(View.GONE);
                }
            }
        }
        catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargarMontosClient (" + TAG + ")" + ". " + e.toString() );
            GuardaError.SaveErrores(this, "Error al intentar cargarMontosClient (" + TAG + ")" + ". " + e.toString(), e.getMessage());
        }
        catch (Exception e) {
            Log.e(TAG, "Error al intentar cargarMontosClient (" + TAG + ")" + ". " + e.toString() );
            GuardaError.SaveErrores(this, "Error al intentar cargarMontosClient (" + TAG + ")" + ". " + e.toString(), e.getMessage());
        }
    }

    /**
     * Reuses the single myDialog created in onCreate and only informs the user. Both the close
     * text and the button just dismiss it, so the order stays on this screen.
     */
    private void mostrarDialogoLimiteCredito(){
        myDialog.setContentView(R.layout.custompopup);

        TextView closebtn = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView title = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView message = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button buttonAceptar = (Button) myDialog.findViewById(R.id.btnfuncion);

        title.setText("Limite de Credito Excedido");
        message.setText("Este cliente excede el Límite de Credito establecido. Y por tanto no se le permitirá generar el pedido.");
        buttonAceptar.setText("Cerrar");

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        buttonAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        // A transparent window background means only the custom popup layout is drawn.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Goes to the confirmation dialog when over-limit orders are allowed or when totalPedido is
     * below SaldoCliente; otherwise it shows the blocking popup. With no limite_credito rows
     * SaldoCliente stays 0.0, so any positive total is blocked unless
     * cfgGeneraPedidoLimiteCreditoExc is on.
     */
    public void Next() {
        if(cfgGeneraPedidoLimiteCreditoExc || !(totalPedido >= SaldoCliente)){
            dialogconfirm();
        }else{
            mostrarDialogoLimiteCredito();//dialog personalizado, información al Usuario del procedimiento.
        }
    }//fin metodo next

    //dialog de confirmacion
    public void dialogconfirm(){
        AlertDialog.Builder confirmacion = new AlertDialog.Builder(this);
        confirmacion.setTitle("Esta seguro!.");
        confirmacion.setMessage("¿Desea generar el pedido seleccionado?");
        // Not cancelable, so the user must press one of the three buttons. "No" and "Cancelar"
        // both leave the user on this screen with the same message.
        confirmacion.setCancelable(false);
        confirmacion.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.cerrarProgressDialog(PreviaPActivity.this);//progress dialog
                limpiarMontos();
                Observacion = campoObservacion.getText().toString();
                // A blank observation is not written, so any value saved earlier under
                // "observacion" is kept.
                if (Observacion != null && !Observacion.equals("")) {
                    saveValuePreference(PreviaPActivity.this, Observacion);
                }//guardando en shar..
                Intent next = new Intent(PreviaPActivity.this, PedidoGeneradoActivity.class);
                next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The discounted total is sent as the label's formatted text and the discount as
                // its formatted string. tprecio is sent through Double.toString, which is
                // unformatted and uses a dot as the decimal separator.
                next.putExtra("totalpagar", campoSubTotal.getText().toString());
                next.putExtra("totalfull", tprecio.toString());
                next.putExtra("descuento", descuentoproduct);

                Bundle objetoBundle = new Bundle();
                // Passes on the IVA values received by this screen, so the next screen gets them
                // under the same keys.
                objetoBundle.putDouble("monto_iva", SumaIVAProductos);
                objetoBundle.putDouble("subtotal_iva", Subtotal_con_IVA);
                next.putExtras(objetoBundle);

                startActivity(next);
                // Closing this preview after starting the next screen means back from there does
                // not return here.
                finish();
            }
        });
        confirmacion.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PreviaPActivity.this,"Puede continuar editando su pedido",Toast.LENGTH_SHORT).show();
            }
        });
        confirmacion.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PreviaPActivity.this,"Puede continuar editando su pedido",Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alerta = confirmacion.create();
        alerta.show();
    }//fin dialog confirmacion

    //metodo sincronizar
    public void Syncronizar(){
        cargardatossync();
        Integer IDSyncAllSections = 0;
        datos.setErrorSync(IDSyncAllSections);//reinicio el error a falso para sincronizar desde 0
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this,true,IDSyncAllSections,false);//llamo a sincronizar
        Handler mHandler = new Handler();
        // After 3000 ms sincronizarAhora is called a second time with false, 0 and false, on the
        // main thread through this Handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(PreviaPActivity.this,false,0,false);
            }
        }, 3000);
    }

    private void creandoArtPedidos() {
        SQLiteDatabase db_pedido = conn.getWritableDatabase();
        try {
            db_pedido.beginTransaction();
            db_pedido.execSQL("INSERT INTO articulo_pedido (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p) " +
                    "SELECT cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p FROM product_select WHERE cod_articulo != ''");
            db_pedido.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally{
            db_pedido.endTransaction();
        }
        db_pedido.close();
    }

    //metodo de menu - Inicio
    public void Menu() {
        // Zeroes the amounts, returns to MainActivity and passes an empty string to
        // ObtenerDatos.saveValuePreference before this screen finishes.
        limpiarMontos();
        Intent menu = new Intent(getBaseContext(),MainActivity.class);
        menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(menu);
        ObtenerDatos.saveValuePreference(this,"");
        finish();
    }

    //salida del programa
    public void Logout(){
        Dialog d = confirmExit();
        d.show();
    }

    /**
     * Builds the exit confirmation. "Yes" closes any progress dialog and returns to LoginActivity,
     * clearing the activities above it. "No" only dismisses the dialog.
     */
    private Dialog confirmExit () {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
       .setPositiveButton(R.string.yes,
                       new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                               DialogUtils.cerrarProgressDialog(PreviaPActivity.this);//progress dialog
                               Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                               startActivity(intent);
                               finish();
                           }
                       })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        });
        return builder.create();
    }

    @Override
    public void onResume() { // se vuelve a llamar
        super.onResume();
        cargardatossync();
        cargarcliente();
        cargartipopago();
        cargarparametros();
        limpiarMontos();
        cargarMontosClient();

    }//finonresume

    /**
     * Resets every total filled by consultarLimiteCredito and consultarMontosFacturas. Both
     * methods add into these fields, so each recomputation must be preceded by this call.
     */
    private void limpiarMontos() {
        try {
            //Consolidado
            SumaConsolidado = 0.0;
            Consolidado = 0.0;
            //Pagada
            SumaPagada = 0.0;
            Pagada = 0.0;
            //Limite de credito
            SumaLimiteCredito = 0.0;
            LimiteCredito = 0.0;
            //Saldo Cliente
            SumaSaldoCliente = 0.0;
            SaldoCliente = 0.0;
        } catch (NumberFormatException e){
            Log.e(TAG, "Error al intentar limpiar variables Montos Clientes ("+TAG+")" + ". " + e.toString() );
            GuardaError.SaveErrores(this, "Error al intentar limpiar variables Montos Clientes ("+TAG+")" + ". " + e.toString(), e.getMessage());
        } catch (Exception e){
            Log.e(TAG, "Error al intentar limpiar variables Montos Clientes ("+TAG+")" + ". " + e.toString() );
            GuardaError.SaveErrores(this, "Error al intentar limpiar variables Montos Clientes ("+TAG+")" + ". " + e.toString(), e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        limpiarMontos();
        // Stores the typed observation through ObtenerDatos, the same helper cargarObservacion
        // reads from, so the text can be shown again when this preview is reopened.
        ObtenerDatos.saveValuePreference(this, campoObservacion.getText().toString());
        Intent intent = new Intent(getBaseContext(), ProductActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Writes the observation under the key "observacion" in the "datos" preferences file. commit()
     * writes synchronously before the next screen is started.
     */
    public void saveValuePreference(Context context, String valor){
        try {

            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("observacion", valor);
            editor.commit();

        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar setear datos SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar setear datos SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

    /**
     * Reads the "observacion" key from the same "datos" file. It returns an empty string when the
     * key is missing or the read fails.
     */
    public String getValuePreference(Context context){
        String dataValue = "";
        try {

            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            dataValue = settings.getString("observacion", "");

        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar datos SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar datos SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }
        return dataValue;
    }

    private void cargarObservacion(){
        try {
            // The text comes from ObtenerDatos.getValuePreference, which is paired with the
            // ObtenerDatos.saveValuePreference call in onBackPressed.
            Observacion = ObtenerDatos.getValuePreference(this);
            if(!campoObservacion.getText().equals(Observacion)){
                campoObservacion.setText(Observacion);
            }
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar observacion en Editext SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar observacion en Editext SharedPreferences "+"("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

}
