package com.tellabex.utilidades;

import android.content.Context;

/**
 * El mismo lector de ubicacion que GPSTracker2, con el nombre que usa SyncBackActivity.
 */
public class GPSTracker extends GPSTracker2 {

    public GPSTracker(Context context) {
        super(context);
    }
}
