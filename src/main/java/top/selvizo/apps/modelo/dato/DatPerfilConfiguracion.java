/*
 * Persists and reads per-profile display settings in the PerfilConfiguracion table, keyed by
 * profile id. The batch save inserts all items under one transaction, and the single save sends a
 * column map and the id to mGuardarRegistro. Queries set the shared cursor, then map its columns
 * by position. Because values are taken through the object's getters, blanks and zeros are written
 * as the defaults those getters supply. Errors are logged, not thrown.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjPerfilConfiguracion;

public class DatPerfilConfiguracion extends Datos {

    private static final String TAG = "DatPerfilConfiguracion";
    /**
     * The indexes 0 to 6 used in mLlenarObjetos follow this column order.
     */
    private static final String CAMPOS = "pc.Id_Per, pc.PC_ColorPrimario, pc.PC_ColorAcento, pc.PC_ColorIcono, " +
            "pc.PC_Diseno, pc.PC_Columnas, pc.PC_Publicidad";

    /**
     * A failing insert leaves the transaction unmarked, so endTransaction rolls back the whole
     * batch and the error is only logged.
     */
    public void mGuardar(ArrayList<ObjPerfilConfiguracion> lstDatos) {
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjPerfilConfiguracion oDato : lstDatos) {
                String sSql = "INSERT INTO PerfilConfiguracion (Id_Per, PC_ColorPrimario, PC_ColorAcento, PC_ColorIcono, " +
                        "PC_Diseno, PC_Columnas, PC_Publicidad) VALUES (?, ?, ?, ?, ?, ?, ?)";
                // The getters substitute defaults, so an item with no primary color and zero
                // columns is inserted with ObjConstante.COLOR_PRIMARIO and 1 column.
                Object[] oDatos = new Object[]{
                        oDato.getiIdPer(),
                        oDato.getsColorPrimario(),
                        oDato.getsColorAcento(),
                        oDato.getsColorIcono(),
                        oDato.getiDiseno(),
                        oDato.getiColumnas(),
                        oDato.getiPublicidad()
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

    /**
     * Id_Per is passed as the key rather than as a column value; a result of 0 from
     * mGuardarRegistro is logged as a save error.
     */
    public void mGuardar(ObjPerfilConfiguracion oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("PC_ColorPrimario", oDato.getsColorPrimario());
        oRegistro.put("PC_ColorAcento", oDato.getsColorAcento());
        oRegistro.put("PC_ColorIcono", oDato.getsColorIcono());
        oRegistro.put("PC_Diseno", oDato.getiDiseno());
        oRegistro.put("PC_Columnas", oDato.getiColumnas());
        oRegistro.put("PC_Publicidad", oDato.getiPublicidad());

        long lIdRegistro = mGuardarRegistro("PerfilConfiguracion", "Id_Per",
                oDato.toString(), oDato.getiIdPer(), oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mEliminarTodo() {
        try {
            // Deletes every settings row and logs how many were removed.
            int iResult = sqlLite.delete("PerfilConfiguracion", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    public ArrayList<ObjPerfilConfiguracion> mConsultar() {
        // Lists every profile's settings with an id above 0, ordered by that id.
        sqlLite.setCursor(CAMPOS, "PerfilConfiguracion pc", "pc.Id_Per > 0", "pc.Id_Per");
        return mLlenarObjetos();
    }

    public ObjPerfilConfiguracion mConsultar(int iIdPer) {
        sqlLite.setCursor(CAMPOS, "PerfilConfiguracion pc", "pc.Id_Per = " + iIdPer, null);
        ArrayList<ObjPerfilConfiguracion> lstDatos = mLlenarObjetos();
        // A missing profile yields a new object whose getters still return the default colors and
        // design and one column.
        return lstDatos.size() > 0 ? lstDatos.get(0) : new ObjPerfilConfiguracion();
    }

    private ArrayList<ObjPerfilConfiguracion> mLlenarObjetos() {
        ArrayList<ObjPerfilConfiguracion> lstDatos = new ArrayList<>();

        try {
            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {
                ObjPerfilConfiguracion oPerfilConfiguracion = new ObjPerfilConfiguracion();
                oPerfilConfiguracion.setiIdPer(oCursor.getInt(0));
                oPerfilConfiguracion.setsColorPrimario(oCursor.getString(1));
                oPerfilConfiguracion.setsColorAcento(oCursor.getString(2));
                oPerfilConfiguracion.setsColorIcono(oCursor.getString(3));
                oPerfilConfiguracion.setiDiseno(oCursor.getInt(4));
                oPerfilConfiguracion.setiColumnas(oCursor.getInt(5));
                oPerfilConfiguracion.setiPublicidad(oCursor.getInt(6));

                lstDatos.add(oPerfilConfiguracion);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return lstDatos;
    }

}
