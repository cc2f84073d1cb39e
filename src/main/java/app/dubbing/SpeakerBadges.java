package app.dubbing;

import com.torsazo.dubbsynthesis.R;

/**
 * Badges of the speaker cells: free (vipAuth 0), members (vipAuth 1), paid and not yet bought
 * (vipAuth 3).
 */
public class SpeakerBadges {
    public static final int[] icons = {R.mipmap.badge_free, R.mipmap.badge_vip, R.mipmap.badge_paid};
}
