/*
 * Lazily created singleton for profile configuration records; each call is handed to a
 * DatPerfilConfiguracion object, which saves in bulk or singly, deletes everything, or reads all
 * records or one by id.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;

import top.selvizo.apps.modelo.dato.DatPerfilConfiguracion;
import top.selvizo.apps.objeto.ObjPerfilConfiguracion;

public class ModPerfilConfiguracion extends Modelo {

    private static ModPerfilConfiguracion instance;
    private final DatPerfilConfiguracion datos = new DatPerfilConfiguracion();

    public static ModPerfilConfiguracion getInstance() {
        if (instance == null)
            instance = new ModPerfilConfiguracion();
        return instance;
    }

    private ModPerfilConfiguracion() {
    }

    /**
     * Sends items in slices, the first of 451 and each later one of 450 with a shorter tail; for
     * instance, 1000 items become calls of 451, 450 and 99.
     */
    public void mGuardar(ArrayList<ObjPerfilConfiguracion>  lstObjetos) {
        ArrayList<ObjPerfilConfiguracion> listaObjetos = new ArrayList<>();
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
     * Saves one configuration directly, with no chunking.
     */
    public void mGuardar(ObjPerfilConfiguracion oObjeto) {
        datos.mGuardar(oObjeto);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    public ArrayList<ObjPerfilConfiguracion> mConsultar() {
        return datos.mConsultar();
    }

    /**
     * Reads one configuration by its id.
     */
    public ObjPerfilConfiguracion mConsultar(int iId) {
        return datos.mConsultar(iId);
    }

}
