package com.tellabex;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ListaRegPagosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.RegistroPago;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the payments of the logged-in user, optionally narrowed by date range or by client as
 * passed in the launching intent, and lets the list be searched as text is typed.
 */
public class ConsultaRegPagoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = ConsultaRegPagoActivity.class.getSimpleName();

    // Objetos de la actividad.
    TextView lblfechaDesde, lblfechaHasta, lblCliente;
    private SearchView editsearch;

    // Configura la conexión a la base de datos.
    DatabaseHelper conn;

    // Array que contendrá los registros de pago.
    ArrayList<RegistroPago> listaRegistroPago;

    // Configuración del RecyclerView.
    RecyclerView recyclerViewRegistroPago;
    LinearLayoutManager mLayoutManager;

    // Adaptador para mostrar los datos en el RecyclerView.
    ListaRegPagosAdapter adapter;

    // Botón flotante para registrar un pago.
    FloatingActionButton fab;

    // Consulta SQL
    String rawQuery;

    // Argumentos para consulta Filtro de Facturas
    String validacion_status = null;
    /**
     * These hold the raw extras from the previous screen; null means the extra was absent, and a
     * client code of "0" means all clients.
     */
    String fechaDesde = null, fechaHasta = null, CodCliente = null, DescripcionCliente = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_reg_pago);

        // Selecciona los objetos de la vista.
        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblCliente = (TextView) findViewById(R.id.txt_estado);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // Configura el RecyclerView.
        recyclerViewRegistroPago = (RecyclerView) findViewById(R.id.recyclerFacturas);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout on content updates.
        recyclerViewRegistroPago.setHasFixedSize(true); //indica al recyclerview que el tamaño tiene el mismo tamaño, independiente del adaptador
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRegistroPago.setLayoutManager(mLayoutManager); //Definir la dirección del RecyclerView (Horizontal o Vertical)

        listaRegistroPago = new ArrayList<>();

        // Inicia la conexión a la base de datos.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Carga los argumentos enviados desde la actividad anterior.
        cargarData2();

        // Obtiene los registros de pago.
        consultarListaRegistroPago();

        // Configura el adaptador con los datos obtenidos.
        adapter = new ListaRegPagosAdapter(listaRegistroPago);

        // Configura el listener para detectar clics en los elementos.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        recyclerViewRegistroPago.setAdapter(adapter);  //Iniciar el RecyclerView con el Adaptador

        // Configura el listener para el buscador.
        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carga la actividad para registrar un pago.
                cargarPantallaRegistro();
            }
        });

        // Si el adaptador no tiene elementos, muestra un mensaje.
        if (adapter.getItemCount() == 0) {
            // Only the initial load is checked; an empty result from later search filtering shows
            // no message.
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtra el resultado de búsqueda en el adaptador.
        adapter.filter(newText);
        // Returning false leaves the SearchView's default handling of the text change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**********************************************************************************************
     * Carga la actividad para registrar un pago.
     *********************************************************************************************/
    private void cargarPantallaRegistro() {
        // Registering a payment starts from the overdue-invoice filter screen, and this screen is
        // closed so the list is rebuilt on return.
        Intent intent = new Intent(getApplicationContext(), FiltroDFacturasVenc.class);
        startActivity(intent);
        finish();
    }

    /**********************************************************************************************
     * cargar data enviada desde la actividad anterior
     *********************************************************************************************/
    private void cargarData2() {
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                fechaDesde = bundle.getString("fechaDesde");
                // null is checked first, so a missing "fechaDesde" extra shows as all dates.
                if (fechaDesde == null || fechaDesde.isEmpty() || fechaDesde == "") {
                    lblfechaDesde.setText("TODAS");
                } else {
                    lblfechaDesde.setText(fechaDesde);
                }
                // The extra key is lowercase "fechahasta"; the sender must use the same spelling
                // or this is null.
                fechaHasta = bundle.getString("fechahasta");
                if (fechaHasta == null || fechaHasta.isEmpty() || fechaHasta == "") {
                    lblfechaHasta.setText("TODAS");
                } else {
                    lblfechaHasta.setText(fechaHasta);
                }
                CodCliente = bundle.getString("cod_cliente");
                DescripcionCliente = bundle.getString("cliente");
                if ("0".equals(CodCliente)) {
                    lblCliente.setText("TODOS");
                } else {
                    lblCliente.setText(DescripcionCliente);
                }
            }
        } catch (NullPointerException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ConsultaRegPagoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ConsultaRegPagoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
    }

    /**********************************************************************************************
     * Obtiene los registros de pago.
     *********************************************************************************************/
    private void consultarListaRegistroPago() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Each clause appended here ends in " AND " so the fixed user condition can follow
            // directly in the WHERE.
            String filtros = "";
            // Valores enlazados a los parámetros de la consulta.
            ArrayList<String> argumentos = new ArrayList<>();

            // Agregar condiciones de filtro por fecha
            if (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty() && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()) {
                // Both bounds present: an inclusive BETWEEN on the stored registration date,
                // compared as text.
                filtros += " registro_pago.fecha_registro between ? AND ? AND ";
                argumentos.add(fechaDesde);
                argumentos.add(fechaHasta);
            } else if (((fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty()) || (fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()))) {
                if (fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) {
                    filtros += " registro_pago.fecha_registro >= ? AND ";
                    argumentos.add(fechaDesde);
                } else {
                    filtros += " registro_pago.fecha_registro <= ? AND ";
                    argumentos.add(fechaHasta);
                }
            }

            // El filtro por cliente sustituye al filtro por fecha.
            if (CodCliente != null && CodCliente != "" && !CodCliente.isEmpty() && !CodCliente.equals("0")) {
                // Assignment rather than append, and the argument list is cleared, so a chosen
                // client discards any date condition entirely.
                filtros = " facturas_clientes.cod_cliente = ? AND ";
                argumentos.clear();
                argumentos.add(CodCliente);
            }

            // Construir y ejecutar consulta.
            rawQuery = "SELECT registro_pago.idRemota, cliente.descripcion, registro_pago.num_factura, " +
                    "registro_pago.monto_pago, registro_pago.fecha_pago, registro_metodo_pago.des_regtipopago, " +
                    "banco.des_banco, registro_pago.num_referencia " +
                    "FROM registro_pago " +
                    "INNER JOIN facturas_clientes ON registro_pago.num_factura = facturas_clientes.num_factura " +
                    "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                    "INNER JOIN registro_metodo_pago ON registro_pago.cod_regtipopago = registro_metodo_pago.idRemota " +
                    "INNER JOIN banco ON registro_pago.cod_banco = banco.idRemota " +
                    "WHERE " + filtros + "cliente.cod_profit_user = ? ORDER BY " +
                    "registro_pago.fecha_registro DESC, registro_pago._id DESC";
            // Always the last bound value, matching the final "?" for cod_profit_user, so the
            // argument count always equals the placeholders.
            argumentos.add(String.valueOf(datos.getId_profit_login_user()));
            // Inner joins drop payments whose invoice, client, method or bank row is missing
            // locally.
            cursor = db.rawQuery(rawQuery, argumentos.toArray(new String[0]));

            // Recorrer los resultados de la consulta.
            while (cursor.moveToNext()) {
                // Amounts are shown with exactly two decimals in Venezuelan Spanish grouping, e.g.
                // 1234.5 becomes "1.234,50".
                NumberFormat nf = NumberFormat.getInstance(new Locale("es", "VE"));
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);

                // Crear objeto RegistroPago con los datos obtenidos.
                RegistroPago registro = new RegistroPago();
                registro.setId_Regpago(cursor.getString(0));
                registro.setCliente(cursor.getString(1));
                registro.setNum_Factura(cursor.getString(2));
                registro.setMonto_Pagado(nf.format(cursor.getDouble(3)));
                registro.setFecha_Pago(cursor.getString(4));
                registro.setMetodo_Pago(cursor.getString(5));
                registro.setBanco(cursor.getString(6));
                registro.setNum_Referencia(cursor.getString(7));

                // Agregar el objeto a la lista de registros
                listaRegistroPago.add(registro);
            }

        } catch (SQLException ex) {
            // Manejo de excepción de SQLException.
            Log.e(TAG, ex.getMessage());
            // On any error the user sees a toast and the list stays with whatever rows were read
            // before the failure.
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroPago. " + ex.toString(), ex.getMessage())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception ex) {
            // Manejo de excepción de Exception.
            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroPago. " + ex.toString(), ex.getMessage())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            // Cerrar el Cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Closed after the cursor; the list already holds copies of every row, so nothing reads
        // the database afterwards.
        db.close();
    }

    /*****************************************************************************************************************************
     * Función para filtrar registros que llegan en mayúsculas o minúsculas
     ****************************************************************************************************************************/
    private ArrayList<RegistroPago> filter(ArrayList<RegistroPago> facturas, ArrayList<RegistroPago> clientes, ArrayList<RegistroPago> fechas, String text) {

        //New array list that will hold the filtered data
        ArrayList<RegistroPago> filteredNames = new ArrayList<>();

        try {
            //convirtiendo el texto recibido desde el editText o buscador a minúscula
            String matchString = text.toLowerCase();

            // Se recorre la lista que contiene las facturas.
            //verifique sí el String contiene las letras recibidas desde el buscador o editText. Este convierte en minúscula para evaluar en minúscula.
            //si la condición se cumple el dato se agrega a la lista filteredNames.
            for (RegistroPago s : facturas) {
                if (s.getNum_Factura().toLowerCase().contains(matchString)) {
                    filteredNames.add(s);
                }
            }
            //Recorre la lista de clientes.
            for (RegistroPago s : clientes) {
                if (s.getCliente().toLowerCase().contains(matchString)) {
                    filteredNames.add(s);
                }
            }
            //Recorre la lista de fechas.
            for (RegistroPago s : fechas) {
                if (s.getFecha_Pago().toLowerCase().contains(matchString)) {
                    filteredNames.add(s);
                }
            }
            //Recorre de nuevo la lista de fechas comparando los montos.
            for (RegistroPago s : fechas) {
                if (s.getMonto_Pagado().toLowerCase().contains(matchString)) {
                    filteredNames.add(s);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //Se devuelve el arreglo con los elementos filtrados
        return filteredNames;
    }

    @Override
    public void onBackPressed() {
        // Vuelve a la actividad anterior.
        Intent intent = new Intent(getBaseContext(), FiltroDRegPagoActivity.class).addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP) | (Intent.FLAG_ACTIVITY_SINGLE_TOP));
        startActivity(intent);
        finish();
    }
}
