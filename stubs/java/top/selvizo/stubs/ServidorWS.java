package top.selvizo.stubs;

// Sustituto local del servicio web de la app (ws_actualizar_app.php, leido por Datos.mActualizarAppWS)
// y de los RSS de sus perfiles (Datos.mLeerRSS), para las pruebas y el comando de inicio.
// La app llega aqui por el proxy de la JVM (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080):
// /php/empresa/ws_actualizar_app.php?IdApl=..&IdCon=.. responde ws.json (solo el perfil IdCon, todo con 0);
// cualquier otra ruta sirve el archivo de stubs/datos con su nombre (p. ej. /rss/noticias.xml), o 404.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ServidorWS {
    private static final String RUTA_WS = "/php/empresa/ws_actualizar_app.php";
    private static ServidorWS oInstancia;
    private final HttpServer oServidor;

    private ServidorWS(int iPuerto) throws IOException {
        oServidor = HttpServer.create(new InetSocketAddress("127.0.0.1", iPuerto), 0);
        oServidor.createContext("/", this::mAtender);
        oServidor.start();
    }

    public static synchronized ServidorWS mIniciar(int iPuerto) {
        if (oInstancia == null) {
            try {
                oInstancia = new ServidorWS(iPuerto);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return oInstancia;
    }

    private void mAtender(HttpExchange oIntercambio) throws IOException {
        String sRuta = oIntercambio.getRequestURI().getPath();
        byte[] bRespuesta;
        String sTipo;
        if (sRuta.equals(RUTA_WS)) {
            int iIdCon = 0;
            String sConsulta = oIntercambio.getRequestURI().getQuery();
            if (sConsulta != null)
                for (String sParametro : sConsulta.split("&"))
                    if (sParametro.startsWith("IdCon="))
                        iIdCon = Integer.parseInt(sParametro.substring(6));
            bRespuesta = mRespuestaWS(iIdCon).getBytes(StandardCharsets.UTF_8);
            sTipo = "application/json; charset=utf-8";
        } else {
            String sArchivo = sRuta.substring(sRuta.lastIndexOf('/') + 1);
            InputStream oEntrada = sArchivo.equals("") ? null : ServidorWS.class.getResourceAsStream("/" + sArchivo);
            if (oEntrada == null) {
                oIntercambio.sendResponseHeaders(404, -1);
                oIntercambio.close();
                return;
            }
            try (InputStream oArchivo = oEntrada) {
                bRespuesta = oArchivo.readAllBytes();
            }
            sTipo = sArchivo.endsWith(".xml") ? "application/rss+xml; charset=utf-8" : URLConnection.guessContentTypeFromName(sArchivo);
        }
        if (sTipo != null)
            oIntercambio.getResponseHeaders().set("Content-Type", sTipo);
        oIntercambio.sendResponseHeaders(200, bRespuesta.length);
        try (OutputStream oSalida = oIntercambio.getResponseBody()) {
            oSalida.write(bRespuesta);
        }
    }

    // Las listas de ws.json con solo los registros del perfil iIdCon (iId en lstPerfiles, iIdPer en las demas); 0 = todos.
    private String mRespuestaWS(int iIdCon) throws IOException {
        JsonObject oDatos;
        try (InputStreamReader oLector = new InputStreamReader(ServidorWS.class.getResourceAsStream("/ws.json"), StandardCharsets.UTF_8)) {
            oDatos = JsonParser.parseReader(oLector).getAsJsonObject();
        }
        if (iIdCon == 0)
            return oDatos.toString();
        JsonObject oRespuesta = new JsonObject();
        for (Map.Entry<String, JsonElement> oCampo : oDatos.entrySet()) {
            if (!oCampo.getValue().isJsonArray()) {
                oRespuesta.add(oCampo.getKey(), oCampo.getValue());
                continue;
            }
            String sLlave = oCampo.getKey().equals("lstPerfiles") ? "iId" : "iIdPer";
            JsonArray lstFiltrada = new JsonArray();
            for (JsonElement oElemento : oCampo.getValue().getAsJsonArray())
                if (oElemento.getAsJsonObject().get(sLlave).getAsInt() == iIdCon)
                    lstFiltrada.add(oElemento);
            oRespuesta.add(oCampo.getKey(), lstFiltrada);
        }
        return oRespuesta.toString();
    }
}
