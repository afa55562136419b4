/*
 * Screen that lets the user start synchronization with the server, either everything at once from
 * the menu or clients, products or orders from three buttons. On creation and on every resume,
 * cargardatossync reads the configuracion table into the shared datos holder and stores the row
 * count in MainActivity.dataExite. Every sync entry point checks that count first and only shows a
 * toast when it is zero. The work itself is passed to SyncAdapter.sincronizarAhora with an option
 * number, sometimes repeated through Handler delays on the main thread. Leaving the screen always
 * goes to MainActivity or, after confirmation, to LoginActivity.
 */
package com.tellabex;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.FechaSync;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.BackgroundIntentService;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.GuardaError;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SyncActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = SyncActivity.class.getSimpleName();
    /**
     * Created in onCreate; each loader opens its own database from it and closes it when done.
     */
    DatabaseHelper conn;
    private ProgressDialog progress;
    TextView txt_user, txt_sync;
    Button SyncClientes, SyncProductos, SyncPedidos;
    /**
     * Value of active_sync_a from the last configuracion row read; stays null while the table is
     * empty.
     */
    Integer activeSync;
    /**
     * Written by guardarfecha with the formatted current time just before it is inserted.
     */
    String fechaActual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        // Same file name and version as in SyncBackActivity, so both screens read the same
        // configuracion and sincronizacion tables.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        txt_user = (TextView) findViewById(R.id.textView_usuario);
        txt_sync = (TextView) findViewById(R.id.textView_fecha_act);

        SyncClientes = (Button) findViewById(R.id.btn_sync_client);
        SyncProductos = (Button) findViewById(R.id.btn_sync_product);
        SyncPedidos = (Button) findViewById(R.id.btn_sync_pedidos);

        // The label is only overwritten when a user name is held in datos; otherwise the layout's
        // own text stays.
        if (datos.getLogin_user()!=null){
            txt_user.setText(datos.getLogin_user());
        }

        iniActionBar();
        cargarFechaSync();
        // Runs before the click listeners are attached, so MainActivity.dataExite already holds
        // the current count when a button is first pressed.
        this.cargardatossync();

        SyncClientes.setOnClickListener(this);
        SyncProductos.setOnClickListener(this);
        SyncPedidos.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_sync, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes any open progress dialog before leaving; onBackPressed then brings
                // MainActivity to the front instead of simply popping this screen.
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_sync_a:
                // A count of zero configuracion rows means no server data is set, so only a toast
                // is shown.
                if (MainActivity.dataExite>0) {
                    Syncronizar();
                } else{
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_exit:
                // Only shows the confirmation dialog; the actual move to login happens in its
                // positive button.
                Logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions with a single flag replaces all other display flags, so the title
            // is switched back on explicitly on the next line.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            Drawable background = getResources().getDrawable(R.color.colorPrimary);
            actionBar.setBackgroundDrawable(background);
        }
    }

    private void cargarFechaSync(){
        // Newest row by _id only; the label below shows datos.fecha_sync, not the values read
        // here.
        String consulta="SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1";
        SQLiteDatabase db = conn.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(consulta,null);
            while (cursor.moveToNext()) {
                FechaSync fechaSync = new FechaSync();
                fechaSync.setIdFecha((cursor.getString(1)));
                // Joins the date column and the time column with a single space.
                fechaSync.setFechaSyn(cursor.getString(2)+" "+cursor.getString(3));
            }
            cursor.close();

        } catch (SQLException e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            // In finally so the label is filled even when the query throws.
            txt_sync.setText(datos.fecha_sync);
        }
        db.close();
    }

    /**
     * Schedules BackgroundIntentService with an inexact repeating RTC alarm, starting now and
     * repeating about every fifteen minutes. Request code 1 with FLAG_CANCEL_CURRENT cancels any
     * existing PendingIntent for the same service and code before a new one is made;
     * SyncBackActivity builds its alarm the same way with a five-minute interval.
     */
    public void syncperiodicamente(Context context) {

        Intent intent = new Intent(context, BackgroundIntentService.class);

        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT );

        AlarmManager recurringAlarm = (AlarmManager)  context.getSystemService(ALARM_SERVICE);


        recurringAlarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    /**
     * Runs three queries in sequence on one readable database, reusing the cursor variable and
     * closing each cursor before the next query. Each loop keeps the values of the last row, so
     * with several configuracion rows the last one wins.
     * SELECT * columns are read by position, so the table's column order decides what each index
     * returns.
     */
    public void cargardatossync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String consulta1="SELECT COUNT(*) FROM configuracion";
        String consulta2 = "SELECT active_sync_a FROM configuracion";
        String consulta3="SELECT * FROM configuracion";
        try{
/* cantidad de registros de configuracion */
            cursor = db.rawQuery(consulta1, null);
            while (cursor.moveToNext()){
                // Row count shared through MainActivity; zero disables every sync action in this
                // screen.
                MainActivity.dataExite=cursor.getInt(0) ;
            }
            cursor.close();
/* cargando sync */
            cursor = db.rawQuery(consulta2, null);
            while (cursor.moveToNext()){
                activeSync= cursor.getInt(0) ;
            }
            cursor.close();
/* Fin de sync */

/* cargando sync_a*/
            cursor = db.rawQuery(consulta3, null);
            while (cursor.moveToNext()){
                datos.setProtocolo(cursor.getString(1));

                // Column 7 picks the address pair: 0 takes IP and port from columns 2 and 3, any
                // other value from columns 4 and 5.
                if (cursor.getInt(7) ==0){
                    datos.setIP(cursor.getString(2));
                    // The port is stored as an integer and converted to text, e.g. 8080 becomes
                    // "8080".
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }

                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));

                Log.i(TAG, "Protocolo: "+ datos.getProtocolo()
                        + " IP: "+ datos.getIP()
                        + " Puerto: "+ datos.getPuerto()
                        + " BD: "+ datos.getBD());
            }
