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
import android.view.MenuInflater;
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
import com.tellabex.entidades.EstadoPedidos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FiltroDPedidosActivity extends AppCompatActivity implements View.OnClickListener {

    Spinner SpinnerEstado;
    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;
    private SimpleDateFormat FormatFecha;
    private EditText txtFechaDesde;
    private EditText txtFechaHasta;
    private Button BtnConsultar;

    private static final String TAG = FiltroDPedidosActivity.class.getSimpleName();
    FloatingActionButton fab;
    DatabaseHelper conn;
    TextView DescripcionCabecera;
    Integer activeSync;
    /**
     * Null while the spinner is on position 0; Consultar treats null as "all statuses" and sends
     * "0".
     */
    String CodEstado;
    String DescripcionEstado;

    //Listas para Poblar Combo de Estados del Pedido
    ArrayList<String> listaEstado;
    ArrayList<EstadoPedidos> estadolist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dpedidos);

        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // The order matters: findViewsById must run before setDateTimeField, which attaches
        // listeners to those views, and cargarEstados must run before the adapter is built because
        // it creates listaEstado.
        iniActionBar();
        SpinnerEstado = (Spinner)findViewById(R.id.spinner_estado);
        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Pedidos");
        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        findViewsById();
        setDateTimeField();
        cargarEstados();
        ArrayAdapter<String> estadoAdaptador = new ArrayAdapter<String>( this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(estadoAdaptador);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(position!=0) {
                    // The chosen status is also stored in the shared datos holder under these
                    // setters, besides the local fields used by Consultar.
                    datos.setId_tpago(estadolist.get(position - 1).getCodEstadoPedido());
                    datos.setNombre_tpago(estadolist.get(position - 1).getDescripcion());

                    CodEstado = estadolist.get(position - 1).getCodEstadoPedido();
                    DescripcionEstado = estadolist.get(position - 1).getDescripcion();
                } else {
                    CodEstado = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // dataExite is a static count of configuracion rows held in MainActivity;
                // cargardatossync refreshes it, and zero means no connection settings exist yet.
                if(MainActivity.dataExite > 0) {
                    Syncronizar();
                }else{
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_exit:
                Logout();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Metodo de Sincronizacion
    public void cargardatossync(){
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try{
            //Verifica si existe configuracion
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                MainActivity.dataExite = cursor.getInt(0);
            }

            // verifica si esta activo la conexion 1 o 2
            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }

            String selectQuery = "SELECT * FROM configuracion";

            cursor3 = db.rawQuery(selectQuery, null);
            // Recorre todas las filas y asignando los valores en datos
            if (cursor3.moveToFirst()) {
                do{
                    datos.setProtocolo(cursor3.getString(1)); // Protocolo
                    // Column 7 picks the server: 0 takes the address and port from columns 2 and
                    // 3, any other value takes columns 4 and 5. The port is stored as a String.
                    if (cursor3.getInt(7)==0){ // active_sync_a
                        datos.setIP(cursor3.getString(2));
                        datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                    }else{
                        datos.setIP(cursor3.getString(4));
                        datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                    }
                    datos.setBD(cursor3.getString(6));
                    datos.setCodUsuario(cursor3.getString(9));
                    Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP()+ " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
                } while (cursor3.moveToNext());
            }
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+ TAG + "). "+ e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+ TAG + "). "+ ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            if (cursor2 != null) cursor2.close();
            if (cursor3 != null) cursor3.close();
            db.close();
        }

    }
    /**
     * datos must already hold the connection settings when the sync starts, so cargardatossync
     * runs first. The error flag is reset, and the sync mode is set to "all". sincronizarAhora is
     * then called at once and again 3000 ms later with its second argument false, through a
     * Handler bound to the main thread's looper.
     */
    public void Syncronizar(){
        cargardatossync();
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true,0,false);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(FiltroDPedidosActivity.this, false,0,false);
            }
        }, 3000);
    }
    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and removes the
        // activities above it rather than stacking a new copy; finish then drops this screen too.
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }
    /**
     * Only the positive button acts: it closes any progress dialog and returns to LoginActivity
     * with the same clear-top flags. The negative button's empty handler just lets the dialog
     * close.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public
                    void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(FiltroDPedidosActivity.this);
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public
                    void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }
    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Loads the statuses where estatus is '1', ordered by idRemota, into a new estadolist. Column
     * 0 becomes the id and column 2 the status code, which must parse as an integer; otherwise the
     * NumberFormatException lands in the generic catch and the list keeps only the rows read so
     * far.
     */
    private void cargarEstados() {//Carga los estados del pedido
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            estadolist = new ArrayList<EstadoPedidos>();
            // ordenar por idRemota del estado del pedido
            String strSQL= "SELECT estatus_pedido._id, estatus_pedido.nombre, estatus_pedido.idRemota"
                    + " FROM estatus_pedido"
                    + " WHERE estatus_pedido.estatus = '1'"
                    + " ORDER BY estatus_pedido.idRemota";
            cursor = db.rawQuery(strSQL, null);

            while (cursor.moveToNext()) {
                EstadoPedidos estadopedidos = new EstadoPedidos();
                estadopedidos.setCodIdPedido(cursor.getString(0));
                estadopedidos.setCodEstadoPedido(cursor.getString(2));
                // A code equal to 1 always shows the fixed label "Enviado" instead of the name
                // stored in column 1.
                if(Integer.parseInt(estadopedidos.getCodEstadoPedido()) == 1 ){
                    estadopedidos.setDescripcion("Enviado");
                }else {
                    estadopedidos.setDescripcion(cursor.getString(1));
                }
                estadolist.add(estadopedidos);
            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estatus del Pedido ("+ TAG + "). "+ e.toString(), e.getMessage());
        }catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estatus del Pedido ("+ TAG + "). "+ ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            db.close();
            obtenerLista();
        }
    }

    private void obtenerLista() {
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");
        for (int i = 0; i < estadolist.size(); i++) {
            listaEstado.add(estadolist.get(i).getDescripcion() + " " );
        }
    }

    /**
     * This method is to initialize views
     */
    private void findViewsById() {
        //Inicio DatePicker
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL keeps the soft keyboard from opening, so the text changes only through the
        // date pickers started in onClick.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (FloatingActionButton) findViewById(R.id.fab);


    }

    /**
     * This method is to set the date and time field
     */
    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);
        fab.setOnClickListener(this);

        // Both pickers open on today's date, taken once here, and they are created once and reused
        // on every tap.
        Calendar newCalendar = Calendar.getInstance();
        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so a picked value of 2 is printed
                // by the yyyy-MM-dd pattern as month 03.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * One listener serves all three views, so they are told apart by reference: the date fields
     * open their pickers and the floating button runs Consultar.
     */
    @Override
    public void onClick(View view) {
        if (view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        } else if (view == txtFechaHasta) {
            hastaDatePickerDialog.show();
        }else if (view == fab) {
            Consultar();
        }
    }

    private void Consultar() {
         String FctDesde = txtFechaDesde.getText().toString();
         String FctHasta = txtFechaHasta.getText().toString();
         if (txtFechaDesde!=null && txtFechaHasta!=null && CodEstado!=null) {
             try {
                 Intent intent = new Intent(this, ConsultaActivity.class);
                 Bundle params = new Bundle();
                 // Extras are looked up by exact key, so "fechaDesde", "fechahasta" (note the
                 // lowercase h), "cod_estado" and "estado" must match the keys used on the
                 // receiving side.
                 params.putString("fechaDesde", FctDesde);
                 params.putString("fechahasta", FctHasta);
                 params.putString("cod_estado", CodEstado);
                 params.putString("estado", DescripcionEstado);

                 intent.putExtras(params);

                 startActivity(intent);
                 finish();
             } catch (Exception e) {
                 Log.e(TAG, e.getMessage());
                 GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e.getMessage());
             }
         }else if (CodEstado==null){
             try {
                 DescripcionEstado = "Todos";
                 Intent intent = new Intent(this, ConsultaActivity.class);
                 Bundle params = new Bundle();
                 params.putString("fechaDesde", FctDesde);
                 params.putString("fechahasta", FctHasta);
                 params.putString("cod_estado", "0");
                 params.putString("estado", DescripcionEstado);

                 intent.putExtras(params);

                 startActivity(intent);
                 finish();
             } catch (Exception e) {
                 Log.e(TAG, e.getMessage());
                 GuardaError.SaveErrores(this, "Error al intentar Consultar ("+ TAG + "). "+ e.toString(), e.getMessage());
             }

         }else if (txtFechaDesde==null) {
             Toast.makeText(this, "Seleccione un fecha desde válida", Toast.LENGTH_SHORT).show();
         }else if (txtFechaHasta==null){
             Toast.makeText(this, "Seleccione un fecha hasta válida", Toast.LENGTH_SHORT).show();
         }
    }

    /**
     * Back never returns to the previous screen in the stack; it always goes to MainActivity with
     * the same clear-top flags that Menu uses.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
