/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public abstract class GetReceiptDetailsCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<ReceiptDetails> receiptDetails);

    /** Who has and who has not read one sent message. */
    public static class ReceiptDetails {
        private final long serverMsgId;
        private final List<UserInfo> receiptList;
        private final List<UserInfo> unreceiptList;

        public ReceiptDetails(long serverMsgId, List<UserInfo> receiptList, List<UserInfo> unreceiptList) {
            this.serverMsgId = serverMsgId;
            this.receiptList = receiptList;
            this.unreceiptList = unreceiptList;
        }

        public long getServerMsgID() {
            return serverMsgId;
        }

        public List<UserInfo> getReceiptList() {
            return receiptList;
        }

        public List<UserInfo> getUnreceiptList() {
            return unreceiptList;
        }
    }
}
