/*
 * Converts wall-clock time, scaled by the "speed" preference, into seconds that wrap or bounce
 * within a scroll duration, and passes them to the listener as "time".
 */
package pl.garmedex.wallpaperlibv2;

import android.content.SharedPreferences;

public class SpeedClock {
    private long startTime;
    private String speedText;
    private float speed;
    private float seconds;
    private TimeListener listener;
    private String tag;

    public SpeedClock(TimeListener listener) {
        tag = "TimeCalc";
        speedText = "1.0";
        speed = 1.0F;
        startTime = System.currentTimeMillis();
        this.listener = listener;
    }

    /**
     * Reparses only when the stored text changes; non-numeric text makes Float.valueOf throw.
     */
    private void loadSpeed(SharedPreferences prefs) {
        String newSpeedText = prefs.getString("speed", "1.0");
        if (!speedText.equals(newSpeedText)) {
            speedText = newSpeedText;
            speed = Float.valueOf(speedText);
        }
    }

    public void updateElapsed(SharedPreferences prefs, int scroll_duration) {
        loadSpeed(prefs);
        // For example, speed 2, 3000 ms elapsed and duration 5000 give 6000 % 5000 = 1000 ms, so
        // 1.0; a zero duration throws.
        seconds = (long) ((double) speed *
                (System.currentTimeMillis() - startTime)) % scroll_duration / 1000.0F;
        listener.update(seconds, "time");
    }

    // Goes up to half the duration and back down again, driven by the absolute clock.
    public void updateBounced(SharedPreferences prefs, int scroll_duration) {
        loadSpeed(prefs);
        long time = (long) ((double) speed *
                System.currentTimeMillis()) % scroll_duration;
        // For example, duration 4000 and time 3000 fold to 1000, giving 1.0; the value peaks at
        // half the duration.
        seconds = ((time > (scroll_duration / 2)) ? (scroll_duration - time) : time) / 1000.0F;
        listener.update(seconds, "time");
    }
}
