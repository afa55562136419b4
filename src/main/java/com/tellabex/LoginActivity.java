/*
 * Shows a login form, checks the typed user and password against the local SQLite "usuario" table,
 * and on success records the user's remote id in the "configuracion" row and opens
 * SyncBackActivity. onCreate first cancels any periodic sync, opens the DatabaseHelper, counts
 * configuracion rows into dataExite, and then lets CompruebaDemo set the static flags and write
 * the fixed configuration row whose id_config is 1. dataExite is state shared by cargardatossync,
 * CompruebaDemo and Save: each writer picks update or insert from it, so a count must be loaded
 * before any of them writes. The login click handler encrypts the password when LoginEncriptacion
 * is set, looks up the user, filters out inactive and type "1" users, and puts the user's name and
 * ids into the static holder datos. Back press closes the sync screen and the whole task instead
 * of just this screen.
 */
package com.tellabex;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.ActivitiesKiller;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.Java_AES_Cipher;
import com.tellabex.utilidades.ObtenerDatos;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    //creamos variables a utilizar para el login de usuarios
    DatabaseHelper conn;

    /**
     * Looked up again on every click of the login button rather than once in onCreate.
     */
    EditText txt_usuario ;

    EditText txt_contraseña;

    /**
     * Raw login text as typed; it is also put into the error messages saved by GuardaError when a
     * login fails.
     */
    String usuario;

    /**
     * The three flags are static, so they are shared by every instance of this activity;
     * CompruebaDemo sets them all on every onCreate.
     */
    static Boolean Demo;
    static Boolean Inicial;
    /**
     * When true, the password is encrypted before the lookup, and CompruebaDemo uses it to choose
     * the sync, GPS and commission values it writes.
     */
    static Boolean LoginEncriptacion;

    /**
     * Built from column 2 (nombre) and column 7 (apellido) joined by one space; it is shown in the
     * welcome toast and stored in datos.
     */
    String name_usuario;

    /**
     * Kept as a field so the finally block of the click handler can close it whichever branch ran.
     */
    private Cursor fila;
    /**
     * Holds the typed password, then the encrypted text when LoginEncriptacion is on; that is the
     * value sent to the query.
     */
    String contraseña;
    TextView txt_registrar;
    TextView txt_registrar2;
    private TextView textView_piepag2;
    /**
     * Value of the idRemota column of the matched user; Save writes it as cod_usuario, and it is
     * passed to datos as both the login id and the user code.
     */
    String idRemoto;

    /**
     * Row count of configuracion from the latest COUNT(*); it is null until cargardatossync or
     * Save runs, and comparing it with 0 unboxes it, which would throw on null.
     */
    Integer dataExite;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //esta linea ocultar la barra de arriba del celular que contiene el nombre del software
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ustedes ocultaran o no la siguiente linea para hacerlo fullscreen, osea pantalla complete (ocultando las barras del celular)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Runs before the database is opened, so any periodic sync scheduled by SyncBackActivity
        // is stopped while the login screen is up.
        matarProcessSync();
        //conexion a la base de datos.
        conn = new DatabaseHelper(LoginActivity.this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Must come before CompruebaDemo, because CompruebaDemo reads dataExite to decide between
        // updating and inserting the configuration row.
        cargardatossync();
        CompruebaDemo();

        // Found here because cargarVersionAPP, called at the end of onCreate, writes the version
        // into it.
        textView_piepag2 = (TextView) findViewById(R.id.textView_piepag2);

        txt_registrar = (TextView) findViewById(R.id.txt_registrar) ;
        // Both registration labels open RegistroActivity in the same way, so the user can tap
        // either one.
        txt_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creamos el Intent
                Intent intent = new Intent(v.getContext(), RegistroActivity.class);
                //Iniciamos la nueva actividad
                startActivity(intent);
            }
        });

        txt_registrar2 = (TextView) findViewById(R.id.txt_registrar2) ;
        txt_registrar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creamos el Intent
                Intent intent = new Intent(v.getContext(), RegistroActivity.class);
                //Iniciamos la nueva actividad
                startActivity(intent);
            }
        });

        TextView btn_ingresar = (TextView) findViewById(R.id.button_ingresar);
        btn_ingresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txt_usuario = (EditText) findViewById(R.id.editText_vendedor);
                txt_contraseña = (EditText) findViewById(R.id.editText_password);
                usuario = txt_usuario.getText().toString();
                contraseña = txt_contraseña.getText().toString();

                try {

                    // el usuario "admin" no tiene acceso desde esta pantalla
                    if (usuario.equals("admin") && contraseña.equals("admin")) {

                        cargarloginadmin();

                    }else{
                        // The trimmed password is encrypted with Java_AES_Cipher using the key and
                        // IV strings below, and the result is compared with the pass column, so
                        // stored passwords must be in that same encrypted form. If encryption
                        // throws, the error is only logged and the plain typed text is used for
                        // the query.
                        if (LoginEncriptacion) {
                            try {
                                String API_KEY = "AES_KEY_PLACEHOLDER";
                                String IV = "AES_IV_PLACEHOLD";
                                String encrypted = Java_AES_Cipher.encrypt(API_KEY, IV, contraseña.trim());
                                contraseña = encrypted;
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                        //abrir modo de lectura en la base de datos.
                        SQLiteDatabase db = conn.getReadableDatabase();

                        //creo una consulta para saber si existe o no un elemento y asi dar inicio.
                        fila = db.rawQuery("SELECT login, pass, nombre, idRemota, cod_profit, estado, cod_t_user, apellido FROM usuario WHERE login=? AND " + "pass=?", new String[]{usuario, contraseña});

                        // Only the first matching row is used; when no row matches, the else
                        // branch shows the incorrect-data toast.
                        if (fila.moveToFirst()) {
                            //aca almacenamos en variables el resultado de la consulta sobre row x
                            String usuarioconsulta = fila.getString(0);
                            String contraseñaconsulta = fila.getString(1);
                            // For nombre "X" and apellido "Y" this gives "X Y"; Java string
                            // concatenation turns a null column into the text "null".
                            name_usuario = fila.getString(2)+" "+fila.getString(7);
                            idRemoto = fila.getString(3);
                            // A missing remote id starts an immediate sync through SyncAdapter,
                            // but the login still goes on with the current empty or null id.
                            if(idRemoto == null || idRemoto.isEmpty()) {
                                Toast.makeText(LoginActivity.this, "No se han encontrados algunos datos necesarios... Espere un momento mientras se actualiza", Toast.LENGTH_SHORT).show();
                                SyncAdapter.sincronizarAhora(LoginActivity.this, false, 0, false);
                            }
                            String codprofit = fila.getString(4);
                            String estado = fila.getString(5);
                            String codt_user = fila.getString(6);

                            // Checks the row again in Java with String.equals, which compares the
                            // exact characters.
                            if (usuario.equals(usuarioconsulta) && contraseña.equals(contraseñaconsulta)) {
                                // The inactive state "2" is checked before the user type, so an
                                // inactive type-"1" user gets the inactive message. A null estado
                                // or cod_t_user makes equals throw a NullPointerException, which
                                // the catch below logs and saves.
                                if(estado.equals("2")){
                                    Toast.makeText(LoginActivity.this, "Este usuario se encuentra inactivo", Toast.LENGTH_SHORT).show();
                                } else if (codt_user.equals("1")) {
                                    Toast.makeText(LoginActivity.this, "Solo se permite el acceso a Vendedores", Toast.LENGTH_SHORT).show();
                                } else {

                                    // Save writes idRemoto as cod_usuario into configuracion row 1
                                    // before the next screen starts.
                                    Save();
                                    Intent intent = new Intent(LoginActivity.this, SyncBackActivity.class);
                                    datos.setLogin_user(name_usuario);
                                    datos.setId_login_user(idRemoto);
                                    // Clearing first and then setting leaves the user code equal
                                    // to idRemoto; the usuario value in datos is left empty.
                                    datos.setCodUsuario("");
                                    datos.setCodUsuario(idRemoto);
                                    datos.setUsuario("");
                                    datos.setId_profit_login_user(codprofit);
                                    Toast.makeText(getApplicationContext(), "Bienvenido usuario " + datos.getLogin_user(), Toast.LENGTH_SHORT).show();
                                    startActivity(intent);
                                    txt_usuario.setText("");
                                    txt_contraseña.setText("");
                                    // Finishing the login screen means going back from
                                    // SyncBackActivity does not return here.
                                    finish();

                                }
                            }

                            db.close();

                        } else {
                            Toast.makeText(getApplicationContext(), "Los datos ingresados son incorrectos", Toast.LENGTH_SHORT).show();
                        }
                        db.close();
                    }

                } catch (NullPointerException ex) {
                    Log.e(TAG, ex.getMessage());
                    ex.printStackTrace();
                    GuardaError.SaveErrores(LoginActivity.this,"Error al intentar loguear el vendedor " + usuario + " (" + TAG + ")", ex.toString());
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                    ex.printStackTrace();
                    GuardaError.SaveErrores(LoginActivity.this,"Error al intentar loguear el vendedor " + usuario + " (" + TAG + ")", ex.toString());
                } finally {
                    // The cursor is closed on every path, including after exceptions, because fila
                    // is a field and can be reached here.
                    if (fila != null) {fila.close();}
                }
            }
        });
        cargarVersionAPP();
    }

    /**
     * Counts the rows of configuracion into dataExite. COUNT(*) returns one row, so the loop
     * assigns once; if the query fails, dataExite keeps its previous value, and the database is
     * closed in finally either way.
     */
    public  void cargardatossync(){

        SQLiteDatabase db = null;
        Cursor c = null;
        db = conn.getReadableDatabase();
        try {

            c = db.rawQuery("SELECT COUNT(*) FROM configuracion",null);
            while(c.moveToNext()){
                dataExite = c.getInt(0);
            }


        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());

            GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Config Inicial CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Config Inicial CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
        } finally {
            if (c!= null) { c.close();}
            db.close();
        }
    }


    /**
     * Sets the three flags to true on every call, so the DEMO block runs and each
     * LoginEncriptacion choice takes its first branch: select_sync "0", active_sync_a "1",
     * select_gps "1" and select_comisiones "0". It then writes the fixed server and port settings
     * into row 1 of configuracion.
     */
    public void CompruebaDemo(){

        LoginEncriptacion = true;

        Demo = true;

        Inicial = true;

        if (Demo) {

            Log.d(TAG,"Activado modo DEMO");

            // beginTransaction is inside the try and endTransaction in finally, so the write is
            // committed only if setTransactionSuccessful is reached; an exception rolls it back.
            SQLiteDatabase db = conn.getWritableDatabase();
            try {
                db.beginTransaction();

                // Key of the single configuration row that every writer in this class updates or
                // inserts.
                Integer zonaconsulta = 1;
                ContentValues values = new ContentValues();
                values.put("id_config", zonaconsulta);
                values.put("protocolo", "http");
                values.put("direccionip_ext", "sync-server.example");
                values.put("port_ext", "9595");
                values.put("direccionip_loc", "192.168.0.1");
                values.put("port_loc", "80");

                //desactiva o activa el cambio del tipo de periodo de sincronizacion.
                if (LoginEncriptacion) {
                    values.put("select_sync", "0");
                }else {
                    values.put("select_sync", "1");
                }

                //desactiva o activa el cambio de Auto Sincronizacion automaticamente.
                if (LoginEncriptacion) {
                    values.put("active_sync_a", "1");
                }else {
                    values.put("active_sync_a", "0");
                }

                //desactiva o activa a capacidad del GPS para que se le pueda pedir o no.
                if (LoginEncriptacion) {
                    values.put("select_gps", "1");

                }else {
                    values.put("select_gps", "0");
                }

                //desactiva o activa las comisiones por borrar contenido.
                if (LoginEncriptacion) {
                    values.put("select_comisiones", "0");
                }else {
                    values.put("select_comisiones", "1");
                }

                long resultValue;

                /// 1ra vez al instalar nuevo o limpiar
                if (dataExite != 0) {

                    // When any configuration row exists, row 1 is updated; the condition is built
                    // as id_config='1'.
                    String updateCondicion = "id_config" + "='" + zonaconsulta + "'";
                    db.update("configuracion", values, updateCondicion, null);
                    Log.i(TAG, "Se ha actualizado datos de sincronización");

                } else {

                    // insert returns the new row id, or -1 on failure, and only a result of
                    // exactly 1 is logged as success.
                    resultValue = db.insert("configuracion", "id_config", values);
                    // se comprueban inserciones
                    if (resultValue == 1) {
                        Log.i(TAG, "Se ha guardado exitosamente la configuración");
                    } else {
                        Log.i(TAG, "Ha ocurrido un error al guardar datos de configuración");
                    }

                }
                db.setTransactionSuccessful();
            }catch (SQLException e){
                Log.e(TAG,e.getMessage());

                GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Configuracion DEMO CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
                GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Configuracion DEMO CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
            }finally {
                db.endTransaction();

            }
            db.close();
        }
        // Refreshes dataExite first, so when the DEMO block has just inserted or updated the row
        // the count is at least 1 and nothing more is written; the insert path here runs only if
        // the table is still empty.
        if (Inicial) {
            // El bloque DEMO pudo haber guardado ya la configuracion.
            cargardatossync();
            if (dataExite != 0) {
                Log.d(TAG,"No se cargara la Configuracion Inicial");
            } else {
                Log.d(TAG,"Cargando Configuracion Inicial");
                SQLiteDatabase db = conn.getWritableDatabase();

                try {
                    db.beginTransaction();

                    Integer zonaconsulta = 1;
                    ContentValues values = new ContentValues();
                    values.put("id_config", zonaconsulta);
                    values.put("protocolo", "http");
                    values.put("direccionip_ext", "sync-server.example");
                    values.put("port_ext", "9595");
                    values.put("direccionip_loc", "192.168.0.1");
                    values.put("port_loc", "80");

                    //desactiva o activa el cambio del tipo de periodo de sincronizacion.
                    if (LoginEncriptacion) {
                        values.put("select_sync", "0");
                    }else {
                        values.put("select_sync", "1");
                    }

                    //desactiva o activa el cambio de Auto Sincronizacion automaticamente.
                    if (LoginEncriptacion) {
                        values.put("active_sync_a", "1");
                    }else {
                        values.put("active_sync_a", "0");
                    }

                    //desactiva o activa a capacidad del GPS para que se le pueda pedir o no.
                    if (LoginEncriptacion) {
                        values.put("select_gps", "1");

                    }else {
                        values.put("select_gps", "0");
                    }

                    //desactiva o activa las comisiones por borrar contenido.
                    if (LoginEncriptacion) {
                        values.put("select_comisiones", "0");
                    }else {
                        values.put("select_comisiones", "1");
                    }

                    long resultValue;

                    /// 1ra vez al instalar nuevo o limpiar
                    if (dataExite != 0) {

                        String updateCondicion = "id_config" + "='" + zonaconsulta + "'";
                        db.update("configuracion", values, updateCondicion, null);
                        Log.i(TAG, "Se ha actualizado datos de sincronización");

                    } else {

                        resultValue = db.insert("configuracion", "id_config", values);
                        // se comprueban inserciones
                        if (resultValue == 1) {
                            Log.i(TAG, "Se ha guardado exitosamente la configuración");
                        } else {
                            Log.i(TAG, "Ha ocurrido un error al guardar datos de configuración");
                        }

                    }
                    db.setTransactionSuccessful();
                }catch (SQLException e){
                    Log.e(TAG,e.getMessage());
                    // Failures here are logged and saved with a message naming the initial
                    // configuration, which tells them apart from the DEMO-block failures.
                    GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Configuracion Inicial CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                    GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cargar Configuracion Inicial CompruebaDEMO ("+ TAG + "). Error: " + e.toString(), e.getMessage());
                }finally {
                    db.endTransaction();
                }
                db.close();
            }

        }
    }

    /**
     * Recounts the configuration rows into dataExite, then stores idRemoto as cod_usuario in row
     * 1: it updates when any row exists and inserts otherwise. An inserted row carries only
     * id_config and cod_usuario, and each path runs in its own transaction.
     */
    public void Save() {

            SQLiteDatabase db = conn.getWritableDatabase();
            Cursor c = null;

                try {
                    // If the count fails, only the log records it, and dataExite keeps the value
                    // loaded earlier in onCreate.
                    c = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);

                    while (c.moveToNext()) {
                        dataExite = c.getInt(0);
                    }
                } catch (SQLException e) {
                    Log.e(TAG,e.getMessage());
                } finally {  // GARANTIZA QUE EL CURSOR SERA CERRADO
                    if (c != null) { c.close();}
                }


                Integer zonaconsulta = 1;
                ContentValues values = new ContentValues();
                values.put("id_config", zonaconsulta);
                values.put("cod_usuario", idRemoto);

                /// 1ra vez al instalar nuevo o limpiar
                if (dataExite != 0){
                    try {
                        db.beginTransaction();
                        // The same id_config='1' condition as CompruebaDemo, so only cod_usuario
                        // is replaced and the other configuration columns keep their values.
                        String updateCondicion = "id_config" + "='" + zonaconsulta + "'";
                        db.update("configuracion", values, updateCondicion, null );
                        db.setTransactionSuccessful();
                        Log.i(TAG, "Se ha actualizado exitosamente el ID de usuario para Syncronización");
                    }catch (SQLException e){
                        Log.e(TAG, "Error al actualizar ID de usuario para Syncronización. Error: " + e.getMessage());
                        GuardaError.SaveErrores(LoginActivity.this,"Error al guardar el ID de usuario para Syncronización ("+ TAG + "). Error: " + e.toString(), e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG, "Error al guardar el ID de usuario para Syncronización. Error: " + e.getMessage());
                        GuardaError.SaveErrores(LoginActivity.this,"Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + e.toString(), e.getMessage());
                    }finally {
                        db.endTransaction();
                    }
                }else{
                    try {
                        db.beginTransaction();
                        db.insert("configuracion", "id_config", values);
                        db.setTransactionSuccessful();
                        Log.e(TAG,"Se ha guardado exitosamente el ID de usuario para Syncronización");
                    }catch (SQLException e){
                        Log.e(TAG,"Error al guardar el ID de usuario para Syncronización. Error: " + e.getMessage());
                        GuardaError.SaveErrores(LoginActivity.this,"Error al guardar el ID de usuario para Syncronización ("+ TAG + "). Error: " + e.toString(), e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"Error al guardar el ID de usuario para Syncronización. Error: " + e.getMessage());
                        GuardaError.SaveErrores(LoginActivity.this,"Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + e.toString(), e.getMessage());
                    }finally {
                        db.endTransaction();
                    }
                    db.close();
                }
    }

    /**
     * Gives the admin/admin pair the same response as a wrong password, so the screen does not
     * reveal that the pair is special.
     */
    private void cargarloginadmin(){

        Toast.makeText(getApplicationContext(), "Los datos ingresados son incorrectos", Toast.LENGTH_SHORT).show();

    }
    /**
     * Stores the typed login in datos and opens MainActivity, finishing this screen so back does
     * not return to it.
     */
    private void cargarlogin(){
        Intent intent = new Intent(LoginActivity.this,MainActivity.class);

        // Clearing and then setting leaves datos holding exactly the typed login.
        if(datos.getLogin_user() != null){
            datos.setLogin_user(null);

        }

        datos.setLogin_user(usuario);

        startActivity(intent);
        finish();
    }

    /**
     * Checks Wi-Fi first and mobile data second, comparing each state's text with "CONNECTED" (the
     * name of the NetworkInfo.State value), and shows a toast naming the first connected network
     * or saying there is none.
     */
    private void DeterminaConexion(){

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


        if (String.valueOf(networkInfoWifi.getState()).equals("CONNECTED")){
            Toast.makeText(LoginActivity.this, "Conectado WIFI", Toast.LENGTH_SHORT).show();
        }else if (String.valueOf(networkInfoMobile.getState()).equals("CONNECTED")){
            Toast.makeText(LoginActivity.this, "Conectado DATOS MOBILES", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(LoginActivity.this, "No tiene conexion a Internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the default back behaviour: instead of only closing this screen, it stops the sync
     * screen and its alarm and closes the task.
     */
    @Override
    public void onBackPressed()
    {
        matarProcessSyncFinish();
    }

    /**
     * Cancels the periodic sync through SyncBackActivity's static method; a failure is logged and
     * saved but does not stop onCreate.
     */
    private void matarProcessSync(){

        try { //cancelar alarma
            SyncBackActivity.cancelsyncperiodicamente();
        } catch (Exception ex) {
            Log.e(TAG,TAG + ex.toString());
            GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cerrar Pantalla SyncBackActivity desde (" + TAG + ") y detener alarma. "+ ex.toString(), ex.getMessage());
        }
    }

    /**
     * Order matters: the SyncBackActivity instance held in its static field is closed first, then
     * the alarm is cancelled, then finishAffinity (API 16 and up) finishes this activity and those
     * below it in the task, while older versions finish only this one.
     */
    private void matarProcessSyncFinish(){
        try {
            //mata completamente el proceso de SyncBackActivity
            ActivitiesKiller.activityKiller(SyncBackActivity.self);
            //cancelar alarma
            SyncBackActivity.cancelsyncperiodicamente();
            //cierra completamente la aplicacion
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
        } catch (Exception ex) {
            Log.e(TAG,TAG + ex.toString());
            GuardaError.SaveErrores(LoginActivity.this,"Error al intentar cerrar Pantalla SyncBackActivity desde (" + TAG + ") y detener alarma. "+ ex.toString(), ex.getMessage());
        }
    }

    /**
     * Reads the app's version name through ObtenerDatos and shows it in the footer text view found
     * in onCreate.
     */
    private void cargarVersionAPP(){

        String version = ObtenerDatos.getVersionName(this);

        textView_piepag2.setText(version);

    }

}
