/*
 * Runs the app's synchronization off the UI thread as an AsyncTask. It fetches a response from the
 * web service and replaces each local table with the lists that response carries. It then reads
 * the profile, its social networks, image and look settings back from the local tables into the
 * shared ObjSesion and ObjConfiguracion. The session singleton ties everything together: its
 * activity receives progress, the final message and mAjustes, while its model does the network and
 * image work. Progress text travels through the sMensaje field, which is written on the worker
 * thread and read on the UI thread.
 */
package top.selvizo.apps.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.apps.modelo.ModContenido;
import top.selvizo.apps.modelo.ModContenidoDetalle;
import top.selvizo.apps.modelo.ModContenidoRecurrente;
import top.selvizo.apps.modelo.ModPerfil;
import top.selvizo.apps.modelo.ModPerfilConfiguracion;
import top.selvizo.apps.modelo.ModPerfilPublicacion;
import top.selvizo.apps.modelo.ModPerfilRedSocial;
import top.selvizo.apps.modelo.ModPublicidad;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjPerfilConfiguracion;
import top.selvizo.apps.objeto.ObjRespuestaWS;
import top.selvizo.apps.objeto.ObjSesion;

public class HiloActualizar extends AsyncTask<Void, Integer, Boolean> {
  private static final String TAG = "HiloActualizar";
  /**
   * Shared session singleton; every UI call goes through its current activity, so that activity
   * must be set before execute is called.
   */
  private final ObjSesion oSesion = ObjSesion.getInstance();
  /**
   * Holds the exception message for onPostExecute and stays empty when the work succeeds.
   */
  private String sExcepcion = "";
  /**
   * Text shown with each progress update; onProgressUpdate reads whatever value the field holds at
   * the moment it runs on the UI thread.
   */
  private String sMensaje = "";

  @Override
  protected void onPreExecute() {
    oSesion.getoActivity().mMostrarBarraProgreso(true);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    boolean resp = true;
    try {
      oSesion.getoConfiguracion().mAgregarLog(TAG, oSesion.getoLenguaje().getsSincronizandoAplicacion());
      //ACTUALIZACION -> WS -> BD -> VARIABLES
      ObjRespuestaWS objRespuestaWS = oSesion.getModelo().mActualizarAppWS();
      // A null response leaves the local tables as they were, and the steps below then read the
      // data already stored.
      if (objRespuestaWS != null) {
        mActualizandoBD(objRespuestaWS);
      }

      // The profile is read back from the local tables, filtered by the current language's content
      // id, not taken directly from the web response.
      oSesion.setoPerfil(ModPerfil.getInstance().mConsultar(oSesion.getoLenguaje().getiIdContenido()));

      sMensaje = oSesion.getoLenguaje().getsSincronizandoAplicacion();
      // Each pair is passed unchanged to the activity's mMostrarAvance: the table refresh sends 10
      // with steps 1 to 8, this phase sends 20, and the end sends TOTAL_ACTUALIZAR.
      publishProgress(20, 0);
      oSesion.getoPerfil().setLstRedes(ModPerfilRedSocial.getInstance().mConsultar(oSesion.getoLenguaje().getiIdContenido()));
      publishProgress(20, 5);
      // The image is downloaded only when the profile has a non-empty image reference.
      if (!oSesion.getoPerfil().getsImagen().equals("")) {
        oSesion.getoPerfil().setBitmap(oSesion.getModelo().mImagenURL(oSesion.getoPerfil().getsImagen(), false));
      }

      ObjPerfilConfiguracion oPerfilConfiguracion = ModPerfilConfiguracion.getInstance().mConsultar(oSesion.getoLenguaje().getiIdContenido());

      // Copies the stored look settings into preferences so they outlast the session.
      oSesion.getoConfiguracion().setsColorPrimario(oPerfilConfiguracion.getsColorPrimario());
      oSesion.getoConfiguracion().setsColorAcento(oPerfilConfiguracion.getsColorAcento());
      oSesion.getoConfiguracion().setsColorIcono(oPerfilConfiguracion.getsColorIcono());
      oSesion.getoConfiguracion().setiDiseno(oPerfilConfiguracion.getiDiseno());
      oSesion.getoConfiguracion().setiColumnas(oPerfilConfiguracion.getiColumnas());
      oSesion.getoConfiguracion().setiPublicidad(oPerfilConfiguracion.getiPublicidad());

      // Records the sync day as digits only, with month and day padded to two digits (month 3
      // becomes 03).
      oSesion.getoConfiguracion().setsFechaActualizado(oSesion.getoConfiguracion().mFechaActual());
      oSesion.getoConfiguracion().mAgregarLog(TAG, oSesion.getoLenguaje().getsSincronizado());

      sMensaje = oSesion.getoLenguaje().getsSincronizado();
      publishProgress(ObjConstante.TOTAL_ACTUALIZAR, 0);
    } catch (Exception e) {
      sExcepcion = e.getMessage();
      resp = false;
    }
    return resp;
  }

