/*
 * Records one payment against a single invoice in the local SQLite database, where SyncAdapter
 * picks it up for upload. onCreate takes the invoice number from the launching Intent and loads
 * that invoice's amounts. It fills two spinners with the active banks and payment methods, and
 * wires switches for withholdings, multiple payment and partial payment. The Next menu action
 * reads the form through cargaVariables, checks it in AccionRegistrar and shows a confirmation
 * popup; confirming inserts a row in registro_pago and starts a sync. The form's state lives in
 * fields shared by these methods, so the widgets must be read into those fields before any
 * validation or insertion uses them.
 */
package com.tellabex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.currency.edittext.CurrencyEditText;
import com.tellabex.datostemp.datos;
import com.tellabex.entidades.Banco;
import com.tellabex.entidades.EstadoFacturasVenc;
import com.tellabex.provider.DatabaseHelper;
import com.tellabex.provider.ProviderDeGastos;
import com.tellabex.sync.SyncAdapter;
import com.tellabex.utilidades.Formatos;
import com.tellabex.utilidades.GuardaError;
import com.tellabex.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RegistrarPagoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RegistrarPagoActivity.class.getSimpleName();
    /**
     * Each loader below opens its own database handle from this helper and closes it when done, so
     * no connection stays open between calls.
     */
    DatabaseHelper conn;
    ArrayList<EstadoFacturasVenc> facturaslist;
    /**
     * Both lists hold rows in spinner order without the leading "Seleccione" entry, so spinner
     * position p maps to index p - 1.
     */
    ArrayList<Banco> bancoslist;
    /**
     * Payment methods reuse the Banco entity: getCodBanco holds the method's idRemota and
     * getDescripcion its label.
     */
    ArrayList<Banco> metodopagolist;
    Button BtnRegistra;
    Spinner SpinnerBancos, SpinnerMetodoPago;
    /**
     * IDBanco, NombBanco, IDMetPago and DescripcionMetPago stay null until the user picks a
     * non-placeholder spinner entry. AccionRegistrar tests that null to tell apart payments with
     * and without a bank.
     */
    String NumFactura, FechaPago, Referencia, NombBanco, IDBanco, DescripcionMetPago, IDMetPago;
    TextView DescripcionCabecera;
    /**
     * All three stay null until cargarMontos finds a row for the invoice; the last matching row
     * wins if there are several.
     */
    Double TOTALFACT, MontoIVA, MontoSinIVA;
    Dialog myDialog;
    FloatingActionButton fab;
    CurrencyEditText txtTotalFact = null;
    private LinearLayout linearLayoutReferencia, linearLayoutBanco, linearLayoutObservaciones;
    private EditText txtReferencia, txtNumFactura, txtFechaPago, txtMontoSinIVA, txtMontoIVA, txtObservaciones;
    private Switch switchRetenciones, switchPagoMultiple, switchAbono;
    private DatePickerDialog pagoDatePickerDialog;
    private SimpleDateFormat FormatFecha;
    ArrayList<String> listaFacturas;
    ArrayList<String> listaBancos;
    ArrayList<String> listaMetodoPago;

    /**
     * Each value* field holds the fragment its String* builder produced when its switch was last
     * clicked; cargaVariables joins them into tmpObservaciones before RegistrarPago appends the
     * user's text.
     */
    String valueRetenciones = "", valueMultipago = "", valueObservaciones = "",
            tmpObservaciones = "", Observaciones = "", delimitador = ".", valueAbono = "";

    /**
     * Filled by cargardatossync from the configuracion table; the value is stored on every sync
     * but is not read in this file.
     */
    Integer activeSync;
    /**
     * Amount that is stored and shown in the confirmation popup; the Next action refreshes it from
     * the currency field before every registration attempt.
     */
    Double monto_a_pagar = 0.0;

    private boolean retenciones = false;
    private boolean pago_multiple = false;
    private boolean abono = false;
    /**
     * Starts true and is part of the condition in validaTxtMontoTotal that decides whether the
     * total field can be edited.
     */
    private boolean habilitadoEditTotalaPagar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_pago);
        // The file name and schema version 4 must match what the rest of the app uses, or the
        // helper would run its create or upgrade logic against a different database.
        conn = new DatabaseHelper(this, ProviderDeGastos.DATABASE_NAME, null, ProviderDeGastos.DATABASE_VERSION);

        // Locale.US keeps the yyyy-MM-dd text in ASCII digits whatever the device language, so the
        // stored fecha_pago has a fixed shape.
        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        iniActionBar();

        myDialog = new Dialog(this);

        // Views must be bound first, since every later step reads or writes these widgets.
        findViewsById();
        setDateTimeField();
        // cargarData2 reads the invoice and, through cargarMontos, fills the totals before the
        // spinners and the total field are set up.
        cargarData2();
        cargarFacturas();
        cargarBancos();
        cargarMetodoPago();
        cargarMontosTextView();
        // Must follow cargarBancos and cargarMetodoPago, because the adapters are built from the
        // listaBancos and listaMetodoPago lists they create.
        cargarSpinner();
        // Sets the total field's input mode once at startup from the current switch states.
        validaTxtMontoTotal();
    }

    private void findViewsById() {
        linearLayoutReferencia = (LinearLayout) findViewById(R.id.linearLayoutReferencia);
        linearLayoutBanco = (LinearLayout) findViewById(R.id.linearLayoutBanco);
        SpinnerBancos = (Spinner) findViewById(R.id.spinner_banco);
        SpinnerMetodoPago = (Spinner) findViewById(R.id.spinner_metodopago);

        txtReferencia = (EditText) findViewById(R.id.editText_referencia);
        txtNumFactura = (EditText) findViewById(R.id.editText_numfactura);
        txtFechaPago = (EditText) findViewById(R.id.editText_fechapago);
        // TYPE_NULL stops the soft keyboard for the date field, so a date can only come from the
        // picker opened in onClick.
        txtFechaPago.setInputType(InputType.TYPE_NULL);
        txtFechaPago.requestFocus();
        txtTotalFact = (CurrencyEditText) findViewById(R.id.edt_currency);
        // Venezuelan Spanish locale so the currency field's separators match the strings
        // Formatos.FormatoMonedaVE produces.
        txtTotalFact.setLocale(new Locale("es", "VE"));
        txtObservaciones = (EditText) findViewById(R.id.editText_observaciones);


        switchRetenciones = (Switch) findViewById(R.id.switch_retenciones);
        switchPagoMultiple = (Switch) findViewById(R.id.switch_pagomultiple);
        switchAbono = (Switch) findViewById(R.id.switch_abono);
        linearLayoutObservaciones = (LinearLayout) findViewById(R.id.linearlayout_observacion);

        // All clickable widgets share this activity as their listener; onClick tells them apart by
        // identity.
        txtNumFactura.setOnClickListener(this);
        txtTotalFact.setOnClickListener(this);

        txtObservaciones.setOnClickListener(this);

        // Switches start off so that the booleans retenciones, pago_multiple and abono (all false)
        // agree with the UI on first display.
        switchRetenciones.setChecked(false);
        switchPagoMultiple.setChecked(false);
        switchRetenciones.setOnClickListener(this);
        switchPagoMultiple.setOnClickListener(this);
        switchAbono.setChecked(false);
        switchAbono.setOnClickListener(this);

        // Only the reference field gets this listener, to hide the keyboard when it loses focus.
        txtReferencia.setOnFocusChangeListener(new MyFocusChangeListener());
    }


    /**
     * Menu y accion de retroceso
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflar el menu. Este agrega items al action bar si esta presente.
        getMenuInflater().inflate(R.menu.main_pagos, menu);
        return super.onCreateOptionsMenu(menu);
    }


    // cargar Menu Item selecionado
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maneja el resultado del item de la action bar
        switch (item.getItemId()) {
            // Up arrow goes back through onBackPressed, which returns to MainActivity instead of
            // simply popping this screen.
            case android.R.id.home:
                // ProgressDialog
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_sync_a:
                // The check uses MainActivity.dataExite as it stands before Syncronizar reloads
                // it, so a count of zero blocks syncing with a prompt to configure.
                if (MainActivity.dataExite > 0) {
                    Syncronizar();
                } else {
                    Toast.makeText(RegistrarPagoActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                return true;
            // Next: reads the amount and starts the validation and confirmation flow in
            // AccionRegistrar.
            case R.id.action_next:
                // ProgressDialog
                DialogUtils.cerrarProgressDialog(this);
                try {
                    // Every branch reads monto_a_pagar from the currency field and then calls
                    // AccionRegistrar, so the amount shown is the one stored whatever the switch
                    // combination.
                    if (!pago_multiple && retenciones) {
                        monto_a_pagar = txtTotalFact.getCurrencyDouble();
                        if (monto_a_pagar < TOTALFACT) {
                            AccionRegistrar();
                        } else {
                            AccionRegistrar();
                        }

                    } else if (pago_multiple) {
                        monto_a_pagar = txtTotalFact.getCurrencyDouble();
                        if (monto_a_pagar > MontoSinIVA) {
                            AccionRegistrar();

                        } else {
                            AccionRegistrar();
                        }
                    } else {
                        monto_a_pagar = txtTotalFact.getCurrencyDouble();
                        AccionRegistrar();

                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Error al validar montos. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al validar montos. " + e.toString(), e.getMessage());
                } catch (Exception e) {
                    Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Error al validar montos. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al validar montos. " + e.toString(), e.getMessage());
                }
                return true;
            case R.id.action_inicio:
                // ProgressDialog
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Metodos de SYNC **/

    //traer la configuracion de la data
    public void cargardatossync() {
        // Variables
        SQLiteDatabase db = conn.getReadableDatabase();
        // Three cursors are declared outside the try so the finally block can close whichever ones
        // were opened, even if a later query throws.
        Cursor cursorC = null, cursor = null, cursorActiveSync = null;

        try {
            String queryC = "SELECT COUNT(*) FROM configuracion";
            cursorC = db.rawQuery(queryC, null);
            // The row count of configuracion is copied into the static MainActivity.dataExite,
            // which the sync menu action reads as "configured or not".
            while (cursorC.moveToNext()) {
                MainActivity.dataExite = cursorC.getInt(0);
            }

            String query = "SELECT active_sync_a FROM configuracion";
            cursorActiveSync = db.rawQuery(query, null);
            while (cursorActiveSync.moveToNext()) {
                activeSync = cursorActiveSync.getInt(0);
            }


            // Copies the connection settings into the static datos holder that SyncAdapter reads.
            // With several rows, the last one wins.
            String query1 = "SELECT * FROM configuracion";
            cursor = db.rawQuery(query1, null);

            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                // Column 7 chooses the address pair: 0 takes IP and port from columns 2 and 3, any
                // other value from columns 4 and 5.
                if (cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatosSync. " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatosSync. " + ex.toString(), ex.getMessage());
        } finally {
            if (cursorC != null)
                cursorC.close();
            if (cursorActiveSync != null)
                cursorActiveSync.close();
            if (cursor != null)
                cursor.close();
        }
        // Closed after the cursors, outside the finally block, so an exception escaping the
        // catches would leave this handle open.
        db.close();
    }

    public void Syncronizar() {
        // inicializar las variables de sync
        cargardatossync();

        // Si el usuario requiere notificación, mostrar particular.
        // Si es sincronización automática, mostrar general.

        Integer numError = 0;
        // notificar true asks for a visible notification on this run; inicializar false and error
        // count 0 are also stored in datos before the call.
        boolean notificar;
        boolean inicializar;
        notificar = true;
        inicializar = false;
        datos.setErrorSync(numError);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, notificar, numError, inicializar);

        // Después de terminar con notificación particular, deshabilitar para que siguiente ejecución
        // sea silenciosa
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SyncAdapter.sincronizarAhora(RegistrarPagoActivity.this, false, 0, false);
            }
        }, 3 * 1000);
    }


    /** MetodoS de barra de Menu **/

    //ir al Menu
    public void Menu() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes the
        // activities above it instead of stacking a new one.
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        // finalizar
        finish();
    }

    //cerrar sesion y dialog cerrar
    public void Logout() {
        confirmExit().show();
    }

    // Dialog de cerrar sesión de la barra de menu
    private Dialog confirmExit() {
        // Builds, but does not show, the logout confirmation; Logout calls show on the result.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // ProgressDialog
                        DialogUtils.cerrarProgressDialog(RegistrarPagoActivity.this);
                        // Yes returns to LoginActivity with the back stack above it cleared, and
                        // finishes this screen.
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked No, do nothing just cancel Dialog.
                    }
                });
        return builder.create();
    }

    private void iniActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            // Tints the action bar with the colorPrimary resource; without an action bar nothing
            // is changed.
            ab.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Makes the invoice number field reject text selection and its copy/paste menu.
     */
    private void estableceSoloLecturaEdiText() {

        // Establecer Solo Lectura para el EditText
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            txtNumFactura.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    menu.clear();
                }
            });
        } else {
            // Returning false from onCreateActionMode keeps the selection action mode from
            // starting, so no copy or paste bar appears.
            txtNumFactura.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

            });
            // Long-click is turned off as well, so a long press does not start selection on the
            // invoice number.
            txtNumFactura.setLongClickable(false);
        }
    }

    /**
     * Reads num_factura from the Intent extras. Without extras nothing happens; with an empty or
     * missing number, a toast is shown and no amounts are loaded.
     */
    private void cargarData2() {
        try {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                NumFactura = extras.getString("num_factura");

                if (NumFactura != null && !NumFactura.isEmpty()) {
                    txtNumFactura.setText(NumFactura);
                    // Must run after NumFactura is set, because cargarMontos binds it as the query
                    // parameter.
                    cargarMontos();
                } else {
                    Toast.makeText(this, "Ha ocurrido un error al cargar datos de factura.", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Inicial (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Inicial (" + TAG + "). " + e.toString(), e.getMessage());
        }
    }


    /**
     * Both adapters show a "Seleccione" placeholder at position 0, built by the obtenerLista*
     * helpers.
     */
    private void cargarSpinner() {
        ArrayAdapter<String> adaptadorBancos = new ArrayAdapter<>(this, R.layout.spinner_item, listaBancos);
        SpinnerBancos.setAdapter(adaptadorBancos);
        SpinnerBancos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is ignored, so choosing the placeholder keeps the previously chosen
                // bank fields. For example, position 3 reads bancoslist.get(2).
                if (position != 0) {
                    IDBanco = bancoslist.get(position - 1).getCodBanco();
                    NombBanco = bancoslist.get(position - 1).getDescripcion();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> adaptadorMetodoPago = new ArrayAdapter<>(this, R.layout.spinner_item, listaMetodoPago);
        SpinnerMetodoPago.setAdapter(adaptadorMetodoPago);
        SpinnerMetodoPago.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only a real payment method updates the fields and the bank section; the
                // placeholder leaves them as they were.
                if (position != 0) {
                    IDMetPago = metodopagolist.get(position - 1).getCodBanco();
                    DescripcionMetPago = metodopagolist.get(position - 1).getDescripcion();
                    // Shows or hides the bank and reference inputs according to the chosen
                    // method's id.
                    activaDatosBancos();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Clicking the date field opens a picker limited to the range from one year ago up to now.
     */
    private void setDateTimeField() {
        txtFechaPago.setOnClickListener(this);
        final Calendar newCalendar = Calendar.getInstance();

        // The picker opens on today's date; onDateSet writes the chosen day as yyyy-MM-dd into the
        // field, which cargaVariables later reads into FechaPago.
        pagoDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaPago.setText(FormatFecha.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The upper bound is the current instant, so a future payment date cannot be picked.
        pagoDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // newCalendar is changed only after the dialog has taken its initial year, month and day.
        // Moving it back one year therefore affects only the lower limit.
        newCalendar.add(Calendar.YEAR, -1);
        pagoDatePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());

    }

    /**
     * Loads every invoice row into facturaslist, whatever client it belongs to.
     */
    private void cargarFacturas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        EstadoFacturasVenc factura = null;
        Cursor cursor = null;
        facturaslist = new ArrayList<>();

        try {
            cursor = db.rawQuery("SELECT idRemota, num_factura, cod_cliente FROM facturas_clientes", null);

            while (cursor.moveToNext()) {
                factura = new EstadoFacturasVenc();
                // The entity's fields are reused: idRemota goes into rif and num_factura into
                // descripcion.
                factura.setrif(cursor.getString(0));
                factura.setDescripcion(cursor.getString(1));
                factura.setcodCliente(cursor.getString(2));


                facturaslist.add(factura);
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Facturas (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Facturas (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            // The list builder runs in finally, so listaFacturas always exists with at least its
            // placeholder, even if the query fails.
            db.close();
            obtenerListaFacturas();
        }
    }

    /**
     * Builds the label list: "Seleccione" first, then each invoice number followed by a trailing
     * space.
     */
    private void obtenerListaFacturas() {
        listaFacturas = new ArrayList<>();
        listaFacturas.add("Seleccione");


        for (int i = 0; i < facturaslist.size(); i++) {
            listaFacturas.add(facturaslist.get(i).getDescripcion() + " ");
        }
    }

    /**
     * Must only run after a payment method is chosen, because IDMetPago.equals would throw on
     * null.
     */
    private void activaDatosBancos() {
        // Method id "0" means a payment without bank or reference. The bank and reference inputs
        // are hidden, the bank spinner goes back to its placeholder and the reference is cleared.
        if (IDMetPago.equals("0")) {
            linearLayoutBanco.setVisibility(View.GONE);
            // Setting the spinner to 0 does not clear IDBanco, because the listener ignores
            // position 0.
            SpinnerBancos.setSelection(0);
            txtReferencia.setText("");
            linearLayoutReferencia.setVisibility(View.GONE);
            txtReferencia.setInputType(InputType.TYPE_NULL);
        } else {
            linearLayoutBanco.setVisibility(View.VISIBLE);
            linearLayoutReferencia.setVisibility(View.VISIBLE);
            txtReferencia.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Loads the active banks, sorted by name, into bancoslist; the list builder in finally
     * guarantees listaBancos exists for cargarSpinner.
     */
    private void cargarBancos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Banco banco = null;
        Cursor cursor = null;
        bancoslist = new ArrayList<>();

        // Only rows with estatus 1 are kept, and the row with idRemota '0' is left out, so the
        // bank spinner lists real banks only.
        final String strSelect = "SELECT idRemota,des_banco,estatus FROM banco";
        String strWhere = " WHERE estatus = '" + 1 + "'";
        strWhere += " AND idRemota != '0'";
        final String strOrderBy = " ORDER BY des_banco";
        final String strQuery = strSelect + strWhere + strOrderBy;

        try {
            cursor = db.rawQuery(strQuery, null);

            while (cursor.moveToNext()) {
                banco = new Banco();
                banco.setCodBanco(cursor.getString(0));
                banco.setDescripcion(cursor.getString(1));
                banco.setEstatus(cursor.getString(2));

                bancoslist.add(banco);
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Bancos (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Bancos (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
            // Runs even after a failed query, leaving listaBancos with just "Seleccione" so the
            // spinner adapter still has data.
            obtenerListaBancos();
        }
    }

    /**
     * Bank labels follow the query order, which keeps index i here equal to index i - 1 in
     * bancoslist.
     */
    private void obtenerListaBancos() {
        listaBancos = new ArrayList<>();
        listaBancos.add("Seleccione");


        for (int i = 0; i < bancoslist.size(); i++) {
            listaBancos.add(bancoslist.get(i).getDescripcion() + " ");
        }
    }

    /**
     * Loads the active payment methods, sorted by description. Unlike banks, id '0' is kept, since
     * it marks the method without reference handled in AccionRegistrar.
     */
    private void cargarMetodoPago() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Banco metodopago = null;
        Cursor cursor = null;
        metodopagolist = new ArrayList<>();

        // Only active rows (estatus 1) are kept, in the order the spinner will show them.
        final String strSelect = "SELECT idRemota,des_regtipopago,estatus FROM registro_metodo_pago";
        String strWhere = " WHERE estatus = '" + 1 + "'";
        final String strOrderBy = " ORDER BY des_regtipopago";
        final String strQuery = strSelect + strWhere + strOrderBy;

        try {
            cursor = db.rawQuery(strQuery, null);

            while (cursor.moveToNext()) {
                metodopago = new Banco();
                metodopago.setCodBanco(cursor.getString(0));
                metodopago.setDescripcion(cursor.getString(1));
                metodopago.setEstatus(cursor.getString(2));

                metodopagolist.add(metodopago);
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago (" + TAG + "). " + e.toString(), e.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago (" + TAG + "). " + ex.toString(), ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();

            db.close();
            obtenerListaMetodoPago();
        }
    }

    private void obtenerListaMetodoPago() {
        listaMetodoPago = new ArrayList<>();
        listaMetodoPago.add("Seleccione");


        for (int i = 0; i < metodopagolist.size(); i++) {
            listaMetodoPago.add(metodopagolist.get(i).getDescripcion() + " ");
        }
    }

    /**
     * Reads the amounts of the invoice in NumFactura into MontoSinIVA, MontoIVA and TOTALFACT,
     * then shows the total in the currency field.
     */
    private void cargarMontos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        //METEMOS DATOS A FACTURA
        try {

            // The invoice number is bound as a parameter, not pasted into the SQL text.
            cursor = db.rawQuery("SELECT num_factura,monto_siniva,iva,total FROM facturas_clientes WHERE num_factura = ?", new String[]{NumFactura});

            // Double.valueOf throws NumberFormatException on non-numeric text and
            // NullPointerException on a null column. Both are caught below, and the amounts read
            // so far are kept.
            while (cursor.moveToNext()) {
                MontoSinIVA = Double.valueOf(cursor.getString(1));
                MontoIVA = Double.valueOf(cursor.getString(2));
                TOTALFACT = Double.valueOf(cursor.getString(3));
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar Monto de Factura. " + e.toString(), e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar Monto de Factura. " + e.toString(), e.toString());
        } finally {
            if (cursor != null)
                cursor.close();

            db.close();
            cargarMontosTextView();
        }
    }

    /**
     * Writes TOTALFACT, formatted in Venezuelan currency style, into the total field.
     */
    private void cargarMontosTextView() {

        try {

            // A null TOTALFACT, for example when no invoice was found, throws on toString and ends
            // in the outer catch, so the field keeps its current text.
            if (TOTALFACT.toString().isEmpty()) {
                txtTotalFact.setText(R.string.txt_status_nodata);
            } else {

                //cargamos edi Text factura
                try {
                    txtTotalFact.setText((Formatos.FormatoMonedaVE(TOTALFACT)));

                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error al cargar monto de factura en EdiText. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al cargar monto de factura en EdiText. " + e.toString(), e.toString());
                } catch (Exception e) {
                    Log.e(TAG, "Error al cargar monto de factura en EdiText. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al cargar monto de factura en EdiText. " + e.toString(), e.toString());
                }
            }

        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al aplicar Mascara de Moneda a Total de Factura. " + e.toString(), e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al aplicar Mascara de Moneda a Total de Factura. " + e.toString(), e.toString());
        }
    }


    /** Metodos para declaracion de On Clicks */
    @Override
    public void onClick(View view) {
        // Views are compared by reference to the fields bound in findViewsById.
        if (view == txtFechaPago) {
            pagoDatePickerDialog.show();
        } else if (view == txtNumFactura) {
            AlertElegirNewFactura();
        } else if (view == txtTotalFact) {
            validaTxtMontoTotal();
        } else if (view == switchRetenciones) {
            AplicaRetenciones();
        } else if (view == switchPagoMultiple) {
            ActivaPagoMultiple();
        } else if (view == switchAbono) {
            ActivaAbono();
        }
    }

    /**
     * Fills the fields used by no-reference payments: reference "N/A", bank id "0", bank name
     * "N/A". They are stored and shown in the popup.
     */
    private void cargarVariablesPagoSinReferencias() {
        try {
            Referencia = "N/A";
            IDBanco = "0";
            NombBanco = "N/A";
        } catch (Exception e) {
            Log.e(TAG, "Error al establecer las variables del pago sin referencias");
            GuardaError.SaveErrores(this, "Error al establecer las variables del pago sin referencias." + e.toString(), e.toString());
        }
    }

    /**
     * Loads the form into the fields, then picks a path. A payment without reference only needs a
     * date, and may ask for confirmation first. Any other payment must pass ValidarDatos before
     * the confirmation popup is shown.
     */
    private void AccionRegistrar() {
        // A false result means reading the form threw; nothing is validated and a toast asks the
        // user to try again.
        if (cargaVariables()) { //carga variables de edit text

            // Validamos si el metodo de pago es Sin Referencias
            // en caso de no estar seleccionado capture las referencias o el banco
            // verificar el id del banco
            if (IDMetPago != null && IDMetPago.equals("0")) {
                // An empty reference with no bank ever chosen goes straight to the popup. If a
                // reference was typed or a bank is still set, AlertPagoSinRefencia asks first, and
                // confirming replaces them with the "N/A" values.
                if (Referencia.equals("") && IDBanco == null) {
                    if (FechaPago != null && !FechaPago.equals("")) {
                        cargarVariablesPagoSinReferencias();
                         mostrarDialogoRegistrarPago();
                    } else {
                        Toast.makeText(this, "Por favor suministre una fecha válida.", Toast.LENGTH_SHORT).show();
                    }
                } else if (FechaPago != null && !FechaPago.equals("")) {
                    AlertPagoSinRefencia();
                } else {
                    Toast.makeText(this, "Por favor suministre una fecha válida.", Toast.LENGTH_SHORT).show();
                }
            } else if (!ValidarDatos()) {  //si la validacion de datos falla
                Toast.makeText(this, "Por favor complete todos los campos.", Toast.LENGTH_SHORT).show();
            } else {
                mostrarDialogoRegistrarPago();
            }
        } else {
            Log.e(TAG, "Ha ocurrido un error. Al establecer variables.");
            Toast.makeText(this, "Ha ocurrido un error. Al establecer variables. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation for no-reference payments; SI overwrites reference and bank with "N/A" and
     * shows the registration popup, No just closes.
     */
    public void AlertPagoSinRefencia() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Modalidad de Registro de Pago")
                .setMessage("Ha seleccionado pago en " + DescripcionMetPago + ". ¿Desea registrar el pago?.")
                .setCancelable(false)
                .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cargarVariablesPagoSinReferencias();
                        mostrarDialogoRegistrarPago();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Tapping the invoice number offers three ways out: pick another invoice in
     * FiltroDFacturasVenc, keep this one, or abandon and return to the main screen.
     */
    public void AlertElegirNewFactura() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Seleccionando una nueva factura")
                .setMessage("¿Desea ELEGIR UNA NUEVA FACTURA a pagar?")
                .setCancelable(false)
                .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    // This activity is finished, so a new invoice arrives through a fresh
                    // RegistrarPagoActivity rather than this instance.
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(RegistrarPagoActivity.this, FiltroDFacturasVenc.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNeutralButton("Salir", new DialogInterface.OnClickListener() {
                    // Salir shows a cancellation toast and leaves through onBackPressed, which
                    // opens MainActivity.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(RegistrarPagoActivity.this, "Se ha cancelado el registro de pago", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    // VALIDAMOS LOS CAMPOS ACTIVATE Y SUS MODO DE OPERACION
    private void AplicaRetenciones() {
        // Both switch states are re-read because either switch may have changed since the last
        // click.
        retenciones = switchRetenciones.isChecked();
        pago_multiple = switchPagoMultiple.isChecked();
        // The total field's mode is refreshed only when multiple payment is off; in all four cases
        // valueRetenciones is rebuilt to match the switch.
        if (retenciones && !pago_multiple) {

            if (validaTxtMontoTotal()) {
                if (StringRetenciones()) {
                    Toast.makeText(this, "Retenciones Activadas", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (retenciones && pago_multiple) {
            if (StringRetenciones()) {
                Toast.makeText(this, "Retenciones Activadas", Toast.LENGTH_SHORT).show();
            }
        } else if (pago_multiple) {
            if (StringRetenciones()) {
                Toast.makeText(this, "Retenciones Desactivadas", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (validaTxtMontoTotal()) {
                if (StringRetenciones()) {
                    Toast.makeText(this, "Retenciones Desactivadas", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    //*********************************************** DEFINE LAS PROPIEDADES DE LOS STRINGS A ENVIAR */
    private boolean StringRetenciones() {
        // Builds the withholding note: "Posee Retenciones" plus delimitador and a space, giving
        // "Posee Retenciones. " when on, and an empty string when off.
        try {

            if (retenciones) {
                valueRetenciones = "Posee Retenciones" + delimitador + " ";
            } else {
                valueRetenciones = "";
            }


            return true;
        } catch (Exception e) {
            GuardaError.SaveErrores(this, "Error al establecer las variables String Retenciones. " + e.toString(), e.toString());
            return false;
        }
    }

    //***** STRING QUE MUESTRA MULTIPAGO */
    private boolean StringMultipagos() {

        // Same pattern for multiple payment: "Multipago. " when pago_multiple is set, empty
        // otherwise.
        try {
            if (pago_multiple) {
                valueMultipago = "Multipago" + delimitador + " ";
            } else {

                valueMultipago = "";
            }

            return true;
        } catch (Exception e) {
            GuardaError.SaveErrores(this, "Error al establecer las variables String MultiPago. " + e.toString(), e.toString());
            return false;
        }

    }


    /**
     * Same pattern for partial payment: "Abono. " when abono is set, empty otherwise.
     */
    private boolean StringAbono() {

        try {
            if (abono) {
                valueAbono = "Abono" + delimitador + " ";
            } else {
                valueAbono = "";
            }
            return true;
        } catch (Exception e) {
            GuardaError.SaveErrores(this, "Error al establecer las variables String Abono. " + e.toString(), e.toString());
            return false;
        }

    }

    /**
     * Sets whether the total can be edited. Called at startup, on clicks on the field and from the
     * switch handlers; a false result makes those handlers skip their toast.
     */
    private boolean validaTxtMontoTotal() {
        try {
            retenciones = switchRetenciones.isChecked();
            pago_multiple = switchPagoMultiple.isChecked();
            // The read-only branch needs all three switches off and habilitadoEditTotalaPagar
            // false; it then forces the invoice total back into the field. abono is read from the
            // field, not from its switch.
            if (!retenciones && !pago_multiple && !abono && !habilitadoEditTotalaPagar) {
                txtTotalFact.setInputType(InputType.TYPE_NULL);
                txtTotalFact.setTextIsSelectable(false);

                try {
                    txtTotalFact.setText((Formatos.FormatoMonedaVE(TOTALFACT)));
                } catch (ArithmeticException e) {
                    Log.e(TAG, "Error al processar monto a VE. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a VE. " + e.toString(), e.getMessage());
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error al processar monto a VE. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a VE. " + e.toString(), e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Error al processar monto a VE. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a VE. " + e.toString(), e.getMessage());
                }
            } else {
                // Otherwise the field accepts decimal numbers and text selection.
                txtTotalFact.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                txtTotalFact.setTextIsSelectable(true);
                try {
                    // While the field has focus, its text is left alone so reformatting does not
                    // fight the user's typing; otherwise the parsed value is written back in
                    // currency format.
                    if (!txtTotalFact.hasFocus()) {
                        Double value = txtTotalFact.getCurrencyDouble();
                        txtTotalFact.setText((Formatos.FormatoMonedaVE(value)));
                    }
                } catch (ArithmeticException e) {
                    Log.e(TAG, "Error al processar monto a Double. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a Double. " + e.toString(), e.getMessage());
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error al processar monto a Double. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a Double. " + e.toString(), e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Error al processar monto a Double. " + e.toString());
                    GuardaError.SaveErrores(this, "Error al processar monto a Double. " + e.toString(), e.getMessage());
                }
                // Opens the soft keyboard on the total field so the amount can be typed at once.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtTotalFact, 0);
            }
            return true;
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al validar y establecer las propiedades en el campo Monto Total. " + e.toString());
            GuardaError.SaveErrores(this, "Error al validar y establecer las propiedades en el campo Monto Total. " + e.toString(), e.getMessage());
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error al validar y establecer las propiedades en el campo Monto Total. " + e.toString());
            return false;

        }


    }

    /**
     * Mirrors AplicaRetenciones for the multiple-payment switch: both states are re-read and the
     * total field is refreshed only when withholdings are off.
     */
    private void ActivaPagoMultiple() {
        retenciones = switchRetenciones.isChecked();
        pago_multiple = switchPagoMultiple.isChecked();
        if (pago_multiple && !retenciones) {

            if (validaTxtMontoTotal()) {
                if (StringMultipagos()) {
                    Toast.makeText(this, "Pago Multiple Activado", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (pago_multiple && retenciones) {
            if (StringMultipagos()) {
                Toast.makeText(this, "Pago Multiple Activado", Toast.LENGTH_SHORT).show();
            }
        } else if (retenciones) {
            if (StringMultipagos()) {
                Toast.makeText(this, "Pago Multiple Desactivado", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (validaTxtMontoTotal()) {
                if (StringMultipagos()) {
                    Toast.makeText(this, "Pago Multiple Desactivado", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Partial payment only stores the flag and rebuilds valueAbono; it does not touch the total
     * field.
     */
    private void ActivaAbono() {
        abono = switchAbono.isChecked();

        if (StringAbono()) {
            Toast.makeText(this, "Abono Activado", Toast.LENGTH_SHORT).show();
        }
    }

    // VALIDACIONES Y REGISTRO DE DATOS

    //******************************************************** CARGAMOS TODAS LAS VARIABLES */
    private boolean cargaVariables() {
        // Copies the form into the shared fields and builds tmpObservaciones; returns false only
        // when reading the widgets throws.
        try {
            // Reset first so fragments from an earlier attempt do not pile up in the note.
            tmpObservaciones = "";
            //CARGAMOS EDITTEXT REFERENCIA, FECHA PAGO, OBSERVACION,MONTO A PAGAR
            Referencia = txtReferencia.getText().toString();
            FechaPago = txtFechaPago.getText().toString();
            valueObservaciones = txtObservaciones.getText().toString();

            // The amount is re-read only with withholdings or multiple payment; otherwise the
            // value set by the Next action is kept.
            if (retenciones || pago_multiple) {
                monto_a_pagar = txtTotalFact.getCurrencyDouble();
            }


            // The fragments keep a fixed order. With all three switches on, the result is "Posee
            // Retenciones. Multipago. Abono. ".
            if (retenciones) {
                tmpObservaciones = valueRetenciones;
            }
            if (pago_multiple) {
                tmpObservaciones += valueMultipago;
            }
            if (abono) {
                tmpObservaciones += valueAbono;
            }


            return true;
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al cargar Variables desde EdiText. " + e.toString());
            GuardaError.SaveErrores(this, "Error al cargar Variables desde EdiText. " + e.toString(), e.toString());
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error al cargar Variables desde EdiText. " + e.toString());
            GuardaError.SaveErrores(this, "Error al cargar Variables desde EdiText. " + e.toString(), e.toString());
            return false;
        }
    }


    //******************************************************** VALIDACION DE DATOS NO VACIOS
    private boolean ValidarDatos() {

        // Any null or empty text field fails. A zero amount still passes: only a null
        // monto_a_pagar is rejected.
        if (NumFactura == null || NumFactura.equals("")) {
            return false;
        }
        if (Referencia == null || Referencia.equals("")) {
            return false;
        }
        if (FechaPago == null || FechaPago.equals("")) {
            return false;
        }
        if (IDBanco == null || IDBanco.equals("")) {
            return false;
        }
        if (IDMetPago == null || IDMetPago.equals("")) {
            return false;
        }
        if (monto_a_pagar == null) {
            return false;
        }

        return true;
    }


    //Registrando PAGO SYNCRO
    private boolean RegistrarPago() {
        // Inserts the payment inside a transaction and then always asks SyncAdapter to sync,
        // whether or not the insert succeeded.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {
            // setTransactionSuccessful is only reached after the insert, so endTransaction in
            // finally commits on success and rolls back when an exception skipped it.
            db.beginTransaction();

            // The stored note is the automatic fragments followed by the user's text. For
            // example, "Posee Retenciones. " plus "cheque" gives "Posee Retenciones. cheque".
            Observaciones = tmpObservaciones + valueObservaciones;

            ContentValues values = new ContentValues();
            values.put("num_factura", NumFactura);
            values.put("num_referencia", Referencia);
            values.put("fecha_pago", FechaPago);
            values.put("cod_banco", IDBanco);
            values.put("cod_regtipopago", IDMetPago);
            values.put("monto_pago", monto_a_pagar);
            values.put("observacion", Observaciones);
            values.put("fecha_registro", ObtenerDatos.obtenerFechaActual());
            // Each new row is stored with pendiente_insercion set to 1.
            values.put("pendiente_insercion", 1);

            // "_id" is the null-column hack column, used only if values were empty; here it always
            // carries data.
            db.insertOrThrow("registro_pago", "_id", values);

            db.setTransactionSuccessful();

            return true;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistrarPagoActivity.this, "Error al registrar pago", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar datos en " + TAG + ". " + e.toString(), e.toString());
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistrarPagoActivity.this, "Error al registrar pago", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar datos en " + TAG + ". " + e.toString(), e.toString());
            return false;
        } finally {
            // Runs on every path, closing the transaction before the sync starts and the handle is
            // closed.
            db.endTransaction();

            // Sync with notification and initialisation flags true, started even when the insert
            // failed.
            SyncAdapter.sincronizarAhora(this, true, 0, true);
            db.close();
        }

    }


    // EventFocus para el Referencia
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        /**
         * Hides the keyboard when the reference field loses focus; other views sharing the
         * listener are ignored by the id check.
         */
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.editText_referencia && !hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows the confirmation popup, reusing myDialog. Its content view and listeners are set again
     * each time, so a second call replaces the first layout completely.
     */
    private void mostrarDialogoRegistrarPago() {
        myDialog.setContentView(R.layout.custompopup2);
        ImageView imagen = myDialog.findViewById(R.id.imageCustomPopUp);
        TextView txtCerrar = myDialog.findViewById(R.id.txtclose);
        TextView txtTitulo = myDialog.findViewById(R.id.txttitulo);
        TextView txtDescripcion = myDialog.findViewById(R.id.txtdescripcion);
        Button btnFuncion = myDialog.findViewById(R.id.btnfuncion);

        imagen.setImageResource(R.drawable.icon_regpago);
        txtTitulo.setText("Confirmar Pago");
        // Lists what will be stored, including the three automatic note fragments and the amount
        // formatted with Formatos.FormatoMonedaVE.
        txtDescripcion.setText("N° Factura: " + NumFactura + " \n" + "N° Referencia: " + Referencia + " \n" + "Fecha: " + FechaPago + " \n" + "Banco: " + NombBanco + " \n" + "Condición de Compra: " + DescripcionMetPago + " \n" + "Parámetros: " + valueRetenciones + " " + valueMultipago + " " + valueAbono + " \n" + "Total a Pagar: " + Formatos.FormatoMonedaVE(monto_a_pagar) + " \n" + "Observaciones: " + valueObservaciones + " \n");
        txtDescripcion.setTextSize(16);
        btnFuncion.setText("Registrar Pago");
        btnFuncion.setBackgroundResource(R.drawable.buttonstyle_blue);

        txtCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnFuncion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before inserting, so it is gone even if RegistrarPago
                // fails; only success leads to DialogNewPago.
                myDialog.dismiss();
                if (RegistrarPago()) {
                    DialogNewPago();
                }
            }
        });
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    //al presionar el boton retroceso
    @Override
    public void onBackPressed() {
        // Leaving this screen by back, the up arrow or Salir always lands on the existing
        // MainActivity, with the activities above it cleared.
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        // finalizar
        finish();
    }

    public void cerrarPantalla() {
        // Without flags this starts a new MainActivity on top of the stack instead of reusing an
        // existing one.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Shown only after a successful insert and not cancelable: SI reloads this screen for another
     * payment on the same invoice, No returns to MainActivity.
     */
    public void DialogNewPago() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("PAGO REGISTRADO EXITOSAMENTE!")
                .setMessage("¿DESEA REGISTRAR UN NUEVO PAGO A LA FACTURA?")
                .setCancelable(false)
                .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AbrirPantallaNew();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cerrarPantalla();
                    }
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resets the inputs and switches to their first state; the switch booleans and value* strings
     * are left unchanged.
     */
    public void limpiarCampos() {

        SpinnerMetodoPago.setSelection(0);
        txtReferencia.setText("");
        SpinnerBancos.setSelection(0);
        txtFechaPago.setText("");
        switchRetenciones.setChecked(false);
        switchPagoMultiple.setChecked(false);
        switchAbono.setChecked(false);
        txtTotalFact.setText("");

    }

    //Abrir pantalla nueva
    public void AbrirPantallaNew() {

        // A fresh instance resets every field through onCreate, which is how a second payment
        // starts from a clean form.
        Intent intent = new Intent(this, RegistrarPagoActivity.class);
        //Bundle para pasar parametros entre activitys
        Bundle bundle = new Bundle();
        // The invoice number is taken from the text field, which cargarData2 filled from the
        // original extra.
        bundle.putString("num_factura", txtNumFactura.getText().toString());

        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

}
