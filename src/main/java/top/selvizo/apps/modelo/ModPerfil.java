/*
 * Singleton model for profiles that lets a DatPerfil object handle batched or single saves,
 * deleting all profiles, and lookups by search text, for every profile or by id.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatPerfil;
import top.selvizo.apps.objeto.ObjPerfil;

public class ModPerfil extends Modelo {

    private static ModPerfil instance;
    private final DatPerfil datos = new DatPerfil();

    public static ModPerfil getInstance() {
        if (instance == null)
            instance = new ModPerfil();
        return instance;
    }

    private ModPerfil() {
    }

    /**
     * Groups saves into chunks of 451 and then 450 items, reusing and clearing one list; nothing
     * is sent for an empty input.
     */
    public void mGuardar(ArrayList<ObjPerfil>  lstObjetos) {
        ArrayList<ObjPerfil> listaObjetos = new ArrayList<>();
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

    public void mGuardar(ObjPerfil oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Filters by the search text, and the filtering itself is done entirely by the data layer.
     */
    public ArrayList<ObjPerfil> mConsultar(String sBuscar) {
        return datos.mConsultar(sBuscar);
    }

    public ArrayList<ObjPerfil> mConsultar() {
        return datos.mConsultar();
    }

    /**
     * Looks up a single profile by its numeric id.
     */
    public ObjPerfil mConsultar(int iId) {
        return datos.mConsultar(iId);
    }

}
