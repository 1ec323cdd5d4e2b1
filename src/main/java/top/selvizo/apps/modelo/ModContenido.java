/*
 * Model layer for content items, held in one lazily created instance that hands storage work to a
 * DatContenido object. Lists are saved in batches, the store can be cleared, and items can be read
 * singly or by profile. The profile query attaches each item's detail rows from
 * ModContenidoDetalle and fills its date and hour fields from the next-occurrence string. It then
 * returns copies in date-time order. mCargarImagenes fills in bitmaps for the session's content
 * list through the image loader inherited from Modelo.
 */
package top.selvizo.apps.modelo;

import java.util.ArrayList;
import java.util.Calendar;

import top.selvizo.apps.modelo.dato.DatContenido;
import top.selvizo.apps.objeto.EDia;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjContenidoRecurrente;
import top.selvizo.apps.objeto.ObjPerfilPublicacion;

/**
 * Gets oConfiguracion, oSesion and mCargarImagen from Modelo, and is only reached through
 * getInstance because the constructor is private.
 */
public class ModContenido extends Modelo {

    /**
     * Tag written with any message that mOrdenar logs through oConfiguracion.
     */
    private static final String TAG = "ModContenido";

    /**
     * Built on the first getInstance call, which then returns the same object on every later call.
     */
    private static ModContenido ourInstance;
    private final DatContenido datos = new DatContenido();

    public static ModContenido getInstance() {
        if (ourInstance == null)
            ourInstance = new ModContenido();
        return ourInstance;
    }

    private ModContenido() {
    }

