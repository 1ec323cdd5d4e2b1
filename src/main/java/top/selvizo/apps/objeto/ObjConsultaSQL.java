/*
 * Holds the parts of a SELECT statement as plain strings and joins them into SQL text in
 * getConsulta, which toString also returns.
 */
package top.selvizo.apps.objeto;

public class ObjConsultaSQL {
    private String
            sTabla,
            sCondicion,
            sOrdenar,
            sCampos,
            sValues;

    public ObjConsultaSQL() {
    }

    public ObjConsultaSQL(String sCampos, String sTabla, String sCondicion, String sOrdenar) {
        this.sCampos = sCampos;
        this.sCondicion = sCondicion;
        this.sOrdenar = sOrdenar;
        this.sTabla= sTabla;
    }

    public void setsCampos(String sCampos) {
        this.sCampos = sCampos;
    }

    public void setsCondicion(String sCondicion) {
        this.sCondicion = sCondicion;
    }

    public void setsOrdenar(String sOrdenar) {
        this.sOrdenar = sOrdenar;
    }

    public void setsTabla(String sTabla) {
        this.sTabla = sTabla;
    }

    public void setsValues(String sValues) {
        this.sValues = sValues;
    }

    public String getsCampos() {
        return sCampos;
    }

    public String getsCondicion() {
        return sCondicion;
    }

    public String getsOrdenar() {
        return sOrdenar;
    }

    public String getsTabla() {
        return sTabla;
    }

    public String getsValues() {
        return sValues;
    }

    /**
     * Each clause ends with a newline. WHERE is always written, so a null condition yields "WHERE
     * null". ORDER BY is added only when sOrdenar is non-null, and an empty string still adds it.
     * Example: fields "c.Con_Nombre", table "x c", condition "1=1" and ordering null give "SELECT
     * c.Con_Nombre\nFROM x c\nWHERE 1=1\n".
     */
    public String getConsulta() {
        String sql = "SELECT " + sCampos + "\n"
                + "FROM " + sTabla + "\n"
                + "WHERE " + sCondicion + "\n";
        if (sOrdenar != null)
            sql = sql + "ORDER BY " + sOrdenar + "\n";

        return sql;
    }

    @Override
    public String toString() {
        return getConsulta();
    }
}
