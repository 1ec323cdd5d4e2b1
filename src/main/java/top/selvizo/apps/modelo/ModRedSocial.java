/*
 * Lazily created singleton for social networks that delegates saving, in batches or singly, and
 * listing all entries to a DatRedSocial object; unlike its sibling models it has no delete-all
 * method.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatRedSocial;
import top.selvizo.apps.objeto.ObjRedSocial;

public class ModRedSocial extends Modelo {

    private static ModRedSocial instance;
    private final DatRedSocial datos = new DatRedSocial();

    public static ModRedSocial getInstance() {
        if (instance == null)
            instance = new ModRedSocial();
        return instance;
    }

    private ModRedSocial() {
    }

    /**
     * The first batch holds 451 entries and later ones 450, and the remainder is sent after the
     * loop; nothing is saved when the list is empty.
     */
    public void mGuardar(ArrayList<ObjRedSocial>  lstObjetos) {
        ArrayList<ObjRedSocial> listaObjetos = new ArrayList<>();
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
     * Saves one social network entry without batching.
     */
    public void mGuardar(ObjRedSocial oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public ArrayList<ObjRedSocial> mConsultar() {
        return datos.mConsultar();
    }

}
