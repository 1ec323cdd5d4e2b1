/*
 * Groups the lists returned by a web service call, one per kind of record, together with a
 * message. Each list getter substitutes a new empty list for a missing one, so callers can loop
 * over a result or pass it to a batch save without null checks. Only the message and the content
 * list have setters. toString reports the message and each list's size rather than the records
 * themselves.
 */
package top.selvizo.apps.objeto;

import java.util.ArrayList;

public class ObjRespuestaWS {
    /**
     * Has no empty-string fallback, so toString prints it as the text "null" when it is unset.
     */
    private String sMensaje;
    private ArrayList<ObjPerfil> lstPerfiles;
    private ArrayList<ObjPerfilConfiguracion> lstPerfilConfiguraciones;
    private ArrayList<ObjPerfilRedSocial> lstPerfilRedSociales;
    private ArrayList<ObjPerfilPublicacion> lstPerfilPublicaciones;
    private ArrayList<ObjContenido> lstContenidos;
    private ArrayList<ObjContenidoDetalle> lstContenidoDetalles;
    private ArrayList<ObjContenidoRecurrente> lstContenidoRecurrentes;
    private ArrayList<ObjPublicidad> lstPublicidades;

    public ObjRespuestaWS() {
    }

    /**
     * The empty list is new on each call and is not stored, so adding to it changes nothing in
     * this object.
     */
    public ArrayList<ObjPerfil> getLstPerfiles() {
        return lstPerfiles == null ? new ArrayList<ObjPerfil>() : lstPerfiles;
    }

    public ArrayList<ObjPerfilConfiguracion> getLstPerfilConfiguraciones() {
        return lstPerfilConfiguraciones == null ? new ArrayList<ObjPerfilConfiguracion>() : lstPerfilConfiguraciones;
    }

    public ArrayList<ObjPerfilRedSocial> getLstPerfilRedSociales() {
        return lstPerfilRedSociales == null ? new ArrayList<ObjPerfilRedSocial>() : lstPerfilRedSociales;
    }

    public ArrayList<ObjPerfilPublicacion> getLstPerfilPublicaciones() {
        return lstPerfilPublicaciones == null ? new ArrayList<ObjPerfilPublicacion>() : lstPerfilPublicaciones;
    }

    public ArrayList<ObjContenido> getLstContenidos() {
        return lstContenidos == null ? new ArrayList<ObjContenido>() : lstContenidos;
    }

    public ArrayList<ObjContenidoDetalle> getLstContenidoDetalles() {
        return lstContenidoDetalles == null ? new ArrayList<ObjContenidoDetalle>() : lstContenidoDetalles;
    }

    public ArrayList<ObjContenidoRecurrente> getLstContenidoRecurrentes() {
        return lstContenidoRecurrentes == null ? new ArrayList<ObjContenidoRecurrente>() : lstContenidoRecurrentes;
    }

    public ArrayList<ObjPublicidad> getLstPublicidades() {
        return lstPublicidades == null ? new ArrayList<ObjPublicidad>() : lstPublicidades;
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    /**
     * Replaces the whole content list with the given one.
     */
    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    @Override
    public String toString() {
        // Sizes are read through the getters, so a missing list counts as 0.
        return "ObjRespuestaWS{" +
                "sMensaje='" + sMensaje + '\'' +
                ", lstPerfiles=" + getLstPerfiles().size() +
                ", lstPerfilConfiguraciones=" + getLstPerfilConfiguraciones().size() +
                ", lstPerfilRedSociales=" + getLstPerfilRedSociales().size() +
                ", lstPerfilPublicaciones=" + getLstPerfilPublicaciones().size() +
                ", lstContenidos=" + getLstContenidos().size() +
                ", lstContenidoDetalles=" + getLstContenidoDetalles().size() +
                ", lstContenidoRecurrentes=" + getLstContenidoRecurrentes().size() +
                ", lstPublicidades=" + getLstPublicidades().size() +
                '}';
    }
}
