/*
 * Binds one content-detail item to a list row whose layout id comes from the session, and shows
 * only the views that suit the item's type. The constructor looks up every view once, applies the
 * configured font sizes and accent colour, and sends all taps to onClick. Each bind writes the
 * item's four text parts into every view and hides everything in mOcultar. mMostrar then reveals,
 * and sometimes retitles, the views for the type given by getiIdTiA. onClick reads the same item
 * to dial, send mail, open a page or ask before showing an image, and acts only while the
 * tutorial-detail setting equals 1.
 */
package top.selvizo.apps.activity.fragmento.lista.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenidoDetalle;
import top.selvizo.apps.objeto.ObjSesion;

public class HContenidoDetalle extends HItem {
    private static final String TAG = "HContenidoDetalle";
    private ImageView imaImagen, imaPlay;
    private WebView wvContenido;
    /**
     * Set by each bindTitular call and read by both onClick and mMostrar, so both act on the row's
     * current item.
     */
    private ObjContenidoDetalle oObjeto;
    private TextView lblTitulo, lblParte1, lblParte2, lblParte3, lblParte4, lblLink1, lblLink2, lblLink3;

    public HContenidoDetalle(LayoutInflater oInflador, ViewGroup precedente) {
        // The layout id comes from the session's mDisenoDetalle; if any id looked up in
        // addComponentes is absent from it, the setup below fails and is reported through
        // mMensaje.
        super(oInflador, precedente, ObjSesion.getInstance().mDisenoDetalle());
        addComponentes();
    }

