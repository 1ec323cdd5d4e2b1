/*
 * Saves, clears and reads the ContenidoDetalle rows that belong to one content of a profile, using
 * the shared connection from Datos. mGuardar inserts a list in one transaction.
 * mConsultarContenidoDetalles runs a query through setCursor and maps the shared cursor's rows by
 * column position.
 */
package top.selvizo.apps.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjContenidoDetalle;

public class DatContenidoDetalle extends Datos {

    private static final String TAG = "DatContenidoDetalle";

    /**
     * A failing insert skips setTransactionSuccessful, so endTransaction rolls back the whole
     * list; the error is only logged.
     */
    public void mGuardar(ArrayList<ObjContenidoDetalle> aContenidoDetalles){
        try{
            sqlLite.getDb().beginTransaction();
            String sSQL;
            for (ObjContenidoDetalle oContenidoDetalle : aContenidoDetalles) {
                Object[] oParametros = new Object[]{oContenidoDetalle.getiIdPer(), oContenidoDetalle.getiIdCon(), oContenidoDetalle.getiId(), oContenidoDetalle.getiIdTiA(), oContenidoDetalle.getsParte1(), oContenidoDetalle.getsParte2(), oContenidoDetalle.getsParte3(), oContenidoDetalle.getsParte4()};
                sSQL = "INSERT INTO ContenidoDetalle (Id_Per, Id_Con, Id_CDe, Id_TiA, CDe_Parte1, CDe_Parte2, CDe_Parte3, CDe_Parte4) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
                sqlLite.getDb().execSQL(sSQL, oParametros);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + aContenidoDetalles.size());
        }catch(Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * A null condition removes every detail row of every profile.
     */
    public void mEliminarTodo(){
        try {
            int iResult = sqlLite.delete("ContenidoDetalle", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        }catch (Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }
    }

    /**
     * The ids are written into the condition as integers, and rows come back ordered by content
     * id, then detail id.
     */
    public ArrayList<ObjContenidoDetalle> mConsultarContenidoDetalles(int iIdPer, int iIdCon){
        String sDonde = "cd.Id_Per = " + iIdPer + " AND cd.Id_Con = " + iIdCon;
        String sTablas = "ContenidoDetalle cd ";
        String sCampos = "cd.Id_Per, cd.Id_Con, cd.Id_CDe, cd.Id_TiA, cd.CDe_Parte1, cd.CDe_Parte2, cd.CDe_Parte3, cd.CDe_Parte4 ";
        // The column order in sCampos fixes the indices 0 to 7 read below.
        sqlLite.setCursor(sCampos, sTablas, sDonde, "cd.Id_Con, cd.Id_CDe");
        return mLlenarContenidoDetalles();
    }

    /**
     * On an exception the error is logged and the rows mapped so far are returned, possibly none;
     * unlike DatContenido, no error marker is added.
     */
    private ArrayList<ObjContenidoDetalle> mLlenarContenidoDetalles(){
        ArrayList<ObjContenidoDetalle> aContenidoDetalles = new ArrayList<>();
        ObjContenidoDetalle oContenidoDetalle;

        try {
            Cursor cursor = sqlLite.getCursor();

            while(cursor.moveToNext()){
                oContenidoDetalle = new ObjContenidoDetalle();
                oContenidoDetalle.setiIdPer(cursor.getInt(0));
                oContenidoDetalle.setiIdCon(cursor.getInt(1));
                oContenidoDetalle.setiId(cursor.getInt(2));
                oContenidoDetalle.setiIdTiA(cursor.getInt(3));
                oContenidoDetalle.setsParte1(cursor.getString(4));
                oContenidoDetalle.setsParte2(cursor.getString(5));
                oContenidoDetalle.setsParte3(cursor.getString(6));
                oContenidoDetalle.setsParte4(cursor.getString(7));
                aContenidoDetalles.add(oContenidoDetalle);
            }
            cursor.close();
        }catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }

        return aContenidoDetalles;
    }

}
