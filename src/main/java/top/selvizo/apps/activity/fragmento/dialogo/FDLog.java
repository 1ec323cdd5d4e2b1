/*
 * Shows the session's current log entry in an alert dialog: its name as the title, its description
 * and comment in text labels, and its content rendered as HTML in a web view. A neutral button
 * joins the entry's fields into one text and hands it to the model's share call as plain text. The
 * positive button only closes the dialog.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.configuracion.ECompatir;

public class FDLog extends FDialogo {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Must run first, because the parent creates builder and inflates v here; every builder
        // call below relies on it.
        addComponentes(R.layout.d_log);
        builder.setView(v);
        builder.setTitle(oSesion.getoLog().getsNombre());
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);

        builder.setNeutralButton(oLenguaje.getsCompartir(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Builds three lines: the comment, then "name: description", then the content.
                String sCompartir = oSesion.getoLog().getsComentario() + "\n" +
                        oSesion.getoLog().getsNombre() + ": " + oSesion.getoLog().getsDescripcion() + "\n" +
                        oSesion.getoLog().getsContenido();

                oSesion.getModelo().mCompartirContenido(sCompartir, ECompatir.TEXTO);
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);

        TextView lblDescripcion = v.findViewById(R.id.lblDescripcion);
        TextView lblComentario = v.findViewById(R.id.lblComentario);
        WebView wvContenido = v.findViewById(R.id.wvContenido);

        lblDescripcion.setText(oSesion.getoLog().getsDescripcion());
        lblComentario.setText(oSesion.getoLog().getsComentario());
        // Passing a null base URL and a null history URL makes the web view treat the content
        // string as HTML encoded in UTF-8.
        wvContenido.loadDataWithBaseURL(null, oSesion.getoLog().getsContenido(), "text/html", "utf-8", null);
    }

}
