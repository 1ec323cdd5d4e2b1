package top.selvizo.apps;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;

import top.selvizo.apps.activity.Bienvenida;

/**
 * The start (README): the launcher Bienvenida under Robolectric, then each screen it starts, opened
 * in turn as Android would, printing what each shows. Not part of the test run: mvn test -Dtest=Iniciar
 */
public class Iniciar extends PruebaBase {
    @Test
    public void iniciar() throws Exception {
        Activity oPantalla = org.robolectric.Robolectric.buildActivity(Bienvenida.class).setup().get();
        mMostrar(oPantalla);
        // Bienvenida starts Actualizar, which starts Perfil, so two steps reach Perfil.
        for (int i = 0; i < 2; i++) {
            oPantalla = mSiguientePantalla();
            mEsperar(() -> true);
            mMostrar(oPantalla);
        }
    }

    private static void mMostrar(Activity oPantalla) {
        // Only an AppCompatActivity with a support action bar has a title here. Any other screen
        // prints "".
        CharSequence sTitulo = oPantalla instanceof AppCompatActivity && ((AppCompatActivity) oPantalla).getSupportActionBar() != null
                ? ((AppCompatActivity) oPantalla).getSupportActionBar().getTitle() : "";
        System.out.println("== " + oPantalla.getClass().getSimpleName() + " | " + sTitulo);
        for (String s : mTextos(oPantalla.getWindow().getDecorView())) System.out.println("   " + s);
    }
}
