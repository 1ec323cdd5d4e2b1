/*
 * Robolectric tests of the profile list screen, reached by opening the launcher and the screens it
 * starts through the PruebaBase helpers. The first test walks the list, the share icon, the drawer
 * items, the back key and a card tap, in one fixed order, on a single activity. Each `mIntent()`
 * call removes the next started intent, so every assertion reads the intent started by the step
 * just before it. The second test changes the font size in the settings dialog and checks the
 * measured text sizes on the restarted screen.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.List;

import top.selvizo.apps.activity.Log;
import top.selvizo.apps.activity.Main;
import top.selvizo.apps.activity.Perfil;
import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjSesion;

public class PerfilTest extends PruebaBase {
    /**
     * Exit confirmation text, matched by containment against every visible text of the dialog,
     * both for the back key and for the drawer item.
     */
    private static final String SALIR = "¿Deseas salir de la aplicación?";

    /** Profile cards, share of the store link, drawer (search, log, policy, exit), back key, a tap opening Main. */
    @Test
    public void perfilListaMenuLateralYAbrirPerfil() throws Exception {
        // The returned activity is the third screen, after the launcher and the screen it starts.
        Activity oPerfil = mIniciarApp();
        RecyclerView rvLista = mLista(oPerfil);
        // `mTextos` walks the views depth-first, so each card gives its name and then its
        // description; four strings here mean two cards.
        assertEquals(List.of("Colegio Santa María", "Escuela con talleres y exposiciones.", "Parroquia San José",
                "Comunidad parroquial: misas, catequesis y misiones."), mTextos(rvLista));
        assertEquals("2", ((TextView) oPerfil.findViewById(R.id.lblPiePagina)).getText().toString());

        // Index 1 is the second card, the parish.
        rvLista.getChildAt(1).findViewById(R.id.imaCompartir).performClick();
        Intent oIntent = mIntent();
        assertEquals(Intent.ACTION_CHOOSER, oIntent.getAction());
        // The chooser wraps the real share intent in `EXTRA_INTENT`, so the action and text are
        // read from this inner intent.
        Intent oEnviar = oIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " https://play.google.com/store/apps/details?id=top.selvizo.apps.activity",
                oEnviar.getAction() + " " + oEnviar.getStringExtra(Intent.EXTRA_TEXT));

        Menu oMenu = ((NavigationView) oPerfil.findViewById(R.id.nvMenu)).getMenu();
        oMenu.performIdentifierAction(R.id.itmBuscar, 0);
        AlertDialog dBuscar = mDialogo();
        ((TextView) dBuscar.findViewById(R.id.txtBuscar)).setText("maria");
        mPulsar(dBuscar, DialogInterface.BUTTON_POSITIVE);
        // The filtering is waited for rather than assumed to be done at once; two texts means
        // exactly one card is left.
        mEsperar(() -> mTextos(rvLista).size() == 2);
        // "maria", without accent or capital, still matches "María".
        assertEquals(List.of("Colegio Santa María", "Escuela con talleres y exposiciones."), mTextos(rvLista));

        oMenu.performIdentifierAction(R.id.itmLog, 0);
        assertEquals(Log.class.getName(), mIntent().getComponent().getClassName());
        oMenu.performIdentifierAction(R.id.itmPolitica, 0);
        oIntent = mIntent();
        assertEquals(Intent.ACTION_VIEW + " " + ObjConstante.POLITICA, oIntent.getAction() + " " + oIntent.getDataString());

        // The back key opens a confirmation dialog instead of finishing the screen.
        oPerfil.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dSalir = mDialogo();
        assertTrue(mTextos(dSalir.getWindow().getDecorView()).contains(SALIR));
        mPulsar(dSalir, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(oPerfil.isFinishing());
        // A key other than back is not consumed, so `onKeyDown` returns false.
        assertFalse(oPerfil.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        oMenu.performIdentifierAction(R.id.itmSalir, 0);
        dSalir = mDialogo();
        assertTrue(mTextos(dSalir.getWindow().getDecorView()).contains(SALIR));
        mPulsar(dSalir, DialogInterface.BUTTON_POSITIVE);
        assertTrue(oPerfil.isFinishing());

        ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(oPerfil);
        // Setting 9 beforehand shows that opening a profile overwrites the configuration: the
        // assertion below expects 0.
        oConfiguracion.setiPublicidad(9);
        rvLista.getChildAt(0).performClick();
        assertEquals(Main.class.getName(), mIntent().getComponent().getClassName());
        assertEquals("Colegio Santa María", ObjSesion.getInstance().getoPerfil().getsNombre());
        // Colours, layout, columns and ad setting now come from the chosen profile.
        assertEquals("#2E7D32 #C62828 #FFEB3B 2 2 0", oConfiguracion.getsColorPrimario() + " " + oConfiguracion.getsColorAcento() + " "
                + oConfiguracion.getsColorIcono() + " " + oConfiguracion.getiDiseno() + " " + oConfiguracion.getiColumnas() + " " + oConfiguracion.getiPublicidad());
    }

    /** FDAjustes from the drawer saves the font size and the screen restarts with it. */
    @Test
    public void ajustesCambiaLetraYReiniciaPantalla() throws Exception {
        Activity oPerfil = mIniciarApp();
        // Default sizes: 14 sp for the name, 12 sp for the description.
        assertEquals("14 12", mLetra(oPerfil));
        ((NavigationView) oPerfil.findViewById(R.id.nvMenu)).getMenu().performIdentifierAction(R.id.itmAjustes, 0);
        AlertDialog dAjustes = mDialogo();
        Spinner cbxLetra = dAjustes.findViewById(R.id.cbxLetra);
        assertEquals("14", cbxLetra.getSelectedItem().toString());
        // Spinner index 5 gives 20 sp names and 16 sp descriptions after the restart, as asserted
        // below.
        cbxLetra.setSelection(5);
        mPulsar(dAjustes, DialogInterface.BUTTON_POSITIVE);
        assertTrue(oPerfil.isFinishing());
        Activity oNueva = mSiguientePantalla();
        assertTrue(oNueva instanceof Perfil);
        // The new screen fills its list later, so the test waits for cards before measuring them.
        mEsperar(() -> mLista(oNueva).getChildCount() > 0);
        assertEquals("20 16", mLetra(oNueva));
    }

    private static RecyclerView mLista(Activity oPerfil) {
        // The list is taken as the first child of the `vpPagina` group, so a change in that layout
        // breaks this cast.
        return (RecyclerView) ((ViewGroup) oPerfil.findViewById(R.id.vpPagina)).getChildAt(0);
    }

    /** Text sizes (sp) of the first card's name and description. */
    private static String mLetra(Activity oPerfil) {
        // `getTextSize` gives pixels; dividing by `scaledDensity` and rounding gives sp back. For
        // example, 28 px at a scale of 2 gives 14.
        float fEscala = oPerfil.getResources().getDisplayMetrics().scaledDensity;
        ViewGroup oTarjeta = (ViewGroup) mLista(oPerfil).getChildAt(0);
        return Math.round(((TextView) oTarjeta.findViewById(R.id.lblNombre)).getTextSize() / fEscala) + " "
                + Math.round(((TextView) oTarjeta.findViewById(R.id.lblDescripcion)).getTextSize() / fEscala);
    }
}
