/*
 * Persists the app's settings, user data, images and a rolling log in one private
 * SharedPreferences file named after the app_name string. A lazily created singleton holds the
 * preferences and a single editor. Each getter reads a key named after an EConfiguracion constant,
 * falling back to a fixed default, and each setter puts its value and commits it at once. The
 * class also formats dates, derives scaled font sizes, splits the stored searches, and writes and
 * parses log entries that are kept newest first.
 */
package top.selvizo.apps.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import top.selvizo.apps.activity.configuracion.EConfiguracion;
import top.inri.sacerdotes.R;

public class ObjConfiguracion {
  private static ObjConfiguracion instance = null;
  private final SharedPreferences prefs;
  /**
   * One editor is reused by every setter; commit writes synchronously, so each setter blocks the
   * calling thread until the value is stored.
   */
  private final SharedPreferences.Editor editor;

  /**
   * The context of the first call decides the preferences file; contexts passed on later calls are
   * ignored.
   */
  public static ObjConfiguracion getInstance(Context ctx) {
    if(instance == null) {
      setInstance(new ObjConfiguracion(ctx));
    }
    return instance;
  }

  private static void setInstance(ObjConfiguracion cInstance) {
    instance = cInstance;
  }

  private ObjConfiguracion(Context ctx) {
    // MODE_PRIVATE limits the file to this app, and the file name comes from the app_name
    // resource.
    prefs = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
    editor = prefs.edit();
    editor.apply();
  }

  public String getsFechaSesion() {
    // Date getters fall back to ObjConstante.FECHA_INICIO when nothing has been stored.
    return prefs.getString(EConfiguracion.fecha_sesion.name(), ObjConstante.FECHA_INICIO);
  }

  public boolean isInternet(){
    // True only when the stored value equals ObjConstante.SI; the default 0 counts as false unless
    // SI is 0.
    return (getiInternet() == ObjConstante.SI);
  }

  public int getiInternet() {
    return prefs.getInt(EConfiguracion.internet.name(), 0);
  }

  public int getiTipoPublicidad() {
    return prefs.getInt(EConfiguracion.tipo_publicidad.name(), 1);
  }

  public int getiVersionBD() {
    return prefs.getInt(EConfiguracion.baseDatos.name(), 0);
  }

  public int getiClicPublicidad() {
    // Click counter used by ObjAnuncio, which resets it to 0 on every third click.
    return prefs.getInt(EConfiguracion.clic_publicidad.name(), 0);
  }

  public int getiTipoBusqueda() {
    return prefs.getInt(EConfiguracion.tipoBusqueda.name(), 0);
  }

  public int getiAjustar() {
    return prefs.getInt(EConfiguracion.ajustar.name(), 0);
  }

  public String getsFechaRespaldo() {
    return prefs.getString(EConfiguracion.fecha_respaldo.name(), ObjConstante.FECHA_INICIO);
  }

  public String getsFechaActualizado() {
    return prefs.getString(EConfiguracion.fecha_actualizado.name(), ObjConstante.FECHA_INICIO);
  }

  public int getiMostrarNovedad() {
    return prefs.getInt(EConfiguracion.mostrar_novedad.name(), 0);
  }

  public int getiFiltro() {
    return prefs.getInt(EConfiguracion.filtro.name(), 0);
  }

  private String getsBusquedas() {
    return prefs.getString(EConfiguracion.busquedas.name(), "");
  }

  /**
   * Font sizes are derived from the stored base by adding or subtracting a truncated share. With a
   * base of 15, E gives 15+6=21, T gives 15+3=18, D stays 15, C gives 15-3=12 and M gives 15-6=9.
   */
  public int getiLetraE() {
    int iLetra = getiLetra();
    return iLetra + (int) (iLetra * 0.4);
  }

  public int getiLetraT() {
    int iLetra = getiLetra();
    return iLetra + (int) (iLetra * 0.2);
  }

  public int getiLetraD() {
    return getiLetra();
  }

  public int getiLetraC() {
    int iLetra = getiLetra();
    return iLetra - (int) (iLetra * 0.2);
  }

  public int getiLetraM() {
    int iLetra = getiLetra();
    return iLetra - (int) (iLetra * 0.4);
  }

  private String getsLog() {
    return prefs.getString(EConfiguracion.log.name(), "");
  }