  /**
   * Replaces eight local tables in a fixed order, each by deleting all rows and then saving the
   * matching list from the response; the counter i numbers the steps 1 to 8. If a save throws
   * after its delete, that table is left empty and the tables after it keep their old contents,
   * because the exception propagates up to doInBackground.
   */
  private void mActualizandoBD(ObjRespuestaWS oRespuestaWS){
    int i = 0;
    String sApp = oSesion.getoLenguaje().getsAppName();

    ModPerfil.getInstance().mEliminarTodo();
    ModPerfil.getInstance().mGuardar(oRespuestaWS.getLstPerfiles());
    sMensaje = sApp + " perfil.";
    publishProgress(10, ++i);

    ModPerfilConfiguracion.getInstance().mEliminarTodo();
    ModPerfilConfiguracion.getInstance().mGuardar(oRespuestaWS.getLstPerfilConfiguraciones());
    sMensaje = sApp + " configuracion.";
    publishProgress(10, ++i);

    ModPerfilRedSocial.getInstance().mEliminarTodo();
    ModPerfilRedSocial.getInstance().mGuardar(oRespuestaWS.getLstPerfilRedSociales());
    sMensaje = sApp + " redes sociales.";
    publishProgress(10, ++i);

    ModPerfilPublicacion.getInstance().mEliminarTodo();
    ModPerfilPublicacion.getInstance().mGuardar(oRespuestaWS.getLstPerfilPublicaciones());
    sMensaje = sApp + " publicaciones.";
    publishProgress(10, ++i);

    ModContenido.getInstance().mEliminarTodo();
    ModContenido.getInstance().mGuardar(oRespuestaWS.getLstContenidos());
    sMensaje = sApp + " contenidos.";
    publishProgress(10, ++i);

    ModContenidoDetalle.getInstance().mEliminarTodo();
    ModContenidoDetalle.getInstance().mGuardar(oRespuestaWS.getLstContenidoDetalles());
    sMensaje = sApp + " detalles.";
    publishProgress(10, ++i);

    ModContenidoRecurrente.getInstance().mEliminarTodo();
    ModContenidoRecurrente.getInstance().mGuardar(oRespuestaWS.getLstContenidoRecurrentes());
    sMensaje = sApp + " recuerrencia.";
    publishProgress(10, ++i);

    ModPublicidad.getInstance().mEliminarTodo();
    ModPublicidad.getInstance().mGuardar(oRespuestaWS.getLstPublicidades());
    sMensaje = sApp + "...";
    publishProgress(10, ++i);
  }

  @Override
  protected void onProgressUpdate(Integer... progreso) {
    // Runs on the UI thread once for each publishProgress call.
    oSesion.getoActivity().mMostrarAvance(progreso, sMensaje);
  }

  @Override
  protected void onPostExecute(Boolean resultado) {
    oSesion.getoActivity().mMostrarBarraProgreso(false);
    // The error message is shown only on failure, but mAjustes is called in both cases.
    if (!resultado) {
      oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }
    oSesion.getoActivity().mAjustes();
  }
}
