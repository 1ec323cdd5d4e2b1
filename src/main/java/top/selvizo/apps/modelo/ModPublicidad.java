/*
 * Singleton model for advertising items that hands batched or single saves, deleting all items,
 * and queries by profile and type to a DatPublicidad object. It can also load missing images for
 * the advertising list held in the session.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatPublicidad;
import top.selvizo.apps.objeto.ObjPublicidad;

public class ModPublicidad extends Modelo {

    private static ModPublicidad instance;
    private final DatPublicidad datos = new DatPublicidad();

    public static ModPublicidad getInstance() {
        if (instance == null)
            instance = new ModPublicidad();
        return instance;
    }

    private ModPublicidad() {
    }

    /**
     * Collects items into one reused list and flushes it at index 450 and after each further 450
     * items. For example, 900 items go out as 451 and then 449.
     */
    public void mGuardar(ArrayList<ObjPublicidad>  lstObjetos) {
        ArrayList<ObjPublicidad> listaObjetos = new ArrayList<>();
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
     * Saves one advertising item directly.
     */
    public void mGuardar(ObjPublicidad oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Filters by both profile id and type, and the data layer does the filtering.
     */
    public ArrayList<ObjPublicidad> mConsultar(int iIdPerfil, int iTipo) {
        return datos.mConsultar(iIdPerfil, iTipo);
    }


    /**
     * Changes the session's advertising objects in place, calling the inherited mCargarImagen only
     * for items whose bitmap is still null.
     */
    public void mCargarImagenes() {
        ArrayList<ObjPublicidad> lstObjetos = oSesion.getLstPublicidades();
        for (ObjPublicidad oPublicidad : lstObjetos) {
            if (oPublicidad.getBitmap() == null) {
                oPublicidad.setBitmap(mCargarImagen(oPublicidad.getsImagen()));
            }
        }
    }

}
