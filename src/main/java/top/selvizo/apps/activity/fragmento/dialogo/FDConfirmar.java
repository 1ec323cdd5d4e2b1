/*
 * Yes/no confirmation dialog with a caller-set title and message and no custom layout, since
 * addComponentes gets 0. Yes notifies the listener, and No only closes. sValor carries any caller
 * value through the dialog so the listener can read it back with getsValor.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FDConfirmar extends FDialogo {
    /**
     * The setters must be called before the dialog is built, because onCreateDialog reads these
     * values when building it.
     */
    private String sTitulo = "", sMensaje = "", sValor = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        addComponentes(0);

        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);

        builder.setPositiveButton(oLenguaje.getsSi(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDConfirmar.this);
            }
        });
        // Empty handler: the button closes the dialog without notifying anyone.
        builder.setNegativeButton(oLenguaje.getsNo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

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

    public void setsValor(String sValor) {
        this.sValor = sValor;
    }

    public String getsValor() {
        // Null becomes empty, so callers can compare the value without a null check.
        return sValor == null ? "" : sValor;
    }
}
