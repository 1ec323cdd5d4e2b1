/*
 * Displays the session's profile list with HPerfil rows. The constructor and mActualizar both run
 * mConfigurar, which takes the list from getLstPerfiles and caches its size in iSize. getItemCount
 * returns that cached value, and onBindViewHolder binds the item at each position.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.apps.activity.fragmento.lista.adapter.holder.HPerfil;
import top.selvizo.apps.objeto.ObjPerfil;
import top.selvizo.apps.objeto.ObjSesion;

public class CAPerfil extends RecyclerView.Adapter<HPerfil>
{
    /*region Constantes*/
    private static final String TAG = "CAPerfil";
    /*endregion Constantes*/

    /*region Objetos*/
    private final ObjSesion oSesion;
    /*endregion  Objetos*/

    /*region Variables*/
    private ArrayList<ObjPerfil> lstObjetos;

    private int iSize;
    /*endregion Variables*/

    /*region constructor*/
    public CAPerfil()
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
            // No filtering: every profile the session returns is shown, in its order.
            lstObjetos =oSesion.getLstPerfiles();

            // If getLstPerfiles throws or returns null, the exception is logged and iSize keeps
            // its previous value, which is 0 on first construction.
            iSize =  lstObjetos.size();
        }
        catch (Exception ex)
        {
            ObjSesion.getInstance().getoActivity().mLog(TAG, ex.getMessage());
        }
    }


    @NonNull
    @Override
    public HPerfil onCreateViewHolder(@NonNull ViewGroup parent, int iViewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return  new HPerfil(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HPerfil hHolder, int iPosicion)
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
