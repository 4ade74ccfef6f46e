// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// an error with who, description and code.
package com.pelvatix.ads;

public class ErrorInfo {
  private final String who;
  private final String description;
  private final int errorCode;

  public ErrorInfo(String who, String description, int errorCode) { this.who = who; this.description = description; this.errorCode = errorCode; }

  @Override public String toString() { return "ErrorInfo{who=" + who + ", description=" + description + ", errorCode=" + errorCode + "}"; }
}
