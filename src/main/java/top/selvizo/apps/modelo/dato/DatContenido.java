/*
 * Saves, clears and reads Contenido rows through the shared connection and the log helpers
 * inherited from Datos. mGuardar inserts a whole list inside one transaction. The two mConsultar
 * overloads join Contenido to PerfilPublicacion and ContenidoRecurrente, send the query through
 * setCursor, and turn rows into objects with mObjeto, which reads columns by position. The list
 * query also marks each item active from its final date.
 */
package top.selvizo.apps.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjContenidoRecurrente;
import top.selvizo.apps.objeto.ObjPerfilPublicacion;

public class DatContenido extends Datos {

    private static final String TAG = "DatContenido";

    /**
     * All inserts share one transaction: if any insert throws, setTransactionSuccessful is skipped
     * and endTransaction in finally rolls back every row of the batch.
     */
    public void mGuardar(ArrayList<ObjContenido> aContenido){
        try{
            sqlLite.getDb().beginTransaction();
            String sSQL;
            for (ObjContenido oContenido : aContenido) {
                Object[] oParametros = new Object[]{oContenido.getiIdPer(), oContenido.getiId(), oContenido.getoPublicacion().getiId(), oContenido.getsNombre(), oContenido.getsDescripcion(), oContenido.getsFechaInicial(), oContenido.getsFechaFinal()};
                // The parameter array above follows this column order, and the two must change
                // together.
                sSQL = "INSERT INTO Contenido (Id_Per, Id_Con, Id_Pub, Con_Nombre, Con_Descripcion, Con_FechaInicial, Con_FechaFinal) VALUES (?, ?, ?, ?, ?, ?, ?)";
                sqlLite.getDb().execSQL(sSQL, oParametros);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + aContenido.size());
        }catch(Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Passing null as the condition empties the table; the logged value is the number of deleted
     * rows.
     */
    public void mEliminarTodo(){
        try {
            int iResult = sqlLite.delete("Contenido", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iResult));
        }catch (Exception ex){
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }
    }

    /**
     * Matches sBuscar against name or description, ignoring case for the five lowercase accented
     * vowels that the SQL REPLACE calls turn into plain vowels on the column side. The result is
     * ordered by sOrdenar.
     */
    public ArrayList<ObjContenido> mConsultar(int iIdPer, String sBuscar, String sOrdenar){
        sBuscar = mQuitarAcentos(sBuscar);
        // Escape single quotes so the search text stays inside the SQL literal
        sBuscar = sBuscar == null ? null : sBuscar.replace("'", "''");

        String sDonde = "c.Id_Per = " + iIdPer +
                " AND (REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sBuscar + "%') " +
                " OR REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Descripcion),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sBuscar + "%')) ";

        // LEFT JOINs keep content that has no publication or recurrence row, so those join columns
        // can come back NULL.
        String sTablas = "Contenido c LEFT JOIN PerfilPublicacion p ON c.Id_Pub = p.Id_Pub AND c.Id_Per = p.Id_Per " +
                "LEFT JOIN ContenidoRecurrente cr ON c.Id_Con = cr.Id_Con AND c.Id_Per = cr.Id_Per ";

        // The column order here fixes the indices 0 to 17 read in mObjeto.
        String sCampos = "c.Id_Per, c.Id_Con, c.Con_Nombre, c.Con_Descripcion, c.Con_FechaInicial, c.Con_FechaFinal, " +
                "p.Id_Pub, p.Pub_Nombre, " +
                "cr.Id_Rec, cr.CR_Domingo, cr.CR_Lunes, cr.CR_Martes, cr.CR_Miercoles, cr.CR_Jueves, cr.CR_Viernes, cr.CR_Sabado, cr.CR_Semanas, cr.CR_MesDia";

        sqlLite.setCursor(sCampos, sTablas, sDonde, sOrdenar);
        return mLlenarContenidos();
    }

    /**
     * Fetches one content by profile and content id; only the first row is mapped.
     */
    public ObjContenido mConsultar(int iIdPer, int iIdCon){
        String sDonde = "c.Id_Per = " + iIdPer + " AND c.Id_Con = " + iIdCon;

        String sTablas = "Contenido c LEFT JOIN PerfilPublicacion p ON c.Id_Pub = p.Id_Pub AND c.Id_Per = p.Id_Per " +
                "LEFT JOIN ContenidoRecurrente cr ON c.Id_Con = cr.Id_Con AND c.Id_Per = cr.Id_Per ";

        String sCampos = "c.Id_Per, c.Id_Con, c.Con_Nombre, c.Con_Descripcion, c.Con_FechaInicial, c.Con_FechaFinal, " +
                "p.Id_Pub, p.Pub_Nombre, " +
                "cr.Id_Rec, cr.CR_Domingo, cr.CR_Lunes, cr.CR_Martes, cr.CR_Miercoles, cr.CR_Jueves, cr.CR_Viernes, cr.CR_Sabado, cr.CR_Semanas, cr.CR_MesDia";

        sqlLite.setCursor(sCampos, sTablas, sDonde, "c.Id_Con");
        return mObtenerObjeto();
    }

    /**
     * With no matching row this returns an empty ObjContenido. If reading throws, it returns an
     * object with id -1 and the query-exception text as its name.
     */
    private ObjContenido mObtenerObjeto(){
        ObjContenido oContenido = new ObjContenido();

        try {
            Cursor cursor = sqlLite.getCursor();

            if(cursor.moveToFirst()){
                oContenido = mObjeto(cursor);
            }
        }catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
            oContenido.setiId(-1);
            oContenido.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
        }

        return oContenido;
    }

