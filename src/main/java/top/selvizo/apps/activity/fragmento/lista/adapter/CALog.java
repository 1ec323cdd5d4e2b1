/*
 * Shows the configuration's log entries in a RecyclerView with HLog rows. mConfigurar takes the
 * list returned by getLstLog and caches its size. getItemCount reports that cached size, and
 * onBindViewHolder passes each entry to the holder.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.apps.activity.fragmento.lista.adapter.holder.HLog;
import top.selvizo.apps.objeto.ObjLog;
import top.selvizo.apps.objeto.ObjSesion;

public class CALog extends RecyclerView.Adapter<HLog>
{
    /*region Constantes*/
    private static final String TAG = "CALog";
    /*endregion Constantes*/

    /*region Objetos*/
    private final ObjSesion oSesion;
    /*endregion  Objetos*/

    /*region Variables*/
    private ArrayList<ObjLog> lstObjetos;

    private int iSize;
    /*endregion Variables*/

    /*region constructor*/
    public CALog()
    {
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }
    /*endregion constructor*/

    /*region Inicializar*/
    private void mConfigurar()
    {
        try
        {
            // The returned list is used as is, with no filtering or copying in this class.
            lstObjetos =oSesion.getoConfiguracion().getLstLog();

            // Entries added to the log later are not counted until mActualizar runs mConfigurar
            // again.
            iSize =  lstObjetos.size();
        }
        catch (Exception ex)
        {
            oSesion.getoActivity().mLog(TAG, ex.getMessage());
        }
    }


    @NonNull
    @Override
    public HLog onCreateViewHolder(@NonNull ViewGroup parent, int iViewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return  new HLog(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HLog hHolder, int iPosicion)
    {
        try
        {
            // Exceptions while binding, such as a position beyond the list, are logged through the
            // session activity instead of propagating.
            hHolder.bindTitular(lstObjetos.get(iPosicion));
        }
        catch (Exception ex)
        {
            oSesion.getoActivity().mLog(TAG, ex.getMessage());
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
        this.mConfigurar();
    }
    /*endregion eventos*/


}
