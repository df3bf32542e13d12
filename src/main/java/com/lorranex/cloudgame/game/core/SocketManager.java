/*
 * Sends and receives framed packets over one TCP socket. Each packet is a 14-byte little-endian
 * header (4-byte flag, 2-byte version, 4-byte total size, link side byte, major id byte, 2-byte
 * minor id) followed by the body. send fills in the transport fields and writes header and body in
 * one call. read parses and checks the header, then reads the body into a reused buffer and copies
 * it out. connect must succeed before send or read, and the shared header and body buffers mean
 * reads must not run concurrently; every byte sent or received is added to StatDataManager.
 */
package com.lorranex.cloudgame.game.core;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.MessageHeader;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import com.lorranex.cloudgame.game.core.bean.TransLayerHeader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class SocketManager {

    private String LOG_TAG = "SocketManager";

    /**
     * Total header size: 4 + 2 + 4 + 1 + 1 + 2 bytes.
     */
    private int HEAD_BUFFER_LENGTH = 14;
    /**
     * Largest accepted body, 1 MiB; a header announcing more is rejected.
     */
    private int BODY_BUFFER_LENGTH = 1024 * 1024;
    private int PROJ_FLAG = 0x4B505543;
    private short TRANS_LAYER_VERSION = 1;

    private byte[] mHeadBuffer;
    private byte[] mBodyBuffer;

    private Socket mSocket;

    public SocketManager() {
        init();
    }

    /**
     * Little-endian: s = 0x1234 stores 0x34 at index and 0x12 at index + 1.
     */
    public static void putShort(byte b[], short s, int index) {
        b[index + 1] = (byte) (s >> 8);
        b[index] = (byte) (s);
    }

    /**
     * The high byte is not masked, but the cast to short drops the sign-extended bits, so 0x34,
     * 0x12 reads back as 0x1234.
     */
    public static short getShort(byte[] b, int index) {
        return (short) ((((b[index + 1]) << 8) | (b[index] & 0xff)));
    }

    public static void putInt(byte[] b, int i, int index) {
        b[index + 3] = (byte) (i >> 24);
        b[index + 2] = (byte) (i >> 16);
        b[index + 1] = (byte) (i >> 8);
        b[index + 0] = (byte) i;
    }

    /**
     * Each byte is masked with 0xff before shifting so negative bytes do not set higher bits.
     */
    public static int getInt(byte[] b, int index) {
        return ((b[index + 3] & 0xff) << 24) | ((b[index + 2] & 0xff) << 16) | ((b[index + 1] & 0xff) << 8) | ((b[index] & 0xff));
    }

    /**
     * Also writes the flag, version and total size into m.trans, so the message afterwards
     * describes what was sent; a null or empty body gives a size of 14.
     */
    private byte[] generateHeaderBuffer(NetworkMessage m) {
        byte[] result = new byte[HEAD_BUFFER_LENGTH];
        byte[] body = m.body;
        int body_length = 0;
        if (body != null) {
            if (body.length > 0)
                body_length = body.length;
        }
        TransLayerHeader trans = m.trans;
        MessageHeader header = m.header;

        trans.proj_flag = PROJ_FLAG;
        trans.trans_layer_ver = TRANS_LAYER_VERSION;
        // pkg_size counts the header too: a 100-byte body gives 114.
        trans.pkg_size = body_length + HEAD_BUFFER_LENGTH;
        putInt(result, trans.proj_flag, 0);
        putShort(result, trans.trans_layer_ver, 4);
        putInt(result, trans.pkg_size, 6);
        result[10] = header.link_side;
        result[11] = header.major_id;
        putShort(result, header.minor_id, 12);
        return result;
    }

    private void init() {
        mHeadBuffer = new byte[HEAD_BUFFER_LENGTH];
        mBodyBuffer = new byte[BODY_BUFFER_LENGTH];
    }

    /**
     * Opens a new socket with a 3-second connect timeout and Nagle's algorithm off; on failure it
     * logs and returns false.
     */
    public boolean connect(String ip, int port) {
        try {
            mSocket = new Socket();
            mSocket.connect(new InetSocketAddress(ip, port), 3000);
            mSocket.setTcpNoDelay(true);
            return true;
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_TAG, e.toString());
            return false;
        }
    }

    public void disconnect() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (Exception e) {
                ComLoggerUtils.getInstance().EShort(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * Header and body go out in a single write so they are handed to the stream together.
     */
    public void send(NetworkMessage message) throws IOException {
        byte[] header = generateHeaderBuffer(message);
        byte[] body = message.body;
        int body_length = 0;
        if (body != null)
            body_length = body.length;
        byte[] send_data = new byte[HEAD_BUFFER_LENGTH + body_length];

        System.arraycopy(header, 0, send_data, 0, HEAD_BUFFER_LENGTH);
        if (body != null)
            System.arraycopy(body, 0, send_data, HEAD_BUFFER_LENGTH, body_length);

        OutputStream output = mSocket.getOutputStream();
        output.write(send_data, 0, send_data.length);

        StatDataManager.getInstance().data.bytes += send_data.length;

        String log_string = String.format("send link_side:%d major_id:%d minor_id:%d pkg_size:%d",
                message.header.link_side,
                message.header.major_id,
                message.header.minor_id,
                message.trans.pkg_size);
    }

    /**
     * The body is copied because readPacketBody returns mBodyBuffer, which the next read
     * overwrites.
     */
    public NetworkMessage read() throws IOException {
        NetworkMessage message = new NetworkMessage();
        int body_length = readPacketHeader(message);
        if (body_length > 0) {
            byte[] buffer = readPacketBody(body_length);
            byte[] body = new byte[body_length];
            System.arraycopy(buffer, 0, body, 0, body_length);
            message.body = body;
        }
        return message;
    }

    /**
     * Blocks until all 14 header bytes arrive; readFully throws EOFException if the stream ends
     * first.
     */
    private int readPacketHeader(NetworkMessage message) throws IOException {
        Arrays.fill(mHeadBuffer, (byte) 0);
        InputStream input = mSocket.getInputStream();
        // DataInputStream does no buffering of its own, so wrapping the socket stream anew on each
        // call loses no bytes.
        DataInputStream dataInput = new DataInputStream(input);
        long start = System.currentTimeMillis();
        dataInput.readFully(mHeadBuffer, 0, HEAD_BUFFER_LENGTH);
        StatDataManager.getInstance().data.bytes += HEAD_BUFFER_LENGTH;
        long end = System.currentTimeMillis();
        int diff = (int) (end - start);

        //尝试读一下
        TransLayerHeader trans = message.trans;
        MessageHeader header = message.header;
        trans.proj_flag = getInt(mHeadBuffer, 0);
        trans.trans_layer_ver = getShort(mHeadBuffer, 4);
        trans.pkg_size = getInt(mHeadBuffer, 6);
        header.link_side = mHeadBuffer[10];
        header.major_id = mHeadBuffer[11];
        header.minor_id = getShort(mHeadBuffer, 12);

        // pkg_size 14 gives 0, 20 gives 6, and anything under 14 gives a negative length that is
        // rejected below.
        int body_length = trans.pkg_size - HEAD_BUFFER_LENGTH;
        // A wrong flag, a wrong version or an out-of-range length throws, which the caller sees as
        // a broken connection.
        if (trans.proj_flag != PROJ_FLAG) {
            throw new IOException("Invalid GS packet header");
        } else if (trans.trans_layer_ver != TRANS_LAYER_VERSION) {
            throw new IOException("Invalid GS packet header");
        } else if (body_length < 0 || body_length > BODY_BUFFER_LENGTH) {
            throw new IOException("Invalid GS packet header");
        } else {
            String log_string = String.format("recieve link_side:%d major_id:%d minor_id:%d pkg_size:%d d %d",
                    header.link_side,
                    header.major_id,
                    header.minor_id,
                    trans.pkg_size,
                    diff);
        }

        //没有包体可以在这里直接return了！
        if (trans.pkg_size == HEAD_BUFFER_LENGTH) {
            return 0;
        }

        return body_length;
    }

    /**
     * Returns the shared buffer itself; only its first length bytes belong to this packet.
     */
    private byte[] readPacketBody(int length) throws IOException {
        InputStream input = mSocket.getInputStream();
        DataInputStream dataInput = new DataInputStream(input);
        long start = System.currentTimeMillis();
        //Android端采用DataInputStream 读要slice出来
        dataInput.readFully(mBodyBuffer, 0, length);
        StatDataManager.getInstance().data.bytes += length;
        long end = System.currentTimeMillis();
        return mBodyBuffer;
    }
}
