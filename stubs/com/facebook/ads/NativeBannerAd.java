// Stand-in for Facebook Audience Network (com.facebook.ads), which is not served:
// a loaded native banner ad.
package com.facebook.ads;

public abstract class NativeBannerAd extends NativeAdBase {}
