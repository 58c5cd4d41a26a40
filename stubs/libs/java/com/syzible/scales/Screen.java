// Stand-in for the syzible "scales" library (com.syzible.scales). Written from this app's callers
// (EditProfileActivity, ProfileFragmentThree, ProfileFragmentFour), not from the library's sources.
package com.syzible.scales;

import android.content.Context;

public final class Screen {

    private Screen() {
    }

    /** The width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
