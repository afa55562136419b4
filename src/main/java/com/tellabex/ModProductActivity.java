/*
 * Lets the user change the quantity and sale unit of one product line already stored in the local
 * product_select table, then writes the new totals back. onCreate first copies connection settings
 * from configuracion into the static datos holder, reads the digit-limit and decimal parameters to
 * set up the quantity field, and takes the payment-type discount. If the product extra is read, it
 * loads the stored line with the article's stock, base price and base unit, then builds the
 * spinner from the base unit followed by the article's other sale units. Choosing a unit
 * recomputes the prices in shared fields through calcularprecio. Pressing agregar checks the
 * quantity against stock scaled by the unit count, updates the row in a transaction and returns to
 * ProductActivity.
 */
package com.tellabex;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.datostemp.datos;
import com.tellabex.entidades.AddProducto;
import com.tellabex.entidades.UnidadVenta;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;

import java.util.ArrayList;

public class ModProductActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    private String LineaP;
    private String SublineaP;
    ArrayList<AddProducto> addProductos;
    DatabaseHelper conn;
    EditText campoCantidad;
    TextView campoCod, campoNombre, campoLinea, campoPrecio;
    TextView btn_agregarP;
    TextView btn_cancelarP;
    /**
     * Quantity parsed on the decimal path; used only while CantProductD is 0 and decimals are
     * enabled.
     */
    private double CantProduct;
    private Double PrecioP;
    private Double SubTotal;
    private Double PrecioFullP;
    private Double TotalFull;
    private String NombreP;
    private String CodigoP;
    private String CodProductS;
    /**
     * Maximum length of the quantity field; confCampoCantidades replaces null or 0 with 8, so it
     * is set before compruebaLimiteEditext unboxes it.
     */
    private Integer cantDigitosProduct;
    /**
     * Discount percentage applied in calcularprecio; onCreate replaces this starting value with
     * the one from datos.
     */
    private Integer Descuento = 1;
    /**
     * Multiplier for the selected unit: prices are divided by it and the stock limit is multiplied
     * by it; 1 means the base unit.
     */
    private Integer num_unidad = 1;
    /**
     * Sale unit code written to product_select on update; the spinner listener sets it.
     */
    private Integer cod_unidad = 1;
    private static final String TAG = ModProductActivity.class.getSimpleName();
    ArrayList<String> listaUnidadV;
    Spinner SpinnerUnidades;
    LinearLayout linearLayoutUnidades;
    ArrayList<UnidadVenta> unidadventalist;
    private String UnidadInicial = "", UnidadSelect = "";
    Integer activeSync;
    /**
     * precio_base is the article's sale price; the other two are per-item prices for a unit with
     * num_unidad greater than 1.
     */
    private Double precio_base, preciofull_unidad, precio_unidad;
    /**
     * stock_a is the article stock read with the line; stock_consultar is that stock scaled by
     * num_unidad when the quantity is checked.
     */
    private double stock_a = 1, stock_consultar = 0;
    private boolean unidades = false, DecimalesCant = false;
    /**
     * CodUnidadInicial is the unit saved on the line in the extra; Cod_UnidadBase is the article's
     * own unit from cargarproductos.
     */
    private Integer CodUnidadInicial, Cod_UnidadBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cant);

        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        addProductos = new ArrayList<AddProducto>();
        SpinnerUnidades = findViewById(R.id.spinner_unidades);
        linearLayoutUnidades = findViewById(R.id.linearLayoutUnidades);
        linearLayoutUnidades.setVisibility(View.GONE);
        campoCod = findViewById(R.id.txt_cod_product);
        campoNombre = findViewById(R.id.txt_nombre_product);
        campoPrecio = findViewById(R.id.txt_precio_product);
        campoCantidad = findViewById(R.id.editText_cant_product);
        btn_agregarP = findViewById(R.id.btn_agregar);
        btn_cancelarP = findViewById(R.id.btn_cancel);
        btn_agregarP.setOnClickListener(this);
        btn_cancelarP.setOnClickListener(this);
        campoCantidad.addTextChangedListener(this);
        // Order matters: cargarparametros sets the digit count and decimal flag that
        // confCampoCantidades needs, and the text watcher added above fires when cargarproductS
        // fills the field, by which time the digit count is set.
        cargardatossync();
        cargarparametros();
        confCampoCantidades();
        cargardescuento();
        // The unit steps run only when reading the extra did not throw; cargarproductos must come
        // first because it sets Cod_UnidadBase and precio_base, which the unit lookup and price
        // calculation use.
        if (cargarproductS()){
            cargarproductos();
            cargarUnidadPreestablecida();
            // Must run before cargarSpinner, since it builds listaUnidadV, the list the adapter
            // shows.
            cargarUnidades();
            cargarSpinner();
            linearLayoutUnidades.setVisibility(View.VISIBLE);
            // Spinner position 0 holds the base unit and later positions follow unidadventalist,
            // so the line's saved unit is looked up there; the base unit, or a unit not in the
            // list, starts at position 0. This runs after cargarSpinner so that the listener sets
            // cod_unidad, num_unidad and the prices for that position.
            int posicion = 0;
            for (int i = 0; i < unidadventalist.size(); i++) {
                if (unidadventalist.get(i).getCodUnidadVenta().equals(CodUnidadInicial) && !CodUnidadInicial.equals(Cod_UnidadBase)) posicion = i + 1;
            }
            SpinnerUnidades.setSelection(posicion);
        }
    }

    private void cargardescuento() {
        // Used as a percentage in calcularprecio, so a value of 10 takes 10% off the base price.
        Descuento = datos.getDescuento_tpago();
    }

    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;

        try {
            // Stores the number of configuracion rows in the static MainActivity.dataExite.
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                MainActivity.dataExite = cursor.getInt(0);
            }

            // With several rows, the value from the last row read is the one kept.
            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }

            // For each row, column 7 chooses the address pair: 0 takes IP and port from columns 2
            // and 3, anything else from columns 4 and 5; with several rows the last one wins.
            cursor3 = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor3.moveToNext()) {
                datos.setProtocolo(cursor3.getString(1));
                if (cursor3.getInt(7) == 0) {
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                } else {
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al cargardatossync (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al cargardatossync (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            // Each cursor is closed on its own null check, so a query that failed before opening
            // later cursors still lets the earlier ones close.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor3 != null) {
                cursor3.close();
            }
        }
        // Runs after the finally block; if an exception escapes it, the database is not closed
        // here.
        db.close();
    }

    public void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Integer IdCantidad = 15, IdDecimales = 16;

        try {
            // Reads both parameters in one query; column 3 holds the parameter id and column 2 its
            // value.
            cursor = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '" + IdCantidad + "'  OR idRemota = '" + IdDecimales + "' ", null);

            while (cursor.moveToNext()) {
                if (cursor.getInt(3) == IdCantidad) {
                    // A value of 0 or 1 becomes 0, which confCampoCantidades then turns into 8, so
                    // a stored 1 gives an 8-digit field.
                    if (cursor.getInt(2) > 1) {
                        cantDigitosProduct = cursor.getInt(2);
                    } else {
                        cantDigitosProduct = 0;
                    }
                }

                if (cursor.getInt(3) == IdDecimales) {
                    // Only a value of exactly 1 turns decimals on; any other value turns them off.
                    if (cursor.getInt(2) == 1) {
                        DecimalesCant = true;
                    } else {
                        DecimalesCant = false;
                    }
                }
            }

        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar Parametros desde HD. " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar Parametros desde HD. " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    private void confCampoCantidades() {
        try {
            // A positive stored limit is kept; null or 0 falls back to 8 digits.
            if (cantDigitosProduct != null && cantDigitosProduct > 0) {
                this.setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            } else {
                cantDigitosProduct = 8;
                this.setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            }

            // With decimals the keyboard accepts a point; without them only digits can be typed,
            // which matches the parseInt path in agregarproducto.
            if (DecimalesCant) {
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } catch (NullPointerException np) {
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + np.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + np.toString(), np.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + ex.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
    }

    public void setEditTextMaxLength(EditText editText, int length) {
        // Replaces every filter on the field with this single length filter, so any filter set
        // earlier on the field is dropped.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(filters);
    }

    /**
     * Returns false only when reading the extra throws; with no extras at all it still returns
     * true and leaves the fields empty.
     */
    private boolean cargarproductS() {
        boolean cargado = true;
        try {
            Bundle objet = getIntent().getExtras();
            AddProducto product;
            if (objet != null) {
                // The "product" extra must be an AddProducto; a missing entry makes the getters
                // below throw NullPointerException, which returns false.
                product = (AddProducto) objet.getSerializable("product");

                CodProductS = product.getIdProducto().toString();
                campoCod.setText(product.getIdProducto().toString());
                campoNombre.setText(product.getNombreProducto().toString());
                LineaP = product.getLineaProducto().toString();
                campoPrecio.setText(Formatos.FormatoMonedaVE(product.getPrecioProducto()));
                // Setting the text fires the TextWatcher, so a value already at the digit limit
                // shows the limit toast on opening.
                campoCantidad.setText(String.valueOf(product.getCantidadProducto()));
                // Kept so onCreate can preselect this unit in the spinner.
                CodUnidadInicial = product.getCod_unidad_venta();
            }
        } catch (NullPointerException npe) {
            cargado = false;
            Log.e(TAG, npe.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + npe.toString(), npe.getMessage());
        } catch (Exception ex) {
            cargado = false;
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + ex.toString(), ex.getMessage());
        }
        return cargado;
    }

    private void cargarproductos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        AddProducto product = null;
        Cursor cursor = null;

        try {
            //traer datos de articulo
            cursor = db.rawQuery("SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo, " +
                    "product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p, " +
                    "product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, " +
                    "product_select.totalfull_product_s, product_select.cod_unidad_venta, unidad_venta.des_unidad_venta, " +
                    "articulo.stock_a, articulo.precio_v, articulo.cod_unidad_venta AS unidadbase_producto " +
                    "FROM product_select " +
                    "INNER JOIN articulo ON product_select.cod_articulo = articulo.idRemota " +
                    "LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota " +
                    "WHERE product_select.cod_articulo = ? LIMIT 1", new String[]{CodProductS});
            // LIMIT 1 gives at most one row; with none, because the INNER JOIN finds no article,
            // the stock, base price and base unit fields keep their earlier values.
            while (cursor.moveToNext()) {
                product = new AddProducto();
                // Stores the product_select row id in the static datos holder.
                datos.setIdproducts(cursor.getInt(0));
                product.setNombreProducto(cursor.getString(1));
                product.setIdProducto(cursor.getString(2));
                product.setLineaProducto(cursor.getString(3));
                product.setSublineaProducto(cursor.getString(4));
                product.setPrecioProducto(cursor.getDouble(5));
                product.setCantidadProducto(cursor.getString(7));
                product.setSubTotal(cursor.getDouble(8));
                product.setCod_unidad_venta(cursor.getInt(10));
                product.setDes_unidad_venta(cursor.getString(11));
                // Article stock, used as the base of the quantity limit in agregarproducto.
                stock_a = cursor.getDouble(12);
                // The article's sale price; calcularprecio derives every shown price from it, not
                // from the price stored on the line.
                precio_base = cursor.getDouble(13);
                // Read from the aliased article unit column; the spinner's position 0 stands for
                // this unit.
                Cod_UnidadBase = cursor.getInt(14);
                addProductos.add(product);
            }
        } catch (SQLException ex) {
            Log.e(TAG, "Error al consultar producto en lista de producto seleccionado. " + ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al consultar producto en lista de producto seleccionado. " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, "Error al consultar producto en lista de producto seleccionado. " + ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al consultar producto en lista de producto seleccionado. " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The read database is closed after each load, and each loader opens its own.
        db.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agregar:
                validaCantidad();
                break;
            case R.id.btn_cancel:
                cerrarPantalla();
                break;
        }

    }

    /**
     * Rejects any text that starts with a zero, such as "0", "05" or "0.5"; empty text passes and
     * becomes 1 in agregarproducto.
     */
    private void validaCantidad() {
        String Validar = campoCantidad.getText().toString();

        if (Validar.indexOf("0") == 0) {
            Toast.makeText(ModProductActivity.this, "Introduzca una cantidad válida", Toast.LENGTH_SHORT).show();
        } else {
            agregarproducto();
        }
    }

    private void agregarproducto() {
        Integer CantProductD = 0;
        // Example: num_unidad 12 and stock_a 5 give a limit of 60, so 61 is refused below.
        stock_consultar = num_unidad * stock_a;
        double cantidad;
        // An empty field is treated as a quantity of 1 and the field is filled with "1", which
        // also fires the text watcher.
        if (campoCantidad.getText().toString().isEmpty()) {
            campoCantidad.setText("1");
            cantidad = 1;
        } else {
            try {
                // This parse is used only for the stock check; the stored quantity is parsed again
                // below.
                cantidad = Double.valueOf(campoCantidad.getText().toString());
            } catch (NumberFormatException nfe) {
                Toast.makeText(ModProductActivity.this, "Introduzca una cantidad válida", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (campoCantidad.getText().toString().isEmpty()) {
            campoCantidad.setText("1");
        } else {
            // The comparison is against the scaled stock, so a larger unit count allows a larger
            // quantity.
            if (cantidad > stock_consultar) {
                Toast.makeText(ModProductActivity.this, "Introduzca una cifra válida. Excede la cantidad asignada.", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String cantidadC = campoCantidad.getText().toString();
                    // The decimal path is taken only when decimals are enabled and the text has a
                    // point. Any other text goes through parseInt, so "2.5" without the flag
                    // throws and is caught below, and then the update does not run.
                    if (DecimalesCant && cantidadC.contains(".")) {
                        CantProduct = Double.parseDouble(campoCantidad.getText().toString());
                        CantProductD = 0;
                    } else {
                        CantProductD = Integer.parseInt(campoCantidad.getText().toString());
                    }

                    CodigoP = campoCod.getText().toString();
                    NombreP = campoNombre.getText().toString();

                    // For a multi-item unit the per-item prices replace the full unit prices; for
                    // num_unidad 1 PrecioP and PrecioFullP stay as calcularprecio last set them.
                    if (num_unidad > 1) {
                        PrecioFullP = preciofull_unidad;
                        PrecioP = precio_unidad;
                    }

                    // Example: PrecioP 7.5 and quantity 3 give SubTotal 22.5; on the decimal path
                    // 2.5 gives 18.75.
                    if (DecimalesCant && CantProductD == 0) {
                        SubTotal = PrecioP * CantProduct;
                        TotalFull = PrecioFullP * CantProduct;
                    } else {
                        // Both branches multiply the price by the integer quantity.
                        if (CantProductD > 0) {

                            SubTotal = PrecioP * CantProductD;
                            TotalFull = PrecioFullP * CantProductD;
                        } else {
                            SubTotal = PrecioP * CantProductD;
                            TotalFull = PrecioFullP * CantProductD;
                        }
                    }
                } catch (ArithmeticException ae) {
                    Log.e(TAG, ae.getMessage());
                    GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar calcular el monto de la cantidad del producto ingresado (" + TAG + "). " + ae.toString(), ae.getMessage());
                    Toast.makeText(ModProductActivity.this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                    GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar calcular el monto de la cantidad del producto ingresado (" + TAG + "). " + ex.toString(), ex.getMessage());
                    Toast.makeText(ModProductActivity.this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the calculation above finished, since both of its catch blocks
                // return first.
                SQLiteDatabase db = conn.getWritableDatabase();

                try {
                    // endTransaction in the finally block commits only when
                    // setTransactionSuccessful was reached; a failure in update rolls the change
                    // back.
                    db.beginTransaction();
                    String where = "cod_articulo=?";
                    ContentValues values = new ContentValues();
                    values.put("precio_p", PrecioP);
                    values.put("preciofull_p", PrecioFullP);
                    // Stores the decimal quantity when the decimal path was taken, otherwise the
                    // integer one, matching the multiplier used for the totals.
                    if (DecimalesCant && CantProductD == 0) {
                        values.put("cantidad", CantProduct);
                    } else {
                        if (CantProductD > 0) {
                            values.put("cantidad", CantProductD);
                        } else {
                            values.put("cantidad", CantProductD);
                        }
                    }

                    values.put("subtotal_product_s", SubTotal);
                    values.put("totalfull_product_s", TotalFull);
                    values.put("cod_unidad_venta", cod_unidad);
                    // Every product_select row whose cod_articulo equals the product code is
                    // updated, not only the row whose id was loaded.
                    db.update("product_select", values, where, new String[]{CodProductS});

                    Toast.makeText(ModProductActivity.this, "Producto Actualizado ", Toast.LENGTH_SHORT).show();
                    db.setTransactionSuccessful();
                } catch (SQLException ex) {
                    Toast.makeText(ModProductActivity.this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
                    GuardaError.SaveErrores(ModProductActivity.this, "Error al agregar producto (" + TAG + "). " + ex.toString(), ex.getMessage());
                } catch (Exception ex) {
                    Toast.makeText(ModProductActivity.this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
                    GuardaError.SaveErrores(ModProductActivity.this, "Error al agregar producto (" + TAG + "). " + ex.toString(), ex.getMessage());
                } finally {
                    db.endTransaction();
                    // The screen is closed even when the update failed, after the error toast.
                    cerrarPantalla();
                }
                // Runs after cerrarPantalla has already started ProductActivity and called finish.
                db.close();
            }
        }
    }

    public void cerrarPantalla() {
        // Opens ProductActivity anew and finishes this screen.
        Intent intent = new Intent(this, ProductActivity.class);
        startActivity(intent);
        finish();
    }

    private void cargarSpinner() {

        // Adapter positions match listaUnidadV: 0 is the base unit, and position n is
        // unidadventalist item n-1.
        final ArrayAdapter<String> adaptador = new ArrayAdapter<String>(ModProductActivity.this, R.layout.spinner_item, listaUnidadV);
        SpinnerUnidades.setAdapter(adaptador);

        SpinnerUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // Positions after 0 map to unidadventalist at pos - 1; the price is recomputed
                // only for a unit with more than one item, so a single-item unit keeps the prices
                // from the last calculation.
                if (pos != 0) {
                    cod_unidad = unidadventalist.get(pos - 1).getCodUnidadVenta();
                    UnidadSelect = unidadventalist.get(pos - 1).getDescripcion();
                    num_unidad = unidadventalist.get(pos - 1).getNumUnidad();
                    if (num_unidad > 1) calcularprecio();
                    Toast.makeText(getApplicationContext(), "Seleccionado: " +
                            unidadventalist.get(pos - 1).getDescripcion(), Toast.LENGTH_SHORT).show();
                }
                // Position 0 restores the base unit with multiplier 1, and calcularprecio then
                // sets PrecioP to the discounted base price.
                if (pos == 0) {
                    cod_unidad = Cod_UnidadBase;
                    UnidadSelect = UnidadInicial;
                    num_unidad = 1;
                    calcularprecio();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void calcularprecio() {
        try {
            // Example: precio_base 100 and Descuento 10 give a discount of 10, PrecioP 90 and
            // PrecioFullP 100.
            Double montoDescuento = (precio_base * Descuento) / 100.0; //Calcula el descuento
            PrecioP = precio_base - montoDescuento; // Precio menos el monto del descuento
            PrecioFullP = precio_base;

            // Splits the unit price by the item count; with num_unidad 12 the example gives 7.5
            // shown and about 8.33 as the full per-item price.
            precio_unidad = PrecioP / num_unidad;

            campoPrecio.setText(Formatos.FormatoMonedaVE(precio_unidad));
            preciofull_unidad = PrecioFullP / num_unidad;
        } catch (ArithmeticException ae) {
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta" + ae.toString(), ae.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta" + ex.toString(), ex.getMessage());
        }
    }

    private void cargarUnidades() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The list is created before the query, so it exists, possibly empty, even when the
            // query fails.
            unidadventalist = new ArrayList<UnidadVenta>();
            //traer datos de unidades de venta
            cursor = db.rawQuery("SELECT unidad_venta.idRemota,unidad_venta.des_unidad_venta,articulos_unidad.num_unidad " +
                    "FROM articulos_unidad INNER JOIN unidad_venta ON articulos_unidad.cod_unidad_venta = unidad_venta.idRemota " +
                    "WHERE articulos_unidad.cod_articulo = ? ORDER BY unidad_venta.idRemota", new String[]{campoCod.getText().toString()});
            while (cursor.moveToNext()) {
                UnidadVenta unidad = new UnidadVenta();
                unidad.setCodUnidadVenta(cursor.getInt(0));
                unidad.setDescripcion(cursor.getString(1));
                unidad.setNumUnidad(cursor.getInt(2));
                unidadventalist.add(unidad);
            }
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar lista de Unidades (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar lista de Unidades (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        // Runs after the database is closed and needs UnidadInicial, so cargarUnidadPreestablecida
        // must run before this method.
        obtenerListaUnidadVenta();
    }

    private void cargarUnidadPreestablecida() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT unidad_venta.des_unidad_venta " +
                    "FROM unidad_venta " +
                    "WHERE unidad_venta.idRemota = " + Cod_UnidadBase, null);
            while (cursor.moveToNext()) {
                UnidadInicial = cursor.getString(0);
            }
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar Unidad Preestablecida (" + TAG + "). " + ex.toString(), ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(ModProductActivity.this, "Error al intentar cargar Unidad Preestablecida (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    private void obtenerListaUnidadVenta() {
        listaUnidadV = new ArrayList<String>();
        // The base unit description always takes position 0, which the spinner listener treats as
        // the base unit.
        listaUnidadV.add(UnidadInicial);

        for (int i = 0; i < unidadventalist.size(); i++) {
            // Each other unit's description is shown with a trailing space appended.
            listaUnidadV.add(unidadventalist.get(i).getDescripcion() + " ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called from both this callback and afterTextChanged, so one edit at the limit can show
        // the toast twice.
        compruebaLimiteEditext();
    }

    @Override
    public void afterTextChanged(Editable s) {
        compruebaLimiteEditext();
    }

    private void compruebaLimiteEditext() {
        // Only warns; the length filter is what stops further typing, so the toast shows once the
        // text reaches the digit count, for example at 8 characters with the default.
        if (campoCantidad.length() >= cantDigitosProduct) {
            Toast.makeText(this, "Ya ha alcanzado el límite de cantidades a solicitar.", Toast.LENGTH_SHORT).show();
        }
    }
}
