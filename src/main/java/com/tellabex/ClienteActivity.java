/*
 * Runs the screen where a user picks a client and a payment type before going on to product
 * selection. onCreate reads the configuracion, parametro, product_select and tipo_pago tables
 * through DatabaseHelper and copies connection settings, the client id and the chosen payment type
 * into datos, where other screens read them. Flags read from parametro decide whether GPS is
 * required and which debt, credit limit and balance amounts are shown. Those amounts build up in
 * instance fields, so limpiarMontos must run before each cargarMontosClient. When GPS is enabled,
 * a GoogleApiClient sends location fixes to updateLocationUI, which saves them in ubicacion_tmp
 * and lets the client list open.
 */
package com.tellabex;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.FechaSync;
import com.tellabex.entidades.TipoPago;
import com.tellabex.entidades.Usuario;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.BackgroundIntentService;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The activity implements the click, Play services connection, location and status callbacks
 * itself, so this same instance is passed as the listener to the GoogleApiClient builder and to
 * FusedLocationApi.
 */
public class ClienteActivity extends AppCompatActivity  implements  View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener, ResultCallback<Status>{

    /**
     * Used both as the log tag and as the label inside every error text saved through GuardaError.
     */
    private static final String TAG = ClienteActivity.class.getSimpleName();
    /**
     * Only progressdialog creates this; it stays null otherwise.
     */
    private ProgressDialog progress;
    /**
     * Opened once in onCreate; each query method gets its own database from it and closes that
     * database when it finishes.
     */
    DatabaseHelper conn;
    TextView campoNombre, campoRif, campoTelefono, txt_sync;
    Spinner comboTpago;
    /**
     * Filled by cargarfecha just before registraUbicacion writes them, so both values describe the
     * same instant.
     */
    String FechaStatus, HoraStatus;
    /**
     * Payment types in query order. Spinner row p maps to pagolist index p-1, because listaTPago
     * adds the "Seleccione" placeholder at index 0.
     */
    ArrayList<TipoPago> pagolist;
    ArrayList<String> listaTPago;
    /**
     * Rows of product_select loaded by cargarproductos; combrobarlista only checks whether this
     * list is empty.
     */
    ArrayList<AddProducto> addProductos;
    /**
     * Copied from datos.getId_client by cargarMontosClient and cargarMPago. Null means no client
     * is chosen, and then the per-client SQL filters are dropped.
     */
    String fechaActual,cod_cliente;
    /**
     * Shared by both custom popups; each call to setContentView replaces whatever the last popup
     * showed.
     */
    Dialog myDialog;
    /**
     * registroGPS holds the row count of ubicacion_tmp read by registraUbicacion; any value other
     * than zero makes it update the existing row instead of inserting one.
     */
    Integer activeSync,registroGPS = 0;
    /**
     * Set by cargarparametros. mGoogleApiClient is built only when this is true, so every
     * lifecycle method tests this flag before it touches the client.
     */
    Boolean cfgGPS = false;
    /**
     * Becomes true only after a location has been written to ubicacion_tmp; selectclient needs it
     * before it opens the client list when GPS is enabled.
     */
    Boolean guardadaUbicacion = false;
    LinearLayout linearLayoutMontos,linearLayoutConsolidado,linearLayoutLimiteCredito,linearLayoutSaldo;
    /**
     * Written to the saved state under ACTIVITY_KEY in onSaveInstanceState.
     */
    private int mImageResource = R.drawable.ic_question;
    private int countSolicitudesPermiso;
    /*---------MONTOS CLIENT--------*/
    TextView montoDeuda, montoLimiteCredito,montoSaldoCliente;
    /**
     * Each flag starts false, and cargarparametros sets it true when an enabled parametro row has
     * the matching code. Nothing here sets a flag back to false.
     */
    Boolean cfgMostrarConsolidado=false,cfgMostrarSaldoCliente=false,cfgMostrarLimiteCredito=false,cfgAvisoDeudaVencida=false, cfgTPCliente=false, cfgGeneraPedidoFactVencida=false,cfgPlanVisita=false;
    String Observacion="";
    /**
     * Each Suma field holds the value of the last row read, and its partner field holds the
     * running total. Because the query methods add to these totals, they must be zeroed first.
     */
    Double SumaConsolidado=0.0,Consolidado=0.0, SumaPagada=0.0,Pagada=0.0,SumaLimiteCredito=0.0,LimiteCredito=0.0,SumaSaldoCliente=0.0,SaldoCliente=0.0;
    /*---------Mapa--------*/
    public static final int REQUEST_LOCATION = 1;
    /**
     * Request code sent with the location-settings resolution dialog; onActivityResult acts on it.
     */
    public static final int REQUEST_CHECK_SETTINGS = 2;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Location interval in milliseconds: updates every 1000 ms, and never faster than every 500
     * ms.
     */
    public static final long UPDATE_INTERVAL = 1000;
    public static final long UPDATE_FASTEST_INTERVAL = UPDATE_INTERVAL /2;
    double latitude, longitude;
    /**
     * Bundle key used to carry mLastLocation across activity recreation.
     */
    private static final String LOCATION_KEY = "location-key";
    private static final String ACTIVITY_KEY = "activity-key";
    AlertDialog.Builder alertDialog;
    private static final int REQUEST_APP_SETTINGS = 168;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Client flow setup: views, database helper, saved client and configuration, then the GPS
        // pipeline and the amount panel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente);
        // Database file name and schema version 4 are passed to the helper, which creates or
        // upgrades the local store.
        conn=new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        txt_sync=findViewById(R.id.textView_fecha_act);
        campoNombre=findViewById(R.id.text_client);
        campoRif=findViewById(R.id.text_rif);
        campoTelefono=findViewById(R.id.text_tlf);
        comboTpago=findViewById(R.id.spinner_met_pago);
        TextView boton=findViewById(R.id.btn_client);
        linearLayoutMontos=findViewById(R.id.linearLayoutMontosClient);
        linearLayoutConsolidado=findViewById(R.id.linearLayoutConsolidado);
        linearLayoutLimiteCredito=findViewById(R.id.linearLayoutLimiteCredito);
        linearLayoutSaldo=findViewById(R.id.linearLayoutSaldoClient);
        montoDeuda = findViewById(R.id.text_deuda_consolidada);
        montoLimiteCredito = findViewById(R.id.text_limite_credito);
        montoSaldoCliente = findViewById(R.id.text_saldo_client);
        SyncAdapter.inicializarSyncAdapter(this);
        boton.setOnClickListener(this);
        myDialog=new Dialog(this);

