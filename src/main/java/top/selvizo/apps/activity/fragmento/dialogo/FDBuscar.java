/*
 * Search dialog with three parts: a text field, a spinner of past searches from
 * oConfiguracion.mLstBusquedas, and a checkbox that starts from the session's isbVerAntiguo flag.
 * Picking a past search copies it into the text field, and picking the header entry clears the
 * field. The search button notifies the listener, which reads the query and the checkbox through
 * getBuscar and isAntiguo; cancel just closes.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import top.selvizo.apps.activity.R;

public class FDBuscar extends FDialogo {
    private static final String TAG = "FDBuscar";

    private AutoCompleteTextView txtBuscar;
    private Spinner cbxHistorico;
    private CheckBox chxAntiguo;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        addComponentes(R.layout.d_buscar);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsBuscar());

        builder.setPositiveButton(oLenguaje.getsBuscar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDBuscar.this);
            }
        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);
        return builder.create();
    }

    private void mCargarCombo() {
        try {
            ArrayList<String> lstBusqueda = oConfiguracion.mLstBusquedas();
            // One extra slot holds the header at index 0, so history entry k sits at index k+1.
            // For example, 2 past searches give a 3-item list.
            String[] sListado = new String[lstBusqueda.size() + 1];

            for (int i = 0; i < sListado.length; i++) {
                // Prefixing "" turns each entry into a String, so a null entry becomes the text
                // "null".
                sListado[i] = (i == 0 ? oLenguaje.getsBusquedaReciente() : "" + lstBusqueda.get(i - 1));
            }

            // Without a context the spinner gets no adapter and no history is shown.
            if (getContext() != null) {
                ArrayAdapter aaCombo = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, sListado);

                aaCombo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                cbxHistorico.setAdapter(aaCombo);
                cbxHistorico.setOnItemSelectedListener(new EveCargarHistorico());
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    @Override
    void addComponentes(int iLayout) {
        super.addComponentes(iLayout);

        cbxHistorico = v.findViewById(R.id.cbxHistorico);
        txtBuscar = v.findViewById(R.id.txtBuscar);

        chxAntiguo = v.findViewById(R.id.chxAntiguo);
        // The dialog never writes this value back; the caller reads it through isAntiguo.
        chxAntiguo.setChecked(oSesion.isbVerAntiguo());

        mCargarCombo();
    }

    /**
     * Returns the raw text, possibly empty. Valid only after onCreateDialog has run.
     */
    public String getBuscar() {
        return txtBuscar.getText().toString();
    }

    public boolean isAntiguo() {
        return chxAntiguo.isChecked();
    }

    class EveCargarHistorico implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 holds the header text, so it clears the field instead of copying the
            // header in.
            if (cbxHistorico.getSelectedItemPosition() > 0) {
                txtBuscar.setText(cbxHistorico.getSelectedItem().toString());
            } else {
                txtBuscar.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
