/*
 * Saves, clears and reads ContenidoRecurrente rows, which hold day flags, a week count and a month
 * day per content of a profile. The list form of mGuardar inserts rows in one transaction. The
 * single-object form hands the values and the Id_Per/Id_Con key to mGuardarRegistro, which is
 * inherited. mConsultar queries through the shared cursor and maps each row by position.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjContenidoRecurrente;

public class DatContenidoRecurrente extends Datos {

    private static final String TAG = "DatContenidoRecurrente";

    /**
     * Every insert runs in one transaction; if any throws, the batch is rolled back and the error
     * is logged.
     */
    public void mGuardar(ArrayList<ObjContenidoRecurrente> aContenidoRecurrentes){
        try{
            sqlLite.getDb().beginTransaction();
            String sSQL;
            for (ObjContenidoRecurrente oContenidoRecurrente : aContenidoRecurrentes) {
                Object[] oParametros = new Object[]{oContenidoRecurrente.getiIdPer(), oContenidoRecurrente.getiIdCon(), oContenidoRecurrente.getiIdRec(), oContenidoRecurrente.getiDomingo(), oContenidoRecurrente.getiLunes(), oContenidoRecurrente.getiMartes(), oContenidoRecurrente.getiMiercoles(), oContenidoRecurrente.getiJueves(), oContenidoRecurrente.getiViernes(), oContenidoRecurrente.getiSabado(), oContenidoRecurrente.getiSemanas(), oContenidoRecurrente.getiMesDia()};
                // Twelve placeholders match the twelve values in oParametros, in the same order.
                sSQL = "INSERT INTO ContenidoRecurrente (Id_Per, Id_Con, Id_Rec, CR_Domingo, CR_Lunes, CR_Martes, CR_Miercoles, CR_Jueves, CR_Viernes, CR_Sabado, CR_Semanas, CR_MesDia) VALUES (?, ? ,? ,? ,? ,? ,?, ?, ?, ?, ?, ?)";
                sqlLite.getDb().execSQL(sSQL, oParametros);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + aContenidoRecurrentes.size());
        }catch(Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * The values carry only the non-key columns; Id_Per and Id_Con go separately as the key pair.
     * A result of 0 from mGuardarRegistro is logged as a save error.
     */
    public void mGuardar(ObjContenidoRecurrente oContenidoRecurrente){
        ContentValues oValores = new ContentValues();
        oValores.put("Id_Rec", oContenidoRecurrente.getiIdRec());
        oValores.put("CR_Domingo", oContenidoRecurrente.getiDomingo());
        oValores.put("CR_Lunes", oContenidoRecurrente.getiLunes());
        oValores.put("CR_Martes", oContenidoRecurrente.getiMartes());
        oValores.put("CR_Miercoles", oContenidoRecurrente.getiMiercoles());
        oValores.put("CR_Jueves", oContenidoRecurrente.getiJueves());
        oValores.put("CR_Viernes", oContenidoRecurrente.getiViernes());
        oValores.put("CR_Sabado", oContenidoRecurrente.getiSabado());
        oValores.put("CR_Semanas", oContenidoRecurrente.getiSemanas());
        oValores.put("CR_MesDia", oContenidoRecurrente.getiMesDia());

        // The key names and key values are parallel arrays: index 0 is Id_Per and index 1 is
        // Id_Con.
        String[] sCampoLlave = new String[2];
        sCampoLlave[0] = "Id_Per";
        sCampoLlave[1] = "Id_Con";

        int [] iValorLlave = new int[2];
        iValorLlave[0] = oContenidoRecurrente.getiIdPer();
        iValorLlave[1] = oContenidoRecurrente.getiIdCon();

        long iCount = mGuardarRegistro("ContenidoRecurrente", sCampoLlave, oContenidoRecurrente.toString(), iValorLlave, oValores);

        if (iCount == 0) {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    /**
     * A null condition deletes every recurrence row; the count removed is logged.
     */
    public void mEliminarTodo(){
        try {
            int iResult = sqlLite.delete("ContenidoRecurrente", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        }catch (Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }
    }

    /**
     * Returns every recurrence row for the profile and content pair, ordered by content id.
     */
    public ArrayList<ObjContenidoRecurrente> mConsultar(int iIdPer, int iIdCon){
        String sDonde = "cr.Id_Per = " + iIdPer + " AND cr.Id_Con = " + iIdCon;
        String sTablas = "ContenidoRecurrente cr ";
        String sCampos = "cr.Id_Per, cr.Id_Con, cr.Id_Rec, cr.CR_Domingo, cr.CR_Lunes, cr.CR_Martes, cr.CR_Miercoles, cr.CR_Jueves, cr.CR_Viernes, cr.CR_Sabado, cr.CR_Semanas, cr.CR_MesDia";
        sqlLite.setCursor(sCampos, sTablas, sDonde, "cr.Id_Con");
        return mLlenarObjetos();
    }

    /**
     * Has no try/catch, so cursor errors reach the caller. The cursor is not closed here; it stays
     * open until the next setCursor call closes it.
     */
    private ArrayList<ObjContenidoRecurrente> mLlenarObjetos(){
        ArrayList<ObjContenidoRecurrente> aContenidoRecurrentes = new ArrayList<>();
        ObjContenidoRecurrente oContenidoRecurrente;

        Cursor cursor = sqlLite.getCursor();
        while(cursor.moveToNext()){
            oContenidoRecurrente = new ObjContenidoRecurrente();
            oContenidoRecurrente.setiIdPer(cursor.getInt(0));
            oContenidoRecurrente.setiIdCon(cursor.getInt(1));
            oContenidoRecurrente.setiIdRec(cursor.getInt(2));
            oContenidoRecurrente.setiDomingo(cursor.getInt(3));
            oContenidoRecurrente.setiLunes(cursor.getInt(4));
            oContenidoRecurrente.setiMartes(cursor.getInt(5));
            oContenidoRecurrente.setiMiercoles(cursor.getInt(6));
            oContenidoRecurrente.setiJueves(cursor.getInt(7));
            oContenidoRecurrente.setiViernes(cursor.getInt(8));
            oContenidoRecurrente.setiSabado(cursor.getInt(9));
            oContenidoRecurrente.setiSemanas(cursor.getInt(10));
            oContenidoRecurrente.setiMesDia(cursor.getInt(11));

            aContenidoRecurrentes.add(oContenidoRecurrente);
        }

        return aContenidoRecurrentes;
    }

}
