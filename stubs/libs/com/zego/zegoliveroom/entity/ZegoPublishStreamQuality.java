/* Stand-in for the Zego live-room SDK (not served by any registry): only the fields this app reads. */
package com.zego.zegoliveroom.entity;

/** A publish stream quality report. */
public class ZegoPublishStreamQuality {
    public int quality;
    public int rtt;
    public int pktLostRate;
    public int width;
    public int height;
    public double vkbps;
    public double vnetFps;
    public double anetFps;
}
