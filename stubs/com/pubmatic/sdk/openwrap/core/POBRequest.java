// Stand-in for PubMatic OpenWrap SDK (com.pubmatic.sdk), which is not served:
// the bid request settings of one ad view.
package com.pubmatic.sdk.openwrap.core;

public class POBRequest {
  private boolean testMode;
  private boolean debug;
  private boolean bidSummary;
  private Integer versionId;

  public void setTestMode(boolean enabled) { testMode = enabled; }

  public void setDebug(boolean enabled) { debug = enabled; }

  public void enableBidSummary(boolean enabled) { bidSummary = enabled; }

  public void setVersionId(int versionId) { this.versionId = versionId; }
}
