/*
 * Builds the WebRTC video decoder factory, which advertises one codec chosen by the type passed to
 * its constructor and returns a CustomVideoDecoder for whatever codec WebRTC requests. The type is
 * compared against two fixed values, one for H264 and one for H265; any other value advertises no
 * codec.
 */
package com.lorranex.cloudgame.game.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

public class CustomVideoDecoderFactory implements VideoDecoderFactory {
    private int H264 = 18;
    private int H265 = 149;
    private int mCodecType;

    private CustomVideoDecoderFactory() {}

    /**
     * isHighProfile switches only the profile-level-id value; the other two H264 parameters are
     * the same for both profiles.
     */
    public static Map<String, String> getDefaultH264Params(boolean isHighProfile) {
        Map<String, String> params = new HashMap();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id", isHighProfile ? "640c1f" : "42e01f");
        return params;
    }
    public static Map<String, String> getDefaultH265Params(boolean isHighProfile) {
        return new HashMap<>();
    }


    private VideoCodecInfo[] supportedCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        if (this.mCodecType == H264) {
            // The H264 entry is always built with the non-high-profile parameters.
            VideoCodecInfo codec = new VideoCodecInfo("H264", getDefaultH264Params(false), new ArrayList<>());
            codecs.add(codec);
        }else if (this.mCodecType == H265) {
            VideoCodecInfo codec = new VideoCodecInfo("H265", getDefaultH265Params(false), new ArrayList<>());
            codecs.add(codec);
        }

        // Returns an empty array when mCodecType matches neither fixed value.
        return codecs.toArray(new VideoCodecInfo[codecs.size()]);
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo videoCodecInfo) {
        // The requested codec info is not consulted; every request gets a new CustomVideoDecoder,
        // which records the current generation at construction.
        return new CustomVideoDecoder();
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return supportedCodecs();
    }

    public CustomVideoDecoderFactory(int codecType) {
        this.mCodecType = codecType;
    }
}
