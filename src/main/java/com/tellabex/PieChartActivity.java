/*
 * Shows a seller's indicator as a donut chart, read from a local SQLite database. onCreate first
 * copies connection settings from the configuracion table into the static datos holder. It then
 * fills a spinner with every indicator name, loads the rows of the indicator whose idRemota is
 * cod_indicador for the seller id held in datos, and draws them. Picking a spinner entry changes
 * cod_indicador and repeats the load and redraw. cargarIndicadores fills indicadoreslist,
 * detalleindicadores and Indicador, which setData, cargarTextView and generateCenterSpannableText
 * then read, so it must run before them.
 */
package com.tellabex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.adaptadores.ViewPagerAdapter;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.DetalleIndicadores;
import com.tellabex.entidades.Indicadores;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Timer;

public class PieChartActivity extends AppCompatActivity implements OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Used as the logcat tag and also written into the messages saved through GuardaError.
     */
    private static final String TAG = PieChartActivity.class.getSimpleName();

    private Activity activity;
    private ViewPagerAdapter viewPagerAdapter;
    private Timer timer;

    //TextViews
    private TextView textViewCumplimiento, tvDatoCumplimiento;
    private TextView textViewClose, textViewMeta;
    private TextView tvX, tvY;

    //Gráficas
    private PieChart chart;
    /**
     * Chart inside myDialog; it is only bound by cargarPieChartPopUp.
     */
    private PieChart chartPopUp;

    //Variables
    private double Meta;
    /**
     * Name of the last loaded indicator with its spaces turned into line breaks, used as the chart
     * center text; it stays null until a valor row has been read.
     */
    private String Indicador;
    /**
     * Position in indicadoreslist of the entry holding the current maximum; reset to 0 together
     * with Meta before each scan.
     */
    private int indiceMeta;

    //Dialogo
    Dialog myDialog;

    //Combo
    Spinner SpinnerIndicadores;
    /**
     * Spinner labels: "Seleccione" at position 0, then one label per indicadoresDisponibles entry
     * in the same order.
     */
    ArrayList<String> nombresIndicadores;
    /**
     * Every indicator in the table ordered by name; spinner position p maps to index p - 1 here.
     */
    ArrayList<Indicadores> indicadoresDisponibles;
    /**
     * Slices for the chart; the entry at indiceMeta may have its value rewritten to Meta minus
     * another row's value.
     */
    ArrayList<Indicadores> indicadoreslist;
    /**
     * Same rows as indicadoreslist with their values left as read, used for the maximum scan and
     * for the text lines.
     */
    ArrayList<DetalleIndicadores> detalleindicadores;
    /**
     * idRemota used to filter the indicator query; it starts at 1, so the first screen shows that
     * indicator before the user picks anything.
     */
    int cod_indicador = 1;

    /**
     * Every query in this class opens and closes its database through this helper.
     */
    DatabaseHelper conn;

    /**
     * Static, so it is shared by every instance; it holds the row count of configuracion and keeps
     * its previous value, or null, if the query fails.
     */
    static Integer dataExite;
    /**
     * active_sync_a of the last configuracion row read.
     */
    Integer activeSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piechart);

        // Created before any load because each load method opens its database from it.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);
        // Created once here; the popup methods later replace its content view.
        myDialog = new Dialog(this);

        //TextViews
        textViewClose = findViewById(R.id.txtClose);
        tvDatoCumplimiento = findViewById(R.id.tvDatoCumplimiento);
        textViewMeta = findViewById(R.id.textViewMeta);
        textViewCumplimiento = findViewById(R.id.textViewCumplimiento);

        //Spinner
        SpinnerIndicadores = (Spinner) findViewById(R.id.spinner_indicadores);

        //Charts
        chart = findViewById(R.id.chart1);

        //Listener
        textViewClose.setOnClickListener(this);

        // Order matters. obtenerNombresIndicadores builds nombresIndicadores before cargarSpinner
        // uses it. cargarTextView sets Indicador before cargarPieChart reads it for the center text.
        cargardatossync();
        obtenerNombresIndicadores();
        cargarSpinner();
        cargarTextView();
        cargarPieChart();
    }

    // Cargar de db los Parametros necesarios para Sincronizar.
    public void cargardatossync() {
        // Closed after the try, so the database is closed whether the queries succeed or land in
        // either catch.
        SQLiteDatabase db = conn.getReadableDatabase();

        try {
            //Verifica si existen datos de sincronizacion cargados
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (c.moveToNext()) {

                // COUNT(*) yields exactly one row, so this runs once; 0 means no configuration has
                // been saved.
                dataExite = c.getInt(0);

            }

            //Recupera el active_Sync_a de la BD, para saber bajo que modo sincronizar.
            Cursor cso = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cso.moveToNext()) {

                // Loops to the end, so with several configuracion rows the last row's value is
                // kept; the same holds for every datos setter below.
                activeSync = cso.getInt(0/*columnIndex*/);

            }

            // Obtiene los datos guardados de la Configuración.
            Cursor configuracion = db.rawQuery(
                    "SELECT * FROM configuracion", null);
            while (configuracion.moveToNext()) {
                datos.setProtocolo(configuracion.getString(1/*columnIndex*/));

                //Colocar el protocolo, IP, y Puerto.
                if (configuracion.getInt(7/*columnIndex*/) == 0) {
                    // Column 7 chooses the address pair: 0 takes IP and port from columns 2 and 3,
                    // any other value from columns 4 and 5. The integer port is stored in datos as
                    // text.
                    datos.setIP(configuracion.getString(2/*columnIndex*/));
                    datos.setPuerto(String.valueOf(configuracion.getInt(3/*columnIndex*/)));
                } else {
                    datos.setIP(configuracion.getString(4/*columnIndex*/));
                    datos.setPuerto(String.valueOf(configuracion.getInt(5/*columnIndex*/)));
                }

                // Column 6 goes to the database name and column 9 to the user code.
                datos.setBD(configuracion.getString(6/*columnIndex*/));
                datos.setCodUsuario(configuracion.getString(9/*columnIndex*/));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e.getMessage());
        }
        db.close();
    }//Fin - cargardatossync

    /**
     * Reloads the valor rows of cod_indicador for the logged-in seller id into indicadoreslist and
     * detalleindicadores, and returns true. On failure it logs, saves the error and returns false.
     * Both lists are replaced at the start, so old rows never mix with new ones, and finally
     * closes the database on every path.
     */
    private boolean cargarIndicadores() {
        SQLiteDatabase db = conn.getReadableDatabase();

        try {

            indicadoreslist = new ArrayList<>();
            detalleindicadores = new ArrayList<>();
            // des_dato <> 'Meta' evaluates to 0 for Meta rows and 1 otherwise, so Meta rows sort
            // first, then by indicator name. Both parameters are bound as text.
            Cursor cursor = db.rawQuery("SELECT valor_dato_indicador_vend.idRemota, indicadores.des_indicador, datos_indicador.des_dato, datos_indicador.tipo_dato, valor_dato_indicador_vend.valor, valor_dato_indicador_vend.fecha FROM valor_dato_indicador_vend " +
                    "INNER JOIN indicadores ON valor_dato_indicador_vend.cod_indicador = indicadores.idRemota " +
                    "INNER JOIN datos_indicador ON valor_dato_indicador_vend.cod_dato = datos_indicador.idRemota " +
                    "WHERE valor_dato_indicador_vend.cod_vendedor = ?  AND indicadores.idRemota = ?  " +
                    "ORDER BY datos_indicador.des_dato <> 'Meta'  , indicadores.des_indicador",
                    new String[]{String.valueOf(datos.getId_profit_login_user()), String.valueOf(cod_indicador)});

            while (cursor.moveToNext()) {

                // Only rows whose tipo_dato is "valor" become slices. A null tipo_dato throws
                // here; that exception is caught and the method returns false.
                if (cursor.getString(3).equals("valor")) {

                    Indicadores indicadores = new Indicadores();
                    DetalleIndicadores detindicadores = new DetalleIndicadores();

                    indicadores.setcodIndicador(cursor.getInt(0));
                    indicadores.setIndicador(cursor.getString(1));
                    // Overwritten on each valor row, so the last row's name wins; for example
                    // "Ventas Mes" becomes two lines in the chart center.
                    Indicador = cursor.getString(1).replace(" ", "\n");
                    indicadores.setDato(cursor.getString(2));
                    indicadores.setTipoDato(cursor.getString(3));
                    indicadores.setValor(cursor.getDouble(4));
                    indicadores.setFecha(cursor.getString(5));

                    // The copy keeps the raw value, because the matching indicadoreslist entry may
                    // be rewritten by the scan below.
                    detindicadores.setcodIndicador(cursor.getInt(0));
                    detindicadores.setIndicador(cursor.getString(1));
                    detindicadores.setDato(cursor.getString(2));
                    detindicadores.setTipoDato(cursor.getString(3));
                    detindicadores.setValor(cursor.getDouble(4));
                    detindicadores.setFecha(cursor.getString(5));

                    detalleindicadores.add(detindicadores);

                    indicadoreslist.add(indicadores);

                    // This loop reruns after every added "valor" row, reading the unchanged values
                    // kept in detalleindicadores. It takes the largest value as Meta and overwrites
                    // that entry with Meta minus each smaller value, so the last smaller value
                    // wins. For example, rows 100 then 40 give 100 on the first pass and [60, 40]
                    // on the second, so the chart shows the remainder against the achieved part.
                    Meta = 0;
                    indiceMeta = 0;
                    for (int i = 0; i < indicadoreslist.size(); i++) {

                        if (detalleindicadores.get(i).getValor() > Meta) {

                            Meta = detalleindicadores.get(i).getValor();
                            indiceMeta = i;

                        } else if (detalleindicadores.get(i).getValor() < Meta) {

                            // Skips the rewrite while no positive maximum has been seen, for
                            // example a negative value compared against Meta still at 0.
                            if (Meta > 0) {
                                double cumplida = Meta - detalleindicadores.get(i).getValor();

                                indicadoreslist.get(indiceMeta).setValor(cumplida);
                            }

                        }

                    }


                } else {

                    // Any other tipo_dato is shown as "des_dato: valor" text instead of as a
                    // slice; when there are several such rows, the last one stays on screen.
                    tvDatoCumplimiento.setText(cursor.getString(2) + ": " + cursor.getString(4));

                }


            }
            cursor.close();

            // Also true when no valor rows matched, so callers check the list size before drawing.
            return true;

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de Indicadores. (" + TAG + "). " + e.toString(), e.getMessage());
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de Indicadores (" + TAG + "). " + e.toString(), e.getMessage());
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Loads the id and name of every indicator, ordered by name, into indicadoresDisponibles;
     * spinner positions index into this list.
     */
    private void obtenerNombresIndicadores() {
        SQLiteDatabase db = conn.getReadableDatabase();

        try {
            indicadoresDisponibles = new ArrayList<Indicadores>();
            Cursor cursordest = db.rawQuery("SELECT idRemota,des_indicador FROM indicadores ORDER BY des_indicador", null);

            while (cursordest.moveToNext()) {
                Indicadores indicadores = new Indicadores();

                indicadores.setcodIndicador(cursordest.getInt(0));
                indicadores.setIndicador(cursordest.getString(1));

                indicadoresDisponibles.add(indicadores);

            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar nombre de Indicadores (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar nombre de Indicadores (" + TAG + "). " + e.toString(), e.getMessage());
        } finally {
            // Runs in finally so nombresIndicadores always exists, holding at least "Seleccione",
            // even when the query fails and cargarSpinner still gets a list.
            obtenerLista();
        }
        // Runs after finally, so it is reached even when a query throws, since both catches
        // swallow the exception.
        db.close();

    } //Fin - obtenerNombresIndicadores

    /**
     * Builds the spinner labels with the placeholder first and a trailing space after each name;
     * indicators "Cobranza" and "Ventas" give ["Seleccione", "Cobranza ", "Ventas "].
     */
    private void obtenerLista() {
        nombresIndicadores = new ArrayList<String>();
        nombresIndicadores.add("Seleccione");

        for (int i = 0; i < indicadoresDisponibles.size(); i++) {
            nombresIndicadores.add(indicadoresDisponibles.get(i).getIndicador() + " ");
        }
    }//fin - obtenerLista

    //Inicializar grafica
    private void cargarPieChart() {

        // Only styles the chart; setData loads it. onCreate and the spinner call this after
        // setData, so the Y animation replays over slices that are already set, and the center
        // text is rebuilt from the current Indicador each time.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterText(generateCenterSpannableText());

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // Radii are percentages of the pie radius: the hole covers 58 and the translucent circle
        // reaches 61, leaving a 3 percent faded ring around the hole.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // add a selection listener
        chart.setOnChartValueSelectedListener(this);

        // Slices grow in over 1400 ms with ease-in-out timing.
        chart.animateY(1400, Easing.EaseInOutQuad);

        // The legend sits outside the pie at the top right, with one entry per line.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);

    }

    /**
     * Same styling as cargarPieChart except for white entry labels. The chart is looked up in
     * myDialog's current content, so a content view containing chartpopup must already be set or
     * the lookup returns null.
     */
    private void cargarPieChartPopUp() {

        chartPopUp = myDialog.findViewById(R.id.chartpopup);

        chartPopUp.setUsePercentValues(true);
        chartPopUp.getDescription().setEnabled(false);
        chartPopUp.setExtraOffsets(5, 10, 5, 5);

        chartPopUp.setDragDecelerationFrictionCoef(0.95f);
        chartPopUp.setCenterText(generateCenterSpannableText());

        chartPopUp.setDrawHoleEnabled(true);
        chartPopUp.setHoleColor(Color.WHITE);

        chartPopUp.setTransparentCircleColor(Color.WHITE);
        chartPopUp.setTransparentCircleAlpha(110);

        chartPopUp.setHoleRadius(58f);
        chartPopUp.setTransparentCircleRadius(61f);

        chartPopUp.setDrawCenterText(true);

        chartPopUp.setRotationAngle(0);
        // enable rotation of the chart by touch
        chartPopUp.setRotationEnabled(true);
        chartPopUp.setHighlightPerTapEnabled(true);

        // add a selection listener
        chartPopUp.setOnChartValueSelectedListener(this);

        chartPopUp.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chartPopUp.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chartPopUp.setEntryLabelColor(Color.WHITE);
        chartPopUp.setEntryLabelTextSize(12f);

    }

    /**
     * Builds one slice from each of the first count items of indicadoreslist, so count must not
     * exceed its size. With 0 it draws a single "Sin datos" slice of value 1, which fills the
     * whole ring at 100 percent.
     */
    private void setData(int count) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array
        // determines their position around the center of the chart.
        for (int i = 0; i < count; i++) {
            // Values are narrowed from double to float because PieEntry stores floats.
            float cantidad = (float) (indicadoreslist.get(i).getValor()).doubleValue();
            // The star icon is attached but not drawn, since setDrawIcons(false) is set on the
            // data set below.
            entries.add(new PieEntry(cantidad,
                    indicadoreslist.get(i).getDato(),
                    getResources().getDrawable(R.drawable.star)));
        }

        String DataName = "";
        if (count == 0) {
            entries.add(new PieEntry(1,
                    "Sin datos", getResources().getDrawable(R.drawable.star)));
            DataName = "Sin datos";
        }

        if (count > 0) {
            try {
                // The data set label, shown in the legend, is the first row's full indicator name
                // without the line breaks used in Indicador.
                DataName = indicadoreslist.get(0).getIndicador();
            } catch (NullPointerException e) {
                Log.e(TAG, "Error NullPointerException. Error al Obtener Nombre de Indicador. " + e.toString());
                GuardaError.SaveErrores(this, "Error NullPointerException. Error al Obtener Nombre de Indicador. " + e.toString(), e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Error Exception. Error al Obtener Nombre de Indicador. " + e.toString());
                GuardaError.SaveErrores(this, "Error Exception. Error al Obtener Nombre de Indicador. " + e.toString(), e.getMessage());
            }
        }


        PieDataSet dataSet = new PieDataSet(entries, DataName);

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colores = new ArrayList<>();

        // Five template palettes plus holo blue are joined in order; the library assigns colors to
        // slices by index and reuses them in order when there are more slices than colors.
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colores.add(c);
        }

        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colores.add(c);
        }

        for (int c : ColorTemplate.PASTEL_COLORS) {
            colores.add(c);
        }

        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colores.add(c);
        }

        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colores.add(c);
        }

        colores.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colores);

        PieData data = new PieData(dataSet);

        // Together with setUsePercentValues, each slice shows its share of the total; slices 60
        // and 40 are labeled as 60 and 40 percent.
        data.setValueFormatter(new PercentFormatter(chart));

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);

        // Forces a redraw with the new data.
        chart.invalidate();
    }//Fin - setdata

    /**
     * Replaces myDialog's content with indicadores_popup, so any earlier content is gone. The
     * close text and the button both only dismiss the dialog.
     */
    private void mostrarDialogoFacturaVencida() {
        myDialog.setContentView(R.layout.indicadores_popup);

        TextView cerrar = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView titulo = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView descripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button btnfuncion = (Button) myDialog.findViewById(R.id.btnfuncion);

        titulo.setText("PieChart");

        descripcion.setText("Este cliente posee una deuda vencida, no se le permitirá generar pedido.");
        btnfuncion.setText("Registrar Pago");

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        btnfuncion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        // A transparent window background leaves only the layout's own drawn shape visible.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        myDialog.show();
    }//Fin - mostrarDialogoFacturaVencida

    private void cargarSpinner() {
        // Adapter positions match nombresIndicadores, which is why the listener below subtracts
        // one to reach indicadoresDisponibles.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, nombresIndicadores);
        SpinnerIndicadores.setAdapter(spinnerAdapter);

        SpinnerIndicadores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // La posicion 0 es "Seleccione"
                if (i != 0) {
                    // Spinner position i maps to indicadoresDisponibles index i - 1 because
                    // position 0 is the "Seleccione" placeholder.
                    cod_indicador = indicadoresDisponibles.get(i - 1).getcodIndicador();
                    Toast.makeText(getApplicationContext(), "Se ha seleccionado " + indicadoresDisponibles.get(i - 1).getIndicador(), Toast.LENGTH_SHORT).show();
                    indicadoreslist.clear();
                    // Redraws only when the new indicator has at least one valor row; otherwise
                    // the chart and texts keep what they showed before. cargarTextView queries
                    // again and calls setData again, and then cargarPieChart restyles and
                    // animates.
                    if (cargarIndicadores()) {
                        if (indicadoreslist.size() > 0) {
                            setData(indicadoreslist.size());
                            cargarTextView();
                            cargarPieChart();
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }//Fin - cargarSpinner

    /**
     * Returns Indicador enlarged 1.7 times and colored holo blue across its full length. When
     * nothing has been loaded it returns an empty span, which leaves the chart center blank.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("");

        try {

            if (Indicador != null && !Indicador.isEmpty()) {

                //Para mostrar el nombre del indicador
                s = new SpannableString(Indicador);

                s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
                s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 0, s.length(), 0);

            } else {
                Log.i(TAG, "Indicadores de Vendedor, sin data que mostrar.");
            }

        } catch (NullPointerException e) {
            Log.e(TAG, "Error generateCenterSpannableText. " + e.toString());
            //Si no se puede "leer" información de los indicadores, coloco en los TextView (Meta y Logrado) la cadena "Sin Data".
            textViewMeta.setText(R.string.txt_status_nodata2);
            textViewCumplimiento.setText(R.string.txt_status_nodata2);
            GuardaError.SaveErrores(this, "Error generateCenterSpannableText. " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error generateCenterSpannableText. " + e.toString());
            //Si no se puede "leer" información de los indicadores, coloco en los TextView (Meta y Logrado) la cadena "Sin Data".
            textViewMeta.setText(R.string.txt_status_nodata2);
            textViewCumplimiento.setText(R.string.txt_status_nodata2);
            GuardaError.SaveErrores(this, "Error generateCenterSpannableText. " + e.toString(), e.getMessage());
        }

        return s;
    }//Fin - generateCenterSpannableText

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The library can pass a null entry; the method returns before logging in that case.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Reloads through cargarIndicadores, draws the slices and writes the login user followed by
     * one line per loaded row. The lines come from detalleindicadores, so they show raw values:
     * Meta 100 and Logrado 40 print as 100 and 40, while the slices are 60 and 40.
     */
    private void cargarTextView() {
        boolean cargado = cargarIndicadores();
        if (cargado && indicadoreslist.size() > 0) {
            setData(indicadoreslist.size());

            String detalleStr = datos.getLogin_user() + " \n";
            for (int i = 0; i < detalleindicadores.size(); i++) {
                detalleStr += " \n" + detalleindicadores.get(i).getDato() + ": " + Formatos.FormatoSimpleMonedaVE(detalleindicadores.get(i).getValor());
            }
            textViewCumplimiento.setText(detalleStr);
            //Para dejar en "Bold" el texto del TextView.
            textViewCumplimiento.setTextSize(16);
            textViewCumplimiento.setTypeface(textViewCumplimiento.getTypeface(), Typeface.BOLD);
        } else if (cargarIndicadores() && indicadoreslist.size() == 0) {
            setData(0);
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes the
        // activities above it instead of stacking a new copy; finish closes this screen either
        // way.
        startActivity(new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }//Fin-onBackPressed

    //Botones
    @Override
    public void onClick(View view) {
        // Unlike the back path, this intent carries no flags, so MainActivity is started with the
        // default launch behavior.
        if (view.getId() == R.id.txtClose) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the configuration each time the screen returns to the foreground; on first start
        // this runs right after onCreate's call, so the table is read twice.
        cargardatossync();
    }//Fin - onResume
}
