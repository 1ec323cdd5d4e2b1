/*
 * Callback through which FDFecha hands the picked date, month already 1-based, to its host.
 */
package top.selvizo.apps.activity.configuracion;

import top.selvizo.apps.activity.fragmento.dialogo.FDFecha;

public interface IDateSetListener {
    void onDateSet(FDFecha dialog, int anio, int mes, int dia);
}
