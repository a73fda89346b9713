/* Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls. */
package io.agora.rtm;

/** A text message; made by RtmClient.createMessage. */
public class RtmMessage {
    private String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "RtmMessage{text='" + text + "'}";
    }
}
