/*
 * Shows the details of one commission chosen on the previous screen, and sends that screen's
 * filter values back when the user leaves. onCreate binds the labels, opens the SQLite helper,
 * reads the extras with cargarData2 and then runs consultarDataComision, which depends on
 * cod_solicitud being set first. The filter fields fechaDesde, fechaHasta, CodEstado and
 * DescripcionEstado are only stored on arrival; onBackPressed puts them into a new bundle under
 * the same keys so ConsultaComisionesActivity gets its filter values back. Errors while loading
 * extras or querying are logged and saved through GuardaError instead of propagating.
 */
package com.tellabex;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.entidades.Comisiones;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

import java.text.NumberFormat;
import java.util.Locale;

public class DetalleComisionActivity extends AppCompatActivity {

    private static final String TAG = DetalleComisionActivity.class.getSimpleName();

    // Variables que se utilizarán para hacer referencia a las vistas de la actividad.
    TextView txtFechaPagada, txtHora, txtDescripcion, txtFecha, txtMonto, txtMoneda, txtPagada;
    EditText txtDetalle;
    // Variables para configurar la conexión a la BD SQLite.
    DatabaseHelper conn;
    // Variables de estado, fecha actual y categoría.
    String FechaStatus, HoraStatus, fechaActual, codCategoria;
    // Variable para guardar la consulta SQL.
    String rawQuery;
    Integer StatusP = 1;
    /**
     * Code of the commission as text, taken from the serialized Comisiones extra; it stays null
     * when the bundle is absent.
     */
    String cod_solicitud = null;

    // Para traer data del filtro
    String fechaDesde = null, fechaHasta = null, CodEstado = null, DescripcionEstado = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_comision);
        // Se inicializan las variables con las vistas de la actividad.
        txtDescripcion = (TextView) findViewById(R.id.txt_lbl_descripcion);
        txtMonto = (TextView) findViewById(R.id.txt_monto);
        txtMoneda = (TextView) findViewById(R.id.txt_moneda);
        txtFecha = (TextView) findViewById(R.id.txt_fecha);
        txtHora = (TextView) findViewById(R.id.txt_hora);
        txtPagada = (TextView) findViewById(R.id.txt_pagada);
        txtFechaPagada = (TextView) findViewById(R.id.txt_fecha_pagada);

        // Built once with the shared database name and version; consultarDataComision opens a
        // readable handle from it and closes that handle when it is done.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Carga los argumentos enviados desde la actividad anterior.
        cargarData2();

        // Must follow cargarData2, because the WHERE clause is built from the cod_solicitud value
        // read there.
        consultarDataComision();
    }

        /*******************************************************************************
         * cargar data enviada desde la actividad anterior
         ******************************************************************************/
        private void cargarData2() {
            try {
                Bundle bundle = this.getIntent().getExtras();
                if (bundle != null) {
                    // Obtiene la comisión enviada desde la actividad anterior
                    Comisiones ct = (Comisiones) bundle.getSerializable("comision");
                    // If the "comision" extra is missing, ct is null and this call throws the
                    // NullPointerException caught below, so the filter extras after it are not
                    // read.
                    cod_solicitud = ct.getCodComision().toString();

                    // Para traer data del filtro
                    fechaDesde = bundle.getString("fechaDesde");
                    // Keys are case-sensitive: "fechahasta" with a lower-case h is the key
                    // onBackPressed writes back, so both must stay spelled alike.
                    fechaHasta = bundle.getString("fechahasta");
                    CodEstado = bundle.getString("cod_estado");
                    DescripcionEstado = bundle.getString("estado");
                }
            } catch (NullPointerException ex) {
                Log.e(TAG, ex.getMessage());
                GuardaError.SaveErrores(DetalleComisionActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
                GuardaError.SaveErrores(DetalleComisionActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
            }
        }

    /**********************************************************************************************************
     * Consulta y muestra el detalle de la comisión seleccionada
     *********************************************************************************************************/
    private void consultarDataComision() {

        // conecta la BD SQLite como lectura
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            //consulta la comisión según su código remoto
            rawQuery = "SELECT comisiones.cod_pedido, comisiones.fecha, comisiones.hora, comisiones.total_comision, moneda.descripcion, estado_comision.idRemota, estado_comision.descripcion, comisiones.fecha_pagada, comisiones.idRemota " +
                    "FROM comisiones " +
                    "INNER JOIN pedido ON comisiones.cod_pedido = pedido.codigo " +
                    "INNER JOIN moneda ON comisiones.cod_moneda = moneda.idRemota " +
                    "INNER JOIN estado_comision ON comisiones.cod_estado_com = estado_comision.idRemota " +
                    "WHERE comisiones.idRemota = " + cod_solicitud +
                    " ORDER BY comisiones.fecha DESC, comisiones.hora DESC";
            // With no row found every label keeps its layout default.
            Cursor cursor = db.rawQuery(rawQuery, null);

            // Si se encuentra información, se muestra en los TextView correspondientes.
            while (cursor.moveToNext()) {
                // Column 3 is total_comision, read as a double before being formatted for display.
                Double valorTotal_comision = cursor.getDouble(3);

                // Locale es-VE with exactly two decimals gives dot grouping and a comma decimal,
                // for example 1234.5 shows as 1.234,50.
                NumberFormat nf = NumberFormat.getInstance(new Locale("es", "VE"));
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);

                // Each row overwrites the labels. If more than one row matched, the screen keeps
                // the last one in date-descending order, which is the oldest.
                txtDescripcion.setText("Comisión generada para la solicitud Nro "+cursor.getString(0));
                txtFecha.setText(cursor.getString(1));
                txtHora.setText(cursor.getString(2));
                txtMonto.setText(nf.format(valorTotal_comision));
                txtMoneda.setText(cursor.getString(4));
                // Shows the status description from column 6, and next to it the date the
                // commission was paid, from column 7.
                txtPagada.setText(cursor.getString(6));
                txtFechaPagada.setText(cursor.getString(7));
            }
            // Only reached when the loop ends normally; if an exception is thrown inside the loop,
            // the catch blocks run and this close is skipped.
            cursor.close();
        } catch (SQLException ex) {
            Log.e(TAG, "SQL ERROR: " + ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            // A Toast is shown only for SQLException; other exceptions are logged and saved
            // without telling the user.
            GuardaError.SaveErrores(DetalleComisionActivity.this, "Error al intentar consultarDataComision (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(DetalleComisionActivity.this, "Error al intentar consultarDataComision (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
        // SE debe cerrar la conexion SQLite luego de utilizarla
        db.close();
    }

    @Override
    public void onBackPressed() {
        try {
            // Vuelve a la actividad anterior.
            Intent intent = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
            // Repeats the four filter keys read in cargarData2, so the list screen receives the
            // same date range and status it sent.
            Bundle bundle = new Bundle();

            bundle.putString("fechaDesde", fechaDesde);
            bundle.putString("fechahasta", fechaHasta);
            bundle.putString("cod_estado", CodEstado);
            bundle.putString("estado", DescripcionEstado);

            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing removes this detail screen, so pressing back from the list does not return
            // here.
            finish();
        } catch (Exception ex) {
            // If starting the list screen fails, the error is only logged and saved, and this
            // screen stays open.
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(DetalleComisionActivity.this, "Error al intentar volver a la Pantalla ConsultaComisionesActivity (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
    }

}
