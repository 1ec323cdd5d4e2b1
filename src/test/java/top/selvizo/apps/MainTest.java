/*
 * Robolectric tests of Main for the profiles loaded at startup: publication tabs and cards, the
 * tutorial, the search and sort dialogs, the network menu, the drawer, ads and card sharing.
 * Helpers open Main through Perfil and take a tab's RecyclerView from the pager adapter's
 * fragment. They select the tab first and wait for layout, so the rows reflect that tab's current
 * data. Cards are compared as lists of their visible texts, and started screens by the simple
 * class name of the intent's component.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.selvizo.apps.activity.Main;
import top.selvizo.apps.activity.Publicidad;
import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.fragmento.FPagerAdapter;
import top.selvizo.apps.objeto.ObjConstante;

/** The screen Main, reached from Perfil by tapping a profile. */
public class MainTest extends PruebaBase {
    private static final String PARROQUIA = "Parroquia San José";

    /** Perfil -> tap the profile -> Main; bOmitir skips the first-visit tutorial (Main restarts). */
    private static Main mMain(Activity oPerfil, String sPerfil, boolean bOmitir) throws Exception {
        // Perfil's first pager page holds the profile list; the test waits for both profiles in
        // the sync data to be laid out.
        RecyclerView rv = (RecyclerView) ((FPagerAdapter) ((ViewPager) oPerfil.findViewById(R.id.vpPagina)).getAdapter()).getItem(0).getView();
        mEsperar(() -> rv.getChildCount() == 2);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (mTextos(rv.getChildAt(i)).contains(sPerfil)) rv.getChildAt(i).performClick();
        Main oMain = (Main) mSiguientePantalla();
        if (bOmitir) {
            oMain.findViewById(R.id.btnOmitir).performClick();
            // Skipping the tutorial finishes Main and starts a new one, so the restarted screen is
            // fetched again.
            oMain = (Main) mSiguientePantalla();
        }
        TextView lblPie = oMain.findViewById(R.id.lblPiePagina);
        // The footer is filled once contents are loaded, so a non-empty footer is taken as Main
        // being ready.
        mEsperar(() -> lblPie.getText().length() > 0);
        return oMain;
    }

    private static Main mMain() throws Exception {
        return mMain(mIniciarApp(), PARROQUIA, true);
    }

