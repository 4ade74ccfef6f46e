// Stand-in for Bugsnag (com.bugsnag.android), which is not served:
// there is no Bugsnag server here, so an event that the
// callbacks let through is written to the log (with breadcrumbs and metadata) instead of delivered.
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Bugsnag {
  private static Configuration config;
  private static final List<String> breadcrumbs = new ArrayList<>();
  private static final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

  private Bugsnag() {}

  public static synchronized void start(Context context, Configuration configuration) { config = configuration; }

  public static synchronized void addMetadata(String section, Map<String, ?> values) {
    Map<String, Object> tab = metadata.get(section);
    if (tab == null) metadata.put(section, tab = new LinkedHashMap<>());
    tab.putAll(values);
  }

  public static synchronized void leaveBreadcrumb(String message) { breadcrumbs.add(message); }

  public static synchronized void notify(Throwable throwable) {
    if (config == null) return;
    String className = throwable.getClass().getName();
    if (config.getDiscardClasses().contains(className)) return;
    Event event = new Event(throwable);
    for (OnErrorCallback callback : config.getOnErrorCallbacks()) {
      if (!callback.onError(event)) return;
    }
    Log.w("Bugsnag", "event (not delivered, no server): user=" + config.getUserId() + " metadata=" + metadata
        + " breadcrumbs=" + breadcrumbs, throwable);
  }
}
