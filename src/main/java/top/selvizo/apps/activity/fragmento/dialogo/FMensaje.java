/*
 * Plain message dialog with the title and text given through the setters and a single accept
 * button. Both values default to empty and are read only when the dialog is created.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

public class FMensaje extends FDialogo {

    private String sTitulo = "";
    private String sMensaje = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Layout 0 only creates builder; no view is inflated, so no advert banner is added.
        addComponentes(0);

        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }

}
