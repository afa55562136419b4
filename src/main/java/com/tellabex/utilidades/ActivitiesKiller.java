package com.tellabex.utilidades;

import android.app.Activity;

/**
 * Cierra una actividad desde fuera de ella; acepta null (la actividad ya no existe).
 */
public class ActivitiesKiller {

    public static void activityKiller(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
