/*
 * Holds two fixed integer codes, one per upload kind, as public constants.
 */
package com.melrimex.chat.melrimex.retrofitUpLoad;

public class HttpStaticApi {

    public static final int HTTP_UPLOADIMAGE = 21007;
    public static final int HTTPT_UPLOADVIDEO = 21009;


}
