// Stand-in for PubMatic OpenWrap SDK (com.pubmatic.sdk), which is not served:
// a banner size in dp.
package com.pubmatic.sdk.common;

public class POBAdSize {
  public static final POBAdSize BANNER_SIZE_320x50 = new POBAdSize(320, 50);
  public static final POBAdSize BANNER_SIZE_728x90 = new POBAdSize(728, 90);

  private final int width;
  private final int height;

  public POBAdSize(int width, int height) { this.width = width; this.height = height; }

  @Override public String toString() { return width + "x" + height; }
}