    /**
     * Saves in chunks and reuses one buffer list, clearing it after each hand-off to the data
     * layer; an empty input makes no call at all.
     */
    public void mGuardar(ArrayList<ObjContenido>  lstObjetos) {
        ArrayList<ObjContenido> listaObjetos = new ArrayList<>();
        for (int i = 0; i < lstObjetos.size(); i++) {
            listaObjetos.add(lstObjetos.get(i));
            // The first flush happens at index 450 with 451 items, and later flushes hold 450
            // each, so 1000 items go out as 451, 450 and a final 99 through the check below.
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
     * Each returned item carries its detail list and derived schedule fields, and the list comes
     * back sorted by mOrdenar rather than in the data layer's order.
     */
    public ArrayList<ObjContenido> mConsultar(int iIdPerfil, String sBuscar, String sOrdenar ) {
        ArrayList<ObjContenido> lstObjetos;
        lstObjetos = datos.mConsultar(iIdPerfil, sBuscar, sOrdenar );
        for (ObjContenido oObjeto : lstObjetos) {
            // Issues one detail query per content item, so the number of calls grows with the
            // result size.
            oObjeto.setLstDetalle(ModContenidoDetalle.getInstance().mConsultarContenidoDetalles(oObjeto.getiIdPer(), oObjeto.getiId()));
            String dateTime = oObjeto.mProximaFecha();
            // With a next-occurrence string and no final date, the item becomes a one-day entry:
            // the first eight characters set both start and final date, characters 9 to 13 set the
            // start hour, and anything after index 14 sets the end hour.
            if (!dateTime.equals("") && oObjeto.getsFechaFinal().equals("")) {
                oObjeto.setsFechaInicial(dateTime.substring(0, 8));
                oObjeto.setsFechaFinal(oObjeto.getsFechaInicial());
                oObjeto.setsHoraInicial(dateTime.substring(9, 14));
                if (dateTime.length() > 14)
                    oObjeto.setsHoraFinal(dateTime.substring(15));
            } else if (!dateTime.equals("")) {
                oObjeto.setsHoraInicial(dateTime.substring(9, 14));
                if (dateTime.length() > 14)
                    oObjeto.setsHoraFinal(dateTime.substring(15));
            }
        }
        lstObjetos = mOrdenar(lstObjetos);
        return lstObjetos;
    }

    public ObjContenido mConsultar(int iIdPerfil, int iId) {
        return datos.mConsultar(iIdPerfil, iId);
    }

    /**
     * Insertion sort into a new list of copies, keyed by the date as an integer and then the hour
     * with colons removed, so "09:30" compares as 930. Undated items end up ahead of dated ones in
     * their input order, and because comparisons are strict, equal keys keep their input order.
     */
    private ArrayList<ObjContenido> mOrdenar(ArrayList<ObjContenido> lstObjetos) {
        ArrayList<ObjContenido> lstTemp = new ArrayList<>();
        try {
            for (ObjContenido oObjeto : lstObjetos) {
                ObjContenido oObjTemp = mObjeto(oObjeto);
                int iFecha = (oObjTemp.getsFechaInicial().equals("")) ? 0 : Integer.parseInt(oObjTemp.getsFechaInicial());
                int iHora = (oObjTemp.getsHoraInicial().equals("")) ? 0 : Integer.parseInt(oObjTemp.getsHoraInicial().replace(":", ""));
                if (lstTemp.size() == 0)
                    lstTemp.add(oObjTemp);
                else {
                    for (int i = 0; i < lstTemp.size(); i++) {
                        int iDireccionFecha = (lstTemp.get(i).getsFechaInicial().equals("")) ? 0 : Integer.parseInt(lstTemp.get(i).getsFechaInicial());
                        int iDireccionHora = (lstTemp.get(i).getsHoraInicial().equals("")) ? 0 : Integer.parseInt(lstTemp.get(i).getsHoraInicial().replace(":", ""));
                        // Only a dated entry can be passed over by an insert; an undated new item
                        // has key 0, so it goes in before the first dated entry it meets.
                        if (iDireccionFecha > 0 && (iFecha < iDireccionFecha || (iFecha == iDireccionFecha && iHora < iDireccionHora))) {
                            lstTemp.add(i, oObjTemp);
                            break;
                        }
                        // The new item has reached the last position without finding a later
                        // entry, so it goes at the end.
                        if (i == lstTemp.size() - 1) {
                            lstTemp.add(oObjTemp);
                            break;
                        }
                    }
                }
            }
            lstObjetos = lstTemp;
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return lstObjetos;
    }

    /**
     * Only the fields set here are carried over. The copy gets its own publication and recurrence
     * objects, while its detail list is new but holds the same detail elements.
     */
    private ObjContenido mObjeto(ObjContenido oObjeto) {
        ObjContenido objObjeto = new ObjContenido();
        objObjeto.setiIdPer(oObjeto.getiIdPer());
        objObjeto.setiId(oObjeto.getiId());
        objObjeto.setsNombre(oObjeto.getsNombre());
        objObjeto.setsDescripcion(oObjeto.getsDescripcion());
        objObjeto.setsFechaInicial(oObjeto.getsFechaInicial());
        objObjeto.setsFechaFinal(oObjeto.getsFechaFinal());
        objObjeto.setsHoraInicial(oObjeto.getsHoraInicial());
        objObjeto.setsHoraFinal(oObjeto.getsHoraFinal());
        objObjeto.setbActivo(oObjeto.isbActivo());

        ObjPerfilPublicacion publicacion = new ObjPerfilPublicacion();
        publicacion.setiId(oObjeto.getoPublicacion().getiId());
        publicacion.setsNombre(oObjeto.getoPublicacion().getsNombre());
        objObjeto.setoPublicacion(publicacion);

        ObjContenidoRecurrente objRecurrente = new ObjContenidoRecurrente();
        objRecurrente.setiIdCon(oObjeto.getoContenidoRecurrente().getiIdCon());
        objRecurrente.setiIdRec(oObjeto.getoContenidoRecurrente().getiIdRec());
        objRecurrente.setiDomingo(oObjeto.getoContenidoRecurrente().getiDomingo());
        objRecurrente.setiLunes(oObjeto.getoContenidoRecurrente().getiLunes());
        objRecurrente.setiMartes(oObjeto.getoContenidoRecurrente().getiMartes());
        objRecurrente.setiMiercoles(oObjeto.getoContenidoRecurrente().getiMiercoles());
        objRecurrente.setiJueves(oObjeto.getoContenidoRecurrente().getiJueves());
        objRecurrente.setiViernes(oObjeto.getoContenidoRecurrente().getiViernes());
        objRecurrente.setiSabado(oObjeto.getoContenidoRecurrente().getiSabado());
        objRecurrente.setiSemanas(oObjeto.getoContenidoRecurrente().getiSemanas());
        objRecurrente.setiMesDia(oObjeto.getoContenidoRecurrente().getiMesDia());
        objObjeto.setoContenidoRecurrente(objRecurrente);

        objObjeto.setLstDetalle(new ArrayList<>());
        objObjeto.getLstDetalle().addAll(oObjeto.getLstDetalle());
        return objObjeto;
    }

    /**
     * Calendar gives Sunday as 1 through Saturday as 7, so subtracting one indexes EDia.values();
     * this needs EDia to declare its days in that order, starting with Sunday.
     */
    private String mDia() {
        Calendar calendar = Calendar.getInstance();
        int iDay = calendar.get(Calendar.DAY_OF_WEEK);
        EDia eDia = EDia.values()[iDay - 1];
        return eDia.name();
    }

    /**
     * Changes the session's content objects in place, loading an image only where no bitmap is set
     * yet.
     */
    public void mCargarImagenes() {
        ArrayList<ObjContenido> lstObjetos = oSesion.getLstContenidos();
        for (ObjContenido oContenido : lstObjetos) {
            if (oContenido.getBitmap() == null)
                oContenido.setBitmap(mCargarImagen(oContenido.getsImagen()));
        }
    }

}
