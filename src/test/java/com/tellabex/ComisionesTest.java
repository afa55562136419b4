/*
 * Drives the commission, visit plan and indicator screens under Robolectric as a user would: each
 * test opens a screen through the Sesion helpers, picks dates or spinner values, taps the fab and
 * reads the activity that siguiente returns. Rows are compared as the pipe-joined text that textos
 * builds, so the expected strings depend on the order of the views inside each row. consultar
 * bundles the commission filter steps, and assertRebanadas checks the two-slice shape of the
 * indicator pie chart.
 */
package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.bd;
import static com.tellabex.Sesion.elegir;
import static com.tellabex.Sesion.elegirFecha;
import static com.tellabex.Sesion.fecha;
import static com.tellabex.Sesion.fila;
import static com.tellabex.Sesion.idle;
import static com.tellabex.Sesion.lista;
import static com.tellabex.Sesion.parametro;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static com.tellabex.Sesion.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SearchView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Comisiones, plan de visita e indicadores (J21–J23), con los datos que baja el vendedor 7 (V01).
 * mvn -B -ntp test -Dtest=ComisionesTest
 */
@RunWith(RobolectricTestRunner.class)
public class ComisionesTest {

    @Before
    public void iniciar() {
        // Runs before every test; the codes, amounts and dates expected below are the ones present
        // after this call.
        Sesion.iniciar();
    }

    @Test
    public void comisionesPorFechaYPorEstadoConSuDetalle() {
        // With no state chosen only the dates filter, so a window from seven days ago to today
        // returns 700002 and 700003. Each row reads code, date, currency, amount with a comma
        // decimal, then state.
        ConsultaComisionesActivity lista = consultar(-7);
        assertEquals(fecha(-7), texto(lista, R.id.txt_fechaDesde));
        String filas = textos(lista.findViewById(R.id.recyclerPedidos));
        // The item count is checked along with the contains checks, so a third row next to the two
        // expected ones would fail the test.
        assertEquals(2, lista(lista, R.id.recyclerPedidos).getAdapter().getItemCount());
        assertTrue(filas, filas.contains("700002|" + fecha(-7) + "|Bolívares|3,18|Pendiente|"));
        assertTrue(filas, filas.contains("700003|" + fecha(-1) + "|Bolívares|2,28|Pendiente|"));

        // El estado se suma al rango de fechas: la comisión pagada es de hace 18 días.
        ConsultaComisionesActivity pagadas = consultar(-20, "Pagada");
        // The whole list text is compared, so exactly one row may appear in the 20-day window with
        // the Pagada state.
        assertEquals("700001|" + fecha(-20) + "|Bolívares|7,50|Pagada|", textos(pagadas.findViewById(R.id.recyclerPedidos)));

        // fila finds the row by its code text; the click must start DetalleComisionActivity, which
        // siguiente returns.
        fila(pagadas, R.id.recyclerPedidos, "700001").performClick();
        DetalleComisionActivity detalle = siguiente(pagadas, DetalleComisionActivity.class);
        assertEquals("Comisión generada para la solicitud Nro 700001", texto(detalle, R.id.txt_lbl_descripcion));
        assertEquals("7,50", texto(detalle, R.id.txt_monto));
        assertEquals("Bolívares", texto(detalle, R.id.txt_moneda));
        // The detail shows fecha(-18) while the list row showed fecha(-20) for the same
        // commission; the two screens take different dates.
        assertEquals(fecha(-18), texto(detalle, R.id.txt_fecha));
        assertEquals("Pagada", texto(detalle, R.id.txt_pagada));
        assertEquals(fecha(-10), texto(detalle, R.id.txt_fecha_pagada));
    }

