/*
 * Shows the details of one invoice passed in through the launching intent's extras. It marks the
 * invoice as paid, past due or not yet due from its due date, and lets the user go on to register
 * a payment. cargarFacturas fills the text views and the status fields StatusFechaFact and
 * FactPagada, and cargarImgStatus then reads those fields to pick the icon, so it must run after
 * the views are found. The filter extras it reads (dates, client, Pantalla) are kept only so
 * onBackPressed can rebuild the invoice query screen. The options menu reaches the main menu, the
 * login screen and a sync that first loads connection settings from the local configuracion table
 * into datos.
 */
package com.tellabex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ConsultProductosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.Facturas;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements OnClickListener itself, so both bottom buttons share one onClick that dispatches on
 * the view id.
 */
public class DetalleFacturaActivity extends AppCompatActivity implements View.OnClickListener {

    TextView btn_registraP,btn_cerrar;
    ImageView imgStatus;
    TextView campoNumFactura, campoClientF, campoFechaP, campoTotalP, campoStatusP, campoMontoSINIVA, campoIVA;
    ArrayList<Facturas> listaFacturas;

    /**
     * 0 when the due date has passed (paid or overdue) and 1 when it has not. It stays null until
     * cargarFacturas reaches the status branch, and cargarImgStatus switches on it, so it must be
     * set before that call.
     */
    private Integer StatusFechaFact;

    String CodSAnulacion;//codigo Unico de la solicitud de anulacion
    String fechaActual;
    String horaActual;
    DatabaseHelper conn;
    private static final String TAG = DetalleFacturaActivity.class.getSimpleName();

    /**
     * Name of the screen that opened this one. onBackPressed only closes this screen when it is
     * "notificaciones" and otherwise returns to ConsultaFacturas; the empty default keeps the
     * switch on it from seeing null.
     */
    String Pantalla="";
    /**
     * Filter values received from the caller and handed back unchanged on back navigation so the
     * previous query can be rebuilt. They stay null if the extras are absent or if loading fails
     * before they are read.
     */
    String fechaDesde=null;
    String fechaHasta=null;
    String CodCliente=null;
    String DescripcionCliente="";
    /**
     * 1 means the invoice is paid, as read from Facturas.getPagada; any other value is treated as
     * unpaid.
     */
    Integer FactPagada =0;

    RecyclerView recyclerViewProductos;
    ConsultProductosAdapter adapter;
    /**
     * Holds active_sync_a from the last configuracion row read by cargardatossync; it is null
     * until that method runs.
     */
    Integer activeSync;

