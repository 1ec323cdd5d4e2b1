package top.selvizo.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import top.selvizo.apps.activity.Bienvenida;
import top.selvizo.stubs.ServidorWS;

/** Base of the tests: the web service stand-in, fresh singletons, and Android's part (opening the started screens). */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {
    /**
     * Names are relative to top.selvizo.apps. Each class is reset before every test so no state
     * leaks between tests, and a new singleton class must be added here.
     */
    private static final String[] SINGLETONS = {"objeto.ObjSesion", "objeto.ObjConfiguracion", "objeto.ObjLenguaje",
            "objeto.ObjAnuncio", "modelo.dato.ConeccionSQLite", "modelo.ModContenido", "modelo.ModContenidoDetalle",
            "modelo.ModContenidoRecurrente", "modelo.ModPerfil", "modelo.ModPerfilConfiguracion",
            "modelo.ModPerfilPublicacion", "modelo.ModPerfilRedSocial", "modelo.ModPublicidad", "modelo.ModRedSocial"};

    @BeforeClass
    public static void mIniciarServidor() {
        // The port comes from the http.proxyPort property, defaulting to 18080, and the server
        // starts once per test class.
        ServidorWS.mIniciar(Integer.getInteger("http.proxyPort", 18080));
    }

    @Before
    public void mReiniciarSingletons() throws Exception {
        for (String sClase : SINGLETONS) {
            Class<?> c = Class.forName("top.selvizo.apps." + sClase);
            for (Field f : c.getDeclaredFields()) {
                // Only static fields whose type is exactly the class itself are cleared. Such a
                // field must not be final, or Field.set throws even after setAccessible.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Lets the main looper and the background tasks run until the condition holds (10 s at most). */
    public static void mEsperar(java.util.function.BooleanSupplier oCondicion) {
        // The condition is checked after every idle pass, so it is tried at least once even when
        // the deadline is already near.
        long lFin = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (oCondicion.getAsBoolean()) return;
            try {
                // The sleep gives background threads time to finish work that the idle pass cannot
                // run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait quietly, without the timeout error.
                return;
            }
        } while (System.currentTimeMillis() < lFin);
        throw new AssertionError("timed out");
    }

    /** The next screen some screen started, opened as Android would open it. */
    public static Activity mSiguientePantalla() throws Exception {
        Intent[] oIntent = new Intent[1];
        // Started intents without a component, such as a chooser or a view action, are consumed
        // and skipped while waiting.
        mEsperar(() -> (oIntent[0] = mIntent()) != null
                && oIntent[0].getComponent() != null);
        Class<? extends Activity> c = Class.forName(oIntent[0].getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, and the idle afterwards runs anything the screen
        // posted.
        Activity oActivity = Robolectric.buildActivity(c, oIntent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return oActivity;
    }

    /** The launcher, then every screen it leads to, up to the first screen with the synced data. */
    public static Activity mIniciarApp() throws Exception {
        // The launcher leads through exactly two more screens, and the second is returned.
        Robolectric.buildActivity(Bienvenida.class).setup();
        mSiguientePantalla();
        return mSiguientePantalla();
    }

    /** The dialog on screen. */
    public static AlertDialog mDialogo() {
        // Only a showing dialog counts, so a dismissed earlier dialog makes this keep waiting.
        mEsperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the dialog; gives the texts it showed. */
    public static String mPulsar(AlertDialog oDialogo, int iBoton) {
        // The texts are read before the click, because the click may dismiss the dialog.
        String s = String.join("|", mTextos(oDialogo.getWindow().getDecorView()));
        oDialogo.getButton(iBoton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    /** The next intent a screen started. */
    public static Intent mIntent() {
        // Returns null once no started intent is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts that a view shows, in order (visible TextViews only). */
    public static ArrayList<String> mTextos(View oVista) {
        ArrayList<String> lst = new ArrayList<>();
        // A hidden or gone view drops its whole subtree. Empty texts are skipped, and the order is
        // depth-first.
        if (oVista.getVisibility() != View.VISIBLE) return lst;
        if (oVista instanceof TextView && ((TextView) oVista).getText().length() > 0)
            lst.add(((TextView) oVista).getText().toString());
        if (oVista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) oVista).getChildCount(); i++)
                lst.addAll(mTextos(((ViewGroup) oVista).getChildAt(i)));
        return lst;
    }
}
