// Stand-in for Bugsnag (com.bugsnag.android), which is not served:
// which kinds of error are captured.
package com.bugsnag.android;

public class ErrorTypes {
  private boolean ndkCrashes = true;

  public void setNdkCrashes(boolean ndkCrashes) { this.ndkCrashes = ndkCrashes; }
}
