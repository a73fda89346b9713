/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImCore;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonObject;

import java.io.File;

/** A picture: sent by uploading the file to the relay, fetched by the receiver on download. */
public class ImageContent extends MessageContent {
    private String localPath;
    private String mediaUrl;
    private String fileName;
    private String imgLink;

    public ImageContent(File image) {
        localPath = image.getAbsolutePath();
        fileName = image.getName();
    }

    ImageContent() {
    }

    /** The picture's file on this device, or null until it has been downloaded. */
    public String getLocalThumbnailPath() {
        return localPath != null && new File(localPath).isFile() ? localPath : null;
    }

    /** The stand-in keeps one file per picture, so the thumbnail is the picture itself. */
    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        download(callback);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        download(callback);
    }

    public void setImg_link(String link) {
        imgLink = link;
    }

    private void download(DownloadCompletionCallback callback) {
        String have = getLocalThumbnailPath();
        if (have != null) {
            ImCore.deliver(callback, 0, "Success", new File(have));
            return;
        }
        ImCore.download(mediaUrl, fileName, file -> localPath = file.getAbsolutePath(), callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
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
        if (imgLink != null) o.addProperty("img_link", imgLink);
    }

    @Override
    void readFields(JsonObject o) {
        mediaUrl = str(o, "mediaUrl");
        fileName = str(o, "fileName");
        imgLink = str(o, "img_link");
    }
}
