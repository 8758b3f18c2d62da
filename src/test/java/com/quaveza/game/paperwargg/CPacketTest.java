/*
 * CPacket tests. A packet written with one of each field writer must read back field by field, in
 * the same order. One changed byte must make Set refuse the packet. getPhoneIDLength must match
 * the length of getPhoneID.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CPacketTest {

    /**
     * The values cover edge cases: a byte with its top bit set, a negative short, a non-ASCII
     * char, and doubles that are large, negative and 1.0E12. The test expects them back exactly.
     */
    private static byte[] samplePacket() {
        CPacket out = new CPacket();
        out.Create((short) 0x1234);
        out.MPB((byte) 0xC8);
        out.MPW((short) -300);
        out.MPI(123456789);
        out.MPC('\u4e2d');
        out.MPDOU(70000.0);
        out.MPDOU(-2.0);
        out.MPDOU(1.0E12);
        out.MPS("paper".toCharArray(), 5);
        out.End();
        return out.GetPacket();
    }

    @Test
    public void packetReadsBackWhatWasWritten() {
        CPacket in = new CPacket();
        // The readers must be called in the order the writers ran, starting with the header.
        assertTrue(in.Set(samplePacket()));
        assertEquals((short) 0x1234, in.GPH());
        assertEquals((byte) 0xC8, in.GPB());
        assertEquals((short) -300, in.GPW());
        assertEquals(123456789, in.GPI());
        assertEquals('\u4e2d', in.GPC());
        assertEquals(70000.0, in.GPDOU(), 0.0);
        assertEquals(-2.0, in.GPDOU(), 0.0);
        assertEquals(1.0E12, in.GPDOU(), 0.0);
        byte[] text = new byte[5];
        // GPS must return 1 and fill exactly the 5 bytes written by MPS.
        assertEquals(1, in.GPS(text, 5));
        assertArrayEquals("paper".getBytes(), text);
    }

    @Test
    public void phoneIdLengthIsTheLengthOfTheIdSent() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        CPacket packet = new CPacket();
        assertEquals(packet.getPhoneID(context).length(), packet.getPhoneIDLength(context));
    }

    @Test
    public void setRefusesAWrongChecksum() {
        byte[] packet = samplePacket();
        // Overwriting the byte at index 2 with 0x71 must make Set return false.
        packet[2] = 0x71;
        assertFalse(new CPacket().Set(packet));
    }
}
