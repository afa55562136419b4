/*
 * Shows the stored server connection settings and two feature flags from a local SQLite database,
 * with every control disabled so nothing can be edited. onCreate finds the views, then
 * cargarparametros fills the flag switches from the parametro table and cargardataConfig fills the
 * text fields from the configuracion table. Each loader opens its own database handle from conn
 * and closes it when done. The save action never writes anything: it shows a notice and returns to
 * MainActivity. cargardatossync copies the active endpoint into the shared datos holder for other
 * screens to read.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

public class ConfigActivity extends AppCompatActivity {

    /**
     * Helper for fuerzam.db at schema version 4; each loader asks it for a fresh readable
     * database.
     */
    DatabaseHelper conn;
    private static final String TAG = ConfigActivity.class.getSimpleName();

    EditText campoProtocolo, campoDirecIPExt, campoPortExt, campoDirecIPLoc, campoPortLoc, campoNombreBD;
    Button cleardb;
    Switch switch_dir,switch_SyncA,switch_gps,switch_comisiones;
    /**
     * Row count of configuracion, overwritten by both cargardataConfig and cargardatossync.
     */
    Integer dataExite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config);
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        campoProtocolo = (EditText)findViewById(R.id.editText_protocolo);
        campoDirecIPExt = (EditText)findViewById(R.id.editText_dir_serv_ext);
        campoPortExt = (EditText)findViewById(R.id.editText_port_serv);
        campoDirecIPLoc = (EditText)findViewById(R.id.editText_dir_serv_loc);
        campoPortLoc = (EditText)findViewById(R.id.editText_port_serv_loc);
        switch_dir = (Switch)findViewById(R.id.switch1);
        switch_SyncA = (Switch)findViewById(R.id.switch2);
        switch_gps = (Switch)findViewById(R.id.switchGPS);
        switch_comisiones = (Switch)findViewById(R.id.switchComisiones);


        // The comisiones switch is always hidden, although cargarparametros still sets its state.
        switch_comisiones.setVisibility(View.GONE);
        // The parametro flags load before the configuracion fields; the two loaders touch
        // different views and tables.
        cargarparametros();
        cargardataConfig();
        iniActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_config, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true so the event is consumed; unknown ids fall through to the
        // default handling.
        switch (item.getItemId()) {

            case R.id.action_save:
                Save();
                return true;

            case R.id.action_inicio:
                Menu();
                return true;

            case R.id.action_exit:
                Logout();
                return true;

            case R.id.action_gps:
                GPS();
                return true;

            case R.id.action_encriptacion:
                Encriptacion();
                return true;

            // The up arrow reuses onBackPressed, so up and back both lead to MainActivity.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing only DISPLAY_HOME_AS_UP clears every other display flag, which is why the
            // title is switched back on right after.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }

    }

    /**
     * Columns are read by position: 1 protocol, 2 external IP, 3 external port, 4 local IP, 5
     * local port, 7 and 8 the two switch flags. With several rows, the last one wins. With no
     * rows, the loop never runs, so the fields keep their layout values and stay enabled.
     */
    public void cargardataConfig(){
        SQLiteDatabase db = conn.getReadableDatabase();
        try {

            Cursor cursorCount  = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursorCount.moveToNext()) {
                dataExite = cursorCount.getInt(0);
            }
            cursorCount.close();

            Cursor cursor = db.rawQuery("SELECT * FROM configuracion", null);

            // Shows the stored configuration read-only
            while (cursor.moveToNext()) {
                // Ports are stored as integers and shown as text, so 8080 becomes "8080".
                campoProtocolo.setText(cursor.getString(1));
                campoDirecIPExt.setText(cursor.getString(2));
                campoPortExt.setText(String.valueOf(cursor.getInt(3)));
                campoDirecIPLoc.setText(cursor.getString(4));
                campoPortLoc.setText(String.valueOf(cursor.getInt(5)));

                // These two switches are only ever unchecked here, never checked, so a checked
                // state can only come from the layout. For example, column 7 = 1 clears
                // switch_dir, while column 7 = 0 leaves it as the layout set it.
                if (cursor.getInt(7) != 0) {
                    switch_dir.setChecked(false);
                }

                // Any column 8 value other than 1 unchecks the sync switch.
                if (cursor.getInt(8) != 1) {
                    switch_SyncA.setChecked(false);
                }
                switch_dir.setEnabled(false);
                switch_SyncA.setEnabled(false);
                campoProtocolo.setEnabled(false);
                campoDirecIPExt.setEnabled(false);
                campoPortExt.setEnabled(false);
                campoDirecIPLoc.setEnabled(false);
                campoPortLoc.setEnabled(false);
            }
            cursor.close();


        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos Config. " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar datos Config. " + e.toString(), e.getMessage());
        }
        db.close();
    }

    /**
     * Fetches the parametro rows for ids 1 and 2. Column 3 picks the switch (1 for GPS, 2 for
     * comisiones) and column 2 gives its state (1 means checked, anything else unchecked). Either
     * way the switch ends up disabled. For example, a row with column 3 = 2 and column 2 = 0
     * leaves comisiones unchecked and disabled.
     */
    public void cargarparametros(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Integer uno =1, dos=2;

        try {

            // The fixed Integer values 1 and 2 are concatenated into the SQL as quoted literals.
            Cursor cursor = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '" + uno + "'  OR idRemota = '" + dos + "' ", null);

            while (cursor.moveToNext()) {
                // uno is unboxed, so this is a numeric comparison, not a reference comparison.
                if(cursor.getInt(3) == uno) {
                    if(cursor.getInt(2) == uno) {
                        switch_gps.setEnabled(false);
                        switch_gps.setChecked(true);
                    }else{
                        switch_gps.setEnabled(false);
                        switch_gps.setChecked(false);
                    }
                }

                if(cursor.getInt(3) == dos) {
                    if(cursor.getInt(2) == uno) {
                        switch_comisiones.setChecked(true);
                        switch_comisiones.setEnabled(false);
                    }else{
                        switch_comisiones.setChecked(false);
                        switch_comisiones.setEnabled(false);
                    }
                }
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        }
        db.close();
    }

    /**
     * Saving is routed to the notice-and-return flow, so nothing is persisted.
     */
    public void Save(){
        MostarDemo();
    }

    /**
     * Column 7 chooses the endpoint. A value of 0 takes the external IP and port (columns 2 and
     * 3). Any other value takes the local pair (columns 4 and 5). The protocol (column 1) and the
     * database name (column 6) are copied every time. With several rows, the last row's values
     * remain in datos.
     */
    public void cargardatossync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        try {

            Cursor cursorCount  = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursorCount.moveToNext()) {
                dataExite = cursorCount.getInt(0);
            }
            cursorCount.close();

            Cursor cursor = db.rawQuery("SELECT * FROM configuracion", null);

            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                if(cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                }else{
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
            cursor.close();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        }
        db.close();
    }

    /**
     * datos is refreshed before the shutdown is scheduled. Five seconds later, every activity in
     * the task is finished and the process exits.
     */
    private void actualizaract(){
        cargardatossync();
        // A Handler built with no arguments binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        Toast.makeText(this, "Se cerrara la aplicacion para guardar cambios", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
                System.exit(0);
            }
        }, 5000);
    }


    /**
     * After a two-second delay, a plain Intent starts MainActivity without the clear-top flags
     * used elsewhere, then this screen finishes.
     */
    private void MostarDemo(){
        final Handler handler = new Handler();
        Toast.makeText(this, "No esta permitido modificar estos parámetros.", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(ConfigActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the back stack and drops the
     * activities above it, instead of stacking a new copy.
     */
    public void Menu() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Navigates to EncriptacionActivity using the same clear-top pattern as Menu.
     */
    public void Encriptacion() {
        Intent intent = new Intent(getBaseContext(), EncriptacionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Navigates to GPSActivity using the same clear-top pattern as Menu.
     */
    public void GPS() {
        Intent intent = new Intent(getBaseContext(), GPSActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends informational messages through GuardaError, the same channel used for the error
     * reports above.
     */
    private void cargarDatosConfig() {
        String mensaje1 = "Cargando datos de prueba.";
        String mensaje2 = "Cargando datos de prueba en la Pantalla " + TAG;

        GuardaError.SaveErrores(this, mensaje1, mensaje2);
    }

    /**
     * Shows the confirmation dialog; navigation happens only if the user answers yes.
     */
    public void Logout() {
        confirmExit().show();
    }

    /**
     * super is never called, so back always opens MainActivity and finishes this screen rather
     * than simply popping it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            // Yes opens LoginActivity with the clear-top flags and finishes this
                            // screen.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // No does nothing more; AlertDialog dismisses itself after any button
                            // click.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        return builder.create();
    }
}
