package app.dubbing;

import com.torsazo.dubbsynthesis.R;

/**
 * Constants of the dub editor.
 */
public class DubConstants {
    /**
     * The speed picker's labels: position p (from 1) stands for speed 0.05 * p + 0.05, so the list
     * runs from 0.1x to 2.0x.
     */
    public static final String[] SPEED_VALUES = new String[39];

    static {
        for (int i = 0; i < SPEED_VALUES.length; i++) {
            SPEED_VALUES[i] = new java.text.DecimalFormat("0.0#").format((i + 1) * 0.05 + 0.05) + "x";
        }
    }

    /**
     * Silence mark icons: up to 150 ms, up to 200 ms, longer.
     */
    public static final int[] SILENCE_ICONS = {R.mipmap.tool_silence_short, R.mipmap.tool_silence_middle,
            R.mipmap.tool_silence_long};

    /**
     * Pause mark labels by pause type 0 (none) to 3 (long).
     */
    public static final String[] PAUSE_LABELS = {"无", "短", "中", "长"};
}