  /**
   * Images are stored under caller-chosen keys in the same file, so a key equal to an
   * EConfiguracion name would overwrite that setting.
   */
  public String getImagenBase64(String sImagenClave) {
    return prefs.getString(sImagenClave, "");
  }

  public void setiInternet(int i) {
    editor.putInt(EConfiguracion.internet.name(), i);
    editor.commit();
  }

  public void setiTipoPublicidad(int i) {
    editor.putInt(EConfiguracion.tipo_publicidad.name(), i);
    editor.commit();
  }

  public void setiVersionBD(int i) {
    editor.putInt(EConfiguracion.baseDatos.name(), i);
    editor.commit();
  }

  public void setiClicPublicidad(int i) {
    editor.putInt(EConfiguracion.clic_publicidad.name(), i);
    editor.commit();
  }

  public void setiTipoBusqueda(int i) {
    editor.putInt(EConfiguracion.tipoBusqueda.name(), i);
    editor.commit();
  }

  public void setiAjustar(int i) {
    editor.putInt(EConfiguracion.ajustar.name(), i);
    editor.commit();
  }

  public void setsFechaRespaldo(String s) {
    editor.putString(EConfiguracion.fecha_respaldo.name(), s);
    editor.commit();
  }

  public void setsFechaActualizado(String s) {
    editor.putString(EConfiguracion.fecha_actualizado.name(), s);
    editor.commit();
  }

  public void setiMostrarNovedad(int i) {
    editor.putInt(EConfiguracion.mostrar_novedad.name(), i);
    editor.commit();
  }

  public void setiFiltro(int i) {
    editor.putInt(EConfiguracion.filtro.name(), i);
    editor.commit();
  }

  public void setsFechaSesion(String s) {
    editor.putString(EConfiguracion.fecha_sesion.name(), s);
    editor.commit();
  }

  public void setsBusquedas(String s) {
    editor.putString(EConfiguracion.busquedas.name(), s);
    editor.commit();
  }

  public void setsLog(String s) {
    editor.putString(EConfiguracion.log.name(), s);
    editor.commit();
  }

  public void setImagenBase64(String sImagenClave, String s){
    editor.putString(sImagenClave, s);
    editor.commit();
  }

  public void setiUsuId(int i) {
    editor.putInt(EConfiguracion.usu_id.name(), i);
    editor.commit();
  }

  public void setsUsuNombre(String s) {
    editor.putString(EConfiguracion.usu_nombre.name(), s);
    editor.commit();
  }

  public void setsUsuClave(String s) {
    editor.putString(EConfiguracion.usu_clave.name(), s);
    editor.commit();
  }

  public void setsUsuDispositivo(String s) {
    editor.putString(EConfiguracion.usu_dispositivo.name(), s);
    editor.commit();
  }

  public void setsUsuCorreo(String s) {
    editor.putString(EConfiguracion.usu_correo.name(), s);
    editor.commit();
  }

  /**
   * The content sequence is stored under usu_secuencia1 and the list sequence under
   * usu_secuencia2; both default to ObjConstante.INICIO_SECUENCIA.
   */
  public void setiUsuSecContenido(int i) {
    editor.putInt(EConfiguracion.usu_secuencia1.name(), i);
    editor.commit();
  }

  public void setiUsuSecLista(int i) {
    editor.putInt(EConfiguracion.usu_secuencia2.name(), i);
    editor.commit();
  }

  public void setiUsuIdGrupo(int i) {
    editor.putInt(EConfiguracion.usu_id_grupo.name(), i);
    editor.commit();
  }

  public void setsUsuLogros(String s) {
    editor.putString(EConfiguracion.usu_logros.name(), s);
    editor.commit();
  }

  public void setsUsuTienda(String s) {
    editor.putString(EConfiguracion.usu_tienda.name(), s);
    editor.commit();
  }

  public void setiLetra(int i) {
    editor.putInt(EConfiguracion.letra.name(), i);
    editor.commit();
  }

  public void setsColorPrimario(String s) {
    editor.putString(EConfiguracion.confi_color_primario.name(), s);
    editor.commit();
  }

  public void setsColorAcento(String s) {
    editor.putString(EConfiguracion.confi_color_acento.name(), s);
    editor.commit();
  }

  public void setsColorIcono(String s) {
    editor.putString(EConfiguracion.confi_color_icono.name(), s);
    editor.commit();
  }

  public void setiDiseno(int i) {
    editor.putInt(EConfiguracion.confi_diseno.name(), i);
    editor.commit();
  }

