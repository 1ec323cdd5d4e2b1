/*
 * Holds a user's id, name, key, device and email, filled in only through its setters, since the
 * class exposes no getters; a new instance starts with id 0 and all strings null.
 */
package top.selvizo.apps.objeto;

public class ObjUsuario {
    private int iId;
    private String sNombre,
            sClave,
            sDispositivo,
            sCorreo;

    public ObjUsuario() {
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsClave(String sClave) {
        this.sClave = sClave;
    }

    public void setsDispositivo(String sDispositivo) {
        this.sDispositivo = sDispositivo;
    }

    public void setsCorreo(String sCorreo) {
        this.sCorreo = sCorreo;
    }
}
