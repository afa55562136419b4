package com.tellabex.utilidades;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Lee la ultima ubicacion conocida del LocationManager (GPS, si no la red) al crearse.
 * Sin permiso de ubicacion getLastKnownLocation lanza SecurityException desde el constructor.
 */
public class GPSTracker2 {

    private final Context context;
    private boolean canGetLocation;
    private Location location;

    public GPSTracker2(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsActivo = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean redActiva = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gpsActivo || redActiva;
        if (gpsActivo) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && redActiva) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    /** true cuando el GPS o la red estan activos. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** 0 si aun no hay ubicacion conocida. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Dialogo que lleva a los ajustes de ubicacion del sistema. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("Configuración GPS")
                .setMessage("El GPS no está activado. ¿Desea ir al menú de configuración?")
                .setPositiveButton("Configuración", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
