package com.tellabex.utilidades;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Solo deja escribir un monto decimal con punto y a lo sumo dos decimales (por ejemplo "1234.56");
 * una edicion que deje otro texto se descarta.
 */
public class CurrencyFormatInputFilter implements InputFilter {

    private final Pattern patron = Pattern.compile("(0|[1-9][0-9]*)?(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resultado = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!patron.matcher(resultado).matches()) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
