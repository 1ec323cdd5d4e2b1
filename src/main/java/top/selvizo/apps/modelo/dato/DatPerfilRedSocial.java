/*
 * Stores and reads each profile's social network links in PerfilRedSocial, keyed by network id and
 * profile id. Queries join RedSocial to fill in the network name and set the shared cursor.
 * mLlenarObjetos then builds one ObjPerfilRedSocial with a nested ObjRedSocial for each row. Batch
 * inserts run in one transaction, and single saves go through mGuardarRegistro with a two-column
 * key. Failures are only logged.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjPerfilRedSocial;
import top.selvizo.apps.objeto.ObjRedSocial;

public class DatPerfilRedSocial extends Datos {

    private static final String TAG = "DatPerfilRedSocial";
    private static final String CAMPOS = "prs.Id_Per, prs.Id_Red, rs.Red_Nombre, prs.PRS_URL, prs.PRS_RSS";
    /**
     * The LEFT JOIN keeps links whose Id_Red has no RedSocial row; Red_Nombre then comes back
     * null, and getsNombre shows it as an empty string.
     */
    private static final String TABLAS = "PerfilRedSocial prs LEFT JOIN RedSocial rs ON prs.Id_Red = rs.Id_Red";

    public void mGuardar(ArrayList<ObjPerfilRedSocial> lstDatos) {
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjPerfilRedSocial oDato : lstDatos) {
                String sSql = "INSERT INTO PerfilRedSocial (Id_Per, Id_Red, PRS_URL, PRS_RSS) VALUES (?, ?, ?, ?)";
                Object[] oDatos = new Object[]{
                        oDato.getiIdPer(),
                        oDato.getoRedSocial().getiId(),
                        oDato.getsURL(),
                        oDato.getsRSS()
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

    public void mGuardar(ObjPerfilRedSocial oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("PRS_URL", oDato.getsURL());
        oRegistro.put("PRS_RSS", oDato.getsRSS());

        // Key columns and values line up by position: Id_Red with the network id, Id_Per with the
        // profile id.
        long lIdRegistro = mGuardarRegistro("PerfilRedSocial", new String[]{"Id_Red", "Id_Per"},
                oDato.toString(), new int[]{oDato.getoRedSocial().getiId(), oDato.getiIdPer()}, oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mEliminarTodo() {
        try {
            int iResult = sqlLite.delete("PerfilRedSocial", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    public ArrayList<ObjPerfilRedSocial> mConsultar() {
        // Returns all profiles' links, grouped by profile and then ordered by network id.
        sqlLite.setCursor(CAMPOS, TABLAS, "prs.Id_Per > 0", "prs.Id_Per, prs.Id_Red");
        return mLlenarObjetos();
    }

    public ArrayList<ObjPerfilRedSocial> mConsultar(int iIdPer) {
        sqlLite.setCursor(CAMPOS, TABLAS, "prs.Id_Per = " + iIdPer, "prs.Id_Red");
        return mLlenarObjetos();
    }

    private ArrayList<ObjPerfilRedSocial> mLlenarObjetos() {
        ArrayList<ObjPerfilRedSocial> lstDatos = new ArrayList<>();

        try {
            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {
                ObjPerfilRedSocial oPerfilRedSocial = new ObjPerfilRedSocial();
                oPerfilRedSocial.setiIdPer(oCursor.getInt(0));

                ObjRedSocial oRedSocial = new ObjRedSocial();
                // Column 1 is prs.Id_Red and column 2 the joined name, following CAMPOS.
                oRedSocial.setiId(oCursor.getInt(1));
                oRedSocial.setsNombre(oCursor.getString(2));
                oPerfilRedSocial.setoRedSocial(oRedSocial);

                oPerfilRedSocial.setsURL(oCursor.getString(3));
                oPerfilRedSocial.setsRSS(oCursor.getString(4));

                lstDatos.add(oPerfilRedSocial);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return lstDatos;
    }

}
