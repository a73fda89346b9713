/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls.
 * The stand-in has no attribution data, so channel and data are empty. */
package com.fm.openinstall.model;

public class AppData {
    private final String channel = "";
    private final String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
