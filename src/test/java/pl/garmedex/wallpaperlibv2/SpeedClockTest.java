/*
 * Drives SpeedClock with speed strings stored in preferences and checks the seconds its listener
 * receives.
 */
package pl.garmedex.wallpaperlibv2;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedClockTest {
    private float seconds;
    /**
     * Taken before clock exists, so now minus made bounds the clock's elapsed time.
     */
    private final long made = System.currentTimeMillis();
    /**
     * Requires the name time and keeps only the latest value.
     */
    private final SpeedClock clock = new SpeedClock((s, name) -> {
        assertEquals("time", name);
        seconds = s;
    });

    private SharedPreferences speed(String text) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", 0);
        // commit writes synchronously, so the clock sees the new speed.
        prefs.edit().putString("speed", text).commit();
        return prefs;
    }

    @Test
    public void updateElapsed() throws Exception {
        Thread.sleep(50);
        clock.updateElapsed(speed("2.0"), 1 << 30);
        long ms = Math.round(seconds * 1000);
        // Speed 2 after a 50 ms sleep gives at least 100 ms, and at most twice the time since
        // made.
        assertTrue(ms >= 100 && ms <= 2 * (System.currentTimeMillis() - made));
        clock.updateElapsed(speed("2.0"), 7);
        // With a bound of 7 the result must stay under 7 ms.
        assertTrue(seconds < 0.007F);
    }

    @Test
    public void updateBounced() {
        int d = Integer.MAX_VALUE;
        long now = System.currentTimeMillis();
        clock.updateBounced(speed("0.0009765625"), d); // 2^-10: past d / 2, folded
        assertEquals((d - now / 1024.0) / 1000, seconds, 0.1);
        clock.updateBounced(speed("0.00048828125"), d); // 2^-11: below d / 2
        assertEquals(now / 2048000.0, seconds, 0.1);
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericSpeedThrows() {
        clock.updateElapsed(speed("fast"), 1000);
    }
}
