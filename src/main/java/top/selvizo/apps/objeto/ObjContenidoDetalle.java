/*
 * Holds one typed detail row of a content item: ids for its profile, its content and its file
 * type, plus four free-text parts whose meaning depends on that type. ObjContenido reads sParte1
 * as place, responsible, cost or schedule day, and sParte2 and sParte3 as schedule start and end.
 * It reads sParte4 as the image reference.
 */
package top.selvizo.apps.objeto;

import android.graphics.Bitmap;

public class ObjContenidoDetalle {
    /**
     * iIdTiA is compared with the ObjConstante.TIPO_ARCHIVO codes; its default 0 equals
     * TIPO_ARCHIVO_TEXTO.
     */
    private int iId,
            iIdPer,
            iIdCon,
            iIdTiA;
    private String sParte1,
            sParte2,
            sParte3,
            sParte4;
    private Bitmap bitmap;

    public ObjContenidoDetalle() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdPer() {
        return iIdPer;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiIdTiA() {
        return iIdTiA;
    }

    /**
     * Each text getter turns null into "", so ObjContenido can call equals, contains and substring
     * on the result without null checks; toString uses the same getters.
     */
    public String getsParte1() {
        return sParte1 == null ? "" : sParte1;
    }

    public String getsParte2() {
        return sParte2 == null ? "" : sParte2;
    }

    public String getsParte3() {
        return sParte3 == null ? "" : sParte3;
    }

    public String getsParte4() {
        return sParte4 == null ? "" : sParte4;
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

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiIdTiA(int iIdTiA) {
        this.iIdTiA = iIdTiA;
    }

    public void setsParte1(String sParte1) {
        this.sParte1 = sParte1;
    }

    public void setsParte2(String sParte2) {
        this.sParte2 = sParte2;
    }

    public void setsParte3(String sParte3) {
        this.sParte3 = sParte3;
    }

    public void setsParte4(String sParte4) {
        this.sParte4 = sParte4;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "ObjContenidoDetalle{" +
                "iId=" + iId +
                ", iIdPer=" + iIdPer +
                ", iIdCon=" + iIdCon +
                ", iIdTiA=" + iIdTiA +
                ", sParte1='" + getsParte1() + '\'' +
                ", sParte2='" + getsParte2() + '\'' +
                ", sParte3='" + getsParte3() + '\'' +
                ", sParte4='" + getsParte4() + '\'' +
                '}';
    }
}