        // Order matters. cargarcliente puts the client id in datos before cargarMPago and
        // cargarMontosClient read it, and cargarparametros must run before cargarMPago (which
        // reads cfgTPCliente) and before the GPS block below (which reads cfgGPS).
        cargarlogin();
        cargarcliente();
        cargarFechaSync();
        iniActionBar();
        cargarproductos();
        cargardatossync();
        cargarparametros();
        // cargarMPago also calls obtenerLista, which builds listaTPago; the adapter below needs
        // that list.
        cargarMPago();
        addProductos=new ArrayList<>();

        // The spinner shows the labels in listaTPago, so its positions match that list,
        // placeholder included.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_item,listaTPago);
        comboTpago.setAdapter(adapter);
        comboTpago.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Seleccione" placeholder. Choosing it keeps whatever payment
                // type datos held before. Picking row 2 stores pagolist item 1.
                if (position!=0){
                    datos.setId_tpago(pagolist.get(position-1).getIdTipoPago());
                    datos.setNombre_tpago(pagolist.get(position-1).getNombre_TipoPago());
                    // The discount is stored as text and must be an integer string here; parseInt
                    // throws on text such as "2.5", and nothing here catches that.
                    datos.setDescuento_tpago(Integer.parseInt(pagolist.get(position-1).getDescuento_TipoPago()));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Configuracion GPS habilitado
        if(cfgGPS){
            // The calls must run in this order. The settings request wraps mLocationRequest, and
            // checkLocationSettings needs both the client and that settings request.
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();
            checkLocationSettings();
            // Restores the last fix from a recreated activity; updateLocationUI also writes it to
            // ubicacion_tmp again.
            updateValuesFromBundle(savedInstanceState);
        }else{
            Log.i(TAG,"Config: GPS Deshabilitado");
        }
        //FIN CONFIGURACON GPS
        //CARGAR Y LIMPIAR MONTOS
        limpiarMontos();

        cargarMontosClient();

    }

