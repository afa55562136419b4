package com.tellabex.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Servicio que el administrador de sincronización de Android enlaza para llegar a SyncAdapter.
 */
public class SyncService extends Service {

    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
