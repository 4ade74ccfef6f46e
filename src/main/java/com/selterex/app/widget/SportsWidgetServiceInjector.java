/*
 * Stores the given WidgetHelper in the service's widgetHelper field.
 */
package com.selterex.app.widget;

public final class SportsWidgetServiceInjector {
  public static void setWidgetHelper(SportsWidgetService instance, WidgetHelper widgetHelper) {
    instance.widgetHelper = widgetHelper;
  }
}
