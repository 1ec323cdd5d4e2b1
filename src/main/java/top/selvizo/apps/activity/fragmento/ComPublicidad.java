/*
 * Fills an ad layout with the ad taken from the ObjSesion singleton (name, description, image,
 * primary-colour background) and handles clicks on it. The one-view constructor makes the whole
 * view clickable, and a click opens the ad link. The activity constructor instead wires two
 * buttons: close finishes the activity, and accept opens the link and then finishes it. Both
 * constructors read the session ad once and keep it in oObjeto, which onClick later uses for the
 * link.
 */
package top.selvizo.apps.activity.fragmento;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjPublicidad;
import top.selvizo.apps.objeto.ObjSesion;

public class ComPublicidad implements View.OnClickListener {
    private static final String TAG = "ComPublicidad";
    private final View vPublicidad;
    private final ObjSesion oSesion;
    private final ObjPublicidad oObjeto;
    private Button btnCerrar, btnAceptar;
    /**
     * Null when built with the one-view constructor. onClick only uses it through the button
     * branches, and those buttons are null in that mode.
     */
    private Activity activity;

    public ComPublicidad(View vPublicidad) {
        this.vPublicidad = vPublicidad;
        this.oSesion = ObjSesion.getInstance();
        this.oObjeto = oSesion.getoPublicidad();

        mCargarAnuncio(vPublicidad, oObjeto);

        vPublicidad.setOnClickListener(this);
    }

    public ComPublicidad(Activity activity, View vPublicidad) {
        this.activity = activity;
        this.vPublicidad = vPublicidad;
        this.oSesion = ObjSesion.getInstance();
        this.oObjeto = oSesion.getoPublicidad();

        // The buttons must be found before mCargarAnuncio runs, because it hides btnAceptar when
        // the ad has no link. In the one-view constructor they stay null, so that check is
        // skipped.
        this.btnCerrar = vPublicidad.findViewById(R.id.btnCerrar);
        this.btnAceptar = vPublicidad.findViewById(R.id.btnAceptar);

        mCargarAnuncio(vPublicidad, oObjeto);

        btnCerrar.setOnClickListener(this);
        btnAceptar.setOnClickListener(this);
    }

    private void mCargarAnuncio(View vPublicidad, ObjPublicidad oPublicidad) {
        LinearLayout llPublicidad = vPublicidad.findViewById(R.id.llPublicidad);

        ImageView imaPublicidad = vPublicidad.findViewById(R.id.imaObjeto);
        TextView lblNombre = vPublicidad.findViewById(R.id.lblNombre);
        TextView lblDescripcion = vPublicidad.findViewById(R.id.lblDescripcion);

        try {
            // Color.parseColor throws on a malformed colour string. The catch below then logs it,
            // and the text and image below are not filled in.
            llPublicidad.setBackgroundColor(Color.parseColor(oSesion.getoConfiguracion().getsColorPrimario()));

            lblNombre.setText(oPublicidad.getsNombre());
            lblDescripcion.setText(oPublicidad.getsDescripcion());

            // Image priority: an in-memory bitmap first, then the ad's image URL, and when that is
            // empty, the profile image from the session.
            if (oPublicidad.getBitmap() == null) {
                if (oPublicidad.getsImagen().equals("")) {
                    Glide.with(oSesion.getoActivity()).load(oSesion.getoPerfil().getsImagen()).into(imaPublicidad);
                } else {
                    Glide.with(oSesion.getoActivity()).load(oPublicidad.getsImagen()).into(imaPublicidad);
                }
            } else {
                imaPublicidad.setImageBitmap(oPublicidad.getBitmap());
            }

            // Only applies in button mode. Without a link, the accept button would have nothing to
            // open.
            if (btnAceptar != null && oPublicidad.getsLink().equals("")) {
                btnAceptar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Identity comparisons tell the three click sources apart. In one-view mode only the first
        // branch can match.
        if (view == vPublicidad) {
            oSesion.getModelo().mVerSitioWeb(oObjeto.getsLink());
        } else if (view == btnCerrar) {
            activity.finish();
        } else if (view == btnAceptar) {
            oSesion.getModelo().mVerSitioWeb(oObjeto.getsLink());
            activity.finish();
        }
    }

    public View getView() {
        return vPublicidad;
    }
}
