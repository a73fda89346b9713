/*
 * LitePal model holding one user's beauty and face-shaping settings as a single row. It has two
 * Boolean switches and a set of int levels, all reached through plain getters and setters. Saving,
 * loading and deleting rows come from the inherited DataSupport class rather than from code here,
 * and current_userid is the column that links a row to a user.
 */
package com.melrimex.chat.melrimex.gened;

import org.litepal.crud.DataSupport;

public class BeautyParameterEntity extends DataSupport {

    /**
     * The primary key has a getter but no setter. Its value is left to the persistence layer, so
     * it stays null until the row has been saved or loaded.
     */
    private Long id;
    /**
     * Holds the user that owns these settings. Lookups per user would filter on this column.
     */
    private String current_userid;
    /**
     * The switches use the Boolean wrapper, not the primitive, so they are null on a fresh object.
     * A caller that unboxes getBeautyEnable() or getFaceTrimEnable() into a boolean before setting
     * them gets a NullPointerException.
     */
    private Boolean isBeautyEnable;
    private Boolean isFaceTrimEnable;
    /**
     * The levels are primitive ints and default to 0 until set. No setter here checks their range,
     * so any int is stored as given.
     */
    private int SkinWhitening;
    private int SkinBlemishRemoval;
    private int SkinTenderness;
    private int SkinSaturation;
    private int SkinBrightness;
    private int EyeMagnifying;
    private int ChinSlimming;
    private int JawTransforming;
    private int ForeheadTransforming;
    private int MouthTransforming;
    private int NoseMinifying;
    private int TeethWhitening;

    public String getCurrent_userid() {
        return current_userid;
    }

    public void setCurrent_userid(String current_userid) {
        this.current_userid = current_userid;
    }

    /**
     * The getter and setter names drop the "is" prefix of the field, so code looking for
     * isBeautyEnable() will not find it.
     */
    public Boolean getBeautyEnable() {
        return isBeautyEnable;
    }

    public void setBeautyEnable(Boolean beautyEnable) {
        isBeautyEnable = beautyEnable;
    }

    public Boolean getFaceTrimEnable() {
        return isFaceTrimEnable;
    }

    public void setFaceTrimEnable(Boolean faceTrimEnable) {
        isFaceTrimEnable = faceTrimEnable;
    }

    public int getSkinWhitening() {
        return SkinWhitening;
    }

    public void setSkinWhitening(int skinWhitening) {
        SkinWhitening = skinWhitening;
    }

    public int getSkinBlemishRemoval() {
        return SkinBlemishRemoval;
    }

    public void setSkinBlemishRemoval(int skinBlemishRemoval) {
        SkinBlemishRemoval = skinBlemishRemoval;
    }

    public int getSkinTenderness() {
        return SkinTenderness;
    }

    public void setSkinTenderness(int skinTenderness) {
        SkinTenderness = skinTenderness;
    }

    public int getSkinSaturation() {
        return SkinSaturation;
    }

    public void setSkinSaturation(int skinSaturation) {
        SkinSaturation = skinSaturation;
    }

    public int getSkinBrightness() {
        return SkinBrightness;
    }

    public void setSkinBrightness(int skinBrightness) {
        SkinBrightness = skinBrightness;
    }

    public int getEyeMagnifying() {
        return EyeMagnifying;
    }

    public void setEyeMagnifying(int eyeMagnifying) {
        EyeMagnifying = eyeMagnifying;
    }

    public int getChinSlimming() {
        return ChinSlimming;
    }

    public void setChinSlimming(int chinSlimming) {
        ChinSlimming = chinSlimming;
    }

    public int getJawTransforming() {
        return JawTransforming;
    }

    public void setJawTransforming(int jawTransforming) {
        JawTransforming = jawTransforming;
    }

    public int getForeheadTransforming() {
        return ForeheadTransforming;
    }

    public void setForeheadTransforming(int foreheadTransforming) {
        ForeheadTransforming = foreheadTransforming;
    }

    public int getMouthTransforming() {
        return MouthTransforming;
    }

    public void setMouthTransforming(int mouthTransforming) {
        MouthTransforming = mouthTransforming;
    }

    public int getNoseMinifying() {
        return NoseMinifying;
    }

    public void setNoseMinifying(int noseMinifying) {
        NoseMinifying = noseMinifying;
    }

    public int getTeethWhitening() {
        return TeethWhitening;
    }

    public void setTeethWhitening(int teethWhitening) {
        TeethWhitening = teethWhitening;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String toString() {
        // Writes out every field, including the id and both switches, which may show as null. This
        // makes it usable for logging a whole row in one line.
        return "BeautyParameterEntity{" +
                "id=" + id +
                ", current_userid='" + current_userid + '\'' +
                ", isBeautyEnable=" + isBeautyEnable +
                ", isFaceTrimEnable=" + isFaceTrimEnable +
                ", SkinWhitening=" + SkinWhitening +
                ", SkinBlemishRemoval=" + SkinBlemishRemoval +
                ", SkinTenderness=" + SkinTenderness +
                ", SkinSaturation=" + SkinSaturation +
                ", SkinBrightness=" + SkinBrightness +
                ", EyeMagnifying=" + EyeMagnifying +
                ", ChinSlimming=" + ChinSlimming +
                ", JawTransforming=" + JawTransforming +
                ", ForeheadTransforming=" + ForeheadTransforming +
                ", MouthTransforming=" + MouthTransforming +
                ", NoseMinifying=" + NoseMinifying +
                ", TeethWhitening=" + TeethWhitening +
                '}';
    }
}
