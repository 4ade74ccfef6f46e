// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// SDK start with the site id.
package com.pelvatix.ads.standardedition;

import android.app.Application;

public final class StandardEdition {
  private static String siteId;

  private StandardEdition() {}

  public static boolean initialize(Application application, String siteId) {
    StandardEdition.siteId = siteId;
    return true;
  }
}
