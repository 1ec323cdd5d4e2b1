/*
 * Base activity for the app's screens. It gathers the session singletons, binds the common views
 * and starts text to speech. It also offers empty hooks (mAjustes, mActualizar, mRefrescar,
 * mBuscar, mMostrarAvance, onClick) that subclasses override. Subclasses call mDatosIniciales and
 * then addComponentes after setContentView. The order matters because addComponentes and the
 * logging helpers read oConfiguracion, which only mDatosIniciales assigns. onResume records the
 * visible activity in the shared ObjSesion so code outside the activity can reach it.
 */
package top.selvizo.apps.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import top.selvizo.apps.activity.configuracion.IDialogListener;
import top.selvizo.apps.activity.fragmento.FPagerAdapter;
import top.selvizo.apps.modelo.Modelo;
import top.selvizo.apps.objeto.ObjAnuncio;
import top.selvizo.apps.objeto.ObjConfiguracion;
import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjSesion;
import top.selvizo.apps.objeto.ObjUsuario;

public class App extends AppCompatActivity implements IDialogListener, View.OnClickListener, TextToSpeech.OnInitListener, ViewPager.OnPageChangeListener {
    static final int VISIBLE = View.VISIBLE;
    static final int GONE = View.GONE;
    private static final String TAG = "App";
    private static final int CORTO = Snackbar.LENGTH_SHORT;
    /**
     * Static, so it is shared by every instance: each call to addComponentes replaces the adapter
     * held for all screens.
     */
    static FPagerAdapter adapter;
    TabLayout tlPestanas;
    Toolbar tbHerramientas;
    FloatingActionButton btnFlotante;
    DrawerLayout dlCaja;
    ViewPager vpPagina;
    NavigationView nvNavegacion;
    LinearLayout llAyuda;
    TextView lblPiePagina;
    ProgressBar pbProgreso;
    TextToSpeech ttsAudio;
    Modelo nAplicacion;
    ObjSesion oSesion;
    ObjUsuario oUsuario;
    ObjLenguaje oLenguaje;
    ObjConfiguracion oConfiguracion;
    /**
     * Drawable for the floating button, defaulted in onCreate. A subclass must change it after
     * super.onCreate and before addComponentes, otherwise the default is shown.
     */
    private int iResImagenBoton;
    /**
     * Drawable for the home-as-up indicator, applied only when the layout has a drawer.
     */
    private int iResImagenMenu;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        // The defaults are set after super.onCreate, so a setter called before this point is
        // overwritten.
        iResImagenBoton = R.drawable.buscar;
        iResImagenMenu = R.drawable.menu;
    }

    void mDatosIniciales() {
        try {
            // Every screen shares one session. A new Modelo replaces the previous one each time
            // this runs, while configuration, language and ad come from their getInstance calls.
            oSesion = ObjSesion.getInstance();
            oSesion.setoConfiguracion(ObjConfiguracion.getInstance(this));
            oSesion.setoLenguaje(ObjLenguaje.getInstance(this));
            oSesion.setoAnuncio(ObjAnuncio.getInstance());
            oSesion.setModelo(new Modelo());
            oSesion.setoActivity(this);
            // The copies are read back from the session so this activity and the session hold the
            // same objects.
            oConfiguracion = oSesion.getoConfiguracion();
            oLenguaje = oSesion.getoLenguaje();
            nAplicacion = oSesion.getModelo();
            // mObtenerUsuario reads oConfiguracion, so it must follow the assignment above. It
            // also stores the user in the session itself, so the store here repeats it.
            oSesion.setoUsuario(mObtenerUsuario());
            oUsuario = oSesion.getoUsuario();
        } catch (Exception e) {
            // Log.d is used here because oConfiguracion may still be null when this block fails.
            Log.d(TAG, "mDatosIniciales: " + e.getMessage());
        }
    }

    void setiResImagenBoton(int ires) {
        iResImagenBoton = ires;
    }

    public void setiResImagenMenu(int iResImagenMenu) {
        this.iResImagenMenu = iResImagenMenu;
    }

    /**
     * Rebuilds the current user from values held in the configuration: id, name, key, device and
     * mail.
     */
    private ObjUsuario mObtenerUsuario() {
        ObjUsuario objUsuario = new ObjUsuario();
        objUsuario.setiId(oConfiguracion.getiUsuId());
        objUsuario.setsNombre(oConfiguracion.getsUsuNombre());
        objUsuario.setsClave(oConfiguracion.getsUsuClave());
        objUsuario.setsDispositivo(oConfiguracion.getsUsuDispositivo());
        objUsuario.setsCorreo(oConfiguracion.getsUsuCorreo());
        oSesion.setoUsuario(objUsuario);
        return objUsuario;
    }

    void addComponentes() {
        // The engine is created first, and this activity receives its result in onInit.
        ttsAudio = new TextToSpeech(getApplicationContext(), this);
        try {
            tbHerramientas = findViewById(R.id.tbHerramientas);
            // A malformed primary color makes parseColor throw. The rest of the block is then
            // skipped, so the toolbar is not set as the action bar.
            tbHerramientas.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorPrimario()));
            setSupportActionBar(tbHerramientas);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "Toolbar: " + e.getMessage());
        }
        try {
            // Each view is bound in its own try, so a layout lacking one view, or a failing setup
            // call, does not stop the others. findViewById returns null for an absent id rather
            // than throwing, so a missing view simply stays null.
            adapter = new FPagerAdapter(getSupportFragmentManager());
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "adapter : " + er.getMessage());
        }
        try {
            dlCaja = findViewById(R.id.dlCaja);
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "dlCaja : " + er.getMessage());
        }
        try {
            nvNavegacion = findViewById(R.id.nvMenu);
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "nvNavegacion: " + er.getMessage());
        }
        try {
            vpPagina = findViewById(R.id.vpPagina);
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "vpPagina: " + er.getMessage());
        }
        try {
            tlPestanas = findViewById(R.id.tlPestanas);
            tlPestanas.setTabMode(TabLayout.MODE_FIXED);
            tlPestanas.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorPrimario()));
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "tlPestanas: " + er.getMessage());
        }
        try {
            btnFlotante = findViewById(R.id.btnFlotante);
            btnFlotante.setImageResource(iResImagenBoton);
            btnFlotante.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(oConfiguracion.getsColorAcento())));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "btnFlotante: " + e.getMessage());
        }
        try {
            pbProgreso = findViewById(R.id.pbProgreso);
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "pbProgreso: " + er.getMessage());
        }
        try {
            lblPiePagina = findViewById(R.id.lblPiePagina);
        } catch (Exception e) {
            Log.d(TAG, "lblPiePagina: " + e.getMessage());
        }
        try {
            llAyuda = findViewById(R.id.llAyuda);
            llAyuda.setVisibility(GONE);
        } catch (Exception er) {
            oConfiguracion.mAgregarLog(TAG, "llAyuda: " + er.getMessage());
        }
        try {
            // The menu icon replaces the up arrow only on screens whose layout has the drawer.
            if (getSupportActionBar() != null && dlCaja != null) {
                VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getResources(), iResImagenMenu, getTheme());
                getSupportActionBar().setHomeAsUpIndicator(vectorDrawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, getLocalClassName() + ": " + e.getMessage());
        }
    }

    public void addEventos() {
    }

    public void onDialogPositiveClick(DialogFragment dialog) {
    }

    /**
     * The TAG parameter hides the class constant, which is why the catch names App.TAG explicitly.
     */
    public void mMensaje(String TAG, String texto) {
        try {
            mLog(TAG, texto);
            // If vpPagina is null, Snackbar.make throws and the message is only logged.
            Snackbar.make(vpPagina, texto, CORTO).show();
        } catch (Exception err) {
            mLog(App.TAG, err.getMessage());
        }
    }

    public void mLog(String TAG, String texto) {
        oConfiguracion.mAgregarLog(TAG, texto);
    }


    public void mLog(String TAG, String iTipo, String texto) {
        oConfiguracion.mAgregarLog(TAG, iTipo, texto);
    }


    /**
     * Swaps content for the progress bar: showing progress hides the pager and the floating
     * button, and the reverse restores them. Each view is handled on its own, so a missing one
     * does not block the rest.
     */
    public void mMostrarBarraProgreso(boolean mostrar) {
        try {
            vpPagina.setVisibility(mostrar ? GONE : VISIBLE);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "vpPagina: " + e.getMessage());
        }
        try {
            btnFlotante.setVisibility(mostrar ? GONE : VISIBLE);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "btnFlotante: " + e.getMessage());
        }
        try {
            pbProgreso.setVisibility(mostrar ? VISIBLE : GONE);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "pbProgreso: " + e.getMessage());
        }
    }

    public void mAjustes() {
    }

    public void mActualizar() {
    }

    public void mRefrescar() {
    }

    public void mBuscar() {
    }

    /**
     * Any menu item, including the home/up button, clears the search text and closes the screen.
     * Returning true marks the event as handled.
     */
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        try {
            oSesion.setsBuscar("");
            finish();
        } catch (Exception e) {
            mLog(TAG, e.getMessage());
        }
        return true;
    }

    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on oSesion having been set by mDatosIniciales during onCreate. After this call,
        // the session points to whichever screen is in front.
        oSesion.setoActivity(this);
    }

    @Override
    protected void onPause() {
        // The engine is stopped and released on every pause, not only when the activity ends.
        if (ttsAudio != null) {
            ttsAudio.stop();
            ttsAudio.shutdown();
        }
        super.onPause();
    }

    @Override
    public void onInit(int iStatus) {
        // The language is set only when initialization did not report ERROR. It uses the device's
        // default locale.
        if (iStatus != TextToSpeech.ERROR) {
            ttsAudio.setLanguage(Locale.getDefault());
        }
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void mMostrarAvance(Integer[] valores, String mensaje) {
    }
}
