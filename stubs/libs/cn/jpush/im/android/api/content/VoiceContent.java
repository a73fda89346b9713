/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImCore;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;

import java.io.File;

/** A voice clip: sent by uploading the file to the relay, fetched by the receiver on download. */
public class VoiceContent extends MessageContent {
    private String localPath;
    private String mediaUrl;
    private String fileName;
    private int duration;

    /** duration in seconds. */
    public VoiceContent(File voice, int duration) {
        localPath = voice.getAbsolutePath();
        fileName = voice.getName();
        this.duration = duration;
    }

    VoiceContent() {
    }

    public int getDuration() {
        return duration;
    }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        if (localPath != null && new File(localPath).isFile()) {
            ImCore.deliver(callback, 0, "Success", new File(localPath));
            return;
        }
        ImCore.download(mediaUrl, fileName, file -> localPath = file.getAbsolutePath(), callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }

    @Override
    public File mediaFileToUpload() {
        return mediaUrl == null && localPath != null ? new File(localPath) : null;
    }

    @Override
    public void mediaUploaded(String url) {
        mediaUrl = url;
    }

    @Override
    void writeFields(JsonObject o) {
        o.addProperty("mediaUrl", mediaUrl);
        o.addProperty("fileName", fileName);
        o.addProperty("duration", duration);
    }

    @Override
    void readFields(JsonObject o) {
        mediaUrl = str(o, "mediaUrl");
        fileName = str(o, "fileName");
        duration = o.has("duration") && !o.get("duration").isJsonNull() ? o.get("duration").getAsInt() : 0;
    }
}
