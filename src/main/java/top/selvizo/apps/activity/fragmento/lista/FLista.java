/*
 * Base for the list fragments. It holds their RecyclerView and the last item count that subclasses
 * store in iTamanio. It also computes a grid column count from the configuration and the screen
 * rotation.
 */
package top.selvizo.apps.activity.fragmento.lista;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.apps.objeto.ObjSesion;

public class FLista extends Fragment {

    int iTamanio = 0;

    RecyclerView rvLista;

    public int getiTamanio() {
        return iTamanio;
    }

    protected int mColumnas() {

        // Starts from the configured count; without an activity this value is returned unchanged.
        int iColumnas = ObjSesion.getInstance().getoConfiguracion().getiColumnas();

        if (getActivity() != null) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();

            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    break;
                // Sideways rotations add one column: a configured 2 gives 2 columns upright and 3
                // at 90 or 270 degrees.
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    iColumnas = ObjSesion.getInstance().getoConfiguracion().getiColumnas() + 1;
                    break;
                default:
                    break;
            }
        }

        return iColumnas;
    }

}
