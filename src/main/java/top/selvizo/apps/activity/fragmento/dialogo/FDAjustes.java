/*
 * Settings dialog with one spinner filled from the R.array.letra resource. It preselects the
 * current value from the configuration, and on accept it notifies the listener, which reads the
 * choice through getiLetra. It uses v, builder, oLenguaje and oConfiguracion inherited from
 * FDialogo after calling super.addComponentes.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.selvizo.apps.activity.R;

public class FDAjustes extends FDialogo {
    private static final String TAG = "FDAjustes";
    /**
     * Empty means nothing chosen yet; addComponentes then fills it from
     * oConfiguracion.getiLetraD().
     */
    private String sLetra = "";
    private Spinner cbxLetra;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        addComponentes(R.layout.d_ajustes);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsAjustes());

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDAjustes.this);
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);

        // Keeps a value already set. Otherwise the stored number is turned into text so it can be
        // matched against the spinner items; for example, 14 becomes "14".
        sLetra = sLetra.equals("") ? String.valueOf(oConfiguracion.getiLetraD()) : sLetra;
        cbxLetra = v.findViewById(R.id.cbxLetra);

        if (getContext() != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.letra, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxLetra.setAdapter(adapter);

            for (int i = 0; i < adapter.getCount(); i++) {
                try {
                    // contentEquals compares the String with the CharSequence item character by
                    // character. If no item matches, the spinner stays on its first item.
                    if (sLetra.contentEquals(adapter.getItem(i))) {
                        cbxLetra.setSelection(i);
                    }
                } catch (Exception e) {
                    oConfiguracion.mAgregarLog(TAG, e.getMessage());
                }
            }
        } else {
            oConfiguracion.mAgregarLog(TAG, "addComponentes(v): Context nulo");
        }
    }

    public int getiLetra() {
        // Valid only after onCreateDialog has set cbxLetra. An item that is not a plain integer
        // throws NumberFormatException.
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }
}
