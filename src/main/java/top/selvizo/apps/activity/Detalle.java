/*
 * Shows one content item taken from the session as a single detail page: the toolbar carries its
 * publication and item names, and the page offers sharing and read-aloud actions. onCreate sets
 * the layout and button images, then mDatosIniciales reads the item from the session before
 * addComponentes builds the pager and toolbar from it, so that order is required. Menu taps and
 * the floating button act only once the main tutorial flag equals 1. mReproducirAudio joins the
 * item's name, details, cost, dates, hours and contacts into one string for text-to-speech, and
 * onResume starts a HiloBuscar on every return to the screen.
 */
package top.selvizo.apps.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import top.selvizo.apps.activity.fragmento.PTutorial;
import top.selvizo.apps.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.apps.activity.fragmento.lista.FLContenidoDetalle;
import top.selvizo.apps.modelo.hilo.HiloBuscar;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjContenidoDetalle;

public class Detalle extends App {
    // Variables
    private static final String TAG = "Detalle";
    private LinearLayout llContenido;
    /**
     * Starts at -1, and mAjustes sets it back to -1 whenever it is zero or more, so it is -1 after
     * any mAjustes call.
     */
    private int iIndice = -1;
    private ObjContenido oObjeto;
    private FLContenidoDetalle fContenidoDetalle;
    /**
     * The audio menu entry, assigned in onCreateOptionsMenu; mReproducirAudio resets its icon when
     * speech is stopped.
     */
    private MenuItem mtAudio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle);
        setiResImagenBoton(R.drawable.compartir);
        setiResImagenMenu(R.drawable.atras);
        mDatosIniciales();
        addComponentes();
    }

    // Datos iniciales
    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        // Registers this activity in the session before the content item is read from it.
        oSesion.setoActivity(this);
        // Detalle de contenido
        oObjeto = oSesion.getoContenido();
    }

    // Agrega los componentes de la pantalla
    @Override
    void addComponentes() {
        super.addComponentes();

        fContenidoDetalle = new FLContenidoDetalle();
        adapter.addFragment(fContenidoDetalle, oLenguaje.getsContenido());
        vpPagina.setAdapter(adapter);
        // Botón compartir
        btnFlotante.setVisibility(View.GONE);
        btnFlotante.setOnClickListener(this);
        // Compartir
        llContenido = findViewById(R.id.llContenido);
        // Titulo.
        tbHerramientas.setTitle(oObjeto.getoPublicacion().getsNombre());
        // Subtitulo.
        tbHerramientas.setSubtitle(oObjeto.getsNombre());
        // Asigna el objeto a la barra de titulo.
        setSupportActionBar(tbHerramientas);

        // Verifica si es la primera vez de visita.
        if (oConfiguracion.getiTutorialDetalle() == 0) {
            // A detail tutorial flag of 0 marks a first visit, so the help layer and the tutorial
            // appear on entry.
            llAyuda.setVisibility(View.VISIBLE);
            new PTutorial(this, PTutorial.TUTO_DETALLE);
        }
    }

    // Menú de las opciones
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_detalle, menu);

        try {
            mtAudio = menu.findItem(R.id.itmAudio);
            // The first menu entry is shown only when the item has a start hour; any exception
            // here, such as a null hour, is logged and the menu is still returned as shown.
            menu.getItem(0).setVisible(!oSesion.getoContenido().getsHoraInicial().equals(""));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "Menu detalle: " + e.getMessage());
        }

        return true;
    }

    // Manejador de los menus
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until the main tutorial flag equals 1 every menu tap is ignored but still reported as
        // handled; any id not matched below, such as the home arrow, finishes the activity.
        if (oConfiguracion.getiTutorialMain() == 1) {
            int iId = item.getItemId();
            if (iId == R.id.itmCalendario)
                nAplicacion.mAgregarEventoCalendario(oObjeto);
            else if (iId == R.id.itmCompartir)
                mCompartir();
            else if (iId == R.id.itmAudio)
                mReproducirAudio();
            else if (iId == R.id.itmAyuda) {
                // Resetting the detail tutorial flag to 0 returns the screen to its first-visit
                // state before the tutorial opens again.
                oConfiguracion.setiTutorialDetalle(0);
                new PTutorial(this, PTutorial.TUTO_DETALLE);
                llAyuda.setVisibility(View.VISIBLE);
            } else
                finish();
        }
        return true;
    }

    // Lee el detalle del contenido.
    private void mReproducirAudio() {
        try {
            // Works as a toggle: while speech is playing, a tap stops it and restores the audio
            // icon; otherwise the text is built and spoken.
            if (ttsAudio.isSpeaking()) {
                ttsAudio.stop();
                mtAudio.setIcon(R.drawable.audio);
            } else {
                String sFechaInicial = "";
                String sFecha = "";
                String sSalida = "";
                StringBuilder sbDetalle = new StringBuilder();
                StringBuilder sbContactos = new StringBuilder();

                sFechaInicial = oSesion.getModelo().mFormatoFechaDiaMes(oObjeto.getsFechaInicial());
                // If the day-month start date formats to empty, the full end date stands alone; if
                // the raw start and end strings match, only the start is used; otherwise the text
                // reads start, then " al ", then the full end date.
                sFecha = sFechaInicial +
                        (sFechaInicial.equals("") ? oSesion.getModelo().mFormatoFechaCompleta(oObjeto.getsFechaFinal()) :
                                oObjeto.getsFechaInicial().equals(oObjeto.getsFechaFinal()) ? "" :
                                        " al " + oSesion.getModelo().mFormatoFechaCompleta(oObjeto.getsFechaFinal()));

                // Text, image, video, place and menu entries each add their first two parts, one
                // per line; contacts are collected in a separate loop so they are read after the
                // dates.
                for (ObjContenidoDetalle oDetalle : oObjeto.getLstDetalle())
                    if (oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_TEXTO || oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_IMAGEN || oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_VIDEO || oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_LUGAR || oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_MENU) {
                        sbDetalle.append(oDetalle.getsParte1());
                        sbDetalle.append("\n");
                        sbDetalle.append(oDetalle.getsParte2());
                        sbDetalle.append("\n");
                        if (oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_MENU) {
                            // Menu prices drop "$" and ".00", so "$150.00" becomes "150" followed
                            // by " pesos".
                            sbDetalle.append(oDetalle.getsParte3().replace("$", "").replace(".00", ""));
                            sbDetalle.append(" pesos\n");
                        }
                    }

                for (ObjContenidoDetalle oDetalle : oObjeto.getLstDetalle())
                    if (oDetalle.getiIdTiA() == ObjConstante.TIPO_ARCHIVO_CONTACTO) {
                        sbContactos.append(oDetalle.getsParte1());
                        sbContactos.append(" telefono ");
                        sbContactos.append(nAplicacion.mFormatoTelefono(oDetalle.getsParte3()));
                        sbContactos.append("\n");
                        // The e-mail line is added only when the fourth part is non-empty.
                        if (!oDetalle.getsParte4().equals("")) {
                            sbContactos.append("Correo eléctronico");
                            sbContactos.append(oDetalle.getsParte4());
                            sbContactos.append("\n");
                        }
                    }

                sSalida = oObjeto.getsNombre() + "\n";
                sSalida += oObjeto.getsResponsable() + "\n";
                sSalida += sbDetalle.toString() + "\n";
                // Cost is spoken only when non-empty, stripped of "$" and ".00" the same way as
                // menu prices.
                sSalida += oObjeto.getsCosto().equals("") ? "" : oLenguaje.getsCosto() + ": " + oObjeto.getsCosto().replace("$", "").replace(".00", "") + " pesos\n";

                // Date and hour lines need a non-empty raw start date; the hour line also needs a
                // start hour, and the end hour is joined with " a " when present.
                if (!oObjeto.getsFechaInicial().equals("")) {
                    sSalida += oSesion.getoLenguaje().getsFecha() + ": " + sFecha + "\n";
                    sSalida += oObjeto.getsHoraInicial().equals("") ? "" : oSesion.getoLenguaje().getsHora() + ": " + nAplicacion.mHora12(oObjeto.getsHoraInicial()) +
                            (oObjeto.getsHoraFinal().equals("") ? "" : " a " + nAplicacion.mHora12(oObjeto.getsHoraFinal())) + "\n";
                }

                sSalida += sbContactos.toString().equals("") ? "" : oLenguaje.getsContactanos() + ": " + sbContactos;

                ttsAudio.setLanguage(Locale.getDefault());
                // QUEUE_FLUSH drops anything still queued, so only this text is read.
                ttsAudio.speak(sSalida, TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception e) {
            // Any failure while building or speaking, such as a null field, is shown as a message
            // instead of ending the activity.
            mMensaje(TAG, e.getMessage());
        }
    }

    // Metodo que asigna el evento de los botones.
    @Override
    public void onClick(View v) {
        if (oConfiguracion.getiTutorialMain() == 1) {
            // Botón flotante.
            if (v == btnFlotante) {
                mCompartir();
            }
        }
    }

    // Evento del botón.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BOTÓN ATRAS.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity, and the key event still goes on to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Reinicia el filtro de búsqueda.
    @Override
    public void mBuscar() {
        oConfiguracion.setiFiltro(0);
    }

    // Actualiza el detalle del contenido.
    @Override
    public void mAjustes() {
        fContenidoDetalle.mActualizar();
        if (iIndice >= 0)
            iIndice = -1;
    }

    // Compartir mediante redes sociales el contenido.
    private void mCompartir() {
        try {
            // Shares an image of the llContenido layout as it is currently drawn; errors are
            // logged, not shown to the user.
            Bitmap bBitmap = nAplicacion.mConvertirBitmap(llContenido);
            nAplicacion.mCompartir(bBitmap);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Only the dialog registered under the getsVer tag opens the web address that the dialog
        // carries; any other confirmation is ignored.
        if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsVer())) {
            FDConfirmar fdConfirmar = (FDConfirmar) dialog;
            oSesion.getModelo().mVerSitioWeb(fdConfirmar.getsValor());
        }
    }

    // Metodo que se ejecuta cuando se recarga la aplicación.
    @Override
    protected void onResume() {
        super.onResume();
        // A new HiloBuscar runs on every resume, including the first one after onCreate.
        new HiloBuscar().execute();
    }
}
