/*
 * Callback that receives a Skin result, a success flag and any exception.
 */
package fr.zalnotro.pluginuhcrdm;

interface SkinCallBack {

    void callBack(Skin skin, boolean isSuccess, Exception exception);

}
