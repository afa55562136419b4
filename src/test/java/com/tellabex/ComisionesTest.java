package com.tellabex;

import static com.tellabex.Sesion.abrir;
import static com.tellabex.Sesion.elegir;
import static com.tellabex.Sesion.elegirFecha;
import static com.tellabex.Sesion.fecha;
import static com.tellabex.Sesion.fila;
import static com.tellabex.Sesion.lista;
import static com.tellabex.Sesion.parametro;
import static com.tellabex.Sesion.siguiente;
import static com.tellabex.Sesion.texto;
import static com.tellabex.Sesion.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        Sesion.iniciar();
    }

    @Test
    public void comisionesPorFechaYPorEstadoConSuDetalle() {
        FiltroDComisionesActivity filtro = abrir(FiltroDComisionesActivity.class, null);
        elegirFecha(filtro, R.id.txtFechaDesde, -7);
        elegirFecha(filtro, R.id.txtFechaHasta, 0);
        filtro.findViewById(R.id.fab).performClick();
        ConsultaComisionesActivity lista = siguiente(filtro, ConsultaComisionesActivity.class);
        assertEquals(fecha(-7), texto(lista, R.id.txt_fechaDesde));
        String filas = textos(lista.findViewById(R.id.recyclerPedidos));
        assertEquals(2, lista(lista, R.id.recyclerPedidos).getAdapter().getItemCount());
        assertTrue(filas, filas.contains("700002|" + fecha(-7) + "|Bolívares|3,18|Pendiente|"));
        assertTrue(filas, filas.contains("700003|" + fecha(-1) + "|Bolívares|2,28|Pendiente|"));

        // El estado reemplaza al rango de fechas: la comisión pagada de hace 18 días sí sale.
        FiltroDComisionesActivity porEstado = abrir(FiltroDComisionesActivity.class, null);
        elegirFecha(porEstado, R.id.txtFechaDesde, -7);
        elegirFecha(porEstado, R.id.txtFechaHasta, 0);
        elegir(porEstado, R.id.spinner_estado, "Pagada");
        porEstado.findViewById(R.id.fab).performClick();
        ConsultaComisionesActivity pagadas = siguiente(porEstado, ConsultaComisionesActivity.class);
        assertEquals("700001|" + fecha(-20) + "|Bolívares|7,50|Pagada|", textos(pagadas.findViewById(R.id.recyclerPedidos)));

        fila(pagadas, R.id.recyclerPedidos, "700001").performClick();
        DetalleComisionActivity detalle = siguiente(pagadas, DetalleComisionActivity.class);
        assertEquals("Comisión generada para la solicitud Nro 700001", texto(detalle, R.id.txt_lbl_descripcion));
        assertEquals("7,50", texto(detalle, R.id.txt_monto));
        assertEquals("Bolívares", texto(detalle, R.id.txt_moneda));
        assertEquals(fecha(-18), texto(detalle, R.id.txt_fecha));
        assertEquals("Pagada", texto(detalle, R.id.txt_pagada));
        assertEquals(fecha(-10), texto(detalle, R.id.txt_fecha_pagada));
    }

    @Test
    public void planDeVisitaDeUnDiaListaSoloSusClientes() {
        FiltroPlanVisitaActivity filtro = abrir(FiltroPlanVisitaActivity.class, null);
        elegir(filtro, R.id.spinner_diasemana, "LUNES");
        assertEquals("Has seleccionado LUNES", ShadowToast.getTextOfLatestToast());
        filtro.findViewById(R.id.fab).performClick();
        ConsultaPlanVisitaActivity plan = siguiente(filtro, ConsultaPlanVisitaActivity.class);
        assertEquals("LUNES", texto(plan, R.id.txt_diasemana));
        assertEquals(2, lista(plan, R.id.recyclerClient).getAdapter().getItemCount());
        assertTrue(textos(fila(plan, R.id.recyclerClient, "C001")).contains("Abastos La Esquina, C.A.|J-30123456-7|0241-5551001|LUNES|"));
        assertTrue(textos(fila(plan, R.id.recyclerClient, "C003")).contains("Supermercado Los Andes|J-29345678-9|0274-5551003|LUNES|"));
    }

    @Test
    public void indicadoresDelVendedorEnElGrafico() {
        parametro(13, "1"); // como si el servidor lo activara
        MainActivity main = abrir(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.btn_comisiones).getVisibility()); // configuración demo
        main.findViewById(R.id.btn_indicadores).performClick();
        PieChartActivity indicadores = siguiente(main, PieChartActivity.class);
        PieChart grafico = indicadores.findViewById(R.id.chart1);
        assertRebanadas(grafico, "Ventas del Mes", 1750, 3250); // la Meta se muestra como lo que falta: 5000 - 3250
        assertEquals("Cumplimiento: 65", texto(indicadores, R.id.tvDatoCumplimiento));
        assertEquals("Juan Pérez \n \nMeta: 5.000 \nLogrado: 3.250", texto(indicadores, R.id.textViewCumplimiento));

        elegir(indicadores, R.id.spinner_indicadores, "Clientes Atendidos");
        assertEquals("Se ha seleccionado Clientes Atendidos", ShadowToast.getTextOfLatestToast());
        assertRebanadas(grafico, "Clientes Atendidos", 12, 28);
        assertEquals("Cumplimiento: 70", texto(indicadores, R.id.tvDatoCumplimiento));

        indicadores.findViewById(R.id.txtClose).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(indicadores).getNextStartedActivity().getComponent().getClassName());
        assertTrue(indicadores.isFinishing());
    }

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
