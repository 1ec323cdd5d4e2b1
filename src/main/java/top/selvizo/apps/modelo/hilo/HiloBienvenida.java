/*
 * Waits ObjConstante.TIEMPO_ESPERA milliseconds off the UI thread, then calls the session
 * activity's mActualizar on the UI thread.
 */
package top.selvizo.apps.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjSesion;

public class HiloBienvenida extends AsyncTask<Void, Integer, Boolean> {
  private static final String TAG = "HiloBienvenida";
  private final ObjSesion oSesion = ObjSesion.getInstance();
  private String sExcepcion = "";

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean resp = true;
    try {
      Thread.sleep(ObjConstante.TIEMPO_ESPERA);
    } catch (Exception e) {
      // An interrupted or rejected sleep lands here; its message is shown, and mActualizar is
      // still called afterwards.
      sExcepcion = e.getMessage();
      resp = false;
    }
    return resp;
  }

  @Override
  protected void onPostExecute(Boolean resultado) {
    if (!resultado) {
      oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }
    oSesion.getoActivity().mActualizar();
  }
}