    @Test
    public void comisionesPorEstadoEnLasFechasElegidasYBusquedaSinRepetidas() {
        // Pagada combined with a seven-day window leaves no row, and the screen reports this with
        // a toast.
        ConsultaComisionesActivity pagadas = consultar(-7, "Pagada");
        assertEquals(fecha(-7), texto(pagadas, R.id.txt_fechaDesde));
        assertEquals(0, lista(pagadas, R.id.recyclerPedidos).getAdapter().getItemCount());
        assertEquals("No hay datos disponibles", ShadowToast.getTextOfLatestToast());

        // Volver a "Todos" en el spinner deja de filtrar por el estado elegido antes.
        ConsultaComisionesActivity todas = consultar(-7, "Pagada", "Todos");
        assertEquals("Todos", texto(todas, R.id.txt_estado));
        assertEquals(2, lista(todas, R.id.recyclerPedidos).getAdapter().getItemCount());

        // "2" está en el código y en la fecha de 700002, y en la fecha y el monto de 700003.
        ((SearchView) todas.findViewById(R.id.search)).setQuery("2", false);
        // idle runs the work posted by the query change before the count is read.
        idle();
        // Two rows, not four: a row matching in several fields is listed once.
        assertEquals(2, lista(todas, R.id.recyclerPedidos).getAdapter().getItemCount());
    }

    @Test
    public void planDeVisitaDeUnDiaListaSoloSusClientes() {
        // A null intent opens the filter with no extras; choosing LUNES raises the confirmation
        // toast, and the fab hands the day to ConsultaPlanVisitaActivity.
        FiltroPlanVisitaActivity filtro = abrir(FiltroPlanVisitaActivity.class, null);
        elegir(filtro, R.id.spinner_diasemana, "LUNES");
        assertEquals("Has seleccionado LUNES", ShadowToast.getTextOfLatestToast());
        filtro.findViewById(R.id.fab).performClick();
        ConsultaPlanVisitaActivity plan = siguiente(filtro, ConsultaPlanVisitaActivity.class);
        assertEquals("LUNES", texto(plan, R.id.txt_diasemana));
        // Only C001 and C003 are planned for Monday; each row reads name, RIF, phone and day.
        assertEquals(2, lista(plan, R.id.recyclerClient).getAdapter().getItemCount());
        assertTrue(textos(fila(plan, R.id.recyclerClient, "C001")).contains("Abastos La Esquina, C.A.|J-30123456-7|0241-5551001|LUNES|"));
        assertTrue(textos(fila(plan, R.id.recyclerClient, "C003")).contains("Supermercado Los Andes|J-29345678-9|0274-5551003|LUNES|"));
    }

