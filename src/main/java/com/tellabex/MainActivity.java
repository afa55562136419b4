/*
 * Main screen shown after login. On first creation it opens the SQLite helper and adds the menu
 * fragment. It then reads the last sync time, clears the temporary order tables and the
 * current-client fields in the shared datos holder, and loads server settings and feature flags
 * from the configuracion and parametro tables. The static flags and the static conn are written by
 * the activity and read by the nested PlaceholderFragment. Because the fragment transaction is
 * committed asynchronously, the fragment's view is built after these loaders have run. The
 * fragment hides disabled options, computes the next order code and opens other screens, finishing
 * this one.
 */
package com.tellabex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public class MainActivity extends AppCompatActivity   {

    /**
     * Used both as the log tag and inside the error text stored through GuardaError.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Assigned only on first creation, in the savedInstanceState == null branch.
     */
    protected MainActivity activity;
    /**
     * Created and shown by progressdialog; a new dialog replaces the reference on each call.
     */
    private ProgressDialog progress;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    /**
     * Holds active_sync_a from the last row that cargardatossync reads; it stays null if
     * configuracion is empty or the query fails.
     */
    Integer activeSync;
    /**
     * Timestamp text written by guardarfecha and inserted into sincronizacion.
     */
    String fechaActual;
    /**
     * Row count of configuracion, static so it outlives the instance; the sync menu item compares
     * it with zero before syncing.
     */
    static Integer dataExite;
    /**
     * Static so the nested fragment can open the same database; it is replaced with a new helper
     * on every onCreate.
     */
    static DatabaseHelper conn;
    Dialog myDialog;
    /**
     * Set from the configuration in cargardatossync, on every onCreate and onResume.
     */
    static Boolean cfgGPS=false;
    /**
     * cfgComisiones follows the same rule as cfgGPS; cfgPagos, cfgPlanVisita and
     * cfgIndicadores are set true or false by cargarparametros and are read by the fragment to
     * hide buttons.
     */
    static Boolean cfgComisiones =false,cfgPagos = false,cfgPlanVisita = false,cfgIndicadores = false;

    /**
     * Cleared to null in onDestroy; nothing in this class assigns it.
     */
    public static Activity self;


    //Inicia el layout principal.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // bbdd
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        myDialog = new Dialog(this);

        //Inicializo action bar
        iniActionBar();

        // After a rotation the fragment manager restores the fragment itself, and none of these
        // loaders run here; onResume still reloads the sync settings and date.
        if (savedInstanceState == null) {
            // La actividad es creada por primera vez, no por rotacion.
            // Se crea un nuevo fragmento y una nueva transaccion
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();

            //Inicializo SyncAdapter
            SyncAdapter.inicializarSyncAdapter(this);
            // The order below matters: the connection fields are nulled before cargardatossync, so
            // they stay null when configuracion has no rows, and cargarparametros must finish
            // before the fragment reads the flags.
            activity = this;
            fechaSync();
            datos.setProtocolo(null);
            datos.setIP(null);
            datos.setPuerto(null);
            // Clears leftover temporary data and the previous client, including the order code
            // that the fragment then regenerates.
            vaciardata();
            cargardatossync();
            cargarparametros();

        }
    }


    //Crea y vincula el menu principal.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu and add it to the Action Bar
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);
    }
    //Eventos para las opciones del menu principal: Inicio, Configuracion, Cerrar sesion, Sincronizar.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true to consume the event; unknown ids fall through to the
        // superclass.
        switch (item.getItemId()) {

            //Cierra las actividades de la aplicacion.
            case android.R.id.home:
                // super.onBackPressed bypasses this class's overridden confirmation dialog, and
                // finishAffinity then closes every activity of this affinity in the task.
                DialogUtils.cerrarProgressDialog(this);
                super.onBackPressed();
                finishAffinity();
                return true;
            //Actividad de Configuracion
            case  R.id.action_config:
                DialogUtils.cerrarProgressDialog(this);
                Config();
                return true;
            //Boton de cerrar sesion
            case R.id.action_exit:
                // Logout only shows the confirmation dialog; navigation happens in its Yes
                // handler.
                Logout();
                return true;
            //Boton de Sincronizar
            case R.id.action_sync_a:
                // Zero rows in configuracion means no server settings exist, so only a toast is
                // shown. dataExite is set by cargardatossync in onCreate and onResume.
                if (dataExite <= 0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                } else {
                    Syncronizar();
                }
                return true;

            //Sincronizacion por secciones
            case R.id.action_sync_secciones:
                startActivity(new Intent(this, SyncActivity.class));
                finish();
                return true;

            //Menu Principal
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;

            default:
                // Unhandled ids go to the default AppCompat handling.
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            // setDisplayOptions with a single flag replaces all display options, which is why the
            // title is re-enabled two lines later.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowTitleEnabled(true);
            // The colour resource resolves to a drawable and becomes the bar background.
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Reads the newest sincronizacion row (highest _id) and stores columns 2 and 3, joined by a
     * space, as the sync date in datos. On an empty table datos keeps whatever date it already
     * held.
     */
    private void fechaSync() {
        SQLiteDatabase db =
                conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                FechaSync fechaSync = new FechaSync();
                // Column 1 goes to the entity's id and columns 2 and 3 form its date text; only
                // the date is kept afterwards.
                fechaSync.setIdFecha(cursor.getString(1));
                fechaSync.setFechaSyn(cursor.getString(2) + " " + cursor.getString(3));
                datos.setFecha_sync(fechaSync.getFechaSyn());

            }
        } catch (SQLException e) {
            // Failures are both logged and saved through GuardaError; the finally block still
            // closes the cursor.
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG +"). "+e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG +"). "+e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Closed outside the try, so this line is not reached if getReadableDatabase itself throws
        // before the try.
        db.close();
    }

    //----------------------------------------------------------------------------------------------
    /* Métodos para sincronizacion Periodica o no programada
     */

    public void syncperiodicamente(Context context) {
        // 300000 ms is 5 minutes between service runs.
        int interval = 300000; // 5 minutos en milisegundos

        Intent intent_sync = new Intent(context, BackgroundIntentService.class);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 1, so calling
        // this again replaces the alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getService(context, 1, intent_sync, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake a sleeping device, and inexact repeating lets the system batch the
        // runs; the first run is due immediately.
        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), interval, pending);

    }

    //-------------------------------------------------------------------------------------------
    /*               SINCRONIZACION
     */
    //Inicia el servicio de sincronizacion del sistema

    public void Syncronizar() {

        // Reloads the server settings first, so the sync uses the current IP and port from
        // configuracion.
        cargardatossync();
        Integer manualSync=0;
        // Resets the error counter to 0 and marks the sync as "all" in datos before the adapter is
        // asked to run.
        datos.setErrorSync(manualSync);
        datos.setIniciarSync("all");
        // Requests a sync at once with the first flag true. A second request with that flag false
        // follows 3000 ms later on the main thread.
        SyncAdapter.sincronizarAhora(MainActivity.this,true, manualSync,false);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                SyncAdapter.sincronizarAhora(MainActivity.this,false, 0, false);
            }
        }, 3000L);

    }

    /**
     * Shows a cancelable, indeterminate horizontal progress dialog. A worker thread then raises
     * the progress value by one every 12 seconds, up to 11999. The thread is not tied to the
     * dialog and keeps running after the dialog is dismissed.
     */
    private void progressdialog() {
        progress = new ProgressDialog(this);
        progress.setMessage("Actualizando datos desde el servidor");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        progress.setProgress(0);
        progress.show();
        final Thread t = new Thread() {
            @Override
            public void run() {
                for (int jumTime = 0; jumTime < 12000; jumTime++) {
                    try {
                        sleep(12000);
                        progress.setProgress(jumTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();
    }


    public void guardarfecha() {

        Date date = new Date();
        // 12-hour clock with an AM/PM marker, formatted in the device's default locale.
        String hourdateFormat = "dd-MM-yyyy hh:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat(hourdateFormat);
        fechaActual = sdf.format(date);

        //Guarda Fecha en la BD
        SQLiteDatabase db =
                conn.getWritableDatabase();
        // Se usa try-catch para evitar problemas relacionados con la transacion
        try {
            // The insert runs in a transaction: if setTransactionSuccessful is not reached,
            // endTransaction rolls it back.
            db.beginTransaction();

            //Nombre de la tabla y los valores que deseas insertar
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (1, '"+fechaActual+"')");

            // Finalizar la transacción actual
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            // An SQLException here is logged and shown as a toast, not stored through GuardaError
            // as in the other loaders.
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Error al insertar registro", Toast.LENGTH_SHORT).show();

        } finally {
            db.endTransaction();
        }
        // Cerramos Base de Datos
        db.close();

    }


    /**
     * Loads the server settings from configuracion into datos and the static flags. When there are
     * several rows, each query loops to the end, so the last row wins.
     */
    public void cargardatossync() {

        SQLiteDatabase db =
                conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;
        try {
            // FORMA CORRECTA DE CAPTURAR DATOS
            cursor  = db.rawQuery("SELECT COUNT(*) FROM configuracion",null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion",null);
            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }

            cursor3  = db.rawQuery("SELECT * FROM configuracion",null);
            while (cursor3.moveToNext()) {

                datos.setProtocolo(cursor3.getString(1));
                // Column 7 chooses the address pair. With 0, IP and port come from columns 2 and
                // 3; with any other value they come from columns 4 and 5. For example, a row with
                // column 7 = 1 and column 5 = 8080 gives port "8080".
                if(cursor3.getInt(7)==0) {

                    datos.setIP(cursor3.getString(2));
                    // The port is read as an int and stored in datos as text.
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }
                else
                {
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));

                // Columns 10 and 11 enable GPS and commissions only when they equal 1; any other
                // value turns the flag off.
                cfgGPS = cursor3.getInt(10) == 1;

                cfgComisiones = cursor3.getInt(11) == 1;

                Log.i(TAG,"Protocolo: "+ datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: "+ datos.getBD());
            }
        } catch(SQLException e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al cargar datos de sync. " + e.toString(), e.toString());
        } catch(Exception e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al cargar datos de sync. " + e.toString(), e.toString());
        } finally {

            // Each cursor is closed separately, since a failure can leave the later ones null.
            if (cursor != null){
                cursor.close();}
            if (cursor2 != null){
                cursor2.close();}
            if (cursor3 != null){
                cursor3.close();}
        }
        db.close();

    }

    /**
     * Reads the three parametro rows whose idRemota is 3, 14 or 13, and maps each to the pagos,
     * plan visita or indicadores flag.
     */
    public void cargarparametros() {

        SQLiteDatabase db =
                conn.getReadableDatabase();
        Integer idPagos = 3;
        Integer idPlanVisita = 14;
        Integer idIndicadores = 13;
        Integer activo = 1;

        Cursor cursor = null;

        try {
            // FORMA CORRECTA DE CAPTURAR DATOS
            cursor  = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '" + idPagos + "'  OR idRemota = '" + idPlanVisita + "'  OR idRemota = '" + idIndicadores  + "' ",null);

            while (cursor.moveToNext()) {

                // Column 3 identifies the parameter and column 2 is its state. For example, a row
                // with column 3 = 14 and column 2 = 1 turns cfgPlanVisita on, while column 2 = 0
                // turns it off.
                if (cursor.getInt(3) == idPagos) {
                    if (cursor.getInt(2) == activo)
                        cfgPagos = true;
                    else
                        cfgPagos = false;

                }

                if (cursor.getInt(3) == idPlanVisita) {
                    if (cursor.getInt(2) == activo)
                        cfgPlanVisita = true;
                    else
                        cfgPlanVisita = false;

                }
                // A flag with no matching row keeps its previous static value, false at process
                // start.
                if (cursor.getInt(3) == idIndicadores) {
                    if (cursor.getInt(2) == activo)
                        cfgIndicadores = true;
                    else
                        cfgIndicadores = false;

                }
            }
        } catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG +"). "+e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG +"). "+e.toString(), e.getMessage());
        } finally {

            // The cursor is closed whatever the outcome. These flags are read only from onCreate,
            // not from onResume.
            if (cursor != null){
                cursor.close();}
        }
        db.close();

    }


    //Actualiza la actividad.
    private void actualizaract() {
        // Relaunches this activity and finishes the current instance.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //Inicia el layout de Configuracion.
    public  void Config() {
        // Finishing here removes the main screen from the back stack while configuration is shown.
        startActivity(new Intent(this, ConfigActivity.class));
        finish();
    }

    //Cierra sesion y vuelve a la vista de Login.
    public void Logout() {
        confirmExit().show();

    }

    //Dialogo de confirmacion para cerrar sesion.
    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it always asks for confirmation first.
        confirmExit().show();
    }

    /**
     * Yes closes any progress dialog and opens LoginActivity. CLEAR_TOP with SINGLE_TOP removes
     * the activities above an existing login instance in the task and reuses it, and then this
     * activity finishes. No only dismisses the dialog.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(MainActivity.this);
                        startActivity(
                                new Intent(getBaseContext(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // CANCEL
                    }
                });
        return alertDialogBuilder.create();
    }
    //Opcion Inicio del menu, sin accion.
    public void Menu(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        self = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so settings or a new sync date written elsewhere
        // are picked up; the parametro flags are not reloaded here.
        cargardatossync();
        fechaSync();
    }

    //Vacia las tablas temporales y los datos del cliente en curso.
    public void vaciardata() {

        // Both DELETE statements share one transaction, so either both temporary tables are
        // emptied or neither is.
        SQLiteDatabase db =
                conn.getWritableDatabase();
        // Se usa try-catch para evitar problemas relacionados con la transacion
        try {
            db.beginTransaction();

            //Borra la lista tmp de productos
            db.execSQL("DELETE FROM product_select");

            //Borra la lista tmp de Ubicacion
            db.execSQL("DELETE FROM ubicacion_tmp");

            // Finalizar la transaccion actual
            db.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de la tabla product_select (" + TAG +"). "+e.toString(), e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de la tabla product_select (" + TAG +"). "+e.toString(), e.toString());
        } finally {
            // The client fields in datos are reset to empty strings even when the database work
            // failed.
            db.endTransaction();

            //Formulario de CLIENTE
            datos.setCodPedido("");
            datos.setId_client("");
            datos.setNombre_client("");
            datos.setRif_client("");
            datos.setTelefono_client("");
            datos.setId_tpago("");
        }
        // Cerramos Base de Datos
        db.close();

    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener  {

        /**
         * Holds the five-digit counter part of the next order code, without the user prefix.
         */
        String CodPedido;

        /**
         * A public no-argument constructor is required so the framework can recreate the fragment
         * after a configuration change.
         */
        public PlaceholderFragment() {
        }

        TextView btnComisiones, btnProductos, btnFacturasVenc, btnRegistraPago, btnPlanVisita, btnIndicadores;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            TextView txtUsuario = rootView.findViewById(R.id.textView_usuario);
            TextView txtFechaAct = rootView.findViewById(R.id.textView_fecha_act);

            TextView btnGenerar = rootView.findViewById(R.id.btn_generar);
            TextView btnConsulta = rootView.findViewById(R.id.btn_consulta );
            btnComisiones = rootView.findViewById(R.id.btn_comisiones );
            btnProductos = rootView.findViewById(R.id.btn_productos );
            btnFacturasVenc = rootView.findViewById(R.id.btn_facturasvenc );
            btnRegistraPago = rootView.findViewById(R.id.btn_registrapago);
            btnPlanVisita = rootView.findViewById(R.id.btn_plan_visita);
            btnIndicadores = rootView.findViewById(R.id.btn_indicadores);





            // Visibility is decided once, from the static flags as they are when the view is
            // built.
            if (!cfgComisiones)
                btnComisiones.setVisibility(View.GONE);

            if (!cfgPagos) {
                btnFacturasVenc.setVisibility(View.GONE);
                btnRegistraPago.setVisibility(View.GONE);
            }

            if (!cfgPlanVisita)
                btnPlanVisita.setVisibility(View.GONE);

            if (!cfgIndicadores)
                btnIndicadores.setVisibility(View.GONE);

            // The user name is shown only when datos holds a login user.
            if (datos.getLogin_user() != null)
                txtUsuario.setText(datos.getLogin_user());
            if (!" ".equals(datos.getFecha_sync()))
                txtFechaAct.setText(datos.getFecha_sync());


            // generarcodpedido catches its own errors inside its try. Exceptions raised outside
            // that try, such as opening the database, reach this catch, which returns the user to
            // login and finishes the host activity.
            try {
                generarcodpedido();
            } catch (Exception e) {
                Log.e(TAG, "Error al generar CodPedido. " + e.getMessage());
                startActivity(
                        new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP));
                getActivity().finish();
            }

            // Hidden buttons still get the listener; onClick checks the same flags again for the
            // gated options.
            btnGenerar.setOnClickListener(this);
            btnConsulta.setOnClickListener(this);
            btnComisiones.setOnClickListener(this);
            btnProductos.setOnClickListener(this);
            btnFacturasVenc.setOnClickListener(this);
            btnRegistraPago.setOnClickListener(this);
            btnPlanVisita.setOnClickListener(this);
            btnIndicadores.setOnClickListener(this);
            return rootView;
        }

        /**
         * Builds the next order code as the user id prefix plus a zero-padded five-digit counter
         * and stores it in datos. For example, with user id "V12" and last code "V1200041", the
         * text "00041" becomes 41 + 1 = 42, then "00042", giving "V1200042". With no previous
         * order the result is "V1200001".
         */
        private void generarcodpedido() {

            SQLiteDatabase db =
                    MainActivity.conn.getReadableDatabase();
            Cursor cursor = null;
            String cod_pedido = "", pref = "";
            try {

                // The user id is bound as a parameter. Because the counter is zero-padded, text
                // ordering with DESC returns the highest counter for one prefix.
                cursor = db.rawQuery("SELECT codigo FROM pedido WHERE cod_usuario = ? ORDER BY codigo DESC LIMIT 1", new String[]{datos.getId_login_user()});
                while (cursor.moveToNext()) {
                    cod_pedido =  cursor.getString(0);
                }
                pref = datos.getId_login_user();
                int prefsize = datos.getId_login_user().length();

                // A NULL codigo column gives a null string. That case, like an empty user id,
                // requests a background sync with a toast.
                if(cod_pedido == null){
                    Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                    SyncAdapter.sincronizarAhora(getActivity(), false, 0,false);
                }
                if(prefsize == 0) {
                    Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                    SyncAdapter.sincronizarAhora(getActivity(), false, 0,false);
                }
                // cod_pedido keeps its initial empty value when the query returns no row, which
                // starts the counter at 00001.
                if (cod_pedido == ""){
                    CodPedido = "00001";
                } else {
                    // Siguiente correlativo tras el prefijo del usuario, con 5 digitos
                    CodPedido = String.format("%05d", Integer.parseInt(cod_pedido.substring(prefsize)) + 1);
                }

                // The full code is stored only if every step above succeeded; otherwise datos
                // keeps the empty code set by vaciardata.
                datos.setCodPedido(pref.concat(CodPedido));

            } catch (SQLException e) {
                // Failures such as a non-numeric counter suffix are only logged here and never
                // reach the caller.
                Log.e(TAG, e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Closes the database obtained from the activity's shared static helper.
            db.close();
        }

        @Override
        public void onClick(View view) {
            // Any open progress dialog is closed before leaving. Each case opens its screen and
            // finishes the host activity.
            DialogUtils.cerrarProgressDialog(getActivity());

            switch (view.getId()){
                case R.id.btn_generar:
                    Intent generar = new Intent(getActivity(), ClienteActivity.class);
                    getActivity().startActivity(generar);
                    getActivity().finish();
                    break;

                case R.id.btn_consulta:
                    Intent consulta = new Intent(getActivity(), FiltroDPedidosActivity.class);
                    getActivity().startActivity(consulta);
                    getActivity().finish();
                    break;

                case R.id.btn_comisiones:
                    // Commissions, invoices, payments and indicators recheck their flag. When it
                    // is off, the button is hidden and a toast explains why.
                    if (cfgComisiones) {
                        Intent comisiones = new Intent(getActivity(), FiltroDComisionesActivity.class);
                        getActivity().startActivity(comisiones);
                        getActivity().finish();
                    } else {
                        btnComisiones.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Comisiones Deshabilitadas", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_productos:
                    Intent productos = new Intent(getActivity(), FiltroDProductosActivity.class);
                    getActivity().startActivity(productos);
                    getActivity().finish();
                    break;

                case R.id.btn_facturasvenc:
                    if (cfgPagos) {
                        Intent facturasvenc = new Intent(getActivity(), FiltroDFacturasVenc.class);
                        getActivity().startActivity(facturasvenc);
                        getActivity().finish();
                    } else {
                        btnFacturasVenc.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Facturas Deshabilitadas", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_registrapago:
                    if (cfgPagos) {
                        Intent registrapago = new Intent(getActivity(), FiltroDRegPagoActivity.class);
                        getActivity().startActivity(registrapago);
                        getActivity().finish();
                    } else {
                        btnRegistraPago.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Registrar Pago Deshabilitadas", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_plan_visita:
                    // Plan visita has no flag check here; only its visibility, set in
                    // onCreateView, limits it.
                    Intent planvisita = new Intent(getActivity(), FiltroPlanVisitaActivity.class);
                    getActivity().startActivity(planvisita);
                    getActivity().finish();
                    break;

                case R.id.btn_indicadores:
                    if (cfgIndicadores) {
                        Intent indicadores = new Intent(getActivity(), PieChartActivity.class);
                        getActivity().startActivity(indicadores);
                        getActivity().finish();
                    } else {
                        btnIndicadores.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Indicadores Deshabilitadas", Toast.LENGTH_SHORT).show();
                    }
                    break;


                default:
                    break;
            }
        }
    }
}
