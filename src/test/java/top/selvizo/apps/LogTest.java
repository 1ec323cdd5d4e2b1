/*
 * Opens the Log screen from Perfil's drawer after the startup sync. It checks that the first row
 * shows the first stored entry, shares that entry through its dialog, and clears the log after
 * confirmation. The comparisons use the same ObjConfiguracion instance that the screen reads.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Arrays;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjLog;
import top.selvizo.apps.objeto.ObjSesion;

/** The Log screen. */
public class LogTest extends PruebaBase {

    /** Log from Perfil's drawer: newest entry first; tap -> FDLog shares it; the delete button empties it after confirmation. */
    @Test
    public void entradasCompartirYBorrar() throws Exception {
        Activity oPerfil = mIniciarApp();
        ((NavigationView) oPerfil.findViewById(R.id.nvMenu)).getMenu().performIdentifierAction(R.id.itmLog, 0);
        Activity oLog = mSiguientePantalla();
        // The entries list is the first child of the screen's page view.
        RecyclerView rv = (RecyclerView) ((ViewGroup) oLog.findViewById(R.id.vpPagina)).getChildAt(0);
        ObjConfiguracion oConfiguracion = ObjSesion.getInstance().getoConfiguracion();
        ObjLog o = oConfiguracion.getLstLog().get(0);
        assertEquals(oConfiguracion.getLstLog().size(), rv.getAdapter().getItemCount());
        // Row texts are name, description and comment; the sync writes "Actualizar /
        // Sincronizado".
        assertEquals(Arrays.asList("Actualizar", "Sincronizado", o.getsComentario()), mTextos(rv.getChildAt(0)));

        rv.getChildAt(0).performClick();
        // The neutral button is "Compartir". The shared text is the comment, then "name:
        // description", then the entry's content, each on its own line.
        assertEquals("Actualizar|Sincronizado|" + o.getsComentario() + "|Compartir|Aceptar", mPulsar(mDialogo(), DialogInterface.BUTTON_NEUTRAL));
        Intent oIntent = mIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " " + o.getsComentario() + "\nActualizar: Sincronizado\n" + o.getsContenido(),
                oIntent.getAction() + " " + oIntent.getStringExtra(Intent.EXTRA_TEXT));

        oLog.findViewById(R.id.btnFlotante).performClick();
        assertEquals("¿Deseas borrar todo el log?|No|Sí", mPulsar(mDialogo(), DialogInterface.BUTTON_POSITIVE));
        // The stored log, the adapter count and the rows laid out must all be zero, so clearing
        // also refreshed the list.
        assertEquals("0 0 0", oConfiguracion.getLstLog().size() + " " + rv.getAdapter().getItemCount() + " " + rv.getChildCount());
    }
}
