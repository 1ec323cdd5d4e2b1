/*
 * Builds the main screen for one profile. It shows one tab per publication type, fills the drawer
 * header and drawer menu from the profile's fields, and handles drawer, toolbar, floating-button
 * and dialog events. onCreate calls mDatosIniciales, addComponentes and addEventos in that order,
 * because the publication list must be loaded before tabs are built and views must exist before
 * listeners are attached. It then starts a HiloBuscar. Search text, content lists and refresh
 * flags live in the shared oSesion and oConfiguracion objects, so dialogs, page refreshes and the
 * mBuscar and mAjustes overrides exchange data through them rather than through parameters.
 */
package top.selvizo.apps.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import top.selvizo.apps.activity.fragmento.FPagerAdapter;
import top.selvizo.apps.activity.fragmento.PTutorial;
import top.selvizo.apps.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.apps.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.apps.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.apps.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.apps.activity.fragmento.dialogo.FMensaje;
import top.selvizo.apps.activity.fragmento.lista.FLContenido1;
import top.selvizo.apps.activity.fragmento.lista.FLContenido2;
import top.selvizo.apps.activity.fragmento.lista.FLContenido3;
import top.selvizo.apps.activity.fragmento.lista.FLContenido4;
import top.selvizo.apps.activity.fragmento.lista.FLContenido5;
import top.selvizo.apps.activity.fragmento.lista.FLContenidoDetalle;
import top.selvizo.apps.modelo.ModContenido;
import top.selvizo.apps.modelo.ModPerfilPublicacion;
import top.selvizo.apps.modelo.ModPublicidad;
import top.selvizo.apps.modelo.hilo.HiloBuscar;
import top.selvizo.apps.objeto.ObjConstante;
import top.selvizo.apps.objeto.ObjContenido;
import top.selvizo.apps.objeto.ObjPerfil;
import top.selvizo.apps.objeto.ObjPerfilPublicacion;
import top.selvizo.apps.objeto.ObjPerfilRedSocial;

