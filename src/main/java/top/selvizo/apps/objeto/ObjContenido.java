/*
 * Represents a content item with its dates, hours, optional publication and recurrence objects,
 * and a list of ObjContenidoDetalle rows whose type id decides what each row means. The getters
 * for image, place, responsible and cost scan that list for rows with the matching
 * ObjConstante.TIPO_ARCHIVO code. mProximaFecha filters schedule rows through mExtraerHorarios and
 * computes the next occurrence as text. The string getters turn null into an empty string, so
 * callers can compare values without null checks.
 */
package top.selvizo.apps.objeto;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Calendar;

public class ObjContenido {
    private int iId, iIdPer;
    private String sNombre,
            sDescripcion,
            sFechaInicial,
            sFechaFinal,
            sHoraInicial,
            sHoraFinal;
    /**
     * Returned as stored and may be null, unlike the recurrence and detail getters, which
     * substitute defaults.
     */
    private ObjPerfilPublicacion oPublicacion;
    private ObjContenidoRecurrente oContenidoRecurrente;
    private boolean bActivo;
    private ArrayList<ObjContenidoDetalle> lstDetalle;
    private Bitmap bitmap;

    public ObjContenido() {
    }

    public ObjContenido(int iId, String sNombre, String sDescripcion) {
        this.iId = iId;
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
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

    public String getsFechaInicial() {
        return sFechaInicial == null ? "" : sFechaInicial;
    }

    public String getsFechaFinal() {
        return sFechaFinal == null ? "" : sFechaFinal;
    }

    public String getsHoraInicial() {
        return sHoraInicial == null ? "" : sHoraInicial;
    }

    public String getsHoraFinal() {
        return sHoraFinal == null ? "" : sHoraFinal;
    }

    public ObjPerfilPublicacion getoPublicacion() {
        return oPublicacion;
    }

    public ArrayList<ObjContenidoDetalle> getLstDetalle() {
        // When no list was set, a fresh empty list is returned but not stored, so anything added
        // to it is lost; call setLstDetalle first to build a list in place.
        return lstDetalle == null ? new ArrayList<ObjContenidoDetalle>() : lstDetalle;
    }

    public ObjContenidoRecurrente getoContenidoRecurrente() {
        // As with the list, a new all-zero instance is created on every call while none is set, so
        // changes made to it are not kept.
        return oContenidoRecurrente == null ? new ObjContenidoRecurrente() : oContenidoRecurrente;
    }

    public boolean isbActivo() {
        return bActivo;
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

    public void setsFechaInicial(String sFechaInicial) {
        this.sFechaInicial = sFechaInicial;
    }

    public void setsFechaFinal(String sFechaFinal) {
        this.sFechaFinal = sFechaFinal;
    }

    public void setsHoraInicial(String sHoraInicial) {
        this.sHoraInicial = sHoraInicial;
    }

    public void setsHoraFinal(String sHoraFinal) {
        this.sHoraFinal = sHoraFinal;
    }

    public void setoPublicacion(ObjPerfilPublicacion oPublicacion) {
        this.oPublicacion = oPublicacion;
    }

    public void setoContenidoRecurrente(ObjContenidoRecurrente oContenidoRecurrente) {
        this.oContenidoRecurrente = oContenidoRecurrente;
    }

    public void setLstDetalle(ArrayList<ObjContenidoDetalle> lstDetalle) {
        this.lstDetalle = lstDetalle;
    }

    public void setbActivo(boolean bActivo) {
        this.bActivo = bActivo;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns sParte4 of the first image row whose sParte4 is non-empty; a value containing "http"
     * is also non-empty, so any non-empty value qualifies. Returns "" when no row matches.
     */
    public String getsImagen() {
        for (ObjContenidoDetalle item : getLstDetalle()) {
            if (item.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_IMAGEN && (item.getsParte4().contains("http") || !item.getsParte4().equals("")))
                return item.getsParte4();
        }
        return "";
    }

    public String getsLugar() {
        // s keeps being overwritten, so the last place row in the list wins, or "" if there is
        // none; getsResponsable and getsCosto follow the same rule for their own types.
        String s = "";
        for (ObjContenidoDetalle item : getLstDetalle()) {
            if (item.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_LUGAR)
                s = item.getsParte1();
        }

        return s;
    }

    public String getsResponsable() {
        String s = "";
        for (ObjContenidoDetalle item : getLstDetalle()) {
            if (item.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_RESPONSABLE)
                s = item.getsParte1();
        }

        return s;
    }

    public String getsCosto() {
        String s = "";
        for (ObjContenidoDetalle item : getLstDetalle()) {
            if (item.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_COSTO)
                s = item.getsParte1();
        }

        return s;
    }

    private ArrayList<ObjContenidoDetalle> mExtraerHorarios() {
        // Keeps the schedule rows in list order and holds the same objects, so changes made
        // through this list reach lstDetalle.
        ArrayList<ObjContenidoDetalle> l = new ArrayList<>();
        for (ObjContenidoDetalle item : getLstDetalle()) {
            if (item.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_HORARIO)
                l.add(item);
        }
        return l;
    }

    public String mProximaFecha() {
        //busca el primer horario del dia que aun no termina, avanzando dia por dia
        ArrayList<ObjContenidoDetalle> lstHorario = mExtraerHorarios();
        // hoy moves forward one day each time a full pass over the rows finds nothing; its final
        // value is the date that gets printed.
        Calendar hoy = Calendar.getInstance();
        int iHoraActual = hoy.get(Calendar.HOUR_OF_DAY);
        ObjContenidoDetalle oEncontrado = null;
        for (int i = 0; i < lstHorario.size(); i++) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so iDia is 0 to 6 and indexes EDia.values().
            // It is recomputed on every pass because hoy may have advanced.
            int iDia = hoy.get(Calendar.DAY_OF_WEEK) - 1;
            String sDia = EDia.values()[iDia].name();
            ObjContenidoDetalle oFila = lstHorario.get(i);
            //sin dia se toma el dia actual
            oFila.setsParte1(oFila.getsParte1().equals("") ? sDia : oFila.getsParte1());
            // Hours are read from the first two characters of sParte2 and sParte3, so both need a
            // leading two-digit hour such as "09:30"; shorter or non-numeric text throws.
            int iHoraInicio = Integer.parseInt(oFila.getsParte2().substring(0, 2));
            // An empty end hour counts as the current hour, so on today's pass such a row matches
            // only if its start hour is not earlier than now.
            int iHoraFin = oFila.getsParte3().equals("") ? iHoraActual : Integer.parseInt(oFila.getsParte3().substring(0, 2));
            if (mQuitarAcentos(oFila.getsParte1()).equals(sDia)) {
                // Example at 15h: a row from "14:00" to "16:00" matches because 16 > 15, while a
                // row from "13:00" to "15:00" does not.
                if (iHoraInicio >= iHoraActual || iHoraFin > iHoraActual) {
                    oEncontrado = oFila;
                    break;
                }
            }
            // Setting i to -1 restarts the scan at 0 after the loop increment. With iHoraActual at
            // 0, every row for the new day passes the hour test, so the first row naming that day
            // is taken.
            if (i == lstHorario.size() - 1) {//ultimo horario sin coincidencia, se pasa al dia siguiente
                hoy.add(Calendar.DAY_OF_YEAR, 1);
                i = -1;
                iHoraActual = 0;
            }
        }
        // The loop ends without a break only when there are no schedule rows, so this is the
        // empty-list case.
        if (oEncontrado == null)
            return "";
        //fecha en formato yyyyMMdd
        String sHoy = hoy.get(Calendar.YEAR) + "";
        // Calendar months are zero-based, hence the + 1. Month and day are zero-padded, so month
        // index 2 and day 5 give "0305".
        String sMes = (hoy.get(Calendar.MONTH) + 1) + "";
        sMes = sMes.length() == 1 ? "0" + sMes : sMes;
        String sDiaMes = hoy.get(Calendar.DAY_OF_MONTH) + "";
        sDiaMes = sDiaMes.length() == 1 ? "0" + sDiaMes : sDiaMes;
        sHoy += sMes + sDiaMes;
        // The result is the yyyyMMdd day, a space and sParte2, plus "-" and sParte3 when an end is
        // set, for example the day followed by " 14:00-16:00".
        return sHoy + " " + oEncontrado.getsParte2() + (oEncontrado.getsParte3().equals("") ? "" : ("-" + oEncontrado.getsParte3()));
    }

    /**
     * Only é and á are replaced and other accented letters are left as they are; only the row's
     * day text passes through this, not the EDia name.
     */
    private String mQuitarAcentos(String sCadena) {
        return sCadena.replace("é", "e").replace("á", "a");
    }

    @Override
    public String toString() {
        // Uses the getters, so null texts print as empty; the detail list appears only as its
        // size, and hours and bitmap are left out.
        return "ObjContenido{" +
                "iId=" + iId +
                ", iIdPer=" + iIdPer +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sFechaInicial='" + getsFechaInicial() + '\'' +
                ", sFechaFinal='" + getsFechaFinal() + '\'' +
                ", oPublicacion=" + getoPublicacion() +
                ", oContenidoRecurrente=" + getoContenidoRecurrente().toString() +
                ", lstDetalle=" + getLstDetalle().size() +
                '}';
    }
}
