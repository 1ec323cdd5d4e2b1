/*
 * Names a social network by id, with a name and a description, and returns empty strings for unset
 * text. The profile link queries fill only the id and name, so the description stays empty there.
 */
package top.selvizo.apps.objeto;

public class ObjRedSocial {
    private int iId;
    private String sNombre,
            sDescripcion;

    public ObjRedSocial() {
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

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    @Override
    public String toString() {
        return "ObjRedSocial{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                '}';
    }
}
