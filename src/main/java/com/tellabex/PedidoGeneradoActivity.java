/*
 * Shows the order that was just finished and saves it to the local SQLite database as soon as the
 * screen opens. onCreate fills the header fields from the static datos holder, the intent extras
 * and the product_select table. It then copies those rows into articulo_pedido, inserts the pedido
 * header and its first cambio_estatus row, and may copy a stored location. It also starts
 * SyncAdapter uploads and schedules delayed recounts of rows that have not been sent. The loader
 * methods set fields that the insert methods later read, so the call order in onCreate matters.
 * Leaving the screen empties product_select and prepares the next order code.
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
import android.location.LocationManager;
import android.net.Uri;
import android.opengl.GLException;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GPSTracker2;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each instance handles one order. All the inserts run from onCreate, so every call of onCreate
 * writes a new set of pedido, articulo_pedido and cambio_estatus rows.
 */
public class PedidoGeneradoActivity  extends AppCompatActivity {
    private static final String TAG = PedidoGeneradoActivity.class.getSimpleName();
    /**
     * Created in onCreate. Each method opens its own database handle from it and closes that
     * handle when it is done, so no handle is kept between calls.
     */
    DatabaseHelper conn;
    AddProductosAdapter adapter;
    /**
     * Filled by cargarproductos from product_select. Its size becomes NumItems, and the same list
     * object is handed to the adapter.
     */
    ArrayList<AddProducto> addProductos;
    RecyclerView recyclerViewProductos;
    /**
     * campoCodPed and campoFechaPed are not only for display: registrarpedido,
     * registrar_camb_status, creandoArtPedidos and registrarCoordenadas read the order code and
     * date back from their text.
     */
    TextView campoCodPed, campoFechaPed, campoClientePed, campoRifPed, campoTipoPago, campoDescuento,
            campoItemsP, campoIVA, campoSubTotal, campoTotal, campoObservacion;
    LinearLayout linearLayoutObservacion, linearLayoutIVA, linearLayoutTotal;
    /**
     * total is parsed from the formatted "totalpagar" extra and totalfull from the plain
     * "totalfull" extra. Both are stored in the pedido row, and either stays null if its parsing
     * never completes.
     */
    Double total,totalfull;
    GPSTracker2 gps;
    LocationManager mlocManager;
    double latitude;
    double longitude;
    /**
     * fechaActual, FechaStatus and HoraStatus are set together by cargarfecha from a single Date.
     * HoraStatus is stored in both pedido and cambio_estatus. descuentoproduct takes the
     * "descuento" extra, which replaces its empty start value even when the extra is absent.
     */
    String fechaActual,latitud,longitud,CodPedido,FechaStatus,HoraStatus,CodCambioStatus,
            descuentoproduct = "";
    /**
     * Envio starts true and this class never sets it false. cfgGPS and cfgMostrarIVA stay false
     * unless cargarparametros finds matching parametro rows.
     */
    Boolean Envio = true, cfgGPS = false, cfgMostrarIVA = false;
    /**
     * StatusP is the estatus code written to both pedido and cambio_estatus. NumItems is the
     * number of product rows loaded, not a quantity total.
     */
    Integer StatusP = 1,NumItems;
    HttpURLConnection con;
    /**
     * Filled from the "monto_iva" and "subtotal_iva" extras, and only when cfgMostrarIVA is on.
     */
    private double SumaIVAProductos = 0, Subtotal_con_IVA = 0;
    /**
     * Read from preferences by cargarObservaciones and saved as the pedido comentario. It is empty
     * when nothing was stored.
     */
    String Observacion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido_generado);

        //mantener pantalla encendida
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /* conexión a la base de datos Local */
        /*
         * Administrador de conexiones
         * recibe 4 parametro Contexto, Base de datos, Null, Version
         * */
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // 	SE DECLARAN LOS COMPONENTES DEL LAYOUT
        campoCodPed = findViewById(R.id.txt_cod_pedido);
        campoFechaPed = findViewById(R.id.txt_date_fecha);
        campoClientePed = findViewById(R.id.txt_client_rif);
        campoRifPed = findViewById(R.id.txt_rif);
        campoTipoPago = findViewById(R.id.txt_met_pago);
        campoDescuento = findViewById(R.id.txt_descuento);
        campoItemsP = findViewById(R.id.txt_num_items);
        campoSubTotal = findViewById(R.id.txt_subtotal);
        campoIVA = findViewById(R.id.txt_iva);
        campoTotal = findViewById(R.id.txt_tot_pagar);
        linearLayoutObservacion = findViewById(R.id.linearLayoutObservacion);
        campoObservacion = findViewById(R.id.txt_observaciones);
        linearLayoutIVA = findViewById(R.id.linearLayoutIVA);
        linearLayoutTotal = findViewById(R.id.linearLayoutTotal);
        // The IVA and total rows start hidden. cargarMontosSubtotal shows them again only when
        // cfgMostrarIVA is on.
        linearLayoutIVA.setVisibility(View.GONE);
        linearLayoutTotal.setVisibility(View.GONE);

        addProductos = new ArrayList<>();
        recyclerViewProductos = findViewById(R.id.id_list_product_gen);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));

        // Order matters. cargarcodpedido must fill the code field before the inserts read it.
        // cargarfecha must set FechaStatus and HoraStatus before they are stored. cargartotal must
        // run before calculosprecio and cargartipopago, which read total and descuentoproduct.
        // cargarproductos must fill the list before cargaritemsp counts it.
        cargarcodpedido();
        cargarcliente();
        cargarfecha();
        cargarObservaciones();
        cargarproductos();
        cargartotal();
        calculosprecio();
        cargartipopago();
        cargaritemsp();

        // Closes any progress dialog through DialogUtils once the views are filled.
        // cargarparametros then sets the cfgGPS and cfgMostrarIVA flags that are checked further
        // down.
        DialogUtils.cerrarProgressDialog(this);
        cargarparametros();


        // The adapter wraps the list already filled by cargarproductos, so the rows are ready when
        // it is attached.
        adapter = new AddProductosAdapter(addProductos);
        iniActionBar();

        recyclerViewProductos.setAdapter(adapter);

        // Articles are copied before the header is written. Both take the code shown in
        // campoCodPed, which is what links articulo_pedido.cod_pedido to pedido.codigo.
        creandoArtPedidos();
        registrarpedido();
        registrar_camb_status();
        // The stored location is copied only when the parametro table turned cfgGPS on.
        if (cfgGPS) {
            registrarCoordenadas();
        }
        // Must follow cargarparametros, because the visibility of the IVA and total rows depends
        // on cfgMostrarIVA.
        cargarMontosSubtotal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pedgen,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The up arrow and action_inicio go through the same Envio check as the back key.
        // action_exit asks for confirmation before returning to login.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_inicio:
                Menu();
                return true;

            case R.id.action_exit:
                Logout();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // 	metodo para configurar el actionbar
    private void iniActionBar(){

        // Shows the title and paints the bar with colorPrimary. Nothing happens when the theme
        // provides no support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));

        }
    }

    // carga el cliente
    private void cargarcliente(){

        // Name and RIF come straight from the static datos holder; nothing is read from the
        // database here.
        campoClientePed.setText(datos.getNombre_client());
        campoRifPed.setText(datos.getRif_client());

    }

    private void cargarcodpedido(){

        // Shows the code already stored in datos when there is one. Otherwise generarcodpedido
        // works out the next code for this user and stores it in datos, and that code is shown.
        if( datos.getCodPedido() !="" ) {

            if (datos.getCodPedido() != null) {

                campoCodPed.setText(datos.getCodPedido());

            } else {

                generarcodpedido();
                campoCodPed.setText(datos.getCodPedido());
            }

        }else {
            generarcodpedido();
            campoCodPed.setText(datos.getCodPedido());

        }


    }
    // carga la facha hora y minutos
    private void cargarfecha(){

        // A single Date is used, so the display date, the status date and the status hour all come
        // from the same instant. The hh pattern is 12-hour: 14:05 is formatted by horaF as 02:05
        // followed by the default locale's PM marker.
        try {

            // -- Fecha y hora del sistema ---//
            Date fecha = new Date();

            SimpleDateFormat mostrarFecha = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
            SimpleDateFormat fechaF = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat horaF = new SimpleDateFormat("hh:mm a");

            fechaActual = mostrarFecha.format(fecha);
            FechaStatus = fechaF.format(fecha);
            HoraStatus = horaF.format(fecha);
        } catch (Exception e) {
            Log.e(TAG, "Error al obtener datos de fecha y hora");
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al obtener datos de fecha y hora (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }

        // Only the date part is shown. registrarpedido later reads this field back as the pedido
        // fecha, so an exception above leaves it with null text.
        campoFechaPed.setText(FechaStatus);
    }

    private void cargartipopago(){

        try {

            // The discount label joins the payment-type percentage with the order discount extra.
            // For example, 5 and "2" give "5 % - 2", and a missing extra appears as "null".
            String nombre_tpago = datos.getNombre_tpago();
            String descuentoF = datos.getDescuento_tpago() + " % - " + descuentoproduct;

            campoTipoPago.setText(nombre_tpago);
            campoDescuento.setText(descuentoF);

        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el tipo de pago del pedido (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el tipo de pago del pedido (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el tipo de pago del pedido (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el tipo de pago del pedido (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }

    }

    private void cargarproductos(){
        // Loads every product_select row, LEFT JOINed with unidad_venta so that a product whose
        // unit has no match still appears, with a null unit description. Columns are read by
        // position, so the select list and the indexes below must change together.
        SQLiteDatabase db = conn.getReadableDatabase();
        //Consultas Sql
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo, product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p, product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, product_select.totalfull_product_s, product_select.cod_unidad_venta, unidad_venta.des_unidad_venta FROM product_select LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota", null);

            while (cursor.moveToNext()){
                AddProducto product = new AddProducto();

                product.setNombreProducto(cursor.getString(1));
                product.setIdProducto(cursor.getString(2));
                product.setLineaProducto(cursor.getString(3));
                product.setSublineaProducto(cursor.getString(4));
                product.setPrecioProducto(cursor.getDouble(5));
                // The quantity is read as text, while the price and subtotal are read as doubles.
                product.setCantidadProducto(cursor.getString(7));
                product.setSubTotal(cursor.getDouble(8));
                product.setCod_unidad_venta(cursor.getInt(10));
                product.setDes_unidad_venta(cursor.getString(11));

                addProductos.add(product);

            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar lista de productos (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar lista de productos (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    private void cargartotal() {
        try {

            // totalpagar arrives as display text and totalfull as a plain number. If totalpagar is
            // missing, replace throws and the generic catch logs it, which leaves both totals
            // null.
            Intent intent = getIntent();
            String totalpagar = intent.getStringExtra("totalpagar");
            String totalfull_t = intent.getStringExtra("totalfull");
            descuentoproduct = intent.getStringExtra("descuento");
            // The prefix is removed before the dots, because stripping dots first would turn "Bs."
            // into "Bs", which would then stay. Example: "Bs.1.234,56" becomes "1.234,56", then
            // "1234,56", then "1234.56", which parses as 1234.56.
            total = Double.parseDouble(totalpagar
                    .replace("Bs.", "")
                    .replace(".", "")
                    .replace(",", "."));
            totalfull = Double.parseDouble(totalfull_t);


        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar monto total (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar monto total (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar monto total (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }

    }

    private void calculosprecio() {
        try {

            // When total is null, the unboxing below throws and the catch logs it, so the subtotal
            // field keeps its layout text.
            Double ivapercent, totalconiva;
            // Takes 16 percent of the subtotal; for example, 1234.5 gives 197.52.
            ivapercent = (total * 16 / 100);

            NumberFormat nf1 = NumberFormat.getInstance(new Locale("es", "VE"));
            nf1.setMaximumFractionDigits(2);
            nf1.setMinimumFractionDigits(2);
            nf1.format(ivapercent);

            totalconiva = total + ivapercent;

            // formato para los numeros muy largos
            NumberFormat nf2 = NumberFormat.getInstance(new Locale("es", "VE"));
            nf2.setMaximumFractionDigits(2);
            nf2.setMinimumFractionDigits(2);
            // The es-VE format uses dot grouping and a decimal comma with exactly two decimals, so
            // 1234.5 is shown as "1.234,50".
            String snf2 = nf2.format(total);
            nf2.format(totalconiva);

            campoSubTotal.setText(snf2);
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }
    }

    private void cargaritemsp(){
        try {
            // The count is the number of loaded rows, so three units of one product count as one
            // item. The value is stored in pedido.num_items.
            NumItems = addProductos.size();
            campoItemsP.setText(String.valueOf(NumItems));
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }
    }

    private void cerrarPantalla() {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                vaciardata();
                iramenu();

            }
        }, 30 * 1000);
    }

    private void registrarpedido() {

        // The header is written inside a transaction. If an exception skips
        // setTransactionSuccessful, endTransaction rolls the insert back. Code and date are read
        // from the on-screen fields, so cargarcodpedido and cargarfecha must have filled them
        // first.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            db.beginTransaction();

            ContentValues values_pedido = new ContentValues();

            values_pedido.put("codigo", campoCodPed.getText().toString());
            values_pedido.put("cod_cliente", datos.getId_client());
            values_pedido.put("cod_usuario", datos.getId_login_user());
            values_pedido.put("cod_estatus", StatusP);
            values_pedido.put("cod_tipo_pago", datos.getId_tpago());
            values_pedido.put("fecha", campoFechaPed.getText().toString());
            values_pedido.put("comentario", Observacion);
            // total is stored as its Double text and totalfull as a number. A null total makes
            // toString throw, which the catch logs, and the header is then rolled back.
            values_pedido.put("total_pedido", total.toString());
            values_pedido.put("totalfull_pedido", totalfull);
            values_pedido.put("hora", HoraStatus.toString());
            values_pedido.put("num_items", NumItems);
            values_pedido.put("pendiente_insercion", 1);

            db.insertOrThrow("pedido", "_id", values_pedido);

            //Siempre al final
            db.setTransactionSuccessful();

            //Vaciar valor almacenado en las preferencias para las observaciones
            // The observation is cleared only after the header has stored Observacion, so the next
            // order starts with none.
            ObtenerDatos.saveValuePreference(this, "");

            Toast.makeText(PedidoGeneradoActivity.this, "Se ha guardado el pedido exitosamente", Toast.LENGTH_SHORT).show();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(PedidoGeneradoActivity.this, "Error al guardar el pedido", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar datos de la cabecera del pedido " + campoCodPed.toString() +
                    " (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(PedidoGeneradoActivity.this, "Error al guardar el pedido", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar datos de la cabecera del pedido " + campoCodPed.toString() +
                    " (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            // Runs whether or not the insert succeeded. It closes the transaction, asks
            // SyncAdapter for an immediate sync and schedules the delayed recounts in Reenviar and
            // Reenviar2. The saved observation is cleared and the saved toast shown only when the
            // header was stored.
            db.endTransaction();
            SyncAdapter.sincronizarAhora(this, true, 0, true);

            Reenviar();
            Reenviar2();
        }
        db.close();
    }

    private void registrar_camb_status() {

        // Records the order's first status row with the same StatusP, user, date and hour as the
        // header, in its own transaction. Because it runs after registrarpedido, a failure here
        // leaves the header in place.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            // pendiente_insercion is set to 1 here, as on the header and article rows this screen
            // writes.
            db.beginTransaction();

            ContentValues values_camb_status = new ContentValues();

            values_camb_status.put("cod_pedido", campoCodPed.getText().toString());
            values_camb_status.put("cod_estatus", StatusP);
            values_camb_status.put("cod_usuario", datos.getId_login_user());
            values_camb_status.put("fecha", FechaStatus);
            values_camb_status.put("hora", HoraStatus);
            values_camb_status.put("pendiente_insercion", 1);

            db.insert("cambio_estatus", "_id", values_camb_status);

            //Siempre al final
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar el cambio de estatus para el pedido " + campoCodPed.toString() +
                    " (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar el cambio de estatus para el pedido " + campoCodPed.toString() +
                    " (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            db.endTransaction();
            Toast.makeText(PedidoGeneradoActivity.this, "Se ha guardado el pedido en pendiente", Toast.LENGTH_SHORT).show();
        }
        db.close();
    }

    public void Menu() {
        // Follows the same path as onBackPressed. When Envio is true, it shows a toast, empties
        // product_select, prepares the next code and returns to MainActivity. Otherwise it asks
        // before leaving.
        if (Envio) {
            dialogoSalir();
            vaciardata();
            iramenu();
        } else {
            dialogoFailSalir();
        }
    }

    public void Logout() {
        // Only shows the confirmation dialog. Clearing the data and navigating happen in its Yes
        // button.
        Dialog diaBox = confirmExit();
        diaBox.show();
    }

    private Dialog confirmExit()
    {


        // Yes empties product_select and resets the order code before opening LoginActivity.
        // CLEAR_TOP together with SINGLE_TOP reuses a LoginActivity already in the task and
        // removes the activities above it, and finish closes this screen too. No leaves everything
        // as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(PedidoGeneradoActivity.this);
        builder.setMessage(getString(R.string.confirm_exit))

                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        vaciardata();
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();

                    }

                })

                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // cancelled so do nothing
                    }
                });


        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void vaciardata() {
        // Deletes every row of product_select. The finally block then clears the code in datos and
        // calls generarcodpedido, which stores the next code for this user. Because
        // registrarpedido already saved the current code in pedido, the new code is one higher:
        // after "AB00042" is saved, datos receives "AB00043".
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM product_select");

        } catch (SQLException e) {
            // A failed delete is only logged. The order code is still reset in finally, so the
            // next order gets a fresh code even if old product rows remain.
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tabla product_select (" + TAG +
                    ". " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tabla product_select (" + TAG +
                    ". " + e.toString(), e.getMessage());
        } finally {
            //Todo lo relacionado con el codigo de pedido se pasa a este bloque

            datos.setCodPedido("");
            generarcodpedido();
        }
        db.close();

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. The activity is finished by iramenu, not by
        // super.onBackPressed.
        if (Envio) {
            dialogoSalir();
            vaciardata();
            iramenu();
        } else {
            dialogoFailSalir();
        }

    }

    private void dialogoSalir() {


        // Shows only a toast and returns at once, so callers go straight on to vaciardata and
        // iramenu.
        Toast.makeText(this, "Pedido generado exitosamente", Toast.LENGTH_SHORT).show();


    }

    private void iramenu() {

        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and clears the screens
        // above it. finish also ends this activity.
        startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }


    private void generarcodpedido(){

        // Finds this user's highest stored code, cuts off the leading user id, adds one and pads
        // the result to five digits. For user id "AB" with last code "AB00041", the suffix "00041"
        // becomes 41, then 42, then "00042", so datos receives "AB00042".
        SQLiteDatabase db = conn.getReadableDatabase();
        //Consultas Sql
        Cursor cursor = null;
        String codigoUltimoPedido="";

        try {

            cursor = db.rawQuery("SELECT codigo FROM pedido WHERE cod_usuario = ? ORDER BY codigo DESC LIMIT 1",
                    new String[]{datos.getId_login_user()});


            // LIMIT 1 gives at most one row. When the user has no orders, codigoUltimoPedido keeps
            // its empty start value.
            while (cursor.moveToNext()){

                codigoUltimoPedido = cursor.getString(0);

            }

            Integer tamanoCod = datos.getId_login_user().length();

            // A null stored code or an empty user id shows a toast and asks SyncAdapter for a
            // sync. The method then continues and still computes a code.
            if (codigoUltimoPedido == null){

                Toast.makeText(this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();

                SyncAdapter.sincronizarAhora(this, false, 0, false);
            }

            if (tamanoCod == 0) {

                Toast.makeText(this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();

                SyncAdapter.sincronizarAhora(this, false, 0, false);
            }

            // With no earlier order the suffix starts at "00001", so user "AB" receives "AB00001".
            if( codigoUltimoPedido =="" ) {

                this.CodPedido = "00001";

            }else {

                // substring(tamanoCod) expects the stored code to begin with the user id. A suffix
                // that is not a number throws NumberFormatException, which the generic catch
                // handles by returning to MainActivity.
                Integer valorCod = Integer.parseInt(codigoUltimoPedido.substring(tamanoCod));
                valorCod  = valorCod +1;
                // %05d pads to five digits but never shortens, so 99999 plus one gives "100000".
                this.CodPedido = String.format("%05d",valorCod);

            }

            datos.setCodPedido(datos.getId_login_user().concat(this.CodPedido));

        } catch (SQLException e) {
            // Any failure sends the user back to MainActivity and finishes this screen before the
            // error is saved.
            Log.e(TAG, e.getMessage());
            startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (GLException e) {
            Log.e(TAG, e.getMessage());
            startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

    }


    private void dialogoFailSalir() {
        // A dialog that cannot be cancelled, shown when Envio is false. SI discards product_select
        // and goes to the menu. No keeps the screen and reminds the user to use the share icon.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(PedidoGeneradoActivity.this);
        alertDialog.setTitle("No ha enviado copia al cliente");
        alertDialog.setMessage("\u00bfDesea salir sin enviar esta copia?");
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                vaciardata();
                iramenu();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PedidoGeneradoActivity.this, "Pulse el icono de compartir para continuar", Toast.LENGTH_SHORT).show();
            }
        });



        androidx.appcompat.app.AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void openScreenshot(File imageFile){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    public void Reenviar(){

        // Fifteen seconds after the save, adds up the rows in articulo_pedido, cambio_estatus and
        // pedido whose idRemota is still NULL, and asks for another sync when the total is above
        // zero. For example, 3 articles, 1 status row and 1 header give 5 and trigger a sync. The
        // Handler is tied to the calling thread, which is the main thread here, so the queries run
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SQLiteDatabase db = conn.getReadableDatabase();
                Cursor cursor = null;
                Cursor cursor2 = null;
                Cursor cursor3  = null;

                try {

                    // inicio is a fixed threshold of zero; fin adds up the three counts.
                    Integer inicio = 0;
                    Integer fin = 0;

                    // COUNT(*) always returns exactly one row, so each while loop runs once.
                    cursor = db.rawQuery("SELECT COUNT(*) FROM articulo_pedido WHERE idRemota is NULL", null);

                    while (cursor.moveToNext()){
                        fin = fin + Integer.valueOf(cursor.getString(0));
                    }

                    cursor2 = db.rawQuery("SELECT COUNT(*) FROM cambio_estatus WHERE idRemota is NULL", null);

                    while (cursor2.moveToNext()){
                        fin = fin + Integer.valueOf(cursor2.getString(0));
                    }

                    cursor3 = db.rawQuery("SELECT COUNT(*) FROM pedido WHERE idRemota is NULL", null);

                    while (cursor3.moveToNext()){
                        fin = fin + Integer.valueOf(cursor3.getString(0));
                    }

                    if (fin > inicio){

                        Log.i(TAG, "Reenviando registros de base de datos local");

                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);

                    }else{
                        Log.i(TAG, "Registros enviados correctamente");
                    }

                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar1 (" + TAG +
                            "). " + e.toString(), e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar1 (" + TAG +
                            "). " + e.toString(), e.getMessage());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                    if (cursor3 != null) {
                        cursor3.close();
                    }
                }
            }
        }, 15 * 1000);
    }



    public void Reenviar2(){

        // Forty seconds after the save, counts joined pedido and articulo_pedido pairs where
        // either side still has no idRemota. If any remain, it syncs again and counts once more
        // ten seconds later. The join is inner, so orders without articles are not counted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SQLiteDatabase db = conn.getReadableDatabase();
                Cursor cursor = null;
                Integer inicio = 0, fin = 0;

                try {

                    // cuenta pedidos y articulos del pedido aun no enviados
                    cursor = db.rawQuery("SELECT COUNT(*) FROM pedido INNER JOIN articulo_pedido ON articulo_pedido.cod_pedido = pedido.codigo WHERE pedido.idRemota is NULL OR articulo_pedido.idRemota is NULL ", null);

                    while (cursor.moveToNext()){
                        fin = fin + Integer.valueOf(cursor.getString(0));
                    }

                    if (fin > inicio){

                        Log.i(TAG, "Reenviando registros de base de datos local");

                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SQLiteDatabase db = conn.getReadableDatabase();
                                Cursor cursor2 = null;
                                // This fin is a new local set to 0, so the warning toasts appear
                                // whenever the second count is above zero. For example, one
                                // remaining pair gives 1 > 0.
                                Integer fin = 0, fin2 = 0;

                                cursor2 = db.rawQuery("SELECT COUNT(*) FROM pedido INNER JOIN articulo_pedido ON articulo_pedido.cod_pedido = pedido.codigo WHERE pedido.idRemota is NULL OR articulo_pedido.idRemota is NULL ", null);

                                while (cursor2.moveToNext()){
                                    fin2 = fin2 + Integer.valueOf(cursor2.getString(0));
                                }

                                if (fin2 > fin){
                                    Toast.makeText(getApplication(), "Se han encontrado algunos erorres al intentar actualizar", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(PedidoGeneradoActivity.this, "Por favor revise su conexi\u00f3n a internet", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, 10 * 1000);

                    }else{
                        Log.i(TAG, "Registros enviados correctamente");
                    }

                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar2 (" + TAG +
                            "). " + e.toString(), e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar2 (" + TAG +
                            "). " + e.toString(), e.getMessage());
                }
            }
        }, 40 * 1000);

    }


    // Copia la ultima coordenada guardada en ubicacion_tmp como ubicacion del pedido
    private void registrarCoordenadas(){

        // The INSERT ... SELECT copies whatever ubicacion_tmp rows have codigo '1', adding the
        // order code and pendiente_insercion 1. If there is no such row, nothing is inserted and
        // no error is raised.
        SQLiteDatabase db = conn.getWritableDatabase();
        Integer valorP = 1;

        try {

            db.beginTransaction();

            db.execSQL("INSERT INTO ubicacion (cod_pedido, latitud, longitud, fecha, hora, pendiente_insercion) SELECT "
                    + "?, latitud, longitud, fecha, hora, " + valorP
                    + " FROM ubicacion_tmp WHERE ubicacion_tmp.codigo = '1'", new Object[]{campoCodPed.getText().toString()});


            //Siempre al final
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar las coordenadas para el pedido " + campoCodPed.toString()
                    + " (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar las coordenadas para el pedido " + campoCodPed.toString()
                    + " (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            db.endTransaction();
        }
        db.close();
    }



    public boolean cargarparametros() {

        // Reads the parametro rows whose idRemota is 1 or 18 and checks columns by position. A row
        // with column 3 equal to 1 and column 2 equal to 1 turns cfgGPS on. A row with column 3
        // equal to 18 and column 2 equal to 1 turns cfgMostrarIVA on. The flags are only ever set
        // to true here.
        SQLiteDatabase db = conn.getReadableDatabase();
        //Consultas Sql
        Cursor cursor = null;
        Integer codigoEnviado = 1;
        Integer codIva = 18;

        try {

            cursor = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '" + codigoEnviado + "'  OR idRemota = '" + codIva + "' ", null);

            while (cursor.moveToNext()){

                if ( (cursor.getInt(3) == codigoEnviado) && (cursor.getInt(2) == codigoEnviado) ) {

                    this.cfgGPS = true;

                }

                if ( (cursor.getInt(3) == codIva) && (cursor.getInt(2) == codigoEnviado) ) {

                    this.cfgMostrarIVA = true;

                }

            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar par\u00e1metros (" + TAG +
                    "). " + e.toString(), e.getMessage());
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar par\u00e1metros (" + TAG +
                    "). " + e.toString(), e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        // Returns false only when the query threw. Having no matching rows still gives true, with
        // both flags left false.
        return true;
    }



    private void creandoArtPedidos() {

        // Copies every product_select row with a non-empty cod_articulo into articulo_pedido in
        // one statement, giving each the current order code. pendiente_insercion and descuento are
        // taken from product_select as they are. This must run before vaciardata empties that
        // table.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            db.beginTransaction();

            db.execSQL("INSERT INTO articulo_pedido (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p, cod_unidad_venta) SELECT cod_articulo, cantidad, precio_p, pendiente_insercion, "
                    + "?, descuento, preciofull_p, cod_unidad_venta FROM product_select WHERE cod_articulo != ''",
                    new Object[]{campoCodPed.getText().toString()});

            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar los articulos para el pedido " + campoCodPed.toString()
                    + " (" + TAG  + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar los articulos para el pedido " + campoCodPed.toString()
                    + " (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            db.endTransaction();
        }
        db.close();


    }


    private void cargarMontosSubtotal() {

        // When cfgMostrarIVA is on, shows the IVA and total rows and fills them through
        // Formatos.FormatoMonedaVE. Bundle.getDouble returns 0.0 for a missing key, so an absent
        // amount is shown as zero.
        if (cfgMostrarIVA) {

            linearLayoutIVA.setVisibility(View.VISIBLE);
            linearLayoutTotal.setVisibility(View.VISIBLE);

            try {

                Bundle objetoBundle = this.getIntent().getExtras();

                if (objetoBundle != null) {

                    this.SumaIVAProductos = objetoBundle.getDouble("monto_iva");
                    this.Subtotal_con_IVA = objetoBundle.getDouble("subtotal_iva");

                    this.campoIVA.setText(Formatos.FormatoMonedaVE(this.SumaIVAProductos));
                    this.campoTotal.setText(Formatos.FormatoMonedaVE(this.Subtotal_con_IVA));

                }

            } catch (NullPointerException e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG +
                        "). " + e.toString(), e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG +
                        "). " + e.toString(), e.getMessage());
            }

        } else {
            linearLayoutIVA.setVisibility(View.GONE);
            linearLayoutTotal.setVisibility(View.GONE);

        }


    }

    private void cargarObservaciones() {

        try {

            // Shows the stored observation after the lbl_observaciones2 label and colours only the
            // label. For a 14-character label the span covers indexes 0 to 14, while the space and
            // the observation keep the view's default colour. A null or empty value hides the
            // whole row.
            this.Observacion = ObtenerDatos.getValuePreference(PedidoGeneradoActivity.this);

            if (this.Observacion != null && !this.Observacion.isEmpty()) {

                String LblObservaciones = getApplicationContext().getString(R.string.lbl_observaciones2);
                SpannableString ss1 = new SpannableString(LblObservaciones + " " + Observacion);
                int start = 0;
                int end = LblObservaciones.length();
                int color = getResources().getColor(R.color.black);
                ss1.setSpan(new ForegroundColorSpan(color), start, end, 0);

                this.campoObservacion.setText(ss1);
                this.linearLayoutObservacion.setVisibility(View.VISIBLE);

            } else {
                this.linearLayoutObservacion.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar las observaciones en campo de texto (" + TAG +
                    "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar las observaciones en campo de texto (" + TAG +
                    "). " + e.toString(), e.getMessage());
        }

    }

    public void generatePDF() {}
}
