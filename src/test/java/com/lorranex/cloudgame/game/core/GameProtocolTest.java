/*
 * Checks the client's game-server wire format from both ends. The socket test sends a
 * NetworkMessage through SocketManager to a loopback peer, reads the raw frame's header fields at
 * fixed offsets, echoes the same bytes back for read(), then corrupts the first byte and expects
 * read() to refuse it. The message test reads the built LoginRequest field by field with
 * CodedInputStream, and hand-writes protobuf fields with CodedOutputStream so the response
 * wrappers can parse them. The two tests share no state.
 */
package com.lorranex.cloudgame.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CG.PROTO.GSCLIENT;
import app.messages.ClientOnlineResponse;
import app.messages.LoginRequest;
import app.messages.LoginRequestBuilder;
import app.messages.OnlineStatusMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import messages.SaveListMarker;
import org.junit.Test;

/** The GS framing (14-byte little-endian header) and the protobuf messages, both ways. */
public class GameProtocolTest {

    @Test
    public void framesRoundTripOverTcp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketManager client = new SocketManager();
            assertTrue(client.connect("127.0.0.1", server.getLocalPort()));
            try (Socket peer = server.accept()) {
                NetworkMessage out = new NetworkMessage();
                out.header.link_side = 6;
                out.header.major_id = 1;
                out.header.minor_id = 300;
                out.body = new byte[] {1, 2, 3};
                client.send(out);
                // 14 header bytes plus the 3-byte body make 17; readFully blocks until all of them
                // have arrived.
                byte[] frame = new byte[17];
                new java.io.DataInputStream(peer.getInputStream()).readFully(frame);
                assertEquals(0x4B505543, SocketManager.getInt(frame, 0));
                assertEquals(1, SocketManager.getShort(frame, 4));
                // The length field counts the header as well as the body: 14 + 3 = 17.
                assertEquals(17, SocketManager.getInt(frame, 6));
                assertEquals(300, SocketManager.getShort(frame, 12));

                // Echoing the exact bytes send produced tests read() against the client's own
                // encoding.
                peer.getOutputStream().write(frame);
                NetworkMessage in = client.read();
                assertEquals(6, in.header.link_side);
                assertEquals(1, in.header.major_id);
                assertEquals(300, in.header.minor_id);
                assertArrayEquals(new byte[] {1, 2, 3}, in.body);

                // Only byte 0, part of the flag at offset 0, changes, so the refusal can come only
                // from the flag check.
                frame[0] = 0;
                peer.getOutputStream().write(frame);
                try {
                    client.read();
                    throw new AssertionError("a frame with a wrong project flag must be refused");
                } catch (java.io.IOException expected) {
                }
            } finally {
                // In finally, so a failed assertion still closes the client's connection.
                client.disconnect();
            }
        }
    }

    @Test
    public void messagesEncodeAndDecode() throws Exception {
        LoginRequestBuilder login = LoginRequest.newBuilder();
        login.setGsoToken("gs-token");
        login.setGameId(42);
        login.setClientTypeAndroidPhone();
        login.clearSaveId();
        CodedInputStream in = CodedInputStream.newInstance(((LoginRequest) login.build()).toByteArray());
        // A tag is the field number shifted left three bits, ORed with the wire type: 2 << 3 is a
        // varint in field 2, and (4 << 3) | 2 is a length-delimited string in field 4.
        assertEquals((2 << 3), in.readTag());
        assertEquals(42, in.readInt32());
        assertEquals((4 << 3) | 2, in.readTag());
        assertEquals("gs-token", in.readString());
        assertEquals((6 << 3), in.readTag());
        assertEquals(203, in.readEnum());
        assertEquals((21 << 3), in.readTag());
        // After clearSaveId, field 21 is still written, holding -1.
        assertEquals(-1, in.readInt32());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(bytes);
        // Each value goes to a chosen field number, and the asserts check how the parser maps it:
        // enum 3 in field 1 reads as INVALID_LOGIN.
        o.writeEnum(1, 3);
        o.writeBool(4, true);
        o.writeInt32(6, 2);
        o.writeString(7, "sid");
        o.flush();
        ClientOnlineResponse online = ClientOnlineResponse.parseFrom(bytes.toByteArray());
        assertEquals(GSCLIENT.ClientOnline_R.ErrorCode.INVALID_LOGIN, online.getErrorCode());
        assertTrue(online.isSessionRecoverSupported());
        assertEquals(2, online.getSessionRecoverVersion());
        assertEquals("sid", online.getSessionRecoverId());

        bytes.reset();
        o = CodedOutputStream.newInstance(bytes);
        // 99 names no step in the enum.
        o.writeEnum(1, 99);
        o.flush();
        assertEquals("an unknown step reads as the first", GSCLIENT.ClientOnlineStepStatus.OnlineStep.CHECK_PARAMS,
            OnlineStatusMessage.parseFrom(bytes.toByteArray()).getOnlineStepStatus());
        bytes.reset();
        o = CodedOutputStream.newInstance(bytes);
        o.writeEnum(1, 4);
        o.flush();
        assertEquals(4, SaveListMarker.parseFrom(bytes.toByteArray()).getState().value);
    }
}
