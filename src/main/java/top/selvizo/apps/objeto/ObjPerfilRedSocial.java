/*
 * Links a profile id to a social network, with a page URL and an RSS address. The getters replace
 * null with a new empty network or with empty strings, so chains such as getoRedSocial().getiId()
 * yield 0 instead of failing.
 */
package top.selvizo.apps.objeto;

public class ObjPerfilRedSocial {
    private int iIdPer;
    private ObjRedSocial oRedSocial;
    private String sURL,
            sRSS;

    public ObjPerfilRedSocial() {
    }

    public int getiIdPer() {
        return iIdPer;
    }

    public ObjRedSocial getoRedSocial() {
        // The fresh object is not stored, so changes made to it are lost until setoRedSocial is
        // called.
        return oRedSocial == null ? new ObjRedSocial() : oRedSocial;
    }

    public String getsURL() {
        return sURL == null ? "" : sURL;
    }

    public String getsRSS() {
        return sRSS == null ? "" : sRSS;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
    }

    public void setoRedSocial(ObjRedSocial oRedSocial) {
        this.oRedSocial = oRedSocial;
    }

    public void setsURL(String sURL) {
        this.sURL = sURL;
    }

    public void setsRSS(String sRSS) {
        this.sRSS = sRSS;
    }

    @Override
    public String toString() {
        return "ObjPerfilRedSocial{" +
                "iIdPer=" + iIdPer +
                ", oRedSocial=" + getoRedSocial().toString() +
                ", sURL='" + getsURL() + '\'' +
                ", sRSS='" + getsRSS() + '\'' +
                '}';
    }
}
