/*
 * Robolectric tests of the content detail screen, driven from app start the way a user would reach
 * it: Perfil, tap a profile, skip Main's tutorial, then tap a card. Private helpers find a list
 * row by its visible text, walk that path, and tap toolbar menu items. The outcome of each tap is
 * read as the intent the app started, through PruebaBase's mIntent, rather than from another app.
 * Dialog texts and button presses go through mDialogo and mPulsar, and list contents are compared
 * as the flat text lists returned by mTextos.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import top.selvizo.apps.activity.Detalle;
import top.selvizo.apps.activity.R;

/** The content detail, its actions, and the web feed that leads to it. */
@Config(qualifiers = "h3000dp")
public class DetalleTest extends PruebaBase {

    /** The list row (RecyclerView child) under the view that shows the text, or null. */
    private static View mFila(View v, String s) {
        // Leaf views hold no rows, so the search stops there.
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            // Outside a RecyclerView the search recurses into every child. Inside one, each direct
            // child is a row that matches when one of its texts equals s exactly. The first match
            // in child order wins, and lists nested inside a row are not searched separately.
            View f = !(g instanceof RecyclerView) ? mFila(g.getChildAt(i), s) : mTextos(g.getChildAt(i)).contains(s) ? g.getChildAt(i) : null;
            if (f != null) return f;
        }
        return null;
    }

    /** Main of profile 1 (tapped in Perfil), its first-visit tutorial skipped. */
    private static Activity mAbrirMain() throws Exception {
        Activity oPerfil = mIniciarApp();
        // Main opens with its first-visit tutorial; skipping it restarts Main, so the second
        // mSiguientePantalla returns the restarted screen.
        mFila(oPerfil.getWindow().getDecorView(), "Parroquia San José").performClick();
        mSiguientePantalla().findViewById(R.id.btnOmitir).performClick();
        return mSiguientePantalla();
    }

    /** Detalle of the content card of Main with that name. */
    private static Activity mAbrirDetalle(String sNombre) throws Exception {
        View v = mAbrirMain().findViewById(R.id.vpPagina);
        // The cards may not be present right after Main opens, so the test polls until the named
        // card exists before tapping it.
        mEsperar(() -> mFila(v, sNombre) != null);
        mFila(v, sNombre).performClick();
        return mSiguientePantalla();
    }

    /** Taps the visible item of the screen's options menu. */
    private static void mMenu(Activity a, int iId) {
        // Running pending main-thread work first lets the toolbar menu be inflated with current
        // visibilities; the idle after the tap runs whatever the handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem oItem = ((Toolbar) a.findViewById(R.id.tbHerramientas)).getMenu().findItem(iId);
        // Only items a user could actually see are tapped.
        assertTrue(oItem.isVisible());
        a.onOptionsItemSelected(oItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String mAbierto() {
        Intent i = mIntent();
        // Renders the last intent as "action data", with the package appended only when one is
        // set, as in the app-link case.
        return i.getAction() + " " + i.getDataString() + (i.getPackage() == null ? "" : " " + i.getPackage());
    }

    private static void mTocar(View v, String sFila, int iId) {
        mFila(v, sFila).findViewById(iId).performClick();
    }

    /** Sections by detail type with their titles; image, play, phone, e-mail, link and app link taps. */
    @Test
    public void detalleSeccionesYEnlaces() throws Exception {
        Activity oDetalle = mAbrirDetalle("Retiro de Cuaresma");
        // Detalle shows its own first-visit tutorial, which must be dismissed before the sections
        // can be tapped.
        oDetalle.findViewById(R.id.btnOmitir).performClick();
        View v = oDetalle.findViewById(R.id.vpPagina);
        // The order of this list is the order of the sections on screen. The phone numbers appear
        // in the grouped 2-4-4 form.
        assertEquals(Arrays.asList("Descripción", "Tres días de oración y reflexión para jóvenes y adultos.",
                "Contáctanos", "Secretaría parroquial", "55 1234 5678", "secretaria@parroquia.example",
                "Requisitos", "Inscripción previa", "Llenar el formulario en la secretaría.", "Cartel", "Cartel del retiro",
                "Invitación", "Video de invitación al retiro", "Costo", "$150.00", "Incluye comidas",
                "Imparte", "P. Juan Pérez", "55 8765 4321", "juan.perez@parroquia.example",
                "Lugar", "Casa de retiros El Buen Pastor", "Av. Central 123, Ciudad", "Ubicación",
                "Anexos", "Programa del retiro", "Ver programa", "Lecturas del día", "Abrir app",
                "http://www.ejemplo.example/retiro.html"), mTextos(v));
        // The HTML section is located through the row that shows its URL; its WebView must have
        // received the markup through loadDataWithBaseURL.
        WebView wvContenido = mFila(v, "http://www.ejemplo.example/retiro.html").findViewById(R.id.wvContenido);
        assertTrue(shadowOf(wvContenido).getLastLoadDataWithBaseURL().data.contains("<p>Trae tu <b>Biblia</b> y ropa cómoda. Salón #2.</p>"));

        mTocar(v, "Cartel", R.id.imaObjeto);
        // mPulsar returns the dialog's texts joined by "|" and presses the given button; only the
        // positive answer opens the image URL.
        assertEquals("¿Deseas ver la imagen?|No|Sí", mPulsar(mDialogo(), DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW + " http://www.ejemplo.example/img/imagen.png", mAbierto());
        mTocar(v, "Invitación", R.id.imaPlay);
        assertEquals(Intent.ACTION_VIEW + " https://www.youtube.com/watch?v=ejemplo0001", mAbierto());
        mTocar(v, "Secretaría parroquial", R.id.lblLink1);
        // The dialer receives the digits without spaces, even though the row shows them grouped.
        assertEquals(Intent.ACTION_DIAL + " tel:5512345678", mAbierto());
        mTocar(v, "Secretaría parroquial", R.id.lblLink2);
        assertEquals(Intent.ACTION_SENDTO + " mailto:secretaria@parroquia.example", mAbierto());
        mTocar(v, "Programa del retiro", R.id.lblLink3);
        assertEquals(Intent.ACTION_VIEW + " http://www.ejemplo.example/programa.html", mAbierto());
        mTocar(v, "Lecturas del día", R.id.lblLink3);
        // The package is not installed yet, so the tap opens the download dialog, and accepting it
        // leads to the package's store page.
        assertEquals("Aplicación no encontrada|La aplicación no está instalada. ¿Deseas descargarla?|Cancelar|Aceptar", mPulsar(mDialogo(), DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=org.ejemplo.lecturas", mAbierto());
        PackageInfo oApp = new PackageInfo();
        oApp.packageName = "org.ejemplo.lecturas";
        // Registering the package in the shadow PackageManager makes the installed check succeed,
        // so the same tap now opens the link bound to that package.
        shadowOf(oDetalle.getPackageManager()).installPackage(oApp);
        mTocar(v, "Lecturas del día", R.id.lblLink3);
        assertEquals(Intent.ACTION_VIEW + " https://lecturas.ejemplo.example/hoy org.ejemplo.lecturas", mAbierto());
    }

    /** Tutorial on first visit and from Ayuda; add to calendar, share a screenshot, read aloud. */
    @Test
    public void accionesDelDetalle() throws Exception {
        Activity oDetalle = mAbrirDetalle("Catequesis infantil");
        View llAyuda = oDetalle.findViewById(R.id.llAyuda);
        TextView lblMensaje = oDetalle.findViewById(R.id.lblMensaje);
        // On the first visit the help panel is visible and shows the detail screen's first
        // tutorial message.
        assertEquals(View.VISIBLE + " Aquí verás el detalle completo del contenido.", llAyuda.getVisibility() + " " + lblMensaje.getText());
        oDetalle.findViewById(R.id.btnOmitir).performClick();
        assertEquals(View.GONE, llAyuda.getVisibility());
        // The Ayuda menu item shows the tutorial again after it was skipped.
        mMenu(oDetalle, R.id.itmAyuda);
        assertEquals(View.VISIBLE + " Aquí verás el detalle completo del contenido.", llAyuda.getVisibility() + " " + lblMensaje.getText());

        mMenu(oDetalle, R.id.itmCalendario);
        Intent oEvento = mIntent();
        assertEquals(Intent.ACTION_INSERT + " " + CalendarContract.Events.CONTENT_URI + " Catequesis infantil",
                oEvento.getAction() + " " + oEvento.getData() + " " + oEvento.getStringExtra(CalendarContract.Events.TITLE));
        Date dInicio = new Date(oEvento.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        Date dFin = new Date(oEvento.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        SimpleDateFormat oHora = new SimpleDateFormat("hh:mm a", Locale.US);
        // The content recurs with different hours on different days, so either time pair is
        // accepted; which one applies depends on the date of the next occurrence.
        assertTrue(Arrays.asList("05:00 PM 06:30 PM", "10:00 AM 12:00 PM").contains(oHora.format(dInicio) + " " + oHora.format(dFin)));
        // The begin time must be no earlier than a day before now, 86400000 ms, which shows a next
        // occurrence was used rather than a past date.
        assertTrue(dInicio.getTime() > System.currentTimeMillis() - 86400000L);

        mMenu(oDetalle, R.id.itmCompartir);
        // The share action wraps its intent in a chooser, so the PNG send intent is read from
        // EXTRA_INTENT.
        Intent oCompartir = mIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/png", oCompartir.getAction() + " " + oCompartir.getType());
        assertTrue(oCompartir.hasExtra(Intent.EXTRA_STREAM));

        mMenu(oDetalle, R.id.itmAudio);
        // The date and times are formatted from the same begin and end values the calendar
        // received, so this expectation holds on any run date.
        assertEquals("Catequesis infantil\nCatequistas de la parroquia\nCatequesis\nPara niños de 6 a 12 años.\n"
                        + "Salón parroquial\nCalle Hidalgo 10, Centro\n\nFecha: "
                        + new SimpleDateFormat("d 'de' MMMM", new Locale("es")).format(dInicio)
                        + "\nHora: " + oHora.format(dInicio) + " a " + oHora.format(dFin) + "\n",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** Main's menu item of network 14 opens DetalleWeb with the RSS items as cards; a tap opens the item in Detalle. */
    @Test
    public void feedWebEnTarjetas() throws Exception {
        Activity oMain = mAbrirMain();
        // The profile's network 14 has a feed, so its menu item opens DetalleWeb.
        mMenu(oMain, R.id.itmRedSocial);
        Activity oWeb = mSiguientePantalla();
        View v = oWeb.findViewById(R.id.vpPagina);
        // The feed loads asynchronously; polling until the last item's row exists keeps the
        // assertions below from seeing an empty list.
        mEsperar(() -> mFila(v, "Horario de misas") != null);
        assertEquals("Red social", ((Toolbar) oWeb.findViewById(R.id.tbHerramientas)).getTitle());
        // Each feed item shows as a title followed by its link, in feed order.
        assertEquals(Arrays.asList("Abren inscripciones de Catequesis", "http://www.ejemplo.example/noticias/catequesis",
                "Crónica de la Misión de verano", "http://www.ejemplo.example/noticias/mision",
                "Horario de misas", "http://www.ejemplo.example/noticias/horario"), mTextos(v));
        mFila(v, "Horario de misas").performClick();
        Activity oDetalle = mSiguientePantalla();
        // Tapping an item opens Detalle with the item's title as the toolbar subtitle.
        assertEquals(Detalle.class + " Horario de misas",
                oDetalle.getClass() + " " + ((Toolbar) oDetalle.findViewById(R.id.tbHerramientas)).getSubtitle());
    }
}
