/*
 * Provides static helpers that report device and app data: a readable device name, Android release
 * and API level, the current weekday, date and time as text, whether automatic time is on, and the
 * app's version name. A pair of helpers writes and reads one text value under the key observacion
 * in the private preferences file named by PREFS_KEY, so until a save succeeds the read returns an
 * empty string. Most helpers catch their own exceptions, log them and return an empty string,
 * "error" or 0 instead of throwing.
 */
package com.tellabex.utilidades;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ObtenerDatos {

    private static final String LOG_TAG = ObtenerDatos.class.getSimpleName();
    /**
     * Name of the SharedPreferences file used by both saveValuePreference and getValuePreference;
     * changing it leaves values saved under the old name unreachable.
     */
    private static String PREFS_KEY=
            "datos";

    public static String obtenerNombreDeDispositivo() {
        String fabricante = Build.MANUFACTURER;
        String modelo = Build.MODEL;
        // The check is case-sensitive: with manufacturer "abc" and model "abc 5" the result is
        // "Abc 5", while model "X1" gives "Abc X1", so a model that already starts with the exact
        // maker name isn't prefixed twice.
        if (modelo.startsWith(fabricante)) {
            return primeraLetraMayuscula(modelo);
        } else {
            return primeraLetraMayuscula(fabricante) + " " + modelo;
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest unchanged; null or empty input gives
     * an empty string.
     */
    private static String primeraLetraMayuscula(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char primeraLetra = s.charAt(0);
        if (Character.isUpperCase(primeraLetra)) {
            return s;
        } else {
            return Character.toUpperCase(primeraLetra) + s.substring(1);
        }
    }

    public static String[] StringDiaSemana(){
        String[] diaSemana = {""};

        try{
            // Sunday comes first because ConsultarDia indexes this array with Calendar.DAY_OF_WEEK
            // minus one, so reordering it shifts every weekday.
            diaSemana = new String[]{"DOMINGO","LUNES","MARTES","MIERCOLES","JUEVES","VIERNES","SABADO"};
        }
        catch (Exception e){
            Log.e(LOG_TAG, "Error al armar String Dia semana. "+e.toString());
        }

        return  diaSemana;
    }

    public static String ConsultarDia(Context context){

        String diaSemana = "";

        try {

            Calendar calendario = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
            // indexes 0 to 6; Saturday, 7, becomes index 6, SABADO.
            diaSemana = ObtenerDatos.StringDiaSemana()[calendario.get(Calendar.DAY_OF_WEEK)-1];

        }catch (Exception e){
            Log.e(LOG_TAG, "Error al determinar el dia. " + e.toString());
            diaSemana = "error";
        }

        return diaSemana;
    }

    public static String obtenerVersAndroid(){
        String versAndroid = "";

        try {
            versAndroid = Build.VERSION.RELEASE;
        }catch (Exception e){
            Log.e(LOG_TAG, "Error al intentar Obtener la Versión de Android del dispositivo. "+e.toString());
            versAndroid = LOG_TAG+" Error al intentar Obtener el nivel de API de Android del dispositivo. "+e.toString();
        }

        return  versAndroid;
    }

    public static int obtenerNivelAPIAndroid(){
        int versAndroidAPI = 0;

        try {
            versAndroidAPI = Build.VERSION.SDK_INT;
        }catch (Exception e){
            Log.e(LOG_TAG, "Error al intentar Obtener la Versión de Android del dispositivo. "+e.toString());
            // 0 marks failure, since a real API level is at least 1.
            versAndroidAPI = 0;
        }

        return  versAndroidAPI;
    }

    public static String obtenerFechaActual(){
        String fechaActual="";

        try{
            Date objDate = new Date();
            // yyyy-MM-dd gives a four-digit year and zero-padded month and day joined by hyphens,
            // in the default time zone.
            fechaActual = new SimpleDateFormat("yyyy-MM-dd").format(objDate);
        }catch (Exception e){
            Log.e(LOG_TAG,"Error al obtener datos de fecha actual");
            fechaActual="";
        }

        return  fechaActual;
    }

    public static String obtenerHoraActual(){
        String horaActual="";

        try{
            Date objDate = new Date();
            // hh is the 12-hour clock, so 14:05 becomes "02:05" followed by the locale's AM/PM
            // marker; no date is included.
            horaActual = new SimpleDateFormat("hh:mm a").format(objDate);
        }catch (Exception e){
            Log.e(LOG_TAG,"Error al obtener datos de hora actual");
            horaActual="";
        }

        return  horaActual;
    }


    public static void saveValuePreference(Context context,String valor) {
        try {
            SharedPreferences prefs =
                    context.getSharedPreferences(
                            PREFS_KEY
                            , Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("observacion", valor);
            // commit writes on the calling thread before returning, so a getValuePreference called
            // afterwards sees the new value.
            editor.commit();
        }catch(NullPointerException e){
            Log.e(LOG_TAG, e.getMessage());
            // The failure is logged and passed to GuardaError.SaveErrores with the context; the
            // method then returns normally.
            GuardaError.SaveErrores(context,"Error al intentar setear datos SharedPreferences (" + LOG_TAG + "). " + e.toString(), e.getMessage());
        }catch (Exception e){
            Log.e(LOG_TAG, e.getMessage());
            GuardaError.SaveErrores(context,"Error al intentar setear datos SharedPreferences (" + LOG_TAG + "). " + e.toString(), e.getMessage());
        }

    }

    public static String getValuePreference(Context context) {

        try{
            SharedPreferences prefs =
                    context.getSharedPreferences(
                            PREFS_KEY
                            , Context.MODE_PRIVATE);
            String restoredText = prefs.getString("observacion", "");//if the key is missing, "" is returned

             return restoredText;

        }catch(NullPointerException e){
            Log.e(LOG_TAG, e.getMessage());
            GuardaError.SaveErrores(context,"Error al intentar consultar datos SharedPreferences (" + LOG_TAG + "). " + e.toString(), e.getMessage());
            return  "";
        }catch (Exception e){
            Log.e(LOG_TAG, e.getMessage());
            GuardaError.SaveErrores(context,"Error al intentar consultar datos SharedPreferences (" + LOG_TAG + "). " + e.toString(), e.getMessage());
            return  "";
        }

    }

    public static String[] StringDispProductos(){
        String[] disponibilidad = {""};

        try{
            // Availability sits at index 0 and its absence at index 1.
            disponibilidad = new String[]{"Con disponibilidad","Sin disponibilidad"};
        }
        catch (Exception e){
            Log.e(LOG_TAG, "Error al Armar String Disponibilidad de Productos. "+e.toString());
        }

        return  disponibilidad;
    }

    public static boolean isTimeAutomaticEnabled(Context context) {
        // From API 17 the automatic-time flag is read from Settings.Global and before that from
        // Settings.System; an unset value defaults to 0, which yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.AUTO_TIME, 0) == 1;
        }
    }

    public static String getVersionName(Context context){
        try {
            // Reads versionName from the installed package info; if the package isn't found the
            // trace is printed and an empty string is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionNameTest(){
        // Returns a fixed string without reading the package info.
        return "1.0.11";
    }
}
