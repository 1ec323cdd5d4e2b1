/*
 * Presents one profile card and, when the card is tapped, switches the app to that profile.
 * bindTitular loads the profile's social links and stored configuration by its id. It colours the
 * labels with the profile's primary colour, tints the share button with its accent, and picks
 * either a default or a remote image. Tapping the share button shares the profile's Google-network
 * URL. Tapping the card copies the profile and its configuration into the shared session, starts
 * Main and finishes the current activity.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import top.selvizo.apps.activity.Main;
import top.selvizo.apps.activity.R;
import top.selvizo.apps.modelo.ModPerfilConfiguracion;
import top.selvizo.apps.modelo.ModPerfilRedSocial;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjPerfil;
import top.selvizo.apps.objeto.ObjPerfilConfiguracion;

public class HPerfil extends HItem {
    private static final String TAG = "HPerfil";
    private ImageView imaCompartir, imaImagen;
    private ObjPerfil oObjeto;

    public HPerfil(LayoutInflater oInflador, ViewGroup precedente) {
        super(oInflador, precedente, R.layout.i_perfil);
        addComponentes();
        itemView.setOnClickListener(this);
        imaCompartir.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            imaCompartir = itemView.findViewById(R.id.imaCompartir);
            // The name uses the description size getiLetraD and the description uses getiLetraC.
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            imaImagen = itemView.findViewById(R.id.imaObjeto);
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View oVista) {
        if (oVista == imaCompartir) {
            // Shares the URL stored for ObjConstante.RED_GOOGLE; bindTitular shows the button only
            // when that URL is non-empty.
            oSesion.getModelo().mCompartir(oObjeto.mURL(ObjConstante.RED_GOOGLE).getsURL());            
        } else if (oVista == itemView) {
            // The profile first becomes the session's current one, and then its social links are
            // reloaded from the store onto the session's profile.
            oSesion.setoPerfil(oObjeto);
            oSesion.getoPerfil().setLstRedes(ModPerfilRedSocial.getInstance().mConsultar(oObjeto.getiId()));

            ObjPerfilConfiguracion oConfiguracion = ModPerfilConfiguracion.getInstance().mConsultar(oObjeto.getiId());

            // Colours, design, column count and the advertising setting are copied into the
            // session configuration before Main is launched, so they are already set when it
            // starts.
            oSesion.getoConfiguracion().setsColorPrimario(oConfiguracion.getsColorPrimario());
            oSesion.getoConfiguracion().setsColorAcento(oConfiguracion.getsColorAcento());
            oSesion.getoConfiguracion().setsColorIcono(oConfiguracion.getsColorIcono());

            oSesion.getoConfiguracion().setiDiseno(oConfiguracion.getiDiseno());
            oSesion.getoConfiguracion().setiColumnas(oConfiguracion.getiColumnas());
            oSesion.getoConfiguracion().setiPublicidad(oConfiguracion.getiPublicidad());
            oSesion.getModelo().mIrActivity(Main.class);
            // Finishing after the launch keeps this activity from staying on the back stack
            // beneath Main.
            oSesion.getoActivity().finish();
        }

    }

    public void bindTitular(ObjPerfil oActual) {
        try {
            oObjeto = oActual;
            // Social links are queried again on every bind and stored on the item.
            oObjeto.setLstRedes(ModPerfilRedSocial.getInstance().mConsultar(oObjeto.getiId()));
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getsDescripcion());

            ObjPerfilConfiguracion oConfiguracion = ModPerfilConfiguracion.getInstance().mConsultar(oObjeto.getiId());

            // Colours come from the profile's own stored configuration, not from the session's, so
            // each card shows its own profile's colours.
            lblNombre.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorPrimario()));
            lblDescripcion.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorPrimario()));
            
            // The background tint is applied only on API 21 (Lollipop) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imaCompartir.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(oConfiguracion.getsColorAcento())));
            }

            // An empty image string falls back to the bundled drawable; otherwise Glide loads the
            // URL.
            if (oObjeto.getsImagen().equals("")) {
                imaImagen.setImageResource(R.drawable.perfil);
            } else {
                Glide.with(oSesion.getoActivity()).load(oObjeto.getsImagen()).into(imaImagen);
            }
            
            imaCompartir.setVisibility(oObjeto.mURL(ObjConstante.RED_GOOGLE).getsURL().equals("") ? View.GONE : View.VISIBLE);            
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }
}
