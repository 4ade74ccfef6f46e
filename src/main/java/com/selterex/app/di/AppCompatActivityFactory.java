package com.selterex.app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds no state; each call of provide delegates to ActivityProvider again and caches nothing.
 */
public final class AppCompatActivityFactory implements f.a.a {
  public static AppCompatActivity provide(Activity activity) {
    return e.b.e_2.d(ActivityProvider.INSTANCE.toAppCompatActivity(activity));
  }
}
