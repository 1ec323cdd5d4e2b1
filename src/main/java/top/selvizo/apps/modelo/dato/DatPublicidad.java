/*
 * Keeps advertisement rows in the Publicidad table, each identified by an ad id and a profile id.
 * Batch saving inserts in one transaction, and single saving sends name, description, image and
 * link to mGuardarRegistro with the two-column key. mConsultar turns a scope constant into a
 * filter, either one profile or all rows, before setting the shared cursor and mapping its six
 * columns in order.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjPublicidad;

public class DatPublicidad extends Datos {

    private static final String TAG = "DatPublicidad";

    /**
     * A failing insert leaves the transaction unmarked, so every row of the batch is dropped at
     * endTransaction and only the message is logged.
     */
    public void mGuardar(ArrayList<ObjPublicidad> lstDatos) {
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjPublicidad oDato : lstDatos) {
                String sSql = "INSERT INTO Publicidad (Id_Per, Id_Pbd, Pbd_Nombre, Pbd_Descripcion, Pbd_Imagen, Pbd_Link) " +
                        "VALUES (?, ?, ?, ?, ?, ?)";
                Object[] oDatos = new Object[]{
                        oDato.getiIdPer(),
                        oDato.getiId(),
                        oDato.getsNombre(),
                        oDato.getsDescripcion(),
                        oDato.getsImagen(),
                        oDato.getsLink()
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

    public void mGuardar(ObjPublicidad oDato) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Pbd_Nombre", oDato.getsNombre());
        oRegistro.put("Pbd_Descripcion", oDato.getsDescripcion());
        oRegistro.put("Pbd_Imagen", oDato.getsImagen());
        oRegistro.put("Pbd_Link", oDato.getsLink());

        // Id_Pbd pairs with getiId and Id_Per with getiIdPer, by array position.
        long lIdRegistro = mGuardarRegistro("Publicidad", new String[]{"Id_Pbd", "Id_Per"},
                oDato.toString(), new int[]{oDato.getiId(), oDato.getiIdPer()}, oRegistro);

        if (lIdRegistro == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public void mEliminarTodo() {
        try {
            int iResult = sqlLite.delete("Publicidad", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    public ArrayList<ObjPublicidad> mConsultar(int iIdPerfil, int iTipo) {
        ArrayList<ObjPublicidad> lstDatos = new ArrayList<>();
        String sDonde;
        // The two profile scopes filter on iIdPerfil, and the two _TODO scopes match every row
        // through the always-true 1 = 1. Any other value returns the empty list without running a
        // query.
        switch (iTipo) {
            case ObjConstante.PUB_ALCANCE_ADMOB_PERFIL:
            case ObjConstante.PUB_ALCANCE_PERFIL:
                sDonde = "p.Id_Per = " + iIdPerfil;
                break;
            case ObjConstante.PUB_ALCANCE_ADMOB_PERFIL_TODO:
            case ObjConstante.PUB_ALCANCE_PERFIL_TODO:
                sDonde = "1 = 1";
                break;
            default:
                return lstDatos;
        }

        // Ordering by profile and then ad id keeps each profile's ads together when all rows are
        // read.
        sqlLite.setCursor("p.Id_Per, p.Id_Pbd, p.Pbd_Nombre, p.Pbd_Descripcion, p.Pbd_Imagen, p.Pbd_Link",
                "Publicidad p", sDonde, "p.Id_Per, p.Id_Pbd");
        try {
            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {
                ObjPublicidad oPublicidad = new ObjPublicidad();
                oPublicidad.setiIdPer(oCursor.getInt(0));
                oPublicidad.setiId(oCursor.getInt(1));
                oPublicidad.setsNombre(oCursor.getString(2));
                oPublicidad.setsDescripcion(oCursor.getString(3));
                oPublicidad.setsImagen(oCursor.getString(4));
                oPublicidad.setsLink(oCursor.getString(5));

                lstDatos.add(oPublicidad);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        // An empty list also results when reading the cursor fails, after the error is logged.
        return lstDatos;
    }

}
