/*
 * Holds the four text fields of a log entry; each getter turns an unset value into an empty
 * string, so callers can concatenate or display the fields without null checks.
 */
package top.selvizo.apps.objeto;

/**
 * The setters store exactly what they receive, including null; the empty-string substitution
 * happens only on reading.
 */
public class ObjLog {
    private String sComentario,
            sNombre,
            sDescripcion,
            sContenido;

    public ObjLog() {
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsContenido() {
        return sContenido == null ? "" : sContenido;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }
}
