package com.tellabex;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.EstadoComision;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FiltroDComisionesActivity extends AppCompatActivity implements View.OnClickListener  {
    private static final String TAG = FiltroDComisionesActivity.class.getSimpleName();
    TextView DescripcionCabecera;
    FloatingActionButton fab;
    /**
     * Uses Locale.US so the digits stay ASCII whatever the device locale is.
     */
    private SimpleDateFormat FormatFecha;
    private EditText txtFechaDesde;
    private EditText txtFechaHasta;
    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;
    DatabaseHelper conn;

    Spinner SpinnerEstado;
    ArrayList<String> listaEstado;
    ArrayList<EstadoComision> estadolist;

    String CodEstado;
    String DescripcionEstado;

    private Button BtnConsultar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dcomisiones);
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        SpinnerEstado = (Spinner)findViewById(R.id.spinner_estado);

        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Comisiones");

        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);

        // Order matters. findViewsById must find the views before setDateTimeField attaches
        // listeners to them. cargarEstadosComision must fill listaEstado before the adapter below
        // reads it.
        findViewsById();
        setDateTimeField();

        cargarEstadosComision();

        ArrayAdapter<CharSequence> adaptador = new ArrayAdapter(this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adaptador);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // La posicion 0 corresponde a "Todos"
                if(position != 0) {
                    datos.setId_tpago(estadolist.get(position - 1).getCodEstadoComision());
                    datos.setNombre_tpago(estadolist.get(position - 1).getDescripcion());

                    CodEstado = estadolist.get(position - 1).getCodEstadoComision();
                    DescripcionEstado = estadolist.get(position - 1).getDescripcion();
                } else {
                    CodEstado = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void findViewsById() {
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL keeps the soft keyboard away, so the dates only get text through the pickers.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (FloatingActionButton)findViewById(R.id.fab);
    }

    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);

        fab.setOnClickListener(this);

        // Both pickers open on the date this method ran, not on a previously chosen value.
        final Calendar newCalendar = Calendar.getInstance();
        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.set, so it is passed through unchanged
                // and formatted as 01 to 12.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Column 0 (_id) goes to CodIdComision, column 1 to Descripcion, and column 2 (idRemota) to
     * CodEstadoComision, which is the code sent as cod_estado. On an empty table, the first
     * moveToNext leaves the cursor after the last row, so the loop never runs and the list stays
     * empty.
     */
    private void cargarEstadosComision() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            estadolist = new ArrayList<EstadoComision>();
            cursor = db.rawQuery("SELECT estado_comision._id, estado_comision.descripcion, estado_comision.idRemota FROM estado_comision", null);
            cursor.moveToNext();
            EstadoComision estadoComision = null;
            while (!cursor.isAfterLast()) {
                estadoComision = new EstadoComision();
                estadoComision.setCodIdComision(cursor.getString(0));
                estadoComision.setDescripcion(cursor.getString(1));
                estadoComision.setCodEstadoComision(cursor.getString(2));
                estadolist.add(estadoComision);
                cursor.moveToNext();
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Metodos de Pago (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Metodos de Pago (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            if(db != null) db.close();
            obtenerLista();
        }
    }

    private void obtenerLista(){
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");
        for (int i = 0; i< estadolist.size(); i++){
            // Labels carry a trailing space. DescripcionEstado uses the raw description, so the
            // label text is never sent.
            listaEstado.add(estadolist.get(i).getDescripcion()+" ");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view identity among the three views given this listener in
        // setDateTimeField.
        if(view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        }else if(view == txtFechaHasta){
            hastaDatePickerDialog.show();
        }else if(view == fab){
            Consultar();
        }
    }

    /**
     * A date that was never picked is sent as an empty string.
     */
    private void Consultar(){
        String fechaDesde = txtFechaDesde.getText().toString();
        String fechahasta = txtFechaHasta.getText().toString();

        // With a real state selected, its idRemota and description are sent.
        if(txtFechaDesde != null && txtFechaHasta != null && CodEstado != null ) {
            try {
                Intent intent = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
                Bundle b = new Bundle();
                b.putString("fechaDesde", fechaDesde);
                b.putString("fechahasta", fechahasta);
                b.putString("cod_estado", CodEstado);
                b.putString("estado", DescripcionEstado);

                //Añadimos la informacion al intent
                intent.putExtras(b);

                //Iniciamos la nueva actividad
                startActivity(intent);

                // Removes the filter screen from the back stack after the results screen starts.
                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e.getMessage());
            }
        }else if(CodEstado == null){
            try {
                DescripcionEstado = "Todos";

                Intent intent = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
                Bundle b = new Bundle();
                b.putString("fechaDesde", fechaDesde);
                b.putString("fechahasta", fechahasta);
                b.putString("cod_estado", "0");
                b.putString("estado", DescripcionEstado);

                //Añadimos la informacion al intent
                intent.putExtras(b);

                //Iniciamos la nueva actividad
                startActivity(intent);

                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e.getMessage());
            }
        }else{
            if(txtFechaDesde == null)
                Toast.makeText(this, "Seleccione un fecha desde válida", Toast.LENGTH_SHORT).show();
            else if(txtFechaDesde == null)
                Toast.makeText(this, "Seleccione un fecha hasta válida", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns to an existing MainActivity, clearing the screens above it, and then closes this
     * one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
