/*
 * Gives typed access to the app's string resources and a few settings through one shared instance
 * created by getInstance. Each getter reads its resource from the stored Context at the moment of
 * the call. The numeric ids are parsed from string resources, and the database path is resolved
 * from ObjConstante.NOMBRE_BD. getInstance must be called with a usable Context before any getter
 * is used.
 */
package top.selvizo.apps.objeto;

import android.content.Context;

import top.inri.sacerdotes.R;

public class ObjLenguaje{
    /**
     * Set once, from the first getInstance call, and kept for the life of the shared instance.
     */
    private final Context context;
    private static ObjLenguaje ourInstance;

    /**
     * Only the first call uses its argument; later calls return the existing instance and ignore
     * the Context they pass. A null first Context makes every getter fail.
     */
    public static ObjLenguaje getInstance(Context context) {
        if(ourInstance==null){
            ourInstance = new ObjLenguaje(context);
        }
        return ourInstance;
    }

    public int getiIdContenido(){
        // Integer.parseInt throws NumberFormatException unless the id_contenido text is a plain
        // integer: "12" gives 12, but " 12" throws.
        return Integer.parseInt(context.getString(R.string.id_contenido));
    }
    public int getiIdApp(){
        // Follows the same parsing rule as getiIdContenido, applied to the id_app resource.
        return Integer.parseInt(context.getString(R.string.id_app));
    }
    public String getsUriBD(){
        // Returns the path Android assigns to a database with the NOMBRE_BD name in this app's
        // private storage; the file does not have to exist yet.
        return context.getDatabasePath(ObjConstante.NOMBRE_BD).getPath();
    }
    public String getsAcerca() {
        // The getters from here on each wrap a single Context.getString call with no caching, so
        // each call reflects the resources of the stored Context.
        return context.getString(R.string.acerca);
    }
    public String getsAjustes(){
        return context.getString(R.string.ajustes);
    }
    public String getsBuscar(){
        return context.getString(R.string.buscar);
    }
    public String getsCancelar(){
        return context.getString(R.string.cancelar);
    }
    public String getsNo() {
        return context.getString(R.string.no);
    }
    public String getsNombre() {
        return context.getString(R.string.nombre);
    }
    public String getsSalir(){
        return context.getString(R.string.salir);
    }
    public String getsPreguntaSalir(){
        return context.getString(R.string.pregunta_salir);
    }
    public String getsSi() {
        return context.getString(R.string.si);
    }
    public String getsContenido() {
        return context.getString(R.string.contenido);
    }
    public String getsAceptar(){
        return context.getString(R.string.aceptar);
    }
    public String getsGuardarExito() {
        return context.getString(R.string.exito_guardar);
    }
    public String getsGuardarError() { return context.getString(R.string.error_guardar); }
    public String getsBienvenido(){
        return context.getString(R.string.bienvenido);
    }
    public String getsSincronizado() {
        return context.getString(R.string.sincronizado);
    }
    public String getsSinInternet() {
        return context.getString(R.string.sin_internet);
    }
    public String getsExcepcionConsulta() {
        return context.getString(R.string.excepcion_consulta);
    }
    public String getsValorar() {
        return context.getString(R.string.valorar);
    }
    public String getsOpinion() {
        return context.getString(R.string.opinion);
    }
    public String getsFiltro() {
        return context.getString(R.string.filtro);
    }
    public String getsCompartir() {
        return context.getString(R.string.compartir);
    }
    public String getsError() {
        return context.getString(R.string.error);
    }
    public String getsSincronizandoAplicacion() {
        return context.getString(R.string.sincronizando_aplicacion);
    }
    public String getsBusquedaReciente() {
        return context.getString(R.string.busqueda_reciente);
    }
    public String getsDescripcion() {
        return context.getString(R.string.descripcion);
    }
    public String getsFecha() { return context.getString(R.string.fecha); }
    public String getsHora() { return context.getString(R.string.hora); }
    public String getsContactanos() { return context.getString(R.string.contactanos); }
    public String getsErrorNulo() { return context.getString(R.string.error_nulo); }
    public String getsLog() { return context.getString(R.string.log); }
    public String getsBorrarLog() { return context.getString(R.string.borrar_log); }
    public String getsSiguiente() { return context.getString(R.string.siguiente); }
    public String getsRequisitos() { return context.getString(R.string.requisitos); }
    public String getsSugerencias() { return context.getString(R.string.sugerencias); }
    /**
     * The method name and the resource name differ here (aprederemos), so trace this text by its
     * resource name.
     */
    public String getsAprendizaje() { return context.getString(R.string.aprederemos); }
    public String getsCosto(){return context.getString(R.string.costo);}
    public String getsLugar(){return context.getString(R.string.lugar);}
    public String getsHorario(){return context.getString(R.string.horario);}
    public String getsAnexos() {return context.getString(R.string.anexos);}
    public String getsImparte(){return context.getString(R.string.imparte);}
    public String getsUbicacion(){return context.getString(R.string.ubicacion);}
    public String getsPerfiles(){return context.getString(R.string.perfiles);}
    public String getsVer(){return context.getString(R.string.ver);}
    public String getsMenu(){return context.getString(R.string.menu);}
    public String getsVerImagenPregunta(){return context.getString(R.string.ver_imagen_pregunta);}
    public String getsAppName(){return context.getString(R.string.app_name);}
    public String getsAppVersion(){return context.getString(R.string.app_version);}
    public String getsAppAutor(){return context.getString(R.string.app_autor);}
    /**
     * Returns the database version as text, so a caller that needs a number must parse it.
     */
    public String getsBDVersion(){return context.getString(R.string.bd_version);}
    /**
     * Returns the raw text, unlike getiIdApp and getiIdContenido, which parse their values to int.
     */
    public String getsIdAutor(){return context.getString(R.string.id_autor);}
    public String getsAplicacionNoEncontrada(){return context.getString(R.string.aplicacion_no_encontrada);}
    public String getsDescargarAplicacion(){return context.getString(R.string.descargar_aplicacion);}
    public String getsProximamente(){return context.getString(R.string.proximamente);}
    public String getsDescargar(){return context.getString(R.string.descargar);}

    /**
     * Private, so instances come only from getInstance and the single shared instance is kept.
     */
    private ObjLenguaje(Context context) {
        this.context = context;
    }
}
