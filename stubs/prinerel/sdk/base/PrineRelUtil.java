// Stand-in for the PrineRel ad mediation SDK's helpers (the SDK is not served here).
package prinerel.sdk.base;

import android.content.Context;
import android.content.res.Resources;

public class PrineRelUtil {

    /** Converts dips to pixels with the display density of PrineRel's context. */
    public static int getDip(int dip) {
        Context context = PrineRel.getInstance().getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(dip * resources.getDisplayMetrics().density);
    }
}
