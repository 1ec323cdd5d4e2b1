/*
 * Runs a tutorial overlay laid over the host activity. Step texts come from a string-array
 * resource chosen by the tutorial kind, and each step gets its own background drawable tinted with
 * the primary colour. The accept button reads "next" until the last step, where it reads "accept".
 * Pressing skip, or accept on the last step, stores the tutorial as done in the session
 * configuration and hides the overlay; for the main tutorial it also restarts the session activity
 * with its own intent. The constructor looks up the overlay views on the activity, so the
 * activity's layout must already be set.
 */
package top.selvizo.apps.activity.fragmento;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.objeto.ObjLenguaje;
import top.selvizo.apps.objeto.ObjSesion;

public class PTutorial implements View.OnClickListener {
    private static final String TAG = "PTutorial";

    /**
     * Passed in as iTutorial and chosen by switch in mDatosIniciales and mDesactivarTutorial.
     */
    public static final int TUTO_MAIN = 0, TUTO_DETALLE = 1, TUTO_EDICION = 2, TUTO_TIENDA = 3;

    private final int iTutorial;
    private final Activity activity;
    private LinearLayout llAyuda;
    private TextView lblMensaje, btnOmitir, btnAceptar;

    private String lstTutorial[];
    /**
     * lstImagen runs parallel to lstTutorial by index. iPosicion is the current step: it starts at
     * 0 and only moves forward.
     */
    private int lstImagen[], iPosicion;

    public PTutorial(Activity activity, int iTutorial) {
        this.activity = activity;
        this.iTutorial = iTutorial;

        mDatosIniciales();
        addComponentes();
    }

    private void mDatosIniciales() {
        switch (iTutorial) {
            case TUTO_MAIN:
                lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_main);
                break;
            case TUTO_DETALLE:
                lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_detalle);
                break;
            default:
                break;
        }

        // One drawable per text step, chosen by index. For example, a 7-step array gets _00, _01
        // up to _05, then _00 again.
        lstImagen = new int[lstTutorial.length];
        for (int i = 0; i < lstImagen.length; i++) {
            lstImagen[i] = mImagenTutorial(i);
        }
    }

    private void addComponentes() {
        llAyuda = activity.findViewById(R.id.llAyuda);
        lblMensaje = activity.findViewById(R.id.lblMensaje);
        btnOmitir = activity.findViewById(R.id.btnOmitir);
        btnAceptar = activity.findViewById(R.id.btnAceptar);

        mCargarTutorial();

        btnOmitir.setOnClickListener(this);
        btnAceptar.setOnClickListener(this);

        // setBackgroundTintList exists only from API 21, so older devices keep the button's
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnAceptar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ObjSesion.getInstance().getoConfiguracion().getsColorAcento())));
        }

        // The skip button shows the accent colour as text colour, which works on every API level.
        btnOmitir.setTextColor(Color.parseColor(ObjSesion.getInstance().getoConfiguracion().getsColorAcento()));
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == btnOmitir) {
                mDesactivarTutorial();
            } else {
                // The button text doubles as the state. It equals the accept label only on the
                // last step, as set in mCargarTutorial, so the same ObjLenguaje string is compared
                // here.
                if (btnAceptar.getText().equals(ObjLenguaje.getInstance(activity).getsAceptar())) {
                    mDesactivarTutorial();
                } else {
                    iPosicion++;
                    mCargarTutorial();
                }
            }
        } catch (Exception e) {
            // On any failure the overlay is hidden and the main tutorial is marked done, whatever
            // kind is running.
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            ObjSesion.getInstance().getoConfiguracion().setiTutorialMain(1);
            llAyuda.setVisibility(View.GONE);
        }
    }

    private void mDesactivarTutorial() {
        switch (iTutorial) {
            case TUTO_MAIN:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialMain(1);
                llAyuda.setVisibility(View.GONE);
                // Finishing and relaunching the session activity with its own intent reloads it
                // after the main flag is stored.
                ObjSesion.getInstance().getoActivity().finish();
                ObjSesion.getInstance().getoActivity().startActivity(ObjSesion.getInstance().getoActivity().getIntent());
                break;
            case TUTO_DETALLE:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialDetalle(1);
                llAyuda.setVisibility(View.GONE);
                break;
            case TUTO_EDICION:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialEdicion(1);
                llAyuda.setVisibility(View.GONE);
                break;
            case TUTO_TIENDA:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialTienda(1);
                llAyuda.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void mCargarTutorial() {
        llAyuda.setBackgroundResource(lstImagen[iPosicion]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llAyuda.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ObjSesion.getInstance().getoConfiguracion().getsColorPrimario())));
        }
        lblMensaje.setText(lstTutorial[iPosicion]);

        // The last index gets the accept label. For example, with 4 steps, iPosicion 3 shows
        // accept and steps 0 to 2 show next.
        if (iPosicion == lstTutorial.length - 1) {
            btnAceptar.setText(ObjLenguaje.getInstance(activity).getsAceptar());
        } else {
            btnAceptar.setText(ObjLenguaje.getInstance(activity).getsSiguiente());
        }
    }

    /**
     * Indices 1 to 5 have their own screens; index 0 and anything above 5 fall back to _00.
     */
    private int mImagenTutorial(int iPosicion) {
        switch (iPosicion) {
            case 1:
                return R.drawable.pantalla_tutorial_01;
            case 2:
                return R.drawable.pantalla_tutorial_02;
            case 3:
                return R.drawable.pantalla_tutorial_03;
            case 4:
                return R.drawable.pantalla_tutorial_04;
            case 5:
                return R.drawable.pantalla_tutorial_05;
            default:
                return R.drawable.pantalla_tutorial_00;
        }
    }
}
