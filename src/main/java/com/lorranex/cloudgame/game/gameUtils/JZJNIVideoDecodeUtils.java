package com.lorranex.cloudgame.game.gameUtils;

import com.lorranex.cloudgame.game.core.VideoDecodeWorker;

/**
 * Video decoding of the game page: frames are decoded by VideoDecodeWorker.
 */
public class JZJNIVideoDecodeUtils {
    private static final JZJNIVideoDecodeUtils INSTANCE = new JZJNIVideoDecodeUtils();

    public static JZJNIVideoDecodeUtils getInstance() {
        return INSTANCE;
    }

    public void destroyVideoDecode() {
        VideoDecodeWorker.getInstance().stop();
    }
}
