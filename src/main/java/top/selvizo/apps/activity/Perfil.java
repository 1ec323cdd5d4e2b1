/*
 * Builds the profile list screen. It has one FLPerfil page with the tab strip and floating button
 * hidden, fixed theme colors, and a drawer for search, settings, log, policy and exit. It shares
 * the App base flow with the main screen: onCreate runs mDatosIniciales, addComponentes and
 * addEventos, then starts a HiloBuscar. Results pass through oSesion, where mBuscar stores the
 * profile list that mAjustes and onResume display.
 */
package top.selvizo.apps.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import top.selvizo.apps.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.apps.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.apps.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.apps.activity.fragmento.lista.FLPerfil;
import top.selvizo.apps.modelo.ModPerfil;
import top.selvizo.apps.modelo.hilo.HiloBuscar;
import top.selvizo.apps.objeto.ObjConstante;

public class Perfil extends App implements NavigationView.OnNavigationItemSelectedListener {

    private FLPerfil flPerfil;

    private FDBuscar dBuscar;
    private FDAjustes dAjustes;
    private FDConfirmar dSalir;

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        
        mDatosIniciales();
        addComponentes();
        addEventos();

        new HiloBuscar().execute();
    }

    @Override
    void mDatosIniciales(){
        super.mDatosIniciales();
        setContentView(R.layout.a_perfil);

        // Clearing the search means the HiloBuscar started in onCreate runs with an empty search
        // text.
        oSesion.setsBuscar("");
    }

    @Override
    void addComponentes(){
        super.addComponentes();

        flPerfil = new FLPerfil();
        adapter.addFragment(flPerfil, oLenguaje.getsPerfiles());
        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        // With only the profile list page, the tab strip is hidden.
        tlPestanas.setVisibility(View.GONE);

        nvNavegacion.setNavigationItemSelectedListener(this);

        // Colors come from fixed constants rather than the per-profile configuration used on the
        // main screen.
        tlPestanas.setBackgroundColor(Color.parseColor(ObjConstante.COLOR_PRIMARIO));
        tbHerramientas.setBackgroundColor(Color.parseColor(ObjConstante.COLOR_PRIMARIO));
        tbHerramientas.setSubtitle(oLenguaje.getsPerfiles());
        setSupportActionBar(tbHerramientas);

        btnFlotante.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ObjConstante.COLOR_ACENTO)));
        btnFlotante.setVisibility(View.GONE);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment){
        // Each dialog is created fresh when its drawer item is chosen and matched here by
        // identity. A confirmed search stores the text and the old-items flag, re-runs HiloBuscar
        // and records the text in the history.
        if(dialogFragment == dBuscar){
            oSesion.setsBuscar(dBuscar.getBuscar());
            oSesion.setbVerAntiguo(dBuscar.isAntiguo());
            new HiloBuscar().execute();

            nAplicacion.mAgregarHistorico(dBuscar.getBuscar());
        } else if(dialogFragment == dAjustes){
            // A changed font size restarts this screen by launching a new Perfil and finishing
            // this one.
            if(dAjustes.getiLetra() != oConfiguracion.getiLetra()){
                oConfiguracion.setiLetra(dAjustes.getiLetra());
                nAplicacion.mIrActivity(Perfil.class);
                finish();
            }
        } else if(dialogFragment == dSalir){
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem){
        int iId = menuItem.getItemId();
        menuItem.setChecked(false);

        if(iId == R.id.itmBuscar){
            dBuscar = new FDBuscar();
            dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
        } else if(iId == R.id.itmAjustes){
            dAjustes = new FDAjustes();
            dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
        } else if(iId == R.id.itmLog){
            nAplicacion.mIrActivity(Log.class);
        } else if(iId == R.id.itmPolitica){
            nAplicacion.mVerPolitica();
        } else if(iId == R.id.itmSalir){
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
        }

        dlCaja.closeDrawers();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int iId = item.getItemId();

        // Only the toolbar's home button does anything; it opens the drawer.
        if(iId == android.R.id.home){
            dlCaja.openDrawer(GravityCompat.START);
        }

        return true;
    }

    @Override
    public void mBuscar(){
        oConfiguracion.setiFiltro(0);
        // The filter resets to 0, and the profile list is reloaded using the current search text.
        oSesion.setLstPerfiles(ModPerfil.getInstance().mConsultar(oSesion.getsBuscar()));
    }

    @Override
    public void mAjustes(){
        flPerfil.mActualizar();

        // The footer shows the number of profiles found, with no per-page split.
        lblPiePagina.setText(String.valueOf(oSesion.getLstPerfiles().size()));

        // The floating button is hidden again after each refresh.
        btnFlotante.setVisibility(View.GONE);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // The list is refreshed on resume only when another screen has set the session flag, and
        // the flag is then cleared.
        if(oSesion.isbActualizar()){
            flPerfil.mActualizar();

            oSesion.setbActualizar(false);
        }
    }

    @Override
    public boolean onKeyDown(int iTecla, KeyEvent keyEvent){
        // Back is consumed and opens the exit confirmation instead of leaving directly.
        if(iTecla == KeyEvent.KEYCODE_BACK){
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
            return true;
        }

        return super.onKeyDown(iTecla, keyEvent);
    }
}
