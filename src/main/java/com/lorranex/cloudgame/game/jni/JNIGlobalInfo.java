/*
 * Plain mutable holder for a game session: the server address and ports, tokens and ids, video and
 * audio settings, coin and time balances, and axis values. All fields are public and unchecked, so
 * each is zero, false or null until something assigns it. Nothing ties one field to another;
 * readers must not assume, for example, that the bitrate tiers are ordered.
 */
package com.lorranex.cloudgame.game.jni;

/**
 * Everything a game session needs: the game server (from allocgp), identity, and the video and
 * audio settings; filled by GameUtils.getGlobalInfo and GameActivity, read by GameController.
 */
public class JNIGlobalInfo {
    public String gs_ip;
    public int gs_tcp_port;
    public int gs_udp_port;
    public int gsm_id;
    public int gs_id;
    public String gsm_token;
    public String login_token;
    public String op_token;
    public String uuid;
    public int account_id;
    public int game_id;
    public int game_mode;
    public int game_fps;
    public int video_width;
    public int video_height;
    public int video_bitrate;
    public int video_codec;
    public int sound_volume;
    public int is_leftover;
    public String client_type;
    public boolean use_mediacodec;
    public boolean use_ffmpeg;
    public boolean use_audio_hard;
    public int gamepack_id;
    public int payment_type;
    public int save_id;
    public int serial_id;
    public String nickname;
    public int left_gift_coin;
    public int left_bought_coin;
    public int total_used_coin;
    /**
     * The time values are long, unlike the int coin counts, so large millisecond totals fit.
     */
    public long left_milliseconds;
    public long deadline_time;
    public int h264_profile;
    public int speed_limit;
    public int low_bitrate;
    public int mid_bitrate;
    public int high_bitrate;
    public int max_player;
    public int axis_x;
    public int axis_y;
    public int axis_w;
    public int axis_h;
    public String gameName;
    public String gameName_en;
    public int gameType;
    public int ver;
    public int streamType;
}