    /** The list of cards of tab iTab, selected as a user does. */
    private static RecyclerView mTab(Main oMain, int iTab) {
        ((TabLayout) oMain.findViewById(R.id.tlPestanas)).getTabAt(iTab).select();
        // Running pending main-thread work lets the tab selection switch the pager page before its
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) ((FPagerAdapter) ((ViewPager) oMain.findViewById(R.id.vpPagina)).getAdapter()).getItem(iTab).getView();
        // Waiting until no layout is pending ensures the children are the rows for the current
        // data, not a stale layout.
        mEsperar(() -> !rv.isLayoutRequested());
        return rv;
    }

    /** The cards of tab iTab, each as its visible texts. */
    private static List<List<String>> mTarjetas(Main oMain, int iTab) {
        RecyclerView rv = mTab(oMain, iTab);
        List<List<String>> lst = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) lst.add(mTextos(rv.getChildAt(i)));
        return lst;
    }

    private static List<String> mNombres(Main oMain, int iTab) {
        RecyclerView rv = mTab(oMain, iTab);
        List<String> lst = new ArrayList<>();
        // Only names are collected, so order and filter checks are unaffected by the other texts
        // on a card.
        for (int i = 0; i < rv.getChildCount(); i++) lst.add(((TextView) rv.getChildAt(i).findViewById(R.id.lblNombre)).getText().toString());
        return lst;
    }

    private static String mPantalla(Intent o) {
        // Keeps the text after the last dot, so a component such as a.b.Main becomes "Main".
        return o.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static Menu mMenu(Main oMain) {
        return ((Toolbar) oMain.findViewById(R.id.tbHerramientas)).getMenu();
    }

    /** A tab per publication; cards with details, image, a recurring content's next date and 12-hour time; footer counter. */
    @Test
    public void contenidos() throws Exception {
        Main oMain = mMain();
        TabLayout tl = oMain.findViewById(R.id.tlPestanas);
        // One tab per publication of profile 1, in the order stored by the sync.
        assertEquals(3, tl.getTabCount());
        assertEquals("Eventos Cursos Misiones", tl.getTabAt(0).getText() + " " + tl.getTabAt(1).getText() + " " + tl.getTabAt(2).getText());
        assertEquals(Arrays.asList(Arrays.asList("Retiro de Cuaresma", "Tres días de oración y reflexión.", "P. Juan Pérez",
                "Casa de retiros El Buen Pastor", "29/12/2099 - 31/12/2099", "$150.00")), mTarjetas(oMain, 0));
        // The footer text changes with the selected tab, so it is checked right after each tab is
        // read.
        assertEquals("2/6", ((TextView) oMain.findViewById(R.id.lblPiePagina)).getText().toString());
        ImageView imaImagen = mTab(oMain, 0).getChildAt(0).findViewById(R.id.imaObjeto);
        // The card image loads asynchronously; the test only waits until some drawable is set.
        mEsperar(() -> imaImagen.getDrawable() != null);

        List<String> t = mTarjetas(oMain, 1).get(0);
        assertEquals(Arrays.asList("Catequesis infantil", "Preparación para la primera comunión.", "Catequistas de la parroquia",
                "Salón parroquial"), t.subList(0, 4));
        // The recurring content's date is computed from today, so any date from yesterday to a
        // week ahead is accepted.
        LocalDate d = LocalDate.parse(t.get(4), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(t.toString(), !d.isBefore(LocalDate.now().minusDays(1)) && d.isBefore(LocalDate.now().plusDays(8)));
        // The date must fall on one of the recurrence days, and the expected hours depend on which
        // day it is.
        assertTrue(t.toString(), Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY).contains(d.getDayOfWeek()));
        assertEquals(d.getDayOfWeek() == DayOfWeek.SATURDAY ? "10:00 AM - 12:00 PM" : "05:00 PM - 06:30 PM", t.get(5));
        // Six texts: this card has no price line.
        assertEquals(6, t.size());
        assertEquals("1/6", ((TextView) oMain.findViewById(R.id.lblPiePagina)).getText().toString());
    }

    /** The tutorial covers Main on the first visit; skipping it restarts Main without it; menu Ayuda shows it again. */
    @Test
    public void tutorial() throws Exception {
        Main oMain = mMain(mIniciarApp(), PARROQUIA, false);
        String[] lstTutorial = oMain.getResources().getStringArray(R.array.a_tutorial_main);
        // The help panel shows the first tutorial message with the Omitir and Siguiente buttons.
        assertEquals(Arrays.asList(lstTutorial[0], "Omitir", "Siguiente"), mTextos(oMain.findViewById(R.id.llAyuda)));
        // btnAceptar is the Siguiente button and advances to the second message.
        oMain.findViewById(R.id.btnAceptar).performClick();
        assertEquals(lstTutorial[1], ((TextView) oMain.findViewById(R.id.lblMensaje)).getText().toString());
        oMain.findViewById(R.id.btnOmitir).performClick();
        // Skipping finishes this Main; the new one starts with the help panel hidden.
        assertTrue(oMain.isFinishing());
        Main oOtro = (Main) mSiguientePantalla();
        assertEquals(View.GONE, oOtro.findViewById(R.id.llAyuda).getVisibility());

        oOtro.onOptionsItemSelected(mMenu(oOtro).findItem(R.id.itmAyuda));
        assertEquals(Arrays.asList(lstTutorial[0], "Omitir", "Siguiente"), mTextos(oOtro.findViewById(R.id.llAyuda)));
    }

    /** FAB -> FDBuscar: accent-free search over name and description; "old ones" shows past contents as concluded; recent searches in the combo. */
    @Test
    public void buscar() throws Exception {
        Main oMain = mMain();
        oMain.findViewById(R.id.btnFlotante).performClick();
        AlertDialog d = mDialogo();
        ((TextView) d.findViewById(R.id.txtBuscar)).setText("MISION");
        // Uppercase and unaccented "MISION" still matches "Misión de verano", and only in the
        // third tab.
        mPulsar(d, DialogInterface.BUTTON_POSITIVE);
        // An empty first tab marks the filter as applied before all three tabs are compared.
        mEsperar(() -> mNombres(oMain, 0).isEmpty());
        assertEquals("[] [] [Misión de verano]", mNombres(oMain, 0) + " " + mNombres(oMain, 1) + " " + mNombres(oMain, 2));

        oMain.findViewById(R.id.btnFlotante).performClick();
        d = mDialogo();
        ((TextView) d.findViewById(R.id.txtBuscar)).setText("celebracion");
        ((CheckBox) d.findViewById(R.id.chxAntiguo)).setChecked(true);
        mPulsar(d, DialogInterface.BUTTON_POSITIVE);
        mEsperar(() -> mNombres(oMain, 2).isEmpty());
        assertEquals(Arrays.asList(Arrays.asList("Concluido", "Fiesta patronal", "Celebración en honor a San José.",
                "Atrio de la parroquia", "10/01/2020 - 12/01/2020", "Entrada libre")), mTarjetas(oMain, 0));

        oMain.findViewById(R.id.btnFlotante).performClick();
        AlertDialog d3 = mDialogo();
        Spinner cbx = d3.findViewById(R.id.cbxHistorico);
        // The first combo entry is a fixed label; past searches follow, newest first, with no
        // duplicates.
        assertEquals(Arrays.asList("Búsquedas recientes", "celebracion", "MISION"),
                Arrays.asList(cbx.getItemAtPosition(0), cbx.getItemAtPosition(1), cbx.getItemAtPosition(2)));
        assertEquals(3, cbx.getCount());
        cbx.setSelection(2);
        // Choosing a past search copies it into the search box, possibly after a delay, hence the
        // wait.
        mEsperar(() -> ((TextView) d3.findViewById(R.id.txtBuscar)).getText().toString().equals("MISION"));
    }

    /** Second FAB -> FDFiltro: order by name, then by date, reorders the tab's cards (two contents starting the same day). */
    @Test
    public void ordenar() throws Exception {
        Main oMain = mMain(mIniciarApp(), PARROQUIA, true);
        assertEquals("Retiro de Cuaresma", mNombres(oMain, 0).get(0));
        for (String s : new String[]{"Bendición de fin de año", "Retiro de Cuaresma"}) {
            oMain.findViewById(R.id.btnFlotante2).performClick();
            AlertDialog d = mDialogo();
            ((Spinner) d.findViewById(R.id.cbxOrdenar)).setSelection(s.startsWith("B") ? 0 : 1);
            mPulsar(d, DialogInterface.BUTTON_POSITIVE);
            // Each pass waits until the first card changes, which proves the new order was
            // applied.
            mEsperar(() -> mNombres(oMain, 0).get(0).equals(s));
        }
    }

    /** The options menu shows the profile's networks (index = id); a tap opens its URL, or DetalleWeb for the one with a feed. */
    @Test
    public void redesSociales() throws Exception {
        Main oMain = mMain();
        Menu m = mMenu(oMain);
        StringBuilder sb = new StringBuilder();
        // Item index equals network id and item 0 is skipped; the visible ids match profile 1's
        // rows in PerfilRedSocial: 1, 2, 11 and 14.
        for (int i = 1; i <= 15; i++)
            if (m.getItem(i).isVisible()) sb.append(i).append(" ");
        assertEquals("1 2 11 14 ", sb.toString());
        // Network 2 has no feed, so its URL opens directly with ACTION_VIEW.
        oMain.onOptionsItemSelected(m.getItem(2));
        Intent o = mIntent();
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/parroquia.ejemplo", o.getAction() + " " + o.getData());
        // Network 14 has a feed, so DetalleWeb opens instead.
        oMain.onOptionsItemSelected(m.getItem(14));
        assertEquals("DetalleWeb", mPantalla(mIntent()));
    }

    /** Each drawer item shows or starts its dialog, intent or screen. */
    @Test
    public void menuLateral() throws Exception {
        Main oMain = mMain();
        Menu m = ((NavigationView) oMain.findViewById(R.id.nvMenu)).getMenu();
        for (int i = 0; i < m.size(); i++)
            assertTrue(m.getItem(i).getTitle().toString(), m.getItem(i).isVisible());
        m.performIdentifierAction(R.id.nav_acerca, 0);
        AlertDialog d = mDialogo();
        assertEquals("Comunidad parroquial: misas, catequesis y misiones.", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The about dialog is dismissed so the next action starts from Main.
        d.dismiss();
        int[] lstId = {R.id.nav_politica, R.id.nav_ubicacion, R.id.nav_telefono, R.id.nav_contacto, R.id.nav_donar, R.id.nav_valorar};
        String[] lstEsperado = {Intent.ACTION_VIEW + " " + ObjConstante.POLITICA, Intent.ACTION_VIEW + " https://maps.google.com/?q=19.4326,-99.1332",
                Intent.ACTION_DIAL + " tel:5512345678", Intent.ACTION_SENDTO + " mailto:contacto@parroquia.example",
                Intent.ACTION_VIEW + " http://www.ejemplo.example/donar.html",
                Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=top.inri.sacerdotes"};
        // Ids and expected intents are paired by index; each item must start exactly the intent
        // listed.
        for (int i = 0; i < lstId.length; i++) {
            m.performIdentifierAction(lstId[i], 0);
            Intent o = mIntent();
            assertEquals(lstEsperado[i], o.getAction() + " " + o.getData());
        }
        m.performIdentifierAction(R.id.nav_compartir, 0);
        Intent o = mIntent();
        Intent oTexto = o.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser whose wrapped text intent carries the app's own store
        // URL.
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " https://play.google.com/store/apps/details?id=top.selvizo.apps.activity",
                o.getAction() + " " + oTexto.getAction() + " " + oTexto.getStringExtra(Intent.EXTRA_TEXT));
        m.performIdentifierAction(R.id.nav_log, 0);
        assertEquals("Log", mPantalla(mIntent()));
        m.performIdentifierAction(R.id.nav_salir, 0);
        // Leaving asks for confirmation; only the positive answer finishes Main.
        mPulsar(mDialogo(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(oMain.isFinishing());
        m.performIdentifierAction(R.id.nav_perfil, 0);
        // The Perfil item still starts Perfil from the finishing Main.
        assertEquals("Perfil", mPantalla(mIntent()));
    }

    /** Every third content opened shows the Publicidad interstitial (open link, close) for profile 1's ads, none for profile 2; dialogs carry a banner. */
    @Test
    public void publicidad() throws Exception {
        Main oMain = mMain();
        StringBuilder sb = new StringBuilder();
        Intent oAnuncio = null;
        for (int i = 1; i <= 3; i++) {
            mTab(oMain, 0).getChildAt(0).performClick();
            // Every intent started by the tap is drained, and a Publicidad intent is kept for the
            // checks below.
            for (Intent o; (o = mIntent()) != null; sb.append(mPantalla(o)).append(" "))
                if (mPantalla(o).equals("Publicidad")) oAnuncio = o;
            sb.append("| ");
        }
        // Only the third opened content shows the interstitial, and it comes before Detalle.
        assertEquals("Detalle | Detalle | Publicidad Detalle | ", sb.toString());
        List<String> lstAnuncios = Arrays.asList("Librería parroquial", "Cafetería Misión");
        // The interstitial is built from the captured intent, since Robolectric does not launch
        // started activities itself.
        Activity oPublicidad = Robolectric.buildActivity(Publicidad.class, oAnuncio).setup().get();
        String sNombre = ((TextView) oPublicidad.findViewById(R.id.lblNombre)).getText().toString();
        assertTrue(sNombre, lstAnuncios.contains(sNombre));
        oPublicidad.findViewById(R.id.btnAceptar).performClick();
        // Either ad may be shown, so the expected link follows from the name displayed.
        assertEquals(sNombre.startsWith("L") ? "http://www.ejemplo.example/libreria.html" : "http://www.ejemplo.example/cafeteria.html",
                mIntent().getDataString());
        assertTrue(oPublicidad.isFinishing());
        oPublicidad = Robolectric.buildActivity(Publicidad.class, oAnuncio).setup().get();
        oPublicidad.findViewById(R.id.btnCerrar).performClick();
        assertTrue(oPublicidad.isFinishing());
        // Closing finishes the screen without starting any intent.
        assertNull(mIntent());
        oMain.findViewById(R.id.btnFlotante).performClick();
        List<String> lstBanner = mTextos(mDialogo().findViewById(R.id.flPublicidad));
        // The search dialog's banner shows one of profile 1's ads.
        assertTrue(lstBanner.toString(), lstAnuncios.contains(lstBanner.get(0)));
        mDialogo().dismiss();

        ((NavigationView) oMain.findViewById(R.id.nvMenu)).getMenu().performIdentifierAction(R.id.nav_perfil, 0);
        Main oColegio = mMain(mSiguientePantalla(), "Colegio Santa María", false);
        for (int i = 1; i <= 3; i++) {
            mTab(oColegio, 0).getChildAt(0).performClick();
            assertEquals("Detalle", mPantalla(mIntent()));
            // Profile 2's configuration row has 0 in PC_Publicidad and it has no Publicidad rows,
            // so every tap opens only Detalle.
            assertNull(mIntent());
        }
        oColegio.findViewById(R.id.btnFlotante).performClick();
        // The banner slot in profile 2's search dialog stays empty.
        assertEquals(0, ((ViewGroup) mDialogo().findViewById(R.id.flPublicidad)).getChildCount());
    }

    /** A card's share icon sends its screenshot (ACTION_SEND of a PNG) through a chooser. */
    @Test
    public void compartirTarjeta() throws Exception {
        Main oMain = mMain();
        View imaCompartir = mTab(oMain, 0).getChildAt(0).findViewById(R.id.imaCompartir);
        // The share icon takes a screenshot of the card and sends it as a PNG.
        imaCompartir.performClick();
        // The icon must still be visible after the click.
        assertEquals(View.VISIBLE, imaCompartir.getVisibility());
        Intent o = mIntent();
        Intent oEnvio = o.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " image/png", o.getAction() + " " + oEnvio.getAction() + " " + oEnvio.getType());
        // The chooser's wrapped send intent must carry the image's stream URI.
        assertNotNull(oEnvio.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
