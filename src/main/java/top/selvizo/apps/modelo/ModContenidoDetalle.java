/*
 * Lazily created singleton that hands the saving, clearing and querying of content detail rows to
 * a DatContenidoDetalle object; ModContenido calls it to attach details to each content item.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatContenidoDetalle;
import top.selvizo.apps.objeto.ObjContenidoDetalle;

public class ModContenidoDetalle extends Modelo {

    private static ModContenidoDetalle ourInstance;
    private final DatContenidoDetalle datos = new DatContenidoDetalle();

    public static ModContenidoDetalle getInstance() {
        if (ourInstance == null)
            ourInstance = new ModContenidoDetalle();
        return ourInstance;
    }

    private ModContenidoDetalle() {
    }

    /**
     * Flushes after index 450 and then after each further 450 items; for example, 500 rows go out
     * as 451 and then 49, and an empty list makes no call.
     */
    public void mGuardar(ArrayList<ObjContenidoDetalle>  lstObjetos) {
        ArrayList<ObjContenidoDetalle> listaObjetos = new ArrayList<>();
        for (int i = 0; i < lstObjetos.size(); i++) {
            listaObjetos.add(lstObjetos.get(i));
            if (i > 0 && i % 450 == 0) {
                datos.mGuardar(listaObjetos);
                listaObjetos.clear();
            }
        }
        if (listaObjetos.size() > 0)
            datos.mGuardar(listaObjetos);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Returns the detail rows for one content item within one profile, exactly as the data layer
     * gives them.
     */
    public ArrayList<ObjContenidoDetalle> mConsultarContenidoDetalles(int iIdPer, int iIdCont) {
        return datos.mConsultarContenidoDetalles( iIdPer,  iIdCont);
    }

}
