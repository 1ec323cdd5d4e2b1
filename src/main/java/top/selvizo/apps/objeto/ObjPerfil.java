/*
 * Models one profile with its contact texts, its social network links and an image held only in
 * memory. String getters and getLstRedes replace null with empty values, which the data layer
 * depends on when it binds these getters directly as SQL arguments. mURL searches the link list
 * for a network id and returns a blank link when none matches.
 */
package top.selvizo.apps.objeto;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class ObjPerfil {
    private int iId;
    private String sNombre,
            sDescripcion,
            sImagen,
            sUbicacionGoogle,
            sTelefono,
            sCorreo,
            sURLDonar;
    private ArrayList<ObjPerfilRedSocial> lstRedes;
    /**
     * transient leaves the image out of Java serialization, so an object rebuilt that way has a
     * null bitmap until setBitmap is called.
     */
    private transient Bitmap bitmap;

    public ObjPerfil() {
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsImagen() {
        return sImagen == null ? "" : sImagen;
    }

    public String getsUbicacionGoogle() {
        return sUbicacionGoogle == null ? "" : sUbicacionGoogle;
    }

    public String getsTelefono() {
        return sTelefono == null ? "" : sTelefono;
    }

    public String getsCorreo() {
        return sCorreo == null ? "" : sCorreo;
    }

    public String getsURLDonar() {
        return sURLDonar == null ? "" : sURLDonar;
    }

    public ArrayList<ObjPerfilRedSocial> getLstRedes() {
        // A null list yields a fresh empty list on each call, so items added to that result are
        // not kept until setLstRedes stores a list.
        return lstRedes == null ? new ArrayList<ObjPerfilRedSocial>() : lstRedes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsUbicacionGoogle(String sUbicacionGoogle) {
        this.sUbicacionGoogle = sUbicacionGoogle;
    }

    public void setsTelefono(String sTelefono) {
        this.sTelefono = sTelefono;
    }

    public void setsCorreo(String sCorreo) {
        this.sCorreo = sCorreo;
    }

    public void setsURLDonar(String sURLDonar) {
        this.sURLDonar = sURLDonar;
    }

    public void setLstRedes(ArrayList<ObjPerfilRedSocial> lstRedes) {
        this.lstRedes = lstRedes;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    //red social del perfil con ese id de red, o una vacia
    public ObjPerfilRedSocial mURL(int iRed) {
        // The first link whose network id equals iRed wins, so later duplicates are ignored;
        // getoRedSocial supplies id 0 for links that have no network.
        for (ObjPerfilRedSocial item : getLstRedes()) {
            if (item.getoRedSocial().getiId() == iRed)
                return item;
        }
        return new ObjPerfilRedSocial();
    }

    @Override
    public String toString() {
        // Shows only the number of links and leaves the bitmap out.
        return "ObjPerfil{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sImagen='" + getsImagen() + '\'' +
                ", sUbicacionGoogle='" + getsUbicacionGoogle() + '\'' +
                ", sTelefono='" + getsTelefono() + '\'' +
                ", sCorreo='" + getsCorreo() + '\'' +
                ", sURLDonar='" + getsURLDonar() + '\'' +
                ", lstRedes=" + getLstRedes().size() +
                '}';
    }
}
