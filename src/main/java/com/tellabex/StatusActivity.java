/*
 * Shows one order passed in the launching intent, its line items read from the local SQLite
 * database, and an icon for its status. It also lets the user annul a pending order locally, or
 * store an annulment request for an order that is past pending, and both actions then request a
 * sync. onCreate must fill the header from the serialized Pedidos extra first, because the item
 * query uses the order code shown in campoCodP and the icon uses StatusPed, which that step sets.
 * The list filter extras (dates and status) are kept in fields and passed back to ConsultaActivity
 * when this screen is left. Menu actions open the main menu, run a manual sync, or ask to confirm
 * a logout.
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
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ConsultProductosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.Pedidos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Order detail screen; it handles its two bottom buttons itself through onClick.
 */
public class StatusActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = StatusActivity.class.getSimpleName();

    RecyclerView recyclerViewProductos;
    ConsultProductosAdapter adapter;
    ArrayList<AddProducto> addProductos;
    ArrayList<Pedidos> listaPedidos;

    TextView campoCodP, campoClientP, campoRifP, campoFechaP, campoObservacion,
            campoTotalP, campoStatusP, btn_agregarP, btn_cancelarP, lblMetPago;

    ImageView imgStatus;

    LinearLayout linearLayoutObservacion;

    /**
     * Takes the value of active_sync_a from the last configuracion row read by cargardatossync.
     */
    Integer activeSync;
    DatabaseHelper conn;
    String fechaActual, horaActual, CodSAnulacion;
    /**
     * Starts as "" and is reset to "" when the extra is missing, because the String switch in
     * onBackPressed would throw NullPointerException on null.
     */
    String Pantalla = "";
    /**
     * These four filter values are only carried through: they are read from the extras and written
     * back under the same keys when ConsultaActivity is reopened.
     */
    String fechaDesde = null;
    String fechaHasta = null;
    String CodEstado = null;
    String DescripcionEstado = "";


    /**
     * StatusPed stays null until cargarpedidoS assigns it, and cargarImgStatus and anularpedido
     * unbox it, so they depend on that assignment. 0 means the order can be annulled locally and 7
     * means it is annulled.
     */
    private Integer StatusPed, estado_sync = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status);
        // Every query method below opens its own database from this helper and closes it when it
        // finishes, so no connection is held between calls.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        iniActionBar();

        listaPedidos = new ArrayList<>();

        campoCodP       = (TextView) findViewById(R.id.txt_cod_pedido);
        campoClientP    = (TextView) findViewById(R.id.txt_client_ped);
        campoRifP       = (TextView) findViewById(R.id.txt_rif_pedido);
        campoFechaP     = (TextView) findViewById(R.id.txt_fecha_pedido);
        campoTotalP     = (TextView) findViewById(R.id.txt_total_ped);
        campoStatusP    = (TextView) findViewById(R.id.txt_status);
        lblMetPago      = (TextView) findViewById(R.id.txt_met_pago);
        linearLayoutObservacion = (LinearLayout) findViewById(R.id.linearLayoutObservacion);
        campoObservacion   = (TextView) findViewById(R.id.txt_observacion);
        imgStatus       = (ImageView) findViewById(R.id.imageView_status);
        btn_agregarP    = (TextView) findViewById(R.id.btn_agregar_status);
        btn_cancelarP   = (TextView) findViewById(R.id.btn_cancel_status);

        btn_agregarP.setOnClickListener(this);
        btn_cancelarP.setOnClickListener(this);

        addProductos = new ArrayList<>();
        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));

        // The order matters: the item query filters by the code cargarpedidoS writes into
        // campoCodP, and the icon reads the StatusPed it computes.
        cargarpedidoS();
        cargarproductos();
        cargarImgStatus();

        // The adapter is created after addProductos is filled, so it shows the items without a
        // later notify call.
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
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes any progress dialog that is still open before the screen is left.
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // dataExite is the number of configuration rows. Here it holds whatever last set
                // this static field, because cargardatossync only refreshes it inside Syncronizar,
                // after this check has passed.
                if(MainActivity.dataExite <= 0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                else {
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
     * Copies the connection settings from configuracion into the static datos holder that the sync
     * reads. Each row overwrites the previous one, so the last row wins. Cursors and the database
     * are closed in finally even when a query fails, and any error is only logged and saved.
     */
    public void cargardatossync (){

        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor configuracionCont = null;
        Cursor c = null;
        Cursor cursorSync = null;
        try {

            // COUNT(*) always returns exactly one row, so this loop runs once.
            configuracionCont = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (configuracionCont.moveToNext()){
                MainActivity.dataExite = configuracionCont.getInt(0);
            }

            cursorSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursorSync.moveToNext()){
                activeSync = cursorSync.getInt(0);
            }


            c=db.rawQuery("SELECT * FROM configuracion", null);

            while(c.moveToNext()){
                datos.setProtocolo(c.getString(1));
                // Column 7 picks which address pair is used: 0 takes IP and port from columns 2
                // and 3, any other value takes them from columns 4 and 5. The port is stored as a
                // string.
                if(c.getInt(7) == 0){
                    datos.setIP(c.getString(2));
                    datos.setPuerto(String.valueOf(c.getInt(3)));
                }else{
                    datos.setIP(c.getString(4));
                    datos.setPuerto(String.valueOf(c.getInt(5)));
                }
                datos.setBD(c.getString(6));
                datos.setCodUsuario(c.getString(9));

                Log.i(TAG,"Protocolo: "+ datos.getProtocolo()+ " IP: "+ datos.getIP()+" Puerto: "+ datos.getPuerto()+" BD: "+ datos.getBD());
            }

        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception s){
            Log.e(TAG,s.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+s.toString(),s.getMessage());
        }finally {
            if (configuracionCont!=null){
                configuracionCont.close();
            }
            if(cursorSync != null){
                cursorSync.close();
            }
            if(c != null){
                c.close();
            }
            db.close();
        }
    }


    /**
     * Reloads the settings before the sync so that datos holds the current connection. It clears
     * the error flag, sets the scope to "all", requests a sync at once, and requests it again 3000
     * ms later with the second argument false.
     */
    public void Syncronizar(){
        cargardatossync();
        Integer tipo_notificacion = 0;
        datos.setErrorSync(0);
        datos.setIniciarSync("all");

        SyncAdapter.sincronizarAhora(this, true, tipo_notificacion, false);

        // The Handler is bound to the main thread's looper. The delayed call captures
        // StatusActivity.this, so it still runs if the activity finishes within the 3 seconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                SyncAdapter.sincronizarAhora(StatusActivity.this, false, 0, false);

            }
        }, 3000);
    }

    public void Menu(){

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the screens above
        // it instead of stacking a new one, and finish drops this screen.
        Intent menu = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(menu);
        finish();
    }

    public void Logout(){
        confirmExit().show();
    }

    /**
     * Builds the logout confirmation. Yes closes any progress dialog and returns to LoginActivity
     * with the same stack-clearing flags. No only lets the button close the dialog.
     */
    private Dialog confirmExit () {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(this.getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(StatusActivity.this);

                        Intent i = new Intent(getBaseContext(), LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);

                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Cancela el Dialog
                    }
                });
        return builder.create();
    }


    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            // A color resource passed to getDrawable comes back as a solid ColorDrawable for the
            // bar background.
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * A null text field of the order is shown empty. Any exception is logged by the catch, and
     * every later field assignment is skipped, including StatusPed and the filter extras.
     */
    private void cargarpedidoS(){
        try{
        Bundle b1 = this.getIntent().getExtras();
        if(b1 != null) {

            Pedidos pedido = (Pedidos) b1.getSerializable("pedido");

            campoCodP.setText(pedido.getCodPedido());
            campoClientP.setText(pedido.getClientePedido());
            campoRifP.setText(pedido.getRifclientePedido());
            campoFechaP.setText(pedido.getFechaPedido());
            campoTotalP.setText(pedido.getTotalPedido());
            // Joins the discount name and percentage, for example name "A" and discount "5" give
            // "A - 5 %"; with no discount name the label stays empty.
            String lblDescuento =pedido.getNameDescuento() == null ? "" : pedido.getNameDescuento()+" - "+pedido.getDescuento()+" %";
            lblMetPago.setText(lblDescuento);

            String observacion = pedido.getObservacion();
            if(observacion != null && !observacion.isEmpty()) {
                String lbl_observacion = getApplicationContext().getString(R.string.lbl_observaciones2);

                // Only the label prefix gets the black span, from 0 to the label length, and the
                // observation text after the space keeps the view's own color.
                SpannableString cadena = new SpannableString(lbl_observacion + " " + observacion);

                int color = getResources().getColor(R.color.black);
                cadena.setSpan(new ForegroundColorSpan(color), 0, lbl_observacion.length(), 0);
                campoObservacion.setText(cadena);
                linearLayoutObservacion.setVisibility(View.VISIBLE);
            }else {
                linearLayoutObservacion.setVisibility(View.GONE);
            }

            // An order with no remote id is shown as pending (0) whatever its stored status, which
            // allows it to be annulled locally.
            if (pedido.getIdremota() == null || pedido.getIdremota().isEmpty()) {
                StatusPed = 0;
                campoStatusP.setText("Pendiente");
            }
            else {
                // A null status throws NullPointerException in the next comparison, and the
                // catch below handles it.
                StatusPed = pedido.getStatusPedido();
                estado_sync = pedido.getEstado_sync();
                if (StatusPed == 1 && pedido.getStatusPedido().toString() != "7"){
                    // Status 1 counts as "Enviado" only when estado_sync is above 0. Otherwise it
                    // is reset to 0 so it can still be annulled locally. For example, remote id
                    // set, status 1 and estado_sync 0 give "Pendiente" and StatusPed 0.
                    if(estado_sync > 0){
                        campoStatusP.setText("Enviado");
                    }
                    else{
                        StatusPed = 0;
                        campoStatusP.setText("Pendiente");
                    }
                }
                else {
                    // Any other status shows the status name carried by the order itself.
                    campoStatusP.setText(pedido.getNamestatusPedido());
                }
            }

            fechaDesde = b1.getString("fechaDesde");
            // The key is spelled "fechahasta" and has to match the key used in
            // abrirPantallaConsulta and onBackPressed.
            fechaHasta = b1.getString("fechahasta");
            CodEstado = b1.getString("cod_estado");
            DescripcionEstado = b1.getString("estado");
            Pantalla = b1.getString("Pantalla");

            if (Pantalla == null){
                Pantalla = "";
            }
        }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos del pedido cargarpedidoS ("+TAG+"). "+e.toString(),e.getMessage());
        }

    }

    /**
     * Maps StatusPed from 0 to 9 to an icon: 7 and 8 share the annulled icon and 9 reuses the
     * pending one. A value outside 0 to 9 leaves the image set by the layout.
     */
    private void cargarImgStatus(){
        switch (StatusPed){
            case 0:
                imgStatus.setImageResource(R.drawable.ic_pendient);
                break;
            case 1:
                imgStatus.setImageResource(R.drawable.ic_enviado);
                break;
            case 2:
                imgStatus.setImageResource(R.drawable.ic_aprobado);
                break;
            case 3:
                imgStatus.setImageResource(R.drawable.ic_preparado);
                break;
            case 4:
                imgStatus.setImageResource(R.drawable.ic_facturado);
                break;
            case 5:
                imgStatus.setImageResource(R.drawable.ic_despachado);
                break;
            case 6:
                imgStatus.setImageResource(R.drawable.ic_entregado);
                break;
            case 7:
                imgStatus.setImageResource(R.drawable.ic_anulado);
                break;
            case 8:
                imgStatus.setImageResource(R.drawable.ic_anulado);
                break;
            case 9:
                imgStatus.setImageResource(R.drawable.ic_pendient);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The "agregar" button starts the annulment flow, and the cancel button behaves like
            // back.
            case R.id.btn_agregar_status:
                anularpedido();
                break;
            case R.id.btn_cancel_status:
                onBackPressed();
                break;
        }
    }

    /**
     * Only status 0 can be annulled locally. 7 is already annulled. Any other value, including 8,
     * can only create an annulment request through FailAnulacion.
     */
    public void anularpedido(){
        int cod_status = StatusPed;
        if (cod_status == 0){
            AlertAnulacion();
        }
        else if (cod_status == 7){
            Toast.makeText(this, "Este pedido ya ha sido anulado", Toast.LENGTH_SHORT).show();
        }
        else{
            FailAnulacion();
        }
    }

    /**
     * Opens ConsultaActivity without the filter extras, unlike abrirPantallaConsulta, and closes
     * this screen.
     */
    public void cancelanulacion(){
        startActivity(new Intent(StatusActivity.this, ConsultaActivity.class));
        finish();
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. SI annuls the order and
     * returns to the filtered list. No shows a toast and stays on this screen. Cancelar goes back
     * through onBackPressed.
     */
    public void AlertAnulacion(){

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StatusActivity.this);

        builder.setTitle("Anulacion de pedido "+campoClientP.getText().toString());
        builder.setMessage("¿Desea ANULAR el pedido seleccionado?");
        builder.setCancelable(false);

        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The update runs before navigating, while campoCodP still holds this order's
                // code. The list then opens whether or not the update succeeded.
                cambiostatus();
                abrirPantallaConsulta();
                finish();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(StatusActivity.this,"Se ha cancelado la anulacion",Toast.LENGTH_SHORT).show();

            }
        });

        builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(StatusActivity.this, "Anulacion de pedido cancelada",Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reopens the list with the same filter values this screen received. It does not finish this
     * activity; the callers do that.
     */
    private void abrirPantallaConsulta(){
        try {

            Intent ActPantallaConsulta = new Intent(getApplicationContext(), ConsultaActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("fechaDesde", fechaDesde);
            bundle.putString("fechahasta", fechaHasta);
            bundle.putString("cod_estado", CodEstado);
            bundle.putString("estado", DescripcionEstado);
            ActPantallaConsulta.putExtras(bundle);

            startActivity(ActPantallaConsulta);
        } catch (Exception e) {
            Log.e(TAG,"Error al intentar abrir la Pantalla de Consulta abrirPantallaConsulta (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar abrir la Pantalla de Consulta abrirPantallaConsulta (" + TAG + "). " + e.toString(), e.getMessage());
        }
    }

    /**
     * Offered when the order is past pending. SI stores an annulment request, reopens the list and
     * finishes. No and Cancelar only show a toast and leave the screen open.
     */
    public void FailAnulacion(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StatusActivity.this);

        builder.setTitle("Anulacion no disponible");
        builder.setMessage("Sin embargo puede enviar una notificación. ¿Desea enviar una notificación?");
        builder.setCancelable(false);

        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                solicitudAnulacion();
                abrirPantallaConsulta();
                Toast.makeText(StatusActivity.this,"Se ha enviado una notificación de anulación",Toast.LENGTH_SHORT).show();
                finish();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(StatusActivity.this,"No se envio la notificación",Toast.LENGTH_SHORT).show();

            }
        });

        builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(StatusActivity.this, "Se ha cancelado el envio de la notificación", Toast.LENGTH_SHORT).show();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Loads the items of the order whose code is in campoCodP. The LEFT JOIN keeps items that have
     * no matching sale unit, and those get a null unit description. The inner match to articulo
     * drops items whose article row is missing.
     */
    private void cargarproductos(){

        SQLiteDatabase db=conn.getReadableDatabase();
        AddProducto addProducto = null;
        Cursor cursor = null;
        try {
            cursor=db.rawQuery("SELECT articulo.descripcion,articulo_pedido.cod_articulo,articulo_pedido.preciofull_p,articulo_pedido.cantidad,articulo_pedido.precio_p, articulo_pedido.cod_unidad_venta, unidad_venta.des_unidad_venta " +
                    "FROM articulo_pedido,articulo LEFT JOIN unidad_venta ON articulo_pedido.cod_unidad_venta = unidad_venta.idRemota WHERE articulo_pedido.cod_articulo=articulo.idRemota AND articulo_pedido.cod_pedido=?",
                    new String[]{campoCodP.getText().toString()});

            while(cursor.moveToNext()){
                addProducto = new AddProducto();

                addProducto.setNombreProducto(cursor.getString(0));
                addProducto.setIdProducto(cursor.getString(1));
                addProducto.setLineaProducto("");
                addProducto.setSublineaProducto("");
                // The unit price comes from precio_p (column 4), not preciofull_p. A null price
                // makes Double.valueOf throw, which ends the loop, and the items added so far stay
                // in the list.
                addProducto.setPrecioProducto(Double.valueOf(cursor.getString(4)));
                addProducto.setCantidadProducto(cursor.getString(3));

                // The subtotal is the price times the quantity read as an integer, for example 2.5
                // × 4 = 10.0. The display keeps the quantity as its string value.
                Double subTotal = cursor.getDouble(4)*cursor.getInt(3);
                addProducto.setSubTotal(subTotal);
                addProducto.setTotalFull(0.00);
                addProducto.setCod_unidad_venta(cursor.getInt(5));
                addProducto.setDes_unidad_venta(cursor.getString(6));

                addProductos.add(addProducto);
            }

        }catch (SQLException e){

            Log.e(TAG,e.getMessage());
            Toast.makeText(this,"Ha ocurrido un error al consultar los items.",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Ha ocurrido un error al consultar los items (" +TAG+"). "+e.toString(),e.getMessage());

        }catch (Exception s){
            Log.e(TAG,s.getMessage());
            Toast.makeText(this,"Ha ocurrido un error al consultar los items.",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Ha ocurrido un error al consultar los items (" +TAG+"). "+s.toString(),s.getMessage());

        }finally {
            if(cursor !=null){
                cursor.close();
            }
            db.close();
        }


    }

    /**
     * Sets cod_estatus to 7 on the pedido rows whose codigo matches, inside a transaction. An
     * update that matches no row is not an error, so it still returns true. endTransaction in
     * finally rolls back unless setTransactionSuccessful was reached. The sync is requested and
     * the database closed on every path.
     */
    public boolean cambiostatus(){
        SQLiteDatabase db=conn.getWritableDatabase();
        Integer cod_status = 7;
        boolean status = true;

            try {
                db.beginTransaction();
                String codigo = campoCodP.getText().toString();

                ContentValues values = new ContentValues();
                values.put("cod_estatus", cod_status);
                db.update("pedido", values, "codigo=?", new String[]{codigo});
                db.setTransactionSuccessful();

                Toast.makeText(this,"Se ha anulado el pedido",Toast.LENGTH_SHORT).show();

            }catch (SQLException e){
                status = false;
                Log.e(TAG,e.getMessage());
                Toast.makeText(this,"Error al cambiar el estado del pedido",Toast.LENGTH_SHORT).show();
                GuardaError.SaveErrores(this,"Error al cambiar el estado del pedido ("+TAG+"). "+e.toString(),e.getMessage());

            }catch (Exception s){
                status = false;
                Log.e(TAG,s.getMessage());
                GuardaError.SaveErrores(this,"Error al cambiar el estado del pedido ("+TAG+"). "+s.toString(),s.getMessage());

            }finally {
                db.endTransaction();
                SyncAdapter.sincronizarAhora(StatusActivity.this,true,0,true);
                db.close();

            }

        return status;
    }


    public void solicitudAnulacion(){

        final Date fechaS = new Date();

        // The date uses day-month-year order and the time uses a 12-hour clock with an AM/PM
        // marker, both taken from the device clock and default locale.
        SimpleDateFormat formatFecha = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatHora = new SimpleDateFormat("hh:mm a");

        fechaActual= formatFecha.format(fechaS);
        horaActual= formatHora.format(fechaS);

        SQLiteDatabase db=conn.getWritableDatabase();

        try {
            db.beginTransaction();
            String codigo = campoCodP.getText().toString();

            ContentValues values = new ContentValues();

            values.put("cod_pedido", codigo);
            // The user code comes from the static datos holder, which other screens fill at login.
            values.put("cod_usuario", datos.getId_login_user());
            values.put("fecha", fechaActual);
            values.put("hora", horaActual);
            values.put("observacion", "Solicitud de anulación desde App");
            values.put("pendiente_insercion", 1);

            // insert reports a constraint failure by returning -1 instead of throwing, so that
            // case still reaches setTransactionSuccessful.
            db.insert("s_anulacion", "_id", values);

            Toast.makeText(this,"Procesando solicitud de anulación",Toast.LENGTH_SHORT).show();

            db.setTransactionSuccessful();
            Toast.makeText(this,"Se ha generado la solicitud de anulación correctamente",Toast.LENGTH_SHORT).show();

        }catch (SQLException e){
            Log.e(TAG,e.getMessage());
            Toast.makeText(this,"Error al generar la solicitud de anulación",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al generar la solicitud de anulación ("+TAG+"). "+e.toString(),e.getMessage());

        }catch (Exception s){
            Log.e(TAG,s.getMessage());
            Toast.makeText(this,"Error al generar la solicitud de anulación",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al generar la solicitud de anulación ("+TAG+"). "+s.toString(),s.getMessage());

        }finally {
            // The transaction is ended and the sync requested even when the insert failed, and the
            // database is closed only after this block.
            db.endTransaction();
            SyncAdapter.sincronizarAhora(StatusActivity.this,true,0,true);
        }

        db.close();
    }

    /**
     * Never calls super. When opened from "notificaciones", back just finishes this screen. From
     * anywhere else it reopens the filtered list and finishes this screen, and any exception is
     * only logged.
     */
    @Override
    public void onBackPressed() {

        DialogUtils.cerrarProgressDialog(this);
        switch (Pantalla){
            case "notificaciones":
                finish();
                break;
            default:
                try {
                    Intent ActPantallaConsulta = new Intent(getApplicationContext(), ConsultaActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("fechaDesde", fechaDesde);
                    bundle.putString("fechahasta", fechaHasta);
                    bundle.putString("cod_estado", CodEstado);
                    bundle.putString("estado", DescripcionEstado);
                    ActPantallaConsulta.putExtras(bundle);

                    startActivity(ActPantallaConsulta);
                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
        }

    }
}
