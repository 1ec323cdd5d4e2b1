/*
 * Filter dialog with two spinners. The order spinner is filled from the R.array.ordenar resource;
 * the filter spinner is not filled by this class. On accept the listener is notified and reads
 * both choices through getPosicion and getOrdenar; cancel only closes.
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
import top.selvizo.apps.objeto.ObjConstante;

public class FDFiltro extends FDialogo {
    private static final String TAG = "FDFiltro";

    private Spinner cbxOrdenar, cbxFiltro;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        addComponentes(R.layout.d_filtrar);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsFiltro());

        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDFiltro.this);
            }
        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);

        cbxOrdenar = v.findViewById(R.id.cbxOrdenar);
        cbxFiltro = v.findViewById(R.id.cbxFiltro);

        // Without a context the order spinner stays empty, and getOrdenar then falls back to
        // ORDENAR_NOMBRE.
        if (getContext() != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.ordenar, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxOrdenar.setAdapter(adapter);
        } else {
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsErrorNulo());
        }
    }

    /**
     * Raw index of the filter spinner, or AdapterView.INVALID_POSITION (-1) when nothing is
     * selected.
     */
    public int getPosicion() {
        return cbxFiltro.getSelectedItemPosition();
    }

    public String getOrdenar() {
        int iPosicion = cbxOrdenar.getSelectedItemPosition();
        String sFiltro = "";

        // Index 1 maps to ORDENAR_FECHA. Every other index, including 0 and the -1 of an empty
        // spinner, maps to ORDENAR_NOMBRE.
        if (iPosicion == 1) {
            sFiltro = ObjConstante.ORDENAR_FECHA;
        } else {
            sFiltro = ObjConstante.ORDENAR_NOMBRE;
        }

        return sFiltro;
    }
}