/* Fin de sync_a */

        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    /**
     * Full sync: reloads the configuration, resets the error counter in datos to 0, then calls
     * sincronizarAhora with option 0, first with true as the second argument and again three
     * seconds later with false.
     */
    public void Syncronizar(){
        cargardatossync();
        Integer opcion=0;
        datos.setErrorSync(0);
        SyncAdapter.sincronizarAhora(this,true,opcion,false);

        // Created on the main thread, so the Runnable runs there about 3000 ms later.
        Handler delay = new Handler();
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                Integer opcion1 = 0;
                SyncAdapter.sincronizarAhora(SyncActivity.this, false, opcion1,false);
            }
        }, 3000);

    }

    /**
     * Shows a horizontal progress dialog with text from datos.getMensajesync. A separate thread
     * steps the progress from 0 to 199, sleeping 200 ms per step, so the loop lasts about 200 ×
     * 200 ms = 40 s. An interrupted sleep is only printed and the loop still counts on to 200.
     */
    private void progressdialog(){
        progress = new ProgressDialog(this);
        progress.setMessage(datos.getMensajesync());
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
        final int totalProgressTime = 200;
        final Thread t = new Thread() {
            @Override
            public void run() {
                int jumpTime = 0;

                while(jumpTime < totalProgressTime) {
                    try {
                        sleep(200);
                        progress.setProgress(jumpTime);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    jumpTime++;
                }
            }
        };
        t.start();
    }

    /**
     * Inserts one sincronizacion row with cod_dato_sync 1 and the current time. The time pattern
     * uses a 12-hour clock with a marker, e.g. 14:05 becomes "02:05" plus the PM marker. The value
     * is joined into the SQL text itself.
     */
    public void guardarfecha(){
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        fechaActual = dateFormat.format(date);
        SQLiteDatabase db = conn.getWritableDatabase();

        try {
            db.beginTransaction();
            String instruccion = "INSERT INTO sincronizacion ( cod_dato_sync,fecha)" + " VALUES (1, '" + fechaActual + "')";
            db.execSQL(instruccion);

            // Only reached when execSQL did not throw; endTransaction in finally then commits,
            // otherwise the insert is rolled back.
            db.setTransactionSuccessful();
            Toast.makeText(this, "Se ha sincronizado correctamente", Toast.LENGTH_SHORT).show();

        }catch (SQLException e){
            Toast.makeText(this, "Error al insertar registro", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al insertar registro de hora " + e.toString(), e.getMessage());
        } catch (Exception e) {
            GuardaError.SaveErrores(this,"Error al insertar registro de hora " + e.toString(), e.getMessage());
        } finally {
            db.endTransaction();

        }
        db.close();
    }

    private void cargarMetodoPago(){
    }

    private void progressbar(){
    }

    /**
     * Reloads the whole screen by starting a fresh SyncActivity and finishing this one, so
     * onCreate runs again.
     */
    private void actualizaract(){
        Intent intent = new Intent(this, SyncActivity.class);
        startActivity(intent);
        finish();
    }

    public void Menu(){
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void Logout(){
        confirmExit().show();
    }

    /**
     * Yes closes any progress dialog and returns to LoginActivity, clearing the activities above
     * it; No only dismisses the dialog.
     */
    private Dialog confirmExit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(SyncActivity.this);
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

    @Override
    public void onClick(View v) {
        // Each button checks the configuration count from the last cargardatossync before starting
        // its sync.
        switch (v.getId()){
            case R.id.btn_sync_client:
                if (MainActivity.dataExite>0) {
                    sync_clientes();
                } else{
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_sync_product:
                if (MainActivity.dataExite>0) {
                    sync_productos();
                } else{
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_sync_pedidos:
                if (MainActivity.dataExite>0) {
                    sync_pedidos();
                } else{
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sets the start marker in datos to "clientes" and asks for option 1 with false as the second
     * argument; sync_productos does the same with "productos" and option 2.
     */
    private void sync_clientes(){
        datos.setIniciarSync("clientes");
        Integer opcion=1;
        SyncAdapter.sincronizarAhora(this, false, opcion,false);
    }

    private void sync_productos(){
        datos.setIniciarSync("productos");
        Integer opcion=2;
        SyncAdapter.sincronizarAhora(this, false, opcion,false);
    }


    /**
     * Orders use option 3: one call at once with true, three more with true on the same Handler,
     * and a final call with false after 10 s. The three 3000 ms delays are not cumulative, so all
     * three run about 3 s after the click, not staggered.
     */
    private void sync_pedidos(){
        datos.setIniciarSync("pedidos");
        Integer _opcion=3;
        SyncAdapter.sincronizarAhora(this, true, _opcion,false);

        Handler delay = new Handler();
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3,false);
            }
        }, 3000);

        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3,false);
            }
        }, 3000);

        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3,false);
            }
        }, 3000);

        // A separate Handler on the same main looper; its 10000 ms are counted from the click, not
        // from the earlier calls.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Integer opcion = 3;
                SyncAdapter.sincronizarAhora(SyncActivity.this, false, opcion,false);
            }
        }, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
        cargardatossync();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
