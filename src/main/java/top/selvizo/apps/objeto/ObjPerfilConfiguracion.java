/*
 * Holds one profile's colors, design, column count and advertising setting. Getters fall back to
 * ObjConstante defaults for unset values, so toString, every reader and the database writes all
 * see the effective settings rather than blanks.
 */
package top.selvizo.apps.objeto;

public class ObjPerfilConfiguracion {
    private int iIdPer,
            iDiseno,
            iColumnas,
            iPublicidad;
    private String sColorPrimario,
            sColorAcento,
            sColorIcono;

    public ObjPerfilConfiguracion() {
    }

    public int getiIdPer() {
        return iIdPer;
    }

    //sin configuracion del perfil se usan los valores generales
    public String getsColorPrimario() {
        return sColorPrimario == null || sColorPrimario.equals("") ? ObjConstante.COLOR_PRIMARIO : sColorPrimario;
    }

    public String getsColorAcento() {
        return sColorAcento == null || sColorAcento.equals("") ? ObjConstante.COLOR_ACENTO : sColorAcento;
    }

    public String getsColorIcono() {
        return sColorIcono == null || sColorIcono.equals("") ? ObjConstante.COLOR_ICONO : sColorIcono;
    }

    public int getiDiseno() {
        // Zero, the value of an unset int, reads as the standard design.
        return iDiseno == 0 ? ObjConstante.DISENO_ESTANDAR : iDiseno;
    }

    public int getiColumnas() {
        // A stored 0 reads as 1 column, for example for an object whose columns were never set.
        return iColumnas == 0 ? 1 : iColumnas;
    }

    public int getiPublicidad() {
        // Unlike the other ints, 0 is returned as it is, with no default applied.
        return iPublicidad;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
    }

    public void setsColorPrimario(String sColorPrimario) {
        this.sColorPrimario = sColorPrimario;
    }

    public void setsColorAcento(String sColorAcento) {
        this.sColorAcento = sColorAcento;
    }

    public void setsColorIcono(String sColorIcono) {
        this.sColorIcono = sColorIcono;
    }

    public void setiDiseno(int iDiseno) {
        this.iDiseno = iDiseno;
    }

    public void setiColumnas(int iColumnas) {
        this.iColumnas = iColumnas;
    }

    public void setiPublicidad(int iPublicidad) {
        this.iPublicidad = iPublicidad;
    }

    @Override
    public String toString() {
        return "ObjPerfilConfiguracion{" +
                "iIdPer=" + iIdPer +
                ", sColorPrimario='" + getsColorPrimario() + '\'' +
                ", sColorAcento='" + getsColorAcento() + '\'' +
                ", sColorIcono='" + getsColorIcono() + '\'' +
                ", iDiseno=" + getiDiseno() +
                ", iColumnas=" + getiColumnas() +
                ", iPublicidad=" + iPublicidad +
                '}';
    }
}