    private void addComponentes() {
        // A failure here is caught and reported, and the views after the failing step are left
        // unset.
        try {
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblParte1 = itemView.findViewById(R.id.lblParte1);
            lblParte2 = itemView.findViewById(R.id.lblParte2);
            lblParte3 = itemView.findViewById(R.id.lblParte3);
            lblParte4 = itemView.findViewById(R.id.lblParte4);
            lblTitulo = itemView.findViewById(R.id.lblTitulo);
            lblLink1 = itemView.findViewById(R.id.lblLink1);
            lblLink2 = itemView.findViewById(R.id.lblLink2);
            lblLink3 = itemView.findViewById(R.id.lblLink3);
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            imaPlay = itemView.findViewById(R.id.imaPlay);
            wvContenido = itemView.findViewById(R.id.wvContenido);

            // Title and name use the title size getiLetraT and the other labels use getiLetraD;
            // the sizes are applied once, so a later settings change reaches only new holders.
            lblTitulo.setTextSize(oSesion.getoConfiguracion().getiLetraT());
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblParte1.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblParte2.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblParte3.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblParte4.setTextSize(oSesion.getoConfiguracion().getiLetraD());

            // The accent colour is parsed from its configured string on each call; mMostrar can
            // later replace this title background with grey.
            lblTitulo.setBackgroundColor(mColorAcento());
            lblLink1.setTextColor(mColorAcento());
            lblLink2.setTextColor(mColorAcento());
            lblLink3.setTextColor(mColorAcento());

            // Link icons are tinted to the accent only on API 23 (M) and later; older devices keep
            // the drawable's own colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TextViewCompat.setCompoundDrawableTintList(lblLink1, ColorStateList.valueOf(mColorAcento()));
                TextViewCompat.setCompoundDrawableTintList(lblLink2, ColorStateList.valueOf(mColorAcento()));
                TextViewCompat.setCompoundDrawableTintList(lblLink3, ColorStateList.valueOf(mColorAcento()));
            }

            // One listener serves the row and five child views, and onClick tells them apart by
            // object identity.
            itemView.setOnClickListener(this);
            imaImagen.setOnClickListener(this);
            imaPlay.setOnClickListener(this);
            lblLink1.setOnClickListener(this);
            lblLink2.setOnClickListener(this);
            lblLink3.setOnClickListener(this);
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing unless the tutorial-detail setting is exactly 1.
        if (oSesion.getoConfiguracion().getiTutorialDetalle() == 1) {
            if (view == imaPlay) {
                // Play opens the fourth part as a web page, and only when that part is not empty.
                if (!oObjeto.getsParte4().equals(""))
                    oSesion.getModelo().mVerSitioWeb(oObjeto.getsParte4());
            } else if (view == imaImagen) {
                // The image tap asks first: FDConfirmar carries the fourth part as its value and
                // is shown with the localized 'see' text as its fragment tag.
                if (!oObjeto.getsParte4().equals("")) {
                    FDConfirmar oDialogo = new FDConfirmar();
                    oDialogo.setsMensaje(oLenguaje.getsVerImagenPregunta());
                    oDialogo.setsValor(oObjeto.getsParte4());
                    oDialogo.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsVer());
                }
            } else if (view == lblLink1) {
                // Link 1 dials the raw third part and link 2 mails the fourth part; mMostrar shows
                // each link only when that part is non-empty.
                oSesion.getModelo().mLlamar(oObjeto.getsParte3());
            } else if (view == lblLink2) {
                oSesion.getModelo().mEnviarEmail(oObjeto.getsParte4());
            } else if (view == lblLink3) {
                // Link 3 passes both the fourth and the third part to mAppLink for ENLACE items;
                // every other type that shows it (place, link, HTML) opens the fourth part as a
                // web page.
                if (oObjeto.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_ENLACE) {
                    oSesion.getModelo().mAppLink(oObjeto.getsParte4(), oObjeto.getsParte3());
                } else {
                    oSesion.getModelo().mVerSitioWeb(oObjeto.getsParte4());
                }
            }
        }
    }

    /**
     * Every view is filled from the parts before the type decides what is visible, so the
     * overrides mMostrar makes (phone format, 12-hour times, link labels) are rewritten on the
     * next bind and don't carry over into a recycled row.
     */
    public void bindTitular(ObjContenidoDetalle oActual) {
        try {
            oObjeto = oActual;
            lblTitulo.setText(oObjeto.getsParte1());
            lblNombre.setText(oObjeto.getsParte1());
            // The placeholder is set first so a recycled row does not keep the previous item's
            // picture.
            imaImagen.setImageResource(R.drawable.ic_launcher_foreground);
            lblDescripcion.setText(oObjeto.getsParte2());
            lblParte1.setText(oObjeto.getsParte1());
            lblParte2.setText(oObjeto.getsParte2());
            lblParte3.setText(oObjeto.getsParte3());
            lblParte4.setText(oObjeto.getsParte4());
            lblLink1.setText(oObjeto.getsParte3());
            lblLink2.setText(oObjeto.getsParte4());
            lblLink3.setText(oObjeto.getsParte4());

            // The second part is loaded as an HTML page for every type, though the WebView is
            // visible only for HTML items.
            wvContenido.loadDataWithBaseURL(null, mFormatoHtml(oObjeto.getsParte2()), 
            "text/html", "utf-8", null);

            // Hiding all views first lets mMostrar only switch views on; without it, views
            // revealed for the previous item in this recycled row would stay visible.
            mOcultar();
            mMostrar();
        } catch (Exception ex) {
            mMensaje(TAG, ex.getMessage());
        }
    }
    
    /**
     * Wraps a fragment in a UTF-8 page whose styles remove figure margins and cap block images at
     * full width, strips the CDATA markers, and turns four numeric entities into plain characters;
     * for example '<![CDATA[&#8220;Hi&#8221;&#8230;]]>' ends up in the body as '"Hi"…'.
     */
    private String mFormatoHtml(String sContenido){
        String sHtml = "<!DOCTYPE html>\n" +
        "<html>\n" +
        "  <head>\n" +
        "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\" />\n<STYLE type=\"text/css\">\n" +
        "   figure {margin: 0;}\n" +
        "   .wp-block-image{ max-width: 100%; margin-bottom: 1em;}\n" +
        " </STYLE>" +
        "  </head>\n" +
        "  <body>";
        
        // replaceFirst takes a regex, hence the escaped brackets, and drops only the first opening
        // marker; replace is literal and removes every ']]>'.
        sHtml += sContenido.replaceFirst("<!\\[CDATA\\[", "").replace("]]>", "");
        
        sHtml += "  </body>\n" +
        "</html>";
        
        // Entity replacement runs over the whole assembled page, not only the body text.
        return sHtml.replace("&#8220;", "\"").replace("&#8221;", "\"").replace("&#8230;", "…")
        .replace("&#8211;", "–");
    }

    private void mOcultar() {
        lblTitulo.setVisibility(View.GONE);
        lblNombre.setVisibility(View.GONE);
        imaImagen.setVisibility(View.GONE);
        imaPlay.setVisibility(View.GONE);
        lblDescripcion.setVisibility(View.GONE);
        lblParte1.setVisibility(View.GONE);
        lblParte2.setVisibility(View.GONE);
        lblParte3.setVisibility(View.GONE);
        lblParte4.setVisibility(View.GONE);
        lblLink1.setVisibility(View.GONE);
        lblLink2.setVisibility(View.GONE);
        lblLink3.setVisibility(View.GONE);
        wvContenido.setVisibility(View.GONE);
    }

    private void mMostrar() {
        // A type that matches no case leaves the whole row hidden.
        int iOpcion = oObjeto.getiIdTiA();
        switch (iOpcion) {
            case ObjConstante.TIPO_ARCHIVO_TITULO:
                // When the session's current content is not active, the title is drawn on grey
                // instead of the accent colour.
                if (!oSesion.getoContenido().isbActivo())
                    lblTitulo.setBackgroundColor(Color.GRAY);
                lblTitulo.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_TEXTO:
                lblNombre.setVisibility(View.VISIBLE);
                lblDescripcion.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_CONTACTO:
            case ObjConstante.TIPO_ARCHIVO_RESPONSABLE:
                lblParte1.setVisibility(View.VISIBLE);
                if (!oObjeto.getsParte3().equals("")) {
                    // The visible link text is the phone number reformatted by mFormatoTelefono,
                    // while onClick still dials the raw third part.
                    lblLink1.setText(oSesion.getModelo().mFormatoTelefono(oObjeto.getsParte3()));
                    lblLink1.setVisibility(View.VISIBLE);
                }
                if (!oObjeto.getsParte4().equals(""))
                    lblLink2.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_REQUISITO:
            case ObjConstante.TIPO_ARCHIVO_SUGERENCIA:
                lblParte1.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_IMAGEN:
                lblNombre.setVisibility(View.VISIBLE);
                imaImagen.setVisibility(View.VISIBLE);
                lblDescripcion.setVisibility(View.VISIBLE);
                // Image and logo rows load their picture from the fourth part through Glide,
                // replacing the placeholder set in bindTitular.
                Glide.with(oSesion.getoActivity()).load(oObjeto.getsParte4()).into(imaImagen);
                break;
            case ObjConstante.TIPO_ARCHIVO_LOGO:
                imaImagen.setVisibility(View.VISIBLE);
                Glide.with(oSesion.getoActivity()).load(oObjeto.getsParte4()).into(imaImagen);
                break;
            case ObjConstante.TIPO_ARCHIVO_APRENDIZAJE:
                lblParte1.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_AUDIO:
                lblNombre.setVisibility(View.VISIBLE);
                imaPlay.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_VIDEO:
                lblNombre.setVisibility(View.VISIBLE);
                imaImagen.setVisibility(View.VISIBLE);
                imaPlay.setVisibility(View.VISIBLE);
                lblDescripcion.setVisibility(View.VISIBLE);
                // Video rows show the session profile's image rather than a picture from the item;
                // the play button opens the fourth part.
                Glide.with(oSesion.getoActivity()).load(oSesion.getoPerfil().getsImagen()).into(imaImagen);
                break;
            case ObjConstante.TIPO_ARCHIVO_COSTO:
                lblParte1.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_LUGAR:
                lblParte1.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                if (!oObjeto.getsParte4().equals("")) {
                    lblLink3.setVisibility(View.VISIBLE);
                    // Place rows label link 3 with the localized location text, and a tap on it
                    // opens the fourth part as a web page.
                    lblLink3.setText(oLenguaje.getsUbicacion());
                }
                break;
            case ObjConstante.TIPO_ARCHIVO_HORARIO:
                lblParte1.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                lblParte3.setVisibility(View.VISIBLE);
                // Times are converted with mHora12; an empty end time stays empty instead of being
                // passed to the converter.
                lblParte2.setText(oSesion.getModelo().mHora12(oObjeto.getsParte2()));
                lblParte3.setText(!oObjeto.getsParte3().equals("") ? oSesion.getModelo().mHora12(oObjeto.getsParte3()) : "");
                break;
            case ObjConstante.TIPO_ARCHIVO_LINK:
                lblParte1.setVisibility(View.VISIBLE);
                if (!oObjeto.getsParte4().equals("")) {
                    lblLink3.setVisibility(View.VISIBLE);
                    // The link label is the second part, or the localized 'see' text when the
                    // second part is empty.
                    lblLink3.setText(oObjeto.getsParte2().equals("") ? oLenguaje.getsVer() : oObjeto.getsParte2());
                }
                break;
            case ObjConstante.TIPO_ARCHIVO_MENU:
                // Menu rows hide the name when the first part is empty but always show parts two
                // and three.
                if (!oObjeto.getsParte1().equals(""))
                    lblNombre.setVisibility(View.VISIBLE);
                lblParte2.setVisibility(View.VISIBLE);
                lblParte3.setVisibility(View.VISIBLE);
                break;
            case ObjConstante.TIPO_ARCHIVO_ENLACE:
                lblParte1.setVisibility(View.VISIBLE);
                if (!oObjeto.getsParte4().equals("")) {
                    lblLink3.setVisibility(View.VISIBLE);
                    lblLink3.setText(oObjeto.getsParte2().equals("") ? oLenguaje.getsVer() : oObjeto.getsParte2());
                }
                break;
            case ObjConstante.TIPO_ARCHIVO_HTML:
                wvContenido.setVisibility(View.VISIBLE);
                // Text zoom 90 draws the page at 90 percent of the default text size.
                wvContenido.getSettings().setTextZoom(90);
                if (!oObjeto.getsParte4().equals("")) {
                    lblLink3.setVisibility(View.VISIBLE);
                    // Link 3 shows the fourth part itself as its text, and a tap on it opens that
                    // part as a web page.
                    lblLink3.setText(oObjeto.getsParte4().equals("") ? oLenguaje.getsVer() : oObjeto.getsParte4());
                }
                break;
        }
    }  
}
