package com.tellabex.sync;

import android.app.IntentService;
import android.content.Intent;

import com.tellabex.datostemp.datos;

/**
 * Sincronización automática que lanza la alarma de SyncBackActivity cada 5 minutos: carga la
 * configuración y pide una subida silenciosa y luego una bajada.
 */
public class BackgroundIntentService extends IntentService {

    public BackgroundIntentService() {
        super("BackgroundIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!SyncAdapter.cargarConfiguracion(this) || datos.getCodUsuario().isEmpty()) return;
        SyncAdapter.sincronizarAhora(this, true, 0, false);
        SyncAdapter.sincronizarAhora(this, false, 0, false);
    }
}
