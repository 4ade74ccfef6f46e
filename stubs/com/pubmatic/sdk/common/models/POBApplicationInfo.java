// Stand-in for PubMatic OpenWrap SDK (com.pubmatic.sdk), which is not served:
// the app's store listing.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
  private URL storeURL;

  public void setStoreURL(URL url) { storeURL = url; }
}
