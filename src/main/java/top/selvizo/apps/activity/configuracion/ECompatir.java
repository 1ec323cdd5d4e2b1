/*
 * Lists four content kinds as constants: text, audio, image and video.
 */
package top.selvizo.apps.activity.configuracion;

public enum ECompatir {
    TEXTO, AUDIO, IMAGEN, VIDEO
}
