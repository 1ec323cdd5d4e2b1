/*
 * Shows a fullscreen cover with a progress bar while content is brought up to date, then opens the
 * next screen. onCreate loads the shared session state through the base class and then binds this
 * layout's views. onResume starts HiloBienvenida, mActualizar sets the cover visuals and starts
 * HiloActualizar, and mMostrarAvance moves the bar on the ObjConstante.TOTAL_ACTUALIZAR scale.
 * mAjustes picks Perfil, Main or Detalle from the session profile and the intent's "id" extra,
 * then closes this screen.
 */
package top.selvizo.apps.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.apps.modelo.ModContenido;
import top.selvizo.apps.modelo.ModPerfil;
import top.selvizo.apps.modelo.hilo.HiloActualizar;
import top.selvizo.apps.modelo.hilo.HiloBienvenida;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;

public class Actualizar extends App {
    private static final String TAG = "Actualizar";
    private TextView lblTitulo;
    private ImageView imaPortada;

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before super.onCreate and setContentView add any
        // content, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.a_actualizar);
        // mDatosIniciales must run first because addComponentes reads oConfiguracion and
        // oLenguaje, which stay null until the session is loaded.
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        oConfiguracion.mAgregarLog(TAG, "Perfiles: " + ModPerfil.getInstance().mConsultar().size());
        // The language's database version string must be a plain decimal integer, or parseInt
        // throws out of onCreate, since nothing here catches it.
        oConfiguracion.setiVersionBD(Integer.parseInt(oLenguaje.getsBDVersion()));
        oConfiguracion.mAgregarLog(TAG, "Version BD: " + oConfiguracion.getiVersionBD());
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        lblTitulo = findViewById(R.id.lblTitulo);
        imaPortada = findViewById(R.id.imaPortada);
        // The base class shows the floating button, but this screen has no action for it.
        btnFlotante.setVisibility(GONE);
        lblPiePagina.setText(oLenguaje.getsAppName());
        // Every value later passed to mMostrarAvance is measured against this maximum.
        pbProgreso.setMax(ObjConstante.TOTAL_ACTUALIZAR);
        pbProgreso.setProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new HiloBienvenida().execute();
    }

    @Override
    public void mActualizar() {
        super.mActualizar();
        vpPagina.setBackgroundResource(R.drawable.fondo_portada);
        imaPortada.setImageResource(R.drawable.ic_launcher_foreground);
        lblTitulo.setTextColor(getResources().getColor(R.color.colorAccent));
        lblTitulo.setText(oLenguaje.getsAppName());
        lblTitulo.setTextColor(Color.WHITE);
        // Starts the update task after the cover is drawn, so the first frames already show the
        // app name and icon.
        new HiloActualizar().execute();
    }

    @Override
    public void mMostrarBarraProgreso(boolean Mostrar) {
        try {
            // Unlike the base version, only the bar is toggled, so the cover stays visible whether
            // or not progress is shown.
            pbProgreso.setVisibility(Mostrar ? VISIBLE : GONE);
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "pbProgreso: " + e.getMessage());
        }
    }

    @Override
    public synchronized void mAjustes() {
        btnFlotante.setVisibility(GONE);
        lblPiePagina.setText(oLenguaje.getsBienvenido());
        if (oSesion.getoPerfil().getiId() > 0) {
            try {
                Bundle extras = getIntent().getExtras();
                int iIdContenido = 0;
                if (extras != null) iIdContenido = extras.getInt("id");
                ObjContenido oContenido = ModContenido.getInstance().mConsultar(oSesion.getoPerfil().getiId(), iIdContenido);
                if (oContenido != null) {
                    if (oContenido.getiId() <= 0 && iIdContenido <= 0) {
                        nAplicacion.mIrActivity(Main.class);
                    } else {
                        // Detalle reads the chosen content from the session, so it has to be
                        // stored before the activity is launched.
                        oSesion.setoContenido(oContenido);
                        nAplicacion.mIrActivity(Detalle.class);
                    }
                } else {
                    nAplicacion.mIrActivity(Main.class);
                }
            } catch (Exception e) {
                oConfiguracion.mAgregarLog(TAG, e.getMessage());
                nAplicacion.mIrActivity(Main.class);
            }
        } else {
            nAplicacion.mIrActivity(Perfil.class);
        }
        finish();
    }

    @Override
    public void mMostrarAvance(Integer[] Valores, String sMensaje) {
        // Valores needs at least two elements: [0] is the finished amount and [1] the part in
        // progress. For example, [4, 2] draws a primary bar of 4 and a secondary bar of 6.
        pbProgreso.setProgress(Valores[0]);
        pbProgreso.setSecondaryProgress(Valores[0] + Valores[1]);
        lblPiePagina.setText(sMensaje);
        oConfiguracion.mAgregarLog(TAG, sMensaje);
    }
}
