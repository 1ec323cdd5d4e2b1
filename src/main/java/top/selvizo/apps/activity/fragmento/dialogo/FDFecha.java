/*
 * Date picker dialog whose host activity must implement IDateSetListener; the host receives the
 * picked date with a 1-based month. setFecha preloads the starting date, either from a
 * day/month/year string or from today's date, and must be called before the dialog is created.
 */
package top.selvizo.apps.activity.fragmento.dialogo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.StringTokenizer;

import top.selvizo.apps.activity.configuracion.IDateSetListener;

public class FDFecha extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Held in DatePicker form with a 0-based month. All three stay 0 if setFecha is never called.
     */
    private int year, month, day;

    private IDateSetListener mListenerBoton;

    /*
     * Contexto del formulario que lo creo.
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast checks the host at attach time, so a host without the interface fails here
            // with a clear message.
            this.mListenerBoton = (IDateSetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " debe implementar IDateSetListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int anio, int mes, int dia) {
        // DatePicker months are 0-based; adding 1 turns 0 into 1 for January.
        mListenerBoton.onDateSet(FDFecha.this, anio, mes + 1, dia);
    }

    public void setFecha(String sFecha) {
        Calendar calendario;

        // Expects day, month and year separated by slashes. The month is stored minus 1 to match
        // DatePicker, so 3 is kept as 2. A missing or non-numeric part throws.
        if (!sFecha.equals("")) {
            StringTokenizer stFecha = new StringTokenizer(sFecha, "/");

            day = Integer.parseInt(stFecha.nextToken());
            month = Integer.parseInt(stFecha.nextToken()) - 1;
            year = Integer.parseInt(stFecha.nextToken());
        } else {
            // An empty string means today's date.
            calendario = Calendar.getInstance();

            day = calendario.get(Calendar.DATE);
            month = calendario.get(Calendar.MONTH);
            year = calendario.get(Calendar.YEAR);
        }
    }
}
