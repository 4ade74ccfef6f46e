// Stand-in for Google User Messaging Platform (com.google.android.ump), which is not served:
// the parameters of a consent info update.
package com.google.android.ump;

public final class ConsentRequestParameters {
  ConsentRequestParameters() {}

  public static final class Builder {
    public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
  }
}
