/*
 * Robolectric tests of app start: the launcher screen, then the sync screen that downloads the app
 * data, rewrites the local SQLite database and configuration, and opens Perfil. The sync test
 * first seeds extra rows and stale configuration values, so their absence afterwards shows the
 * tables were replaced and the configuration reapplied. Every URL the app requests is recorded
 * through a wrapping ProxySelector that is restored afterwards.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;

import top.selvizo.apps.activity.Actualizar;
import top.selvizo.apps.activity.Bienvenida;
import top.selvizo.apps.activity.Perfil;
import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjLog;

public class InicioTest extends PruebaBase {
    /**
     * Tables the sync must rewrite; each receives an extra row with Id_Per 99 before the sync
     * runs.
     */
    private static final String[] TABLAS = {"Perfil", "PerfilConfiguracion", "PerfilRedSocial", "PerfilPublicacion",
            "Contenido", "ContenidoDetalle", "ContenidoRecurrente", "Publicidad"};

    /** The launcher shows the author, creates the notification channel and opens Actualizar. */
    @Test
    public void bienvenidaMuestraAutorCreaCanalYAbreActualizar() throws Exception {
        // setup() runs create, start and resume, so the launcher has already started its next
        // screen when it is returned.
        Activity oBienvenida = Robolectric.buildActivity(Bienvenida.class).setup().get();
        assertEquals("Desarrollado por Selvizo", ((TextView) oBienvenida.findViewById(R.id.lblTitulo)).getText().toString());
        assertEquals("Sacerdotes", oBienvenida.getSystemService(NotificationManager.class).getNotificationChannel("Canal").getName());
        assertTrue(mSiguientePantalla() instanceof Actualizar);
        // The launcher finishes itself after starting Actualizar, so it is not left behind it.
        assertTrue(oBienvenida.isFinishing());
    }

    /** The sync asks the web service for id_app/id_contenido, replaces every table, applies the configuration, opens Perfil. */
    @Test
    public void actualizarReemplazaTablasAplicaConfiguracionYAbrePerfil() throws Exception {
        Application oApp = RuntimeEnvironment.getApplication();
        File fBD = oApp.getDatabasePath("bd");
        fBD.getParentFile().mkdirs();
        // The bundled database is copied into place first, so the inserts below have tables to
        // write to before the app opens the file.
        Files.copy(oApp.getAssets().open("bd"), fBD.toPath());
        try (SQLiteDatabase oBD = SQLiteDatabase.openDatabase(fBD.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Id_Per 99 is not in the sync data, so the queries below prove each table was emptied
            // rather than merged.
            for (String sTabla : TABLAS) oBD.execSQL("INSERT INTO " + sTabla + " (Id_Per) VALUES (99)");
        }
        ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(oApp);
        // Stale values that the sync must overwrite; the last assertion checks their replacements.
        oConfiguracion.setiVersionBD(1);
        oConfiguracion.setsColorPrimario("#000000");
        oConfiguracion.setsColorAcento("#000000");
        oConfiguracion.setsColorIcono("#000000");
        oConfiguracion.setiDiseno(3);
        oConfiguracion.setiColumnas(3);
        oConfiguracion.setiPublicidad(4);

        // A thread-safe list, since the selector can be called from whatever thread opens the
        // connection while the test thread later reads it.
        List<String> lstUrl = new CopyOnWriteArrayList<>();
        ProxySelector oProxy = ProxySelector.getDefault();
        // URL connections ask the default ProxySelector for each URI before connecting. Recording
        // the URI there captures every requested address, and delegating to the previous selector
        // keeps normal routing.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI oUri) {
                lstUrl.add(oUri.toString());
                return oProxy.select(oUri);
            }

            public void connectFailed(URI oUri, SocketAddress oDireccion, IOException e) {
            }
        });
        Activity oActualizar, oPerfil;
        try {
            Robolectric.buildActivity(Bienvenida.class).setup();
            oActualizar = mSiguientePantalla();
            oPerfil = mSiguientePantalla();
        } finally {
            // Restored in finally so a failure during navigation cannot leave the recording
            // selector in place for later tests.
            ProxySelector.setDefault(oProxy);
        }
        // The request must carry both ids taken from the app's string resources.
        assertTrue(lstUrl.contains("http://www.ejemplo.example/php/empresa/ws_actualizar_app.php?IdApl="
                + oApp.getString(R.string.id_app) + "&IdCon=" + oApp.getString(R.string.id_contenido)));
        assertTrue(oPerfil instanceof Perfil);

        try (SQLiteDatabase oBD = SQLiteDatabase.openDatabase(fBD.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // mConsulta joins rows with ";", and each query joins its fields with "|" or "-", so
            // one string compares a whole table in order.
            assertEquals("1|Parroquia San José|5512345678;2|Colegio Santa María|", mConsulta(oBD, "Id_Per||'|'||Per_Nombre||'|'||Per_Telefono FROM Perfil ORDER BY Id_Per"));
            assertEquals("1|#1565C0|#FF6F00|#FFFFFF|1|1|4;2|#2E7D32|#C62828|#FFEB3B|2|2|0", mConsulta(oBD, "Id_Per||'|'||PC_ColorPrimario||'|'||"
                    + "PC_ColorAcento||'|'||PC_ColorIcono||'|'||PC_Diseno||'|'||PC_Columnas||'|'||PC_Publicidad FROM PerfilConfiguracion ORDER BY Id_Per"));
            assertEquals("1-1|;1-2|;1-11|;1-14|http://www.ejemplo.example/rss/noticias.xml;2-3|;2-11|",
                    mConsulta(oBD, "Id_Per||'-'||Id_Red||'|'||PRS_RSS FROM PerfilRedSocial ORDER BY Id_Per, Id_Red"));
            assertEquals("1-1 Eventos;1-2 Cursos;1-3 Misiones;2-1 Talleres", mConsulta(oBD, "Id_Per||'-'||Id_Pub||' '||Pub_Nombre FROM PerfilPublicacion ORDER BY Id_Per, Id_Pub"));
            assertEquals("1-101-1 20200110;1-102-1 20991229;1-103-2 ;1-104-3 20990701;1-105-2 20200301;1-106-1 20991229;2-201-1 20991201;2-202-1 20200115",
                    mConsulta(oBD, "Id_Per||'-'||Id_Con||'-'||Id_Pub||' '||Con_FechaInicial FROM Contenido ORDER BY Id_Per, Id_Con"));
            assertEquals("1-101:3;1-102:11;1-103:6;1-104:3;1-105:1;1-106:1;2-201:3;2-202:1",
                    mConsulta(oBD, "Id_Per||'-'||Id_Con||':'||count(*) FROM ContenidoDetalle GROUP BY Id_Per, Id_Con ORDER BY Id_Per, Id_Con"));
            assertEquals("1-103-1 0101001 1 0", mConsulta(oBD, "Id_Per||'-'||Id_Con||'-'||Id_Rec||' '||CR_Domingo||CR_Lunes||CR_Martes||"
                    + "CR_Miercoles||CR_Jueves||CR_Viernes||CR_Sabado||' '||CR_Semanas||' '||CR_MesDia FROM ContenidoRecurrente"));
            assertEquals("1-1 Librería parroquial;1-2 Cafetería Misión", mConsulta(oBD, "Id_Per||'-'||Id_Pbd||' '||Pbd_Nombre FROM Publicidad ORDER BY Id_Per, Id_Pbd"));
        }

        ProgressBar pbProgreso = oActualizar.findViewById(R.id.pbProgreso);
        // After the sync the bar keeps its final progress value and is hidden.
        assertEquals(30, pbProgreso.getProgress());
        assertEquals(View.GONE, pbProgreso.getVisibility());
        boolean bSincronizado = false;
        for (ObjLog oLog : oConfiguracion.getLstLog())
            bSincronizado |= oLog.getsNombre().equals("Actualizar") && oLog.getsDescripcion().equals("Sincronizado");
        assertTrue(bSincronizado);
        // All six configuration values differ from the stale ones set above.
        assertEquals("#673AB7 #00C853 #FFFFFF 1 1 0", oConfiguracion.getsColorPrimario() + " " + oConfiguracion.getsColorAcento() + " "
                + oConfiguracion.getsColorIcono() + " " + oConfiguracion.getiDiseno() + " " + oConfiguracion.getiColumnas() + " " + oConfiguracion.getiPublicidad());
    }

    private static String mConsulta(SQLiteDatabase oBD, String sConsulta) {
        // "SELECT " is prepended to the argument, only column 0 of each row is read, and an empty
        // result gives "".
        StringJoiner sjFilas = new StringJoiner(";");
        try (Cursor oCursor = oBD.rawQuery("SELECT " + sConsulta, null)) {
            while (oCursor.moveToNext()) sjFilas.add(oCursor.getString(0));
        }
        return sjFilas.toString();
    }
}
