/*
 * Launch screen shown briefly at start. It loads the sync configuration into datos and a display
 * flag from the parametro table, starts the repeating background sync alarm when configuration
 * exists and automatic sync is on, then a Timer opens either MainActivity or PieChartActivity. The
 * alarm's PendingIntent and AlarmManager are kept in static fields so the static
 * cancelsyncperiodicamente can stop the alarm without an instance. self holds the running instance
 * until onDestroy clears it.
 */
package com.tellabex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.BackgroundIntentService;
import com.tellabex.utilidades.GPSTracker;
import com.tellabex.utilidades.GPSTracker2;
import com.tellabex.utilidades.GuardaError;

import java.util.Timer;
import java.util.TimerTask;

public class SyncBackActivity extends AppCompatActivity {
    /** Milisegundos para esperar.  Es el tiempo de duración del splash screen */
    private static final long SPLASH_SCREEN_DELAY = 2;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    public static Activity self = null;
    DatabaseHelper conn;
    private static final String TAG = SyncBackActivity.class.getSimpleName();
    Integer activeSync;
    /**
     * Number of configuracion rows; null until cargardatossync has assigned it.
     */
    static Integer dataExite;
    /**
     * Written by obtenerCoordenadas when a location is available.
     */
    public static double latitude,longitude;
    GPSTracker gpsTracker;
    GPSTracker2 gps;
    LocationManager mlocManager;
    GPSTracker2 gpsTracker2;
    double latitud,longitud;
    Integer countUbicacion = 0;
    /**
     * Chooses the screen opened by the timer; only cargarparametros sets it to true.
     */
    private Boolean cfgIndicadores=false;

    private Location mLocation;

    /**
     * Both are null until syncperiodicamente runs; cancelsyncperiodicamente relies on them.
     */
    static PendingIntent pendingIntent;
    static AlarmManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Indicamos que la orientación es vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Quitamos el titulo de la ventana
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Orientation and the no-title feature are requested before super.onCreate and
        // setContentView, since window features must be requested before content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_back);
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        this.self = this;

        // Both loaders must run before the check below, which reads dataExite, activeSync and, in
        // the timer, cfgIndicadores.
        this.cargardatossync();
        this.cargarparametros();

        // With an empty configuracion the count is 0 and the && stops before activeSync, which
        // then stays null, is unboxed.
        if (dataExite>0 && activeSync==1) {
            syncperiodicamente(this);
        }

        /** Creando el timer */
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Se lanza la pantalla principal o la de indicadores,
                // según la configuración.
                if (!cfgIndicadores) {

                    // Runs on the Timer's background thread; no flag is read here except
                    // cfgIndicadores.
                    Intent mainIntent = new Intent().setClass(
                            SyncBackActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                } else{
                    Intent mainIntent = new Intent().setClass(
                            SyncBackActivity.this, PieChartActivity.class);
                    startActivity(mainIntent);
                }
                // Unica tarea del timer: se cancela para que su hilo termine.
                timer.cancel();

            }
        };
        // Timer.schedule takes milliseconds, so the task runs about 2 ms after creation.
        timer.schedule(task, SPLASH_SCREEN_DELAY);

    }

    /**
     * Reads named columns, so the index follows the SELECT list: select_sync 0 takes
     * direccionip_ext and port_ext, any other value direccionip_loc and port_loc. Only the last
     * row's values are kept. BD is not set here, so the log shows whatever datos already held.
     * Both cursors are closed in finally even after an error.
     */
    public void cargardatossync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor1 = null;
        String consulta1="SELECT COUNT(*) FROM configuracion";
        String consulta2 = "SELECT active_sync_a,protocolo,select_sync,direccionip_ext,port_ext,direccionip_loc,port_loc,cod_usuario FROM configuracion";
        try{
            cursor1 = db.rawQuery(consulta1, null);
            while (cursor1.moveToNext()){
                dataExite=cursor1.getInt(0) ;
            }

/* cargando sync */
            cursor = db.rawQuery(consulta2, null);
            while (cursor.moveToNext()){
                activeSync= cursor.getInt(0) ;
                datos.setProtocolo(cursor.getString(1));
                if (cursor.getInt(2) ==0){
                    datos.setIP(cursor.getString(3));
                    datos.setPuerto(String.valueOf(cursor.getInt(4)));
                } else {
                    datos.setIP(cursor.getString(5));
                    datos.setPuerto(String.valueOf(cursor.getInt(6)));
                }
                datos.setCodUsuario(cursor.getString(7));

                Log.i(TAG, "Protocolo: "+ datos.getProtocolo()
                        + " IP: "+ datos.getIP()
                        + " Puerto: "+ datos.getPuerto()
                        + " BD: "+ datos.getBD());
            }
/* Fin de sync */

        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor1 != null) cursor1.close();
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    public void cargarparametros(){
        Integer idRemota = 13;
        // The id is inserted as a quoted literal in the SQL text.
        String consulta = "SELECT * FROM parametro WHERE idRemota = '"+idRemota+"'";

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(consulta, null);
            while (cursor.moveToNext()) {
                // Any matching row with 1 in column 2 turns the flag on; it is never turned back
                // off here.
                if (cursor.getInt(2) == 1) {
                    cfgIndicadores = true;
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
    }

    /**
     * Same service and request code as SyncActivity's scheduler, but every 5 × 60 × 1000 = 300000
     * ms, and the PendingIntent and manager are kept in the static fields.
     */
    public void syncperiodicamente(Context context) {

        Intent intent = new Intent(context, BackgroundIntentService.class);

        pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT );

        manager = (AlarmManager)  context.getSystemService(ALARM_SERVICE);


        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                5 * 60 * 1000, pendingIntent);
    }

    /**
     * If syncperiodicamente never ran, manager is null and the exception is caught and logged; the
     * closing message is logged either way.
     */
    public static void cancelsyncperiodicamente(){
        try {
            manager.cancel(pendingIntent);
        } catch (Exception e){
            Log.i(TAG, "Error Cerrando Alarma: " + e.getMessage());
        }
        Log.i(TAG, "SyncAdapter: Cerrando Alarma");
    }

    /**
     * One-minute interval (60000 ms); keeps the PendingIntent and manager in local variables, not
     * in the static fields.
     */
    public void syncperiodicamente_old(Context context) {

        Intent intent = new Intent(context, BackgroundIntentService.class);

        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT );

        AlarmManager recurringAlarm = (AlarmManager)  context.getSystemService(ALARM_SERVICE);


        recurringAlarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                60 * 1000, pendingIntent);
    }

    /**
     * Asks GPSTracker2 for a location; when one is available it stores it in the static fields and
     * shows "latitude , longitude" in a toast, otherwise it shows the settings alert. Exceptions
     * are only logged.
     */
    public void obtenerCoordenadas(){
        try {
            gps = new GPSTracker2(this);
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                Toast.makeText(this, latitude + " , " + longitude, Toast.LENGTH_SHORT).show();

            } else {
                // can't get location GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }
        } catch (Exception e){
            Log.e(TAG,"Error GPS2: " + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        self = null;
    }
}
