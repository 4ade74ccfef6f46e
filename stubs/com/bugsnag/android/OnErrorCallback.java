// Stand-in for Bugsnag (com.bugsnag.android), which is not served:
// the callback run before an event is sent; false drops it.
package com.bugsnag.android;

public interface OnErrorCallback {
  boolean onError(Event event);
}
