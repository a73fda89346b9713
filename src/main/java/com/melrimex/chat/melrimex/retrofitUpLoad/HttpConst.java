/*
 * Defines one shared integer constant, 1, documented as the success status.
 */
package com.melrimex.chat.melrimex.retrofitUpLoad;

public class HttpConst {



    /**
     * http status sucess
     */
    public static final int STATUS_SUC = 1;


}
