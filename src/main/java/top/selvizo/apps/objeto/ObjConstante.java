/*
 * Holds shared static constants: integer codes for networks, detail types, ad scope and layout,
 * display defaults, SQL ordering text and server endpoint strings. ObjContenido compares detail
 * rows' type ids with the TIPO_ARCHIVO codes, and ObjLenguaje builds the database path from
 * NOMBRE_BD. The ORDENAR strings have the shape of ORDER BY text for ObjConsultaSQL. Every member
 * is static final, so the class carries no state.
 */
package top.selvizo.apps.objeto;

public class ObjConstante {
    //si o no
    public final static int NO = 1;
    /**
     * SI is 0 and NO is 1, so an int field left at its default 0 compares equal to SI.
     */
    public final static int SI = 0;
    //redes
    public final static int RED_PAGINA = 1;
    /**
     * The network codes are all distinct and cover 1 to 15 with no gaps, although YOUTUBE (3) is
     * declared after TWITTER (4).
     */
    public final static int RED_FACEBOOK = 2;
    public final static int RED_TWITTER = 4;
    public final static int RED_YOUTUBE = 3;
    public final static int RED_INSTAGRAM = 5;
    public final static int RED_LINKEDIN = 6;
    public final static int RED_TIKTOK = 7;
    public final static int RED_SOUNDCLOUD = 8;
    public final static int RED_SPOTIFY = 9;
    public final static int RED_MERCADO_LIBRE = 10;
    public final static int RED_GOOGLE = 11;
    public final static int RED_AMAZON = 12;
    public final static int RED_TIENDA = 13;
    public final static int RED_OTRA_RED_SOCIAL = 14;
    public final static int RED_OTRO = 15;
    //colores generales
    public final static String COLOR_PRIMARIO = "#673AB7";
    /**
     * Colors are kept as "#RRGGBB" text, not as packed int values, so callers must parse them
     * before use.
     */
    public final static String COLOR_ACENTO = "#00C853";
    public final static String COLOR_ICONO = "#FFFFFF";

    //actualizar
    public final static int TOTAL_ACTUALIZAR = 30;
    public static final long TIEMPO_ESPERA = 500;
    public final static String VACIO = "";
    public final static String CHANNEL_ID = "Canal";
    public final static String USUARIO = "Usuario X";
    public final static String FECHA_INICIO = "20201101";
    public final static int LIMITE_LOG = 50;
    /**
     * ObjLenguaje.getsUriBD passes this name to Context.getDatabasePath, so changing it points the
     * app at a different database file.
     */
    public final static String NOMBRE_BD = "bd";
    public final static int TAM_LETRA = 14;
    public final static String POLITICA = "http://www.apps-servidor.example/privacidad.html";//url de politica de privacidad
    /**
     * The three layout codes are 1, 2 and 3, with no code for 0.
     */
    public final static int DISENO_ESTANDAR = 1;
    public final static int DISENO_EXTENDIDO = 2;
    public final static int DISENO_COMPACTO = 3;
    //tipos de archivo
    public final static int TIPO_ARCHIVO_TEXTO = 0;
    /**
     * TITULO is -1 and TEXTO is 0, below the 1 to 17 range of the other types; ObjContenido
     * matches IMAGEN, COSTO, RESPONSABLE, LUGAR and HORARIO against ObjContenidoDetalle.getiIdTiA.
     */
    public final static int TIPO_ARCHIVO_TITULO = -1;
    public final static int TIPO_ARCHIVO_CONTACTO = 1;
    public final static int TIPO_ARCHIVO_REQUISITO = 2;
    public final static int TIPO_ARCHIVO_SUGERENCIA = 3;
    public final static int TIPO_ARCHIVO_IMAGEN = 4;
    public final static int TIPO_ARCHIVO_LOGO = 5;
    public final static int TIPO_ARCHIVO_APRENDIZAJE = 6;
    public final static int TIPO_ARCHIVO_AUDIO = 7;
    public final static int TIPO_ARCHIVO_VIDEO = 8;
    public final static int TIPO_ARCHIVO_DOCUMENTO = 9;
    public final static int TIPO_ARCHIVO_COSTO = 10;
    public final static int TIPO_ARCHIVO_RESPONSABLE = 11;
    public final static int TIPO_ARCHIVO_LUGAR = 12;
    public final static int TIPO_ARCHIVO_HORARIO = 13;
    public final static int TIPO_ARCHIVO_LINK = 14;
    public final static int TIPO_ARCHIVO_MENU = 15;
    public final static int TIPO_ARCHIVO_ENLACE = 16;
    public final static int TIPO_ARCHIVO_HTML = 17;
    //publicidad (donde se renderiza la publicidad,[admob,perfil principal,todos los perfiles])
    public final static int PUB_ALCANCE_NINGUNA = 0;
    /**
     * Scope codes run without gaps from 0 to 5.
     */
    public final static int PUB_ALCANCE_ADMOB = 1;
    public final static int PUB_ALCANCE_ADMOB_PERFIL = 2;
    public final static int PUB_ALCANCE_ADMOB_PERFIL_TODO = 3;
    public final static int PUB_ALCANCE_PERFIL = 4;
    public final static int PUB_ALCANCE_PERFIL_TODO = 5;
    //orden de las consultas de contenido
    public final static String ORDENAR_NOMBRE = "c.Con_Nombre";
    /**
     * Both ordering values are column lists qualified with the alias c, so the query they order
     * must give its table that alias; ORDENAR_FECHA sorts by Con_FechaInicial and then by
     * Con_FechaFinal.
     */
    public final static String ORDENAR_FECHA = "c.Con_FechaInicial, c.Con_FechaFinal";

    public static final int INICIO_SECUENCIA = 10001;
    public static final int RECOMPENSA = 10;

    //web server
    private static final String URL_SERVIDOR = "http://www.apps-servidor.example/php/empresa/";
    /**
     * Every endpoint string ends with "?", so callers append the query parameters directly; the
     * last two are formed by concatenating the private URL_SERVIDOR prefix.
     */
    public final static String URL_LOGIN = "https://www.apps-servidor.example/php/general/ws_login.php?";
    public final static String URL_PERFIL_GUARDAR = "http://www.apps-servidor.example/php/general/ws_perfil_guardar.php?";
    public final static String URL_ACTUALIZAR_APP = URL_SERVIDOR + "ws_actualizar_app.php?";
    public final static String URL_DATOS_USUARIO = URL_SERVIDOR + "ws_datos_usuario.php?";

}
