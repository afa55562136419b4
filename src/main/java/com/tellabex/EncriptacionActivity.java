/*
 * Test screen for encrypting and decrypting the text field with the password field through three
 * AES implementations, one button pair each, writing every result to tvTexto. The first pair uses
 * the local encriptar and desencriptar, which hash the password with SHA-256 into a key and carry
 * ciphertext as Base64. The second pair calls AESCrypt, and the third calls Java_AES_Cipher, which
 * also reads an IV field when encrypting. Another button runs apiKeyEncriptada through
 * desencriptar with passwordEncriptacion. Every handler only prints the stack trace on failure.
 * onCreate also shows the date in a toast, wires a weekday snackbar, and shows the device name.
 */
package com.tellabex;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.currency.edittext.CurrencyEditText;
import com.tellabex.utilidades.AES;
import com.scottyab.aescrypt.AESCrypt;
import com.tellabex.utilidades.CurrencyFormatInputFilter;
import com.tellabex.utilidades.Java_AES_Cipher;
import com.tellabex.utilidades.ObtenerDatos;
import com.google.android.material.snackbar.Snackbar;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncriptacionActivity extends AppCompatActivity {

    private EditText etTexto;
    private EditText etPassword;
    /**
     * IV text, read only by the third encrypt button.
     */
    private EditText ivTexto;
    private TextView tvTexto;
    /**
     * Last result from whichever button ran, shared by all the handlers.
     */
    private String textoSalida;
    private Button btEncriptar;
    private Button btDesEncriptar;
    private Button btEncriptar2;
    private Button btDesEncriptar2;
    private Button btEncriptar3;
    private Button btDesEncriptar3;
    private Button btApiEncriptada;
    private TextView tvPrueba;
    private LinearLayout linearLayoutMain;

    private static final String TAG = EncriptacionActivity.class.getSimpleName();
    /**
     * Ciphertext in the Base64 form desencriptar expects. Only the API key button reads it.
     */
    String apiKeyEncriptada = "0SNpEO1WwlP6wKd3lKHdbe==";
    /**
     * Password given to generateKey when the API key button decrypts apiKeyEncriptada.
     */
    String passwordEncriptacion = "YOUR_ENCRYPTION_PASSWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encriptacion);
        CurrencyEditText simpleEditText = findViewById(R.id.edt_currency);
        // Currency field formatted for the Spanish (Venezuela) locale.
        simpleEditText.setLocale(new Locale("es", "VE"));


        linearLayoutMain = findViewById(R.id.linearlayoutMain);
        // Hidden at start. Nothing in this class shows it again.
        linearLayoutMain.setVisibility(View.GONE);

        etTexto = findViewById(R.id.mainActivityEtTexto);
        etPassword = findViewById(R.id.mainActivityEtPassword);
        tvTexto = findViewById(R.id.mainActivityTvTexto);
        ivTexto = findViewById(R.id.mainActivityEtIV);
        tvPrueba = findViewById(R.id.textView11);

        // Text typed into etTexto passes through CurrencyFormatInputFilter before any button reads
        // it, for encryption and decryption alike.
        etTexto.setFilters(new InputFilter[]{
                new CurrencyFormatInputFilter()
        });

        btApiEncriptada = findViewById(R.id.mainActivityBtApiEncriptada);
        btApiEncriptada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    textoSalida = desencriptar(apiKeyEncriptada, passwordEncriptacion);
                    tvTexto.setText(textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btEncriptar = findViewById(R.id.mainActivityBtEncriptar);
        btEncriptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    textoSalida = encriptar(etTexto.getText().toString(), etPassword.getText().toString());
                    tvTexto.setText(textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btDesEncriptar = findViewById(R.id.mainActivityBtDesencritar);
        btDesEncriptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    textoSalida = desencriptar(etTexto.getText().toString(), etPassword.getText().toString());
                    tvTexto.setText(textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btEncriptar2 = findViewById(R.id.mainActivityBtEncriptar2);
        btEncriptar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // AESCrypt takes the password first and the message second, the reverse of the
                    // local encriptar.
                    textoSalida = AESCrypt.encrypt(etPassword.getText().toString(), etTexto.getText().toString());
                    tvTexto.setText(textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btDesEncriptar2 = findViewById(R.id.mainActivityBtDesencriptar2);
        btDesEncriptar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    textoSalida = AESCrypt.decrypt(etPassword.getText().toString(), etTexto.getText().toString());
                    tvTexto.setText(textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btEncriptar3 = findViewById(R.id.mainActivityBtEncriptar3);
        btEncriptar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Takes key, IV and text. The matching decrypt below takes only key and text
                    // and never reads the IV field.
                    textoSalida = Java_AES_Cipher.encrypt(etPassword.getText().toString(), ivTexto.getText().toString(), etTexto.getText().toString());
                    tvTexto.setText(textoSalida);
                    Log.i(TAG, "Resultado Encriptacion: "+ textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btDesEncriptar3 = findViewById(R.id.mainActivityBtDesencriptar3);
        btDesEncriptar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    textoSalida = Java_AES_Cipher.decrypt(etPassword.getText().toString(), etTexto.getText().toString());
                    tvTexto.setText(textoSalida);
                    Log.i(TAG, "Resultado DESencriptacion: "+ textoSalida);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // ObtenerNombreDispositivo runs last, so tvPrueba ends up showing the device name.
        ConsultarDia();
        ObtenerNombreDispositivo();
    }

    /**
     * Base64-decodes the input, then decrypts with the SHA-256 key. Only ciphertext made the same
     * way by encriptar round-trips. Input that is not whole 16-byte blocks, or fails the padding
     * check (for example, a wrong password), throws to the click handler. The bytes are turned
     * back into text with the platform default charset.
     */
    private String desencriptar( String textoEncriptado, String password ) throws Exception {
        SecretKeySpec secretKey = generateKey( password );
        Cipher cipher = Cipher.getInstance( "AES" );
        cipher.init( Cipher.DECRYPT_MODE, secretKey );
        byte[] datosDesencriptadosBytes = cipher.doFinal( Base64.decode( textoEncriptado, Base64.DEFAULT ) );
        return new String( datosDesencriptadosBytes );
    }

    /**
     * The cipher pads the input to whole 16-byte blocks. For example, 4 bytes of text become one
     * 16-byte block, which encodes to 24 Base64 characters. Base64.DEFAULT adds line breaks and a
     * trailing newline, which Base64.decode in desencriptar accepts.
     */
    private String encriptar( String texto, String password ) throws Exception {
        SecretKeySpec secretKey = generateKey( password );
        Cipher cipher = Cipher.getInstance( "AES" );
        cipher.init( Cipher.ENCRYPT_MODE, secretKey );
        byte[] datosEncriptadosBytes = cipher.doFinal( texto.getBytes() );
        return Base64.encodeToString( datosEncriptadosBytes, Base64.DEFAULT );
    }

    /**
     * SHA-256 always gives 32 bytes, so the password of any length yields a 256-bit AES key. The
     * password is read as UTF-8, so the same password gives the same key on any device.
     */
    private SecretKeySpec generateKey( String password ) throws Exception {
        final MessageDigest digest = MessageDigest.getInstance( "SHA-256" );
        byte[] bytes = password.getBytes( "UTF-8" );
        digest.update( bytes, 0, bytes.length );
        byte[] key = digest.digest();
        return new SecretKeySpec( key, "AES" );
    }

    /**
     * MONTH is zero-based, so 1 is added: a Calendar month of 2 is shown as 3. The toast reads
     * month-day-year. The Calendar is captured once here, so the snackbar reports the weekday from
     * when the screen opened, not from when it is tapped.
     */
    public void ConsultarDia(){
        final Calendar calendar = Calendar.getInstance();


        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        Toast.makeText(this, "Fecha actual : "+ mm + "-" + dd
                + "-" + yy, Toast.LENGTH_SHORT).show();

        final String[] strDays = new String[] { "Domingo", "Lunes",
                "Martes", "Miercoles", "Jueves", "Viernes", "Sabado" };
        Button btnSnackbar = findViewById(R.id.btnSnackbar);
        btnSnackbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // strDays. For example, 2 picks index 1, "Lunes".
                Snackbar.make(view,
                        "Hoy es : "
                                + strDays[calendar.get(Calendar.DAY_OF_WEEK)-1],
                        Snackbar.LENGTH_LONG)
                        .setActionTextColor(
                        getResources()
                                .getColor(R.color.snackbar_action))
                        .setAction("Acción",
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Log.i("Snackbar", "Pulsada acción snackbar!");
                                    }
                                }
                        ).show();
            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing ConfigActivity forward and drops the activities
     * above it instead of stacking a new copy. finish then closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), ConfigActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /**
     * AES is used through static calls, so setKey must come before decrypt, and the result is read
     * back afterward with getDecryptedString.
     */
    public void InicialiteAES(){
        AES.setKey("YOUR_AES_KEY");
        String text = "2y44hS29rYFV907ODK3IUw==";
        AES.decrypt(text);

        String textToRead = "";
        textToRead += "\n String To Decrypt : "+text;
        textToRead += "\n Decrypted : " + AES.getDecryptedString();

        tvPrueba.setText(textToRead);
    }

    public void ObtenerNombreDispositivo(){
        String deviceName = ObtenerDatos.obtenerNombreDeDispositivo();

        tvPrueba.setText(deviceName);
    }

}
