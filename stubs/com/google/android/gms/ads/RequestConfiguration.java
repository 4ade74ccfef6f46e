// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served:
// the request settings (test device ids).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
  private final List<String> testDeviceIds;

  RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

  public static class Builder {
    private final List<String> ids = new ArrayList<>();

    public Builder setTestDeviceIds(List<String> testDeviceIds) { ids.clear(); ids.addAll(testDeviceIds); return this; }

    public RequestConfiguration build() { return new RequestConfiguration(new ArrayList<>(ids)); }
  }
}
