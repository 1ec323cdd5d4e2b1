/*
 * Shows one log entry in a list row and opens it in a dialog when tapped. bindTitular fills the
 * name, description and comment. It shows the HTML content in a WebView inside a scroll view only
 * when that content is not blank. A tap stores the entry in the session before it opens FDLog.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.fragmento.dialogo.FDLog;
import top.selvizo.apps.objeto.ObjLog;

public class HLog extends HItem {
    private static final String TAG = "HLog";
    private ImageView imaImagen;
    private TextView lblComentario;
    private ScrollView svContenido;
    private ObjLog oObjeto;
    private WebView wvContenido;

    public HLog(LayoutInflater oInflador, ViewGroup precedente) {
        super(oInflador, precedente, R.layout.i_log);
        addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblComentario = itemView.findViewById(R.id.lblComentario);
            svContenido = itemView.findViewById(R.id.svContenido);
            wvContenido = itemView.findViewById(R.id.wvContenido);
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The session is updated before the dialog is shown, and the dialog's tag is the localized
        // log text.
        oSesion.setoLog(oObjeto);
        FDLog oFLog = new FDLog();
        oFLog.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsLog());
    }

    public void bindTitular(ObjLog oActual) {
        oObjeto = oActual;
        imaImagen.setImageResource(R.drawable.log);
        lblNombre.setText(oObjeto.getsNombre());
        lblDescripcion.setText(oObjeto.getsDescripcion());
        lblComentario.setText(oObjeto.getsComentario());
        
        // Whitespace-only content counts as empty; the scroll view is then hidden and the WebView
        // keeps whatever it last loaded, out of sight.
        if(!oObjeto.getsContenido().trim().equals("")){
            wvContenido.loadDataWithBaseURL(null, oObjeto.getsContenido(), "text/html", "utf-8", null);
            svContenido.setVisibility(View.VISIBLE);
        }else{            
            svContenido.setVisibility(View.GONE);
        }
    }
}
