/*
 * Describes one advertisement with its ids, texts, link and an in-memory image. Text getters
 * return an empty string for null, which the data layer relies on when binding them as SQL
 * arguments. toString prints every field except the image.
 */
package top.selvizo.apps.objeto;

import android.graphics.Bitmap;

public class ObjPublicidad {
    /**
     * iId is the ad's own id and iIdPer the profile it belongs to; the data layer uses the pair as
     * the key.
     */
    private int iId,
            iIdPer;
    private String sNombre,
            sDescripcion,
            sImagen,
            sLink;
    /**
     * transient keeps the image out of Java serialization, so an object rebuilt that way has no
     * bitmap until setBitmap is called.
     */
    private transient Bitmap bitmap;

    public ObjPublicidad() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdPer() {
        return iIdPer;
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

    public String getsLink() {
        return sLink == null ? "" : sLink;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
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

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "ObjPublicidad{" +
                "iId=" + iId +
                ", iIdPer=" + iIdPer +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sImagen='" + getsImagen() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                '}';
    }
}
