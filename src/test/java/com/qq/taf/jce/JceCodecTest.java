/*
 * Round-trips JCE data through both the UniPacket wrapper and direct struct streams. The tests
 * check that names, ids and values come back unchanged, and that required and optional fields
 * behave as expected. userInfo builds a new fixture on each call, so the assertions compare values
 * rather than object identity.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.qq.jce.wup.UniPacket;

import ixladex.user_info_t;
import ixladex.user_login_t;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JceCodecTest {

    /**
     * Each call returns a fresh object, so the expected value in an assertion cannot have been
     * changed by the encoding under test.
     */
    private static user_info_t userInfo() {
        user_login_t login = new user_login_t();
        login.user_id = 1234567890123L;
        login.session_id = "会话-1";
        login.uip = 70000;
        login.x = 113.25;
        return new user_info_t(login, 10001L, "昵称", "http://face.example/1.png", 2, "at", "rt");
    }

    @Test
    public void uniPacketGivesBackWhatWasPutUnderEachName() {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF-8");
        packet.setRequestId(9001);
        packet.setServantName("login");
        packet.setFuncName("login_user");
        // An empty name is allowed as a key, and it must come back as an Integer holding 0.
        packet.put("", 0);
        packet.put("user_info", userInfo());
        // 1L << 40 is 1099511627776, which is above the int range. The test therefore checks that
        // long elements keep their full width.
        packet.put("ids", new ArrayList<Long>(Arrays.asList(5L, 1L << 40)));

        UniPacket decoded = new UniPacket();
        // The decoder uses the same UTF-8 encoding as the encoder, so the non-ASCII strings in the
        // fixture compare equal after decoding.
        decoded.setEncodeName("UTF-8");
        decoded.decode(packet.encode());

        assertEquals("login", decoded.getServantName());
        assertEquals("login_user", decoded.getFuncName());
        assertEquals(9001, decoded.getRequestId());
        assertEquals(Integer.valueOf(0), decoded.get(""));
        assertEquals(userInfo(), decoded.get("user_info"));
        assertEquals(Arrays.asList(5L, 1L << 40), decoded.get("ids"));
        // A name that was never put must give null rather than throw.
        assertNull(decoded.get("absent"));
    }

    @Test
    public void missingRequiredFieldThrowsAndMissingOptionalOneIsSkipped() {
        // The token fields are set to null before writing. The test expects them to be left out,
        // and to read back as null without an error.
        user_info_t noTokens = userInfo();
        noTokens.access_token = null;
        noTokens.refresh_token = null;
        JceOutputStream os = new JceOutputStream();
        noTokens.writeTo(os);
        user_info_t read = new user_info_t();
        read.readFrom(new JceInputStream(os.toByteArray()));
        assertEquals("昵称", read.nick);
        assertNull(read.access_token);

        user_info_t noNick = userInfo();
        noNick.nick = null;
        JceOutputStream withoutNick = new JceOutputStream();
        noNick.writeTo(withoutNick);
        // The test expects nick to be required, so reading bytes written without it must throw.
        assertThrows(RuntimeException.class,
                () -> new user_info_t().readFrom(new JceInputStream(withoutNick.toByteArray())));
    }
}
