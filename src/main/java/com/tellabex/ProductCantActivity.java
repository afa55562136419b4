/*
 * Screen where the user enters how many of one product to add, optionally in another sale unit,
 * and saves it as a pending row in the local product_select table. onCreate reads the
 * quantity-length and decimal parameters from SQLite to shape the quantity field, takes the
 * product from the Intent, then loads the preset unit name and the article's other units into a
 * spinner whose position 0 is the preset unit. Choosing a unit sets num_unidad and the per-unit
 * prices that agregarproducto later uses to check the quantity against stock and to compute
 * subtotals. Adding and cancelling both end by opening ProductActivity and finishing this screen,
 * except when the quantity is rejected, which keeps the user here.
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
import com.tellabex.entidades.Producto;
import com.tellabex.entidades.UnidadVenta;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;

import java.util.ArrayList;

/**
 * Acts as its own click and text-change listener, so both buttons and the quantity field call back
 * into this instance and share its fields.
 */
public class ProductCantActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    ArrayList<Producto> addProducto;
    private String CodigoP;
    private String NombreP;
    private String LineaP;
    private String SublineaP;
    /**
     * Replaced by the per-unit price at add time when the selected unit has num_unidad above 1.
     */
    private Double PrecioP;
    private Double PrecioFullP;
    /**
     * Holds the quantity only when it was typed with a decimal point and decimals are enabled.
     */
    private double CantProduct;
    private Double SubTotal;
    private Double TotalFull;
    private Integer CodUnidadInicial;
    /**
     * Description of the product's preset unit, shown at spinner position 0; stays empty if no
     * matching unidad_venta row exists.
     */
    private String UnidadInicial="";
    private String UnidadSelect="";
    /**
     * Product prices divided by num_unidad, filled by calcularprecio.
     */
    private Double precio_unidad,preciofull_unidad;
    private Integer Descuento=1;
    /**
     * Divisor taken from articulos_unidad.num_unidad for the selected unit, 1 for the preset unit;
     * it scales both the stock ceiling and the prices.
     */
    private Integer num_unidad=1;
    /**
     * Unit code written to cod_unidad_venta of the stored row.
     */
    private Integer cod_unidad=1;
    private double stock_a=1;
    /**
     * Ceiling for the typed quantity, recomputed in agregarproducto as num_unidad times stock_a.
     */
    private double stock_consultar=0;

    TextView campoCod, campoNombre, campoLinea, campoPrecio;
    EditText campoCantidad;

    TextView btn_agregarP, btn_cancelarP;

    private boolean unidades=false;

    private boolean DecimalesCant=false;
    /**
     * Maximum number of characters in the quantity field; null until the parameter row is read,
     * then at least 8 or the stored limit after confCampoCantidades.
     */
    private Integer cantDigitosProduct;

    ArrayList<String> listaUnidadV;
    ArrayList<UnidadVenta> unidadventalist;
    Spinner SpinnerUnidades;

    LinearLayout linearLayoutUnidades;

    DatabaseHelper conn;

    private static final String TAG = ProductCantActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cant);

        // Each loader opens and closes its own database from this helper, so the helper itself
        // stays open for the whole screen.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        addProducto = new ArrayList<>();

        SpinnerUnidades = (Spinner) findViewById(R.id.spinner_unidades);
        linearLayoutUnidades = (LinearLayout) findViewById(R.id.linearLayoutUnidades);
        // Kept hidden unless the product arrives in the Intent and the units are loaded.
        linearLayoutUnidades.setVisibility(View.GONE);

        campoCod = (TextView) findViewById(R.id.txt_cod_product);
        campoNombre = (TextView) findViewById(R.id.txt_nombre_product);
        campoPrecio = (TextView) findViewById(R.id.txt_precio_product);
        campoCantidad = (EditText) findViewById(R.id.editText_cant_product);

        btn_agregarP = (TextView) findViewById(R.id.btn_agregar);
        btn_cancelarP = (TextView) findViewById(R.id.btn_cancel);

        btn_agregarP.setOnClickListener(this);
        btn_cancelarP.setOnClickListener(this);

        campoCantidad.addTextChangedListener(this);

        cargardescuento();
        // cargarparametros must run before confCampoCantidades, which reads the limit and decimal
        // flags it sets.
        cargarparametros();
        confCampoCantidades();

        if(cargarproductS()){
            // The preset unit name must be loaded first, because obtenerListaUnidadVenta puts
            // UnidadInicial at position 0 and cargarSpinner binds that list.
            cargarUnidadPreestablecida();
            cargarUnidades();
            cargarSpinner();

            linearLayoutUnidades.setVisibility(View.VISIBLE);
            // Position 0 holds the product's preset unit, so it is the starting selection.
            SpinnerUnidades.setSelection(0);
        }


    }


    private void cargardescuento() {
        Descuento=datos.getDescuento_tpago();
    }

    public void cargarparametros(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;

        try {
            Integer idCantidad=15;//integer 15 para parametros limite cantidades
            Integer idDecimales=16;   //integer 16 para parametros de decimales
            cursor = db.rawQuery("SELECT * FROM parametro WHERE idRemota = '"+idCantidad+"' " +
                    " OR idRemota = '"+idDecimales+"' ",null);
            // Columns are read by position from SELECT *: index 3 is matched against the parameter
            // id and index 2 is the value, so the parameter table's column order must stay as it
            // is.
            while(cursor.moveToNext()){
                if (cursor.getInt(3)==idCantidad){
                    // A stored limit of 0 or 1 becomes 0 here, which confCampoCantidades then
                    // turns into the 8-digit default; e.g. value 1 gives 0 and then 8.
                    if(cursor.getInt(2)>1){
                        cantDigitosProduct = cursor.getInt(2);
                    }else{
                        cantDigitosProduct=0;
                    }
                }
                if (cursor.getInt(3)==idDecimales){
                    if(cursor.getInt(2)==1){
                        DecimalesCant=true;
                    }else{
                        DecimalesCant=false;
                    }
                }
            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Parametros desde HD. "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Parametros desde HD. "+e.toString(),e.getMessage());
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        db.close();
    }

    private void confCampoCantidades() {
        try {
            // cantDigitosProduct stays null if no limit parameter row exists, so both null and 0
            // fall back to an 8-digit limit.
            if(cantDigitosProduct != null && cantDigitosProduct > 0) {
                setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            }else{
                cantDigitosProduct = 8;
                setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            }
            if(DecimalesCant){
                // Allowing a decimal point on the keyboard is what lets agregarproducto take its
                // decimal parsing path.
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }else{
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }catch (NullPointerException e){
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString(),e.getMessage());
        }
    }

    /**
     * Replaces every filter already on the field with a single length filter.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    private boolean cargarproductS() {//asigna los valores del Objeto Producto recibido en el Intent
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing "product" extra yields null and the next line throws, which is caught
                // below and returns false, so the units section stays hidden.
                Producto product = (Producto) extras.getSerializable("product");
                // Code and name are kept only in these text views; cargarUnidades and
                // agregarproducto read them back from here.
                campoCod.setText(product.getIdProducto().toString());
                campoNombre.setText(product.getNombreProducto().toString());
                LineaP = product.getLineaProducto().toString();
                SublineaP = product.getSublineaProducto().toString();
                PrecioP = product.getPrecioProducto();
                PrecioFullP = product.getPrecioFullProducto();
                CodUnidadInicial = product.getCod_unidad_venta();
                stock_a=product.getStock_a();
                return true;
            }
            return false;
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e.getMessage());
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_agregar:

                validaCantidad();
                break;

            case R.id.btn_cancel:

                cancelproducto();
                break;

        }

    }

    public void validaCantidad(){
        // indexOf("0") == 0 rejects any text starting with zero, such as "0", "007" or "0.5"; an
        // empty field passes and becomes 1 in agregarproducto.
        if (campoCantidad.getText().toString().indexOf("0") == 0) {
            Toast.makeText(this, "Introduzca una cantidad válida", Toast.LENGTH_SHORT).show();
        }else{
            agregarproducto();
        }
    }

    public void agregarproducto() {
        // E.g. stock_a 3 with a unit of num_unidad 12 allows up to 36; for the preset unit the
        // ceiling equals stock_a.
        stock_consultar= (num_unidad * stock_a);
        double val_cant=0;
        if(campoCantidad.getText().toString().isEmpty()){
            // setText triggers the text watcher, so the length check also runs for this value.
            campoCantidad.setText("1");
            val_cant=1;
        }else {
            try {
                val_cant=Double.valueOf(campoCantidad.getText().toString());
            }catch (NumberFormatException e){
                Toast.makeText(this, "Introduzca una cantidad válida", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if(campoCantidad.getText().toString().isEmpty()){
            campoCantidad.setText("1");
        }else if(val_cant> stock_consultar){
            // Exceeding the ceiling only shows a toast: no row is written and the screen stays
            // open.
            Toast.makeText(this, "Introduzca una cifra válida. Excede la cantidad asignada." , Toast.LENGTH_SHORT).show();
        }else {
            /*si tiene cantidad se procede*/

        Integer cant=0;
        try {
            String var_cant=campoCantidad.getText().toString();
            // Quantities with a point go to CantProduct; all others go through Integer.parseInt
            // into cant, so cant left at 0 later marks the decimal path.
            if(DecimalesCant && var_cant.contains(".")){
                CantProduct=Double.parseDouble(campoCantidad.getText().toString());
            }else{
                cant = Integer.parseInt(campoCantidad.getText().toString());
            }

            CodigoP = campoCod.getText().toString();
            NombreP = campoNombre.getText().toString();
            // With a multi-unit selection the per-unit prices replace the product prices, e.g. 120
            // / 12 gives 10, so a quantity of 5 yields SubTotal 50.
            if(num_unidad>1){
                PrecioFullP=preciofull_unidad;
                PrecioP=precio_unidad;
            }
            if(DecimalesCant && cant==0){
                SubTotal = (PrecioP * CantProduct);
                TotalFull = (PrecioFullP * CantProduct);
            }else if(cant>0) {
                SubTotal = (PrecioP * cant);
                TotalFull = (PrecioFullP * cant);
            }else{
                SubTotal = (PrecioP * cant);
                TotalFull = (PrecioFullP * cant);
            }
        }catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el monto de la cantidad del producto ingresado ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el monto de la cantidad del producto ingresado ("+TAG+"). "+e.toString(),e.getMessage());
        }

        SQLiteDatabase db = conn.getWritableDatabase();
        Long result =null;
        try {
            // endTransaction in the finally block commits the insert only if
            // setTransactionSuccessful was reached.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("nombre_product_s", NombreP);
            values.put("cod_articulo", CodigoP);
            values.put("linea_product_s", LineaP);
            values.put("sublinea_product_s", SublineaP);
            values.put("precio_p", PrecioP);
            values.put("preciofull_p",PrecioFullP);
            // ContentValues keeps the Java type, so decimal quantities are stored as a double and
            // whole ones as an integer.
            if(DecimalesCant && cant==0){
                values.put("cantidad", CantProduct);
            }else if(cant>0) {
                values.put("cantidad", cant);
            }else{
                values.put("cantidad", cant);
            }
            values.put("subtotal_product_s", SubTotal);
            values.put("totalfull_product_s", TotalFull);
            values.put("cod_unidad_venta",cod_unidad);
            values.put("pendiente_insercion", 1); //1 para indicar que esta pendiente por insercion
            // The discount is read from datos again here rather than from the Descuento field.
            values.put("descuento", datos.getDescuento_tpago());

            // "_id" is the null-column hack that SQLiteDatabase.insert needs when values could be
            // empty.
            result = db.insert("product_select", "_id", values);
            db.setTransactionSuccessful();
        }catch (SQLException e){
            Toast.makeText(this,"Error al agregar producto ",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al agregar producto ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Toast.makeText(this,"Error al agregar producto ",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al agregar producto ("+TAG+"). "+e.toString(),e.getMessage());
        }finally {
            db.endTransaction();
            // insert returns -1 when the row is rejected, which is reported as the product already
            // being in the list; result stays null if an exception occurs before the insert, and
            // then only the error toast is shown.
            if(result!= null && result!= -1){
                Toast.makeText(this, "Agregando producto", Toast.LENGTH_SHORT).show();
            }else if(result!= null){
                Toast.makeText(this, "Producto existente en lista." , Toast.LENGTH_SHORT).show();
            }
        }
        db.close();
        // Reached after every insert attempt, successful or not, so the user always returns to the
        // product list once the quantity passed the checks.
        cancelproducto();
    }
    }

    /**
     * Starts a new ProductActivity and finishes this one, so pressing back does not return to this
     * screen.
     */
    public void cancelproducto() {

        Intent a = new Intent(this, ProductActivity.class);
        startActivity(a);
        finish();

    }

    private void cargarSpinner() {

        // Adapter positions mirror listaUnidadV: position 0 is the preset unit and position i is
        // unidadventalist entry i-1.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, listaUnidadV);
        SpinnerUnidades.setAdapter(arrayAdapter);

        SpinnerUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    cod_unidad=unidadventalist.get(i-1).getCodUnidadVenta();
                    UnidadSelect=unidadventalist.get(i-1).getDescripcion();
                    num_unidad=unidadventalist.get(i-1).getNumUnidad();
                    // Units with num_unidad 1 skip recalculation and keep the last shown price;
                    // agregarproducto only uses the per-unit prices when num_unidad is above 1.
                    if (num_unidad > 1){
                        calcularprecio();
                    }
                    Toast.makeText(getApplicationContext(), "Seleccionado: " + unidadventalist.get(i - 1).getDescripcion(), Toast.LENGTH_SHORT).show();

                }


                // Position 0 restores the preset unit, and calcularprecio with divisor 1 shows the
                // full product price; campoPrecio gets its first text here when the initial
                // selection is delivered.
                if (i == 0) {
                    cod_unidad=CodUnidadInicial;
                    UnidadSelect=UnidadInicial;
                    num_unidad=1;
                    calcularprecio();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Divides both product prices by num_unidad; only the retail one is displayed, while the full
     * one is kept for TotalFull.
     */
    private void calcularprecio(){
        try {
            precio_unidad = (PrecioP / num_unidad);
            campoPrecio.setText(Formatos.FormatoMonedaVE(precio_unidad));
            preciofull_unidad = (PrecioFullP / num_unidad);
        }catch (ArithmeticException e){
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this,"Error al calcular por Unidades de Venta"+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this,"Error al calcular por Unidades de Venta"+e.toString(),e.getMessage());
        }
    }

    private void cargarUnidades(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cd=null;

        try {
            unidadventalist=new ArrayList<>();

            // Units come from the article code in campoCod, ordered by unit id, and that order
            // decides the spinner positions after position 0.
            cd=db.rawQuery("SELECT unidad_venta.idRemota,unidad_venta.des_unidad_venta," +
                    "articulos_unidad.num_unidad " +
                    "FROM articulos_unidad INNER JOIN unidad_venta " +
                    "ON articulos_unidad.cod_unidad_venta = unidad_venta.idRemota " +
                    "WHERE articulos_unidad.cod_articulo = ? ORDER BY unidad_venta.idRemota",
                    new String[]{campoCod.getText().toString()});

            while(cd.moveToNext()){
                UnidadVenta uv = new UnidadVenta();
                uv.setCodUnidadVenta(cd.getInt(0));
                uv.setDescripcion(cd.getString(1));
                uv.setNumUnidad(cd.getInt(2));

                unidadventalist.add(uv);
            }

        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar lista de Unidades ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar lista de Unidades ("+TAG+"). "+e.toString(),e.getMessage());
        }finally {
            if(cd!=null){
                cd.close();
            }
            // Runs in finally so the spinner list is built even when the query fails, leaving at
            // least the preset entry.
            obtenerListaUnidadVenta();
        }
        db.close();
    }

    private void cargarUnidadPreestablecida(){
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cd=null;

        try {

            cd = db.rawQuery("SELECT unidad_venta.des_unidad_venta" +
                    " FROM unidad_venta" +
                    " WHERE unidad_venta.idRemota = " + CodUnidadInicial, null);

            // If several rows match, the last one wins; with none, UnidadInicial keeps its empty
            // default.
            while (cd.moveToNext()) {
                UnidadInicial = cd.getString(0);
            }

        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e.getMessage());
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e.getMessage());
        }finally {
            if(cd!=null){
                cd.close();
            }
            db.close();
        }
    }

    private void obtenerListaUnidadVenta() {

        // Must run after unidadventalist is filled; entry i there appears at position i+1 here,
        // matching the i-1 lookup in cargarSpinner.
        listaUnidadV = new ArrayList<>();

        listaUnidadV.add(UnidadInicial);

        for (int i = 0; i < unidadventalist.size(); i++) {

            listaUnidadV.add(unidadventalist.get(i).getDescripcion()+" ");//se agrega un espacio al final de cada descripcion

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        compruebaLimiteEditext();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        compruebaLimiteEditext();
    }

    private void compruebaLimiteEditext(){
        // The length filter stops the text from growing past cantDigitosProduct, so this fires
        // when the field reaches the limit, e.g. on the 8th digit with the default.
        if(campoCantidad.length() >= cantDigitosProduct){
            Toast.makeText(ProductCantActivity.this,"Ya ha alcanzado el límite de cantidades a solicitar.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }
}
