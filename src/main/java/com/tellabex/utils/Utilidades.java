/*
 * Turns the current row of an Android Cursor into a JSON object for a specific kind of record:
 * orders, order lines, status changes, cancellation requests, locations, error reports and
 * payments. Each converter reads fixed column positions, either through the shared COLUMNA_
 * constants or through literal indices, so the caller must move the cursor onto a row whose table
 * layout matches those positions before calling. Every converter except the one that returns a
 * String catches its own exceptions. It logs them through GuardaError.SaveErrores and still
 * returns the object, which stays empty when a read fails because all reads come before any put.
 * Each result is also written to the Android log. A separate helper reports whether the device
 * runs API level 21 or later.
 */
package com.tellabex.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.tellabex.datostemp.datos;
import com.tellabex.utilidades.GuardaError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utilidades {

    /**
     * Zero-based column positions shared by row layouts of different tables, so several names
     * share a value (index 2 is the order code, the description and the changed-order code) and
     * each converter uses only the subset that matches its own table.
     */
    public final static int COLUMNA_ID = 0;
    public final static int COLUMNA_ID_REMOTA = 1;
    public final static int COLUMNA_COD_PEDIDO = 2;
    public final static int COLUMNA_COD_PEDIDO_CAMB = 2;
    public final static int COLUMNA_RIF = 3;
    public final static int COLUMNA_DESCRIPCION = 2;
    public final static int COLUMNA_DESCRIPCION_LINEA = 2;
    public final static int COLUMNA_DIRECCION = 4;
    public final static int COLUMNA_COD_CLIENT_PEDIDO = 3;
    public final static int COLUMNA_TELEFONO = 5;
    public final static int COLUMNA_COD_STATUS_CAMB = 3;
    public final static int COLUMNA_COD_STATUS_PEDIDO = 5;
    public final static int COLUMNA_COD_USUARIO_PEDIDO = 4;
    public final static int COLUMNA_TOTAL_PEDIDO = 10;
    public final static int COLUMNA_TOTALFULL_PEDIDO = 11;
    public final static int COLUMNA_COD_TIPOPAGO_PEDIDO = 6;
    public final static int COLUMNA_FECHA_PEDIDO = 7;
    public final static int COLUMNA_COMENTARIO_PEDIDO = 9;
    public final static int COLUMNA_NUMFACT_PEDIDO = 8;
    public final static int COLUMNA_COD_USER_CAMB = 4;
    public final static int COLUMNA_FECHA_CAMB = 5;
    public final static int COLUMNA_HORA_CAMB = 6;
    public final static int COLUMNA_IDREMOTA_CAMB = 7;
    public final static int COLUMNA_HORA_PEDIDO = 12;
    public final static int COLUMNA_NUMITEMS_PEDIDO = 13;
    public final static int COLUMNA_NUM_PEDIDO = 14;
    public final static int COLUMNA_HORA = 6;

    /**
     * True from API level 21 (Lollipop) upward, for example SDK_INT 23 gives true and 19 gives
     * false.
     */
    public static boolean materialDesign() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Builds the status-change payload from columns 2 to 6. It reads exactly the same columns
     * under the same keys as deCursorCambSJSONObject, so both produce identical output for the
     * same row.
     */
    public static JSONObject deCursorAJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_pedido = "";
        Integer cod_status = 0;
        Integer cod_usuario = 0;
        String fecha_pedido = "";
        String hora_pedido = "";

        // All cursor reads happen before the first put, so a failed read leaves jobj empty and
        // callers receive {} rather than a partial object.
        try {
            cod_pedido = cursor.getString(COLUMNA_COD_PEDIDO);
            cod_status = cursor.getInt(COLUMNA_COD_STATUS_CAMB);
            cod_usuario = cursor.getInt(COLUMNA_COD_USER_CAMB);
            fecha_pedido = cursor.getString(COLUMNA_FECHA_CAMB);
            hora_pedido = cursor.getString(COLUMNA_HORA_CAMB);

            jobj.put("cod_pedido", cod_pedido);
            jobj.put("cod_estatus", cod_status);
            jobj.put("cod_usuario", cod_usuario);
            jobj.put("fecha", fecha_pedido);
            jobj.put("hora", hora_pedido);
        }catch (JSONException e) {
            e.printStackTrace();
            // The failure is recorded with GuardaError.SaveErrores instead of being rethrown, so
            // callers cannot tell a failed conversion from an empty row except by checking the
            // returned object.
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorAJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorAJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor a JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds the order-header payload from columns 2 through 13 using the _PEDIDO constants. Here
     * the order code goes under "codigo", not "cod_pedido" as in the status-change payloads.
     */
    public static JSONObject deCursorPedidoJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_pedido = "";
        String cod_cliente_pedido = "";
        Integer cod_usuario_pedido = 0;
        Integer cod_status_pedido = 0;
        Integer cod_tipopago_pedido = 0;
        String fecha_pedido = "";
        String comentario_pedido = "";
        Double total_pedido = 0.0;
        Double totalfull_pedido = 0.0;
        String hora_pedido = "";
        Integer numitems_pedido = 0;

        try {
            cod_pedido = cursor.getString(COLUMNA_COD_PEDIDO);
            cod_cliente_pedido = cursor.getString(COLUMNA_COD_CLIENT_PEDIDO);
            cod_usuario_pedido = cursor.getInt(COLUMNA_COD_USUARIO_PEDIDO);
            cod_status_pedido = cursor.getInt(COLUMNA_COD_STATUS_PEDIDO);
            cod_tipopago_pedido = cursor.getInt(COLUMNA_COD_TIPOPAGO_PEDIDO);
            fecha_pedido = cursor.getString(COLUMNA_FECHA_PEDIDO);
            comentario_pedido = cursor.getString(COLUMNA_COMENTARIO_PEDIDO);
            // Both totals are read as doubles, so a stored value of 120.5 is sent as the JSON
            // number 120.5 rather than as text.
            total_pedido = cursor.getDouble(COLUMNA_TOTAL_PEDIDO);
            totalfull_pedido = cursor.getDouble(COLUMNA_TOTALFULL_PEDIDO);
            hora_pedido = cursor.getString(COLUMNA_HORA_PEDIDO);
            numitems_pedido = cursor.getInt(COLUMNA_NUMITEMS_PEDIDO);

            jobj.put("codigo", cod_pedido);
            jobj.put("cod_cliente", cod_cliente_pedido);
            jobj.put("cod_usuario", cod_usuario_pedido);
            jobj.put("cod_estatus", cod_status_pedido);
            jobj.put("cod_tipo_pago", cod_tipopago_pedido);
            jobj.put("fecha", fecha_pedido);
            jobj.put("comentario", comentario_pedido);
            jobj.put("total_pedido", total_pedido);
            jobj.put("totalfull_pedido", totalfull_pedido);
            jobj.put("hora", hora_pedido);
            jobj.put("num_items", numitems_pedido);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPedidoJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPedidoJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor p JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds one order-line payload. It reuses the order-header constants only for their
     * positions: index 2 (COLUMNA_COD_PEDIDO) holds the article code and index 3
     * (COLUMNA_COD_CLIENT_PEDIDO) holds the order code in this table, and columns 4 to 8 are read
     * by literal index.
     */
    public static JSONObject deCursorArtPedidoJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_articulo_artpedido = "";
        Integer cantidad_artpedido = 0;
        Double cantidad_decimal_artpedido = 0.0;
        String cod_pedido_artpedido = "";
        Double precio_p_artpedido = 0.0;
        Integer descuento_artpedido = 0;
        Double preciofull_p_artpedido = 0.0;
        Integer cod_unidad_venta = 0;

        try {

            // La cantidad se envía como decimal si el texto de la columna lleva punto
            boolean deci = false;

            cod_articulo_artpedido = cursor.getString(COLUMNA_COD_PEDIDO);
            cod_pedido_artpedido = cursor.getString(COLUMNA_COD_CLIENT_PEDIDO);
            // The quantity column is inspected as text to choose its JSON type. For example "2.5"
            // is read with getDouble and sent as 2.5, while "3" is read with getInt and sent as 3.
            // If getString returns null, contains throws, the catch below handles it, and the
            // method returns an empty object.
            if(cursor.getString(4).contains(".")){
                cantidad_decimal_artpedido = cursor.getDouble(4);
                deci = true;
            }else{
                cantidad_artpedido = cursor.getInt(4);
            }
            precio_p_artpedido = cursor.getDouble(5);
            // The discount is read with getInt, so a stored fractional discount would reach the
            // payload as a whole number.
            descuento_artpedido = cursor.getInt(6);
            preciofull_p_artpedido = cursor.getDouble(7);
            cod_unidad_venta = cursor.getInt(8);

            jobj.put("cod_articulo", cod_articulo_artpedido);
            jobj.put("cod_pedido", cod_pedido_artpedido);
            // The deci flag chosen during the reads decides which of the two quantity variables is
            // sent, so the other variable, still holding its default of 0, is never put.
            if (deci){
                jobj.put("cantidad", cantidad_decimal_artpedido);
            } else {
                jobj.put("cantidad", cantidad_artpedido);
            }
            jobj.put("precio_p", precio_p_artpedido);
            jobj.put("descuento", descuento_artpedido);
            jobj.put("preciofull_p", preciofull_p_artpedido);
            jobj.put("cod_unidad_venta", cod_unidad_venta);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPedidoJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPedidoJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor a JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds an order-line payload where every value is the column text, so a quantity of "2.5" or
     * "3" and the prices stay strings. The result is returned as a serialized JSON string. This
     * method has no try block, so a cursor failure propagates to the caller instead of being
     * logged through GuardaError.
     */
    public static String deCursorArtPedido2JSONObject(Context context, Cursor cursor) {
        Map<String, String> obj = new HashMap<String, String>();
        String cod_articulo_artpedido = "";
        String cantidad_artpedido = "";
        String cod_pedido_artpedido = "";
        String precio_p_artpedido = "";
        String descuento_artpedido = "";
        String preciofull_p_artpedido = "";

        cod_articulo_artpedido = cursor.getString(COLUMNA_COD_PEDIDO);
        cod_pedido_artpedido = cursor.getString(COLUMNA_COD_CLIENT_PEDIDO);
        cantidad_artpedido = cursor.getString(4);
        precio_p_artpedido = cursor.getString(5);
        descuento_artpedido = cursor.getString(6);
        preciofull_p_artpedido = cursor.getString(7);

        obj.put("cod_articulo", cod_articulo_artpedido);
        obj.put("cod_pedido", cod_pedido_artpedido);
        obj.put("cantidad", cantidad_artpedido);
        obj.put("precio_p", precio_p_artpedido);
        obj.put("descuento", descuento_artpedido);
        obj.put("preciofull_p", preciofull_p_artpedido);

        // The JSONObject is built from a HashMap, so the key order in the returned string is not
        // fixed.
        JSONObject jobj = new JSONObject(obj);

        Log.i("Cursor a JSONObject", String.valueOf(jobj));

        return String.valueOf(jobj);
    }

    /**
     * Produces the same status-change payload as deCursorAJSONObject from columns 2 to 6 (order
     * code, status, user, date, time), differing only in its log tag and error text.
     */
    public static JSONObject deCursorCambSJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_pedido = "";
        Integer cod_status = 0;
        Integer cod_usuario = 0;
        String fecha_pedido = "";
        String hora_pedido = "";

        try {
            cod_pedido = cursor.getString(COLUMNA_COD_PEDIDO);
            cod_status = cursor.getInt(COLUMNA_COD_STATUS_CAMB);
            cod_usuario = cursor.getInt(COLUMNA_COD_USER_CAMB);
            fecha_pedido = cursor.getString(COLUMNA_FECHA_CAMB);
            hora_pedido = cursor.getString(COLUMNA_HORA_CAMB);

            jobj.put("cod_pedido", cod_pedido);
            jobj.put("cod_estatus", cod_status);
            jobj.put("cod_usuario", cod_usuario);
            jobj.put("fecha", fecha_pedido);
            jobj.put("hora", hora_pedido);
        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorCambSJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorCambSJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor c JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds the cancellation-request payload from the status-change column layout but skips index
     * 3, so the result has no "cod_estatus" key.
     */
    public static JSONObject deCursorSolAnulJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_pedido = "";
        Integer cod_usuario = 0;
        String fecha_pedido = "";
        String hora_pedido = "";

        try {
            cod_pedido = cursor.getString(COLUMNA_COD_PEDIDO);
            cod_usuario = cursor.getInt(COLUMNA_COD_USER_CAMB);
            fecha_pedido = cursor.getString(COLUMNA_FECHA_CAMB);
            hora_pedido = cursor.getString(COLUMNA_HORA_CAMB);

            jobj.put("cod_pedido", cod_pedido);
            jobj.put("cod_usuario", cod_usuario);
            jobj.put("fecha", fecha_pedido);
            jobj.put("hora", hora_pedido);
        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorSolAnulJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorSolAnulJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor a JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds the location payload. Latitude and longitude are read as strings from columns 3 and
     * 4, so they are sent as JSON strings with whatever precision the stored text has.
     */
    public static JSONObject deCursorUbicacionJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String cod_pedido = "";
        String lat = "";
        String longi = "";
        String fecha = "";
        String hour = "";

        try {
            cod_pedido = cursor.getString(COLUMNA_COD_PEDIDO);
            lat = cursor.getString(3);
            longi = cursor.getString(4);
            fecha = cursor.getString(5);
            hour = cursor.getString(6);

            jobj.put("cod_pedido", cod_pedido);
            jobj.put("latitud", lat);
            jobj.put("longitud", longi);
            jobj.put("fecha", fecha);
            jobj.put("hora", hour);
        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorUbicacionJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorUbicacionJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor c JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds the error-report payload from columns 2 to 10. The seller code is the only field
     * whose source depends on state outside the cursor.
     */
    public static JSONObject deCursorErroresJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        Integer cod_vendedor = 0;
        String vers_app = "";
        String nombre_teléfono = "";
        String vers_android = "";
        String nivel_api = "";
        String descripcion_error = "";
        String info_extra = "";
        String fecha = "";
        String hora = "";

        try {
            // Seller code selection: when both column 2 and datos.getCodUsuario() are non-empty,
            // the column wins (for example "7" and "15" give 7). When only one is non-empty, that
            // one is used ("" and "15" give 15, "7" and "" give 7). When both are empty, the
            // default 0 is sent. A null column text makes equals throw, and text that is not a
            // number makes Integer.valueOf throw; either way the catch returns an empty object.
            String vendedorCursor = cursor.getString(2);
            if (vendedorCursor.equals("")||datos.getCodUsuario().equals("")){
                if (!datos.getCodUsuario().equals("")){
                    cod_vendedor = Integer.valueOf(datos.getCodUsuario());
                }else if (!vendedorCursor.equals("")){
                    cod_vendedor = cursor.getInt(2);
                }
            }else{
                cod_vendedor = Integer.valueOf(cursor.getString(2));
            }

            vers_app = cursor.getString(3);
            nombre_teléfono = cursor.getString(4);
            vers_android = cursor.getString(5);
            nivel_api = cursor.getString(6);
            descripcion_error = cursor.getString(7);
            info_extra = cursor.getString(8);
            fecha = cursor.getString(9);
            hora = cursor.getString(10);

            jobj.put("cod_usuario", cod_vendedor);
            jobj.put("vers_app", vers_app);
            // The JSON key is written without the accented letter that the local variable name
            // uses.
            jobj.put("nombre_telefono", nombre_teléfono);
            jobj.put("vers_android", vers_android);
            jobj.put("nivelapi_android", nivel_api);
            jobj.put("descripcion", descripcion_error);
            jobj.put("info_extra", info_extra);
            jobj.put("fecha", fecha);
            jobj.put("hora", hora);
        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorErroresJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorErroresJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor c JSONObject", String.valueOf(jobj));

        return jobj;
    }

    /**
     * Builds the payment-record payload from columns 2 to 9, parsing the amount, payment type and
     * bank columns from text.
     */
    public static JSONObject deCursorRegPagoJSONObject(Context context, Cursor cursor) {
        JSONObject jobj = new JSONObject();
        String num_factura = "";
        Double monto_pago = 0.0;
        String fecha_pago = "";
        Integer cod_regtipopago = 0;
        Integer cod_banco = 0;
        String num_referencia = "";
        String observacion = "";
        String fecha_registro = "";

        try {
            num_factura = cursor.getString(2);
            // Double.valueOf and Integer.valueOf parse the stored text. For example "150.75"
            // becomes 150.75 and "3" becomes 3, but an empty or non-numeric value throws
            // NumberFormatException. The exception is caught below, so the payment is returned as
            // an empty object.
            monto_pago = Double.valueOf(cursor.getString(3));
            fecha_pago = cursor.getString(4);
            cod_regtipopago = Integer.valueOf(cursor.getString(5));
            cod_banco = Integer.valueOf(cursor.getString(6));
            num_referencia = cursor.getString(7);
            observacion = cursor.getString(8);
            fecha_registro = cursor.getString(9);

            // Dates are passed through as the stored text without any parsing or reformatting.
            jobj.put("num_factura", num_factura);
            jobj.put("monto_pago", monto_pago);
            jobj.put("fecha_pago", fecha_pago);
            jobj.put("cod_regtipopago", cod_regtipopago);
            jobj.put("cod_banco", cod_banco);
            jobj.put("num_referencia", num_referencia);
            jobj.put("observacion", observacion);
            jobj.put("fecha_registro", fecha_registro);
        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegPagoJSONObject). " + e.toString(), e.getMessage());
        }catch (Exception e)  {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegPagoJSONObject). " + e.toString(), e.getMessage());
        }

        Log.i("Cursor c JSONObject", String.valueOf(jobj));

        return jobj;
    }
}
