/*
 * Base class for the list's row holders. It inflates the given layout without attaching it to the
 * parent and caches the four configured font sizes at construction. It also offers helpers that
 * report messages through the session's activity, append to the configuration log, and parse the
 * configured colour strings. Subclasses fill lblNombre and lblDescripcion and override onClick,
 * which does nothing here.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjSesion;

class HItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    final ObjSesion oSesion = ObjSesion.getInstance();
    /**
     * Field initialisers run in order, so oSesion is already set when this line reads the language
     * from it.
     */
    protected final ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    TextView lblNombre, lblDescripcion;
    protected int iLetraT, iLetraD, iLetraC, iLetraM;

    HItem(LayoutInflater oInflador, ViewGroup precedente, int iDiseno) {
        super(oInflador.inflate(iDiseno, precedente, false));
        iLetraT = oSesion.getoConfiguracion().getiLetraT();
        iLetraD = oSesion.getoConfiguracion().getiLetraD();
        iLetraC = oSesion.getoConfiguracion().getiLetraC();
        iLetraM = oSesion.getoConfiguracion().getiLetraM();
    }
    
    void mMensaje(String sTitulo, String sMensaje) {
        oSesion.getoActivity().mMensaje(sTitulo, sMensaje);
    }

    protected void mLog(String sNombre, String sContenido) {
        oSesion.getoConfiguracion().mAgregarLog(sNombre, sContenido);
    }

    protected int mColorPrimario(){        
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // configured colour fails the caller.
        return Color.parseColor(oSesion.getoConfiguracion().getsColorPrimario());
    } 

    protected int mColorAcento(){
        return Color.parseColor(oSesion.getoConfiguracion().getsColorAcento());    
    } 

    protected int mColorIcono(){
        return Color.parseColor(oSesion.getoConfiguracion().getsColorIcono());    
    }

    @Override
    public void onClick(View oVista) {}
}
