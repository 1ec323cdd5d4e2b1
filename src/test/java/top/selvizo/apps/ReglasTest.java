/*
 * Robolectric tests of the data and formatting rules behind the screens, most of them run against
 * the data loaded by the launcher chain or by a bare launcher `create()`. They call the model
 * singletons directly, which PruebaBase clears before each test, and check ordering, search,
 * active state, ad scopes, configuration defaults, the log limit, the search history, the text
 * formats, RSS parsing, the detail section titles and how often the interstitial appears. Expected
 * values are id lists or joined strings, so a single assertion checks both order and content.
 */
package top.selvizo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import top.selvizo.apps.activity.Bienvenida;
import top.selvizo.apps.activity.Publicidad;
import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.fragmento.lista.adapter.CAContenido;
import top.selvizo.apps.activity.fragmento.lista.adapter.CAContenidoDetalle;
import top.selvizo.apps.activity.fragmento.lista.adapter.holder.HContenidoDetalle;
import top.selvizo.apps.modelo.ModContenido;
import top.selvizo.apps.modelo.ModContenidoDetalle;
import top.selvizo.apps.modelo.ModPerfilConfiguracion;
import top.selvizo.apps.modelo.ModPublicidad;
import top.selvizo.apps.modelo.Modelo;
import top.selvizo.apps.modelo.dato.Datos;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjContenidoDetalle;
import top.selvizo.apps.objeto.ObjLog;
import top.selvizo.apps.objeto.ObjPerfil;
import top.selvizo.apps.objeto.ObjPerfilConfiguracion;
import top.selvizo.apps.objeto.ObjPublicidad;
import top.selvizo.apps.objeto.ObjRespuestaWS;
import top.selvizo.apps.objeto.ObjSesion;

/** The rules the jobs rest on: contents, ads, configuration, formats, feeds, detail sections. */
public class ReglasTest extends PruebaBase {

    /**
     * Maps contents to their ids in list order, so the assertions compare ordering as well as
     * membership.
     */
    private static List<Integer> mIds(List<ObjContenido> lst) {
        return lst.stream().map(ObjContenido::getiId).collect(Collectors.toList());
    }

