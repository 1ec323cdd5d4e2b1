/*
 * Lists the session's content items that belong to one publication id, in a RecyclerView with
 * HContenido rows. The constructor stores the id and calls mConfigurar, which filters the session
 * list into lstObjetos and caches its size in iSize. getItemCount reports that cached count, and
 * onBindViewHolder hands each item to the holder. mActualizar repeats the same filtering against
 * the current session state.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.apps.activity.fragmento.lista.adapter.holder.HContenido;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjSesion;

public class CAContenido extends RecyclerView.Adapter<HContenido>
{
    /*region Constantes*/
    private static final String TAG = "CAContenido";
    /*endregion Constantes*/

    /*region Objetos*/
    private final ObjSesion oSesion;
    /*endregion  Objetos*/

    /*region Variables*/
    private ArrayList<ObjContenido> lstObjetos;

    private int iSize;
    /**
     * Publication id to match. Every item id of 0 has been turned into 1 by the time ids are
     * compared, so passing 0 here matches no item.
     */
    private final int iIdPub;
    /*endregion Variables*/

    /*region constructor*/
    public CAContenido(int iIdPub)
    {
        oSesion = ObjSesion.getInstance();
        this.iIdPub = iIdPub;
        mConfigurar();
    }
    /*endregion constructor*/

    /*region Inicializar*/
    private void mConfigurar()
    {
        try
        {

            lstObjetos = new ArrayList<>();

            for(ObjContenido oObjeto: ObjSesion.getInstance().getLstContenidos())
            {
                // Writes back into the shared session objects: a publication id of 0 is stored as
                // 1. An item with id 0 is therefore listed when iIdPub is 1, and every later
                // reader sees 1.
                oObjeto.getoPublicacion().setiId(oObjeto.getoPublicacion().getiId()==0 ? 1 : oObjeto.getoPublicacion().getiId());

                if(oObjeto.getoPublicacion().getiId()==iIdPub)
                {
                    // Inactive items are kept only while the session's isbVerAntiguo flag is on.
                    if(oObjeto.isbActivo() || ObjSesion.getInstance().isbVerAntiguo())
                        lstObjetos.add(oObjeto);
                }
            }

            // If an exception stops the loop earlier, this line is skipped and the previous count
            // stays in place.
            iSize =  lstObjetos.size();

        }
        catch (Exception ex)
        {
            ObjSesion.getInstance().getoActivity().mLog(TAG, ex.getMessage());
        }
    }


    @NonNull
    @Override
    public HContenido onCreateViewHolder(@NonNull ViewGroup parent, int iViewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return  new HContenido(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HContenido hHolder, int iPosicion)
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
