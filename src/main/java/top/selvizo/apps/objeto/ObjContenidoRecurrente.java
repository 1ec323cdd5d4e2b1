/*
 * Carries a content item's recurrence settings as plain int fields: profile, content and
 * recurrence ids, one value for each weekday field, a week count and a day of month. The class
 * only stores and prints them. ObjContenido hands out a new instance with every field at 0 when
 * none was set.
 */
package top.selvizo.apps.objeto;

public class ObjContenidoRecurrente {
    /**
     * Values are stored as given, with no range or consistency check. In a default instance all
     * twelve fields are 0, which equals ObjConstante.SI if a day field is compared with the SI and
     * NO codes.
     */
    private int iIdPer,
            iIdCon,
            iIdRec,
            iDomingo,
            iLunes,
            iMartes,
            iMiercoles,
            iJueves,
            iViernes,
            iSabado,
            iSemanas,
            iMesDia;

    public ObjContenidoRecurrente() {
    }

    public int getiIdPer() {
        return iIdPer;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiIdRec() {
        return iIdRec;
    }

    public int getiDomingo() {
        return iDomingo;
    }

    public int getiLunes() {
        return iLunes;
    }

    public int getiMartes() {
        return iMartes;
    }

    public int getiMiercoles() {
        return iMiercoles;
    }

    public int getiJueves() {
        return iJueves;
    }

    public int getiViernes() {
        return iViernes;
    }

    public int getiSabado() {
        return iSabado;
    }

    public int getiSemanas() {
        return iSemanas;
    }

    public int getiMesDia() {
        return iMesDia;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
    }

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiIdRec(int iIdRec) {
        this.iIdRec = iIdRec;
    }

    public void setiDomingo(int iDomingo) {
        this.iDomingo = iDomingo;
    }

    public void setiLunes(int iLunes) {
        this.iLunes = iLunes;
    }

    public void setiMartes(int iMartes) {
        this.iMartes = iMartes;
    }

    public void setiMiercoles(int iMiercoles) {
        this.iMiercoles = iMiercoles;
    }

    public void setiJueves(int iJueves) {
        this.iJueves = iJueves;
    }

    public void setiViernes(int iViernes) {
        this.iViernes = iViernes;
    }

    public void setiSabado(int iSabado) {
        this.iSabado = iSabado;
    }

    public void setiSemanas(int iSemanas) {
        this.iSemanas = iSemanas;
    }

    public void setiMesDia(int iMesDia) {
        this.iMesDia = iMesDia;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; ObjContenido.toString embeds this text in its
        // own output.
        return "ObjContenidoRecurrente{"
                + "iIdPer=" + iIdPer
                + ", iIdCon=" + iIdCon
                + ", iIdRec=" + iIdRec
                + ", iDomingo=" + iDomingo
                + ", iLunes=" + iLunes
                + ", iMarte=" + iMartes + ", iMiercoles=" + iMiercoles
                + ", iJueves=" + iJueves
                + ", iViernes=" + iViernes + ", iSabado=" + iSabado
                + ", iSemanas=" + iSemanas
                + ", iMesDia=" + iMesDia
                + '}';
    }
}
