/*
 * Dialog offering to download an app that was not found. Accept passes sLink to the session
 * model's mDescargar, and cancel only closes. Unlike the other dialogs here, it never calls a
 * listener.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FDDescargarApp extends FDialogo {
    /**
     * Set through setsLink before the dialog is shown. If left empty, the empty string is passed
     * to mDescargar as is.
     */
    private String sLink = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        addComponentes(0);

        builder.setTitle(oLenguaje.getsAplicacionNoEncontrada());
        builder.setMessage(oLenguaje.getsDescargarAplicacion());

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                oSesion.getModelo().mDescargar(sLink);
            }
        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }
}
