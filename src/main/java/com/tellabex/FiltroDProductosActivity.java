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

public class FiltroDProductosActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = FiltroDProductosActivity.class.getSimpleName();

    TextView DescripcionCabecera;

    /**
     * Created in onCreate and read only by cargardatossync, which opens and closes its own
     * database handle on each call.
     */
    DatabaseHelper conn; // Necesito crear un objeto para poder establecer conexion con mi db
    Spinner SpinnerConsultProduct, SpinnerEstado;

    ArrayList<String> listaCliente;
    ArrayList<Usuario> listaUsuario;

    ArrayList<String> listaDispProductos;

    String []obtenerDispProductos;
    String DispProduct = "";

    FloatingActionButton fab;
    private Button BtnConsultar;

    /**
     * Takes the active_sync_a value of the last row that cargardatossync reads.
     */
    Integer activeSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dproductos);

        // The file name and version 4 are passed to DatabaseHelper on every creation of this
        // screen.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION); // Este atributo lo necesito para hacer conexion y poder enviar datos a la base de datos

        iniActionBar();

        //Consultar dispProducts
        SpinnerConsultProduct = (Spinner) findViewById(R.id.spinner_diasemana); // hago referencia a mi spinner para poder asignarselo a mi lista de disponibilidades

        SpinnerEstado = (Spinner) findViewById(R.id.spinner_estado);

        DescripcionCabecera = findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Productos");
        // findViewsById must run before any click can reach onClick, and obtenerListaDisponibilidades
        // must fill listaDispProductos before cargarSpinner builds the adapter from it.
        findViewsById();
        obtenerListaDisponibilidades();
        cargarSpinner();


    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // dataExite holds whatever row count was last stored, for example by
                // cargardatossync, and zero means no configuration has been saved yet.
                if (MainActivity.dataExite <= 0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                else {
                    Syncronizar();
                }
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void cargardatossync(){

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;

        try {
            // COUNT(*) returns a single row, so the loop stores it once.
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                MainActivity.dataExite = cursor.getInt(0);
            }
            // With several configuracion rows, the loop keeps only the last row's value.
            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor2.moveToNext()){
                activeSync = cursor2.getInt(0);
            }

            // The columns are read by position, so a change to the table's column order would load
            // the wrong fields into datos. When there are several rows, the last row's values win.
            cursor3 = db.rawQuery("SELECT * FROM configuracion", null);

            while (cursor3.moveToNext()) {

                datos.setProtocolo(cursor3.getString(1));

                // A value of 0 in column 7 selects columns 2 and 3 as IP and port. Any other value
                // selects columns 4 and 5.
                if (cursor3.getInt(7) == 0) { // aquí se obtiene el punto de conexión, si es la IP publica o local
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }
                else {
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }

                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: "+ datos.getPuerto() + " BD: " + datos.getBD());
            }


        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(), e.getMessage());
        } finally {
            // Each cursor is checked on its own, because an error in an earlier query leaves the
            // later cursors null.
            if(cursor != null){
                cursor.close();
            }
            if(cursor2 != null){
                cursor2.close();
            }
            if(cursor3 != null){
                cursor3.close();
            }
        }
        db.close();
    }


    public void Syncronizar() {
        cargardatossync();
        // The error flag is reset and the scope is set to "all" before the first request, so the
        // sync starts from these values.
        datos.setErrorSync(0);

        datos.setIniciarSync("all");
        // The request runs once right away with the second argument true. The Handler below
        // repeats it 3000 ms later with false.
        SyncAdapter.sincronizarAhora(this, true, 0, false);

        // Created on the UI thread, so the delayed Runnable also runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        SyncAdapter.sincronizarAhora(FiltroDProductosActivity.this, false, 0, false);
                    }
                },
                3000);
    }

    public void Menu(){
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the activities above
        // it. finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void Logout() {
        // Logging out happens only if the user confirms in the dialog.
        confirmExit().show();
    }


    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog is closed before this screen gives way to
                        // LoginActivity.
                        DialogUtils.cerrarProgressDialog(FiltroDProductosActivity.this);
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // "No" only dismisses the dialog, and the user stays on this screen.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });


        return builder.create();
    }


    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the styling is
        // skipped in that case.
        if( actionBar != null ){
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void findViewsById(){

        fab = findViewById(R.id.fab);
        // The activity is the listener, and onClick tells this button apart by comparing view
        // references.
        fab.setOnClickListener(this);
    }


    private void obtenerListaDisponibilidades(){
        // este metodo lo que hara es mandar a llamar el metodo que obtiene las disponibilidades de productos
        listaDispProductos = new ArrayList<String>();  // aqui voy a obtener mis elementos y generar ese listado que se aloja en el spinner
        listaDispProductos.add("Todos");
        obtenerDispProductos = ObtenerDatos.StringDispProductos();
        listaDispProductos.addAll(Arrays.asList(obtenerDispProductos)); // Agrego mi lista obtenida desde el metodo StringDispProductos()

    }

    private void cargarSpinner(){
        // Aqui llamo al elemento y genero ese listado con las disponibilidades de productos y de esta forma se aloja el elemento en spinner
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_item, listaDispProductos);
        SpinnerConsultProduct.setAdapter(adapter);

        SpinnerConsultProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            // en este metodo seleccionamos el item de cada elemento al momento de elegir un elemento del Spinner
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // For example, position 2 selects obtenerDispProductos[1], and position 0 clears
                // the filter.
                if (position != 0) {

                    DispProduct = obtenerDispProductos[position-1];
                    Toast.makeText(FiltroDProductosActivity.this, "Has seleccionado " + obtenerDispProductos[position-1], Toast.LENGTH_SHORT).show();
                }else{
                    DispProduct = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        if(v == fab){
            Consultar();
        }
    }

    // En este metodo abro la pantalla de consulta de productos con el filtro seleccionado
    private void Consultar(){

        // Creo las variables principales para guardar los datos
        String dispProduct = DispProduct;
        // The class's simple name is sent as "Pantalla", which tells the receiving screen where
        // the request came from.
        String parametro = TAG;
        int cod_parametro = SpinnerConsultProduct.getSelectedItemPosition();

        if (dispProduct == null && !dispProduct.equals("") || (parametro == null && !parametro.equals(""))){

            try {
                Intent intent = new Intent(this, ConsultProductActivity.class);

                // "Pantalla", "disp_product" and "cod_parametro" are the extras that
                // ConsultProductActivity receives the filter under.
                Bundle bundle = new Bundle();
                bundle.putString("Pantalla", parametro);
                bundle.putString("disp_product", dispProduct);
                bundle.putInt("cod_parametro", cod_parametro);
                intent.putExtras(bundle);

                startActivity(intent);
                // Finishing removes this screen from the back stack once the query screen has
                // started.
                finish();

            } catch (Exception e){
                // If the launch fails, the error is logged and saved, and the user stays on this
                // screen.
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar abrir pantalla de Consulta de Productos ("+TAG+"). "+e.toString(), e.getMessage());
            }
        }else if (dispProduct != null && dispProduct.equals("")) {

            try {
                Intent intent = new Intent(this, ConsultProductActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("Pantalla", parametro);
                bundle.putString("disp_product", dispProduct);
                bundle.putInt("cod_parametro", cod_parametro);
                intent.putExtras(bundle);

                startActivity(intent);
                finish();

            } catch (Exception e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar abrir pantalla de Consulta de Productos ("+TAG+"). "+e.toString(), e.getMessage());
            }
        }else{

            try {
                Intent intent = new Intent(this, ConsultProductActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("Pantalla", parametro);
                bundle.putString("disp_product", dispProduct);
                bundle.putInt("cod_parametro", cod_parametro);
                intent.putExtras(bundle);

                startActivity(intent);
                finish();

            } catch (Exception e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar abrir pantalla de Consulta de Productos ("+TAG+"). "+e.toString(), e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous activity. It always brings MainActivity forward
        // with the same flags that Menu uses.
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
