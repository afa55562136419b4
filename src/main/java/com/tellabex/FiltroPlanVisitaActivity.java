/*
 * Lets the user narrow the visit plan by weekday and by client, then opens
 * ConsultaPlanVisitaActivity with those choices. onCreate builds the day list from
 * ObtenerDatos.StringDiaSemana. It builds the client list from a local SQLite join of cliente and
 * plan_visita, filtered by the logged-in user's profit id. Both lists are bound to spinners whose
 * listeners store the current choice in the DiaSemana, CodCliente and DescripcionCliente fields,
 * which the floating button then passes on. The options menu returns to MainActivity, logs out
 * after confirmation, or starts a sync that first copies server settings from the configuracion
 * table into the shared datos holder.
 */
package com.tellabex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Usuario;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;

public class FiltroPlanVisitaActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = FiltroDPedidosActivity.class.getSimpleName();

    TextView DescripcionCabecera;

    /**
     * SpinnerDiaSemana shows listaDias; SpinnerCliente shows the client names in listaCliente.
     */
    Spinner SpinnerDiaSemana, SpinnerCliente;

    FloatingActionButton fab;
    private Button BtnConsultar;
    /**
     * Opened on "fuerzam.db" schema version 4; each method gets its own database from it and
     * closes it when done.
     */
    DatabaseHelper conn;

    ArrayList<String> listaCliente;
    ArrayList<String> listaDias;
    ArrayList<Usuario> listaUsuario;

    String CodCliente = "";
    String[] nombresDias;

    String DescripcionCliente;

    String DiaSemana = "";

    /**
     * Filled by cargardatossync from active_sync_a; with several configuracion rows the last one
     * read wins.
     */
    Integer activeSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_plan_visita);

        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        iniActionBar();

        SpinnerDiaSemana = (Spinner) findViewById(R.id.spinner_diasemana);
        SpinnerCliente = (Spinner) findViewById(R.id.spinner_estado);

        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Plan de Visita");

        findViewsById();
        obtenerListaDias();

        // cargarClientes must run before cargarSpinner, because it fills listaUsuario and, in its
        // finally block, listaCliente, which the client spinner adapter needs.
        cargarClientes();
        cargarSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Esto es lo que hace tu botón Up/Home
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            }
            case R.id.action_exit: {
                Logout();
                return true;
            }
            case R.id.action_inicio: {
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            }
            case R.id.action_sync_a: {
                // dataExite holds the configuracion row count last stored by cargardatossync; zero
                // means no server settings exist, so sync is refused with a toast.
                if (MainActivity.dataExite > 0) {
                    Syncronizar();
                } else {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads configuracion three times: the row count goes into MainActivity.dataExite,
     * active_sync_a goes into activeSync, and the full row goes into datos. When there are several
     * rows, each loop leaves the values of the last one. SQL and other errors are logged and saved
     * through GuardaError, and all three cursors are closed in finally.
     */
    public void cargardatossync(){
        Cursor c = null, cCount = null, cAsync = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            cCount = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);  //Obtiene el numero de filas y lo almacena en la variable dataExite

            while (cCount.moveToNext()){
                MainActivity.dataExite = cCount.getInt(0);
            }

            cAsync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);  //Obtiene el valor de active_sync_a y lo almacena en la variable activeSync

            while (cAsync.moveToNext()){
                activeSync = cAsync.getInt(0) ;
            }

            //Obtiene el registro de la tabla configuracion y lo almacene en variable global datos
            c = db.rawQuery("SELECT * FROM configuracion", null);

            while (c.moveToNext()) {

                datos.setProtocolo(c.getString(1));
                // Column 7 selects which address pair is used: 0 takes IP and port from columns 2
                // and 3, any other value takes them from columns 4 and 5. For example, column 7 =
                // 1 reads the IP from column 4 and the port from column 5. The integer port is
                // turned into a string for datos.
                if (c.getInt(7) == 0)
                {
                    datos.setIP(c.getString(2));
                    datos.setPuerto(String.valueOf(c.getInt(3)));
                }
                else
                {
                    datos.setIP(c.getString(4));
                    datos.setPuerto(String.valueOf(c.getInt(5)));
                }

                datos.setBD(c.getString(6));
                datos.setCodUsuario(c.getString(9));
                Log.i(TAG,"Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP()
                        + " Puerto: " + datos.getPuerto() + " BD: " +    datos.getBD() );
            }
        } catch (SQLException se){
            Log.e(TAG, se.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). " +se.toString(), se.getMessage());
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(), e.getMessage());
        } finally {
            if (cCount != null){ cCount.close(); }
            if (cAsync != null){ cAsync.close(); }
            if (c != null){ c.close(); }
        }
        db.close();
    }

    /**
     * Refreshes the connection settings first so the sync uses current values, clears the sync
     * error counter and sets the sync scope to "all". It then calls SyncAdapter.sincronizarAhora
     * twice: once at once with true as the second argument, and once with false three seconds
     * later.
     */
    public void Syncronizar() {

        cargardatossync();
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, 0, false);

        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so the delayed call runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                SyncAdapter.sincronizarAhora(FiltroPlanVisitaActivity.this, false, 0, false);
            }
        }, 3000);

    }

    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and drops the activities
        // above it instead of stacking a new copy; this screen then finishes.
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }

    /**
     * Builds the logout confirmation. "Yes" closes any progress dialog and returns to
     * LoginActivity with the same clear-top flags, then finishes this screen. "No" does nothing
     * beyond letting the dialog dismiss.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(FiltroPlanVisitaActivity.this);
                        // Regresa al Login
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }

    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            //determina si el titulo o etiqueta de la actividad aparecerá en la barra de titulos
            actionBar.setDisplayShowTitleEnabled(true);
            //Especificar un cambio de color del actionBar
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }


    private void findViewsById() {

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);

    }

    /**
     * Loads the clients that appear in plan_visita for the logged-in user, ordered by description,
     * into listaUsuario. It maps descripcion to nombre, rif, tel to telefono and idRemota to id.
     * Because of the inner join, a client with several plan rows is listed once per row.
     */
    private void cargarClientes() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario cliente = null;
        //a través de un cursor obtenemos los registros
        Cursor cursor = null;

        try {
            String query = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user = ? ORDER BY descripcion";
            listaUsuario = new ArrayList<Usuario>();
            // The user id from datos is converted to a string because rawQuery binds only string
            // arguments.
            cursor = db.rawQuery(query, new String[]{String.valueOf(datos.getId_profit_login_user())});

            while (cursor.moveToNext()) {
                cliente = new Usuario();
                cliente.setNombre(cursor.getString(0));
                cliente.setRif(cursor.getString(1));
                cliente.setTelefono(cursor.getString(2));
                cliente.setId(cursor.getString(3));

                listaUsuario.add(cliente);

            }

         } catch (SQLException se){
            Log.e(TAG, se.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar los Clientes ("+TAG+"). " +
                    se.toString(), se.getMessage());
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar los Clientes ("+TAG+"). " +
                    e.toString(), e.getMessage());
        } finally {
            if (cursor != null){ cursor.close(); }
            db.close();
            obtenerLista();
        }


    }

    private void obtenerLista() {

        listaCliente = new ArrayList<String>();
        listaCliente.add("Todos");

        for (int i=0; i < listaUsuario.size(); i++) {
            // The trailing space only affects the displayed text; the code and name used later
            // come from listaUsuario, not from this string.
            listaCliente.add(listaUsuario.get(i).getNombre() + " ");
        }
    }

    private void obtenerListaDias() {

        listaDias = new ArrayList<String>();
        listaDias.add("Todos");

        // Kept in a field so the day spinner listener can turn a position back into the day
        // string.
        nombresDias = ObtenerDatos.StringDiaSemana();
        listaDias.addAll(Arrays.asList(nombresDias));

    }

    private void cargarSpinner() {

        ArrayAdapter<CharSequence> adaptador = new ArrayAdapter(this,
                R.layout.spinner_item, listaDias);
        SpinnerDiaSemana.setAdapter(adaptador);

        // Android reports the initial selection (position 0) once the spinner is laid out, so
        // DiaSemana normally starts as "" even without user action.
        SpinnerDiaSemana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    DiaSemana = nombresDias[position - 1];

                    Toast.makeText(FiltroPlanVisitaActivity.this, "Has seleccionado " + nombresDias[(position - 1)], Toast.LENGTH_SHORT).show();
                } else {
                    DiaSemana = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<CharSequence> adaptador1 = new ArrayAdapter(this,
                R.layout.spinner_item, listaCliente);
        SpinnerCliente.setAdapter(adaptador1);

        SpinnerCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    CodCliente = listaUsuario.get(position - 1).getId();
                    DescripcionCliente = listaUsuario.get(position - 1).getNombre();
                    Toast.makeText(FiltroPlanVisitaActivity.this, "Ha seleccionado " + listaUsuario.get(position - 1).getNombre(), Toast.LENGTH_SHORT).show();
                } else {
                    CodCliente = "0";
                    DescripcionCliente = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onClick(View view) {

        if (view == fab){
            Consultar();
        }

    }

    /**
     * Every path that launches ConsultaPlanVisitaActivity sends the same three extras. "dia" is ""
     * for all days, "cod_cliente" is "0" or "" for all clients, and "des_cliente" may be null if
     * the client spinner never reported a selection. Each path then finishes this screen.
     * Exceptions are logged, and in most paths also saved through GuardaError.
     */
    private void Consultar(){
        if (DiaSemana != null || DiaSemana.equals("")) {
            if (CodCliente != null || CodCliente.equals("")) {
                try {
                    Intent i = new Intent(this, ConsultaPlanVisitaActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("dia", DiaSemana);
                    bundle.putString("cod_cliente", CodCliente);
                    bundle.putString("des_cliente", DescripcionCliente);
                    i.putExtras(bundle);
                    startActivity(i);

                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(this, "Error al intentar consultar Cliente (" + TAG + "). " + e.toString(), e.getMessage());
                }
                return;
            }
        }

        if (DiaSemana != null && DiaSemana.equals("")) {
            if (CodCliente == null || !CodCliente.equals("")) {
                try {
                    Intent i = new Intent(this, ConsultaPlanVisitaActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("dia", DiaSemana);
                    bundle.putString("cod_cliente", CodCliente);
                    bundle.putString("des_cliente", DescripcionCliente);
                    i.putExtras(bundle);
                    startActivity(i);

                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        else {
            try {
                Intent i = new Intent(this, ConsultaPlanVisitaActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("dia", DiaSemana);
                bundle.putString("cod_cliente", CodCliente);
                bundle.putString("des_cliente", DescripcionCliente);
                i.putExtras(bundle);
                startActivity(i);

                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar consultar Cliente (" + TAG + "). " + e.toString(), e.getMessage());
            }
        }
    }

    /**
     * Skips the default pop, so Back always brings MainActivity forward with clear-top flags and
     * finishes this screen; the annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
