/*
 * Renders one content item as a card row and handles taps on it. The constructor builds the view
 * through HItem, and then addComponentes finds the child views and applies font sizes and colours
 * from the session configuration. bindTitular fills the labels, hides the empty ones and loads the
 * image with Glide, keeping the item for onClick. A tap on the card makes the item the session's
 * current content and refreshes the activity. A tap on the share icon captures the card as a
 * bitmap and shares it.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjSesion;

public class HContenido extends HItem
{
    /*region Constantes*/
    private static final String TAG = "HContenido";
    /*endregion Constantes */

    /*region Objetos*/
    private ObjContenido oObjeto;
    /*endregion */

    /*region Componentes*/
    private TextView lblImparte, lblLugar, lblHora, lblFecha, lblCosto;
    private TextView lblConcluido, lblBarra;
    /**
     * imaImagen receives the content or profile picture. The two share views are hidden while a
     * capture is taken.
     */
    private ImageView imaImagen,imaCompartir, imaFondoCompartir;
    /*endregion*/

    /*region Constructores*/
    public HContenido(LayoutInflater inflater, ViewGroup parent)
    {
        // HItem receives the session's mDiseno() value, and the child views below are looked up in
        // the itemView it creates.
        super(inflater, parent, ObjSesion.getInstance().mDiseno());
        // Must run before the listener on imaCompartir is set, since that field is only assigned
        // inside addComponentes.
        this.addComponentes();

        itemView.setOnClickListener(this);
        imaCompartir.setOnClickListener(this);
    }
    /*endregion */

    /*region Eventos*/
    private void addComponentes()
    {
        try
        {
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblImparte = itemView.findViewById(R.id.lblImparte);
            lblLugar = itemView.findViewById(R.id.lblLugar);
            lblFecha = itemView.findViewById(R.id.lblFecha);
            lblHora = itemView.findViewById(R.id.lblHora);
            lblCosto = itemView.findViewById(R.id.lblCosto);

            imaCompartir=itemView.findViewById(R.id.imaCompartir);
            lblConcluido=itemView.findViewById(R.id.lblConcluido);
            lblBarra=itemView.findViewById(R.id.lblBarra);

            TextView lblFondoNombre=itemView.findViewById(R.id.lblFondoNombre);
            imaFondoCompartir=itemView.findViewById(R.id.imaFondoCompartir);

            LinearLayout llContenido=itemView.findViewById(R.id.llContenido);

            // The name uses the getiLetraD size, and every other text label uses getiLetraC.
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblImparte.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblLugar.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblFecha.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblHora.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblCosto.setTextSize(oSesion.getoConfiguracion().getiLetraC());

            // Background and text colours come from HItem's mColorPrimario, mColorAcento and
            // mColorIcono helpers.
            llContenido.setBackgroundColor(super.mColorPrimario());
            lblFondoNombre.setBackgroundColor(super.mColorPrimario());
            lblDescripcion.setBackgroundColor(super.mColorPrimario());
            lblImparte.setTextColor(super.mColorAcento());
            lblHora.setTextColor(super.mColorAcento());
            lblBarra.setBackgroundColor(super.mColorAcento());

            imaFondoCompartir.setColorFilter(super.mColorIcono());

            imaImagen=itemView.findViewById(R.id.imaObjeto);
        }
        catch (Exception ex)
        {
            mMensaje(TAG, ex.getMessage());
        }
    }
    /*endregion */

    /*region Eventos*/
    @Override
    public void onClick(View v)
    {
        // Taps are ignored unless getiTutorialMain() is 1.
        if(oSesion.getoConfiguracion().getiTutorialMain()==1)
        {
            if(v==imaCompartir)
            {
                mCompartir();
            }
            else if(v==itemView)
            {
                // The bound item is stored in the session before mRefrescar is called.
                oSesion.setoContenido(oObjeto);
                oSesion.getoActivity().mRefrescar();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindTitular(ObjContenido oObjeto)
    {
        try
        {
            this.oObjeto = oObjeto;

            lblNombre.setText(this.oObjeto.getsNombre());
            lblDescripcion.setText(this.oObjeto.getsDescripcion());
            lblImparte.setText(this.oObjeto.getsResponsable());
            lblLugar.setText(this.oObjeto.getsLugar());
            lblCosto.setText(this.oObjeto.getsCosto());

            String sHora="";

            // Example: with start 09:00 and end 18:00, the two mHora12 results are joined with " -
            // ". With an empty start, only the formatted end is shown. With an empty end, only the
            // formatted start is shown.
            String sHora1= oSesion.getModelo().mHora12(this.oObjeto.getsHoraInicial());

            if(sHora1.equals(""))
            {
                sHora1= oSesion.getModelo().mHora12(this.oObjeto.getsHoraFinal());
                sHora=sHora1;
            }
            else
            {
                // The raw end string is tested for emptiness, not its formatted form.
                String sHora2=this.oObjeto.getsHoraFinal().equals("") ? "" : " - "+oSesion.getModelo().mHora12(this.oObjeto.getsHoraFinal());
                sHora = sHora1 + sHora2;
            }


            String sFecha= oSesion.getModelo().mFormato2Fechas(this.oObjeto.getsFechaInicial(), this.oObjeto.getsFechaFinal());

            lblHora.setText(sHora);
            lblFecha.setText(sFecha);

            // Each optional label is hidden when its text is empty, so no blank row is left in the
            // card.
            lblImparte.setVisibility(this.oObjeto.getsResponsable().equals("") ? View.GONE : View.VISIBLE);
            lblLugar.setVisibility(this.oObjeto.getsLugar().equals("") ? View.GONE : View.VISIBLE);
            lblCosto.setVisibility(this.oObjeto.getsCosto().equals("") ? View.GONE : View.VISIBLE);

            lblFecha.setVisibility(sFecha.equals("") ? View.GONE : View.VISIBLE);
            lblHora.setVisibility(sHora.equals("") ? View.GONE : View.VISIBLE);
            // The bar stays visible if any of cost, date or time has text.
            lblBarra.setVisibility(this.oObjeto.getsCosto().equals("") && sFecha.equals("") && sHora.equals("") ? View.GONE : View.VISIBLE);

            // The concluded label appears only for inactive items.
            lblConcluido.setVisibility(this.oObjeto.isbActivo() ? View.GONE : View.VISIBLE);

            // Sin imagen propia se muestra la imagen del perfil
            if(this.oObjeto.getsImagen().equals(""))
            {
                Glide.with(oSesion.getoActivity()).load(oSesion.getoPerfil().getsImagen()).into(imaImagen);
            }
            else
            {
                Glide.with(oSesion.getoActivity()).load(this.oObjeto.getsImagen()).into(imaImagen);
            }
        }
        catch (Exception ex)
        {
            mMensaje(TAG,ex.getMessage());
        }
    }
    /*endregion */

    /*Compartir Captura*/
    private void mCompartir()
    {
        try
        {
            // The share icons are hidden so they do not appear in the captured bitmap. The finally
            // block shows them again whether sharing succeeds or throws.
            imaCompartir.setVisibility(View.GONE);
            imaFondoCompartir.setVisibility(View.GONE);

            oSesion.getModelo().mCompartir(oSesion.getModelo().mConvertirBitmap(itemView));
        }
        catch (Exception ex)
        {
            // Failures here go to the configuration log through mAgregarLog, not through mMensaje.
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
        }
        finally
        {
            imaCompartir.setVisibility(View.VISIBLE);
            imaFondoCompartir.setVisibility(View.VISIBLE);
        }
    }
    /*endregion*/
}
