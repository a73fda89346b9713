/* Stand-in for the GiftLibrary library (not served by any registry): only the members this app
   calls. One gift to show: what it is, how many, who sent it, and for how long it stays. */
package org.dync.giftlibrary.widget;

public class GiftModel {
    private String giftId;
    private String giftName;
    private int giftCount;
    private String giftPic;
    private String giftType;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String receiveImg;
    private long sendGiftTime;
    private boolean currentStart;
    private int jumpCombo;
    private long duarationTime = 3000;

    public GiftModel() {
    }

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getGiftType() {
        return giftType;
    }

    public GiftModel setGiftType(String giftType) {
        this.giftType = giftType;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public String getReceiveImg() {
        return receiveImg;
    }

    public GiftModel setReceiveImg(String receiveImg) {
        this.receiveImg = receiveImg;
        return this;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public int getJumpCombo() {
        return jumpCombo;
    }

    public GiftModel setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
        return this;
    }

    /** How long (ms) the gift stays on screen after its last combo. */
    public long getDuarationTime() {
        return duarationTime;
    }

    public void setDuarationTime(long duarationTime) {
        this.duarationTime = duarationTime;
    }
}
