// Stand-in for Google's mobile ads SDK, which no registry serves here: no ad is fetched or shown.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
