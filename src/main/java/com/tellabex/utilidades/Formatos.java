package com.tellabex.utilidades;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formatos de numeros en espanol de Venezuela: '.' para miles y ',' para decimales, sin simbolo
 * de moneda.
 */
public class Formatos {

    /**
     * Monto con exactamente dos decimales, igual que los bloques NumberFormat(es, VE) de las
     * pantallas: 1234.5 da "1.234,50". CurrencyEditText lee este texto de vuelta.
     */
    public static String FormatoMonedaVE(double valor) {
        return formato(2, 2).format(valor);
    }

    /** Hasta dos decimales, sin ceros de relleno: 1234.5 da "1.234,5" y 0 da "0". */
    public static String FormatoSimpleMonedaVE(double valor) {
        return formato(0, 2).format(valor);
    }

    /** Sin decimales: 1234.6 da "1.235". */
    public static String FormatoSimpleNumeric(double valor) {
        return formato(0, 0).format(valor);
    }

    /** Cantidad que puede ser fraccionaria; mismo formato que FormatoSimpleMonedaVE. */
    public static String FormatoSimpleNumericDecimal(double valor) {
        return FormatoSimpleMonedaVE(valor);
    }

    private static NumberFormat formato(int minDecimales, int maxDecimales) {
        NumberFormat formato = NumberFormat.getInstance(new Locale("es", "VE"));
        formato.setMinimumFractionDigits(minDecimales);
        formato.setMaximumFractionDigits(maxDecimales);
        return formato;
    }
}
