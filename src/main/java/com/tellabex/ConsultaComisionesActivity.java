/*
 * Shows the logged-in user's commissions in a searchable list, limited by the date range and
 * status passed in the launching intent. In onCreate, cargarData2 reads those extras into fields
 * and header labels. consultarListaComisiones then builds a parameterized SQL query from the same
 * fields and fills listaComisiones from the joined tables, and that list is handed to the adapter.
 * Tapping a row opens the detail screen with the chosen commission and the same filter values.
 * Search text is passed to the adapter's own filter, and back returns to the filter screen.
 */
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

import com.tellabex.adaptadores.ListaComisionesAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Comisiones;
import com.tellabex.entidades.Pedidos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ConsultaComisionesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    TextView lblfechaDesde, lblfechaHasta, lblEstado;
    RecyclerView recyclerViewPedidos;
    /**
     * Filled by consultarListaComisiones before the adapter is built; the click handler also
     * indexes into this list by adapter position.
     */
    ArrayList<Comisiones> listaComisiones;
    ListaComisionesAdapter adapter;
    DatabaseHelper conn;
    LinearLayoutManager mLayoutManager;

    String validacion_status = null;
    /**
     * Date bounds and status read from the intent; they shape the WHERE clause and are forwarded
     * unchanged to the detail screen.
     */
    String fechaDesde = null;
    String fechaHasta = null;
    String CodEstado = null;
    String DescripcionEstado = "";
    /**
     * Holds the SQL text last built by consultarListaComisiones.
     */
    String rawQuery;

    private static final String TAG = ConsultaComisionesActivity.class.getSimpleName();
    private SearchView editsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_comisiones);

        lblfechaDesde = findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = findViewById(R.id.txt_fechaHasta);
        lblEstado = findViewById(R.id.txt_estado);

        recyclerViewPedidos= (RecyclerView) findViewById(R.id.recyclerPedidos);
        recyclerViewPedidos.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewPedidos.setLayoutManager(mLayoutManager);
        listaComisiones = new ArrayList<>();

        // Database name and version come from ProviderDeGastos, so this helper opens the same
        // database file as the rest of the app.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Order matters: cargarData2 must set the filter fields before the query reads them, and
        // the list must be filled before the adapter is created so the empty check below sees the
        // results.
        cargarData2();
        consultarListaComisiones();

        adapter = new ListaComisionesAdapter(listaComisiones);

        //******************************Codigo para llevar datos a pantalla de detalle***************************************

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //recuperar los datos
                Comisiones comi = listaComisiones.get(recyclerViewPedidos.getChildAdapterPosition(v));
                String cod_solicitud = listaComisiones.get(recyclerViewPedidos.getChildAdapterPosition(v)).getCodComision();

                try {
                    //pasamos los datos a l otra actividad
                    Intent intent = new Intent(getApplicationContext(), DetalleComisionActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable requires Comisiones to be Serializable; the whole row object
                    // travels with the intent.
                    bundle.putSerializable("comision", comi);
                    bundle.putString("cod_solicitud", cod_solicitud);
                    bundle.putString("fechaDesde", fechaDesde);
                    // These keys mirror the ones read in cargarData2, including the lowercase
                    // "fechahasta".
                    bundle.putString("fechahasta", fechaHasta);
                    bundle.putString("cod_estado", CodEstado);
                    bundle.putString("estado", DescripcionEstado);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    // finish() closes this list, so it is not kept beneath the detail screen.
                    finish();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        recyclerViewPedidos.setAdapter(adapter);

        //buscador
        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // An empty result only shows a toast; the empty list is still attached.
        if(adapter.getItemCount() == 0){
            Toast.makeText( this,"No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {


        // Every keystroke re-filters through ListaComisionesAdapter, which holds its own filtering
        // logic.
        adapter.filter(newText);
        return false;
    }

    private void cargarData2() {
        try {
            // With no extras, the fields keep their initial values and the labels keep their
            // layout text.
            Bundle datosRecuperados = getIntent().getExtras();

            if (datosRecuperados != null) {
                fechaDesde = datosRecuperados.getString("fechaDesde");
                // An empty value shows "TODAS" instead of a date; a missing key makes getString
                // return null, so isEmpty throws and the handler below logs it, leaving the later
                // fields unread.
                if (fechaDesde.isEmpty() || fechaDesde == "" || fechaDesde == null) {
                    lblfechaDesde.setText("TODAS");
                } else {
                    lblfechaDesde.setText(fechaDesde);
                }

                fechaHasta = datosRecuperados.getString("fechahasta");
                if (fechaHasta.isEmpty() || fechaHasta == "" || fechaHasta == null) {
                    lblfechaHasta.setText("TODAS");
                } else {
                    lblfechaHasta.setText(fechaHasta);
                }

                CodEstado = datosRecuperados.getString("cod_estado");
                DescripcionEstado = datosRecuperados.getString("estado");

                if (DescripcionEstado.isEmpty() || DescripcionEstado == "" || DescripcionEstado == null) {
                    lblEstado.setText("TODOS");
                } else {
                    lblEstado.setText(DescripcionEstado);
                }
            }
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Inciales. (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Inciales. (" + TAG + "). " + e.toString(), e.getMessage());
        }
    }

    private void consultarListaComisiones() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        String condicion = "";
        // Parameters must follow the placeholders from left to right: date values first, then the
        // status, then the user id last.
        ArrayList<String> parametros = new ArrayList<>();
        String codUsuario = datos.getId_login_user();
        try {

            //validar fechas entre vacias
            if (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty()
                    && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()) {
                condicion = " comisiones.fecha between ? AND ? AND ";
                parametros.add(fechaDesde);
                parametros.add(fechaHasta);
            } else {
                //validar fechas vacias
                if ((fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty())
                        && (fechaHasta != null || fechaHasta != "")) {
                    condicion = " comisiones.fecha <= ? AND ";
                    parametros.clear();
                    parametros.add(String.valueOf(fechaHasta));
                }
                if (fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) {
                    if (fechaDesde != null || fechaDesde != "") {
                        condicion = " comisiones.fecha >= ? AND ";
                        parametros.clear();
                        parametros.add(String.valueOf(fechaDesde));
                    }
                }
            }

            //validar estatus diferente a todos
            if (CodEstado != null && CodEstado != "" && !CodEstado.isEmpty()) {
                if (!CodEstado.equals("0")) {
                    // A status other than "0" is added after any date condition, so its
                    // parameter follows the date parameters.
                    condicion += " comisiones.cod_estado_com = ? AND ";
                    parametros.add(CodEstado);
                }
            }
            // The user id always goes last, matching the trailing "comisiones.cod_usuario = ?".
            parametros.add(String.valueOf(codUsuario));

            // Example: with both dates and status "2", the WHERE clause is "comisiones.fecha
            // between ? AND ? AND comisiones.cod_estado_com = ? AND comisiones.cod_usuario = ?"
            // with parameters [desde, hasta, "2", user]. The cursor below reads columns by index 0
            // to 7, so reordering the SELECT needs the matching getter indexes changed.
            rawQuery = "SELECT comisiones.cod_pedido, pedido.fecha, pedido.hora," +
                    " comisiones.total_comision, moneda.descripcion, estado_comision.idRemota, estado_comision.descripcion," +
                    " comisiones.idRemota" +
                    " FROM comisiones" +
                    " INNER JOIN pedido ON comisiones.cod_pedido = pedido.codigo" +
                    " INNER JOIN moneda ON comisiones.cod_moneda = moneda.idRemota" +
                    " INNER JOIN estado_comision ON comisiones.cod_estado_com = estado_comision.idRemota" +
                    " WHERE " + condicion + "comisiones.cod_usuario = ? ORDER BY comisiones.fecha DESC, comisiones.hora DESC";

                    cursor = db.rawQuery(rawQuery, parametros.toArray(new String[0]));
                    Comisiones listComi;
                    //recorrer el cursor
                    while (cursor.moveToNext()) {
                        listComi = new Comisiones();

                        // total_comision is formatted for the es-VE locale with exactly two
                        // decimals, so 1234.5 becomes "1.234,50".
                        Double sub_total = cursor.getDouble(3);
                        NumberFormat nf_subtotal = NumberFormat.getInstance(new java.util.Locale("es", "VE"));
                        nf_subtotal.setMaximumFractionDigits(2);
                        nf_subtotal.setMinimumFractionDigits(2);

                        // Column 0 (comisiones.cod_pedido) is stored as the solicitud code, while
                        // column 7 (comisiones.idRemota) becomes the commission code that the
                        // click handler sends as "cod_solicitud".
                        listComi.setCodSolicitud(cursor.getString(0));
                        listComi.setFecha(cursor.getString(1));
                        listComi.setHora(cursor.getString(2));
                        listComi.setMonto(nf_subtotal.format(sub_total));
                        listComi.setMoneda(cursor.getString(4));
                        listComi.setCodEstado(cursor.getString(5));
                        listComi.setEstado(cursor.getString(6));
                        listComi.setCodComision(cursor.getString(7));
                        listaComisiones.add(listComi);
                    }

        } catch (SQLException e) {
            Log.e(TAG, "SQL ERROR: " + e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            //guardamos log de los errores
            GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Pedidos (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Pedidos (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    /**
     * Lowercases the query and collects matches from four lists, checked in turn on order code,
     * client, getRifclientePedido and date. An order that matches in more than one list is added
     * once per match. On an exception it returns whatever matched so far.
     */
    private ArrayList<Pedidos> filter(ArrayList<Pedidos> listaPedidosCod, ArrayList<Pedidos> listaPedidosCliente, ArrayList<Pedidos> listaPedidosRIF, ArrayList<Pedidos> listaPedidosFecha, String newText) {
        ArrayList<Pedidos> dataFilterList = new ArrayList<>();
        try {
            newText = newText.toLowerCase();
            for (Pedidos filter : listaPedidosCod) {
                String codPedido = filter.getCodPedido().toLowerCase();
                if (codPedido.contains(newText)) {
                    dataFilterList.add(filter);
                }
            }
            for (Pedidos filter : listaPedidosCliente) {
                String clientePedido = filter.getClientePedido().toLowerCase();
                if (clientePedido.contains(newText)) {
                    dataFilterList.add(filter);
                }
            }
            for (Pedidos filter : listaPedidosRIF) {
                String rifclientePedido = filter.getRifclientePedido().toLowerCase();
                if (rifclientePedido.contains(newText)) {
                    dataFilterList.add(filter);
                }
            }
            for (Pedidos filter : listaPedidosFecha) {
                String fechaPedido = filter.getFechaPedido().toLowerCase();
                if (fechaPedido.contains(newText)) {
                    dataFilterList.add(filter);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataFilterList;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing filter screen in the task and removes
        // activities above it rather than stacking a new one.
        Intent i = new Intent(getBaseContext(), FiltroDComisionesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