    /**
     * Marks an item active when both dates are empty, or when the final date is not empty and,
     * read as an integer, is at least today's value from mFechaActual. With today at 120, a final
     * date of 130 is active and 110 is not. An item with only an initial date stays inactive. If a
     * row throws, the items built so far stay in the list and an error item with id -1 is
     * appended.
     */
    private ArrayList<ObjContenido> mLlenarContenidos(){
        ArrayList<ObjContenido> aContenidos = new ArrayList<>();
        ObjContenido oContenido;

        try {
            Cursor cursor = sqlLite.getCursor();
            int iFechaHoy = Integer.parseInt(oSesion.getoConfiguracion().mFechaActual());

            while(cursor.moveToNext()){
                oContenido = mObjeto(cursor);

                // getString returns null for a NULL column, so equals here throws, and the catch
                // below handles it.
                if(oContenido.getsFechaInicial().equals("") && oContenido.getsFechaFinal().equals("")){
                    oContenido.setbActivo(true);
                }else{
                    if(!oContenido.getsFechaFinal().equals("")){
                        if(Integer.parseInt(oContenido.getsFechaFinal()) >= iFechaHoy){
                            oContenido.setbActivo(true);
                        }
                    }
                }

                aContenidos.add(oContenido);
            }
            cursor.close();
        }catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
            ObjContenido oError = new ObjContenido();
            oError.setiId(-1);
            oError.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            aContenidos.add(oError);
        }
        return aContenidos;
    }

    /**
     * Reads the join by fixed positions; the recurrence's content id is copied from the content
     * rather than read from the row.
     */
    private ObjContenido mObjeto(Cursor cursor){
        ObjContenido oContenido = new ObjContenido();
        oContenido.setiIdPer(cursor.getInt(0));
        oContenido.setiId(cursor.getInt(1));
        oContenido.setsNombre(cursor.getString(2));
        oContenido.setsDescripcion(cursor.getString(3));
        oContenido.setsFechaInicial(cursor.getString(4));
        oContenido.setsFechaFinal(cursor.getString(5));

        ObjPerfilPublicacion oPublicacion = new ObjPerfilPublicacion();
        oPublicacion.setiId(cursor.getInt(6));
        oPublicacion.setsNombre(cursor.getString(7));
        oContenido.setoPublicacion(oPublicacion);

        ObjContenidoRecurrente oContenidoRecurrente = new ObjContenidoRecurrente();
        oContenidoRecurrente.setiIdCon(oContenido.getiId());
        oContenidoRecurrente.setiIdRec(cursor.getInt(8));
        oContenidoRecurrente.setiDomingo(cursor.getInt(9));
        oContenidoRecurrente.setiLunes(cursor.getInt(10));
        oContenidoRecurrente.setiMartes(cursor.getInt(11));
        oContenidoRecurrente.setiMiercoles(cursor.getInt(12));
        oContenidoRecurrente.setiJueves(cursor.getInt(13));
        oContenidoRecurrente.setiViernes(cursor.getInt(14));
        oContenidoRecurrente.setiSabado(cursor.getInt(15));
        oContenidoRecurrente.setiSemanas(cursor.getInt(16));
        oContenidoRecurrente.setiMesDia(cursor.getInt(17));
        oContenido.setoContenidoRecurrente(oContenidoRecurrente);

        return oContenido;
    }

}
