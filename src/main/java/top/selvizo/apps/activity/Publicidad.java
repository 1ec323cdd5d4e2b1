/*
 * Shows an ad screen. The activity inflates the interstitial layout and hands its ad view to
 * ComPublicidad, which fills in the ad and wires the close and accept buttons. Any failure while
 * building it is logged through the session configuration.
 */
package top.selvizo.apps.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import top.selvizo.apps.activity.fragmento.ComPublicidad;
import top.selvizo.apps.objeto.ObjSesion;

public class Publicidad extends AppCompatActivity {
    private static final String TAG = "Publicidad";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publicidad_interticial);

        addComponentes();
    }

    private void addComponentes() {
        try {
            View vPublicidad = findViewById(R.id.llPublicidad);

            // The instance is not stored. The buttons keep it as their click listener, and it
            // finishes this activity from there.
            new ComPublicidad(this, vPublicidad);
        } catch (Exception e) {
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }
}
