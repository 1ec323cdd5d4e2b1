/*
 * Keeps one shared, lazily created session object that carries the app's current state between
 * screens: configuration, language, ad, model, activity, the selected user, profile and content,
 * log, search text, two flags and several lists. Callers fetch it with getInstance and then read
 * or replace each piece through its getter and setter pair. The layout helpers read the stored
 * configuration, so setoConfiguracion must run before mDiseno is called.
 */
package top.selvizo.apps.objeto;

import java.util.ArrayList;

import top.inri.sacerdotes.R;
import top.selvizo.apps.activity.App;
import top.selvizo.apps.modelo.Modelo;

public class ObjSesion {
    /**
     * Created on the first getInstance call and then reused by every later call.
     */
    private static ObjSesion ourInstance;
    private ObjConfiguracion oConfiguracion;
    private ObjLenguaje oLenguaje;
    private ObjAnuncio oAnuncio;
    private Modelo modelo;
    private App oActivity;
    private ObjUsuario oUsuario;
    private ObjPerfil oPerfil;
    private ObjContenido oContenido;
    private ObjLog oLog;
    private ObjPerfilRedSocial oPerfilRedSocial;
    private String sBuscar;
    private boolean bVerAntiguo,
            bActualizar;
    private ArrayList<ObjContenido> lstContenidos = new ArrayList<>(),
            lstContenidosWeb = new ArrayList<>();
    private ArrayList<ObjPerfil> lstPerfiles = new ArrayList<>();
    private ArrayList<ObjPerfilPublicacion> lstPublicaciones = new ArrayList<>();
    private ArrayList<ObjPublicidad> lstPublicidades = new ArrayList<>();

    public static ObjSesion getInstance() {
        if (ourInstance == null)
            ourInstance = new ObjSesion();
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the session.
     */
    private ObjSesion() {
    }

    public ObjConfiguracion getoConfiguracion() {
        return oConfiguracion;
    }

    public ObjLenguaje getoLenguaje() {
        return oLenguaje;
    }

    public ObjAnuncio getoAnuncio() {
        return oAnuncio;
    }

    public Modelo getModelo() {
        return modelo;
    }

    public App getoActivity() {
        return oActivity;
    }

    public ObjUsuario getoUsuario() {
        return oUsuario;
    }

    public ObjPerfil getoPerfil() {
        return oPerfil;
    }

    public ObjContenido getoContenido() {
        return oContenido;
    }

    public ObjLog getoLog() {
        return oLog;
    }

    public ObjPerfilRedSocial getoPerfilRedSocial() {
        return oPerfilRedSocial;
    }

    public String getsBuscar() {
        // A never-set or cleared search text comes back as an empty string, so callers can use
        // string methods without a null check.
        return sBuscar == null ? "" : sBuscar;
    }

    public boolean isbVerAntiguo() {
        return bVerAntiguo;
    }

    public boolean isbActualizar() {
        return bActualizar;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes are seen by every other
     * reader of the session.
     */
    public ArrayList<ObjContenido> getLstContenidos() {
        return lstContenidos;
    }

    public ArrayList<ObjContenido> getLstContenidosWeb() {
        return lstContenidosWeb;
    }

    public ArrayList<ObjPerfil> getLstPerfiles() {
        return lstPerfiles;
    }

    public ArrayList<ObjPerfilPublicacion> getLstPublicaciones() {
        return lstPublicaciones;
    }

    public ArrayList<ObjPublicidad> getLstPublicidades() {
        return lstPublicidades;
    }

    public void setoConfiguracion(ObjConfiguracion oConfiguracion) {
        this.oConfiguracion = oConfiguracion;
    }

    public void setoLenguaje(ObjLenguaje oLenguaje) {
        this.oLenguaje = oLenguaje;
    }

    public void setoAnuncio(ObjAnuncio oAnuncio) {
        this.oAnuncio = oAnuncio;
    }

    public void setModelo(Modelo modelo) {
        this.modelo = modelo;
    }

    public void setoActivity(App oActivity) {
        this.oActivity = oActivity;
    }

    public void setoUsuario(ObjUsuario oUsuario) {
        this.oUsuario = oUsuario;
    }

    public void setoPerfil(ObjPerfil oPerfil) {
        this.oPerfil = oPerfil;
    }

    public void setoContenido(ObjContenido oContenido) {
        this.oContenido = oContenido;
    }

    public void setoLog(ObjLog oLog) {
        this.oLog = oLog;
    }

    public void setoPerfilRedSocial(ObjPerfilRedSocial oPerfilRedSocial) {
        this.oPerfilRedSocial = oPerfilRedSocial;
    }

    public void setsBuscar(String sBuscar) {
        this.sBuscar = sBuscar;
    }

    public void setbVerAntiguo(boolean bVerAntiguo) {
        this.bVerAntiguo = bVerAntiguo;
    }

    public void setbActualizar(boolean bActualizar) {
        this.bActualizar = bActualizar;
    }

    /**
     * Swaps the whole list reference; lists fetched earlier through the getter keep pointing at
     * the previous list.
     */
    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    public void setLstContenidosWeb(ArrayList<ObjContenido> lstContenidosWeb) {
        this.lstContenidosWeb = lstContenidosWeb;
    }

    public void setLstPerfiles(ArrayList<ObjPerfil> lstPerfiles) {
        this.lstPerfiles = lstPerfiles;
    }

    public void setLstPublicaciones(ArrayList<ObjPerfilPublicacion> lstPublicaciones) {
        this.lstPublicaciones = lstPublicaciones;
    }

    public void setLstPublicidades(ArrayList<ObjPublicidad> lstPublicidades) {
        this.lstPublicidades = lstPublicidades;
    }

    //publicidad propia a mostrar: una al azar del perfil
    public ObjPublicidad getoPublicidad() {
        // With no ads loaded, a new empty ObjPublicidad is returned instead of null.
        if (lstPublicidades.size() == 0)
            return new ObjPublicidad();
        // Math.random is in [0,1), so the truncated index stays within 0..size-1; with 3 ads and a
        // draw of 0.7 the product is 2.1, which gives index 2.
        return lstPublicidades.get((int) (Math.random() * lstPublicidades.size()));
    }

    public String getsOrdenar() {
        // Always the date ordering constant, whatever the session state.
        return ObjConstante.ORDENAR_FECHA;
    }

    public int mDiseno() {
        // Maps the configured design id to an item layout: the extended and compact ids get their
        // own layouts, and any other value falls back to the default item layout. A null
        // oConfiguracion throws here.
        switch (oConfiguracion.getiDiseno()) {
            case ObjConstante.DISENO_EXTENDIDO:
                return R.layout.i_contenido_extendido;
            case ObjConstante.DISENO_COMPACTO:
                return R.layout.i_contenido_compacto;
            default:
                return R.layout.i_contenido;
        }
    }

    public int mDisenoDetalle() {
        // Detail screens use one layout whatever design is configured.
        return R.layout.i_contenido_detalle;
    }
}
