/*
 * Runs the session activity's mBuscar on a worker thread, with the progress bar shown before the
 * work and hidden after it. On success it calls mAjustes; on any exception it shows the exception
 * message instead.
 */
package top.selvizo.apps.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.apps.objeto.ObjSesion;

public class HiloBuscar extends AsyncTask<Void, Integer, Boolean>{
  private static final String TAG = "HiloBuscar";
  private final ObjSesion oSesion = ObjSesion.getInstance();
  private String sExcepcion = "";

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean resp = true;
    try {
      // mBuscar executes on the background thread, and anything it throws is reported through
      // onPostExecute.
      oSesion.getoActivity().mBuscar();
    } catch (Exception e){
      resp = false;
      sExcepcion = e.getMessage();
    }
    return resp;
  }

  @Override
  protected void onPreExecute() {
    oSesion.getoActivity().mMostrarBarraProgreso(true);
  }

  @Override
  protected void onPostExecute(Boolean resultado) {
    oSesion.getoActivity().mMostrarBarraProgreso(false);
    if (resultado) {
      oSesion.getoActivity().mAjustes();
    } else {
      oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }
  }
}
