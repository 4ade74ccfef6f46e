/*
 * Stores the given WidgetHelper in the provider's widgetHelper field.
 */
package com.selterex.app.widget;

public final class SportsWidgetProviderInjector {
  public static void setWidgetHelper(SportsWidgetProvider instance, WidgetHelper widgetHelper) {
    instance.widgetHelper = widgetHelper;
  }
}
