// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// native ad options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Unlike the SDK's class, this stub has no getters such as getVideoOptions or
 * getAdChoicesPlacement, so built settings can't be read back.
 */
public final class NativeAdOptions {
  public static final int ADCHOICES_TOP_RIGHT = 1;
  public static final int ADCHOICES_BOTTOM_LEFT = 3;
  public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
  public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;

  private final VideoOptions videoOptions;
  private final int adChoicesPlacement;
  private final int mediaAspectRatio;

  NativeAdOptions(VideoOptions videoOptions, int adChoicesPlacement, int mediaAspectRatio) {
    this.videoOptions = videoOptions;
    this.adChoicesPlacement = adChoicesPlacement;
    this.mediaAspectRatio = mediaAspectRatio;
  }

  public static final class Builder {
    private VideoOptions videoOptions;
    private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
    private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY;

    public Builder setVideoOptions(VideoOptions options) { videoOptions = options; return this; }

    public Builder setAdChoicesPlacement(int placement) { adChoicesPlacement = placement; return this; }

    public Builder setMediaAspectRatio(int ratio) { mediaAspectRatio = ratio; return this; }

    public NativeAdOptions build() { return new NativeAdOptions(videoOptions, adChoicesPlacement, mediaAspectRatio); }
  }
}
