/*
 * Base for the data classes: opens the shared SQLite connection and offers helpers to save rows,
 * normalise text and fetch remote content. Session-wide configuration and language objects come
 * from the session singleton, and new keys come from sequence counters stored in that
 * configuration. Remote data arrives as a JSON web-service reply parsed with Gson, or as an RSS
 * feed. The feed is downloaded whole, handed to an XML pull parser, and turned into content
 * objects. Most failures are written to the configuration log and return an empty string, null, or
 * -1 instead of throwing.
 */
package top.selvizo.apps.modelo.dato;

import android.content.ContentValues;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjContenidoDetalle;
import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjPerfilPublicacion;
import top.selvizo.apps.objeto.ObjRespuestaWS;
import top.selvizo.apps.objeto.ObjSesion;

/**
 * Subclasses such as DatRedSocial use the sqlLite, oConfiguracion and oLenguaje fields directly.
 */
public class Datos {
    private static final String TAG = "Datos";
    final ObjSesion oSesion = ObjSesion.getInstance();
    final ObjConfiguracion oConfiguracion = oSesion.getoConfiguracion();
    final ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    ConeccionSQLite sqlLite;

    public Datos() {
        try {
            // Each instance gets the same connection singleton and asks it to open the database
            // named by the language settings at the configured schema version. A failure is only
            // logged.
            sqlLite = ConeccionSQLite.getInstance(oSesion.getoActivity()
                    .getBaseContext());
            sqlLite.mAbrir(oSesion.getoActivity().getBaseContext(),
                    oLenguaje.getsUriBD(),
                    oConfiguracion.getiVersionBD());

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    /**
     * Lowercases with the default locale, then replaces only the five acute vowels. For example
     * "Árbol" becomes "árbol" and then "arbol", while "ñ" or "ü" stay as they are.
     */
    String mQuitarAcentos(String sTexto) {
        sTexto = sTexto.toLowerCase(Locale.getDefault());
        sTexto = sTexto.replace("á", "a");
        sTexto = sTexto.replace("é", "e");
        sTexto = sTexto.replace("í", "i");
        sTexto = sTexto.replace("ó", "o");
        sTexto = sTexto.replace("ú", "u");
        return sTexto;
    }

    /**
     * Any id above zero counts as a success. Both 0 (nothing changed or inserted) and -1 log the
     * error message.
     */
    private void mMensajeLog(long lIdRegistro) {
        if (lIdRegistro > 0) {
            oConfiguracion.mAgregarLog(TAG, oSesion.getoLenguaje().getsGuardarExito());
        } else {
            oConfiguracion.mAgregarLog(TAG, oSesion.getoLenguaje().getsGuardarError());
        }
    }

    /**
     * Update-or-insert on a single key. With iId 7 it first updates rows where the key equals 7,
     * and if the result is 0 it adds the key 7 and inserts. Returns -1 after logging sLog as
     * context when an exception occurs.
     */
    long mGuardarRegistro(String sTbl, String sCampo, String sLog,
                          int iId, ContentValues oRegistro) {
        long lIdRegistro = 0;
        try {
            if (iId > 0) {
                lIdRegistro = sqlLite.update(sTbl, oRegistro, sCampo + " = '" + iId + "'", null);
                if (lIdRegistro == 0) {
                    oRegistro.put(sCampo, iId);
                    lIdRegistro = sqlLite.insert(sTbl, null, oRegistro);
                }

            } else {
                // Without a usable id, the content counter in the configuration is raised by one
                // and its new value becomes the key. For example, 12 becomes 13, so the row is
                // stored with key 13.
                oConfiguracion.setiUsuSecContenido(oConfiguracion.getiUsuSecContenido() + 1);
                oRegistro.put(sCampo, oConfiguracion.getiUsuSecContenido());
                lIdRegistro = sqlLite.insert(sTbl, null, oRegistro);
            }
            mMensajeLog(lIdRegistro);

        } catch (Exception e) {
            lIdRegistro = -1;
            oConfiguracion.mAgregarLog(TAG, e.getMessage(), sLog);
        }
        return lIdRegistro;
    }

    /**
     * Same update-or-insert with a composite key, where sCampo and iId are paired by position and
     * must have equal length.
     */
    long mGuardarRegistro(String sTbl, String[] sCampo, String sLog,
                          int[] iId, ContentValues oRegistro) {
        long lIdRegistro = 0;
        String sWhere;
        try {
            if (iId[0] > 0) {
                StringBuilder oSb = new StringBuilder();
                for (int i = 0; i < sCampo.length; i++) {
                    if (i == 0) {
                        // With fields {A, B} and ids {3, 8}, this builds "A = '3' AND B = '8'".
                        oSb.append(sCampo[i]).append(" = '").append(iId[i]).append("'");
                    } else {
                        oSb.append(" AND ").append(sCampo[i]).append(" = '").append(iId[i]).append("'");
                    }
                }
                sWhere = oSb.toString();
                lIdRegistro = sqlLite.update(sTbl, oRegistro, sWhere, null);

                if (lIdRegistro == 0) {
                    for (int i = 0; i < sCampo.length; i++) {
                        oRegistro.put(sCampo[i], iId[i]);
                    }
                    lIdRegistro = sqlLite.insert(sTbl, null, oRegistro);
                }
            } else {
                // Only the first key comes from the list counter, and the other keys keep the
                // values passed in iId. A counter at 4 gives the keys {5, iId[1], ...}.
                int iId2 = oConfiguracion.getiUsuSecLista() + 1;
                oConfiguracion.setiUsuSecLista(iId2);

                for (int i = 0; i < sCampo.length; i++) {
                    oRegistro.put(sCampo[i], (i == 0) ? oConfiguracion.getiUsuSecLista() : iId[i]);
                }
                lIdRegistro = sqlLite.insert(sTbl, null, oRegistro);
            }
            mMensajeLog(lIdRegistro);

        } catch (Exception e) {
            lIdRegistro = -1;
            oConfiguracion.mAgregarLog(TAG, e.getMessage(), sLog);
        }
        return lIdRegistro;
    }

    boolean isInternet() {
        // Besides returning the connectivity state, this records it in the configuration as SI or
        // NO.
        boolean bEnLinea = oSesion.getModelo().isOnline();
        oSesion.getoConfiguracion().setiInternet(bEnLinea ? ObjConstante.SI : ObjConstante.NO);
        return bEnLinea;
    }

    /**
     * Reads the response line by line and appends "\n" after each line. On any failure it logs the
     * URL and returns whatever was read so far, which may be empty.
     */
    String getContenidoHTML(String sUrl) {
        StringBuilder oSb = new StringBuilder();
        try {
            URLConnection urlConnection = new URL(sUrl).openConnection();
            urlConnection.connect();

            try (BufferedReader oReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String sLinea;
                while ((sLinea = oReader.readLine()) != null) {
                    oSb.append(sLinea);
                    oSb.append("\n");
                }
            }

        } catch (IOException e) {
            oConfiguracion.mAgregarLog(TAG, "getContenidoHTML: " + e.getMessage(), sUrl);

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "getContenidoHTML: " + e.getMessage(), sUrl);
        }
        return oSb.toString();
    }


    /**
     * Asks the update web service about this app and content id and maps the JSON reply to
     * ObjRespuestaWS. If the fetch or the mapping fails, it logs the raw JSON and returns null.
     */
    public ObjRespuestaWS mActualizarAppWS() {
        ObjRespuestaWS oRespuestaWS = null;
        String sJson = "";
        String sUrl = "http://www.ejemplo.example/php/empresa/ws_actualizar_app.php?"
                + "IdApl=" + oSesion.getoLenguaje().getiIdApp()
                + "&IdCon=" + oSesion.getoLenguaje().getiIdContenido();
        try {
            sJson = getContenidoHTML(sUrl);
            Gson oGson = new Gson();
            oRespuestaWS = oGson.fromJson(sJson, ObjRespuestaWS.class);
            oConfiguracion.mAgregarLog(TAG, oRespuestaWS.toString(), sJson);

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "mActualizarAppWS: " + e.getMessage(), sJson);
        }
        return oRespuestaWS;
    }

