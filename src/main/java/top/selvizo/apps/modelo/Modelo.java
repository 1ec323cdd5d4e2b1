/*
 * Gives screens one set of helpers built on the session singleton: web-service calls, a
 * connectivity check, image loading with a Base64 cache, starting intents, date and phone
 * formatting, and the recent-search history. The navigation, mail, dial, share and calendar
 * helpers all end in mIniciar, which starts the intent on the session's current activity and logs
 * any failure instead of throwing it. The session must already hold an activity before any method
 * that reads getoActivity is called. The configuration object is read once, when a Modelo is
 * built, and stores the image cache, the log and the search history.
 */
package top.selvizo.apps.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import top.selvizo.apps.activity.BuildConfig;
import top.selvizo.apps.activity.DetalleWeb;
import top.selvizo.apps.activity.configuracion.ECompatir;
import top.selvizo.apps.activity.fragmento.dialogo.FDDescargarApp;
import top.selvizo.apps.modelo.dato.Datos;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjPerfilRedSocial;
import top.selvizo.apps.objeto.ObjRespuestaWS;
import top.selvizo.apps.objeto.ObjSesion;

public class Modelo {

    private static final String TAG = "Modelo";
    private static final String TIENDA = "https://play.google.com/store/apps/details?id=";
    /**
     * Each call reads the session again, so getoActivity gives whichever activity the session
     * holds at that moment, not the one present when this Modelo was created.
     */
    final ObjSesion oSesion = ObjSesion.getInstance();
    /**
     * Read once in the field initializer; every later cache, log and history access goes through
     * this reference.
     */
    final ObjConfiguracion oConfiguracion = oSesion.getoConfiguracion();

    /*region Web service*/
    public ObjRespuestaWS mActualizarAppWS() {
        // A new Datos is built per call, so no state carries over between web-service requests
        // made through this class.
        return new Datos().mActualizarAppWS();
    }

