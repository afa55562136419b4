/*
 * Lets the user choose a date range and a client, or all clients, and then opens
 * ConsultaRegPagoActivity to list payment records for that choice. onCreate opens the local
 * database, builds the client spinner from the cliente table, and wires the two date fields and
 * the floating button to this class's onClick. The spinner listener keeps CodCliente and
 * DescripcionCliente up to date, and Consultar reads them along with the date text when the button
 * is pressed. The menu can also start a sync, which first loads connection settings from the
 * configuracion table into the shared datos holder and MainActivity.dataExite, or go back to the
 * main screen or the login screen.
 */
package com.tellabex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.EstadoFacturasVenc;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FiltroDRegPagoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Helper for the local database, created in onCreate; each query method opens a connection
     * from it and closes that connection itself.
     */
    DatabaseHelper conn;
    private static final String TAG = FiltroDRegPagoActivity.class.getSimpleName();
    private Button BtnConsultar;
    private EditText txtFechaDesde;
    private EditText txtFechaHasta;
    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;
    /**
     * Format for both date fields, "yyyy-MM-dd" with Locale.US, so the digits are always ASCII
     * whatever the device language is.
     */
    private SimpleDateFormat FormatFecha;
    ArrayList<EstadoFacturasVenc> estadolist;
    ArrayList<String> listaEstado;
    Spinner SpinnerEstado;
    FloatingActionButton fab;
    TextView DescripcionCabecera;
    String CodCliente;
    String DescripcionCliente;
    /**
     * Set by cargardatossync from active_sync_a. When configuracion has several rows, the last row
     * read wins.
     */
    Integer activeSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dreg_pago);
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        SpinnerEstado=(Spinner)findViewById(R.id.spinner_estado);
        DescripcionCabecera=(TextView)findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Registros de Pagos");
        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The order matters: findViewsById must bind the fields before setDateTimeField attaches
        // listeners to them, and cargarClientes must fill listaEstado before the adapter on the next
        // lines uses it.
        iniActionBar();
        findViewsById();
        setDateTimeField();
        cargarClientes();
        ArrayAdapter<CharSequence> adapterEstado = new ArrayAdapter(this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adapterEstado);
        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> myAdapter, View myView, int position, long id) {
                if(position!=0){
                    CodCliente = estadolist.get(position-1).getcodCliente();
                    DescripcionCliente = estadolist.get(position-1).getDescripcion();
                }else{
                    // "Todos": sin cliente seleccionado
                    CodCliente = null;
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

    }
    /**
     * Creacion de Menu.
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_inicio:
                // Closes any open progress dialog before leaving this screen, so none is left
                // showing when this activity finishes.
                DialogUtils.cerrarProgressDialog(FiltroDRegPagoActivity.this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // Checks the configuration row count already stored in the shared static. It is
                // refreshed only when cargardatossync runs, and that happens inside Syncronizar,
                // after this check.
                if(MainActivity.dataExite<=0) {
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(FiltroDRegPagoActivity.this);
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Carga la configuracion del usuario.
     * */
    public void cargardatossync() {
        // Abre la base de datos en modo lectura
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cur = null;
        Cursor cSync = null;
        Cursor cVal = null;
        try {
            // Stores the number of configuracion rows in MainActivity.dataExite, so other screens
            // share the result. It stays at its old value if the query fails before this point.
            cVal = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cVal.moveToNext()){
                //obtenemos datos
                MainActivity.dataExite = cVal.getInt(0);
            }
            cSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cSync.moveToNext()){
                //obtenemos datos
                activeSync = cSync.getInt(0);
            }
            cur = db.rawQuery("SELECT * FROM configuracion", null);
            // Loops over every configuracion row, so with several rows the datos fields end up
            // holding the last row's values.
            while (cur.moveToNext()){
                //obtenemos datos
                datos.setProtocolo(cur.getString(1));

                // The integer in column 7 chooses the address pair: 0 takes the host and port from
                // columns 2 and 3, and any other value takes them from columns 4 and 5. The port
                // is read as an int and stored as text.
                if(cur.getInt(7)==0){
                    datos.setIP(cur.getString(2));
                    datos.setPuerto(String.valueOf(cur.getInt(3)));
                }else{
                    datos.setIP(cur.getString(4));
                    datos.setPuerto(String.valueOf(cur.getInt(5)));
                }

                datos.setBD(cur.getString(6));
                datos.setCodUsuario(cur.getString(9));

                Log.i(TAG,"Protocolo: "+ datos.getProtocolo()+
                        " IP: "+ datos.getIP()+
                        " Puerto: "+ datos.getPuerto()+
                        " BD: "+ datos.getBD());

            }

        }
        catch(SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(),e.getMessage());
        }
        catch(Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(),e.getMessage());
        }
        finally {
            if(cur!=null) {
                cur.close();
            }
            if(cSync!=null){
                cSync.close();
            }
            if(cVal!=null){
                cVal.close();
            }
        }
        // cierro la base de datos
        db.close();
    }
    /**
     * Se sincroniza con servidor
     * */
    public void Syncronizar(){
        // Settings must be loaded into datos before the sync starts, because the values set next
        // and the SyncAdapter call come right after this.
        cargardatossync();
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        // Requests a sync now, then a second request 3000 ms later with the second argument set to
        // false. The Handler is created on the calling thread, which is the UI thread when this
        // runs from the menu.
        SyncAdapter.sincronizarAhora(this, true, 0, false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(FiltroDRegPagoActivity.this, false, 0, false);
            }
        }, 3000);
    }
    /**
     * Volver a Main Activity.
     * */
    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes the
        // activities above it. finish then removes this screen as well.
        final Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();

    }
    /**
     * Confirma salir del sistema al cerrar sesion.
     * */
    public void Logout(){
        confirmExit().show();
    }
    /**
     * Confirmacion al salir sistema.
     * */
    private Dialog confirmExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))

                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(FiltroDRegPagoActivity.this);
                        // Returns to LoginActivity using the same flag pattern, which clears the
                        // activities stacked above it.
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // No is a no-op; the dialog just closes.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }

    @Override
    public void onBackPressed() {
        // Back never pops to the previous activity. It always routes to MainActivity the same way
        // Menu does.
        startActivity(new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }
    private void iniActionBar() {
        ActionBar mActionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the styling is
        // skipped in that case.
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }
    /**
     * Inicia las fechas desde y hasta
     * */
    private void findViewsById()
    {
        txtFechaDesde=(EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL blocks the soft keyboard, so dates can only be entered through the date
        // pickers opened from onClick.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta=(EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (FloatingActionButton)findViewById(R.id.fab);
    }
    /**
     * Carga el calendario y fecha
     * seleccionada.
     * */
    private void setDateTimeField()
    {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);


        fab.setOnClickListener(this);
        // Both pickers open on today's date. Each one is built once here and reused every time it
        // is shown.
        Calendar newCalendar = Calendar.getInstance();

        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based, just like Calendar's, so they pass straight
                // through. For example, monthOfYear 0 with day 5 formats as "-01-05" at the end of
                // the text.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Carga clientes a la lista.
     * */
    private void cargarClientes() {
        SQLiteDatabase db = conn.getReadableDatabase();
        try {

            estadolist = new ArrayList<EstadoFacturasVenc>();

            // Loads only the clients whose cod_profit_user matches the logged-in user id in datos,
            // sorted by description, which gives the spinner its order.
            Cursor cursor = db.rawQuery("SELECT idRemota,descripcion,rif FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion",
                    new String[]{String.valueOf(datos.getId_profit_login_user())});

            while (cursor.moveToNext()) {
                EstadoFacturasVenc lista = new EstadoFacturasVenc();
                lista.setcodCliente(cursor.getString(0));
                lista.setDescripcion(cursor.getString(1));
                lista.setrif(cursor.getString(2));

                estadolist.add(lista);
            }
            cursor.close();
        }
        catch(SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar Cliente (" + TAG + "). " + e.toString(),e.getMessage());
        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar Cliente (" + TAG + "). " + e.toString(),e.getMessage());
        }
        finally {
            obtenerLista();
        }
        db.close();
    }
    /**
     * Obtiene lista de clientes.
     * */
    private void obtenerLista() {
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");
        for(int i=0;i<estadolist.size();i++){
            // Each label gets a trailing space. Only the spinner shows it; the values sent on come
            // from estadolist.
            listaEstado.add(estadolist.get(i).getDescripcion() + " ");
        }
    }
    @Override
    public void onClick(View v) {
        // Views are compared by reference, because this activity is the single click listener for
        // both date fields and the floating button.
        if(v == txtFechaDesde) {
            desdeDatePickerDialog.show();
        }else if(v == txtFechaHasta){
            hastaDatePickerDialog.show();
        }else if (v==fab){
            Consultar();
        }
    }
    /**
     * Redirige a consultar registro de
     * pagos.
     * */
    private void Consultar(){

        // Dates are sent exactly as shown in the fields, which is an empty string when a picker
        // was never used. No order or format check is made here.
        String fechaDesde=this.txtFechaDesde.getText().toString();
        String fechaHasta=this.txtFechaHasta.getText().toString();


        // A specific client is selected, so its code and name are sent along with the dates.
        if ((this.txtFechaDesde!=null)&&(this.txtFechaHasta!=null)&&(CodCliente!=null)) {
            try{
                //Instanciamos con el this, proviene desde la Activity Actual, hasta la otra.
                Intent intent = new Intent(this, ConsultaRegPagoActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("fechaDesde", fechaDesde);
                // The next screen receives these keys exactly as written, including the lowercase
                // "fechahasta", and the keys are case-sensitive.
                mBundle.putString("fechahasta", fechaHasta);
                mBundle.putString("cod_cliente", CodCliente);
                mBundle.putString("cliente", DescripcionCliente);

                intent.putExtras(mBundle);
                startActivity(intent);
                // finish removes the filter from the back stack. Returning from the results screen
                // then follows that screen's own navigation.
                finish();

            }catch (Exception ex){
                Log.e(TAG,ex.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar Consultar (" + TAG + "). " + ex.toString(),ex.getMessage());
            }
        }else if(CodCliente==null){
            try{
                //Instanciamos con el this, proviene desde la Activity Actual, hasta la otra.
                DescripcionCliente="Todos";
                Intent intent = new Intent(this, ConsultaRegPagoActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("fechaDesde", fechaDesde);
                mBundle.putString("fechahasta", fechaHasta);
                mBundle.putString("cod_cliente", "0");
                mBundle.putString("cliente", DescripcionCliente);

                intent.putExtras(mBundle);
                startActivity(intent);
                finish();

            }catch (Exception ex){
                Log.e(TAG,ex.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar Consultar (" + TAG + "). " + ex.toString(),ex.getMessage());
            }

        } else if (this.txtFechaDesde==null){
            Toast.makeText(this, "Seleccione un fecha desde v\u00e1lida", Toast.LENGTH_SHORT).show();
        }else if (this.txtFechaHasta==null){
            Toast.makeText(this, "Seleccione un fecha hasta v\u00e1lida", Toast.LENGTH_SHORT).show();
        }
    }
}
