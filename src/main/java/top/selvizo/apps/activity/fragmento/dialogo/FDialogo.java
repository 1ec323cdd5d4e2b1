/*
 * Base for the app's dialog fragments. It holds the shared session, language and configuration
 * singletons and requires the host activity to implement IDialogListener. For subclasses it
 * prepares an AlertDialog builder and an optional inflated layout. Subclasses call addComponentes
 * from onCreateDialog before using builder or v. When the configuration's advert value is above
 * zero, it tints the layout's scroll strip with the primary colour and adds a banner if the
 * session holds any adverts.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.configuracion.IDialogListener;
import top.selvizo.apps.activity.fragmento.ComPublicidad;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjSesion;

class FDialogo extends DialogFragment {

    private static final String TAG = "FDialogo";
    final ObjSesion oSesion = ObjSesion.getInstance();
    final ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());
    final ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(getContext());
    View v;
    AlertDialog.Builder builder;

    IDialogListener mListenerBoton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Keeps the host as the button listener; a host of any other type fails at attach with
            // a message naming it.
            mListenerBoton = (IDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " debe implementar IDialogListener");
        }
    }

    void addComponentes(int iLayout) {

        // Without an activity there is no inflater and no builder context, so it logs the
        // language's error text and throws.
        if (getActivity() == null) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsError());
            throw new NullPointerException();
        }

        builder = new AlertDialog.Builder(getActivity());
        // Zero means no custom layout: v keeps its previous value, which is null on a new
        // instance, and the advert step is then skipped.
        if (iLayout != 0) {
            v = getActivity().getLayoutInflater().inflate(iLayout, null);
        }

        if (v != null) {

            if (oConfiguracion.getiPublicidad() > 0) {

                HorizontalScrollView hsvPublicidad = v.findViewById(R.id.hsvPublicidad);
                if (hsvPublicidad != null) {
                    hsvPublicidad.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorPrimario()));
                }

                FrameLayout flPublicidad = v.findViewById(R.id.flPublicidad);

                // Any exception from building the banner, including a layout without the frame, is
                // caught and only logged.
                try {
                    if (oSesion.getLstPublicidades().size() > 0) {

                        oConfiguracion.mAgregarLog(TAG, "Banner mi publicidad generado.");
                        ComPublicidad cPublicidad = new ComPublicidad(this.getActivity().getLayoutInflater().inflate(R.layout.publicidad_banner, null));
                        flPublicidad.addView(cPublicidad.getView());
                    }
                } catch (Exception ex) {
                    oConfiguracion.mAgregarLog(TAG, ex.getMessage());
                }
            }

        }
    }
}
