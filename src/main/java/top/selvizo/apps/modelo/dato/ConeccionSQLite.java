/*
 * Keeps one shared SQLite connection for the app, built on SQLiteOpenHelper, plus one shared
 * Cursor that the Dat* classes read after asking for a query. When the caller's recorded version
 * is lower than the version from ObjLenguaje, mAbrir copies the database bundled in the assets
 * over the database file before opening it for writing. mAbrir must run before the query, insert,
 * update and delete methods, because they use db, which is null until then. Each setCursor variant
 * closes the previous cursor and replaces it, so a caller must finish reading getCursor before the
 * next query starts.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjConsultaSQL;
import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjSesion;

class ConeccionSQLite extends SQLiteOpenHelper {

    private static final String TAG = "ConeccionSQLite";

    /**
     * Assigned only in mAbrir; callers of getDb receive null before that.
     */
    private SQLiteDatabase db;
    public SQLiteDatabase getDb() {
        return db;
    }

    private static ConeccionSQLite instance;

    /**
     * The first call builds the instance with the given context; later calls return that same
     * object and ignore their argument.
     */
    public static ConeccionSQLite getInstance(Context context) {
        if (instance == null) {
            instance = new ConeccionSQLite(context);
        }
        return instance;
    }

    private ConeccionSQLite(Context context) {
        // The schema version is parsed from a string held by ObjLenguaje, so a non-numeric value
        // makes the constructor throw NumberFormatException.
        super(context, ObjConstante.NOMBRE_BD, null, Integer.parseInt(ObjLenguaje.getInstance(context).getsBDVersion()));
    }

    /**
     * Creates no tables; the tables arrive with the asset file copied in mAbrir.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Compares dbVersion with the configured version: with 1 against 2 the asset is copied over
     * uriBD, and with 2 against 2 the existing file is opened as it is.
     */
    public void mAbrir(Context context, String uriBD, int dbVersion) throws Exception {
        File f = new File(uriBD);
        ObjLenguaje oLenguaje = ObjLenguaje.getInstance(context);

        if (dbVersion < Integer.parseInt(oLenguaje.getsBDVersion())) {
            if ((!f.exists())){
                // Builds the folder from the configured URI by removing the database name and then
                // the last character, the trailing separator: "/a/b/" plus the name becomes
                // "/a/b".
                String dirPath = oLenguaje.getsUriBD().replace(ObjConstante.NOMBRE_BD, "").substring(0, oLenguaje.getsUriBD().replace(ObjConstante.NOMBRE_BD, "").length() - 1);
                File dir = new File(dirPath);
                if (!dir.exists()){
                    // mkdir creates only the last folder level; a failure is logged and the copy
                    // is still attempted.
                    if (!dir.mkdir()){
                        ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, ObjSesion.getInstance().getoLenguaje().getsError());
                    }
                }
            }
            // Runs whether or not the file already existed, so an existing database file is
            // overwritten by the asset.
            mCopiarBaseDatos(context, f);
        }
        db = this.getWritableDatabase();
    }

    /**
     * Streams the asset into f in 1024-byte blocks; read returns -1 at the end, which ends the
     * loop.
     */
    private void mCopiarBaseDatos(Context context, File f) throws Exception {
        InputStream myInput = context.getAssets().open(ObjConstante.NOMBRE_BD);
        OutputStream myOutput = new FileOutputStream(f);

        byte[] buffer = new byte[1024];
        int length;
        while((length = myInput.read(buffer))>0){
            myOutput.write(buffer,0,length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * A single cursor is shared by every caller of this singleton.
     */
    private Cursor cursor;
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Closing first keeps at most one cursor from this class open.
     */
    public void setCursor(String sql){
        if (cursor != null) cursor.close();
        cursor = db.rawQuery(sql, null);
    }

    /**
     * Errors are logged instead of thrown, so after a failure getCursor returns whatever cursor
     * was left before the call.
     */
    public void setCursor(String sLlenado, String sTabla, String sDonde, String sOrden){
        try {
            ObjConsultaSQL oConsulta = new ObjConsultaSQL(sLlenado, sTabla, sDonde, sOrden);
            if (cursor != null) cursor.close();
            cursor = db.rawQuery(oConsulta.toString(), null);
        }catch (Exception ex){
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
        }
    }

    /**
     * Wraps the term for a contains-match, so "ana" binds as "%ana%". The query built from
     * sCondicion needs exactly one ? placeholder for this single argument. Errors propagate to the
     * caller.
     */
    public void setCursorLike(String sDonde, String sLlenado, String sTabla, String sCondicion, String sOrden){
        ObjConsultaSQL oConsulta = new ObjConsultaSQL(sLlenado, sTabla, sCondicion, sOrden);
        String [] sElementosBusqueda = new String[] { "%" + sDonde + "%" };
        if (cursor != null) cursor.close();
        cursor = db.rawQuery(oConsulta.toString(), sElementosBusqueda);
    }

    /**
     * Binds sDonde unchanged as the single ? argument, for an exact match, and logs errors instead
     * of throwing them.
     */
    public void setCursorIgual(String sDonde, String sLlenado, String sTabla, String sCondicion, String sOrden){
        try {
            ObjConsultaSQL oConsulta = new ObjConsultaSQL(sLlenado, sTabla, sCondicion, sOrden);
            String [] sElementosBusqueda = new String[] { sDonde };
            if (cursor != null) cursor.close();
            cursor = db.rawQuery(oConsulta.toString(), sElementosBusqueda);
        }catch (Exception ex){
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
        }
    }

    /**
     * Queries the database passed in rather than the field, but still replaces the shared cursor.
     */
    public void setCursor(String sLlenado, String sTabla, String sDonde, String sOrden, SQLiteDatabase db){
        ObjConsultaSQL oConsulta = new ObjConsultaSQL(sLlenado, sTabla, sDonde, sOrden);
        if (cursor != null) cursor.close();
        cursor = db.rawQuery(oConsulta.toString(), null);
    }

    public int update(String tabla, ContentValues Valores, String sCondicion, String [] sArgumentos){
        return db.update(tabla, Valores, sCondicion, sArgumentos);
    }

    /**
     * Follows SQLiteDatabase.insert: it returns the new row id, or -1 when the insert fails.
     */
    public long insert(String tabla, String sCampoNulo, ContentValues Valores){
        return db.insert(tabla, sCampoNulo, Valores);
    }

    /**
     * A null sCondicion deletes every row; the return value is the number of rows removed.
     */
    public int delete(String tabla, String sCondicion, String [] sArgumentos){
        return db.delete(tabla, sCondicion, sArgumentos);
    }
}