    public ObjRespuestaWS mLeerRSS(String sUrl) {
        return new Datos().mLeerRSS(sUrl);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) oSesion.getoActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network both leave oRed null, which counts as
        // offline.
        NetworkInfo oRed = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected also counts as offline.
        return oRed != null && oRed.isConnected();
    }
    /*endregion*/

    /*region Imagenes*/
    public Bitmap mCargarImagen(String sUrl) {
        return mImagenURL(sUrl, false);
    }

    // Imagen de la url, guardada en base64 en la configuracion; bActualizar la descarga de nuevo.
    public Bitmap mImagenURL(String sUrl, boolean bActualizar) {
        // An empty URL returns null before the cache or log is touched. A null sUrl throws here,
        // outside the try.
        if (sUrl.equals(""))
            return null;
        try {
            // The cache is keyed by the full URL string; an empty result is how this method treats
            // "not cached".
            String sBase64 = oConfiguracion.getImagenBase64(sUrl);
            // With bActualizar true the cached copy is ignored even when present, and a successful
            // download below overwrites it.
            if (!bActualizar && !sBase64.equals("")) {
                byte[] bDatos = Base64.decode(sBase64, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bDatos, 0, bDatos.length);
            }
            ByteArrayOutputStream oSalida = new ByteArrayOutputStream();
            // The stream is closed by try-with-resources even when a read fails; the whole body is
            // buffered in memory, 4096 bytes per read.
            try (InputStream oEntrada = new URL(sUrl).openStream()) {
                byte[] bBuffer = new byte[4096];
                int iLeidos;
                while ((iLeidos = oEntrada.read(bBuffer)) != -1)
                    oSalida.write(bBuffer, 0, iLeidos);
            }
            byte[] bDatos = oSalida.toByteArray();
            Bitmap oBitmap = BitmapFactory.decodeByteArray(bDatos, 0, bDatos.length);
            // Only bytes that decode to a bitmap are cached. An error page or a truncated download
            // is not stored, so the next call finds no entry and downloads again.
            if (oBitmap != null)
                oConfiguracion.setImagenBase64(sUrl, Base64.encodeToString(bDatos, Base64.DEFAULT));
            return oBitmap;
        } catch (Exception e) {
            // Any failure is logged with the URL and the method returns null. This covers a
            // malformed URL, a network error, or a cached string that Base64.decode rejects.
            oConfiguracion.mAgregarLog(TAG, "mImagenURL: " + e.getMessage(), sUrl);
        }
        return null;
    }

    public Bitmap mConvertirBitmap(View vVista) {
        // The view must already be measured and laid out: a width or height of 0 makes
        // createBitmap throw.
        Bitmap oBitmap = Bitmap.createBitmap(vVista.getWidth(), vVista.getHeight(), Bitmap.Config.ARGB_8888);
        vVista.draw(new Canvas(oBitmap));
        return oBitmap;
    }
    /*endregion*/

    /*region Navegacion*/
    private void mIniciar(Intent oIntent) {
        // Callers never see a failure. ActivityNotFoundException, for example when no app handles
        // the intent, is caught and logged with the intent's description.
        try {
            oSesion.getoActivity().startActivity(oIntent);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage(), oIntent.toString());
        }
    }

    public void mIrActivity(Class<?> cActivity) {
        mIniciar(new Intent(oSesion.getoActivity(), cActivity));
    }

    public void mVerSitioWeb(String sUrl) {
        mIniciar(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl)));
    }

    public void mVerSitioWeb(int iRed) {
        // mURL maps the network id to the current profile's network entry.
        ObjPerfilRedSocial oRed = oSesion.getoPerfil().mURL(iRed);
        // A network with a feed URL is put in the session and opened in DetalleWeb; one without a
        // feed opens its URL in a viewer. In the tests, network 14 has a feed and network 2 does
        // not.
        if (!oRed.getsRSS().equals("")) {
            oSesion.setoPerfilRedSocial(oRed);
            mIrActivity(DetalleWeb.class);
        } else {
            mVerSitioWeb(oRed.getsURL());
        }
    }

    public void mEnviarEmail(String sCorreo) {
        mIniciar(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + sCorreo)));
    }

    public void mLlamar(String sTelefono) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        mIniciar(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sTelefono)));
    }

    public void mValorarAplicacion() {
        // Opens the store details page of this app's own application id.
        mVerSitioWeb(TIENDA + BuildConfig.APPLICATION_ID);
    }

    public void mVerPolitica() {
        mVerSitioWeb(ObjConstante.POLITICA);
    }

    public void mDescargar(String sLink) {
        mVerSitioWeb(sLink);
    }

    // Abre el link con la aplicacion sPaquete; si no esta instalada ofrece descargarla.
    public void mAppLink(String sLink, String sPaquete) {
        // With no package given, the link is opened like any web page.
        if (sPaquete.equals("")) {
            mVerSitioWeb(sLink);
            return;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // sends control to the download dialog below.
            oSesion.getoActivity().getPackageManager().getPackageInfo(sPaquete, 0);
            Intent oIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sLink));
            // setPackage restricts the intent to that app, so no other handler or chooser is
            // offered.
            oIntent.setPackage(sPaquete);
            mIniciar(oIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // The dialog gets the store page of the missing package. In DetalleTest, accepting it
            // opens that page, and after the package is installed the same tap opens the link
            // bound to the package.
            FDDescargarApp oDialogo = new FDDescargarApp();
            oDialogo.setsLink(TIENDA + sPaquete);
            // The localized "download" string doubles as the fragment tag.
            oDialogo.show(oSesion.getoActivity().getSupportFragmentManager(), oSesion.getoLenguaje().getsDescargar());
        }
    }
    /*endregion*/

    /*region Compartir*/
    public void mCompartir(String sTexto) {
        Intent oIntent = new Intent(Intent.ACTION_SEND);
        oIntent.setType("text/plain");
        oIntent.putExtra(Intent.EXTRA_TEXT, sTexto);
        // createChooser wraps oIntent, so callers and tests find the text intent in the chooser's
        // EXTRA_INTENT.
        mIniciar(Intent.createChooser(oIntent, oSesion.getoLenguaje().getsCompartir()));
    }

    public void mCompartir(Bitmap oBitmap) {
        try {
            ContentValues oValores = new ContentValues();
            // The timestamp in milliseconds keeps repeated shares from reusing one display name.
            oValores.put(MediaStore.Images.Media.DISPLAY_NAME, "compartir_" + System.currentTimeMillis() + ".png");
            oValores.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The image is written into the shared MediaStore images collection, and the resulting
            // content URI is what gets shared.
            Uri oUri = oSesion.getoActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, oValores);
            OutputStream oSalida = oSesion.getoActivity().getContentResolver().openOutputStream(oUri);
            // The quality value is ignored for PNG, which is lossless.
            oBitmap.compress(Bitmap.CompressFormat.PNG, 100, oSalida);
            // Closing before sending flushes the PNG bytes before a receiving app can read the
            // URI.
            oSalida.close();

            Intent oIntent = new Intent(Intent.ACTION_SEND);
            oIntent.setType("image/png");
            oIntent.putExtra(Intent.EXTRA_STREAM, oUri);
            // Grants the chosen receiver read access to the content URI, which it could not open
            // otherwise.
            oIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIniciar(Intent.createChooser(oIntent, oSesion.getoLenguaje().getsCompartir()));
        } catch (Exception e) {
            // Any exception while creating or writing the image is logged, and in that case no
            // share is started.
            oConfiguracion.mAgregarLog(TAG, "mCompartir: " + e.getMessage());
        }
    }

    public void mCompartirContenido(String sContenido, ECompatir eTipo) {
        // Only ECompatir.TEXTO does anything; for any other value the method returns without
        // action.
        if (eTipo == ECompatir.TEXTO)
            mCompartir(sContenido);
    }
    /*endregion*/

    /*region Calendario*/
    public void mAgregarEventoCalendario(ObjContenido oContenido) {
        // Title, description and location are always set; begin and end times are added only when
        // the content has a start date.
        Intent oIntent = new Intent(Intent.ACTION_INSERT);
        oIntent.setData(CalendarContract.Events.CONTENT_URI);
        oIntent.putExtra(CalendarContract.Events.TITLE, oContenido.getsNombre());
        oIntent.putExtra(CalendarContract.Events.DESCRIPTION, oContenido.getsDescripcion());
        oIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, oContenido.getsLugar());
        try {
            if (!oContenido.getsFechaInicial().equals("")) {
                // Missing parts fall back in a chain: no end date uses the start date, no start
                // hour uses 00:00, no end hour uses the start hour. Example: start 20991229, end
                // 20991231, no hours gives 20991229 00:00 to 20991231 00:00.
                String sFechaFinal = oContenido.getsFechaFinal().equals("") ? oContenido.getsFechaInicial() : oContenido.getsFechaFinal();
                String sHoraInicial = oContenido.getsHoraInicial().equals("") ? "00:00" : oContenido.getsHoraInicial();
                String sHoraFinal = oContenido.getsHoraFinal().equals("") ? sHoraInicial : oContenido.getsHoraFinal();
                // Locale.US keeps digit parsing independent of the device language; the times are
                // read in the default time zone.
                SimpleDateFormat oFormato = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
                oIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        oFormato.parse(oContenido.getsFechaInicial() + " " + sHoraInicial).getTime());
                oIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                        oFormato.parse(sFechaFinal + " " + sHoraFinal).getTime());
            }
        } catch (Exception e) {
            // On a parse error the calendar still opens. If only the end fails, the begin time is
            // already set.
            oConfiguracion.mAgregarLog(TAG, "mAgregarEventoCalendario: " + e.getMessage());
        }
        // Started outside the try, so a bad date never stops the calendar screen from opening.
        mIniciar(oIntent);
    }
    /*endregion*/

    /*region Formatos*/
    private String mFormato(String sValor, String sEntrada, String sSalida, Locale oLocale) {
        // An empty value stays empty, so callers can test for "" to see a missing date.
        if (sValor.equals(""))
            return "";
        try {
            // Input is always parsed with Locale.US; only the output uses oLocale, which controls
            // month names and AM/PM.
            return new SimpleDateFormat(sSalida, oLocale).format(new SimpleDateFormat(sEntrada, Locale.US).parse(sValor));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "mFormato: " + e.getMessage(), sValor);
        }
        // An unparsable value is returned unchanged after logging, so the raw text is shown rather
        // than nothing.
        return sValor;
    }

    public String mHora12(String sHora) {
        // Example: "17:00" becomes "05:00 PM".
        return mFormato(sHora, "HH:mm", "hh:mm a", Locale.US);
    }

    public String mFormato2Fechas(String sFechaInicial, String sFechaFinal) {
        String sInicial = mFormato(sFechaInicial, "yyyyMMdd", "dd/MM/yyyy", Locale.US);
        String sFinal = mFormato(sFechaFinal, "yyyyMMdd", "dd/MM/yyyy", Locale.US);
        // A missing start date returns only the end date, or "" when both are missing.
        if (sInicial.equals(""))
            return sFinal;
        // Example: 20991229 and 20991231 give "29/12/2099 - 31/12/2099". Equal dates, or a missing
        // end date, give the start date alone.
        return sFinal.equals("") || sFinal.equals(sInicial) ? sInicial : sInicial + " - " + sFinal;
    }

    public String mFormatoFechaDiaMes(String sFecha) {
        // Spanish month names; example: 20200110 becomes "10 de enero".
        return mFormato(sFecha, "yyyyMMdd", "d 'de' MMMM", new Locale("es"));
    }

    public String mFormatoFechaCompleta(String sFecha) {
        // Example: 20200110 becomes "10 de enero de 2020".
        return mFormato(sFecha, "yyyyMMdd", "d 'de' MMMM 'de' yyyy", new Locale("es"));
    }

    public String mFormatoTelefono(String sTelefono) {
        String s = sTelefono.replace(" ", "");
        // Only a number of exactly 10 digits, once spaces are removed, is grouped 2-4-4:
        // "5512345678" becomes "55 1234 5678". Any other input is returned as given, spaces
        // included.
        if (s.length() == 10 && s.matches("[0-9]+"))
            return s.substring(0, 2) + " " + s.substring(2, 6) + " " + s.substring(6);
        return sTelefono;
    }
    /*endregion*/

    /*region Configuracion*/
    public void mAgregarHistorico(String sBuscar) {
        // A blank or whitespace-only search is ignored; other searches are stored untrimmed.
        if (sBuscar.trim().equals(""))
            return;
        ArrayList<String> lstBusquedas = oConfiguracion.mLstBusquedas();
        // Removing before inserting moves a repeated search to the front instead of listing it
        // twice. remove(Object) drops only the first equal entry.
        lstBusquedas.remove(sBuscar);
        lstBusquedas.add(0, sBuscar);
        StringBuilder sbBusquedas = new StringBuilder();
        for (String s : lstBusquedas)
            sbBusquedas.append(s).append("|");
        oConfiguracion.setsBusquedas(sbBusquedas.toString());
    }

    public void mMuestraPublicidad() {
        // Delegates to the session's ad object, passing the session's current activity.
        oSesion.getoAnuncio().mMuestraPublicidad(oSesion.getoActivity());
    }
    /*endregion*/
}
