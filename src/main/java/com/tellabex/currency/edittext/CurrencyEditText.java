package com.tellabex.currency.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Campo de monto: los digitos escritos se leen como centimos y el texto se reescribe al momento
 * en el formato del locale, sin simbolo y con dos decimales (es-VE: "123450" queda "1.234,50").
 * Un texto sin digitos (por ejemplo "") se deja como esta.
 */
public class CurrencyEditText extends AppCompatEditText {

    private Locale locale = Locale.getDefault();

    private final TextWatcher formateador = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String digitos = s.toString().replaceAll("[^0-9]", "");
            if (digitos.isEmpty()) {
                return;
            }
            String formateado = formato().format(new BigDecimal(digitos).movePointLeft(2));
            if (!formateado.equals(s.toString())) {
                // Sin el watcher mientras se reescribe, para no volver a entrar aqui.
                removeTextChangedListener(this);
                try {
                    setText(formateado);
                    setSelection(getText().length());
                } finally {
                    addTextChangedListener(this);
                }
            }
        }
    };

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(formateador);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * El monto del campo. Sin digitos lanza NumberFormatException.
     */
    public double getCurrencyDouble() {
        String digitos = getText().toString().replaceAll("[^0-9]", "");
        return new BigDecimal(digitos).movePointLeft(2).doubleValue();
    }

    private NumberFormat formato() {
        NumberFormat formato = NumberFormat.getInstance(locale);
        formato.setMinimumFractionDigits(2);
        formato.setMaximumFractionDigits(2);
        return formato;
    }
}