    /** Next date of content 103 (Lunes, Miércoles 17:00-18:30, Sábado 10:00-12:00): first schedule of the day not yet over. */
    private static String mProximaFecha() {
        // Rebuilds, from the test clock, the next occurrence expected for content 103.
        Calendar c = Calendar.getInstance();
        int iHora = c.get(Calendar.HOUR_OF_DAY);
        int[][] h = {{Calendar.MONDAY, 17, 18}, {Calendar.WEDNESDAY, 17, 18}, {Calendar.SATURDAY, 10, 12}};
        // Checks today plus seven more days, which covers every weekday. After the first day,
        // `iHora` drops to 0, so any matching weekday qualifies. On the first day a slot is
        // skipped only once its end hour has been reached: on a Monday at 18:00, 17 >= 18 and 18 >
        // 18 are both false, so Wednesday is chosen.
        for (int d = 0; d < 8; d++, c.add(Calendar.DAY_OF_YEAR, 1), iHora = 0)
            for (int[] f : h)
                if (c.get(Calendar.DAY_OF_WEEK) == f[0] && (f[1] >= iHora || f[2] > iHora))
                    return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime())
                            + (f[1] == 10 ? " 10:00-12:00" : " 17:00-18:30");
        // Not reached with these weekdays, because the 8-day window always contains a Monday, a
        // Wednesday or a Saturday.
        return "";
    }

    /** ModContenido.mConsultar: the recurring content takes its next date from its weekly schedule and sorts by it. */
    @Test
    public void recurrenteTomaSuProximaFechaYSeOrdenaPorFecha() throws Exception {
        mIniciarApp();
        // The date is computed both before and after the query, so a run that crosses an hour or
        // day boundary still matches one of the two.
        String sAntes = mProximaFecha();
        ArrayList<ObjContenido> lst = ModContenido.getInstance().mConsultar(1, "", ObjConstante.ORDENAR_FECHA);
        String sDespues = mProximaFecha();
        // The recurring content 103 is placed third, by its computed next date.
        assertEquals(Arrays.asList(101, 105, 103, 104, 102, 106), mIds(lst));
        ObjContenido c = lst.get(2);
        String s = c.getsFechaInicial() + " " + c.getsHoraInicial() + "-" + c.getsHoraFinal();
        assertTrue(s + " vs " + sAntes, s.equals(sAntes) || s.equals(sDespues));
        // Each occurrence lasts one day, so the start and end dates are the same.
        assertEquals(c.getsFechaInicial(), c.getsFechaFinal());

        // a content with an earlier date but a later hour than one already placed goes before it
        ObjContenido oVigilia = new ObjContenido(107, "Vigilia", "Noche de oración.");
        oVigilia.setiIdPer(1);
        // Reuses the publication of content 103 so the new content joins the same query.
        oVigilia.setoPublicacion(c.getoPublicacion());
        oVigilia.setsFechaInicial("20990601");
        oVigilia.setsFechaFinal("20990601");
        ObjContenidoDetalle oHorario = new ObjContenidoDetalle();
        oHorario.setiIdPer(1);
        oHorario.setiIdCon(107);
        oHorario.setiIdTiA(ObjConstante.TIPO_ARCHIVO_HORARIO);
        // In a schedule detail, `sParte2` holds the start hour.
        oHorario.setsParte2("19:00");
        ModContenido.getInstance().mGuardar(new ArrayList<>(List.of(oVigilia)));
        ModContenidoDetalle.getInstance().mGuardar(new ArrayList<>(List.of(oHorario)));
        // Compared with the query above, 107 lands between 103 and 104, and 102 moves to the end.
        assertEquals(Arrays.asList(101, 105, 103, 107, 104, 106, 102), mIds(ModContenido.getInstance().mConsultar(1, "", ObjConstante.ORDENAR_NOMBRE)));
    }

    /** DatContenido: accent- and case-free search over name and description of the profile; active = no dates or not yet ended; "ver antiguo" shows the rest. */
    @Test
    public void busquedaSinAcentosYContenidosVigentes() throws Exception {
        mIniciarApp();
        ModContenido m = ModContenido.getInstance();
        // Upper case with an accent ("MISIÓN") and no accent ("Oracion") both match, so search
        // ignores case and accents.
        assertEquals(Arrays.asList(104), mIds(m.mConsultar(1, "MISIÓN", ObjConstante.ORDENAR_NOMBRE)));
        assertEquals(Arrays.asList(102), mIds(m.mConsultar(1, "Oracion", ObjConstante.ORDENAR_NOMBRE)));
        // A term with no match gives an empty list.
        assertEquals(Arrays.asList(), mIds(m.mConsultar(1, "pintura", ObjConstante.ORDENAR_NOMBRE)));

        ArrayList<ObjContenido> lst = m.mConsultar(1, "", ObjConstante.ORDENAR_FECHA);
        // Only these four contents are active. 101 and 105 drop out, and the list keeps its date
        // order.
        assertEquals(Arrays.asList(103, 104, 102, 106), mIds(lst.stream().filter(ObjContenido::isbActivo).collect(Collectors.toList())));
        ObjSesion oSesion = ObjSesion.getInstance();
        oSesion.setLstContenidos(lst);
        // Fresh adapters are built after each session change. Turning on `bVerAntiguo` adds one
        // older content to each adapter: "2 1" becomes "3 2".
        assertEquals("2 1", new CAContenido(1).getItemCount() + " " + new CAContenido(2).getItemCount());
        oSesion.setbVerAntiguo(true);
        assertEquals("3 2", new CAContenido(1).getItemCount() + " " + new CAContenido(2).getItemCount());
    }

    /** DatPublicidad scopes 0..5 (none, AdMob, profile's, all); a profile without configuration gets the general defaults. */
    @Test
    public void alcancesDePublicidadYPerfilSinConfiguracion() throws Exception {
        mIniciarApp();
        ObjPublicidad p = new ObjPublicidad();
        p.setiId(3);
        p.setiIdPer(2);
        p.setsNombre("Papelería escolar");
        // Ad 3 belongs to profile 2; ads 1 and 2 were loaded at startup.
        ModPublicidad.getInstance().mGuardar(p);
        StringBuilder sb = new StringBuilder();
        // One list per scope, concatenated. Scopes 0 and 1 give nothing, 2 and 4 give only profile
        // 2's own ad, and 3 and 5 give every ad.
        for (int i = ObjConstante.PUB_ALCANCE_NINGUNA; i <= ObjConstante.PUB_ALCANCE_PERFIL_TODO; i++)
            sb.append(ModPublicidad.getInstance().mConsultar(2, i).stream().map(ObjPublicidad::getiId).collect(Collectors.toList()));
        assertEquals("[][][3][1, 2, 3][3][1, 2, 3]", sb.toString());

        // Profile 3 has no stored configuration, so the general default colours, layout and
        // columns come back.
        ObjPerfilConfiguracion c = ModPerfilConfiguracion.getInstance().mConsultar(3);
        assertEquals("#673AB7 #00C853 #FFFFFF 1 1 0", c.getsColorPrimario() + " " + c.getsColorAcento() + " "
                + c.getsColorIcono() + " " + c.getiDiseno() + " " + c.getiColumnas() + " " + c.getiPublicidad());
    }

    /** ObjConfiguracion keeps the newest 50 log entries; the search history is newest first, without repeats or empty searches. */
    @Test
    public void bitacoraEHistorialDeBusquedas() {
        Robolectric.buildActivity(Bienvenida.class).create();
        ObjConfiguracion oConfiguracion = ObjSesion.getInstance().getoConfiguracion();
        // Sixty entries go against a limit of `LIMITE_LOG` (50 here, as index 49 is the last).
        for (int i = 0; i < 60; i++)
            oConfiguracion.mAgregarLog("Prueba", "e" + i);
        ArrayList<ObjLog> lst = oConfiguracion.getLstLog();
        assertEquals(ObjConstante.LIMITE_LOG, lst.size());
        // Newest first: e59 is at index 0 and e10 at index 49, so e0 to e9 were dropped.
        assertEquals("Prueba e59 e10", lst.get(0).getsNombre() + " " + lst.get(0).getsDescripcion() + " " + lst.get(49).getsDescripcion());

        Modelo m = ObjSesion.getInstance().getModelo();
        // Blank entries, including "   ", are ignored. Repeating "misa" moves it back to the
        // front, which is why it comes before "retiro" and not after.
        for (String s : new String[]{"misa", "retiro", "", "misa", "   "})
            m.mAgregarHistorico(s);
        assertEquals(Arrays.asList("misa", "retiro"), oConfiguracion.mLstBusquedas());
    }

    /** Modelo's formats: 12-hour times, date ranges, Spanish dates, phone; empty values give "". */
    @Test
    public void formatos() {
        Robolectric.buildActivity(Bienvenida.class).create();
        Modelo m = ObjSesion.getInstance().getModelo();
        // The 24-hour input gives a zero-padded 12-hour time with AM/PM; an empty input gives "".
        assertEquals("05:00 PM|09:30 AM|", m.mHora12("17:00") + "|" + m.mHora12("09:30") + "|" + m.mHora12(""));
        assertEquals("10/01/2020 - 12/01/2020", m.mFormato2Fechas("20200110", "20200112"));
        // Equal dates, or only one date present, give a single date; with neither, the result is
        // "".
        assertEquals("15/01/2020|15/01/2020|15/01/2020|", m.mFormato2Fechas("20200115", "20200115") + "|"
                + m.mFormato2Fechas("20200115", "") + "|" + m.mFormato2Fechas("", "20200115") + "|" + m.mFormato2Fechas("", ""));
        assertEquals("10 de enero|31 de diciembre de 2099||", m.mFormatoFechaDiaMes("20200110") + "|"
                + m.mFormatoFechaCompleta("20991231") + "|" + m.mFormatoFechaDiaMes("") + "|" + m.mFormatoFechaCompleta(""));
        // Ten digits are grouped 2-4-4.
        assertEquals("55 1234 5678", m.mFormatoTelefono("5512345678"));
    }

    /** Datos.parseXMLAndStoreIt: items become contents (title, link, description as detail, content:encoded replacing it); channel title is the message. */
    @Test
    public void feedRssAContenidos() throws Exception {
        Robolectric.buildActivity(Bienvenida.class).create();
        ObjPerfil oPerfil = new ObjPerfil();
        oPerfil.setiId(1);
        // Parsed contents take their `iIdPer` from the session profile, so one is set first.
        ObjSesion.getInstance().setoPerfil(oPerfil);
        XmlPullParserFactory f = XmlPullParserFactory.newInstance();
        // Namespace awareness lets `content:encoded` be read through its declared namespace.
        f.setNamespaceAware(true);
        XmlPullParser x = f.newPullParser();
        x.setInput(new StringReader("<?xml version=\"1.0\"?><rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
                + "<channel><title>Avisos</title><link>http://a.example/</link><description>Canal</description>\n"
                + "<item><title>Uno</title><link>http://a.example/1</link><description>Resumen</description>"
                + "<content:encoded><![CDATA[<p>Completo</p>]]></content:encoded></item>\n"
                + "<item><title>Dos</title><link>http://a.example/2</link><description>Solo resumen</description></item></channel></rss>"));
        ObjRespuestaWS r = new Datos().parseXMLAndStoreIt(x);
        assertTrue(r.toString(), r.toString().contains("sMensaje='Avisos'"));
        List<String> lst = r.getLstContenidos().stream().map(c -> {
            ObjContenidoDetalle d = c.getLstDetalle().get(0);
            return c.getiId() + "|" + c.getiIdPer() + "|" + c.getoPublicacion().getiId() + "|" + c.isbActivo() + "|" + c.getsNombre()
                    + "|" + c.getsDescripcion() + "|" + c.getLstDetalle().size() + "|" + d.getiIdTiA() + "|" + d.getsParte2() + "|" + d.getsParte4();
        }).collect(Collectors.toList());
        // Items are numbered 1 and 2 in feed order and are active. The description field holds the
        // item link. The single type-16 detail holds the `content:encoded` HTML when present and
        // the plain description otherwise, with the link in `sParte4`.
        assertEquals(Arrays.asList("1|1|1|true|Uno|http://a.example/1|1|16|<p>Completo</p>|http://a.example/1",
                "2|1|1|true|Dos|http://a.example/2|1|16|Solo resumen|http://a.example/2"), lst);
    }

    /** CAContenidoDetalle: one section title before the first row of each titled type; none for a content without detail rows. */
    @Test
    public void titulosDeSeccionDelDetalle() {
        Robolectric.buildActivity(Bienvenida.class).create();
        ObjSesion oSesion = ObjSesion.getInstance();
        ObjContenido oContenido = new ObjContenido();
        oContenido.setbActivo(true);
        ArrayList<ObjContenidoDetalle> lstDetalle = new ArrayList<>();
        // Types 0 to 17, with 1 and 13 repeated, give 20 rows, so repeated types can be checked.
        for (int iTipo : new int[]{0, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 13, 14, 15, 16, 17}) {
            ObjContenidoDetalle d = new ObjContenidoDetalle();
            d.setiIdTiA(iTipo);
            d.setsParte1("p" + iTipo);
            d.setsParte2("10:00");
            lstDetalle.add(d);
        }
        oContenido.setLstDetalle(lstDetalle);
        oSesion.setoContenido(oContenido);
        CAContenidoDetalle a = new CAContenidoDetalle();
        // One holder is rebound for every position, so a "-" after a titled row shows that binding
        // also hides the title.
        HContenidoDetalle h = a.onCreateViewHolder(new FrameLayout(oSesion.getoActivity()), 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getItemCount(); i++) {
            a.onBindViewHolder(h, i);
            TextView lblTitulo = h.itemView.findViewById(R.id.lblTitulo);
            sb.append(lblTitulo.getVisibility() == View.VISIBLE ? lblTitulo.getText() : "-").append(" ");
        }
        // Only the first row of a repeated titled type (1 and 13) shows a title; untitled types
        // show none.
        assertEquals("- Contáctanos - - Requisitos - Sugerencias - - Anexos - Aprenderemos - - - - Costo - Imparte - Lugar - "
                + "Horario - - - Menú - - - ", sb.toString());

        oSesion.setoContenido(new ObjContenido());
        // A content without a detail list gives zero rows.
        assertEquals(0, new CAContenidoDetalle().getItemCount());
    }

    /** ObjAnuncio: every third content opened shows the Publicidad interstitial, only when the profile has own ads. */
    @Test
    public void anuncioCadaTercerContenido() {
        Robolectric.buildActivity(Bienvenida.class).create();
        ObjSesion oSesion = ObjSesion.getInstance();
        StringBuilder sb = new StringBuilder();
        // Own ads appear only from the fourth call on. Each `mIntent()` removes the intent it
        // reads, so every iteration sees only its own call's screen.
        for (int i = 1; i <= 6; i++) {
            if (i == 4)
                oSesion.getLstPublicidades().add(new ObjPublicidad());
            oSesion.getModelo().mMuestraPublicidad();
            Intent oIntent = mIntent();
            // "P" is the interstitial, "-" means no screen, and "?" would mean an unexpected
            // screen.
            sb.append(oIntent == null ? "-" : oIntent.getComponent().getClassName().equals(Publicidad.class.getName()) ? "P" : "?");
            if (i == 3)
                assertEquals("showInterstitial No hay publicidad propia", oSesion.getoConfiguracion().getLstLog().get(0).getsNombre()
                        + " " + oSesion.getoConfiguracion().getLstLog().get(0).getsDescripcion());
        }
        // Only the sixth call, the second time the interval is reached and now with an own ad,
        // opens `Publicidad`.
        assertEquals("-----P", sb.toString());
        assertNull(mIntent());
    }
}
