/*
 * Checks that the content provider applies a batch as one unit and rejects unknown paths, and that
 * a failed schema upgrade leaves the stored version unchanged. The first test writes through the
 * ContentResolver and reads back straight from the database via Sesion.bd. The second opens a
 * hand-made version 3 file with the version 4 helper.
 */
package com.tellabex.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.tellabex.Sesion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * La capa de datos: el proveedor que usa la sincronización y la actualización del esquema.
 * mvn -B -ntp test -Dtest=ProviderDeGastosTest
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderDeGastosTest {

    @Test
    public void unaOperacionFallidaDeshaceElLoteSinTocarOtrasTablas() throws Exception {
        // The two inserted rows, C1/UNO and C2/DOS, are the baseline the final counts compare
        // against.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(ContractParaGastos.CONTENT_URI_CLIENTE, cliente("C1", "UNO"));
        resolver.insert(ContractParaGastos.CONTENT_URI_CLIENTE, cliente("C2", "DOS"));

        // The valid insert of C3 comes before the repeated C1 insert, which is expected to fail,
        // so a surviving C3 would show the batch was not rolled back.
        ArrayList<ContentProviderOperation> altas = new ArrayList<>();
        altas.add(ContentProviderOperation.newInsert(ContractParaGastos.CONTENT_URI_CLIENTE).withValues(cliente("C3", "TRES")).build());
        altas.add(ContentProviderOperation.newInsert(ContractParaGastos.CONTENT_URI_CLIENTE).withValues(cliente("C1", "REPETIDO")).build());
        ArrayList<ContentProviderOperation> cambios = new ArrayList<>();
        // The C1 update succeeds on its own. Renaming C2 to C1 afterwards is expected to fail, and
        // the later check for descripcion UNO proves the first update was undone too.
        cambios.add(ContentProviderOperation.newUpdate(ContractParaGastos.CONTENT_URI_CLIENTE)
                .withSelection("idRemota=?", new String[]{"C1"}).withValue("descripcion", "CAMBIADO").build());
        cambios.add(ContentProviderOperation.newUpdate(ContractParaGastos.CONTENT_URI_CLIENTE)
                .withSelection("idRemota=?", new String[]{"C2"}).withValue("idRemota", "C1").build());
        for (ArrayList<ContentProviderOperation> lote : new ArrayList[]{altas, cambios}) {
            try {
                resolver.applyBatch(ContractParaGastos.AUTORIDAD, lote);
                fail("El lote con una operación fallida se aplicó");
            } catch (Exception esperado) {
                // el lote se deshace entero
            }
        }
        try {
            resolver.delete(Uri.parse("content://" + ContractParaGastos.AUTORIDAD + "/desconocida"), null, null);
            fail("Borrar en una Uri desconocida no avisó");
        } catch (IllegalArgumentException esperado) {
            // la Uri no existe
        }

        // Expected end state: 2 rows, not 3, C1 still UNO, and an empty linea.
        SQLiteDatabase db = Sesion.bd();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "cliente", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "cliente", "idRemota = 'C1' AND descripcion = 'UNO'"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "linea", null));
        db.close();
    }

    @Test
    public void actualizacionFallidaNoCambiaLaVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // A table-less database marked version 3 makes the helper run its upgrade to 4 against
        // tables that do not exist.
        SQLiteDatabase sinArticulo = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sin_articulo.db"), null);
        sinArticulo.setVersion(3);
        sinArticulo.close();
        try {
            new DatabaseHelper(context, "sin_articulo.db", null, 4).getWritableDatabase();
            fail("La actualización fallida se dio por hecha");
        } catch (SQLiteException esperado) {
            // el DROP de articulo falla
        }
        // The file is reopened without the helper so no upgrade runs again. The version must still
        // be 3 because SQLiteOpenHelper saves the new version only when the upgrade succeeds.
        sinArticulo = SQLiteDatabase.openDatabase(context.getDatabasePath("sin_articulo.db").getPath(), null, 0);
        assertEquals(3, sinArticulo.getVersion());
        sinArticulo.close();
    }

    private static ContentValues cliente(String idRemota, String descripcion) {
        ContentValues valores = new ContentValues();
        valores.put("idRemota", idRemota);
        valores.put("descripcion", descripcion);
        return valores;
    }
}
