// Stand-in for Bugsnag (com.bugsnag.android), which is not served:
// the client settings; load reads the API key from the manifest meta-data.
package com.bugsnag.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Configuration {
  private final String apiKey;
  private final List<OnErrorCallback> onErrorCallbacks = new ArrayList<>();
  private final ErrorTypes enabledErrorTypes = new ErrorTypes();
  private Set<String> discardClasses = new HashSet<>();
  private Set<String> projectPackages = new HashSet<>();
  private String userId;
  private String appType;
  private boolean persistUser;

  public Configuration(String apiKey) { this.apiKey = apiKey; }

  public static Configuration load(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle data = info.metaData;
      return new Configuration(data == null ? null : data.getString("com.bugsnag.android.API_KEY"));
    } catch (PackageManager.NameNotFoundException e) {
      return new Configuration(null);
    }
  }

  public void addOnError(OnErrorCallback callback) { onErrorCallbacks.add(callback); }

  List<OnErrorCallback> getOnErrorCallbacks() { return onErrorCallbacks; }

  /**
   * This stub keeps only the id and drops email and name, unlike Bugsnag, which sets all three on
   * the user.
   */
  public void setUser(String id, String email, String name) { userId = id; }

  String getUserId() { return userId; }

  public void setAppType(String appType) { this.appType = appType; }

  public ErrorTypes getEnabledErrorTypes() { return enabledErrorTypes; }

  public void setDiscardClasses(Set<String> classes) { discardClasses = classes; }

  public Set<String> getDiscardClasses() { return discardClasses; }

  public void setPersistUser(boolean persistUser) { this.persistUser = persistUser; }

  public void setProjectPackages(Set<String> packages) { projectPackages = packages; }
}
