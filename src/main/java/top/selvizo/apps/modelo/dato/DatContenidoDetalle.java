package top.selvizo.apps.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjContenidoDetalle;

public class DatContenidoDetalle extends Datos {

    private static final String TAG = "DatContenidoDetalle";

    public void mGuardar(ArrayList<ObjContenidoDetalle> aContenidoDetalles){
        try{
            sqlLite.getDb().beginTransaction();
            String sSQL;
            for (ObjContenidoDetalle ContenidoDetalle : aContenidoDetalles) {
                Object[] oParametros = new Object[]{ContenidoDetalle.getiIdPer(), ContenidoDetalle.getiIdCon(), ContenidoDetalle.getiId(), ContenidoDetalle.getiIdTiA(), ContenidoDetalle.getsParte1(), ContenidoDetalle.getsParte2(), ContenidoDetalle.getsParte3(), ContenidoDetalle.getsParte4()};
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

    public void mEliminarTodo(){
        try {
            int iResult = sqlLite.delete("ContenidoDetalle", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        }catch (Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }
    }

    public ArrayList<ObjContenidoDetalle> mConsultarContenidoDetalles(int iIdPer, int iIdCon){
        String sDonde = "cd.Id_Per = " + iIdPer + " AND cd.Id_Con = " + iIdCon;
        String sTablas = "ContenidoDetalle cd ";
        String sCampos = "cd.Id_Per, cd.Id_Con, cd.Id_CDe, cd.Id_TiA, cd.CDe_Parte1, cd.CDe_Parte2, cd.CDe_Parte3, cd.CDe_Parte4 ";
        sqlLite.setCursor(sCampos, sTablas, sDonde, "cd.Id_Con, cd.Id_CDe");
        return mLlenarContenidoDetalles();
    }

    private ArrayList<ObjContenidoDetalle> mLlenarContenidoDetalles(){
        ArrayList<ObjContenidoDetalle> aContenidoDetalles = new ArrayList<>();
        ObjContenidoDetalle ContenidoDetalle;

        try {
            Cursor cursor = sqlLite.getCursor();

            while(cursor.moveToNext()){
                ContenidoDetalle = new ObjContenidoDetalle();
                ContenidoDetalle.setiIdPer(cursor.getInt(0));
                ContenidoDetalle.setiIdCon(cursor.getInt(1));
                ContenidoDetalle.setiId(cursor.getInt(2));
                ContenidoDetalle.setiIdTiA(cursor.getInt(3));
                ContenidoDetalle.setsParte1(cursor.getString(4));
                ContenidoDetalle.setsParte2(cursor.getString(5));
                ContenidoDetalle.setsParte3(cursor.getString(6));
                ContenidoDetalle.setsParte4(cursor.getString(7));
                aContenidoDetalles.add(ContenidoDetalle);
            }
            cursor.close();
        }catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }

        return aContenidoDetalles;
    }

}
