// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// one ad request with its keywords.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
  private final Set<String> keywords;

  AdRequest(Set<String> keywords) { this.keywords = keywords; }

  public static class Builder {
    private final Set<String> keywords = new LinkedHashSet<>();

    public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }

    public AdRequest build() { return new AdRequest(new LinkedHashSet<>(keywords)); }
  }
}