public class Main extends App implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "Main";

    /**
     * Tap counter shared by avatar taps and the Donar and Acerca drawer items. Once it reaches a
     * threshold, those actions open the Log screen instead of doing their normal action.
     */
    private int iVerLog = 0;

    private ModContenido modContenido;

    private ObjPerfil oPerfil;

    /**
     * Second pager that shows a detail page inside this screen. When its layout leaves it GONE,
     * mRefrescar opens the Detalle activity instead.
     */
    private ViewPager vpPagina2;
    private ImageView imaUsuario;

    /**
     * Only the fragments whose publication id appears in the session list are created by
     * mAgregarListas. The others stay null.
     */
    private FLContenido1 flContenido1;
    private FLContenido2 flContenido2;
    private FLContenido3 flContenido3;
    private FLContenido4 flContenido4;
    private FLContenido5 flContenido5;

    private FDBuscar dBuscar;
    private FDAjustes dAjustes;
    private FDConfirmar dSalir;
    private FDFiltro dFiltro;

    private FloatingActionButton btnFlotante2;
    private NotificationCompat.Builder builder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        mDatosIniciales();
        addComponentes();
        addEventos();

        new HiloBuscar().execute();
    }

    @Override
    void mDatosIniciales(){
        super.mDatosIniciales();
        setContentView(R.layout.a_main);

        // The profile is read once here, and every later lookup of name, image, links and contact
        // fields uses this reference.
        oPerfil = oSesion.getoPerfil();
        modContenido = ModContenido.getInstance();

        // Clearing the search text here means the HiloBuscar started at the end of onCreate runs
        // with an empty search.
        oSesion.setsBuscar("");
        // The publication list must be set here, because mAgregarListas, called from
        // addComponentes, decides how many tabs to build from it.
        oSesion.setLstPublicaciones(ModPerfilPublicacion.getInstance().mConsultar(oPerfil.getiId()));
    }

    @Override
    void addComponentes(){
        super.addComponentes();
        dBuscar = new FDBuscar();
        dFiltro = new FDFiltro();

        // Tabs must exist before the pager and tab strip below are used by the rest of the screen.
        mAgregarListas();

        btnFlotante2 = findViewById(R.id.btnFlotante2);
        btnFlotante2.setColorFilter(Color.parseColor(oConfiguracion.getsColorIcono()));
        btnFlotante2.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorAcento()));

        vpPagina2 = findViewById(R.id.vpPagina2);

        ImageView imaFondo = findViewById(R.id.imaFondo);
        imaFondo.setImageBitmap(oPerfil.getBitmap());

        // The header is filled inside its own try, so a failure there only shows a message and
        // does not stop the menu and toolbar setup that follows.
        try{
            final View navHeader = nvNavegacion.getHeaderView(0);
            LinearLayout llNombreApp = navHeader.findViewById(R.id.llNombreApp);
            TextView lblNombreApp = navHeader.findViewById(R.id.lblNombreApp);
            TextView lblVersion = navHeader.findViewById(R.id.lblVersion);

            llNombreApp.setBackgroundColor(Color.parseColor(oConfiguracion.getsColorAcento()));

            lblNombreApp.setText(oPerfil.getsNombre());
            lblVersion.setText(oLenguaje.getsAppVersion());

            imaUsuario = navHeader.findViewById(R.id.imaUsuario);
            Glide.with(this).load(oPerfil.getsImagen()).into(imaUsuario);
        } catch (Exception e){
            mMensaje(TAG, e.getMessage());
        }

        try{
            // Each drawer item is shown only when its profile field is non-empty, so the index
            // positions must match the order of the drawer menu resource. If any call throws, the
            // remaining items keep their current visibility and the error is only logged.
            nvNavegacion.getMenu().getItem(2).setVisible(!oPerfil.getsUbicacionGoogle().equals(""));
            nvNavegacion.getMenu().getItem(3).setVisible(!oPerfil.getsTelefono().equals(""));
            nvNavegacion.getMenu().getItem(4).setVisible(!oPerfil.getsCorreo().equals(""));
            nvNavegacion.getMenu().getItem(5).setVisible(!oPerfil.getsURLDonar().equals(""));
            nvNavegacion.getMenu().getItem(6).setVisible(!oPerfil.mURL(ObjConstante.RED_GOOGLE).getsURL().equals(""));
            nvNavegacion.getMenu().getItem(7).setVisible(!oPerfil.mURL(ObjConstante.RED_GOOGLE).getsURL().equals(""));
            // Item 10 is visible only when the language content id is 0.
            nvNavegacion.getMenu().getItem(10).setVisible(oLenguaje.getiIdContenido() == 0);
        } catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, "Menu navegacion: " + e.getMessage());
        }

        tbHerramientas.setTitle(oPerfil.getsNombre());
        setSupportActionBar(tbHerramientas);
    }

    //AGREGAR LISTAS
    private void mAgregarListas(){
        // With no publications, there is a single content page and the tab strip is hidden,
        // because one tab needs no selector.
        if(oSesion.getLstPublicaciones().size() == 0){
            flContenido1 = new FLContenido1();
            adapter.addFragment(flContenido1, oLenguaje.getsContenido());
            vpPagina.setAdapter(adapter);
            tlPestanas.setupWithViewPager(vpPagina);
            tlPestanas.setVisibility(View.GONE);
        } else {
            for(int i=0; i<oSesion.getLstPublicaciones().size(); i++){
                ObjPerfilPublicacion o = oSesion.getLstPublicaciones().get(i);

                // Ids 0 and 1 both map to the first page, and ids above 5 get no page. Example:
                // publications with ids 1 and 3 produce two tabs named after those publications,
                // and only flContenido1 and flContenido3 are assigned. A repeated id adds a second
                // page and overwrites the field with the newer fragment.
                switch(o.getiId()){
                    case 1:
                    case 0:
                        flContenido1 = new FLContenido1();
                        adapter.addFragment(flContenido1, o.getsNombre());
                        break;
                    case 2:
                        flContenido2 = new FLContenido2();
                        adapter.addFragment(flContenido2, o.getsNombre());
                        break;
                    case 3:
                        flContenido3 = new FLContenido3();
                        adapter.addFragment(flContenido3, o.getsNombre());
                        break;
                    case 4:
                        flContenido4 = new FLContenido4();
                        adapter.addFragment(flContenido4, o.getsNombre());
                        break;
                    case 5:
                        flContenido5 = new FLContenido5();
                        adapter.addFragment(flContenido5, o.getsNombre());
                        break;
                }
            }
            // The adapter is attached only after all fragments are added, so the pager sees the
            // full page set at once.
            vpPagina.setAdapter(adapter);
            tlPestanas.setupWithViewPager(vpPagina);
            tlPestanas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addEventos(){
        // addEventos depends on addComponentes having assigned btnFlotante2 and imaUsuario.
        vpPagina.addOnPageChangeListener(this);
        nvNavegacion.setNavigationItemSelectedListener(this);

        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
        imaUsuario.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int iPosicion){
        // Keeps the footer counter in step with the tab the user swipes to.
        mActualizaPagina(iPosicion);
    }

    @Override
    public void onClick(View v){
        // While the tutorial flag is not 1, every button tap is ignored.
        if(oConfiguracion.getiTutorialMain() == 1) {
            if (v == btnFlotante) {
                // Clearing the search and re-running HiloBuscar before showing the search dialog
                // means the dialog opens over the full, unsearched list.
                oSesion.setsBuscar("");
                new HiloBuscar().execute();
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
            } else if (v == btnFlotante2) {
                // The filter resets to position 0 and the pages and counter refresh before the
                // filter dialog opens.
                oConfiguracion.setiFiltro(0);
                mActualizarContenidos();
                mActualizaPagina(tlPestanas.getSelectedTabPosition());
                dFiltro.show(getSupportFragmentManager(), oLenguaje.getsFiltro());
            } else if(v == imaUsuario){
                // Example: with a non-zero language content id, the first five taps raise iVerLog
                // from 0 to 5, and the sixth tap opens Log with an empty ObjContenido. When the
                // content id is 0, the first tap opens Log.
                if(iVerLog < 5 && oLenguaje.getiIdContenido() != 0){
                    iVerLog++;
                } else {
                    oSesion.setoContenido(new ObjContenido());
                    nAplicacion.mIrActivity(Log.class);
                }
            }
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment){
        // Dialogs are told apart by identity against the stored fields, so each dialog must be
        // shown from the field it is compared with.
        if(dialogFragment == dBuscar){
            oSesion.setsBuscar(dBuscar.getBuscar());
            oSesion.setbVerAntiguo(dBuscar.isAntiguo());
            new HiloBuscar().execute();

            nAplicacion.mAgregarHistorico(dBuscar.getBuscar());
        } else if(dialogFragment == dAjustes){
            // A changed font size restarts the screen by launching a new Main and finishing this
            // one. An unchanged size does nothing.
            if(dAjustes.getiLetra() != oConfiguracion.getiLetra()){
                oConfiguracion.setiLetra(dAjustes.getiLetra());
                nAplicacion.mIrActivity(Main.class);
                finish();
            }
        } else if(dialogFragment == dSalir){
            finish();
        } else if(dialogFragment == dFiltro){
            oConfiguracion.setiFiltro(dFiltro.getPosicion());
            oSesion.setsBuscar("");
            // The search is cleared before the query, so filtering always reloads the whole
            // content list in the order chosen by the filter dialog.
            oSesion.setLstContenidos(modContenido.mConsultar(oPerfil.getiId(), oSesion.getsBuscar(), dFiltro.getOrdenar()));
            mActualizarContenidos();
            mActualizaPagina(tlPestanas.getSelectedTabPosition());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.m_main, menu);

        try{
            // Each social network's id is used directly as a menu item index. If any lookup
            // throws, the rest of the networks stay hidden and the error is logged.
            for(int i=0; i<oPerfil.getLstRedes().size(); i++){
                menu.getItem(oPerfil.getLstRedes().get(i).getoRedSocial().getiId()).setVisible(true);
            }
        } catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, "Menu Redes: " + e.getMessage());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int iId = item.getItemId();

        // Toolbar items, including the drawer button, do nothing while the tutorial flag is not 1.
        if(oConfiguracion.getiTutorialMain() == 1) {
            if (iId == android.R.id.home) {
                dlCaja.openDrawer(GravityCompat.START);
            } else if (iId == R.id.itmAjustes) {
                dAjustes = new FDAjustes();
                dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
            } else if(iId == R.id.itmAyuda){
                // Setting the flag to 0 both starts the tutorial overlay and blocks taps and
                // toolbar items until the flag is 1 again.
                oConfiguracion.setiTutorialMain(0);
                new PTutorial(this, PTutorial.TUTO_MAIN);
                llAyuda.setVisibility(View.VISIBLE);
            } else if(iId == R.id.itmPaginaWeb){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_PAGINA);
            } else if(iId == R.id.itmFacebook){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_FACEBOOK);
            } else if(iId == R.id.itmYouTube){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_YOUTUBE);
            } else if(iId == R.id.itmTwitter){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_TWITTER);
            } else if(iId == R.id.itmInstagran){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_INSTAGRAM);
            } else if(iId == R.id.itmLinkedin){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_LINKEDIN);
            } else if(iId == R.id.itmTikTok){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_TIKTOK);
            } else if(iId == R.id.itmSoundCloud){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_SOUNDCLOUD);
            } else if(iId == R.id.itmSpotify){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_SPOTIFY);
            } else if(iId == R.id.itmMercadoLibre){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_MERCADO_LIBRE);
            } else if(iId == R.id.itmGoogle){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_GOOGLE);
            } else if(iId == R.id.itmAmazon){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_AMAZON);
            } else if(iId == R.id.itmTienda){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_TIENDA);
            } else if(iId == R.id.itmRedSocial){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_OTRA_RED_SOCIAL);
            } else if(iId == R.id.itmOtro){
                nAplicacion.mVerSitioWeb(ObjConstante.RED_OTRO);
            }
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem){
        int iId = menuItem.getItemId();
        // Drawer items are unchecked so that none stays highlighted after use.
        menuItem.setChecked(false);

        if(iId == R.id.nav_contacto){
            nAplicacion.mEnviarEmail(oPerfil.getsCorreo());
        } else if(iId == R.id.nav_log){
            nAplicacion.mIrActivity(Log.class);
        } else if(iId == R.id.nav_donar){
            // Once iVerLog equals 7, this item opens Log instead of its normal action. Below 7,
            // each selection increments the counter first.
            if(iVerLog == 7){
                nAplicacion.mIrActivity(Log.class);
            } else {
                iVerLog++;

                // A value containing "http" is opened as a web page. Any other text is shown as a
                // message.
                if(oPerfil.getsURLDonar().contains("http"))
                    nAplicacion.mVerSitioWeb(oPerfil.getsURLDonar());
                else
                    mMensaje(TAG, oPerfil.getsURLDonar());
            }
        } else if(iId == R.id.nav_valorar){
            nAplicacion.mValorarAplicacion();
        } else if(iId == R.id.nav_compartir){
            ObjPerfil o = oSesion.getoPerfil();
            // Sharing uses the profile's RED_GOOGLE link.
            nAplicacion.mCompartir(o.mURL(ObjConstante.RED_GOOGLE).getsURL());
        } else if(iId == R.id.nav_salir){
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
        } else if(iId == R.id.nav_acerca){
            if(iVerLog == 7){
                nAplicacion.mIrActivity(Log.class);
            } else {
                iVerLog++;

                FMensaje dMensaje = new FMensaje();
                dMensaje.setsTitulo(oLenguaje.getsAcerca());
                dMensaje.setsMensaje(oPerfil.getsDescripcion());
                dMensaje.show(getSupportFragmentManager(), oLenguaje.getsAcerca());
            }
        } else if(iId == R.id.nav_politica){
            nAplicacion.mVerPolitica();
        } else if(iId == R.id.nav_ubicacion){
            nAplicacion.mVerSitioWeb(oPerfil.getsUbicacionGoogle());
        } else if(iId == R.id.nav_telefono){
            nAplicacion.mLlamar(oPerfil.getsTelefono());
        } else if(iId == R.id.nav_perfil){
            nAplicacion.mIrActivity(Perfil.class);
            finish();
        }

        // The drawer is closed after every selection, including ones that open dialogs or other
        // screens.
        dlCaja.closeDrawers();

        return true;
    }

    @Override
    public void mBuscar(){
        try{
            // The filter resets to 0, then contents are reloaded using the current search text and
            // session ordering, and ads are reloaded for the profile. Any exception is shown as a
            // message, leaving the previous lists in place.
            oConfiguracion.setiFiltro(0);
            oSesion.setLstContenidos(modContenido.mConsultar(oPerfil.getiId(), oSesion.getsBuscar(), oSesion.getsOrdenar()));
            oSesion.setLstPublicidades(ModPublicidad.getInstance().mConsultar(oSesion.getoPerfil().getiId(), oConfiguracion.getiPublicidad()));

            // Ad images are loaded only after the tutorial is done and when the ad setting is
            // above 0.
            if(oConfiguracion.getiTutorialMain() == 1 && oConfiguracion.getiPublicidad() > 0)
                ModPublicidad.getInstance().mCargarImagenes();

        } catch (Exception e){
            mMensaje(TAG, e.getMessage());
        }
    }

    @Override
    public void mAjustes(){
        // The pages and footer counter are refreshed first, so the tutorial overlay appears over
        // current data.
        mActualizarContenidos();
        mActualizaPagina(tlPestanas.getSelectedTabPosition());

        try{
            // Tutorial flag 0 shows the overlay; any other value hides the help panel.
            if(oConfiguracion.getiTutorialMain() == 0) {
                new PTutorial(this, PTutorial.TUTO_MAIN);
                llAyuda.setVisibility(View.VISIBLE);
            } else {
                llAyuda.setVisibility(View.GONE);
            }
        } catch (Exception e){
            oConfiguracion.mAgregarLog(TAG, "Tutorial ayuda: " + e.getMessage());
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Pages are refreshed on resume only when another screen has set the session flag. The
        // flag is cleared so the next resume skips the refresh.
        if(oSesion.isbActualizar()){
            mActualizarContenidos();

            oSesion.setbActualizar(false);
        }
    }

    @Override
    public boolean onKeyDown(int iTecla, KeyEvent keyEvent){
        // Back is consumed and asks for confirmation. The screen closes only when that dialog's
        // positive button reaches onDialogPositiveClick.
        if(iTecla == KeyEvent.KEYCODE_BACK){
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
            return true;
        }

        return super.onKeyDown(iTecla, keyEvent);
    }

    /*METODOS PRIVADOS*/
    //ACTUALIZAR CONTADOR DE PAGINA
    private void mActualizaPagina(int iId){
        // Tab position p counts active contents whose publication id is p+1, while the total
        // counts every loaded content. Example: on tab 0, with 3 active contents of publication 1
        // among 10 loaded, the footer shows "3/10".
        int iContador = 0;
        for(int i=0; i<oSesion.getLstContenidos().size(); i++){
            ObjContenido o = oSesion.getLstContenidos().get(i);
            if(o.getoPublicacion().getiId() == iId+1){
                if(o.isbActivo())
                    iContador++;
            }
        }

        String sCantidad = iContador + "/" + oSesion.getLstContenidos().size();
        lblPiePagina.setText(sCantidad);
    }

    //ACTUALIZAR LOS CONTENIDOS DE LAS PAGINAS
    private void mActualizarContenidos(){
        // Each publication refreshes its matching page, and unknown ids fall back to the first
        // page. This relies on mAgregarListas having created the fragment for every id listed.
        if(oSesion.getLstPublicaciones().size() > 0){
            for(ObjPerfilPublicacion o : oSesion.getLstPublicaciones()){
                switch(o.getiId()){
                    case 0:
                    case 1:
                        flContenido1.mActualizar();
                        break;
                    case 2:
                        flContenido2.mActualizar();
                        break;
                    case 3:
                        flContenido3.mActualizar();
                        break;
                    case 4:
                        flContenido4.mActualizar();
                        break;
                    case 5:
                        flContenido5.mActualizar();
                        break;
                    default:
                        flContenido1.mActualizar();
                }
            }
        } else {
            flContenido1.mActualizar();
        }
    }

    @Override
    public void mRefrescar(){
        // When the inline detail pager is hidden, details open in the Detalle activity along with
        // an ad. Otherwise a fresh adapter with one detail page replaces the pager's content.
        if(vpPagina2.getVisibility() == View.GONE){
            nAplicacion.mIrActivity(Detalle.class);
            nAplicacion.mMuestraPublicidad();
        } else {
            FPagerAdapter adapter = new FPagerAdapter(getSupportFragmentManager());

            FLContenidoDetalle fragmento1 = new FLContenidoDetalle();
            adapter.addFragment(fragmento1, oLenguaje.getsDescripcion());

            vpPagina2.setAdapter(adapter);
            fragmento1.mActualizar();
        }
    }
}
