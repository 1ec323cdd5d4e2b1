/*
 * Singleton model that delegates to DatPerfilPublicacion for saving publication entries in batches
 * or singly, deleting them all, and listing those of one profile.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatPerfilPublicacion;
import top.selvizo.apps.objeto.ObjPerfilPublicacion;

public class ModPerfilPublicacion extends Modelo {

    private static ModPerfilPublicacion instance;
    private final DatPerfilPublicacion datos = new DatPerfilPublicacion();

    public static ModPerfilPublicacion getInstance() {
        if (instance == null)
            instance = new ModPerfilPublicacion();
        return instance;
    }

    private ModPerfilPublicacion() {
    }

    /**
     * The buffer is flushed at index 450 and every 450 indexes after that, so the first call
     * carries 451 items; the remaining items are sent after the loop.
     */
    public void mGuardar(ArrayList<ObjPerfilPublicacion>  lstObjetos) {
        ArrayList<ObjPerfilPublicacion> listaObjetos = new ArrayList<>();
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
     * Saves one publication entry directly.
     */
    public void mGuardar(ObjPerfilPublicacion oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Lists the publication entries that belong to the profile id given.
     */
    public ArrayList<ObjPerfilPublicacion> mConsultar(int iIdPer) {
        return datos.mConsultar(iIdPer);
    }

}
