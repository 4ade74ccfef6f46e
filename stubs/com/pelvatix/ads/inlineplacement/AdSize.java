// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// an inline ad size in dp.
package com.pelvatix.ads.inlineplacement;

public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) { this.width = width; this.height = height; }

  @Override public String toString() { return width + "x" + height; }
}
