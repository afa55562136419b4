/*
 * Shows a filter form for overdue invoices, collecting an optional date range and a client, and
 * hands them to ConsultaFacturas. On creation it reads the current user's clients from the local
 * SQLite database into estadolist and builds the spinner labels from them. It also wires two date
 * pickers and a floating button to this activity's own click handler. The spinner listener keeps
 * CodCliente and DescripcionCliente in step with the selection, and Consultar reads them when the
 * button is pressed. The options menu adds a logout confirmation, a return to the main screen, and
 * a manual sync that first loads server settings from the configuracion table, then starts an
 * upload and, three seconds later, a download.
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

/**
 * Acts as its own click listener, so a single onClick can route taps from both date fields and the
 * floating button by comparing view identity.
 */
public class FiltroDFacturasVenc extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = FiltroDFacturasVenc.class.getSimpleName();
    /**
     * Both pickers are built once in setDateTimeField, open on the current day, and are only shown
     * from onClick.
     */
    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;
    private EditText txtFechaDesde,txtFechaHasta;
    private Button BtnConsultar;
    FloatingActionButton fab;
    Spinner SpinnerEstado;
    TextView DescripcionCabecera;
    /**
     * Shared by both pickers so the two dates always come out as year-month-day text; since
     * Calendar months are zero-based, a picked monthOfYear of 2 is written as month 03.
     */
    private SimpleDateFormat FormatFecha;

    DatabaseHelper conn;
    Integer activeSync;

    ArrayList<EstadoFacturasVenc> estadolist;
    ArrayList<String> listaEstado;

    String CodCliente, DescripcionCliente;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dfacturas_venc);

      //BD
        conn=new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

      //Cargar componentes
        SpinnerEstado = (Spinner) findViewById(R.id.spinner_estado);
        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Facturas Vencidas");

          FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);



      //ACTION BAR
        iniActionBar();

      //Inicializar
        findViewsById();
        // Needs the views found just before, since it attaches listeners to the date fields and
        // the button.
        setDateTimeField();
        // Must run before the adapter is built: it fills estadolist and, through obtenerLista in
        // its finally block, creates listaEstado, which would otherwise still be null here.
        cargarClientes();

      // Cargar Spinner
        ArrayAdapter<String> adaptadorListaEstado = new ArrayAdapter<String>(this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adaptadorListaEstado);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // La posicion 0 es "Todos"; las demas se corresponden con estadolist desplazadas en uno
                if (position != 0) {
                    // For example, spinner position 3 selects the client at estadolist index 2.
                    CodCliente = estadolist.get(position-1).getcodCliente();
                    DescripcionCliente = estadolist.get(position-1).getDescripcion();
                }else{
                    CodCliente = null;
                    DescripcionCliente = null;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu){
        getMenuInflater().inflate(R.menu.main_consulta, menu); //CARGA MENU DE LA DERECHA

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_exit:
                Logout();
                return true;

            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;

            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;

            case R.id.action_sync_a:
               // dataExite holds the row count of configuracion as last set by cargardatossync;
               // zero or less means no server settings are stored, so sync is refused with a
               // message.
               if(MainActivity.dataExite <= 0){
                   Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
               }else{
                   Syncronizar();
               }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Copies the server settings from configuracion into the shared datos holder before a sync.
     * Each loop keeps the last row it reads, so with several rows the last one wins. With no rows,
     * dataExite becomes 0 and datos is left unchanged.
     */
    public void cargardatossync() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursorConteo = null;
        Cursor cursorActiveSync = null;
        try {
            cursorConteo = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursorConteo.moveToNext()) {
                MainActivity.dataExite = cursorConteo.getInt(0);
            }
            cursorActiveSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursorActiveSync.moveToNext()) {
                activeSync = cursorActiveSync.getInt(0);
            }

            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                // Column 7 chooses the address pair: 0 selects the IP and port in columns 2 and 3,
                // and any other value selects columns 4 and 5.
                if(cursor.getInt(7) == 0){
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                }else{
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());

            }

        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        }finally {
            if (cursorConteo != null) {
                cursorConteo.close();
            }
            if (cursorActiveSync != null) {
                cursorActiveSync.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached even when a query failed, because errors are caught and logged above, so the
        // database is closed after the cursors in every case.
        db.close();

    }

    /*
     * Sincronizar la App (Subir y Bajar Datos)
     */
    public void Syncronizar() {

        // Settings must be loaded first, because the sync calls depend on the protocol, address,
        // port and database stored in datos.
        cargardatossync();
        // Clears the previous error flag and marks the run as covering everything before the first
        // call starts.
        datos.setErrorSync(0);
        datos.setIniciarSync("all");

        //SubidaManual
        SyncAdapter.sincronizarAhora(FiltroDFacturasVenc.this, true, 0, false);

        /*
         * Esperar 3 segundos y ejecutar BajarManual
         */
        new Handler().postDelayed(new Runnable() {
            // Nothing here waits for the upload to finish; the fixed 3000 ms delay on the main
            // thread's Handler is the only spacing between the two calls.
            @Override
            public void run() {
                //BajadaManual
                SyncAdapter.sincronizarAhora(FiltroDFacturasVenc.this, false, 0,false);
            }
        }, 3000);

    }

    /*
     * Retorna al Menu Principal
     */
    public void Menu(){
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and drops
        // the screens above it, and finish also removes this screen.
        Intent intent=new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /*
     * Metodo llamado desde el menu (boton Salir)
     */
    public void Logout(){

        // A new dialog is built on each call, and nothing happens until the user answers it.
        Dialog dialog = confirmExit();
        dialog.show();
    }

    /*
     * Es llamado desde el metodo Logout
     * Cierre de Session de usuario
     */
    private Dialog confirmExit(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes any progress dialog still tied to this activity before leaving,
                        // then returns to LoginActivity with the screens above it cleared.
                        DialogUtils.cerrarProgressDialog(FiltroDFacturasVenc.this);
                        Intent inte = new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(inte);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // Answering no only dismisses the dialog and leaves the form as it was.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //Regresar nuevamente a la Activity y no realiza ninguna acción.
                    }
                });
        return dialog.create();
    }


    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(true);
            // Passing a color resource to getDrawable yields a solid-color background for the bar.
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void findViewsById() {
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL keeps the soft keyboard from opening, so the date fields are filled only
        // through the pickers.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);


        fab = (FloatingActionButton) findViewById(R.id.fab);
    }

    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);
        fab.setOnClickListener(this);

        // Both pickers are seeded with this single Calendar, so they open on the same current
        // date.
        Calendar newCalendar = Calendar.getInstance();

        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The time of day from getInstance is kept, but only the date part reaches the
                // text because of the format pattern.
                newDate.set(year, monthOfYear, dayOfMonth);

                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate2 = Calendar.getInstance();
                newDate2.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate2.getTime()));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void cargarClientes() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            // cargando la lista de clientes del usuario
            estadolist = new ArrayList<>();
            // Loads only the clients whose cod_profit_user matches the logged-in user, sorted by
            // name. The columns are then read by position, in the order selected here.
            cursor = db.rawQuery("SELECT idRemota,descripcion,rif FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion", new String[]{String.valueOf(datos.getId_profit_login_user())});
            while (cursor.moveToNext()) {
                EstadoFacturasVenc estado = new EstadoFacturasVenc();

                estado.setcodCliente(cursor.getString(0));//0
                estado.setDescripcion(cursor.getString(1));//1
                estado.setrif(cursor.getString(2));//2

                estadolist.add(estado);
            }

        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Clientes (" + TAG + "). " + e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Clientes (" + TAG + "). " + e.toString(), e.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing and building the labels sit in finally so listaEstado exists even after an
            // error, which onCreate relies on when it creates the adapter.
            db.close();
            obtenerLista();
        }
    }

    private void obtenerLista() {
        listaEstado = new ArrayList<String>();

        listaEstado.add("Todos");

        for (int i = 0; i < estadolist.size(); i++) {
            listaEstado.add(estadolist.get(i).getDescripcion() + " ");
        }
    }

    @Override
    public void onClick(final View v) {
        // Views are compared by reference, so only the three registered views are handled and any
        // other click does nothing.
        if (v == txtFechaDesde) {
            desdeDatePickerDialog.show();
        } else if (v == txtFechaHasta) {
            hastaDatePickerDialog.show();
        }else if (v == fab){
            Consultar();
        }
    }

    /**
     * Sends the date texts as they stand, empty if no date was picked, together with the client
     * code and name. It then finishes so that going back does not return to this form.
     */
    private void Consultar(){
        String fechaDesde=txtFechaDesde.getText().toString();
        String fechahasta=txtFechaHasta.getText().toString();

        // When a client is chosen, its code and description are sent to ConsultaFacturas.
        if (txtFechaDesde != null && txtFechaHasta != null && CodCliente != null) {
            try{
                Intent intent=new Intent(this, ConsultaFacturas.class);
                Bundle extras=new Bundle();
                extras.putString("fechaDesde", fechaDesde);
                extras.putString("fechahasta", fechahasta);
                extras.putString("cod_cliente",CodCliente);
                extras.putString("cliente",DescripcionCliente);
                intent.putExtras(extras);
                startActivity(intent);
                finish();

            }catch (Exception e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e.getMessage());
            }

        } else if (CodCliente == null){
            try{
                DescripcionCliente="Todos";

                Intent intent=new Intent(this, ConsultaFacturas.class);
                Bundle extras=new Bundle();
                extras.putString("fechaDesde", fechaDesde);
                extras.putString("fechahasta", fechahasta);
                extras.putString("cod_cliente","0");
                extras.putString("cliente",DescripcionCliente);
                intent.putExtras(extras);
                startActivity(intent);
                finish();

            }catch (Exception e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e.getMessage());
            }
        } else if (txtFechaDesde == null){
            Toast.makeText(this, "Seleccione un fecha desde v\u00e1lida", Toast.LENGTH_SHORT).show();
        } else if (txtFechaHasta == null){
            Toast.makeText(this, "Seleccione un fecha hasta v\u00e1lida", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed(){

        // Back always goes to MainActivity rather than the previous screen, using the same flags
        // as Menu.
        Intent intent=new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