    /**
     * Maps product_select columns by position (1 id, 2 name, 5 line, 4 price, 7 quantity, 10
     * subtotal), so the column order of the table must stay the same. An empty table clears the
     * list.
     */
    private void cargarproductos(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;
        try {
            cursor=db.rawQuery("SELECT * FROM product_select",null);
            if (cursor.getCount()>0){
                while (cursor.moveToNext()){
                    AddProducto addproducto=new AddProducto();
                    addproducto.setIdProducto(cursor.getString(1));
                    addproducto.setNombreProducto(cursor.getString(2));
                    addproducto.setLineaProducto(cursor.getString(5));
                    addproducto.setPrecioProducto(cursor.getDouble(4));
                    addproducto.setCantidadProducto(cursor.getString(7));
                    addproducto.setSubTotal(cursor.getDouble(10));
                    addProductos.add(addproducto);
                }
            }else{
                addProductos.clear();
            }
        } catch (SQLException e){
            // A failed query is only logged; the list keeps any rows added before the failure.
            Log.e(TAG,e.getMessage());
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage());
        } finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        // The cursor is closed in finally before the database is closed here.
        db.close();
    }
    /**
     * Queries the newest sincronizacion row by descending _id; the label text itself comes from
     * datos.fecha_sync.
     */
    private void cargarFechaSync(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Integer dataExite=0;
        Cursor cursor=null;
        try {
            cursor=db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1",null);
            while (cursor.moveToNext()){
                FechaSync fs=new FechaSync();
                fs.setIdFecha(cursor.getString(1));
                fs.setFechaSyn(cursor.getString(2)+" "+cursor.getString(3));
            }
        } catch (SQLException e){
            Log.e(TAG,"Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync ("+TAG+"). "+ e.toString(),e.getMessage());
        }catch (Exception ex){
            Log.e(TAG,"Error al intentar cargar datos de hora Sync. "+ex.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync ("+TAG+"). "+ ex.toString(),ex.getMessage());
        } finally {
            if (cursor!=null){
                cursor.close();
            }
            db.close();
            // Runs inside finally, so the label is filled even when the query fails.
            txt_sync.setText(datos.fecha_sync);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_client,menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item that navigates away first closes any open progress dialog through
        // DialogUtils.
        switch (item.getItemId()){
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_next:
                DialogUtils.cerrarProgressDialog(this);
                Next();
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_sync_a:
                // MainActivity.dataExite holds the configuracion row count set by cargardatossync.
                // Zero means no server is configured, so sync is refused with a toast.
                if (MainActivity.dataExite<=0){
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                // onBackPressed already opens MainActivity, finishes this screen and clears the
                // client and amounts.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniActionBar(){
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null){
            // Shows only the up arrow; the title is turned on again on the next line.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Schedules BackgroundIntentService on an inexact repeating RTC alarm that starts now and
     * repeats about every fifteen minutes. RTC alarms do not wake the device.
     */
    public void syncperiodicamente(Context context) {
        Intent intent = new Intent(context,BackgroundIntentService.class);
        // FLAG_CANCEL_CURRENT with request code 1 replaces any earlier pending intent for the
        // service, so repeated calls replace the schedule instead of adding to it.
        PendingIntent pintent = PendingIntent.getService(context, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Inicia el servicio cada 15 minutos
        alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,pintent);
    }

    /**
     * Runs three queries on configuracion: the row count into MainActivity.dataExite,
     * active_sync_a into activeSync, and then full rows into datos. When there are several rows,
     * the last one read wins each time.
     */
    public void cargardatossync(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null,cursor2=null,cursor3 = null;
        try {
            cursor=db.rawQuery("SELECT COUNT(*) FROM configuracion",null);
            while (cursor.moveToNext()){
                MainActivity.dataExite=cursor.getInt(0);
            }
            cursor2=db.rawQuery("SELECT active_sync_a FROM configuracion",null);
            while (cursor2.moveToNext()){
                activeSync=cursor2.getInt(0);
            }
            cursor3=db.rawQuery("SELECT * FROM configuracion",null);
            while (cursor3.moveToNext()) {
                datos.setProtocolo(cursor3.getString(1));
                // Column 7 chooses the address. Zero uses columns 2 and 3 for IP and port; any
                // other value uses columns 4 and 5. The port is stored as an integer and passed to
                // datos as text.
                if (cursor3.getInt(7)==0){
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }else{
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                // Column 9 becomes the user code that the sync layer reads through datos.
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG,"Protocolo: "+datos.getProtocolo()+" IP: "+datos.getIP()
                        +" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }
        } catch (SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        } finally {
            // Each cursor is closed on its own, so a query that failed before a later cursor was
            // opened leaves that cursor null and skips it.
            if (cursor !=null){
                cursor.close();
            } if (cursor2 !=null){
                cursor2.close();
            } if (cursor3 !=null){
                cursor3.close();
            }
        }
        db.close();
    }

    /**
     * Each parametro row carries a code in column 3 and an enabled flag in column 2, and a row
     * whose flag is 1 turns on the matching cfg field. For example, a row with code 1 and flag 1
     * sets cfgGPS. Returns false on a query error, keeping the flags set up to that point.
     */
    public boolean cargarparametros(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;
        try {
            cursor=db.rawQuery("SELECT * FROM parametro",null);
            while (cursor.moveToNext()){
                if (cursor.getInt(3) == 1 && cursor.getInt(2) == 1){
                    cfgGPS =true;
                }
                if (cursor.getInt(3) == 4 && cursor.getInt(2) == 1 ){
                    cfgAvisoDeudaVencida = true;
                }
                if (cursor.getInt(3) == 6 && cursor.getInt(2) == 1 ){
                    cfgTPCliente=true;
                }
                if (cursor.getInt(3) == 7 && cursor.getInt(2) == 1 ){
                    cfgGeneraPedidoFactVencida=true;
                }
                if (cursor.getInt(3) == 10 && cursor.getInt(2) == 1 ){
                    cfgMostrarConsolidado=true;
                }
                if (cursor.getInt(3) == 11 && cursor.getInt(2) == 1 ){
                    cfgMostrarLimiteCredito=true;
                }
                if (cursor.getInt(3) == 12 && cursor.getInt(2) == 1 ){
                    cfgMostrarSaldoCliente=true;
                }
                if (cursor.getInt(3) == 2 && cursor.getInt(2) == 1 ){
                    cfgPlanVisita = true;
                }
            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        }finally {
            if (cursor !=null){
                cursor.close();
            }
            // The database is closed in finally, so it is closed even on the early return false
            // above.
            db.close();
        }
        return true;
    }
    /*=========== MONTOS =============*/
    private void consultarMontosFacturas() {
        // Adds up the client's invoice totals. Invoices are joined to cliente on idRemota and kept
        // only for the logged-in profit user, plus the current client when one is set. The left
        // join with registro_pago marks an invoice paid when a payment row has the same
        // num_factura.
        Double totalDocumentoVenta = 0.0,montoDocumentoVenta=0.0,ivaDocumentoVenta=0.0;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            String filtro = "";
            Integer pagada=1,noPagada=0;
            ArrayList<String> argumentos = new ArrayList<>();

            if (cod_cliente != null) {
                // The filter ends in AND so it can come before the user condition. The arguments
                // must follow the placeholder order: client first, then user.
                filtro = " facturas_clientes.cod_cliente = ? AND ";
                argumentos.add(cod_cliente);
            }
            argumentos.add(String.valueOf(datos.getId_profit_login_user()));
            // The paid and unpaid markers are placed in the SQL as the literals '1' and '0';
            // getInt(3) reads them back as integers.
            cursor = db.rawQuery("SELECT facturas_clientes.monto_siniva, facturas_clientes.iva, facturas_clientes.total,  "
                    + "CASE WHEN registro_pago.num_factura = facturas_clientes.num_factura THEN '"+pagada+"' ELSE '"+noPagada+"'"+ " END AS pagada, "
                    + " CASE WHEN registro_pago.monto_pago > '" + noPagada + "' THEN registro_pago.monto_pago ELSE '" + noPagada + "' END AS monto_pagado "
                    + "FROM facturas_clientes INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota LEFT JOIN registro_pago"
                    + " ON facturas_clientes.num_factura = "
                    + "registro_pago.num_factura WHERE "+ filtro + "cliente.cod_profit_user = ?",
                    argumentos.toArray(new String[0]));
            while (cursor.moveToNext()) {
                montoDocumentoVenta = cursor.getDouble(0);
                ivaDocumentoVenta = cursor.getDouble(1);
                totalDocumentoVenta = cursor.getDouble(2);
                // Unpaid totals go to Consolidado and paid ones to Pagada. For example, unpaid
                // invoices of 100 and 50 plus a paid one of 30 give Consolidado 150 and Pagada 30.
                if (cursor.getInt(3) == noPagada) {
                        SumaConsolidado = totalDocumentoVenta;
                        Consolidado = Consolidado + SumaConsolidado;
                } else {
                        SumaPagada= totalDocumentoVenta;
                        Pagada= Pagada + SumaPagada;
                }

                Log.i(TAG,"Consolidado: " +Consolidado.toString());
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            // On failure the user sees a retry toast and the totals keep whatever was added before
            // the error.
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al consultar MontosFacturas (" + TAG + "). "+e.getMessage(), e.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al consultar MontosFacturas (" + TAG + "). "+ex.getMessage(), ex.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }
    private void cargarMontosClient(){
        // Reads the client id here so that both amount queries use the client chosen on this
        // screen.
        cod_cliente=datos.getId_client();
        // The panel is filled only when at least one amount flag is on and a client is chosen;
        // otherwise the whole panel is hidden.
        if ((cfgAvisoDeudaVencida == true || cfgMostrarConsolidado == true || cfgMostrarLimiteCredito == true || cfgMostrarSaldoCliente == true) && cod_cliente!=null){
            if (cfgMostrarConsolidado == false && cfgMostrarLimiteCredito == false && cfgMostrarSaldoCliente==false && cfgAvisoDeudaVencida==false){
                linearLayoutMontos.setVisibility(View.GONE);
            }
            // The debt query runs when the consolidated amount is shown or when the overdue-debt
            // warning is on, because Next reads Consolidado for the warning.
            if (cfgMostrarConsolidado == true || cfgAvisoDeudaVencida==true){
                consultarMontosFacturas();
                if (cfgMostrarConsolidado == false && cfgAvisoDeudaVencida==false){
                    linearLayoutConsolidado.setVisibility(View.GONE);
                }else {
                    // Positive debt is shown in red. For example, Consolidado 150 is formatted by
                    // Formatos.FormatoMonedaVE in red, while 0 or a negative amount keeps the
                    // default color.
                    if (Consolidado>0){
                        montoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                        montoDeuda.setTextColor(Color.RED);
                    }else if (Consolidado==0){
                        montoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                    }else if (Consolidado<0){
                        montoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                    }
                }
            }
            // Loads LimiteCredito and SaldoCliente, which both color rules below compare.
            if (cfgAvisoDeudaVencida==true || cfgMostrarLimiteCredito==true || cfgMostrarSaldoCliente==true){
                consultarLimiteCredito();
                if(cfgMostrarLimiteCredito==true){
                    // Blue when the limit is positive and above the balance (limit 1000, balance
                    // 400). Red when the limit is negative, equal to the balance or below it, so
                    // limit 0 with balance 0 is red. Plain text is reached with limit 0 and a
                    // negative balance.
                    if (LimiteCredito > 0 && LimiteCredito>SaldoCliente){
                        montoLimiteCredito.setText(Formatos.FormatoMonedaVE(LimiteCredito));
                        montoLimiteCredito.setTextColor(Color.BLUE);
                    }else if(LimiteCredito <0 || LimiteCredito.equals(SaldoCliente) || LimiteCredito < SaldoCliente){
                        montoLimiteCredito.setText(Formatos.FormatoMonedaVE(LimiteCredito));
                        montoLimiteCredito.setTextColor(Color.RED);
                    }else if (LimiteCredito==0){
                        montoLimiteCredito.setText(Formatos.FormatoMonedaVE(LimiteCredito));
                    }else {
                        linearLayoutLimiteCredito.setVisibility(View.GONE);
                    }
                }else{
                    linearLayoutLimiteCredito.setVisibility(View.GONE);
                }
                if(cfgMostrarSaldoCliente==true){
                    // Blue when the balance is positive and below the limit (balance 400, limit
                    // 1000). Red when it is negative or above the limit (balance 1200, limit
                    // 1000). A balance equal to the limit is shown without a color.
                    if (SaldoCliente>0 && SaldoCliente<LimiteCredito){
                        montoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente));
                        montoSaldoCliente.setTextColor(Color.BLUE);
                    }else if(SaldoCliente<0 || SaldoCliente>LimiteCredito){
                        montoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente));
                        montoSaldoCliente.setTextColor(Color.RED);
                    }else if(SaldoCliente==0 || SaldoCliente>0){
                        montoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente));
                    }else {
                        linearLayoutSaldo.setVisibility(View.GONE);
                    }
                }else{
                    linearLayoutSaldo.setVisibility(View.GONE);
                }
            }
        }else{
            linearLayoutMontos.setVisibility(View.GONE);
        }
    }
    /**
     * Resets every running total; it must run before a new cargarMontosClient or the new amounts
     * are added to the old ones.
     */
    private void limpiarMontos(){
        SumaConsolidado=0.0;
        Consolidado=0.0;
        SumaPagada=0.0;
        Pagada=0.0;
        SumaLimiteCredito=0.0;
        LimiteCredito=0.0;
        SumaSaldoCliente=0.0;
        SaldoCliente=0.0;
    }
    /**
     * Clears the client kept in datos, so the next time this screen opens without extras it shows
     * empty fields.
     */
    private void limpiarClient(){
        datos.setId_client(null);
        datos.setNombre_client(null);
        datos.setRif_client(null);
        datos.setTelefono_client(null);
    }

    /**
     * Adds up all limite_credito rows for the client, such as limits of 500 and 300, giving
     * LimiteCredito 800. Callers reach it only with a non-null cod_cliente, which the query binds
     * as its single argument.
     */
    private void consultarLimiteCredito() {

        String consultaSQL = "SELECT limite_credito.idRemota," +
                "limite_credito.cod_cliente, limite_credito.limite_credito, limite_credito.saldo_cliente FROM limite_credito WHERE cod_cliente=?";

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(consultaSQL, new String[]{cod_cliente});
            while (cursor.moveToNext()) {
                String cod_client_r=cursor.getString(1);
                Double limiteCredito = cursor.getDouble(2),saldoCliente = cursor.getDouble(3);

                // Repeats the SQL filter in Java; a row whose cod_cliente is null would throw
                // here, and the catch block below handles that.
                if (cod_client_r.equals(cod_cliente)){
                    SumaLimiteCredito = limiteCredito;
                    LimiteCredito= LimiteCredito + SumaLimiteCredito;
                    SumaSaldoCliente = saldoCliente;
                    SaldoCliente= SaldoCliente + SumaSaldoCliente;
                }
                Log.i(TAG,"LimiteCredito: "+LimiteCredito.toString()+" SaldoCliente: "+SaldoCliente.toString());
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al consultar LimiteCredito (" + TAG + "). " + e.getMessage(), e.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al consultar LimiteCredito (" + TAG + "). " + ex.getMessage(), ex.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    private void cargarcliente(){
        try{
            // With extras, the screen was opened with a chosen client: its id goes into datos and
            // its data is shown. Without extras, the fields are rebuilt from the values
            // guardarcliente stored in datos.
            Bundle extras=getIntent().getExtras();
            if (extras!=null){
                // A missing "usuario" extra gives a null here, and the next line's
                // NullPointerException is caught and logged below.
                Usuario usuario=(Usuario) extras.getSerializable("usuario");
                datos.setId_client(usuario.getId().toString());
                campoNombre.setText(usuario.getNombre().toString());
                campoRif.setText(usuario.getRif().toString());
                campoTelefono.setText(usuario.getTelefono().toString());
            }else {
                campoNombre.setText(datos.getNombre_client());
                campoRif.setText(datos.getRif_client());
                campoTelefono.setText(datos.getTelefono_client());
            }
        }catch (NullPointerException ex){
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar datos INICIALES ("+TAG+"). "+ex.getMessage(),ex.toString());
        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar datos INICIALES ("+TAG+"). "+e.getMessage(),e.toString());
        }
    }

    // Consulta a la BD para la configuracion de TP
    private void cargarMPago(){
        // Loads the payment types for the spinner. By default these are all active types; with
        // cfgTPCliente and a chosen client, only the types linked to that client through tpclient.
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            pagolist=new ArrayList<>();
            cod_cliente = datos.getId_client();
            String sql="SELECT tipo_pago.idRemota,tipo_pago.descripcion, tipo_pago.descuento FROM tipo_pago WHERE estado='activo'";
            // A null argument array suits the default query, which has no placeholders.
            String[] argumentos=null;
            if (cfgTPCliente==true && cod_cliente!=null){
                sql= "SELECT tipo_pago.idRemota, tipo_pago.descripcion, tipo_pago.descuento FROM tipo_pago"+
                        " INNER JOIN tpclient ON tipo_pago.idRemota = tpclient.cod_tipo_pago"+
                        " INNER JOIN cliente ON tpclient.cod_cliente = cliente.idRemota"+
                        " WHERE tipo_pago.estado = 'activo' "+
                        " AND cliente.idRemota = ?";
                argumentos=new String[]{cod_cliente};

            }
            cursor=db.rawQuery(sql,argumentos);
            while (cursor.moveToNext()){
                TipoPago tipopago=new TipoPago();
                tipopago.setIdTipoPago(cursor.getString(0));
                tipopago.setNombre_TipoPago(cursor.getString(1));
                tipopago.setDescuento_TipoPago(cursor.getString(2));
                pagolist.add(tipopago);
            }
        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar tipos de pagos ("+TAG+"). "+e.getMessage(),e.toString());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar tipos de pagos ("+TAG+"). "+e.getMessage(),e.toString());
        }finally {
            if (cursor!=null){
                cursor.close();
            }
            // Runs in finally, so listaTPago always exists for the spinner adapter, holding at
            // least the placeholder even when the query fails.
            obtenerLista();
        }
        db.close();
    }
    //obtener lista
    private void obtenerLista(){
        // The placeholder text must stay "Seleccione", because Next compares the selected label
        // against it.
        listaTPago=new ArrayList<String>();
        listaTPago.add("Seleccione");
        for (int i=0; i< pagolist.size(); i++){
            // The label joins the name and discount; a type named X with discount 5 shows as "X -
            // 5 % ".
            listaTPago.add(pagolist.get(i).getNombre_TipoPago()+" - "+pagolist.get(i).getDescuento_TipoPago()+" % ");
        }
    }

    /**
     * Checks before moving to products: a client must be shown (non-empty RIF) and a real payment
     * type chosen. Then, unless pending invoices are allowed, a positive Consolidado shows the
     * debt popup instead of continuing.
     */
    public void Next(){
        String rif=campoRif.getText().toString();
        String tpago=comboTpago.getSelectedItem().toString();
        if (!rif.equals("")){
            if (!tpago.equals("Seleccione")){
                // Consolidado is filled only when the consolidated amount or the debt warning is
                // enabled; otherwise it stays 0 and this check always passes.
                if (cfgGeneraPedidoFactVencida==false && Consolidado>0){
                    mostrarDialogoFacturaVencida();
                }else{
                    combrobarlista();
                }
            }else {
                Toast.makeText(getApplicationContext(), "Seleccione el tipo de pago",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), "Seleccione un cliente",Toast.LENGTH_SHORT).show();
        }
    }

    private void mostrarDialogoFacturaVencida(){
        // Reuses myDialog with the custom popup layout; the close text only dismisses, and the
        // button leads to invoice payment.
        myDialog.setContentView(R.layout.custompopup);
        TextView txtclose,tvtitulo,tvdescripcion;
        Button boton;

        txtclose=myDialog.findViewById(R.id.txtclose);
        tvtitulo=myDialog.findViewById(R.id.txttitulo);
        tvdescripcion=myDialog.findViewById(R.id.txtdescripcion);
        boton=myDialog.findViewById(R.id.btnfuncion);

        tvtitulo.setText("Deuda Vencida");
        tvdescripcion.setText("Este cliente posee una deuda vencida, no se le permitirá generar pedido.");
        boton.setText("Registrar Pago");

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Función para pagar factura
                myDialog.dismiss();
                pagarFacturaClient();
            }
        });
        // A transparent window background lets the layout's own rounded shape show.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Opens ConsultaFacturas with an empty date range and this client, then closes this screen.
     * The client code and name are copied into the bundle before limpiarClient erases them from
     * datos.
     */
    private void pagarFacturaClient(){
        Intent intentFa = new Intent(this,ConsultaFacturas.class);
        Bundle parametrosFa = new Bundle();
        parametrosFa.putString("fechaDesde","");
        parametrosFa.putString("fechahasta","");
        parametrosFa.putString("cod_cliente",cod_cliente);
        parametrosFa.putString("cliente",campoNombre.getText().toString());
        intentFa.putExtras(parametrosFa);
        startActivity(intentFa);
        finish();
        //limpiarSession
        limpiarClient();
        limpiarMontos();
    }
    public void Syncronizar(){
        // Reloads the connection settings into datos so the sync uses the current configuration.
        cargardatossync();
            datos.setErrorSync(0);
            datos.setIniciarSync("all");
            // Starts an immediate sync, then asks for a second one three seconds later with the
            // first boolean set to false.
            SyncAdapter.sincronizarAhora(this, true,0,false);
        new Handler().postDelayed(
                new Runnable(){
                    public void run(){
                        SyncAdapter.sincronizarAhora(ClienteActivity.this, false,0,false);
                    }
                },3000);

    }
    /**
     * Shows a horizontal progress dialog with the sync message from datos. A background thread
     * then moves the progress from 0 to 199, one step every 200 ms, about 40 seconds in all.
     */
    private void progressdialog(){
        progress=new ProgressDialog(this);
        progress.setMessage(datos.getMensajesync());
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();

        final Thread t= new Thread(){
            @Override
            public void run() {
                for (int jumpTime=0; jumpTime<200; jumpTime++){
                    try {
                        sleep(200);
                        progress.setProgress(jumpTime);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();
    }
    /**
     * Writes a sincronizacion row with cod_dato_sync 1 and the current time in day-month-year
     * 12-hour form with an AM/PM marker. cargarFechaSync later reads the row with the highest _id.
     */
    public void guardarfecha(){
        Date date=new Date();
        SimpleDateFormat formateador=new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        fechaActual=String.valueOf(formateador.format(date));
        SQLiteDatabase db=conn.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (1, '"+fechaActual+"')");
            db.setTransactionSuccessful();
            Toast.makeText(getApplicationContext(),"Se ha sincronizado correctamente",Toast.LENGTH_SHORT).show();
        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            Toast.makeText(this, "Error al insertar registro",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al insertar registro ("+TAG+"). "+e.getMessage(),e.toString());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            Toast.makeText(this, "Error al insertar registro",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al insertar registro ("+TAG+"). "+e.getMessage(),e.toString());
        }finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // insert is rolled back.
            db.endTransaction();
        }
        db.close();
    }
    /**
     * Date and time come from one Date object, so FechaStatus (yyyy-MM-dd) and HoraStatus (12-hour
     * hh:mm with marker) always match.
     */
    private void cargarfecha(){
        Date date=new Date();
        SimpleDateFormat FechaFormato=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat HoraFormato=new SimpleDateFormat("hh:mm a");
        FechaStatus=String.valueOf(FechaFormato.format(date));
        HoraStatus=String.valueOf(HoraFormato.format(date));
    }

    /**
     * Restarts the screen by launching a new instance and finishing this one, which runs onCreate
     * again.
     */
    private void actualizaract(){
        startActivity(new Intent(this, ClienteActivity.class));
        finish();
    }
    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity instead of stacking a new
        // one. Unlike onBackPressed, the client in datos is kept.
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        //Limpiar session de la aplicacion
        ObtenerDatos.saveValuePreference(this,"");
        finish();
    }
    public void Logout(){
        confirmExit().show();
    }

    /**
     * Yes closes any progress dialog and returns to LoginActivity with clear-top flags; No does
     * nothing beyond dismissing the dialog.
     */
    private Dialog confirmExit() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.cerrarProgressDialog(ClienteActivity.this);
                                startActivity(new Intent(getBaseContext(),
                                        LoginActivity.class).addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

        return alert.create();
    }
    @Override
    public void onBackPressed() {
        // Does not call super. Back always goes explicitly to MainActivity and drops the client,
        // amounts and stored preference.
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
        //limpiar la session del cliente
        limpiarClient();
        limpiarMontos();
        ObtenerDatos.saveValuePreference(this,"");
    }

    @Override
    public void onClick(View view) {
        // Closes any progress dialog before acting on the click.
        DialogUtils.cerrarProgressDialog(this);
        switch(view.getId()){
            case R.id.btn_client:
                selectclient();
                break;
        }
    }
    /**
     * With GPS enabled, the client list opens only after a location has been saved; until then
     * each tap checks the location settings and permission again. Without GPS it opens directly.
     */
    private void selectclient(){
        if(cfgGPS){
            if (guardadaUbicacion){
                Intent intent=new Intent(getApplicationContext(), ConsultClientActivity.class);
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(this, "Para continuar es necesario el uso del GPS.", Toast.LENGTH_SHORT).show();
                try {
                    checkLocationSettings();
                    requestPermisionGPS();
                } catch (Exception e) {
                    Log.e(TAG,"Error al intentar verificar servicio de GPS"+e.toString());
                    GuardaError.SaveErrores(this,"Error al intentar verificar servicio de GPS ("+TAG+"). "+ e.toString(),e.getMessage());
                }
            }
        }else{
            Intent intent=new Intent(getApplicationContext(), ConsultClientActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * When the fine-location permission is missing it is requested, and the answer arrives in
     * onRequestPermissionsResult with REQUEST_LOCATION. When it is already granted, updates start
     * right away.
     */
    private void requestPermisionGPS(){
        try {
            // Counts permission requests.
            countSolicitudesPermiso ++;
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            } else {
                startLocationUpdates();
            }
        } catch (Exception e) {
            Log.e(TAG,"Error al requerir nuevamente los permisos de GPS ("+TAG+"). "+ e.toString());
            GuardaError.SaveErrores(this,"Error al requerir nuevamente los permisos de GPS ("+TAG+"). "+ e.toString(),e.getMessage());
        }

    }

    /**
     * With an empty selection list, the client fields are stored in datos and ProductActivity
     * opens. A list already holding products first asks whether to keep it.
     */
    private void combrobarlista(){
        if (addProductos.isEmpty()){
            if (registroGPS!=0){
                guardarcliente();
                limpiarMontos();
                startActivity(new Intent(this, ProductActivity.class));
            }else{
                guardarcliente();
                startActivity(new Intent(this, ProductActivity.class));
            }
        }else{
            dialogolistallena();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Yes keeps product_select; No
     * deletes its rows first. Both then store the client and open ProductActivity.
     */
    private void dialogolistallena(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Continuar con lista");
        builder.setMessage("Hay productos en la lista de seleccion. ¿Desea continuar con esta lista?");
        builder.setCancelable(false);

        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i=new Intent(ClienteActivity.this, ProductActivity.class);
                guardarcliente();
                startActivity(i);
            }
        }) ;
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //limpiar la lista
                vaciardata();
                Toast.makeText(getApplicationContext(), "Se ha limpiado la lista", Toast.LENGTH_SHORT).show();
                guardarcliente();
                startActivity(new Intent(getApplicationContext(), ProductActivity.class));
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    /**
     * Deletes every row of product_select in one statement; errors are logged and saved, not
     * shown.
     */
    public void vaciardata(){
        SQLiteDatabase db=conn.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM product_select");
        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar vaciar data Producto Select ("+TAG+"). "+ e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar vaciar data Producto Select ("+TAG+"). "+ e.toString(),e.getMessage());
        }
        db.close();
    }

    /**
     * Copies the shown client fields into datos, where cargarcliente reads them back when the
     * screen opens without extras.
     */
    public void guardarcliente(){
        datos.setNombre_client(campoNombre.getText().toString());
        datos.setRif_client(campoRif.getText().toString());
        datos.setTelefono_client(campoTelefono.getText().toString());
    }

    /**
     * Keeps a single ubicacion_tmp row with codigo 1. Rows are counted first, and then row 1 is
     * updated when any exist or a new row is inserted otherwise. For example, the first fix on an
     * empty table inserts, and the next fix sees count 1 and updates.
     */
    private boolean registraUbicacion(){
        SQLiteDatabase db = conn.getWritableDatabase();
        Cursor cursor = null;
        try {
            cargarfecha();
            Integer codigo=1;
            cursor = db.rawQuery("SELECT COUNT(*) FROM ubicacion_tmp", null);
            while (cursor.moveToNext()) {
                registroGPS = cursor.getInt(0);
                // With GPS disabled, an empty table is counted as 1, which forces the update path.
                if (registroGPS == 0 && cfgGPS == false){
                    registroGPS = 1;
                }
            }
            // The transaction starts after the count, so it covers only the write.
            db.beginTransaction();
            ContentValues valuesUbicacion = new ContentValues();
            valuesUbicacion.put("codigo",codigo);
            valuesUbicacion.put("latitud",latitude);
            valuesUbicacion.put("longitud",longitude);
            valuesUbicacion.put("fecha",FechaStatus);
            valuesUbicacion.put("hora",HoraStatus);

            if (registroGPS!=0){
                db.update("ubicacion_tmp", valuesUbicacion,
                        "codigo='" + codigo+"'", null);
            }else{
                db.insert("ubicacion_tmp",
                        "codigo", valuesUbicacion);
            }
            db.setTransactionSuccessful();
            Log.i(TAG,"Se ha guardado la ubicacion obtenida");
        } catch (SQLException ex) {
            Log.e(TAG, "Error al guardar la ubicacion"+ex.getMessage());
            GuardaError.SaveErrores(this,"Error al guardar la ubicacion ("+TAG+"). "+ ex.toString(),ex.getMessage());
            // Returning false keeps guardadaUbicacion false in updateLocationUI, so the client
            // list stays locked.
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error al guardar la ubicacion"+e.getMessage());
            GuardaError.SaveErrores(this,"Error al guardar la ubicacion ("+TAG+"). "+ e.toString(),e.getMessage());
            return false;
        } finally {
            if (cursor != null){
                cursor.close();
            }
            // The finally block ends the transaction and closes the database on every path,
            // including the early returns.
            db.endTransaction();
            db.close();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        // Handles each permission in the REQUEST_LOCATION result. If a rationale is still due, the
        // user declined without choosing never ask again and sees a retry toast. If it was
        // granted, updates start. Otherwise it was permanently denied, so updates stop, the client
        // disconnects and the denied popup shows.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == REQUEST_LOCATION) {
                //Manejar el caso de concesión de permiso
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    Log.e(TAG,"Permiso Denegado");
                    Toast.makeText(this,
                            "Por favor intente de nuevo. " +
                                    "Es necesario aprobar el permiso.",
                            Toast.LENGTH_LONG).show();
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                        startLocationUpdates();
                    }else{
                        Log.e("set to never ask again", permissions[i] );
                        Log.e(TAG,"Permisos configurados para no preguntar mas.");
                        // The connection check avoids calling removeLocationUpdates on a client
                        // that is not connected.
                        if (mGoogleApiClient.isConnected()) {
                            stopLocationUpdates();
                            mGoogleApiClient.disconnect();
                        }
                        mostrarDialogoGPSDenegado();
                    }
                }

            }
        }
    }

    private void mostrarDialogoGPSDenegado(){

        // Same popup layout as the debt dialog. The close text only dismisses it, and the button
        // returns to MainActivity and finishes this screen.
        myDialog.setContentView(R.layout.custompopup);
        TextView txtclose,tvtitulo,tvdescripcion;
        Button boton;

        txtclose=myDialog.findViewById(R.id.txtclose);
        tvtitulo=myDialog.findViewById(R.id.txttitulo);
        tvdescripcion=myDialog.findViewById(R.id.txtdescripcion);
        boton=myDialog.findViewById(R.id.btnfuncion);

        String titulo = getString(R.string.titulo_gps_denegado);
        String texto = getString(R.string.txt_gps_denegado);

        tvtitulo.setText(titulo);
        tvdescripcion.setText(texto);
        boton.setText("Cerrar");

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    public void permisoAlertaGPS(){

        // The dialog cannot be cancelled. Conceder opens this app's system settings, and Ignorar
        // returns to the menu through Menu.
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        alertDialog.setTitle("Conceder permiso GPS");
        alertDialog.setMessage("Es necesario el uso del GPS para poder continuar. Si ha llegado hasta este punto es debido a que ha negado definitivamente " +
                "el permiso del mismo, por lo que se deberá asignar los permisos necesarios en la configuracion de la APP.  Podrá seguir usando las otras funcionalidades sin este permiso.");

        alertDialog.setPositiveButton("Conceder", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Intent para ir a la configuración de aplicaciones
                configPermisoDenied();
            }
        });

        alertDialog.setNegativeButton("Ignorar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Menu();
            }
        });

        alertDialog.show();
    }
    /**
     * MainActivity starts first, so closing the settings page lands on the menu. The settings page
     * runs as a new task without history, and this screen finishes at once.
     */
    private void configPermisoDenied(){
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // onActivityResult here acts only on REQUEST_CHECK_SETTINGS, so this request code goes to
        // its default branch and nothing happens.
        startActivityForResult(intent, 7);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cfgGPS is tested first because mGoogleApiClient is null when GPS is disabled.
        if(cfgGPS && mGoogleApiClient.isConnected()){
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configuration and products are reloaded on every return, so changes made on other
        // screens show up here.
        cargardatossync();
        cargarproductos();
        if (cfgGPS && mGoogleApiClient.isConnected() && cfgGPS){
            startLocationUpdates();
        }
        // The amounts are rebuilt from zero on each resume, after a fresh clear.
        limpiarMontos();
        cargarMontosClient();
    }

    //GPS
    // Construccion GoogleApiClient
    private synchronized void buildGoogleApiClient() {
        // enableAutoManage ties the connection to this activity's lifecycle, connecting on start
        // and disconnecting on stop. Connection failures are sent to this activity's
        // onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .enableAutoManage(this,this)
                .build();
    }
    // Creación para LocationRequest
    private void createLocationRequest() {
        // High-accuracy requests use the 1000 ms interval and the 500 ms fastest interval set
        // above.
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(UPDATE_FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
    // Creación LocationSettingsRequest
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // setAlwaysShow makes the resolution dialog appear without a "never" option.
        builder.addLocationRequest(mLocationRequest).setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }
    // Para verificar si el dispositivo e ubicación logra cumplir los requisitos
    private void checkLocationSettings() {
        // Checks asynchronously whether device settings meet the request. Success starts updates.
        // If a resolution is needed, the system dialog opens and its answer comes back in
        // onActivityResult with REQUEST_CHECK_SETTINGS. If settings cannot be changed, this only
        // logs.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Todas las configuraciones necesarias están satisfechas y se podrán iniciar las peticiones de la ubicación.
                        Log.d(TAG, "Los ajustes de ubicación satisfacen la configuración.");
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // la configuración de ajustes de ubicación no satisfacen la configuración
                        // Se mostrará el diálogo siguiendo las indicaciones para que el usuario las agregue
                        try {
                            Log.d(TAG, "Los ajustes de ubicación no satisfacen la configuración. Se mostrará un diálogo de ayuda.");
                            status.startResolutionForResult(ClienteActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.d(TAG, "El Intent del diálogo no funcionó.");
                            GuardaError.SaveErrores(getApplicationContext(),"El Intent del diálogo no funcionó. ("+TAG+"). "+ e.toString(),e.getMessage());
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        //No se tiene ningún método de cambio de ajustes de ubicación. Elusuario
                        //no puede hacer la diferencia
                        Log.d(TAG, "Los ajustes de ubicación no son apropiados.");
                        break;
                }
            }
        });
    }
    // Se actualiza la ubicacion de la interfaz de usuario
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        // Only restores when the saved state has a location key; a fresh start leaves
        // mLastLocation untouched.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(LOCATION_KEY)) {
                mLastLocation = savedInstanceState.getParcelable(LOCATION_KEY);
                updateLocationUI();
            }
        }
    }
    private void updateLocationUI() {
        // Copies the fix into latitude and longitude, which registraUbicacion writes. Every fix
        // causes a database write, about once per second at the configured interval.
        if (mLastLocation != null) {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            if (registraUbicacion()){
                guardadaUbicacion = true;
                Log.i(TAG,"Latitud: " + latitude + " , Longitud: " + longitude+" guardada.");
            }
        }
    }
    private void stopLocationUpdates() {
        // Removes this activity as the listener given to requestLocationUpdates.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }
    // Cuando se necesita obtener última ubicación
    @SuppressWarnings("MissingPermission")
    private void getLastLocation() {
        // Permission is checked in isLocationPermissionGranted, hence the suppressed lint warning.
        // When it is denied, mLastLocation is left as it was.
        if (isLocationPermissionGranted()){
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }else{
            manageDeniedPermission();
        }

    }
    // Obtiene la última ubicación y actualiza los datos si existe
    private void processLastLocation(){
        // Saves the last known fix at once, so a location can be stored before the first live
        // update arrives.
        getLastLocation();
        if (mLastLocation != null){
            updateLocationUI();
        }
    }
    private void startLocationUpdates() {
        if (isLocationPermissionGranted()){
            // This activity receives the updates in onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }else{
            manageDeniedPermission();
        }
    }
    private void manageDeniedPermission(){
        // Asks for the permission only when no rationale is due, which covers the first request
        // and a permanent denial. When a rationale is due, it does nothing.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        }
    }
    /**
     * Indica si el permiso de ubicación fina está concedido.
     */
    private boolean isLocationPermissionGranted(){
        return  ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // mLastLocation may be null; on restore, updateLocationUI then skips the save.
        savedInstanceState.putParcelable(LOCATION_KEY, mLastLocation);
        savedInstanceState.putInt(ACTIVITY_KEY, mImageResource);
        super.onSaveInstanceState(savedInstanceState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Accepting fetches the last fix and starts updates. Cancelling checks the
                // settings again, which shows the dialog again, so the user is asked until they
                // accept.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG, "El usuario permitió el cambio de ajustes de ubicación.");
                        processLastLocation();
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d(TAG, "El usuario no permitió el cambio de ajustes de ubicación");
                        checkLocationSettings();
                        break;
                }
                break;
        }
    }
    /** Métodos Implementados de GooglePlayServices**/

    @Override
    public void onConnected(Bundle bundle) {
        // First point where the client can be used: save the last known fix, then subscribe to
        // updates.
        processLastLocation();
        startLocationUpdates();
    }
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG,"Conexión suspendida");
        // Asks to reconnect right after a suspension; onConnected then restarts the updates.
        mGoogleApiClient.connect();
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Shows the Play services error code, since nothing here tries to resolve the failure.
        Toast.makeText(this, "Error de conexión con el código:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }
    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, String.format("Nueva ubicación: (%s, %s)",
                location.getLatitude(),
                location.getLongitude()));
        // Each new fix replaces the stored one and is written to ubicacion_tmp through
        // updateLocationUI.
        mLastLocation = location;
        updateLocationUI();
    }
    /** ActivityDetection**/

    @Override
    public void onResult(@NonNull Status status) {
        // Status callback for activity detection requests; it only logs the outcome.
        if (status.isSuccess()) {
            Log.d(TAG, "Detección de actividad iniciada");
        } else {
            Log.e(TAG, "Error al iniciar/remover la detección de actividad: " + status.getStatusMessage());
        }
    }

    private void cargarlogin(){
    }

}
