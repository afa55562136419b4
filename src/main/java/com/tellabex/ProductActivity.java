/*
 * Shows the products already chosen for the current client, read from the local SQLite table
 * product_select joined with unidad_venta, and totals them with or without tax depending on
 * parameter 18. onCreate runs its loaders in a fixed order: cargarparametros sets cfgMostrarIVA,
 * then cargarproductos reads that flag to pick which subtotal panel to show and whether to add up
 * tax per line, and it ends by calling calculosprecio. The current selection is held in static
 * fields (prod, CodProductS, listaProduct, the two image buttons). The adapter click listener, the
 * static btnChangeColor and the modify and delete handlers all share those fields. Every
 * navigation starts another activity and finishes this one, so the list is rebuilt from the
 * database each time the screen is reopened.
 */
package com.tellabex;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.AddProductosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.FechaSync;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.BackgroundIntentService;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener so the three header controls share one onClick switch keyed on
 * the view id.
 */
public class ProductActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Created and shown only by progressdialog, then updated from that method's background thread.
     */
    private ProgressDialog progress;
    /**
     * Article code of the selected line, set by the adapter listener and by btnChangeColor;
     * eliminarProductoS uses it as the delete key. Static so the static btnChangeColor can write
     * it.
     */
    private static String CodProductS;
    String fechaActual;

    TextView btnSProduct,campoClient, campoRif;
    LinearLayout linearlayoutSubtotal,linearlayoutSubtotalconIVA;
    TextView txt_subtotal,txt_subtotal_iva,txt_sync;
    RecyclerView recyclerViewProductos;
    /**
     * After onCreate this refers to the same list object as addProductos, so an adapter position
     * indexes the same row in both.
     */
    static ArrayList<AddProducto> listaProduct;
    ArrayList<AddProducto> addProductos;
    static AddProductosAdapter adapter;
    private static ArrayList<String> ProductSelect;
    private static ArrayList<Integer> ProductSelectRecibido;
    DatabaseHelper conn;
    /**
     * Static so btnChangeColor, which has no instance, can recolor them.
     */
    static ImageButton btnModProduct,btnDelProduct;
    /**
     * prod is the selected line; null means nothing is selected, and modproduct and delproduct
     * check for that before acting.
     */
    static AddProducto prodEdit,prod;
    /**
     * Last position passed to btnChangeColor; onResume resets it to null.
     */
    static Integer posicionSeleccionada=null;
    /**
     * Filled from the active_sync_a column of configuracion; with several rows the last one read
     * wins.
     */
    Integer activeSync;
    String Observacion="";

    private static final String TAG = ProductActivity.class.getSimpleName();


    /**
     * Running tax total, increased once per loaded line by calcularSubtotalIVA and only when
     * cfgMostrarIVA is true. Each new activity instance starts it at 0.
     */
    private double SumaIVAProductos=0;
    private double Subtotal_sin_IVA=0;
    private double Subtotal_con_IVA=0;
    //cfgMostrarIVA: si [ true ] muestra el subtotal con IVA; si [false] muestra la etiqueta Subtotal. PARAMETRO 18
    public Boolean cfgMostrarIVA=false;

    /**
     * The loaders below must run before the adapter is built, because the adapter wraps
     * addProductos as those loaders leave it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // Opens the app database by file name and schema version 4 through DatabaseHelper.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        txt_sync = (TextView) findViewById(R.id.textView_fecha_act);

        campoClient = (TextView) findViewById(R.id.textView_client_select) ;
        campoRif= (TextView) findViewById(R.id.textView_rifclient_select) ;

        btnSProduct = (TextView) findViewById(R.id.btn_product);
        btnModProduct = (ImageButton) findViewById(R.id.imgButton_mod_product);
        btnDelProduct = (ImageButton) findViewById(R.id.imgButton_del_product);

        linearlayoutSubtotal = (LinearLayout) findViewById(R.id.linearLayoutSubtotal);
        // Both subtotal panels start hidden; cargarproductos reveals one only while it reads a
        // row, so an empty selection shows neither.
        linearlayoutSubtotal.setVisibility(View.GONE);
        txt_subtotal = (TextView) findViewById(R.id.textView_subtotal_select);
        // Placeholder zero until calculosprecio overwrites it with the computed total.
        txt_subtotal.setText(Formatos.FormatoSimpleMonedaVE(0D));

        linearlayoutSubtotalconIVA = (LinearLayout) findViewById(R.id.linearLayoutSubtotalIVA);
        linearlayoutSubtotalconIVA.setVisibility(View.GONE);
        txt_subtotal_iva = (TextView) findViewById(R.id.textView_subtotal_iva_select);
        txt_subtotal_iva.setText(Formatos.FormatoSimpleMonedaVE(0D));



        btnSProduct.setOnClickListener(this);
        btnModProduct.setOnClickListener(this);
        btnDelProduct.setOnClickListener(this);

        addProductos = new ArrayList<>();
        listaProduct = new ArrayList<>();
        ProductSelect = new ArrayList<>();

        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product_select);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));


        // cargarparametros must come before cargarproductos, since the IVA flag it sets decides
        // the visible panel and whether tax is accumulated.
        cargarparametros();
        cargarFechaSync();
        cargarcliente();
        cargarproductos();
        cargardatossync();


        // Built after loading so it wraps the filled list; listaProduct is then made to alias the
        // same list for position lookups.
        adapter = new AddProductosAdapter(addProductos);
        listaProduct=addProductos;

        iniActionBar();

        // Maps the tapped row view to its adapter position and stores that line as the selection.
        // Unlike btnChangeColor, it leaves the button colors unchanged.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prod= listaProduct.get(recyclerViewProductos.getChildAdapterPosition(v));
                CodProductS = (prod.getIdProducto());
                Toast.makeText(ProductActivity.this, "Has seleccionado " + prod.getIdProducto(), Toast.LENGTH_SHORT).show();
            }
        });
    recyclerViewProductos.setAdapter(adapter);



    }


    //*********CARGA FECHA SYNC
    private void cargarFechaSync() {
        // Queries the newest sincronizacion row. The label is set in finally from
        // datos.fecha_sync, so it is updated whether or not the query succeeds.
        Integer idfecha = 0;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // ORDER BY _id DESC with LIMIT 1 returns at most the most recently inserted row.
            cursor = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1",null);
            if (cursor != null) {
                while(cursor.moveToNext()) {
                    FechaSync fecSyn = new FechaSync();
                    fecSyn.setIdFecha(cursor.getString(1));
                    fecSyn.setFechaSyn(cursor.getString(2)+" "+cursor.getString(3));
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync ("+TAG+"). "+e.toString(),e.getMessage());
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync ("+TAG+"). "+e.toString(),e.getMessage());
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
            db.close();

            txt_sync.setText(datos.fecha_sync);
        }
    }
    //*****FIN CARGA FECHA DE ULTIMA ACTUALIZACION

    private void cargarcliente() {
        // Client name and RIF come from the static datos holder rather than from the database.
        campoClient.setText(datos.getNombre_client()) ;
        campoRif.setText(datos.getRif_client());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_product, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //region ACTIONBAR
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every navigation item except sync and exit closes any progress dialog through
        // DialogUtils before leaving the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_next:
                DialogUtils.cerrarProgressDialog(this);
                Next();
                return true;
            case R.id.action_sync_a:
                // dataExite is the row count of configuracion that cargardatossync stores (it runs
                // in onCreate and onResume), so 0 means no configuration is saved and sync is
                // refused.
                if(MainActivity.dataExite <= 0){
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;


            case R.id.action_exit:
                Logout();
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * DISPLAY_HOME_AS_UP shows the up arrow, whose android.R.id.home item is routed to
     * onBackPressed.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }


    /**
     * Schedules BackgroundIntentService to repeat about every 15 minutes, starting now. RTC does
     * not wake the device, and FLAG_CANCEL_CURRENT with request code 1 replaces any earlier
     * pending intent with the same code and target.
     */
    public void syncperiodicamente(Context context) {
        // Crear el intent para iniciar el servicio
        Intent intent = new Intent(context, BackgroundIntentService.class);
        PendingIntent pintent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Programar el servicio para que se ejecute cada 15 min.
        alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pintent);
    }

    //*************LEER LO PRODUCTOS SELECCIONADOS

    private void cargarproductos(){

        // Reads every selected line into addProductos and then computes totals. The column indexes
        // below depend on the SELECT order: 0 _id, 1 name, 2 article code, 3 line, 4 subline, 5
        // price, 6 full price, 7 quantity, 8 subtotal, 9 full total, 10 unit code, 11 unit
        // description.
        SQLiteDatabase db =conn.getReadableDatabase();

        Cursor cursor = null;
        // LEFT JOIN keeps lines whose unit code has no match in unidad_venta; for those, column 11
        // is NULL.
        String SentenciaSQL="SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo, product_select.linea_product_s, product_select.sublinea_product_s, " +
                "product_select.precio_p, product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, product_select.totalfull_product_s, product_select.cod_unidad_venta, " +
                "unidad_venta.des_unidad_venta FROM product_select LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota";
        try{
            cursor =db.rawQuery(SentenciaSQL,null);
            while(cursor.moveToNext()){
                AddProducto selectlector=new AddProducto();
                // Overwritten for each row, so after the loop datos holds the _id of the last row
                // read.
                datos.setIdproducts(cursor.getInt(0));
                selectlector.setNombreProducto(cursor.getString(1));
                String codArticulo = cursor.getString(2);
                selectlector.setIdProducto(codArticulo);
                selectlector.setLineaProducto(cursor.getString(3));
                selectlector.setSublineaProducto(cursor.getString(4));
                selectlector.setPrecioProducto(cursor.getDouble(5));
                // Quantity is kept as text; columns 6 and 9 are selected but not read into the
                // entity.
                selectlector.setCantidadProducto(cursor.getString(7));
                double subTotal = cursor.getDouble(8);
                selectlector.setSubTotal(subTotal);
                selectlector.setCod_unidad_venta(cursor.getInt(10));
                selectlector.setDes_unidad_venta(cursor.getString(11));
                //seccion de IVA
                if (cfgMostrarIVA){
                    linearlayoutSubtotalconIVA.setVisibility(View.VISIBLE);
                    // Looks up this article's tax rate and adds its tax on the line subtotal to
                    // SumaIVAProductos.
                    calcularSubtotalIVA(codArticulo,subTotal);


                }else{
                    linearlayoutSubtotal.setVisibility(View.VISIBLE);
                }

                addProductos.add(selectlector);
            }

        }catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos ("+TAG+"). "+e.toString(),e.getMessage());
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
            // In finally so totals are computed from whatever lines were loaded, even if reading
            // stopped early on an exception.
            calculosprecio();
        }
        db.close();


    }


    /**
     * Refreshes connection settings into datos from configuracion in three passes: row count, the
     * active_sync_a flag, then the full row. With several rows, each pass keeps the last row's
     * values.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while(cursor.moveToNext()) {
                MainActivity.dataExite = cursor.getInt(0);
            }

            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while(cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }

            //LEE DATOS DE CONFIGURACION
            cursor3= db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor3.moveToNext()){
                datos.setProtocolo(cursor3.getString(1));
                // Column 7 chooses which host and port pair is used: 0 takes columns 2 and 3, any
                // other value takes columns 4 and 5. Ports are read as integers and stored as
                // text.
                if (cursor3.getInt(7)==0){
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }else{
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                // User code comes from column 9; column 8 is not read.
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG, "Protocolo: "+datos.getProtocolo()+" IP: "+datos.getIP()+" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,  "Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        } catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        } finally {
            if(cursor!=null)
            {
                cursor.close();
            }
            if(cursor2!=null)
            {
                cursor2.close();
            }
            if(cursor3!=null)
            {
                cursor3.close();
            }
            db.close();
        }



    }


    //************PROCESO PARA ACTUALIZAR INFORMACION
    public void Syncronizar(){
        cargardatossync();
        Integer countr = 0;
        datos.setErrorSync(countr);

        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, countr, false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                SyncAdapter.sincronizarAhora(ProductActivity.this, false, 0, false);
            }
        }, 3000); // Milisegundos de espera antes de la segunda sincronizacion

    }



    /**
     * The bar is indeterminate, so setProgress does not move a visible bar. The thread makes 200
     * steps of 200 ms, running about 40 seconds.
     */
    private void progressdialog(){
        progress = new ProgressDialog(this);
        progress.setMessage(datos.getMensajesync());
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();

        final int totalProgressTime = 200;
        final Thread t = new Thread() {
            @Override
            public void run() {
                for (int jumpTime = 0; jumpTime < totalProgressTime; jumpTime++) {
                    try {
                        sleep(200);
                        progress.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();

    }
    //******FIN PROCESO DE ACTUALIZACION

    public void guardarfecha(){
        Date ahora = new Date();
        final SimpleDateFormat formateador = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        fechaActual = String.valueOf(formateador.format(ahora));

        SQLiteDatabase db = conn.getWritableDatabase();
        try{
            db.beginTransaction();
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (1, '"+fechaActual+"')");
            db.setTransactionSuccessful();
            Toast.makeText(this,"Se ha sincronizado correctamente",Toast.LENGTH_SHORT).show();
        }catch(SQLException e){
            Toast.makeText(this, "Error al insertar registro", Toast.LENGTH_SHORT).show();
        }finally {
            db.endTransaction();
        }
        db.close();

    }

    ///**********ACTUALIZAR PANTALLA*******////
    private void actualizaract() {
        startActivity(new Intent(this, ProductActivity.class));
        finish();
    }


    /**
     * Passes the accumulated tax and the tax-inclusive subtotal to PreviaPActivity. Example: lines
     * of 100 and 50 at 16% give monto_iva 24 and subtotal_iva 174. With IVA off, monto_iva is 0
     * and subtotal_iva equals the plain sum.
     */
    public void Next(){
        if(listaProduct.isEmpty()){
            Toast.makeText(this, "Seleccione al menos un producto", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent=new Intent(getApplicationContext(),PreviaPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("monto_iva",SumaIVAProductos);
            bundle.putDouble("subtotal_iva",Subtotal_con_IVA);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and clears the activities
     * above it instead of stacking a new one.
     */
    public void Menu() {
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        ObtenerDatos.saveValuePreference(this, "");
        finish();
    }


    //region Metodos para metodo CERRAR SESION
    public void Logout() {
        Dialog dialog = confirmExit();
        dialog.show();
    }

    /**
     * Yes goes to LoginActivity with the same clear-top flags and finishes this screen; No has no
     * handler body, so it only dismisses the dialog.
     */
    private Dialog confirmExit() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(ProductActivity.this);
                        // User clicked OK button
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }
    //endregion


    @Override
    public void onClick(View v) {
        DialogUtils.cerrarProgressDialog(this);
        switch (v.getId()) {
            case R.id.btn_product:
                selectproduct();
                break;
            case R.id.imgButton_mod_product:
                modproduct();
                break;
            case R.id.imgButton_del_product:
                delproduct();
                break;

        }
    }

    //*****ABRIR CONSULTA DE PRODUCTOS
    private void selectproduct(){
        String Pantalla=TAG;
        try {
            Intent iProduc = new Intent(this, ConsultProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Pantalla", Pantalla);
            bundle.putInt("cod_parametro", 1);
            iProduc.putExtras(bundle);
            startActivity(iProduc);
            finish();
        }catch(Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar abrir pantalla de Consulta de Productos ("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

    /**
     * Sends the selected line as a Serializable extra and clears prod so the static selection does
     * not carry over into the next instance.
     */
    private void modproduct(){
        if(prod==null){
            Toast.makeText(this,"Seleccione el producto a modificar", Toast.LENGTH_SHORT).show();
        }else {
            Intent iProduc = new Intent(this, ModProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("product", prod);
            iProduc.putExtras(bundle);
            startActivity(iProduc);
            try {
                prod = null;
            }catch(Exception e){
                Log.e(TAG, "" + e.toString());
                GuardaError.SaveErrores(this,"Error al intentar seleccionar un producto a modificar ("+TAG+"). "+e.toString(),e.getMessage());
            }
            finish();

        }
    }

    /**
     * After a successful delete it clears the selection and restarts the activity, so the list and
     * totals are reloaded from the database.
     */
    private void delproduct(){
        if(prod==null){
            Toast.makeText(this,"Seleccione el producto a eliminar", Toast.LENGTH_SHORT).show();
        }else{
            if(eliminarProductoS()) {
                try {
                    prod=null;
                }catch(Exception e){
                    Log.e(TAG, "" + e.toString());
                }

                startActivity(new Intent(this, ProductActivity.class));
                finish();
            }else{
                Toast.makeText(this,"Error al eliminar articulo.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //*****INICIO BOTON ELIMINAR PRODUCTO SELECT
    private boolean eliminarProductoS() {
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            db.beginTransaction();

            // String.valueOf turns a null CodProductS into the text "null" rather than a null
            // argument.
            String[] parametros={String.valueOf(CodProductS)};
            db.delete("product_select","cod_articulo=?",parametros);
            db.setTransactionSuccessful();
            Toast.makeText(ProductActivity.this, "Se ha eliminado el producto de la lista", Toast.LENGTH_LONG).show();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(ProductActivity.this, "Error al eliminar producto", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar eliminar producto eliminarProductS. ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(ProductActivity.this, "Error al eliminar producto", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar eliminar producto eliminarProductS. ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        }
        finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * Static entry point that takes an adapter position, records it as the selection and
     * highlights both action buttons. An out-of-range position, or a call before onCreate has set
     * the lists and buttons, is caught and only logged.
     */
    public static void btnChangeColor(int pos){
        try {
            posicionSeleccionada=pos;
            prod = listaProduct.get(pos);
            CodProductS = (prod.getIdProducto());
            btnModProduct.setBackgroundColor(Color.parseColor("#9FD9F3"));   //BLUE
            btnDelProduct.setBackgroundColor(Color.parseColor("#9FD9F3"));
        }catch (Exception e){
            Log.e(TAG,"Error al obtener datos de seleccion de articulo. "+e.toString());
        }
    }

    /**
     * Runs each time the screen returns to the foreground. It clears the stored position and
     * rereads configuration, but leaves prod as it was.
     */
    @Override
    public void onResume() {

        posicionSeleccionada=null;
        cargardatossync();
        super.onResume();

    }


    /**
     * Always goes to ClienteActivity with clear-top flags instead of the previous back-stack
     * entry.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), ClienteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /**
     * Reads parameter 18. Column 3 must again equal 18, and column 2 equal to 1 turns IVA display
     * on while any other value turns it off. If no row exists, the false default is kept.
     */
    public void cargarparametros(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;


        try{
            cursor =db.rawQuery("SELECT * FROM parametro WHERE idRemota = '"+18+"' ",null);
            while(cursor.moveToNext()){
                if( cursor.getInt(3) == 18){
                    if(cursor.getInt(2) == 1 ){
                        cfgMostrarIVA=true;
                    }else{
                        cfgMostrarIVA=false;
                    }
                }
            }

        }catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("+TAG+"). "+e.toString(),e.getMessage());
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
        }

        db.close();

    }




    /**
     * Returns the alicuota of the article whose idRemota equals cod. It returns 0 when no row
     * matches or the query fails, and the last value if several rows match.
     */
    public double cargarIVAProducto(String cod) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        double p_iva=0;
        String SentenciaSQL="SELECT alicuota FROM articulo WHERE idRemota = ? ";
        try {

            cursor = db.rawQuery(SentenciaSQL,new String[]{String.valueOf(cod)});

            while(cursor.moveToNext()) {
                p_iva = cursor.getDouble(0);}
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return p_iva;
    }


    //suma el iva por cada producto

    private void calcularSubtotalIVA(String product,double st){

        Double alicuota=cargarIVAProducto(product);
        Double st_iva=(st*alicuota)/100D;
        SumaIVAProductos=SumaIVAProductos+st_iva;
    }


    /**
     * Sums the subtotal of every loaded line and adds the accumulated tax. Both labels are written
     * even though only one panel is visible, so SumaIVAProductos must be complete before this
     * runs, as the finally in cargarproductos ensures.
     */
    private void calculosprecio(){

        try{

            //CALCULO DE LOS TOTALES.
            double sum=0;
            for(AddProducto p : addProductos ){

                sum=sum+p.getSubTotal();
            }
            Subtotal_sin_IVA=sum;
            Subtotal_con_IVA=Subtotal_sin_IVA+SumaIVAProductos;
            txt_subtotal.setText(Formatos.FormatoMonedaVE(Subtotal_sin_IVA));
            txt_subtotal_iva.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA));

        }catch(ArithmeticException e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). "+e.toString(), e.getMessage());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). "+e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). "+e.toString(), e.getMessage());
        }

    }



}
