/*
 * Lazily created singleton that passes the saving, clearing and lookup of recurrence rules for
 * content to a DatContenidoRecurrente object.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatContenidoRecurrente;
import top.selvizo.apps.objeto.ObjContenidoRecurrente;

public class ModContenidoRecurrente extends Modelo {

    private static ModContenidoRecurrente instance;
    private final DatContenidoRecurrente datos = new DatContenidoRecurrente();

    public static ModContenidoRecurrente getInstance() {
        if (instance == null)
            instance = new ModContenidoRecurrente();
        return instance;
    }

    private ModContenidoRecurrente() {
    }

    /**
     * Batches one shared buffer list: the first chunk sent has 451 items, later chunks 450, and
     * the remainder is sent once the loop ends.
     */
    public void mGuardar(ArrayList<ObjContenidoRecurrente>  lstObjetos) {
        ArrayList<ObjContenidoRecurrente> listaObjetos = new ArrayList<>();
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

    /**
     * Single-object save that goes straight to the data layer without batching.
     */
    public void mGuardar(ObjContenidoRecurrente oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Returns a list even though it is keyed by both content and recurrence id.
     */
    public ArrayList<ObjContenidoRecurrente> mConsultar(int iIdCon, int iIdRec) {
        return datos.mConsultar( iIdCon,  iIdRec);
    }

}
