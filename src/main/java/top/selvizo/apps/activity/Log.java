/*
 * Shows the stored application log on a single FLLog page and lets the user clear it. The floating
 * button opens a confirmation dialog, and a positive answer on that same dialog empties the stored
 * log text and refreshes the list. Any menu selection closes the screen.
 */
package top.selvizo.apps.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import top.selvizo.apps.activity.configuracion.IDialogListener;
import top.selvizo.apps.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.apps.activity.fragmento.lista.FLLog;

public class Log extends App implements View.OnClickListener, IDialogListener {
    // Variables
    private static final String TAG = "Log";
    /**
     * Holds the most recent delete dialog; onDialogPositiveClick compares by identity, so only
     * this instance clears the log.
     */
    private FDConfirmar fdBorrar;
    private FLLog flLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_log);
        mDatosIniciales();
        addComponentes();
    }

    // Agrega los componentes de la pantalla
    @Override
    void addComponentes() {
        super.addComponentes();

        flLog = new FLLog();
        adapter.addFragment(flLog, oLenguaje.getsLog());
        vpPagina.setAdapter(adapter);
        // pestañas.
        tlPestanas.setupWithViewPager(vpPagina);
        tlPestanas.setVisibility(View.GONE);
        // Botón borrar.
        btnFlotante.setImageResource(R.drawable.log_borrar);
        btnFlotante.setOnClickListener(this);
        // Titulo.
        tbHerramientas.setTitle(oLenguaje.getsLog());
        // Asigna el objeto a la barra de titulo.
        setSupportActionBar(tbHerramientas);
    }

    // Metodo que asigna el evento de los botones.
    @Override
    public void onClick(View v) {
        // Botón borrar.
        if (v == btnFlotante) {
            fdBorrar = new FDConfirmar();
            fdBorrar.setsMensaje(oLenguaje.getsBorrarLog());
            // Each click creates a new dialog that replaces fdBorrar, and the dialog is shown
            // under an empty tag.
            fdBorrar.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == fdBorrar) {
            oConfiguracion.setsLog("");
            flLog.mActualizar();
        }
    }

    // Manejador de los menus
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Every menu item, not only the back arrow, ends the activity; a failure is logged.
            finish();
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
        return true;
    }
}
