/*
 * Shows the logged-in user's visit plan as a searchable list. Each row joins a client with its
 * plan_visita day, and the list can be limited to one day and/or one client passed in as intent
 * extras. onCreate first reads the extras into the por_dia and por_cliente flags, which choose one
 * of four queries. It then fills listaUsuario and wraps that list in the adapter. It also copies
 * the sync connection settings from the configuracion table into the static holder datos and into
 * MainActivity.dataExite, which the menu's sync action reads later.
 */
package com.tellabex;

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
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ListaPlanVisitaAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.PlanVisita;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;

import java.util.ArrayList;

public class ConsultaPlanVisitaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = ConsultaPlanVisitaActivity.class.getSimpleName();
    DatabaseHelper conn;
    RecyclerView recyclerViewUsuarios;
    ArrayList<PlanVisita> listaUsuario;
    ListaPlanVisitaAdapter adapter;
    TextView lbldiasemana, lblCliente;
    private Integer activeSync;
    private Cursor cursor;
    private SearchView editsearch;
    /**
     * These flags choose the WHERE clause in consultarListaPersonas. Both start false, so with no
     * extras every plan row for the user is listed.
     */
    private Boolean por_cliente = false, por_dia = false;

    /**
     * Filled from the intent extras "dia", "cod_cliente" and "des_cliente"; they stay empty when
     * no extras arrive.
     */
    String dia = "", cod_cliente = "", DescripcionCliente = "";

    public ConsultaPlanVisitaActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_plan_visita);

        // Each query method takes its own database handle from this helper and closes it when
        // done.
        conn = new DatabaseHelper(ConsultaPlanVisitaActivity.this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        lbldiasemana = findViewById(R.id.txt_diasemana);
        lblCliente = findViewById(R.id.txt_cliente);

        listaUsuario = new ArrayList<>();
        recyclerViewUsuarios = (RecyclerView) findViewById(R.id.recyclerClient);
        recyclerViewUsuarios.setLayoutManager(new LinearLayoutManager(this));

        // Must run after the two labels are bound, because it writes their text. It must also run
        // before consultarListaPersonas, because the flags it sets choose the query.
        cargarData2();

        // Loads the configuration count into MainActivity.dataExite before the user can press the
        // sync menu item, which checks that value.
        cargardatossync();

        iniActionBar();

        // The list is filled before the adapter is built. The adapter gets this same list
        // instance.
        consultarListaPersonas();
        adapter = new ListaPlanVisitaAdapter(listaUsuario);
        adapter.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // Reads the tapped row's fields by indexing
                                           // listaUsuario with the row's adapter position.
                                           String id = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getId();
                                           String nombre = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getNombre();
                                           String rif = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getRif();
                                           String url = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getTelefono();
                                       }
                                   }
        );
        recyclerViewUsuarios.setAdapter(adapter);

        editsearch = (SearchView)findViewById(R.id.search);
        // Every keystroke in the search box reaches onQueryTextChange below.
        editsearch.setOnQueryTextListener(ConsultaPlanVisitaActivity.this);

        SyncAdapter.inicializarSyncAdapter(this);

        // An empty list means the query matched no rows or failed, and either way the user sees a
        // notice.
        if (adapter.getItemCount() == 0) {
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(ConsultaPlanVisitaActivity.this);
                // Goes through the overridden onBackPressed, so the action bar's up arrow also
                // returns to FiltroPlanVisitaActivity.
                this.onBackPressed();
                return true;

            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(ConsultaPlanVisitaActivity.this);
                Menu();
                return true;

            case R.id.action_sync_a:
                // dataExite holds the row count of configuracion. Zero means no server has been
                // configured, so sync is refused with a hint.
                if (MainActivity.dataExite <= 0) {
                    Toast.makeText(ConsultaPlanVisitaActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                } else {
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
     * Reloads the configuration first so datos holds the current protocol, IP, port and database.
     * It then resets the sync error counter to 0, marks the sync as "all" and requests a sync.
     * After 3000 ms it requests another with the second argument false.
     */
    public void Syncronizar() {
        cargardatossync();
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(ConsultaPlanVisitaActivity.this, true, 0, false);
        // A Handler built without a looper uses the current thread's one, which here is the main
        // thread that runs menu callbacks.
        new Handler().postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        SyncAdapter.sincronizarAhora(ConsultaPlanVisitaActivity.this, false, 0, false);
                    }
                }, 3000);
    }

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity is brought forward and the
     * activities above it are removed, instead of stacking a new copy; this screen is then
     * finished.
     */
    public void Menu() {
        startActivity(new Intent(this.getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        finish();
    }

    public void Logout() {
        confirmExit().show();
    }

    /**
     * The dialog is only built here; Logout shows it. "Yes" opens LoginActivity with the same
     * stack-clearing flags and finishes this screen, while "No" just lets the dialog close.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(ConsultaPlanVisitaActivity.this);
                        startActivity(new Intent(ConsultaPlanVisitaActivity.this.getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return alertDialog.create();
    }

    private void iniActionBar() {
        // getSupportActionBar returns null when the theme has no action bar, so styling is skipped
        // then.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void cargarData2(){
        try{
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                // A missing day extra returns null and lists every day. A missing client extra
                // throws NullPointerException, which jumps to the catch, skipping the remaining
                // extras, which keep their earlier values.
                dia = extras.getString("dia");
                if(dia != null && !dia.isEmpty() && dia != ""){
                    por_dia = true;
                    lbldiasemana.setText(dia);
                }else {
                    por_dia = false;
                    lbldiasemana.setText("TODOS");
                }

                DescripcionCliente = extras.getString("des_cliente");
                if(!DescripcionCliente.isEmpty() && DescripcionCliente != "" && DescripcionCliente != null){
                    por_cliente = true;
                    lblCliente.setText(DescripcionCliente);
                }else {
                    por_cliente = false;
                    lblCliente.setText("TODOS");
                }

                cod_cliente = extras.getString("cod_cliente");
                // A client code of "0" stands for all clients. Only the code, not the description,
                // finally decides whether the query filters by client.
                if(cod_cliente.equals("0")){
                    por_cliente = false;
                }else {
                    por_cliente = true;
                }
            }
        } catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" +TAG+ "). "+e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" +TAG+ "). "+e.toString(), e.getMessage());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place; filtering
        // already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Passes the whole current text to the adapter each time, not just the changed characters.
        adapter.filter(newText);
        return false;
    }


    /**
     * The four queries share the same columns and join and differ only in the WHERE filters. Rows
     * are appended to listaUsuario, the list the adapter wraps. If an exception occurs mid-read,
     * the rows read so far stay in the list, and the error is logged and saved through
     * GuardaError.
     */
    private void consultarListaPersonas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        PlanVisita user;

        try{
            String SQL_SELECT_ALL;
            String[] args;
            if(por_dia && por_cliente) {
                SQL_SELECT_ALL     =  "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota " +
                        "WHERE cod_profit_user = ? " +
                        "AND plan_visita.dia_semana = ? " +
                        "AND cliente.idRemota = ? " +
                        "ORDER BY descripcion";
                // The argument order must match the placeholders: user id, day, then client code.
                args = new String[]{String.valueOf(datos.getId_profit_login_user()), String.valueOf(dia), String.valueOf(cod_cliente)};
            }else if (por_dia){
                SQL_SELECT_ALL     =  "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota " +
                        "WHERE cod_profit_user = ? " +
                        "AND plan_visita.dia_semana = ? " +
                        "ORDER BY descripcion";
                args = new String[]{String.valueOf(datos.getId_profit_login_user()), String.valueOf(dia)};
            }else if (por_cliente){
                SQL_SELECT_ALL     =  "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota " +
                        "WHERE cod_profit_user = ? " +
                        "AND cliente.idRemota = ? " +
                        "ORDER BY descripcion";
                args = new String[]{String.valueOf(datos.getId_profit_login_user()), String.valueOf(cod_cliente)};
            }else {
                SQL_SELECT_ALL     =  "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota " +
                        "WHERE cod_profit_user = ? " +
                        "ORDER BY descripcion";
                args = new String[]{String.valueOf(datos.getId_profit_login_user())};
            }

            // The cursor is kept in a field rather than a local variable.
            cursor             = db.rawQuery(SQL_SELECT_ALL, args);

            while (cursor.moveToNext()) {
                user = new PlanVisita();

                // Column indices 0 to 4 follow the SELECT order: descripcion, rif, tel, idRemota,
                // dia_semana.
                user.setNombre(cursor.getString(0));
                user.setRif(cursor.getString(1));
                user.setTelefono(cursor.getString(2));
                user.setId(cursor.getString(3));
                user.setPlanvista(cursor.getString(4));

                listaUsuario.add(user);
            }
            cursor.close();
        } catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos del Plan de Visitas de Vendedor. "+e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos del Plan de Visitas de Vendedor. "+e.toString(), e.getMessage());
        }
        // Runs after either catch as well, because both catches handle the error without
        // rethrowing.
        db.close();
    }

    /**Metodo para cargar datos de conexion para sincronizacion*/
    public void cargardatossync() {
        // The three queries below all read configuracion. Each while loop keeps the value from the
        // last row, so with several rows the last one wins.
        SQLiteDatabase db = conn.getReadableDatabase();
        String SQL_SELECT_ALL;
        Cursor cursor;

        try{
            // COUNT(*) always returns exactly one row, so dataExite ends as the table's row count,
            // zero when it is empty.
            SQL_SELECT_ALL          = "SELECT COUNT(*) FROM configuracion";
            cursor                  = db.rawQuery(SQL_SELECT_ALL, null);

            while (cursor.moveToNext()) {
                MainActivity.dataExite  = cursor.getInt(0);
            }
            cursor.close();

            SQL_SELECT_ALL = "SELECT active_sync_a FROM configuracion";
            cursor                                     = db.rawQuery(SQL_SELECT_ALL, null);
            while (cursor.moveToNext()) {
                activeSync                             = cursor.getInt(0);
            }
            cursor.close();

            // SELECT * ties these indices to the table's column order. Column 7 chooses the
            // address pair: when it is 0, IP and port come from columns 2 and 3, otherwise from
            // columns 4 and 5. The port is read as an int and stored as a string.
            SQL_SELECT_ALL = "SELECT * FROM configuracion";
            cursor                  = db.rawQuery(SQL_SELECT_ALL, null);
            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                if (cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
            cursor.close();
        } catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos de sync. "+e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos de sync. "+e.toString(), e.getMessage());
        }
        db.close();
    }

    /**
     * Returns items whose name, rif, telephone or plan day contains the text, comparing both sides
     * in lower case. The four lists are scanned in turn, so an item present in several lists and
     * matching there is added once per match. Empty text matches every item, since contains("") is
     * true. A null field or null text throws inside the try, and the partial list is returned.
     */
    private ArrayList<PlanVisita> filter(ArrayList<PlanVisita> listaNombreCli, ArrayList<PlanVisita> listaRifCli, ArrayList<PlanVisita> listaTelefonoCli, ArrayList<PlanVisita> listaPlanCli, String text) {
        ArrayList<PlanVisita> listaFiltrada = new ArrayList<>();

        try {
            text                                = text.toLowerCase();
            for (PlanVisita item : listaNombreCli) {
                if (item.getNombre().toLowerCase().contains(text)) {
                    listaFiltrada.add(item);
                }
            }
            for (PlanVisita item : listaRifCli) {
                if (item.getRif().toLowerCase().contains(text)) {
                    listaFiltrada.add(item);
                }
            }
            for (PlanVisita item : listaTelefonoCli) {
                if (item.getTelefono().toLowerCase().contains(text)){
                    listaFiltrada.add(item);
                }
            }
            for (PlanVisita item : listaPlanCli) {
                if (item.getPlanvista().toLowerCase().contains(text)){
                    listaFiltrada.add(item);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return listaFiltrada;
    }
    @Override
    public void onBackPressed(){
        startActivity(new Intent(ConsultaPlanVisitaActivity.this, FiltroPlanVisitaActivity.class));
        ConsultaPlanVisitaActivity.this.finish();
    }
}
