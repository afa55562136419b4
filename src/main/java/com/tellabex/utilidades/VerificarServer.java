package com.tellabex.utilidades;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tellabex.utils.Constantes;

import java.io.IOException;

public class VerificarServer extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = VerificarServer.class.getSimpleName();

    private Context context;
    String SyncUnique;

    private EntoncesHacer accion;

    private ProgressDialog dialog;

    /**
     * Para poder ejecutar algo despues de que el metodo termine, sin bloquear
     * la UI necesitamos crear una interface para tener un callback cuando
     * termine el AsyncTask
     */
    public static interface EntoncesHacer{
        public void cuandoHayServer();
        public void cuandoNOHayServer();

    }

    /**
     * Constructor de la Clase
     * @param context context
     * @param accionAHacer accion a hacer por el activity
     */
    public VerificarServer(Context context, EntoncesHacer accionAHacer){
        this.context = context;
        this.accion = accionAHacer;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Boolean doInBackground(Void... params){
        Runtime runtime = Runtime.getRuntime();
        try{
            Process ipProcess = runtime.exec("ping -c 2 " + Constantes.SERVER);
            int exitValue = ipProcess.waitFor();
            ipProcess.destroy();
            return (exitValue == 0);
        } catch (IOException e)          { e.printStackTrace(); }
          catch (InterruptedException e) { e.printStackTrace(); }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean hayServer){

        super.onPostExecute(hayServer);

        if(hayServer){
            accion.cuandoHayServer();
        }else{
            accion.cuandoNOHayServer();
        }
    }

}
