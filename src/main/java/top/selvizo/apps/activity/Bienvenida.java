/*
 * Splash screen that shows the author name, registers the app's notification channel, and opens
 * Actualizar after ObjConstante.TIEMPO_ESPERA. Each onResume schedules a fresh Timer and onPause
 * cancels it. Leaving before the delay therefore skips the jump, and coming back restarts the
 * wait.
 */
package top.selvizo.apps.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import top.selvizo.apps.objeto.ObjConstante;

public class Bienvenida extends App {

    private Timer oTimer;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.a_bienvenida);
        mDatosIniciales();
        addComponentes();
        // Runs on every creation of this screen.
        mCrearCanalNotificacion();
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        TextView lblTitulo = findViewById(R.id.lblTitulo);
        lblTitulo.setText(oLenguaje.getsAppAutor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimerTask oTarea = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, not the UI thread.
                oSesion.getModelo().mIrActivity(Actualizar.class);
                finish();
            }
        };
        oTimer = new Timer();
        // A cancelled Timer cannot schedule again, so a new one is built on every resume.
        oTimer.schedule(oTarea, ObjConstante.TIEMPO_ESPERA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops a pending jump to Actualizar.
        oTimer.cancel();
    }

    private void mCrearCanalNotificacion() {
        // Notification channels exist only from Android O. On older versions nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            String id = ObjConstante.CHANNEL_ID;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Registering the same channel id again does not create a duplicate, so repeating this
            // on each start does no harm.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
