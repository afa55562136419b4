/*
 * Shows stored orders in a searchable list, filtered by the date range and status sent in the
 * launching intent's extras. onCreate first copies those extras into the fechaDesde, fechaHasta
 * and CodEstado fields, then builds a SQLite query from them, turns each row into a Pedidos with
 * formatted totals and a sync count, and hands the list to ListaPedidosAdapter. Typing in the
 * SearchView calls the adapter's filter, tapping an order opens StatusActivity with the order and
 * the same filter values, and Back returns to FiltroDPedidosActivity. Failures are logged and
 * saved through GuardaError instead of being thrown.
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

import com.tellabex.adaptadores.ListaPedidosAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Pedidos;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ConsultaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Simple class name, used both as the log tag and inside every message saved through
     * GuardaError.
     */
    private static final String TAG = ConsultaActivity.class.getSimpleName();
    DatabaseHelper conn;
    RecyclerView recyclerViewPedidos;
    ArrayList<Pedidos> listaPedidos;
    LinearLayoutManager mLayoutManager;
    TextView lblfechaDesde, lblfechaHasta, lblEstado;
    /**
     * Holds the last SQL built by consultarListaPedidos; determinaEstadoSync declares a local of
     * the same name that shadows it.
     */
    String rawQuery;
    ListaPedidosAdapter adapter;
    private SearchView editsearch;
    /**
     * Filter state: cargarData2 fills these, consultarListaPedidos reads them to build its WHERE
     * clause, and the click handler forwards them unchanged to StatusActivity.
     */
    String validacion_status = null, fechaDesde = null, fechaHasta = null, CodEstado = null, DescripcionEstado= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta);
        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_estado);

        recyclerViewPedidos = (RecyclerView) findViewById(R.id.recyclerPedidos);
        recyclerViewPedidos.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewPedidos.setLayoutManager(mLayoutManager);

        listaPedidos = new ArrayList<>();
        // Both query methods take a readable database from this helper and close it in their
        // finally blocks.
        conn = new DatabaseHelper(ConsultaActivity.this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Order matters: the query reads the fields cargarData2 sets, and listaPedidos must be
        // filled before the adapter is built from it.
        cargarData2();
        consultarListaPedidos();

        adapter = new ListaPedidosAdapter(listaPedidos);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's adapter position is used directly as an index into
                // listaPedidos.
                Pedidos pedido = listaPedidos.get(recyclerViewPedidos.getChildAdapterPosition(v));
                Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pedido", pedido);
                bundle.putSerializable("val_status", validacion_status);
                bundle.putString("fechaDesde", fechaDesde);
                bundle.putString("fechahasta", fechaHasta);
                bundle.putString("cod_estado", CodEstado);
                bundle.putString("estado", DescripcionEstado);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() takes this activity off the back stack, so the list is rebuilt from the
                // forwarded filter values rather than resumed.
                finish();
            }
        });
        recyclerViewPedidos.setAdapter(adapter);


        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // The count reflects whatever consultarListaPedidos added, so the toast also appears when
        // the query failed and left the list empty.
        if (adapter.getItemCount() == 0){
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        // Returning false leaves the SearchView's own handling of the change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Nothing extra happens on submit; filtering already runs on every change of the text.
        return false;
    }

    private void cargarData2() {
        try {
            Bundle datos = this.getIntent().getExtras();

            // Without extras every filter field stays null, the labels keep their layout text, and
            // the query falls through to the start-date branch with an empty argument.
            if (datos != null) {

                //recibo los datos atravez de los campos llenos para realizar la consulata
                fechaDesde = datos.getString("fechaDesde");
                // A blank or missing start date is shown as "TODAS" but stays null or empty in the
                // field, which the query treats as no lower bound.
                if (fechaDesde == null || fechaDesde.isEmpty() || fechaDesde == "") {
                    lblfechaDesde.setText("TODAS");
                } else {
                    lblfechaDesde.setText(fechaDesde);
                }

                fechaHasta = datos.getString("fechahasta");

                if (fechaHasta == null || fechaHasta.isEmpty() || fechaHasta == "") {
                    lblfechaHasta.setText("TODAS");
                } else {
                    lblfechaHasta.setText(fechaHasta);
                }
                CodEstado = datos.getString("cod_estado");
                DescripcionEstado = datos.getString("estado");
                if("0".equals(CodEstado)){
                    lblEstado.setText("TODOS");
                }else{
                    lblEstado.setText(DescripcionEstado);
                }

            }

        } catch (NullPointerException npe) {
            // Errors are logged and saved, and any fields already read keep their values, so the
            // query still runs with partial filters.
            Log.e(TAG, npe.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + npe.toString(), npe.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
    }

    private void consultarListaPedidos() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Pedidos pedido = null;
        Cursor cursor = null;
        Cursor cur = null;
        String range;
        String[] rangeArgs;

        /* sin fecha hasta se filtra desde la fecha inicial; un estado seleccionado reemplaza el filtro de fechas */
        if (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty() && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()) {
            // Both dates present: a single BETWEEN with two arguments, e.g. {fechaDesde,
            // fechaHasta}.
            range = " pedido.fecha between ? AND ? AND ";
            rangeArgs = new String[]{fechaDesde, fechaHasta};
        } else {
            if (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty()) {
                // Only a start date: the range is cleared here and then replaced by the >=
                // condition just below, because fechaHasta is blank.
                range = "";
                rangeArgs = new String[0];
            } else {
                range = " pedido.fecha <= ? AND ";
                // No start date: with an end date this yields orders on or before it; with
                // neither, String.valueOf(null) gives "null", but the next block overwrites it.
                rangeArgs = new String[]{String.valueOf(fechaHasta)};
            }
            if (fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) {
                // This runs after the branch above, so when the end date is missing, a
                // start-date-only filter takes effect: orders on or after it. With no start date
                // either, the empty text keeps every order.
                range = " pedido.fecha >= ? AND ";
                rangeArgs = new String[]{fechaDesde == null ? "" : fechaDesde};
            }
        }
        // A real status code discards any date condition, e.g. CodEstado "3" gives "
        // pedido.cod_estatus = ? AND " with {"3"}, so dates are ignored.
        if (CodEstado != null && CodEstado != "" && !CodEstado.isEmpty() && !CodEstado.equals("0")) {
            range = " pedido.cod_estatus = ? AND ";
            rangeArgs = new String[]{CodEstado};
        }
        try {
            // datos here is the imported com.tellabex.datostemp.datos class, not the Bundle from
            // cargarData2; its login user id filters both the user lookup and the order query.
            String idUsuario = String.valueOf(datos.getId_login_user());
            // Appends the user id as the last argument to match the final "usuario.idRemota = ?",
            // e.g. {"3"} becomes {"3", idUsuario}.
            String[] queryArgs = Arrays.copyOf(rangeArgs, rangeArgs.length + 1);
            queryArgs[rangeArgs.length] = idUsuario;
            cursor = db.rawQuery("SELECT * FROM usuario WHERE usuario.idRemota = ?", new String[]{idUsuario});
            if (cursor.moveToFirst()) {
                // A "2" in the user row's second column selects the unrestricted query; any other
                // value, or no row at all, limits the list to this user's orders.
                if (cursor.getString(1).equals("2")) {
                    /*si la condicion so cumple es porque es un admin y podra ver todos los pedidos de todos los usuarios */
                    rawQuery = "SELECT pedido.codigo, cliente.descripcion, cliente.rif," +
                            " pedido.fecha, pedido.total_pedido, pedido.totalfull_pedido, " +
                            "estatus_pedido.idRemota, estatus_pedido.nombre, usuario.idRemota AS usuario, pedido.idRemota, pedido.hora, pedido.comentario," +
                            " tipo_pago.descripcion, tipo_pago.descuento" +
                            " FROM pedido" +
                            " INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                            " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                            " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                            " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                           " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC";
                    // The admin query has no placeholders, so no arguments are passed, and no date
                    // or status filter applies to it.
                    queryArgs = null;
                } else {
                    /*si la condicion no se cumple es porque es solo un usuario cualquiera y solo podra ver sus propios pedidos */
                    rawQuery = "SELECT pedido.codigo, cliente.descripcion, cliente.rif," +
                            " pedido.fecha, pedido.total_pedido, pedido.totalfull_pedido, " +
                            "estatus_pedido.idRemota, estatus_pedido.nombre, usuario.idRemota AS usuario, pedido.idRemota, pedido.hora, pedido.comentario," +
                            " tipo_pago.descripcion, tipo_pago.descuento" +
                            " FROM pedido" +
                            " INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                            " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                            " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                            " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                            " WHERE " + range +
                            "usuario.idRemota = ?" +
                            " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC";
                }
            } else {
                // When the user id has no local row, the same per-user query runs, so the result
                // is limited to that id.
                rawQuery = "SELECT pedido.codigo, cliente.descripcion, cliente.rif," +
                        " pedido.fecha, pedido.total_pedido, pedido.totalfull_pedido, " +
                        "estatus_pedido.idRemota, estatus_pedido.nombre, usuario.idRemota AS usuario, pedido.idRemota, pedido.hora, pedido.comentario," +
                        " tipo_pago.descripcion, tipo_pago.descuento" +
                        " FROM pedido" +
                        " INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                        " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                        " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                        " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                        " WHERE " + range +
                        "usuario.idRemota = ?" +
                        " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC";
            }

            // Column positions in the SELECT fix the indexes read below: 10 is hora, 11
            // comentario, 12 and 13 the payment type; column 8 is not read.
            cur = db.rawQuery(rawQuery, queryArgs);

            while (cur.moveToNext()) {
                pedido = new Pedidos();
                pedido.setCodPedido(cur.getString(0));
                // Runs one extra COUNT query per order row to get the sync value.
                pedido.setEstado_sync(determinaEstadoSync(cur.getString(0)));

                pedido.setClientePedido(cur.getString(1));
                pedido.setRifclientePedido(cur.getString(2));
                // Date and time are joined with a space, e.g. fecha plus " " plus hora.
                pedido.setFechaPedido(cur.getString(3) + " " + cur.getString(10));
                Double dbtotal_pedido = cur.getDouble(4), dbtotalfull_pedido = cur.getDouble(5);
                // The discount amount is the gap between the two totals, e.g. 120.0 full minus
                // 100.0 total gives 20.0.
                Double dbtotalDescuento = dbtotalfull_pedido - dbtotal_pedido;

                // The Spanish (Venezuela) locale with exactly two fraction digits turns 1234.5
                // into "1.234,50"; the formatter is rebuilt for every row.
                NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
                format.setMaximumFractionDigits(2);
                format.setMinimumFractionDigits(2);

                pedido.setTotalPedido(format.format(dbtotal_pedido));
                pedido.setTotalfullPedido(format.format(dbtotalfull_pedido));

                pedido.setStatusPedido(cur.getInt(6));
                pedido.setNamestatusPedido(cur.getString(7));
                pedido.setIdremota(cur.getString(9));
                pedido.setNameDescuento(cur.getString(12));
                pedido.setDescuento(cur.getString(13));
                pedido.setPrecioDescuento(format.format(dbtotalDescuento));
                pedido.setObservacion(cur.getString(11));

                listaPedidos.add(pedido);
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            // Both cursors and the database are closed whether the query succeeded or threw; each
            // branch below closes db.
            if (cursor != null) {
                cursor.close();
            }
            if (cur != null) {
                cur.close();
                db.close();
            } else {
                db.close();
            }
        }
    }

    /**
     * Scans three lists separately, matching order code, client name and client rif by
     * case-insensitive substring; an order matching in more than one list is added once per match,
     * and any exception, such as a null field, returns only the matches collected so far.
     */
    private ArrayList<Pedidos> filter(ArrayList<Pedidos> listaPedidosCod, ArrayList<Pedidos> listaPedidosName, ArrayList<Pedidos> listaPedidosRifName, String text) {
        ArrayList<Pedidos> filteredList = new ArrayList<>();
        try {

            text = text.toLowerCase();
            for (Pedidos item : listaPedidosCod) {
                if (item.getCodPedido().toLowerCase().contains(text)) {
                    filteredList.add(item);
                }
            }
            for (Pedidos item : listaPedidosName) {
                if (item.getClientePedido().toLowerCase().contains(text)) {
                    filteredList.add(item);
                }
            }
            for (Pedidos item : listaPedidosRifName) {
                if (item.getRifclientePedido().toLowerCase().contains(text)) {
                    filteredList.add(item);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filteredList;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing FiltroDPedidosActivity on the stack and
        // removes the activities above it instead of stacking a new copy.
        Intent intent = new Intent(getBaseContext(), FiltroDPedidosActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the COUNT of pedido rows whose idRemota equals the given code, whose status is '1'
     * and whose num_items equals the number of articulo_pedido rows linked by codigo; it returns 0
     * on no match or on error.
     */
    private int determinaEstadoSync(String cod_pedido_tel) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cur = null;
        int cont = 0;

        try {
            String rawQuery = "SELECT COUNT(*) AS sync " +
                    " FROM pedido WHERE pedido.idRemota = ? AND " +
                    "pedido.cod_estatus = '1' AND pedido.num_items = (" +
                    "SELECT COUNT(*) FROM articulo_pedido WHERE articulo_pedido.cod_pedido = pedido.codigo)";
            cur = db.rawQuery(rawQuery, new String[]{String.valueOf(cod_pedido_tel)});

            while (cur.moveToNext()) {
                cont = cur.getInt(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Pedido (" + cod_pedido_tel + ")(" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Pedido (" + cod_pedido_tel + ")(" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cur != null)
                cur.close();

            // Closes the database after every call, including each call made from the row loop in
            // consultarListaPedidos.
            db.close();
        }

        return cont;
    }
}