    /**
     * Returns null without any network call when offline. A download or parse failure is logged
     * and also leaves the result null.
     */
    public ObjRespuestaWS mLeerRSS(String sUrlXML) {
        ObjRespuestaWS oRespuestaWS = null;
        XmlPullParser oXpp = null;
        boolean bEnLine = isInternet();
        if (bEnLine) {
            try {
                oXpp = getContenidoXML(sUrlXML);
                oRespuestaWS = parseXMLAndStoreIt(oXpp);
                oConfiguracion.mAgregarLog(TAG, oRespuestaWS.toString(), oXpp.getText());

            } catch (Exception e) {
                oConfiguracion.mAgregarLog(TAG, "mLeerRSS: " + e.getMessage());
            }
        } else {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    /**
     * The whole body is buffered before parsing, with blank lines dropped. Returns null if the
     * connection, the reading or the parser setup fails.
     */
    public XmlPullParser getContenidoXML(String sUrl) {
        XmlPullParser oXpp = null;
        StringBuilder oSb = new StringBuilder();
        try {
            URL url = new URL(sUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Read timeout of 10 seconds and connect timeout of 15 seconds.
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(15000 /* milliseconds */);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            try (BufferedReader oReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String sLinea;
                while ((sLinea = oReader.readLine()) != null) {
                    if (!sLinea.equals("")) {
                        oSb.append(sLinea);
                        oSb.append("\n");

                    }
                }
            }

            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            // With namespaces on, getName gives the local name, so a tag such as content:encoded
            // reaches the parser below as "encoded".
            xmlFactoryObject.setNamespaceAware(true);
            oXpp = xmlFactoryObject.newPullParser();
            oXpp.setInput(new StringReader(oSb.toString()));


        } catch (IOException e) {
            oConfiguracion.mAgregarLog(TAG, "getContenidoXML: " + e.getMessage(), sUrl);

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "getContenidoXML: " + e.getMessage(), sUrl);
        }

        return oXpp;
    }

    /**
     * Walks the events once. Each item start adds a new content object, and each closing tag
     * copies the latest text into the most recently added item.
     */
    public ObjRespuestaWS parseXMLAndStoreIt(XmlPullParser xmlPullParser)
            throws Exception {
        ObjRespuestaWS oRespuestaWS = new ObjRespuestaWS();
        oRespuestaWS.setLstContenidos(new ArrayList<>());
        String sNombre = null, sValor = null;
        int iEventType = xmlPullParser.getEventType();
        while (iEventType != XmlPullParser.END_DOCUMENT) {

            // The name is only used for START_TAG and END_TAG events.
            sNombre = xmlPullParser.getName();
            switch (iEventType) {

                case XmlPullParser.START_TAG:
                    if (sNombre.equals("item")) {
                        oRespuestaWS.getLstContenidos().add(new ObjContenido());

                        int iIndex = oRespuestaWS.getLstContenidos().size() - 1;
                        // The id is the item's 1-based position in the feed, so the third item
                        // gets 3.
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .setiId(oRespuestaWS.getLstContenidos().size());
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .setiIdPer(oSesion.getoPerfil().getiId());
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .setbActivo(true);
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .setoPublicacion(new ObjPerfilPublicacion());
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .getoPublicacion().setiId(1);
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .getoPublicacion().setiIdPer(oSesion.getoPerfil().getiId());
                        oRespuestaWS.getLstContenidos().get(iIndex)
                                .setLstDetalle(new ArrayList<ObjContenidoDetalle>());
                    }

                    break;

                case XmlPullParser.TEXT:
                    // The value is held until the next closing tag, so an element takes the last
                    // text event seen before it closes.
                    sValor = xmlPullParser.getText();

                    break;

                case XmlPullParser.END_TAG:
                    // Before the first item, only a closing title is used, and it becomes the
                    // response message.
                    if (oRespuestaWS.getLstContenidos().size() > 0) {
                        switch (sNombre) {
                            case "title":
                                oRespuestaWS.getLstContenidos()
                                        .get(oRespuestaWS.getLstContenidos().size() - 1)
                                        .setsNombre(sValor);
                                break;
                            case "link":
                                oRespuestaWS.getLstContenidos()
                                        .get(oRespuestaWS.getLstContenidos().size() - 1)
                                        .setsDescripcion(sValor);
                                break;
                            // The detail is a link type whose sParte4 is the item's stored link.
                            // This relies on link closing before description within the item.
                            case "description": {
                                ObjContenidoDetalle oDetalle = new ObjContenidoDetalle();
                                oDetalle.setiId(1);
                                oDetalle.setiIdTiA(ObjConstante.TIPO_ARCHIVO_ENLACE);
                                oDetalle.setsParte2(sValor);
                                oDetalle.setsParte4(oRespuestaWS.getLstContenidos()
                                        .get(oRespuestaWS.getLstContenidos().size() - 1)
                                        .getsDescripcion());
                                oRespuestaWS.getLstContenidos()
                                        .get(oRespuestaWS.getLstContenidos().size() - 1)
                                        .getLstDetalle().add(oDetalle);
                                break;
                            }
                            // Overwrites the text of the item's last detail, so a description must
                            // already have closed in the same item.
                            case "encoded": {
                                int iIndex1 = oRespuestaWS.getLstContenidos().size() - 1;
                                int iIndex2 = oRespuestaWS.getLstContenidos().get(iIndex1)
                                        .getLstDetalle().size() - 1;

                                oRespuestaWS.getLstContenidos()
                                        .get(iIndex1)
                                        .getLstDetalle()
                                        .get(iIndex2)
                                        .setsParte2(sValor);
                            }
                        }

                    } else {
                        if (sNombre.equals("title")) {
                            oRespuestaWS.setsMensaje(sValor);
                        }
                    }
                    break;
            }
            // Advancing here covers every event type, including ones that are not handled above.
            iEventType = xmlPullParser.next();
        }
        return oRespuestaWS;
    }


}
