/*
 * Lists customer invoices from the local SQLite database, filtered by the date range and customer
 * passed in the launching intent's extras, and shows the summed totals of unpaid and paid
 * invoices. onCreate must call cargarData2 before consultarListaFacturas, because the query builds
 * its WHERE clause from the fields cargarData2 sets. The query fills listaFacturas and adds each
 * row's total to Consolidado or Pagada; cargarConsolidado and cargarPagadas then display those
 * sums. The adapter is built from that list, search text is passed to adapter.filter, tapping a
 * row opens DetalleFacturaActivity, and back returns to FiltroDFacturasVenc.
 */
package com.tellabex;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ListaFacturasAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Facturas;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ConsultaFacturas extends AppCompatActivity implements SearchView.OnQueryTextListener
{

    private static final String TAG = ConsultaFacturas.class.getSimpleName();
    private SearchView editsearch;
    DatabaseHelper conn;
    RecyclerView recyclerViewFacturas;
    ArrayList<Facturas> listaFacturas;
    TextView lblfechaDesde, lblfechaHasta, lblCliente, lblConsolidado, lblPagadas;
    ListaFacturasAdapter adapter;
    /**
     * Filter values read from the intent extras; they are forwarded to the detail screen under the
     * same keys cargarData2 reads.
     */
    String validacion_status = null,
            fechaDesde = null,
            fechaHasta = null,
            CodCliente = null,
            DescripcionCliente ="",
            rawQuery;
    /**
     * Consolidado and Pagada are running sums grown row by row in consultarListaFacturas, while
     * SumaConsolidado and SumaPagada only hold the total of the row most recently added.
     */
    Double SumaConsolidado = 0.0, Consolidado = 0.0, SumaPagada = 0.0, Pagada = 0.0;
    LinearLayoutManager mLayoutManager;
    /**
     * Venezuelan Spanish format uses '.' for grouping and ',' for decimals. onCreate fixes it at
     * two decimals, so 1234.5 becomes "1.234,50".
     */
    NumberFormat Formatprecio = NumberFormat.getInstance(new Locale("es", "VE"));
    LinearLayout linearLayout_pagadas;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_facturas);

        // Setting the minimum as well as the maximum pads whole amounts, so 5.0 prints "5,00"
        // rather than "5".
        Formatprecio.setMaximumFractionDigits(2);
        Formatprecio.setMinimumFractionDigits(2);

        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblCliente = (TextView) findViewById(R.id.txt_cliente);

        lblConsolidado = (TextView) findViewById(R.id.txt_consolidado);
        lblPagadas = (TextView) findViewById(R.id.txt_pagadas);
        linearLayout_pagadas = findViewById(R.id.linearlayout_pagadas);

        recyclerViewFacturas = (RecyclerView) findViewById(R.id.recyclerFacturas);
        recyclerViewFacturas.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewFacturas.setLayoutManager(mLayoutManager);
        listaFacturas = new ArrayList<>();

        // Opened with the provider's database name and version, so it reads the same database file
        // the provider uses.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Order matters: the query reads fechaDesde, fechaHasta and CodCliente set by cargarData2,
        // and the adapter below is created only after the list is filled.
        cargarData2();
        consultarListaFacturas();

        adapter = new ListaFacturasAdapter(listaFacturas);

        adapter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tapped view's adapter position is used as an index into listaFacturas.
                Facturas reporte = listaFacturas.get(recyclerViewFacturas.getChildAdapterPosition(v));
                Intent intent = new Intent(getApplicationContext(), DetalleFacturaActivity.class);
                Bundle notas = new Bundle();
                // The invoice and the filter values travel as extras; the filter keys match those
                // cargarData2 reads, so "fechahasta" keeps its lowercase spelling.
                notas.putSerializable("pedido", reporte);
                notas.putSerializable("val_status", validacion_status);
                notas.putString("fechaDesde", fechaDesde);
                notas.putString("fechahasta", fechaHasta);
                notas.putString("cod_cliente", CodCliente);
                notas.putString("cliente", DescripcionCliente);

                intent.putExtras(notas);
                startActivity(intent);
                // Finishing takes this list off the back stack, so leaving the detail screen does
                // not return to this instance.
                finish();
            }
        });

        recyclerViewFacturas.setAdapter(adapter);
        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        // The totals are drawn only after consultarListaFacturas has summed them.
        cargarConsolidado();
        cargarPagadas();

        // An empty list, including one left empty by a query error caught inside
        // consultarListaFacturas, only produces a toast.
        if(adapter.getItemCount() == 0)
        {
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every keystroke re-filters the adapter with the full current query text.
        adapter.filter(s);
        return false;
    }

    private void cargarData2()
    {
        try
        {
            // Without extras every filter field stays null, the labels keep their layout text and
            // the query filters only by the logged-in user.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fechaDesde = extras.getString("fechaDesde");
                // getString returns null for a missing key, so null is checked before isEmpty().
                if(fechaDesde != null && !fechaDesde.isEmpty() && fechaDesde != "")
                {
                    lblfechaDesde.setText(fechaDesde);
                }
                else
                {
                    lblfechaDesde.setText("TODAS");
                }

                fechaHasta = extras.getString("fechahasta");
                if(fechaHasta != null && !fechaHasta.isEmpty() && fechaHasta != "")
                {
                    lblfechaHasta.setText(fechaHasta);
                }
                else
                {
                    lblfechaHasta.setText("TODAS");
                }

                CodCliente = extras.getString("cod_cliente");
                DescripcionCliente = extras.getString("cliente");
                if ("0".equals(CodCliente)) {
                    lblCliente.setText("TODOS");
                } else {
                    lblCliente.setText(DescripcionCliente);
                }

            }
        }
        catch(NullPointerException e)
        {
            // Both handlers log the error and save it through GuardaError, and the screen carries
            // on with whichever fields were already set.
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e.getMessage());
        }
        catch(Exception e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e.getMessage());
        }
    }

    private void consultarListaFacturas()
    {
        SQLiteDatabase db = conn.getReadableDatabase();

        Facturas facturas = null;
        String filtro = "";
        // Valores enlazados a los '?' del filtro, en el mismo orden
        ArrayList<String> argumentos = new ArrayList<>();

        Cursor cursor = null;

        // These 0 and 1 flags are concatenated into the SQL as literals and are also compared
        // against column 7 when the rows are read.
        Integer sinPagar = 0;
        Integer siPagada = 1;

        try
        {
            // With both dates set the range is inclusive through BETWEEN, and with only fechaHasta
            // set it becomes an upper bound. Each fragment ends in " AND " so the fixed user
            // condition completes the WHERE clause.
            if(fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty() && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty())
            {
                filtro = " facturas_clientes.fecha_vencimiento between ? AND ? AND ";
                argumentos.add(fechaDesde);
                argumentos.add(fechaHasta);
            }
            else if ((fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()) && (fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty())) {
                filtro = " facturas_clientes.fecha_vencimiento <= ? AND ";
                argumentos.add(fechaHasta);
            }
            else
            {
                filtro = "";
            }

            // Runs after the first date block. When only fechaDesde is given, it replaces the whole
            // date filter and clears its arguments, leaving only a lower bound on fechaDesde.
            if ((fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) && (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty())) {
                filtro = " facturas_clientes.fecha_vencimiento >= ? AND ";
                argumentos.clear();
                argumentos.add(fechaDesde);
            }

            // The customer clause is appended after the date clause, so its argument is added
            // after the date arguments to keep the '?' order.
            if (CodCliente != null && CodCliente != "" && !CodCliente.isEmpty() && !CodCliente.equals("0")) {
                filtro += " facturas_clientes.cod_cliente = ? AND ";
                argumentos.add(CodCliente);
            }
            // Binds the final '?' for cliente.cod_profit_user, so it must be added last.
            argumentos.add(String.valueOf(datos.getId_profit_login_user()));
            // The LEFT JOIN keeps invoices that have no payment rows, and those get pagada '0'.
            // GROUP BY idRemota merges an invoice's payment rows into one result row, with SUM
            // adding their monto_pago into monto_pagado.
            rawQuery ="SELECT facturas_clientes.idRemota, cliente.descripcion, facturas_clientes.num_factura, facturas_clientes.fecha_vencimiento, " +
                    "facturas_clientes.monto_siniva, facturas_clientes.iva, facturas_clientes.total, " +
                    " CASE WHEN registro_pago.num_factura = facturas_clientes.num_factura THEN '"+ siPagada +"' ELSE '"+ sinPagar +"' END AS pagada, " +
                    " CASE WHEN registro_pago.monto_pago > '"+ sinPagar +"' THEN SUM(registro_pago.monto_pago) ELSE '"+ sinPagar +"' END AS monto_pagado FROM facturas_clientes " +
                    "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                    "LEFT JOIN registro_pago ON facturas_clientes.num_factura = registro_pago.num_factura " +
                    "WHERE "+ filtro +"cliente.cod_profit_user = ? " +
                    "GROUP BY facturas_clientes.idRemota " +
                    "ORDER BY facturas_clientes.fecha_vencimiento";

            cursor = db.rawQuery(rawQuery, argumentos.toArray(new String[0]));

            // Columns are read by position, so their order must match the SELECT list. The amounts
            // are stored as formatted strings, while the raw montoTot is kept for the sums.
            while (cursor.moveToNext())
            {
                facturas = new Facturas();
                facturas.setid_factcliente(cursor.getString(0));
                facturas.setcod_cliente(cursor.getString(1));
                facturas.setnum_factura(cursor.getString(2));
                facturas.setfecha_vencimiento(cursor.getString(3));

                Double sub_tot = cursor.getDouble(4);
                Double imp_tot = cursor.getDouble(5);
                Double montoTot = cursor.getDouble(6);
                facturas.setmonto_siniva(Formatprecio.format(sub_tot));
                facturas.setiva(Formatprecio.format(imp_tot));
                facturas.settotal(Formatprecio.format(montoTot));

                facturas.setPagada(cursor.getInt(7));
                // The paid amount is stored as the raw database string and is not formatted.
                facturas.setMonto_pagado(cursor.getString(8));

                // Unpaid totals add to Consolidado and paid ones to Pagada, using the whole
                // invoice total. Example: rows of 100 unpaid, 40 paid and 60 unpaid give
                // Consolidado 160 and Pagada 40.
                if(cursor.getInt(7) == sinPagar) {
                    SumaConsolidado = montoTot;
                    Consolidado += SumaConsolidado;
                }
                else
                {
                    SumaPagada = montoTot;
                    Pagada += SumaPagada;
                }

                listaFacturas.add(facturas);
            }
        }catch(SQLException e)
        {

            // On failure a toast is shown and the error is saved, and listaFacturas keeps any rows
            // added before the exception.
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            if(!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas (" + TAG + "). " + e.getMessage(), e.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }catch(Exception ex)
        {

            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            if(!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas (" + TAG + "). " + ex.getMessage(), ex.toString())) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }
        finally
        {
            // Closing in finally releases the cursor on success and on error; db.close below also
            // runs in both cases because both catch blocks absorb the exception.
            if(cursor != null)
            {
                cursor.close();
            }
        }
        db.close();
    }

    private void cargarConsolidado()
    {
        try
        {
            // A positive unpaid sum is shown in red and zero in the default color; a negative sum
            // is only logged and leaves the label unchanged.
            if(Consolidado > 0){
                lblConsolidado.setText(Formatprecio.format(Consolidado));
                lblConsolidado.setTextColor(Color.RED);
            }
            else if(Consolidado == 0) {
                lblConsolidado.setText(Formatprecio.format(Consolidado));
            }
            else
            {
                Log.i(TAG, Consolidado.toString());
            }

        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, "Error al intentar cargarConsolidado. " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargarConsolidado. " + e.toString(), e.getMessage());
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error al intentar cargarConsolidado. " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargarConsolidado. " + e.toString(), e.getMessage());
        }
    }

    private void cargarPagadas()
    {
        try
        {
            // A positive paid sum is shown in green. At zero the whole paid row is hidden,
            // although its text is still set.
            if(Pagada > 0){
                lblPagadas.setText(Formatprecio.format(Pagada));
                lblPagadas.setTextColor(getResources().getColor(R.color.md_green_500));
            }
            else if(Pagada == 0) {
                linearLayout_pagadas.setVisibility(View.GONE);
                lblPagadas.setText(Formatprecio.format(Pagada));
            }
            else
            {
                Log.i(TAG, Pagada.toString());
            }

        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, "Error al intentar cargarConsolidado. " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargarConsolidado. " + e.toString(), e.getMessage());
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error al intentar cargarConsolidado. " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargarConsolidado. " + e.toString(), e.getMessage());
        }
    }

    /**
     * Lowercases the query and scans three lists in turn: invoice number, the customer description
     * stored through setcod_cliente, and the formatted total. Matches are appended in that order,
     * so an item whose number "A120" and total "312,00" both contain "12" appears twice when the
     * same item sits in both lists. An exception stops the scan and returns the matches found so
     * far.
     */
    private ArrayList<Facturas> filter(ArrayList<Facturas> listaFacturasFiltroNumero,  ArrayList<Facturas> listaFacturasFiltroCliente, ArrayList<Facturas> listaFacturasFiltroTotal, String query)
    {
        ArrayList<Facturas> listaFiltrada = new ArrayList<Facturas>();

        try
        {
            query = query.toLowerCase();

            for (final Facturas item : listaFacturasFiltroNumero){
                if (item.getnum_factura().toLowerCase().contains(query)){
                    listaFiltrada.add(item);
                }
            }

            for (final Facturas item : listaFacturasFiltroCliente){
                if (item.getcod_cliente().toLowerCase().contains(query)){
                    listaFiltrada.add(item);
                }
            }
            for (final Facturas item : listaFacturasFiltroTotal){
                if (item.gettotal().toLowerCase().contains(query)){
                    listaFiltrada.add(item);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return listaFiltrada;
    }

    @Override
    public void onBackPressed()
    {
        // CLEAR_TOP with SINGLE_TOP brings an existing FiltroDFacturasVenc instance to the front
        // and removes the activities above it, instead of stacking a new copy.
        startActivity(new Intent(getBaseContext(), FiltroDFacturasVenc.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        this.finish();
    }

}
