// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// video options for native ads.
package com.google.android.gms.ads;

public final class VideoOptions {
  private final boolean startMuted;

  VideoOptions(boolean startMuted) { this.startMuted = startMuted; }

  public static final class Builder {
    private boolean startMuted = true;

    public Builder setStartMuted(boolean muted) { startMuted = muted; return this; }

    public VideoOptions build() { return new VideoOptions(startMuted); }
  }
}