    @Test
    public void planDeVisitaDeUnClienteSinDia() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultaPlanVisitaActivity.class);
        intent.putExtra("cod_cliente", "C002");
        intent.putExtra("des_cliente", "Bodega El Sol");
        ConsultaPlanVisitaActivity plan = abrir(ConsultaPlanVisitaActivity.class, intent);
        assertEquals("TODOS", texto(plan, R.id.txt_diasemana));
        assertEquals("Bodega El Sol", texto(plan, R.id.txt_cliente));
        String filas = textos(lista(plan, R.id.recyclerClient));
        assertEquals(filas, 3, lista(plan, R.id.recyclerClient).getAdapter().getItemCount());
        assertTrue(filas, filas.contains("Bodega El Sol|J-40234567-8|0243-5551002|JUEVES|"));
    }

    @Test
    public void indicadoresDelVendedorEnElGrafico() {
        // The parameter is written before MainActivity opens; the comisiones button is still
        // expected GONE.
        parametro(13, "1"); // como si el servidor lo activara
        MainActivity main = abrir(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.btn_comisiones).getVisibility()); // configuración demo
        main.findViewById(R.id.btn_indicadores).performClick();
        PieChartActivity indicadores = siguiente(main, PieChartActivity.class);
        PieChart grafico = indicadores.findViewById(R.id.chart1);
        // Worked example: goal 5000 and achieved 3250 give a Meta slice of 1750 and a cumplimiento
        // of 3250 / 5000 = 65 %; the text uses '.' for thousands.
        assertRebanadas(grafico, "Ventas del Mes", 1750, 3250); // la Meta se muestra como lo que falta: 5000 - 3250
        assertEquals("Cumplimiento: 65", texto(indicadores, R.id.tvDatoCumplimiento));
        assertEquals("Juan Pérez \n \nMeta: 5.000 \nLogrado: 3.250", texto(indicadores, R.id.textViewCumplimiento));

        // Clientes Atendidos: 12 missing and 28 achieved, so the goal is 40 and 28 / 40 gives 70.
        elegir(indicadores, R.id.spinner_indicadores, "Clientes Atendidos");
        assertEquals("Se ha seleccionado Clientes Atendidos", ShadowToast.getTextOfLatestToast());
        assertRebanadas(grafico, "Clientes Atendidos", 12, 28);
        assertEquals("Cumplimiento: 70", texto(indicadores, R.id.tvDatoCumplimiento));

        // Closing starts MainActivity and finishes the chart screen.
        indicadores.findViewById(R.id.txtClose).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(indicadores).getNextStartedActivity().getComponent().getClassName());
        assertTrue(indicadores.isFinishing());
    }

    @Test
    public void indicadorConTresValoresNoCambiaLoLogrado() {
        // Adds a third data item, Devuelto of type valor with 500 for indicator 1 dated today, to
        // see where it lands among the slices.
        SQLiteDatabase db = bd();
        db.execSQL("INSERT INTO datos_indicador (des_dato, tipo_dato, idRemota) VALUES ('Devuelto', 'valor', '4')");
        db.execSQL("INSERT INTO valor_dato_indicador_vend (cod_vendedor, cod_indicador, cod_dato, valor, fecha, idRemota)"
                + " VALUES ('V01', '1', '4', '500', ?, '8')", new Object[]{fecha(0)});
        db.close();
        PieChartActivity indicadores = abrir(PieChartActivity.class, null);
        PieDataSet datos = ((PieChart) indicadores.findViewById(R.id.chart1)).getData().getDataSet();
        StringBuilder rebanadas = new StringBuilder();
        // Each slice is written as label=value|, with floats printing as "3250.0", so endsWith
        // checks that Logrado keeps 3250 and Devuelto comes right after it.
        for (PieEntry rebanada : datos.getEntries()) rebanadas.append(rebanada.getLabel()).append('=').append(rebanada.getValue()).append('|');
        assertTrue(rebanadas.toString(), rebanadas.toString().endsWith("|Logrado=3250.0|Devuelto=500.0|"));
    }

    /** Filtra las comisiones desde hoy más `desde` hasta hoy, eligiendo en orden los estados. */
    private static ConsultaComisionesActivity consultar(int desde, String... estados) {
        // Dates are days from today; the states are chosen in the given order, so the last one is
        // the filter used.
        FiltroDComisionesActivity filtro = abrir(FiltroDComisionesActivity.class, null);
        elegirFecha(filtro, R.id.txtFechaDesde, desde);
        elegirFecha(filtro, R.id.txtFechaHasta, 0);
        for (String estado : estados) elegir(filtro, R.id.spinner_estado, estado);
        filtro.findViewById(R.id.fab).performClick();
        return siguiente(filtro, ConsultaComisionesActivity.class);
    }

    /**
     * Meta must be the first slice and hold the remainder, Logrado the second; values allow 0.001
     * of float error, and the centre text is the indicator name with spaces turned into line
     * breaks, e.g. "Ventas\ndel\nMes".
     */
    private static void assertRebanadas(PieChart grafico, String indicador, float falta, float logrado) {
        PieDataSet datos = grafico.getData().getDataSet();
        assertEquals(indicador, datos.getLabel());
        List<PieEntry> rebanadas = datos.getEntries();
        assertEquals(2, rebanadas.size());
        assertEquals("Meta", rebanadas.get(0).getLabel());
        assertEquals(falta, rebanadas.get(0).getValue(), 0.001);
        assertEquals("Logrado", rebanadas.get(1).getLabel());
        assertEquals(logrado, rebanadas.get(1).getValue(), 0.001);
        assertEquals(indicador.replace(" ", "\n"), grafico.getCenterText().toString());
    }
}
