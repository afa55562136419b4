/*
 * Keeps one progress dialog in a static field so any activity can open it with showProgressDialog
 * and close it with cerrarProgressDialog. Each show call rebuilds the timeout toast, restarts a
 * five-minute auto-close on a main-looper Handler, dismisses a dialog that is still showing, and
 * returns a fresh one. Errors while showing or closing are logged and saved through GuardaError
 * instead of being thrown. The close path and the timeout both clear the field, so whichever runs
 * first wins and the other does nothing.
 */
package com.tellabex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tellabex.utilidades.GuardaError;

import java.util.Timer;

public class DialogUtils {

    private static final String TAG = DialogUtils.class.getSimpleName();
    /**
     * Current dialog. It is null after cerrarProgressDialog or the timeout has dismissed it, and
     * both of those check it before use.
     */
    private static ProgressDialog m_Dialog;
    private static Timer mTimer = new Timer();
    /**
     * Built anew on each show call. It is shown only when the timeout, not cerrarProgressDialog,
     * closes the dialog.
     */
    private static Toast toast;
    /**
     * Bound to the main looper so the delayed close runs on the UI thread, whichever thread posted
     * it.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Activity activity, String title, String mensaje) {
        toast = Toast.makeText(activity, "Se ha agotado el tiempo de espera. Por favor intente de nuevo", Toast.LENGTH_LONG);
        // Desde Android 11 un toast de texto no tiene vista propia que colorear.
        if (toast.getView() != null) {
            TextView v = toast.getView().findViewById(android.R.id.message);
            v.setTextColor(Color.CYAN);
        }

        // Cierra el dialogo automaticamente pasados 5 minutos; cada llamada anula el cierre de la anterior
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // If cerrarProgressDialog already ran, the field is null here and no timeout toast
                // appears.
                if (m_Dialog != null) {
                    m_Dialog.dismiss();
                    m_Dialog = null;
                    toast.show();
                }
            }
        }, 300000);
        // The old dialog must be dismissed before its reference is overwritten, or it would stay
        // on screen with nothing left to close it.
        if (m_Dialog != null && m_Dialog.isShowing()) {
            m_Dialog.dismiss();
            m_Dialog.cancel();
            m_Dialog = null;
        }
        if (m_Dialog == null) {
            m_Dialog = new ProgressDialog(activity);
        }
        m_Dialog = new ProgressDialog(activity);
        m_Dialog.setTitle(title);
        m_Dialog.setMessage(mensaje);
        m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_Dialog.setCancelable(true);
        // A finishing activity has no usable window, so the dialog is then returned without being
        // shown.
        if (!activity.isFinishing()) {
            try {
                m_Dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e(TAG, "WindowManagerBad: " + e.toString());
                GuardaError.SaveErrores(activity, "Error al intentar abrir Dialogo Sincronizar. WindowManagerBad (" + TAG + "). " + e.toString(), e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.toString());
                GuardaError.SaveErrores(activity, "Error al intentar abrir Dialogo Sincronizar. Exception (" + TAG + "). " + e.toString(), e.getMessage());
            }
        }
        return m_Dialog;
    }

    @SuppressWarnings("deprecation")
    public static ProgressDialog cerrarProgressDialog(Activity activity) {
        try {
            if (m_Dialog != null) {
                m_Dialog.dismiss();
                m_Dialog = null;
            }
        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, "WindowManagerBad: " + e.toString());
            GuardaError.SaveErrores(activity, "Error al intentar cerrar Dialogo Sincronizar. WindowManagerBad (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cerrar el dialogo de Sincronización. " + e.toString());
            GuardaError.SaveErrores(activity, "Error al intentar cerrar el dialogo de Sincronización. " + e.toString(), e.getMessage());
        }
        return m_Dialog;
    }
}
