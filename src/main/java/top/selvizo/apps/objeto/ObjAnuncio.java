/*
 * Counts ad-eligible actions in preferences and, on every third one, opens the Publicidad activity
 * when the session holds any ads of its own. Failures while showing an ad are only logged.
 */
package top.selvizo.apps.objeto;

import android.app.Activity;
import android.content.Intent;

import top.selvizo.apps.activity.Publicidad;

public class ObjAnuncio {
  private static ObjAnuncio instance = null;

  public static ObjAnuncio getInstance() {
    if (instance == null) {
      instance = new ObjAnuncio();
    }
    return instance;
  }

  /**
   * The count persists through ObjConfiguracion: a stored 2 becomes 3, is reset to 0, and the
   * interstitial is attempted. Only the exact value 3 triggers it.
   */
  public void mMuestraPublicidad(Activity oActivity) {
    int iCont = ObjConfiguracion.getInstance(oActivity).getiClicPublicidad();
    iCont++;
    if (iCont == 3) {
      iCont = 0;
      showInterstitial(oActivity);
    }
    ObjConfiguracion.getInstance(oActivity).setiClicPublicidad(iCont);
  }

  private void showInterstitial(Activity oActivity) {
    try {
      // Exceptions here, such as a missing ad list, are only logged, so a failed display never
      // reaches the caller.
      if (ObjSesion.getInstance().getLstPublicidades().size() > 0) {
        //mostrar publicidad
        ObjConfiguracion.getInstance(oActivity).mAgregarLog("showInterstitial", "Entro a mi publicidad.");
        Intent oIntent = new Intent(oActivity, Publicidad.class);
        oActivity.startActivity(oIntent);
      }else{
        ObjConfiguracion.getInstance(oActivity).mAgregarLog("showInterstitial", "No hay publicidad propia");
      }
    } catch (Exception e) {
      ObjConfiguracion.getInstance(oActivity).mAgregarLog(this.getClass().getSimpleName(), e.getMessage());
    }
  }
}
