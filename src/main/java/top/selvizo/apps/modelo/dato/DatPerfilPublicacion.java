/*
 * Saves and reads publication entries linked to profiles in PerfilPublicacion, each identified by
 * a publication id together with a profile id. Batch saving inserts all rows in one transaction,
 * and single saving passes Pub_Nombre plus the two key columns and their values to
 * mGuardarRegistro. Reading sets the shared cursor for one profile and maps its three columns in
 * order.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjPerfilPublicacion;

public class DatPerfilPublicacion extends Datos {

    private static final String TAG = "DatPerfilPublicacion";

    /**
     * A failure on any row rolls back the whole batch, because endTransaction then runs without
     * the success mark.
     */
    public void mGuardar(ArrayList<ObjPerfilPublicacion> lstDatos) {
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjPerfilPublicacion oDato : lstDatos) {
                String sSql = "INSERT INTO PerfilPublicacion (Id_Per, Id_Pub, Pub_Nombre) VALUES (?, ?, ?)";
                Object[] oDatos = new Object[]{
                        oDato.getiIdPer(),
                        oDato.getiId(),
                        oDato.getsNombre()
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

    public void mGuardar(ObjPerfilPublicacion oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Pub_Nombre", oDato.getsNombre());

        // Key names and values are paired by position: Id_Pub with getiId and Id_Per with
        // getiIdPer.
        long lIdRegistro = mGuardarRegistro("PerfilPublicacion", new String[]{"Id_Pub", "Id_Per"},
                oDato.toString(), new int[]{oDato.getiId(), oDato.getiIdPer()}, oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mEliminarTodo() {
        try {
            int iResult = sqlLite.delete("PerfilPublicacion", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    /**
     * Returns only that profile's rows ordered by publication id, or an empty list if none match
     * or reading fails.
     */
    public ArrayList<ObjPerfilPublicacion> mConsultar(int iIdPer) {
        sqlLite.setCursor("p.Id_Per, p.Id_Pub, p.Pub_Nombre",
                "PerfilPublicacion p", "p.Id_Per = " + iIdPer,
                "p.Id_Pub");

        ArrayList<ObjPerfilPublicacion> lstDatos = new ArrayList<>();
        try {
            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {
                ObjPerfilPublicacion oPublicacion = new ObjPerfilPublicacion();
                oPublicacion.setiIdPer(oCursor.getInt(0));
                oPublicacion.setiId(oCursor.getInt(1));
                oPublicacion.setsNombre(oCursor.getString(2));

                lstDatos.add(oPublicacion);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return lstDatos;
    }

}
