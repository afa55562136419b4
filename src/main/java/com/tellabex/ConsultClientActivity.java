/*
 * Shows a list of clients read from the local SQLite database, filtered live by a search box, and
 * opens ClienteActivity with the client the user taps. On creation it first loads the sync
 * settings from configuracion, which also set the connection values held in datos. It then loads
 * the visit-plan setting from parametro and only after that queries the clients, because that
 * query reads the cfgPlanVisita flag. Each helper opens its own database handle from the shared
 * DatabaseHelper and closes it before returning. Query and parsing errors are logged and stored
 * through GuardaError rather than thrown.
 */
package com.tellabex;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ListaPersonasAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Usuario;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;

import java.util.ArrayList;

public class ConsultClientActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Shared helper from which consultarListaPersonas, cargardatossync and cargarparametros each
     * get a readable database.
     */
    DatabaseHelper conn;

    /**
     * Filled by consultarListaPersonas and handed to the adapter, so click positions index
     * straight into it.
     */
    ArrayList<Usuario> listaUsuario;
    RecyclerView recyclerViewUsuarios;
    ListaPersonasAdapter adapter;
    private SearchView editsearch;

    private static final String TAG = ConsultClientActivity.class.getSimpleName();
    private Cursor cursor;

    /**
     * Holds the active_sync_a value of the last configuracion row read; stays null if the table is
     * empty.
     */
    private Integer activeSync;
    /**
     * Becomes true when a configuracion row has 1 in column 10 and is never set back to false
     * here.
     */
    private Boolean cfgGPS = false;
    /**
     * Stays false unless cargarparametros finds the plan-visit parameter; consultarListaPersonas
     * reads it to pick the query.
     */
    private Boolean cfgPlanVisita = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_client);
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        listaUsuario = new ArrayList<>();
        recyclerViewUsuarios = (RecyclerView) findViewById(R.id.recyclerClient);
        recyclerViewUsuarios.setLayoutManager(new LinearLayoutManager(this));

        //Activar cfgPlanVisita
        cargardatossync(); //Para obtener los datos del servidor de la bd local
        cargarparametros();

        // Fills listaUsuario before the adapter is built, so the adapter starts with the loaded
        // rows.
        consultarListaPersonas();

        adapter = new ListaPersonasAdapter(listaUsuario);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(v)).getId();
                String nombre    = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(v)).getNombre();
                String rif       = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(v)).getRif();
                String telefono  = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(v)).getTelefono();
                // The item's adapter position indexes listaUsuario, and the Usuario is sent whole
                // as a Serializable extra under the key "usuario".
                Usuario usuario1 = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(v));

                try{
                    Intent intent=new Intent(ConsultClientActivity.this, ClienteActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("usuario",usuario1);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    // Finishing removes this list from the back stack, so going back from
                    // ClienteActivity does not return here.
                    finish();
                }catch ( Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        recyclerViewUsuarios.setAdapter(adapter);

        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        SyncAdapter.inicializarSyncAdapter(this);

        // The count is taken right after loading, so the toast shows when the query returned no
        // clients or failed.
        if(adapter.getItemCount() == 0) Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle a submit itself; filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke re-filters through the adapter, so listaUsuario itself is not changed by
        // searching.
        adapter.filter(newText);
        return false;
    }

    private void llenarlistas() {
    }

    private void consultarListaPersonas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario people = null;
        Cursor cursor1 = null;
        Cursor cursor2 = null;

        try {

            //Consultar el rol del usuario
            String validar = "SELECT * FROM usuario WHERE usuario.idRemota = ?";
            // Finds the local usuario row of the logged-in user; its column 1 is read below as the
            // role.
            cursor2 = db.rawQuery(validar, new String[]{String.valueOf(datos.getId_login_user())});

            String query="";
            String[] args;

            // With the visit plan on, the inner join keeps only clients that have a plan_visita
            // row for the day from ObtenerDatos.ConsultarDia, and the user's cod_profit_user
            // filter still applies.
            if(cfgPlanVisita){
                String dia_semana = ObtenerDatos.ConsultarDia(ConsultClientActivity.this);
                query = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user"
                        + " = ? AND plan_visita.dia_semana = ? ORDER BY descripcion";
                args = new String[]{String.valueOf(datos.getId_profit_login_user()), String.valueOf(dia_semana)};
            } else {
                query = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente WHERE cod_profit_user"
                        + " = ? ORDER BY descripcion";
                args = new String[]{String.valueOf(datos.getId_profit_login_user())};
            }

            //Si es administrador debe mostrar todos los clientes
            if(cursor2.moveToFirst()) {
                String rol = cursor2.getString(1);
                if(rol.equals("2")){
                    cursor1 = db.rawQuery("SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente ORDER BY descripcion", null);
                }else{
                    cursor1 = db.rawQuery(query, args);
                }
            }else{
                cursor1 = db.rawQuery(query, args);
            }

            // Columns 0 to 3 follow the SELECT order: descripcion, rif, tel and idRemota.
            while (cursor1.moveToNext()) {
                people = new Usuario();
                people.setNombre(cursor1.getString(0));
                people.setRif(cursor1.getString(1));
                people.setTelefono(cursor1.getString(2));
                people.setId(cursor1.getString(3));

                listaUsuario.add(people);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            // A failure partway through keeps the clients already added, so the list can be
            // partial.
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor2 != null)
                cursor2.close();
            if (cursor1 != null)
                cursor1.close();
            if (db != null)
                db.close();
        }
    }

    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        try {
            cursor2 = db.rawQuery("SELECT COUNT(*) FROM configuracion",null);
            while (cursor2.moveToNext()) {
                // The row count goes into the static MainActivity.dataExite, so other screens can
                // see whether a configuration exists.
                MainActivity.dataExite = cursor2.getInt(0);
            }
            cursor1 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor1.moveToNext()){
                activeSync = cursor1.getInt(0);
            }
            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            // Each configuracion row overwrites the datos values, so with several rows the last
            // one wins.
            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                // Column 7 chooses the address pair: 0 takes the IP and port from columns 2 and 3,
                // and any other value takes them from columns 4 and 5.
                if(cursor.getInt(7)==0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                }
                else{
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));

                if(cursor.getInt(10)==1){
                    cfgGPS = true;
                }

                Log.i(TAG, "Protocolo: " + datos.getProtocolo()+ " IP: " +datos.getIP()+ " Puerto: " +datos.getPuerto() + " BD: "  +datos.getBD());
            }
        }catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor2 != null)
                cursor2.close();
            if (cursor1 != null)
                cursor1.close();
            if (cursor != null)
                cursor.close();
        }
        // Both catch blocks swallow errors, so this close is reached even when a query fails.
        db.close();
    }

    public void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        // The row with idRemota 14 holds the visit-plan setting, and the value 1 in its column 2
        // turns it on.
        Integer idRemota = 14;
        Integer planVisita = 1;
        try {
            // The Integer is joined straight into the SQL literal, so the query text is idRemota =
            // '14'.
            cursor = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '" + idRemota + "'", null);
            while (cursor.moveToNext()) {
                if(cursor.getInt(2) == planVisita){
                    cfgPlanVisita = true;
                }
            }
            Log.d(TAG, "cfgPlanVisita: " + cfgPlanVisita);
        } catch (SQLException e) {
            //En caso de error de SQL
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            //En caso de error general
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            //Cerrar el cursor si no es null
            if (cursor != null) {
                cursor.close();
            }
        }
        //Cerrar la base de datos
        db.close();
    }

    /**
     * Builds the result from three passes, one for name, one for rif and one for phone, each
     * matching the lowercased text as a substring. A client who matches in more than one list is
     * added once per match: with s = "04", a client with rif "J-0412" and phone "0414" appears
     * twice if both lists hold it.
     */
    private ArrayList<Usuario> filter(ArrayList<Usuario> listaNombres, ArrayList<Usuario> listaRif, ArrayList<Usuario> listaTelefono, String s) {
        ArrayList<Usuario> listaFil = new ArrayList<Usuario>();
        try {
            String txtBuscador = s.toLowerCase();
            for (Usuario people : listaNombres) {
                String nombre = people.getNombre();
                nombre = nombre.toLowerCase();
                if (nombre.contains(txtBuscador)) {
                    listaFil.add(people);
                }
            }
            for (Usuario people : listaRif) {
                String nombre = people.getRif();
                nombre = nombre.toLowerCase();
                if (nombre.contains(txtBuscador)) {
                    listaFil.add(people);
                }
            }
            for (Usuario people : listaTelefono) {
                String nombre = people.getTelefono();
                nombre = nombre.toLowerCase();
                if (nombre.contains(txtBuscador)) {
                    listaFil.add(people);
                }
            }
        } catch (Exception e) {
            // A null field throws on toLowerCase, and the matches gathered before it are still
            // returned.
            e.printStackTrace();
        }
        return listaFil;
    }

    @Override
    public void onBackPressed() {
        // Sends no extras, unlike the item click, and finishes this activity.
        Intent intent = new Intent(ConsultClientActivity.this, ClienteActivity.class);
        startActivity(intent);
        finish();
    }
}
