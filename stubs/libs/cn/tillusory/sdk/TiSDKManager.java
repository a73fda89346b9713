/*
 * Stand-in for the TiSDK beauty filter (not served by any registry): only the members this app
 * calls. There are no camera frames to filter here; the manager holds the beauty settings the app
 * sets and reads back.
 */
package cn.tillusory.sdk;

public class TiSDKManager {
    private boolean beautyEnable;
    private boolean faceTrimEnable;
    private int skinWhitening;
    private int skinBlemishRemoval;
    private int skinTenderness;
    private int skinSaturation;
    private int skinBrightness;
    private int eyeMagnifying;
    private int chinSlimming;
    private int jawTransforming;
    private int foreheadTransforming;
    private int mouthTransforming;
    private int noseMinifying;
    private int teethWhitening;

    public TiSDKManager() {
    }

    public boolean isBeautyEnable() {
        return beautyEnable;
    }

    public void setBeautyEnable(boolean beautyEnable) {
        this.beautyEnable = beautyEnable;
    }

    public boolean isFaceTrimEnable() {
        return faceTrimEnable;
    }

    public void setFaceTrimEnable(boolean faceTrimEnable) {
        this.faceTrimEnable = faceTrimEnable;
    }

    public int getSkinWhitening() {
        return skinWhitening;
    }

    public void setSkinWhitening(int skinWhitening) {
        this.skinWhitening = skinWhitening;
    }

    public int getSkinBlemishRemoval() {
        return skinBlemishRemoval;
    }

    public void setSkinBlemishRemoval(int skinBlemishRemoval) {
        this.skinBlemishRemoval = skinBlemishRemoval;
    }

    public int getSkinTenderness() {
        return skinTenderness;
    }

    public void setSkinTenderness(int skinTenderness) {
        this.skinTenderness = skinTenderness;
    }

    public int getSkinSaturation() {
        return skinSaturation;
    }

    public void setSkinSaturation(int skinSaturation) {
        this.skinSaturation = skinSaturation;
    }

    public int getSkinBrightness() {
        return skinBrightness;
    }

    public void setSkinBrightness(int skinBrightness) {
        this.skinBrightness = skinBrightness;
    }

    public int getEyeMagnifying() {
        return eyeMagnifying;
    }

    public void setEyeMagnifying(int eyeMagnifying) {
        this.eyeMagnifying = eyeMagnifying;
    }

    public int getChinSlimming() {
        return chinSlimming;
    }

    public void setChinSlimming(int chinSlimming) {
        this.chinSlimming = chinSlimming;
    }

    public int getJawTransforming() {
        return jawTransforming;
    }

    public void setJawTransforming(int jawTransforming) {
        this.jawTransforming = jawTransforming;
    }

    public int getForeheadTransforming() {
        return foreheadTransforming;
    }

    public void setForeheadTransforming(int foreheadTransforming) {
        this.foreheadTransforming = foreheadTransforming;
    }

    public int getMouthTransforming() {
        return mouthTransforming;
    }

    public void setMouthTransforming(int mouthTransforming) {
        this.mouthTransforming = mouthTransforming;
    }

    public int getNoseMinifying() {
        return noseMinifying;
    }

    public void setNoseMinifying(int noseMinifying) {
        this.noseMinifying = noseMinifying;
    }

    public int getTeethWhitening() {
        return teethWhitening;
    }

    public void setTeethWhitening(int teethWhitening) {
        this.teethWhitening = teethWhitening;
    }

    /** Frees the filter's resources; there are none here, and the settings stay readable. */
    public void destroy() {
    }
}
