/*
 * Shows the device's current latitude and longitude and saves them as a row in the local ubicacion
 * table when the button is pressed. onCreate checks location permission and either requests fine
 * location with request code 1000 or starts listening at once. onRequestPermissionsResult starts
 * listening once the request is granted. The inner Localizacion listener writes each fix into the
 * latitud and longitud TextViews and keeps it in posicion. registraUbicacion then saves the
 * coordinates of that last fix, and saves nothing while no fix has arrived.
 */
package com.tellabex;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GPSActivity extends AppCompatActivity implements View.OnClickListener {

    TextView latitud, longitud, direccion;
    Button btnGuardar;

    private static final String TAG = GPSActivity.class.getSimpleName();

    DatabaseHelper conn;

    String FechaStatus, HoraStatus;

    Localizacion Local;
    Location posicion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);

        latitud = (TextView) findViewById(R.id.txtLatitud);
        longitud = (TextView) findViewById(R.id.txtLongitud);
        direccion = (TextView) findViewById(R.id.txtDireccion);
        btnGuardar = (Button) findViewById(R.id.btnGuardar);

        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        int permisoFino = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION);

        int permisoAproximado = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Permission is requested only when both fine and coarse location are denied; with either
        // one granted, updates start immediately.
        if (permisoFino != PackageManager.PERMISSION_GRANTED
                && permisoAproximado != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 1000);

        }
        else {

            locationStart();

        }

        btnGuardar.setOnClickListener(this);

    }

    private void locationStart() {

        LocationManager mlocManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Local = new Localizacion();
        Local.setgpsActivity(this);

        // When the GPS provider is off, the system location settings screen is opened.
        // startActivity does not wait, so registration below still goes ahead.
        if (!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent1);
        }

        int permisoFino = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
        );

        int permisoAproximado = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
        );

        // Checked again because this method is also reached from the permission callback; without
        // a grant it asks once more and returns before registering.
        if (permisoFino != PackageManager.PERMISSION_GRANTED
                && permisoAproximado != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 1000);
            return;
        }

        // A minimum time and distance of 0 ask for every update. Network and GPS both feed the
        // same listener, so whichever provider reported last is what the views show. The GPS
        // provider needs fine location, so with only coarse granted the network one is used.
        mlocManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0, 0, Local);

        if (permisoFino == PackageManager.PERMISSION_GRANTED)
            mlocManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, Local);

        // Placeholder shown in the latitude view until the first onLocationChanged replaces it
        // with a number.
        latitud.setText("Localizaci\u00f3n agregada");
        direccion.setText("");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permisos, int[] grantResults) {
        // 1000 matches the request code used above; only the first result, the fine-location
        // permission, is examined. An interrupted request delivers no results.
        if ((requestCode == 1000) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            locationStart();
    }

    /**
     * A non-static inner class, so its callbacks write straight into the enclosing activity's
     * TextViews on the thread that registered it.
     */
    public class Localizacion implements LocationListener {
        GPSActivity gpsActivity;

        public GPSActivity getgpsActivity() {
            return gpsActivity;
        }

        public void setgpsActivity(GPSActivity gpsActivity) {
            this.gpsActivity = gpsActivity;
        }

        @Override
        public void onLocationChanged(Location loc) {
            // Este metodo se ejecuta cada vez que el GPS recibe una nueva ubicacion
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            // Muestra la latitud y longitud como texto
            latitud.setText(String.valueOf(latitude));
            longitud.setText(String.valueOf(longitude));
            posicion = loc;
        }

        @Override
        public void onProviderDisabled(String arg0) {

            // When a provider is turned off, this status text replaces the latitude value in the
            // view.
            latitud.setText("GPS Desactivado");

        }

        @Override
        public void onProviderEnabled(String provider) {

            latitud.setText("GPS Activado");

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

            // Status changes are only logged under the "debug" tag; the views are not touched.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.d("debug", "LocationProvider.AVAILABLE");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Local != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(Local);
    }

    @Override
    public void onClick(View view) {
        registraUbicacion();
    }

    /**
     * Stamps the current date as "yyyy-MM-dd" and the time in 12-hour form "hh:mm a", so 14:05
     * becomes "02:05" plus the locale's PM marker. The coordinates of the last fix and the stamps
     * are then inserted inside a transaction; without a fix nothing is stored.
     */
    private void registraUbicacion() {

        if (posicion == null) {
            Toast.makeText(this, "Error al guardar ubicacion", Toast.LENGTH_SHORT).show();
            return;
        }

        SQLiteDatabase db = conn.getWritableDatabase();

        Date date = new Date();
        SimpleDateFormat fecha = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat hora = new SimpleDateFormat("hh:mm a");

        FechaStatus = fecha.format(date);
        HoraStatus = hora.format(date);

        try {

            db.beginTransaction();

            ContentValues values = new ContentValues();

          values.put("latitud", String.valueOf(posicion.getLatitude()));
          values.put("longitud", String.valueOf(posicion.getLongitude()));
          values.put("fecha", FechaStatus);
          values.put("hora", HoraStatus);
          values.put("pendiente_insercion", 1);

          // "_id" is the null-column hack, used only if values were empty so the insert could
          // still produce a row.
          db.insertOrThrow("ubicacion", "_id", values);

          db.setTransactionSuccessful();

          Toast.makeText(this, "Se ha guardado la ubicacion correctamente", Toast.LENGTH_SHORT).show();

        } catch (SQLException sq) {

            Log.e(TAG, sq.getMessage());

            Toast.makeText(this, "Error al guardar ubicacion", Toast.LENGTH_SHORT).show();
        } finally {

            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // insert is rolled back.
            db.endTransaction();

        }

        db.close();

    }

}
