/*
 * Stores and reads profile rows in a local Perfil table, using the sqlLite and logging helpers
 * inherited from Datos. Batch saving inserts every item inside one transaction, while single
 * saving hands a column map and the id to mGuardarRegistro. Each query first sets the shared
 * cursor with setCursor, and then mLlenarObjetos walks it, mapping columns by their position in
 * CAMPOS. Failures are logged through oConfiguracion and not rethrown, so callers get an empty
 * list or a default object instead.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjPerfil;

public class DatPerfil extends Datos {

    private static final String TAG = "DatPerfil";
    /**
     * This column order fixes the indexes 0 to 7 read in mLlenarObjetos; reordering one requires
     * changing the other to match.
     */
    private static final String CAMPOS = "p.Id_Per, p.Per_Nombre, p.Per_Descripcion, p.Per_Imagen, " +
            "p.Per_UbicacionGoogle, p.Per_Telefono, p.Per_Correo, p.Per_URLDonar";

    /**
     * An exception on any row skips setTransactionSuccessful, so endTransaction discards every row
     * inserted so far and only the message is logged.
     */
    public void mGuardar(ArrayList<ObjPerfil> lstDatos) {
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjPerfil oDato : lstDatos) {
                String sSql = "INSERT INTO Perfil (Id_Per, Per_Nombre, Per_Descripcion, Per_Imagen, " +
                        "Per_UbicacionGoogle, Per_Telefono, Per_Correo, Per_URLDonar) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
                Object[] oDatos = new Object[]{
                        oDato.getiId(),
                        oDato.getsNombre(),
                        oDato.getsDescripcion(),
                        oDato.getsImagen(),
                        oDato.getsUbicacionGoogle(),
                        oDato.getsTelefono(),
                        oDato.getsCorreo(),
                        oDato.getsURLDonar()
                };
                sqlLite.getDb().execSQL(sSql, oDatos);
            }
            sqlLite.getDb().setTransactionSuccessful();
            // Reached only when every insert succeeded, so the logged count equals the number of
            // rows written.
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lstDatos.size());

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());

        } finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Id_Per stays out of the map; the key column and id go to mGuardarRegistro separately along
     * with the toString text, and a result of 0 is logged as a save error.
     */
    public void mGuardar(ObjPerfil oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Per_Nombre", oDato.getsNombre());
        oRegistro.put("Per_Descripcion", oDato.getsDescripcion());
        oRegistro.put("Per_Imagen", oDato.getsImagen());
        oRegistro.put("Per_UbicacionGoogle", oDato.getsUbicacionGoogle());
        oRegistro.put("Per_Telefono", oDato.getsTelefono());
        oRegistro.put("Per_Correo", oDato.getsCorreo());
        oRegistro.put("Per_URLDonar", oDato.getsURLDonar());

        long lIdRegistro = mGuardarRegistro("Perfil", "Id_Per",
                oDato.toString(), oDato.getiId(), oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mEliminarTodo() {
        try {
            // A null condition deletes every row; the logged value is the number of rows removed.
            int iResult = sqlLite.delete("Perfil", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    public ArrayList<ObjPerfil> mConsultar() {
        // Lists only ids above 0, ordered by name.
        sqlLite.setCursor(CAMPOS, "Perfil p", "p.Id_Per > 0", "p.Per_Nombre");
        return mLlenarObjetos();
    }

    public ArrayList<ObjPerfil> mConsultar(String sBuscar) {
        // Quotes are doubled before the term is spliced into a SQL literal, so O'Neil becomes
        // O''Neil and still forms one string.
        sBuscar = mQuitarAcentos(sBuscar).replace("'", "''");

        // Name and description are lowercased and the five accented vowels are replaced, so a name
        // stored as "Café" compares as "cafe" and matches a search for "caf" anywhere in it.
        String sDonde = "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(p.Per_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sBuscar + "%') " +
                " OR REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(p.Per_Descripcion),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sBuscar + "%') ";

        sqlLite.setCursor(CAMPOS, "Perfil p", sDonde, "p.Per_Nombre");
        return mLlenarObjetos();
    }

    public ObjPerfil mConsultar(int iId) {
        sqlLite.setCursor(CAMPOS, "Perfil p", "p.Id_Per = " + iId, null);
        ArrayList<ObjPerfil> lstDatos = mLlenarObjetos();
        // With no matching row, an empty ObjPerfil with id 0 is returned rather than null.
        return lstDatos.size() > 0 ? lstDatos.get(0) : new ObjPerfil();
    }

    private ArrayList<ObjPerfil> mLlenarObjetos() {
        ArrayList<ObjPerfil> lstDatos = new ArrayList<>();

        try {
            // Reads whichever cursor the last setCursor call prepared, so every caller sets one
            // first.
            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {
                ObjPerfil oPerfil = new ObjPerfil();
                oPerfil.setiId(oCursor.getInt(0));
                oPerfil.setsNombre(oCursor.getString(1));
                oPerfil.setsDescripcion(oCursor.getString(2));
                oPerfil.setsImagen(oCursor.getString(3));
                oPerfil.setsUbicacionGoogle(oCursor.getString(4));
                oPerfil.setsTelefono(oCursor.getString(5));
                oPerfil.setsCorreo(oCursor.getString(6));
                oPerfil.setsURLDonar(oCursor.getString(7));

                lstDatos.add(oPerfil);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return lstDatos;
    }

}
