/*
 * Lazily built singleton that routes the saving, clearing and querying of profile social-network
 * links to a DatPerfilRedSocial object, for all profiles or for one profile id.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatPerfilRedSocial;
import top.selvizo.apps.objeto.ObjPerfilRedSocial;

public class ModPerfilRedSocial extends Modelo {

    private static ModPerfilRedSocial instance;
    private final DatPerfilRedSocial datos = new DatPerfilRedSocial();

    public static ModPerfilRedSocial getInstance() {
        if (instance == null)
            instance = new ModPerfilRedSocial();
        return instance;
    }

    private ModPerfilRedSocial() {
    }

    /**
     * Saves in chunks through one reused buffer: 451 items first, 450 per later chunk, then any
     * leftover; an empty list saves nothing.
     */
    public void mGuardar(ArrayList<ObjPerfilRedSocial>  lstObjetos) {
        ArrayList<ObjPerfilRedSocial> listaObjetos = new ArrayList<>();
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
     * Saves one link with no batching.
     */
    public void mGuardar(ObjPerfilRedSocial oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    /**
     * Returns every stored link across all profiles.
     */
    public ArrayList<ObjPerfilRedSocial> mConsultar() {
        return datos.mConsultar();
    }

    /**
     * Narrows the result to the links of a single profile.
     */
    public ArrayList<ObjPerfilRedSocial> mConsultar(int iIdPer) {
        return datos.mConsultar(iIdPer);
    }

}