  public void setiPublicidad(int i) {
    editor.putInt(EConfiguracion.confi_publicidad.name(), i);
    editor.commit();
  }

  public void setiColumnas(int i) {
    editor.putInt(EConfiguracion.confi_columnas.name(), i);
    editor.commit();
  }

  public int getiUsuId() {
    return prefs.getInt(EConfiguracion.usu_id.name(), 0);
  }

  public String getsUsuNombre() {
    // Defaults to ObjConstante.USUARIO when no name is stored.
    return prefs.getString(EConfiguracion.usu_nombre.name(), ObjConstante.USUARIO);
  }

  public String getsUsuClave() {
    return prefs.getString(EConfiguracion.usu_clave.name(), "");
  }

  public String getsUsuDispositivo() {
    return prefs.getString(EConfiguracion.usu_dispositivo.name(), "");
  }

  public String getsUsuCorreo() {
    return prefs.getString(EConfiguracion.usu_correo.name(), "");
  }

  public int getiUsuSecContenido() {
    return prefs.getInt(EConfiguracion.usu_secuencia1.name(), ObjConstante.INICIO_SECUENCIA);
  }

  public int getiUsuSecLista() {
    return prefs.getInt(EConfiguracion.usu_secuencia2.name(), ObjConstante.INICIO_SECUENCIA);
  }

  public int getiUsuIdGrupo() {
    return prefs.getInt(EConfiguracion.usu_id_grupo.name(), 0);
  }

  public String getsUsuLogros() {
    return prefs.getString(EConfiguracion.usu_logros.name(), "");
  }

  public String getsUsuTienda() {
    return prefs.getString(EConfiguracion.usu_tienda.name(), "");
  }

  public int getiLetra() {
    // The default base font size is ObjConstante.TAM_LETRA, and every derived size starts from
    // this value.
    return prefs.getInt(EConfiguracion.letra.name(), ObjConstante.TAM_LETRA);
  }

  public String getsColorPrimario() {
    return prefs.getString(EConfiguracion.confi_color_primario.name(), ObjConstante.COLOR_PRIMARIO);
  }

  public String getsColorAcento() {
    return prefs.getString(EConfiguracion.confi_color_acento.name(), ObjConstante.COLOR_ACENTO);
  }

  public String getsColorIcono() {
    return prefs.getString(EConfiguracion.confi_color_icono.name(), ObjConstante.COLOR_ICONO);
  }

  public int getiDiseno() {
    return prefs.getInt(EConfiguracion.confi_diseno.name(), 0);
  }

  public int getiPublicidad() {
    // The ad flag and the column count default to 1, unlike most integer settings here, which
    // default to 0.
    return prefs.getInt(EConfiguracion.confi_publicidad.name(), 1);
  }

  public int getiColumnas() {
    return prefs.getInt(EConfiguracion.confi_columnas.name(), 1);
  }

  public int getiTutorialMain() {
    return prefs.getInt(EConfiguracion.tutorial_main.name(), 0);
  }

  public int getiTutorialDetalle() {
    return prefs.getInt(EConfiguracion.tutorial_detalle.name(), 0);
  }

  public int getiTutorialEdicion() {
    return prefs.getInt(EConfiguracion.tutorial_edicion.name(), 0);
  }

  public int getiTutorialTienda() {
    return prefs.getInt(EConfiguracion.tutorial_tienda.name(), 0);
  }

  public void setiTutorialMain(int i) {
    editor.putInt(EConfiguracion.tutorial_main.name(), i);
    editor.commit();
  }

  public void setiTutorialDetalle(int i) {
    editor.putInt(EConfiguracion.tutorial_detalle.name(), i);
    editor.commit();
  }

  public void setiTutorialEdicion(int i) {
    editor.putInt(EConfiguracion.tutorial_edicion.name(), i);
    editor.commit();
  }

  public void setiTutorialTienda(int i) {
    editor.putInt(EConfiguracion.tutorial_tienda.name(), i);
    editor.commit();
  }

  /**
   * Builds a dash-separated year-month-day string and pads month and day to two digits. Calendar
   * months are zero-based, hence the +1, so month index 2 becomes 03.
   */
  public String mFecha() {
    Calendar cFecha = Calendar.getInstance();

    String sYear = "" + cFecha.get(Calendar.YEAR);
    String sMonth = "" + (cFecha.get(Calendar.MONTH) + 1);
    if (sMonth.length() == 1) {
      sMonth = "0" + sMonth;
    }
    String sDay = "" + cFecha.get(Calendar.DAY_OF_MONTH);
    if (sDay.length() == 1) {
      sDay = "0" + sDay;
    }
    return sYear + "-" + sMonth + "-" + sDay;
  }