    /**
     * Backing list for the adapter, created empty here and handed to ConsultProductosAdapter by
     * reference.
     */
    ArrayList<AddProducto> addProductos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_factura);
        // Local SQLite helper for fuerzam.db at schema version 4. Each query method opens its own
        // database from it.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);//Version de la BD  a utilizar
        iniActionBar();

        listaFacturas=new ArrayList<>();
        campoNumFactura=findViewById(R.id.txt_num_factura);
        campoClientF=findViewById(R.id.txt_client);
        campoFechaP=findViewById(R.id.txt_fecha_factura);
        campoMontoSINIVA=findViewById(R.id.txt_monto_sin_iva);
        campoIVA=findViewById(R.id.txt_iva);
        campoTotalP=findViewById(R.id.txt_total_fact);
        campoStatusP=findViewById(R.id.txt_status);
        imgStatus=findViewById(R.id.imageView_status);
        btn_registraP=findViewById(R.id.btn_registrar_pago);
        btn_cerrar=findViewById(R.id.btn_cerrar);
        btn_registraP.setOnClickListener(this);
        btn_cerrar.setOnClickListener(this);
        addProductos = new ArrayList<>();

        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product );
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));
        // Runs only after every view is found, because it writes straight into the text views and
        // the status image.
        cargarFacturas();
        cargarproductos();

        adapter = new ConsultProductosAdapter(addProductos);
        recyclerViewProductos.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // Closes any progress dialog DialogUtils holds for this activity, then returns to
            // MainActivity.
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // dataExite is the row count of configuracion, so with no rows there are no
                // connection settings and the sync is refused. In this class it is only refreshed
                // inside cargardatossync, which runs after this check.
                if(MainActivity.dataExite <=0) {
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            // The up arrow behaves like the back key, so it goes through the custom onBackPressed
            // navigation.
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Loads the sync settings from configuracion into the shared datos holder and the static
     * MainActivity.dataExite. Syncronizar calls it first so the sync uses current values. Errors
     * are logged and saved through GuardaError rather than thrown, which leaves earlier values in
     * place.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cDatos = null;
        Cursor cActiveSync = null;
        Cursor cRegistros = null;
        try {
            // COUNT(*) always returns one row, so the loop runs once and dataExite becomes the
            // number of configuration rows, for example 0 when nothing is configured.
            cRegistros = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cRegistros.moveToNext()) {
                MainActivity.dataExite = cRegistros.getInt(0);
            }
            // With several rows the loop keeps overwriting, so the last row's value wins; with no
            // rows activeSync keeps its previous value.
            cActiveSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cActiveSync.moveToNext()) {
                activeSync = cActiveSync.getInt(0);
            }
            cDatos = db.rawQuery("SELECT * FROM configuracion", null);
            while (cDatos.moveToNext()) {
                datos.setProtocolo(cDatos.getString(1));//protocolo
                // Column 7 picks the address: 0 uses the local IP and port from columns 2 and 3,
                // and any other value uses the external ones from columns 4 and 5.
                if ((cDatos.getInt(7)) == 0) {
                    datos.setIP(cDatos.getString(2));//IP Local
                    datos.setPuerto(String.valueOf(cDatos.getInt(3)));//Puerto
                } else {
                    datos.setIP(cDatos.getString(4));//IP Externa
                    datos.setPuerto(String.valueOf(cDatos.getInt(5)));//Puerto
                }
                datos.setBD(cDatos.getString(6));//BD
                datos.setCodUsuario(cDatos.getString(9));//CodiUsuario
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }

        }catch (SQLException e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        }finally {
            // Each cursor is closed only if its query ran, since a failure leaves the later
            // cursors null.
            if(cRegistros != null){ cRegistros.close();}
            if(cActiveSync != null){ cActiveSync.close();}
            if(cDatos != null){ cDatos.close();}
        }
        db.close();
    }
    /**
     * Starts a full sync. It reloads the settings, resets the shared error counter to 0 and sets
     * the target to "all", then asks SyncAdapter to sync twice: once now with the second argument
     * true, and once 3000 ms later with it false.
     */
    public void Syncronizar(){
        cargardatossync();//Obtengo datos locales para realizar la sincronizacion
        Integer sync = 0;
        datos.setErrorSync(sync);
        datos.setIniciarSync("all");//ALL
        SyncAdapter.sincronizarAhora(this,true,sync,false);

        // A Handler built without a Looper binds to the current thread's looper, here the UI
        // thread, so the delayed call runs on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(DetalleFacturaActivity.this,false,0,false);
            }
        }, 3000);
    }
    public void Menu() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it instead of stacking a new copy; finish then drops this screen as
        // well.
        Intent i = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
    public void Logout() {
        Dialog dialog = confirmExit();
        dialog.show();
    }

    @SuppressWarnings({ "UnusedDeclaration" })
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit)).setPositiveButton(
                R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(DetalleFacturaActivity.this);
                        Intent i = new Intent(getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }
    /**
     * Resources.getDrawable(int) is deprecated, hence the suppression. The action bar can be
     * absent depending on the theme, so it is null-checked.
     */
    @SuppressWarnings("deprecation")
    private void iniActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Reads the Facturas object stored under "pedido" and the filter extras from the launching
     * intent. A missing extra gives a null object whose use throws, and a due date not in
     * yyyy-MM-dd makes parse throw. Both are caught and saved, which skips every step after the
     * failing line, so the filter fields and Pantalla keep their defaults.
     */
    private void cargarFacturas() {
        try {
            Bundle bundle = getIntent().getExtras();//recuperar el objeto que nos pasaron del bundle
            if(bundle != null){ //Lo asignamos a nuestro objeto
                Facturas f = (Facturas) bundle.getSerializable("pedido"); //carga de datos en los text view
                campoNumFactura.setText(f.getnum_factura().toString());
                campoClientF.setText(f.getcod_cliente().toString());
                campoFechaP.setText(f.getfecha_vencimiento().toString());
                campoMontoSINIVA.setText(f.getmonto_siniva().toString());
                campoIVA.setText(f.getiva().toString());
                campoTotalP.setText(f.gettotal().toString());
                FactPagada=f.getPagada();

                final Date today = new Date();
                final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                final Date date = parser.parse(f.getfecha_vencimiento());
                // today carries the current time while the parsed date is midnight of the due day,
                // so the invoice counts as past due from the first moment of its due date onward.
                Boolean fact_valida =today.after(date);

                // The paid flag is only checked once the due date has passed. An invoice not yet
                // due shows Por vencer whether or not it is paid.
                if(fact_valida) {
                    if (FactPagada==1) {
                        campoStatusP.setText("Pagada");
                        campoStatusP.setTextColor(this.getResources().getColor(R.color.md_light_blue_A200));
                        StatusFechaFact=0;
                    } else {
                        //Status fecha de vencimiento de facturas
                        campoStatusP.setText("Vencida");
                        campoStatusP.setTextColor(Color.RED);
                        StatusFechaFact=0;
                    }
                }else{
                    //Status fecha de vencimiento de facturas
                    campoStatusP.setText("Por vencer");
                    campoStatusP.setTextColor(this.getResources().getColor(R.color.md_green_500));
                    StatusFechaFact=1;
                }

                // Must come after StatusFechaFact is set in one of the branches above.
                cargarImgStatus();
                fechaDesde=bundle.getString("fechaDesde");
                fechaHasta=bundle.getString("fechahasta");
                CodCliente=bundle.getString("cod_cliente");
                DescripcionCliente=bundle.getString("cliente");
                Pantalla =bundle.getString("Pantalla");
                // Guards the later switch in onBackPressed, which would throw on a null string.
                if(Pantalla ==null){ Pantalla ="";}//default
            }
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

    /**
     * Maps the status pair to an icon: 0 with FactPagada 1 gives the paid icon, 0 otherwise gives
     * the overdue icon, and 1 gives the not-yet-due icon. Any other value leaves the image
     * unchanged.
     */
    private void cargarImgStatus(){ //Carga img en la vista..
        switch (StatusFechaFact){
            case 0://Factura vencida
                if(FactPagada==1) {
                    imgStatus.setImageResource(R.drawable.ic_icon_factpagada);
                }else{
                    imgStatus.setImageResource(R.drawable.ic_fact_vencida);
                }
                break;
            case 1://Por vencer
                imgStatus.setImageResource(R.drawable.ic_fact_por_vencer);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cerrar:
                onBackPressed();
                break;
            case R.id.btn_registrar_pago:
                if(FactPagada==1) {
                    AlertFacturaPagada();
                }else{AlertRegistroP();}//registro de pago
                break;
        }
    }
    public void cancelanulacion(){
        Intent inicio = new Intent(this, ConsultaActivity.class);
        startActivity(inicio);
        finish();
    }
    /**
     * Non-cancelable confirmation, so only one of its three buttons closes it. SI opens
     * RegistrarPagoActivity and finishes this screen; No only shows a toast and stays here;
     * Cancelar shows a toast and then leaves through onBackPressed.
     */
    public void AlertRegistroP(){
        androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(this);
        alerta.setTitle("Registrar pago de Factura N° "+campoNumFactura.getText().toString());
        alerta.setMessage("¿Desea REGISTRAR el pago de la factura seleccionada?");
        alerta.setCancelable(false);
        alerta.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //-Registro del pago de una factura///////
                String codFact=campoNumFactura.getText().toString();
                Intent intent = new Intent(DetalleFacturaActivity.this, RegistrarPagoActivity.class);
                Bundle bundle = new Bundle();
                // The number comes from the text view, so it is the string form of getnum_factura
                // that cargarFacturas wrote there.
                bundle.putString("num_factura", codFact);//Envio la factura con la cual se efectuaria el pago

                intent.putExtras(bundle);//No olvidar cargar al Intent
                startActivity(intent);
                finish();
            }
        });
        alerta.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //cancelar
                Toast t = Toast.makeText(DetalleFacturaActivity.this, "Se ha cancelado el pago de esta factura", Toast.LENGTH_SHORT);
                t.show();
            }
        });

        alerta.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast t = Toast.makeText(DetalleFacturaActivity.this, "Registro de Pago cancelada", Toast.LENGTH_SHORT);
                t.show();
                onBackPressed();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = alerta.create();
        dialog.show();
    }
    /**
     * Informational dialog whose single Cerrar button only dismisses it.
     */
    public void AlertFacturaPagada(){
        androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(this);
        alerta.setTitle("Registro de Pago no disponible");
        alerta.setMessage("La factura seleccionada ya posse un pago asociado.");
        alerta.setCancelable(false);
        alerta.setNeutralButton("Cerrar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //cancelar
            }
        });

        androidx.appcompat.app.AlertDialog dialog = alerta.create();
        dialog.show();
    }
    //Lista de Items
    private void cargarproductos(){
        SQLiteDatabase db=conn.getReadableDatabase();
        AddProducto addProducto = null;
        Cursor cursor=null;

        try {
            cursor=db.rawQuery("SELECT articulo.descripcion,articulo_pedido.cod_articulo,articulo_pedido.preciofull_p,articulo_pedido.cantidad,articulo_pedido.precio_p FROM articulo_pedido,articulo,pedido WHERE articulo_pedido.cod_articulo=articulo.idRemota AND articulo_pedido.cod_pedido=pedido.codigo AND pedido.num_factura=?",new String[]{campoNumFactura.getText().toString()});
            while (cursor.moveToNext())

            {
                addProducto=new AddProducto();
                addProducto.setNombreProducto(cursor.getString(0));
                addProducto.setIdProducto(cursor.getString(1));
                addProducto.setLineaProducto("");
                addProducto.setSublineaProducto("");
                addProducto.setPrecioProducto(Double.valueOf(cursor.getString(4)));//precio
                addProducto.setCantidadProducto(cursor.getString(3));//cantidad
                Double subtotaliva= 0.0;

                subtotaliva=(cursor.getDouble(4)*cursor.getInt(3));
                addProducto.setSubTotal(subtotaliva);
                addProducto.setTotalFull(0.0);
                addProductos.add(addProducto);
            }
        }catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar consultar los items ("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar consultar los items ("+TAG+"). "+e.toString(),e.getMessage());
        }
        if(cursor != null){ cursor.close();}
        //Cerrar la db
        db.close();
    }

    /**
     * Records an annulment request for the shown invoice in the local s_anulacion table, flagged
     * pendiente_insercion = 1, and then asks SyncAdapter to sync. The date is stored as dd-MM-yyyy
     * and the time as 12-hour hh:mm with an AM/PM marker, unlike the yyyy-MM-dd used when parsing
     * due dates.
     */
    public void solicitudAnulacion() {
        Date date = new Date();
        SimpleDateFormat dateFormatF = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dateFormatH = new SimpleDateFormat("hh:mm a");
        fechaActual=dateFormatF.format(date);//fecha automatica
        horaActual=dateFormatH.format(date);//hora autmatica
        //Recibo los datos a ser insertados a Variables//
        SQLiteDatabase db = conn.getWritableDatabase();//Abro modo de escritura
        try {
            // The insert only commits if setTransactionSuccessful is reached; an exception before
            // that makes endTransaction roll back.
            db.beginTransaction();//Inicio transaccion
            // Construyo array de valores
            String CPedido = campoNumFactura.getText().toString();
            ContentValues cv = new ContentValues();
            cv.put("cod_pedido", CPedido);//Obtengo el texto
            cv.put("cod_usuario",datos.getId_login_user());
            cv.put("fecha", fechaActual);
            cv.put("hora", horaActual);
            cv.put("observacion", "Solicitud de anulacion desde App");
            cv.put("pendiente_insercion",1);
            db.insertOrThrow("s_anulacion", "_id", cv);
            Toast.makeText(this, "Procesando solicitud de anulación", Toast.LENGTH_SHORT).show();
            db.setTransactionSuccessful();
            Toast.makeText(this, "Se ha generado la solicitud de anulacion correctamente", Toast.LENGTH_SHORT).show();

        }catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Error al generar la solicitud de anulacion", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al generar la solicitud de anulacion ("+TAG+"). "+e.toString(),e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Error al generar la solicitud de anulacion", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al generar la solicitud de anulacion ("+TAG+"). "+e.toString(),e.getMessage());
        } finally {
            db.endTransaction();//finalizo transaccion
            // Runs from finally, so the sync request is made whether or not the insert succeeded.
            SyncAdapter.sincronizarAhora(this, true,0,true);

        }db.close();
    }


    @Override
    public void onBackPressed() {
        DialogUtils.cerrarProgressDialog(this);
        switch (Pantalla){
            case "notificaciones":
                finish();
                break;
            default:
                try {
                    Intent intent = new Intent(getApplicationContext(), ConsultaFacturas.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fechaDesde",fechaDesde);
                    bundle.putString("fechahasta",fechaHasta);
                    bundle.putString("cod_cliente",CodCliente);
                    bundle.putString("cliente",DescripcionCliente);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(this,"Error al intentar volver a la Pantalla ConsultaFacturas ("+TAG+"). "+e.toString(),e.getMessage());
                }
                break;
        }
    }

}
