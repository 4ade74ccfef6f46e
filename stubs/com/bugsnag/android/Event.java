// Stand-in for Bugsnag (com.bugsnag.android), which is not served:
// one error event.
package com.bugsnag.android;

public class Event {
  private final Throwable originalError;

  Event(Throwable originalError) { this.originalError = originalError; }

  public Throwable getOriginalError() { return originalError; }
}