  /**
   * Gives the same date without separators, which makes eight digits for a four-digit year;
   * HiloActualizar stores this form in fecha_actualizado.
   */
  public String mFechaActual() {
    Calendar cFecha = Calendar.getInstance();
    String sYear = "" + cFecha.get(Calendar.YEAR);
    String sMonth = "" + (cFecha.get(Calendar.MONTH) + 1);
    if (sMonth.length() == 1) {
      sMonth = "0" + sMonth;
    }
    String sDay = "" + cFecha.get(Calendar.DAY_OF_MONTH);
    if (sDay.length() == 1) {
      sDay = "0" + sDay;
    }
    return sYear + sMonth + sDay;
  }

  /**
   * Splits the stored searches on |, returning at most the first 50 entries. StringTokenizer skips
   * empty segments, so an empty stored string yields an empty list.
   */
  public ArrayList<String> mLstBusquedas() {
    ArrayList<String> lstBusquedas = new ArrayList<>();
    StringTokenizer oToken = new StringTokenizer(getsBusquedas(), "|");
    int i = oToken.countTokens();
    if (i > 50) i = 50;
    for (int x = 0; x < i; x++) {
      lstBusquedas.add(oToken.nextToken());
    }
    return lstBusquedas;
  }

  public void mAgregarLog(String sCabecera, String sMuestra, String sDetalle) {
    mAgregarLog(sCabecera + "|" + sMuestra + "|" + sDetalle);
  }

  public void mAgregarLog(String sCabecera, String sMuestra) {
    // The single space as detail keeps a fourth token in the entry, because StringTokenizer drops
    // an empty trailing field and getLstLog reads four.
    mAgregarLog(sCabecera + "|" + sMuestra + "| ");
  }

  /**
   * Each entry is timestamp|header|message|detail, and the new one is prepended so the stored log
   * runs newest first. Hour, minute and second are not zero-padded, so nine hours, five minutes
   * and seven seconds reads 9:5:7.
   */
  private void mAgregarLog(String sMuestra) {
    Calendar c = Calendar.getInstance();

    String sLog = mFecha() + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "|" + sMuestra + "ยง" + getsLog();
    StringTokenizer oToken = new StringTokenizer(sLog, "ยง");

    // conserva solo las 50 entradas mas recientes
    int i = ObjConstante.LIMITE_LOG;
    StringBuilder sbOk = new StringBuilder();
    // Copying stops after LIMITE_LOG entries, which drops the oldest entries at the end of the
    // string.
    while (oToken.hasMoreTokens() && i != 0) {
      sbOk.append(oToken.nextElement()).append("ยง");
      i--;
    }

    setsLog(sbOk.toString().trim());
  }

  /**
   * Splits the stored log into its entries in stored order, newest first; an empty log gives an
   * empty array.
   */
  private String[] mLogs() {
    StringTokenizer oToken = new StringTokenizer(getsLog(), "ยง");
    int i = oToken.countTokens();
    String[] sLog = new String[i];
    for (i = 0; i < sLog.length; i++) {
      sLog[i] = oToken.nextToken();
    }
    return sLog;
  }

  /**
   * Maps each entry's |-separated fields to comentario (timestamp), nombre (header), descripcion
   * (message) and contenido (detail). An entry with fewer fields keeps the fields read so far and
   * is still added, and a message that contains | shifts the fields after it.
   */
  public ArrayList<ObjLog> getLstLog() {
    ArrayList<ObjLog> lstLog = new ArrayList<>();
    try {
      for (String oRenglon : mLogs()) {
        StringTokenizer oToken = new StringTokenizer(oRenglon, "|");
        ObjLog oObj = new ObjLog();
        try {
          oObj.setsComentario(oToken.nextToken());
          oObj.setsNombre(oToken.nextToken());
          oObj.setsDescripcion(oToken.nextToken());
          oObj.setsContenido(oToken.nextToken());
        } catch (Exception ignore) {
        }
        lstLog.add(oObj);
      }
    } catch (Exception e) {
    }
    return lstLog;
  }
}
