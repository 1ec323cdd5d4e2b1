/*
 * Carries a publication id, the owning profile id and a name, with a null name read as an empty
 * string; toString lists all three.
 */
package top.selvizo.apps.objeto;

public class ObjPerfilPublicacion {
    /**
     * The two ids together identify a row in the data layer.
     */
    private int iId,
            iIdPer;
    private String sNombre;

    public ObjPerfilPublicacion() {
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

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    @Override
    public String toString() {
        return "ObjPerfilPublicacion{" +
                "iId=" + iId +
                ", iIdPer=" + iIdPer +
                ", sNombre='" + getsNombre() + '\'' +
                '}';
    }
}
