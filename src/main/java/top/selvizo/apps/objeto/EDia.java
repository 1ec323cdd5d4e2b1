/*
 * Names the seven days of the week, starting on Sunday.
 */
package top.selvizo.apps.objeto;

public enum EDia {
  Domingo,
  Lunes,
  Martes,
  Miercoles,
  Jueves,
  Viernes,
  Sabado
}
