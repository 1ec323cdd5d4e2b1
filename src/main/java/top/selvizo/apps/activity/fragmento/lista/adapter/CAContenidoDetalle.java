/*
 * Turns the detail entries of the session's selected content into a sectioned list for
 * HContenidoDetalle rows. mConfigurar walks the entries in their original order. For each entry it
 * calls mAgregarTitulo with the localized heading for that entry's type, then adds the entry
 * itself, so a heading row precedes the first entry of its section. lstTitulos remembers which
 * headings were already inserted, and it is reset together with lstObjetos on every mConfigurar or
 * mActualizar call. Entries are not regrouped: an entry whose heading was already used is appended
 * where it appears.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.apps.activity.fragmento.lista.adapter.holder.HContenidoDetalle;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenidoDetalle;
import top.selvizo.apps.objeto.ObjSesion;

public class CAContenidoDetalle extends RecyclerView.Adapter<HContenidoDetalle>
{
    /*region Constantes*/
    private static final String TAG = "CAContenidoDetalle";
    /*endregion Constantes*/

    /*region Objetos*/
    private final ObjSesion oSesion;
    /*endregion  Objetos*/

    /*region Variables*/
    private ArrayList<ObjContenidoDetalle> lstObjetos;
    /**
     * Heading texts already inserted, compared by string equality, so two types whose language
     * strings are equal share one heading.
     */
    private ArrayList<String> lstTitulos;

    private int iSize;
    /*endregion Variables*/

    /*region constructor*/
    public CAContenidoDetalle()
    {
        oSesion = ObjSesion.getInstance();
        mConfigurar();
    }
    /*endregion constructor*/

    /*region Inicializar*/
    private void mConfigurar()
    {
        try
        {
            lstObjetos = new ArrayList<>();
            lstTitulos = new ArrayList<>();

            // Example: entries of types CONTACTO, REQUISITO, CONTACTO give five rows. These are
            // the contact heading, the first contact, the requirements heading, the requirement,
            // and the second contact with no new heading.
            for(ObjContenidoDetalle oObjeto: ObjSesion.getInstance().getoContenido().getLstDetalle())
            {
                // Types not listed in this switch get no heading row and are added directly after
                // whatever row came before.
                switch (oObjeto.getiIdTiA())
                {
                    case ObjConstante.TIPO_ARCHIVO_CONTACTO:
                        mAgregarTitulo(oSesion.getoLenguaje().getsContactanos());
                        break;

                    case ObjConstante.TIPO_ARCHIVO_REQUISITO:
                        mAgregarTitulo(oSesion.getoLenguaje().getsRequisitos());
                        break;

                    case ObjConstante.TIPO_ARCHIVO_SUGERENCIA:
                        mAgregarTitulo(oSesion.getoLenguaje().getsSugerencias());
                        break;
                    // These five file types all fall under the single attachments heading, so a
                    // logo followed by a document produces only one heading.
                    case ObjConstante.TIPO_ARCHIVO_LOGO:
                    case ObjConstante.TIPO_ARCHIVO_AUDIO:
                    case ObjConstante.TIPO_ARCHIVO_DOCUMENTO:
                    case ObjConstante.TIPO_ARCHIVO_LINK:
                    case ObjConstante.TIPO_ARCHIVO_ENLACE:
                        mAgregarTitulo(oSesion.getoLenguaje().getsAnexos());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_APRENDIZAJE:
                        mAgregarTitulo(oSesion.getoLenguaje().getsAprendizaje());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_COSTO:
                        mAgregarTitulo(oSesion.getoLenguaje().getsCosto());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_RESPONSABLE:
                        mAgregarTitulo(oSesion.getoLenguaje().getsImparte());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_LUGAR:
                        mAgregarTitulo(oSesion.getoLenguaje().getsLugar());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_HORARIO:
                        mAgregarTitulo(oSesion.getoLenguaje().getsHorario());
                        break;
                    case ObjConstante.TIPO_ARCHIVO_MENU:
                        mAgregarTitulo(oSesion.getoLenguaje().getsMenu());
                        break;

                }

                lstObjetos.add(oObjeto);
            }

            // The count includes the inserted heading rows as well as the entries.
            iSize =  lstObjetos.size();
        }
        catch (Exception ex)
        {
            ObjSesion.getInstance().getoActivity().mLog(TAG, ex.getMessage());
        }
    }

    /**
     * Adds a synthetic row of type TIPO_ARCHIVO_TITULO that carries only the heading text in
     * sParte1, unless that text was already added. The check is a linear scan over the headings
     * seen so far.
     */
    private void mAgregarTitulo(String sTitulo)
    {
        boolean bAdicionar=true;

        for (String sDato: lstTitulos)
        {
            if(sTitulo.equals(sDato))
            {
                bAdicionar = false;
                break;
            }
        }

        if (bAdicionar)
        {
            ObjContenidoDetalle oObjeto =new ObjContenidoDetalle();
            oObjeto.setiIdTiA(ObjConstante.TIPO_ARCHIVO_TITULO);
            oObjeto.setsParte1(sTitulo);

            // The heading goes into lstObjetos before the caller appends the entry, which keeps it
            // directly above that entry.
            lstObjetos.add(oObjeto);
            lstTitulos.add(sTitulo);
        }
    }

    @NonNull
    @Override
    public HContenidoDetalle onCreateViewHolder(@NonNull ViewGroup parent, int iViewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return  new HContenidoDetalle(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HContenidoDetalle hHolder, int iPosicion)
    {
        try
        {
            hHolder.bindTitular(lstObjetos.get(iPosicion));
        }
        catch (Exception ex)
        {
            ObjSesion.getInstance().getoActivity().mLog(TAG, ex.getMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return iSize;
    }
    /*endregion Inicializar */

    /*region eventos*/
    public void mActualizar()
    {
        mConfigurar();
    }
    /*endregion eventos*/


}
