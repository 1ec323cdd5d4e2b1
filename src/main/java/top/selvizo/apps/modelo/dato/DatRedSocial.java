/*
 * Stores and reads social-network rows in the local RedSocial table through the SQLite helper
 * inherited from Datos. A list is written with plain inserts inside one transaction, and a single
 * record goes through the shared update-or-insert helper. Reading sets a query on the helper and
 * then turns its cursor into objects, so mConsultar must set the query before mLlenarObjetos runs.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjRedSocial;

public class DatRedSocial extends Datos {

    private static final String TAG = "DatRedSocial";

    public void mGuardar(ArrayList<ObjRedSocial> lstDatos) {
        try {
            // All inserts share one transaction, so a failure on any item skips
            // setTransactionSuccessful and endTransaction rolls the whole batch back.
            sqlLite.getDb().beginTransaction();

            for (ObjRedSocial oDato : lstDatos) {
                String sSql;
                sSql = "INSERT INTO RedSocial (" +
                        "Id_Red, " +
                        "Red_Nombre, " +
                        "Red_Descripcion" +
                        ") VALUES (?, ? ,?)";
                // The order of these values must match the three placeholders in the column list
                // above.
                Object[] oDatos = new Object[]{
                        oDato.getiId(),
                        oDato.getsNombre(),
                        oDato.getsDescripcion()
                };
                sqlLite.getDb().execSQL(sSql, oDatos);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lstDatos.size());

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());

        } finally {
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjRedSocial oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Red_Nombre", oDato.getsNombre());
        oRegistro.put("Red_Descripcion", oDato.getsDescripcion());

        // An id above zero updates that row, or inserts it if no row matched. Otherwise a new id
        // is taken from the content sequence counter.
        long lIdRegistro = mGuardarRegistro("RedSocial", "Id_Red",
                oDato.toString(), oDato.getiId(), oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjRedSocial> mConsultar() {
        // Row ids of zero or below are left out, and rows come back sorted by name.
        sqlLite.setCursor("rs.Id_Red, rs.Red_Nombre, rs.Red_Descripcion",
                "RedSocial rs", "rs.Id_Red > 0",
                "rs.Red_Nombre");

        return mLlenarObjetos();
    }

    private ArrayList<ObjRedSocial> mLlenarObjetos() {
        ArrayList<ObjRedSocial> lstDatos = new ArrayList<>();

        Cursor oCursor = sqlLite.getCursor();

        while (oCursor.moveToNext()) {
            ObjRedSocial oRedSocial = new ObjRedSocial();
            // The column indexes 0, 1 and 2 follow the column order given to setCursor in
            // mConsultar.
            oRedSocial.setiId(oCursor.getInt(0));
            oRedSocial.setsNombre(oCursor.getString(1));
            oRedSocial.setsDescripcion(oCursor.getString(2));

            lstDatos.add(oRedSocial);
        }
        return lstDatos;
    }


}
