/*
 * Converts the Zego SDK's separate publish-quality and play-quality reports into the single
 * CommonStreamQuality type from VideoLiveViewAdapter. Display code can then handle outgoing and
 * incoming streams the same way. Each method creates a new object and copies the same eight
 * fields, one by one.
 */
package com.melrimex.chat.melrimex.view;

import com.melrimex.chat.melrimex.VideoCall.VideoLiveViewAdapter;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

public class EntityConversion {
    public static VideoLiveViewAdapter.CommonStreamQuality publishQualityToCommonStreamQuality(ZegoPublishStreamQuality quality) {
        VideoLiveViewAdapter.CommonStreamQuality commonQuality = new VideoLiveViewAdapter.CommonStreamQuality();
        // The Zego network frame rates (anetFps and vnetFps) become the common audio and video
        // fps. Capture or render rates are not used. The quality argument must be non-null, since
        // it is dereferenced at once.
        commonQuality.audioFps = quality.anetFps;
        commonQuality.videoFps = quality.vnetFps;
        commonQuality.rtt = quality.rtt;
        commonQuality.vkbps = quality.vkbps;
        commonQuality.pktLostRate = quality.pktLostRate;
        commonQuality.quality = quality.quality;
        commonQuality.width = quality.width;
        commonQuality.height = quality.height;
        return commonQuality;
    }

    /**
     * This mirrors the publish conversion field for field, so a change to the mapping must be made
     * in both methods.
     */
    public static VideoLiveViewAdapter.CommonStreamQuality playQualityToCommonStreamQuality(ZegoPlayStreamQuality quality) {
        VideoLiveViewAdapter.CommonStreamQuality commonQuality = new VideoLiveViewAdapter.CommonStreamQuality();
        commonQuality.audioFps = quality.anetFps;
        commonQuality.videoFps = quality.vnetFps;
        commonQuality.rtt = quality.rtt;
        commonQuality.vkbps = quality.vkbps;
        commonQuality.pktLostRate = quality.pktLostRate;
        commonQuality.quality = quality.quality;
        commonQuality.width = quality.width;
        commonQuality.height = quality.height;
        return commonQuality;
    }
}
