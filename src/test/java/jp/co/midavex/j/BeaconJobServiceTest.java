package jp.co.midavex.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconJobServiceTest {

    private static byte[] frame(int type, int length) {
        byte[] data = new byte[23];
        data[0] = (byte) type;
        data[1] = (byte) length;
        for (int i = 0; i < 16; i++) {
            data[2 + i] = (byte) (0xa0 + i);
        }
        data[18] = 0x01;
        data[19] = 0x02;
        data[20] = (byte) 0xff;
        data[21] = 0x10;
        data[22] = (byte) -59;
        return data;
    }

    @Test
    public void iBeaconFrame_givesUuidMajorMinorAndPower() throws Exception {
        JSONObject beacon = BeaconJobService.parse(frame(0x02, 0x15), -70);

        assertEquals("a0a1a2a3-a4a5-a6a7-a8a9-aaabacadaeaf", beacon.getString("uuid"));
        assertEquals(0x0102, beacon.getInt("major"));
        assertEquals(0xff10, beacon.getInt("minor"));
        assertEquals(-59, beacon.getInt("tx_power"));
        assertEquals(-70, beacon.getInt("rssi"));
    }

    @Test
    public void otherManufacturerFrames_areNoBeacons() {
        assertNull(BeaconJobService.parse(frame(0x12, 0x15), -70));
        assertNull(BeaconJobService.parse(new byte[]{0x02, 0x15, 0x00}, -70));
        assertNull(BeaconJobService.parse(null, -70));
    }
}
