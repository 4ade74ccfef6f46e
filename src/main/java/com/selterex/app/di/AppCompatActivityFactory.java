/*
 * Turns an Activity into an AppCompatActivity through ActivityProvider; a null result throws
 * NullPointerException instead of being returned.
 */
package com.selterex.app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;

public final class AppCompatActivityFactory {
  public static AppCompatActivity provide(Activity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityProvider.INSTANCE.toAppCompatActivity(activity));
  }
}
