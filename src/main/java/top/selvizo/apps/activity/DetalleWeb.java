/*
 * Shows the web or RSS content of the social-network profile held in the session on a single page
 * titled with the network's name. onCreate runs mDatosIniciales, which sets the layout and clears
 * the session search text, then addComponentes, then starts a HiloBuscar. mBuscar reads the
 * profile's RSS address and stores the content list it returns in the session, and onResume or
 * mAjustes refresh the FLWeb fragment.
 */
package top.selvizo.apps.activity;

import android.os.Bundle;
import android.view.View;

import top.selvizo.apps.activity.fragmento.lista.FLWeb;
import top.selvizo.apps.modelo.hilo.HiloBuscar;
import top.selvizo.apps.objeto.ObjPerfilRedSocial;
import top.selvizo.apps.objeto.ObjRespuestaWS;

public class DetalleWeb extends App {
    // Variables
    private static final String TAG = "DetalleWeb";
    private ObjPerfilRedSocial oObjeto;
    private FLWeb flWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatosIniciales();
        addComponentes();
        new HiloBuscar().execute();
    }

    // Datos iniciales
    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        setContentView(R.layout.a_detalle);
        setiResImagenMenu(R.drawable.atras);
        oObjeto = oSesion.getoPerfilRedSocial();
        oSesion.setsBuscar("");
    }

    // Agrega los componentes de la pantalla
    @Override
    void addComponentes() {
        super.addComponentes();
        flWeb = new FLWeb();
        // Detalle
        adapter.addFragment(flWeb, oLenguaje.getsContenido());
        vpPagina.setAdapter(adapter);
        // pestañas.
        tlPestanas.setupWithViewPager(vpPagina);
        // The tabs are linked to the pager but hidden, because the pager holds only one page.
        tlPestanas.setVisibility(View.GONE);
        // Titulo.
        tbHerramientas.setTitle(oObjeto.getoRedSocial().getsNombre());
        // Asigna el objeto a la barra de titulo.
        setSupportActionBar(tbHerramientas);
    }

    // Búsqueda de contenido.
    @Override
    public void mBuscar() {
        super.mBuscar();
        try {
            // An empty RSS address skips the read. A failed read, or an empty list when its first
            // element is logged, ends in the catch, which only logs.
            if (!oObjeto.getsRSS().equals("")) {
                ObjRespuestaWS oWS = nAplicacion.mLeerRSS(oObjeto.getsRSS());
                mLog(TAG, "ObjRespuestaWS", oWS.toString());
                oSesion.setLstContenidosWeb(oWS.getLstContenidos());
                mLog(TAG, "lstContenido", oSesion.getLstContenidos().get(0).toString());
            }
        } catch (Exception e) {
            mLog(TAG, e.getMessage());
        }
    }

    // Cambios realizados en los ajustes.
    @Override
    public void mAjustes() {
        super.mAjustes();
        flWeb.mActualizar();
        btnFlotante.setVisibility(View.GONE);
        llAyuda.setVisibility(View.GONE);
    }

    // Cuando se recarga la aplicación.
    @Override
    protected void onResume() {
        super.onResume();
        // bActualizar works as a one-shot flag: the fragment reloads once and the flag is then
        // cleared.
        if (oSesion.isbActualizar()) {
            flWeb.mActualizar();
            oSesion.setbActualizar(false);
        }
    }

    // Refrescar
    @Override
    public void mRefrescar() {
        super.mRefrescar();
        // Refreshing opens the Detalle activity and then calls mMuestraPublicidad.
        nAplicacion.mIrActivity(Detalle.class);
        nAplicacion.mMuestraPublicidad();
    }
}
