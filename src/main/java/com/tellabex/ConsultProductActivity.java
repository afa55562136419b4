/*
 * Shows a searchable list of products read from the local SQLite database, each priced with an
 * optional percentage discount and, depending on configuration, with IVA and unit availability.
 * onCreate runs three steps in order: cargarparametros sets cfgMostrarIVA and
 * cfgMostrarUnidadesDisp, cargarData2 reads the calling screen and stock filter from the intent,
 * and consultarListaProductos builds listaProductos using both. The two flags then pick one of
 * four adapters, and adapterUsado records which one so onQueryTextChange filters the right
 * adapter. Tapping a row passes the Producto to ProductCantActivity unless the caller was
 * FiltroDProductosActivity, and back navigation returns either to that filter screen or to
 * ProductActivity.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.adaptadores.ListaProductosAdapter;
import com.tellabex.adaptadores.ListaProductosAdapter2;
import com.tellabex.adaptadores.ListaProductosAdapter3;
import com.tellabex.adaptadores.ListaProductosAdapter4;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Producto;
import com.tellabex.entidades.ProductosVendidos;
import com.tellabex.entidades.UnidadVenta;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.GuardaError;

import java.util.ArrayList;

public class ConsultProductActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Used as the log tag and inside the messages stored through GuardaError.
     */
    private static final String TAG = ConsultProductActivity.class.getSimpleName();
    /**
     * Created once in onCreate; every query method opens a readable database from it and closes
     * that database in its own finally block.
     */
    DatabaseHelper conn;
    RecyclerView recyclerViewUsuarios;
    /**
     * Filled once by consultarListaProductos; the click handlers look up the tapped item in this
     * list by its adapter position.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Rebuilt from scratch by consultarListaProductos (once per row) and by cargarUnidades, so its
     * contents reflect only the last call.
     */
    ArrayList<UnidadVenta> unidadventalist;
    ArrayList<ProductosVendidos> productoslist;
    /**
     * Percentage taken off the list price; it stays 0 unless datos.getDescuento_tpago() returns a
     * non-null value during consultarListaProductos.
     */
    private Integer Descuento = 0;
    /**
     * Set only by cargarparametros; if the matching parameter row is missing, the flag keeps its
     * false default.
     */
    public Boolean cfgMostrarIVA = false, cfgMostrarUnidadesDisp = false, SinParametros = false;
    /**
     * cod_parametro is 0 for no stock filter, 1 for products with stock above zero and 2 for stock
     * at or below zero; adapterUsado is 1 to 4 once onCreate picks an adapter.
     */
    int cod_parametro = 0,adapterUsado=0;
    /**
     * Pantalla names the screen that opened this one; it stays "" when the intent has no extras
     * and becomes pantallaDefault when extras exist but the key is missing or empty.
     */
    String Pantalla = "", pantallaDefault = "Default", disp_product = "", UnidadInicial;

    /**
     * Only the adapter matching the configuration flags is created; the other three stay null,
     * which is why every later use goes through adapterUsado.
     */
    ListaProductosAdapter adapter;
    ListaProductosAdapter2 adapter2;
    ListaProductosAdapter3 adapter3;
    ListaProductosAdapter4 adapter4;
    private SearchView editsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_product);

        //Conexion BD
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        listaProductos = new ArrayList<>();

        recyclerViewUsuarios = (RecyclerView) findViewById(R.id.recyclerProduct);
        recyclerViewUsuarios.setLayoutManager(new LinearLayoutManager(this));

        // Order matters: consultarListaProductos reads cfgMostrarUnidadesDisp, cfgMostrarIVA and
        // cod_parametro, so the parameters and intent data must be loaded before the query runs.
        cargarparametros();// Cargar Parametros de configuracion
        cargarData2(); //Recibir los datos enviados desde la otra Activity
        consultarListaProductos(); //Consultar los productos desde la BD

        // Flag mapping: both off gives adapter 1, only unit availability on gives adapter 2, only
        // IVA on gives adapter 3, both on gives adapter 4. For example, IVA on and units off fails
        // the first two tests and lands in the third branch.
        if (!cfgMostrarIVA && !cfgMostrarUnidadesDisp) {//Mostrar IVA y Mostrar UnidadesDisp desactivados
            adapter = new ListaProductosAdapter(listaProductos);
            adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getChildAdapterPosition returns the tapped row's position, which is used
                    // directly as an index into listaProductos.
                    final Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(view));
                    try {
                        // When opened from FiltroDProductosActivity the list is only for viewing
                        // and a tap does nothing; otherwise finish() removes this screen so
                        // returning from ProductCantActivity does not land here.
                        if (!Pantalla.equals("FiltroDProductosActivity")) {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG,ex.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + ex.toString(), ex.getMessage());
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter);

            // An empty result, whether from no rows or a failed query, only shows a short toast;
            // the empty list stays on screen.
            if (adapter.getItemCount() == 0) {
                Toast.makeText(ConsultProductActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            // Remembered so onQueryTextChange can reach the one adapter that exists.
            adapterUsado=1;
        } else if (!cfgMostrarIVA) {//Mostrar IVA desactivado
            // Same click and empty-list handling as the first branch, with the adapter used when
            // unit availability is shown without IVA.
            adapter2 = new ListaProductosAdapter2(listaProductos);
            adapter2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(view));
                    try {
                        if (!Pantalla.equals("FiltroDProductosActivity")) {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + ex.toString(), ex.getMessage());
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter2);

            if (adapter2.getItemCount() == 0) {
                Toast.makeText(ConsultProductActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado=2;
        } else if (!cfgMostrarUnidadesDisp) {//Mostrar UnidadesDisp desactivado
            // Same handling again, with the adapter used when IVA is shown without unit
            // availability.
            adapter3 = new ListaProductosAdapter3(listaProductos);
            adapter3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(view));
                    try {
                        if (!Pantalla.equals("FiltroDProductosActivity")) {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + ex.toString(), ex.getMessage());
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter3);

            if (adapter3.getItemCount() == 0) {
                Toast.makeText(ConsultProductActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado=3;
        } else {//Mostrar UnidadesDisp y mostrar IVA Activados
            // Reached only when both flags are true.
            adapter4 = new ListaProductosAdapter4(listaProductos);
            adapter4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(view));
                    try {
                        if (!Pantalla.equals("FiltroDProductosActivity")) {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + ex.toString(), ex.getMessage());
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter4);

            if (adapter4.getItemCount() == 0) {
                Toast.makeText(ConsultProductActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado=4;
        }

        // The listener is registered after adapterUsado is set, so search callbacks never see it
        // at 0.
        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
    }


    /**
     * Reads the two configuration rows from parametro: column 3 holds the row's idRemota and
     * column 2 its state, where 1 means active. If both rows share an id, the later one wins; a
     * missing row leaves the flag at false.
     */
    public void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        Integer idMostrarIva = 18, idMostrarUnidadDisp = 19, activo = 1;

        try {
            // The ids are written into the SQL text as quoted literals rather than bound
            // arguments.
            String query = "SELECT * FROM parametro WHERE idRemota = '" + idMostrarIva + "' " + " OR idRemota = '" + idMostrarUnidadDisp + "' ";

            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                if (cursor.getInt(3) == idMostrarIva) {
                    if (cursor.getInt(2) == activo) {
                        cfgMostrarIVA = true;
                    } else {
                        cfgMostrarIVA = false;
                    }
                }
                if (cursor.getInt(3) == idMostrarUnidadDisp) {
                    if (cursor.getInt(2) == activo) {
                        cfgMostrarUnidadesDisp = true;
                    } else {
                        cfgMostrarUnidadesDisp = false;
                    }
                }
            }
        } catch (SQLException ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing here ends this method's use of the connection; each later query opens it
            // again through conn.
            db.close();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView handle submit itself; filtering already happens on every
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Dispatches to whichever adapter onCreate created; the final else covers adapterUsado 4.
        if(adapterUsado==1){
            adapter.filter(newText);
        }else if(adapterUsado==2){
            adapter2.filter(newText);
        }else if(adapterUsado==3){
            adapter3.filter(newText);
        }else{
            adapter4.filter(newText);
        }
        return false;
    }

    /**
     * Collects products whose id, name, line or sublinea contains the text, ignoring case, each
     * field checked against its own list. A product that matches in more than one list is added
     * once per match; for example "ab" against id "AB1" and name "Abono" adds it twice if the same
     * product is in both lists. Any exception, such as a null field, is printed and the partial
     * list is returned.
     */
    private ArrayList<Producto> filter(ArrayList<Producto> ProductoPorID,ArrayList<Producto> ProductoPorDesc,ArrayList<Producto> ProductoPorLinea,ArrayList<Producto> ProductoPorSublinea, String texto) {
        ArrayList<Producto> productosfiltrado = new ArrayList<>();
        try {
            texto = texto.toLowerCase();
            for (Producto productoId : ProductoPorID) {
                if (productoId.getIdProducto().toLowerCase().contains(texto)) {
                    productosfiltrado.add(productoId);
                }
            }
            for (Producto productoNom : ProductoPorDesc) {
                if (productoNom.getNombreProducto().toLowerCase().contains(texto)) {
                    productosfiltrado.add(productoNom);
                }
            }
            for (Producto productoLi : ProductoPorLinea) {
                if (productoLi.getLineaProducto().toLowerCase().contains(texto)) {
                    productosfiltrado.add(productoLi);
                }
            }
            for (Producto productoSubli : ProductoPorSublinea) {
                if (productoSubli.getSublineaProducto().toLowerCase().contains(texto)) {
                    productosfiltrado.add(productoSubli);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return productosfiltrado;
    }

    /**
     * Builds listaProductos from articulo joined with its line and sublinea, applying the optional
     * stock filter, the discount, and the IVA and unit data that the flags enable.
     */
    private void consultarListaProductos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            String clausula = "";

            //Asegursarnos que se ha recibido un cod_parametro valido
            if (cod_parametro != 0) {
                //Verificar el parametro de si es (1) en existencia o (2) agotados
                if (cod_parametro == 1) {
                    // Stock is compared against a decimal string literal, so cod_parametro 1 keeps
                    // rows with stock above zero and 2 keeps the rest.
                    clausula = " AND articulo.stock_a > '" + "0.00000000" + "'";
                } else if (cod_parametro == 2) {
                    clausula = " AND articulo.stock_a <= '" + "0.00000000" + "'";
                }
            }

            String query = "";
            // With unit availability on, the inner joins to unidad_venta and articulos_unidad drop
            // products with no articulos_unidad row and give one Producto per such row when a
            // product has several. Column 8 is the default unit name, 9 the secondary unit name
            // from the subquery and 10 its num_unidad.
            if (cfgMostrarUnidadesDisp) {
                query = "SELECT articulo.idRemota, articulo.descripcion, linea.descripcion, sublinea.descripcion, articulo.precio_v, articulo.cod_unidad_venta AS cod_unidad_venta_pred, articulo.stock_a, articulo.alicuota, unidad_venta.des_unidad_venta, (SELECT unidad_venta.des_unidad_venta FROM unidad_venta WHERE unidad_venta.idRemota = articulos_unidad.cod_unidad_venta) AS des_unidad_sec, articulos_unidad.num_unidad FROM articulo, linea, sublinea, unidad_venta, articulos_unidad WHERE articulo.cod_linea = linea.idRemota AND articulo.cod_sublinea = sublinea.idRemota " + "AND articulo.cod_unidad_venta = unidad_venta.idRemota AND articulo.idRemota = articulos_unidad.cod_articulo" + clausula + " ORDER BY articulo.descripcion";
            } else {
                // This shorter query returns only columns 0 to 7, which is why columns 8 to 10 are
                // read only under cfgMostrarUnidadesDisp.
                query = "SELECT articulo.idRemota, articulo.descripcion, linea.descripcion, sublinea.descripcion, articulo.precio_v, articulo.cod_unidad_venta, articulo.stock_a, articulo.alicuota FROM articulo, linea, sublinea WHERE articulo.cod_linea = linea.idRemota AND articulo.cod_sublinea = sublinea.idRemota" + clausula + " ORDER BY articulo.descripcion";
            }

            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                Producto producto = new Producto();
                producto.setIdProducto(cursor.getString(0));
                producto.setNombreProducto(cursor.getString(1));
                producto.setLineaProducto(cursor.getString(2));
                producto.setSublineaProducto(cursor.getString(3));
                // Both PrecioFull and Sugerido come from column 4; the first keeps the
                // undiscounted price and the second feeds the discount.
                Double PrecioFull = cursor.getDouble(4);
                // The payment-type discount from datos overrides the default of 0 only when it is
                // set. It is a percentage applied to the list price.
                if (datos.getDescuento_tpago() != null) {
                    Descuento = datos.getDescuento_tpago();
                }
                Double Sugerido = cursor.getDouble(4);
                //Descuento
                Double CalDescuento = (Sugerido * Descuento / 100);
                // Example: list price 200 with Descuento 10 gives CalDescuento 20 and a stored
                // price of 180.
                Double ProductDescuento = Sugerido - CalDescuento;
                producto.setPrecioProducto(ProductDescuento);
                producto.setPrecioFullProducto(PrecioFull);

                // Guardar información de la unidad default
                producto.setCod_unidad_venta(cursor.getInt(5));
                // Stock expressed in the default unit; it also serves as the base for the
                // secondary unit's availability.
                Double UnidadDefaultDisp = cursor.getDouble(6);
                producto.setStock_a(UnidadDefaultDisp);
                if (cfgMostrarUnidadesDisp) {
                    // UnidadInicial is a field, so it ends up holding the unit name of the last
                    // row read.
                    UnidadInicial = cursor.getString(8);
                    if (UnidadInicial != null) {
                        producto.setUnidadDefaultDesc(UnidadInicial);
                        producto.setUnidadDefaultDisp(UnidadDefaultDisp);
                        // Guardar información de la unidad secundaria
                        unidadventalist = new ArrayList<>();
                        // A fresh one-element list is built for each row, so the size check below
                        // always finds one entry and the last element is this row's secondary
                        // unit.
                        UnidadVenta unidadSecundaria = new UnidadVenta();
                        unidadSecundaria.setDescripcion(cursor.getString(9));
                        unidadSecundaria.setNumUnidad(cursor.getInt(10));
                        unidadventalist.add(unidadSecundaria);

                        if (unidadventalist != null) {
                            if (unidadventalist.size() > 0) {
                                producto.setUnidadSecundariaDesc(unidadventalist.get(unidadventalist.size() - 1).getDescripcion());
                                producto.setStock_unidad(unidadventalist.get(unidadventalist.size() - 1).getNumUnidad());
                                // Secondary availability is default stock times units per default
                                // unit; for example stock 3 with num_unidad 12 gives 36.
                                producto.setUnidadSecundariaDisp(UnidadDefaultDisp * unidadventalist.get(unidadventalist.size() - 1).getNumUnidad());
                            } else {
                                producto.setUnidadSecundariaDesc("");
                                producto.setUnidadSecundariaDisp(0.0);
                            }
                        }
                    } else {
                        // A null unit name leaves the unit fields of this Producto unset, but the
                        // product is still added.
                        Log.e(TAG, "Error al cargar datos de Unidades disponibles");
                    }
                } else {
                    Log.d(TAG, "Mostrar Unidades Disponibles Deshabilitado");
                }

                // IVA is applied to the discounted price. Example: 180 with alicuota 16 gives
                // MontoIva 28.8 and PrecioIva 208.8; an alicuota of 0 or below keeps MontoIva 0
                // and the price unchanged.
                if (cfgMostrarIVA) {
                    producto.setIVA(cursor.getDouble(7));
                    Double MontoIva = 0.0, PrecioIva = ProductDescuento;
                    if (cursor.getDouble(7) > 0) {
                        MontoIva = (ProductDescuento * cursor.getDouble(7)) / 100;
                        PrecioIva = ProductDescuento + MontoIva;
                    }
                    producto.setMontoIVA(MontoIva);
                    producto.setPrecioProductoIVA(PrecioIva);
                } else {
                    // With IVA hidden, the IVA price equals the discounted price, so later screens
                    // can read it either way.
                    producto.setMontoIVA(0.0);
                    producto.setPrecioProductoIVA(ProductDescuento);
                    Log.d(TAG, "Mostrar IVA de productos Deshabilitado");
                }

                // Products are added in the ORDER BY articulo.descripcion order of the query.
                listaProductos.add(producto);
            }
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            // Non-SQL failures, such as a bad column read, stop the loop, and the products already
            // added stay in the list.
            ex.printStackTrace();
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * Replaces unidadventalist with every sale unit linked to the product in articulos_unidad,
     * ordered by unit id, using a bound argument for the product code.
     */
    private void cargarUnidades(String codProducto) {
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            unidadventalist = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT unidad_venta.idRemota,unidad_venta.des_unidad_venta," +
                    "articulos_unidad.num_unidad " +
                    "FROM articulos_unidad INNER JOIN unidad_venta ON articulos_unidad.cod_unidad_venta = " +
                    "unidad_venta.idRemota WHERE articulos_unidad.cod_articulo = ? " +
                    "ORDER BY unidad_venta.idRemota", new String[]{codProducto});
            while (cursor.moveToNext()) {
                UnidadVenta unidadventa = new UnidadVenta();
                unidadventa.setCodUnidadVenta(cursor.getInt(0));
                unidadventa.setDescripcion(cursor.getString(1));
                unidadventa.setNumUnidad(cursor.getInt(2));
                unidadventalist.add(unidadventa);
            }
            // Reached only when the loop finishes; on an exception the cursor is left open while
            // the database is still closed in finally.
            cursor.close();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidades (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidades (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Sets UnidadInicial to the description of the given unit id; with no matching row it keeps
     * its previous value, and with several rows the last one wins. The flag is never changed, so
     * the method returns true.
     */
    private boolean cargarUnidadPreestablecida(Integer COD_UNIDAD) {
        boolean retorno = true;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            String query = "SELECT unidad_venta.des_unidad_venta " +
                    "FROM unidad_venta " +
                    "WHERE unidad_venta.idRemota = " + COD_UNIDAD;
            Cursor cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                UnidadInicial = cursor.getString(0);
            }
            cursor.close();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidadPreestablecida (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidadPreestablecida (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            db.close();
        }
        return retorno;
    }

    /**
     * Rebuilds productoslist with one entry per sale unit of the given product in articulo_pedido,
     * holding the quantity sold in that unit. It always returns true, even after an error.
     */
    private boolean cargarArticulosVendidos(String CODIGO_PRODUCTO) {
        // Never reassigned, so the result is true whether or not the query succeeds.
        Boolean respuesta = true;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            productoslist = new ArrayList<>();
            // The LEFT JOIN keeps order lines whose unit has no unidad_venta row, and GROUP BY
            // cod_unidad_venta adds up the quantities per unit.
            String query = "SELECT articulo.descripcion,articulo_pedido.cod_articulo,articulo_pedido.cod_unidad_venta," +
                    " SUM(articulo_pedido.cantidad) AS cantidad, unidad_venta.des_unidad_venta" +
                    " FROM articulo_pedido,articulo LEFT JOIN unidad_venta ON " +
                    " articulo_pedido.cod_unidad_venta = unidad_venta.idRemota" +
                    " WHERE articulo_pedido.cod_articulo=articulo.idRemota" +
                    " AND articulo_pedido.cod_articulo=?" +
                    " GROUP BY articulo_pedido.cod_unidad_venta";
            // The product code is bound as an argument, so it is not placed in the SQL text.
            Cursor cursor = db.rawQuery(query, new String[]{CODIGO_PRODUCTO});
            while (cursor.moveToNext()) {
                ProductosVendidos productos = new ProductosVendidos();
                // 0 is the description, 1 is cod_articulo, 2 is the sale unit and 3 is the summed
                // quantity.
                productos.setDescripcion(cursor.getString(0));
                productos.setCodProducto(cursor.getString(1));
                productos.setCodUnidadVenta(cursor.getInt(2));
                productos.setNumUnidad(cursor.getInt(3));
                productoslist.add(productos);
            }
            cursor.close();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargarArticulosVendidos (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargarArticulosVendidos (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            db.close();
        }
        return respuesta;
    }

    private void calcularInventarioDisponible (){

    }

    @Override
    public void onBackPressed() {//regresar a la pantalla anterior con el boton back
        // Any progress dialog shown through DialogUtils is closed before leaving this screen.
        DialogUtils.cerrarProgressDialog(this);
        try {
            // Only FiltroDProductosActivity leads back to the filter screen; pantallaDefault and
            // every other value, including "", open ProductActivity.
            if (Pantalla.equals("FiltroDProductosActivity")) {
                abrePantallaFiltro();
            } else {
                if (Pantalla.equals(pantallaDefault)) {
                    abrePantallaDefault();
                } else {
                    abrePantallaDefault();
                }
            }
        } catch (NullPointerException ex) {
            // Even after an error the user is sent to ProductActivity, so back never leaves them
            // stuck here.
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar retornar a la pantalla anterior (" + TAG + "). " + ex.toString(), ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al intentar regresar a la pantalla anterior." , Toast.LENGTH_SHORT).show();
            abrePantallaDefault();

        } catch (Exception ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar retornar a la pantalla anterior (" + TAG + "). " + ex.toString(), ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al intentar regresar a la pantalla anterior." , Toast.LENGTH_SHORT).show();
            abrePantallaDefault();
        }
    }

    /**
     * Copies the intent extras into Pantalla, disp_product and cod_parametro. With no extras at
     * all, the field defaults stay: Pantalla "", disp_product "" and cod_parametro 0.
     */
    private void cargarData2() {
        try {
            Bundle objetoEnviado = this.getIntent().getExtras();
            if (objetoEnviado != null) {
                //inicializar
                Pantalla = objetoEnviado.getString("Pantalla");
                // A missing or empty value falls back to pantallaDefault, which still routes back
                // to ProductActivity.
                if (Pantalla == null || Pantalla.isEmpty() || Pantalla.equals("")) {
                    Pantalla = pantallaDefault;
                }

                disp_product = objetoEnviado.getString("disp_product");
                if (disp_product == null || disp_product.isEmpty() || disp_product.equals("")) {
                    disp_product = "Todos";
                }

                // Bundle.getInt returns 0 for a missing key, which consultarListaProductos treats
                // as no stock filter.
                cod_parametro = objetoEnviado.getInt("cod_parametro");
            }
        } catch (NullPointerException ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
    }

    private void abrePantallaFiltro() {
        // Opens a new filter screen instead of returning to an existing one, and finish() takes
        // this screen off the back stack.
        Intent intent = new Intent(this, FiltroDProductosActivity.class);
        startActivity(intent);
        finish();
    }

    private void abrePantallaDefault() {
        // Same pattern as abrePantallaFiltro, but with ProductActivity as the target.
        Intent intent = new Intent(this, ProductActivity.class);
        startActivity(intent);
        finish();
    }

}
