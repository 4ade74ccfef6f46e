/*
 * Holds the row and value views of the settings screen under a ScrollView root. Most rows are
 * FrameLayout containers paired with a text view for their value, such as colorRow with
 * colorValue. Several rows have no paired value view, and versionTextView stands alone. bind finds
 * them all by id in field order and throws naming the first id that is absent; the private
 * constructor leaves bind as the way to build an instance.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * This is what getRoot returns; the same object is also exposed as scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A row container paired with colorValue, the text view beside it in this binding. The other Row
   * and Value field pairs below follow the same pattern.
   */
  @NonNull
  public final FrameLayout colorRow;

  @NonNull
  public final AppCompatTextView colorValue;

  /**
   * Unlike colorRow, this row has no matching Value field in this binding; feedbackRow,
   * notificationRow and several rows further down are the same.
   */
  @NonNull
  public final FrameLayout consentRow;

  @NonNull
  public final FrameLayout feedbackRow;

  @NonNull
  public final FrameLayout hideScoresRow;

  @NonNull
  public final AppCompatTextView hideScoresValue;

  @NonNull
  public final FrameLayout keepScreenOnRow;

  @NonNull
  public final AppCompatTextView keepScreenOnValue;

  @NonNull
  public final FrameLayout logosRow;

  @NonNull
  public final AppCompatTextView logosValue;

  @NonNull
  public final FrameLayout longNameRow;

  @NonNull
  public final AppCompatTextView longNameValue;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout modeRow;

  @NonNull
  public final AppCompatTextView modeValue;

  @NonNull
  public final FrameLayout noAdsRow;

  @NonNull
  public final AppCompatTextView noAdsValue;

  @NonNull
  public final FrameLayout notificationRow;

  @NonNull
  public final FrameLayout oddsRow;

  @NonNull
  public final AppCompatTextView oddsValue;

  @NonNull
  public final FrameLayout otherAppsRow;

  @NonNull
  public final FrameLayout privacyRow;

  @NonNull
  public final FrameLayout radioRow;

  @NonNull
  public final AppCompatTextView radioValue;

  @NonNull
  public final FrameLayout rateRow;

  /**
   * Declared as LinearLayout, so the view at this id must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout settingsList;

  @NonNull
  public final FrameLayout shareRow;

  @NonNull
  public final FrameLayout termsRow;

  @NonNull
  public final FrameLayout timeZoneRow;

  @NonNull
  public final AppCompatTextView timeZoneValue;

  @NonNull
  public final FrameLayout tvRow;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final FrameLayout updateNotificationsRow;

  /**
   * This text view has no matching Row field.
   */
  @NonNull
  public final AppCompatTextView versionTextView;

  /**
   * Parameters follow the field order exactly, including scrollView between longNameValue and
   * modeRow. Many parameters share a type, so swapping two FrameLayout or AppCompatTextView
   * arguments would still compile but would attach the wrong views to the fields.
   */
  private SettingsBinding(@NonNull ScrollView rootView, @NonNull FrameLayout colorRow,
      @NonNull AppCompatTextView colorValue, @NonNull FrameLayout consentRow,
      @NonNull FrameLayout feedbackRow, @NonNull FrameLayout hideScoresRow,
      @NonNull AppCompatTextView hideScoresValue, @NonNull FrameLayout keepScreenOnRow,
      @NonNull AppCompatTextView keepScreenOnValue, @NonNull FrameLayout logosRow,
      @NonNull AppCompatTextView logosValue, @NonNull FrameLayout longNameRow,
      @NonNull AppCompatTextView longNameValue, @NonNull ScrollView scrollView,
      @NonNull FrameLayout modeRow, @NonNull AppCompatTextView modeValue,
      @NonNull FrameLayout noAdsRow, @NonNull AppCompatTextView noAdsValue,
      @NonNull FrameLayout notificationRow, @NonNull FrameLayout oddsRow,
      @NonNull AppCompatTextView oddsValue, @NonNull FrameLayout otherAppsRow,
      @NonNull FrameLayout privacyRow, @NonNull FrameLayout radioRow,
      @NonNull AppCompatTextView radioValue, @NonNull FrameLayout rateRow,
      @NonNull LinearLayout settingsList, @NonNull FrameLayout shareRow,
      @NonNull FrameLayout termsRow, @NonNull FrameLayout timeZoneRow,
      @NonNull AppCompatTextView timeZoneValue, @NonNull FrameLayout tvRow,
      @NonNull AppCompatTextView tvValue, @NonNull FrameLayout updateNotificationsRow,
      @NonNull AppCompatTextView versionTextView) {
    this.rootView = rootView;
    this.colorRow = colorRow;
    this.colorValue = colorValue;
    this.consentRow = consentRow;
    this.feedbackRow = feedbackRow;
    this.hideScoresRow = hideScoresRow;
    this.hideScoresValue = hideScoresValue;
    this.keepScreenOnRow = keepScreenOnRow;
    this.keepScreenOnValue = keepScreenOnValue;
    this.logosRow = logosRow;
    this.logosValue = logosValue;
    this.longNameRow = longNameRow;
    this.longNameValue = longNameValue;
    this.scrollView = scrollView;
    this.modeRow = modeRow;
    this.modeValue = modeValue;
    this.noAdsRow = noAdsRow;
    this.noAdsValue = noAdsValue;
    this.notificationRow = notificationRow;
    this.oddsRow = oddsRow;
    this.oddsValue = oddsValue;
    this.otherAppsRow = otherAppsRow;
    this.privacyRow = privacyRow;
    this.radioRow = radioRow;
    this.radioValue = radioValue;
    this.rateRow = rateRow;
    this.settingsList = settingsList;
    this.shareRow = shareRow;
    this.termsRow = termsRow;
    this.timeZoneRow = timeZoneRow;
    this.timeZoneValue = timeZoneValue;
    this.tvRow = tvRow;
    this.tvValue = tvValue;
    this.updateNotificationsRow = updateNotificationsRow;
    this.versionTextView = versionTextView;
  }

  /**
   * The return type is narrowed to ScrollView, so callers can scroll the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing for null. For example, if tvRow exists but tvValue does
    // not, the break leaves id equal to R.id.tvValue and the message names that view. The lookups
    // after it, updateNotificationsRow and versionTextView, never run.
    missingId: {
      id = R.id.colorRow;
      FrameLayout colorRow = rootView.findViewById(id);
      if (colorRow == null) {
        break missingId;
      }

      id = R.id.colorValue;
      AppCompatTextView colorValue = rootView.findViewById(id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.consentRow;
      FrameLayout consentRow = rootView.findViewById(id);
      if (consentRow == null) {
        break missingId;
      }

      id = R.id.feedbackRow;
      FrameLayout feedbackRow = rootView.findViewById(id);
      if (feedbackRow == null) {
        break missingId;
      }

      id = R.id.hideScoresRow;
      FrameLayout hideScoresRow = rootView.findViewById(id);
      if (hideScoresRow == null) {
        break missingId;
      }

      id = R.id.hideScoresValue;
      AppCompatTextView hideScoresValue = rootView.findViewById(id);
      if (hideScoresValue == null) {
        break missingId;
      }

      id = R.id.keepScreenOnRow;
      FrameLayout keepScreenOnRow = rootView.findViewById(id);
      if (keepScreenOnRow == null) {
        break missingId;
      }

      id = R.id.keepScreenOnValue;
      AppCompatTextView keepScreenOnValue = rootView.findViewById(id);
      if (keepScreenOnValue == null) {
        break missingId;
      }

      id = R.id.logosRow;
      FrameLayout logosRow = rootView.findViewById(id);
      if (logosRow == null) {
        break missingId;
      }

      id = R.id.logosValue;
      AppCompatTextView logosValue = rootView.findViewById(id);
      if (logosValue == null) {
        break missingId;
      }

      id = R.id.longNameRow;
      FrameLayout longNameRow = rootView.findViewById(id);
      if (longNameRow == null) {
        break missingId;
      }

      id = R.id.longNameValue;
      AppCompatTextView longNameValue = rootView.findViewById(id);
      if (longNameValue == null) {
        break missingId;
      }

      // The cast comes before modeRow. A root that is not a ScrollView throws ClassCastException
      // after the first twelve lookups succeed and before the rest are tried.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.modeRow;
      FrameLayout modeRow = rootView.findViewById(id);
      if (modeRow == null) {
        break missingId;
      }

      id = R.id.modeValue;
      AppCompatTextView modeValue = rootView.findViewById(id);
      if (modeValue == null) {
        break missingId;
      }

      id = R.id.noAdsRow;
      FrameLayout noAdsRow = rootView.findViewById(id);
      if (noAdsRow == null) {
        break missingId;
      }

      id = R.id.noAdsValue;
      AppCompatTextView noAdsValue = rootView.findViewById(id);
      if (noAdsValue == null) {
        break missingId;
      }

      id = R.id.notificationRow;
      FrameLayout notificationRow = rootView.findViewById(id);
      if (notificationRow == null) {
        break missingId;
      }

      id = R.id.oddsRow;
      FrameLayout oddsRow = rootView.findViewById(id);
      if (oddsRow == null) {
        break missingId;
      }

      id = R.id.oddsValue;
      AppCompatTextView oddsValue = rootView.findViewById(id);
      if (oddsValue == null) {
        break missingId;
      }

      id = R.id.otherAppsRow;
      FrameLayout otherAppsRow = rootView.findViewById(id);
      if (otherAppsRow == null) {
        break missingId;
      }

      id = R.id.privacyRow;
      FrameLayout privacyRow = rootView.findViewById(id);
      if (privacyRow == null) {
        break missingId;
      }

      id = R.id.radioRow;
      FrameLayout radioRow = rootView.findViewById(id);
      if (radioRow == null) {
        break missingId;
      }

      id = R.id.radioValue;
      AppCompatTextView radioValue = rootView.findViewById(id);
      if (radioValue == null) {
        break missingId;
      }

      id = R.id.rateRow;
      FrameLayout rateRow = rootView.findViewById(id);
      if (rateRow == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to a LinearLayout inserts a cast, so a different
      // view type at this id throws ClassCastException instead of breaking to the missing-id
      // message.
      id = R.id.settingsList;
      LinearLayout settingsList = rootView.findViewById(id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.shareRow;
      FrameLayout shareRow = rootView.findViewById(id);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.termsRow;
      FrameLayout termsRow = rootView.findViewById(id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.timeZoneRow;
      FrameLayout timeZoneRow = rootView.findViewById(id);
      if (timeZoneRow == null) {
        break missingId;
      }

      id = R.id.timeZoneValue;
      AppCompatTextView timeZoneValue = rootView.findViewById(id);
      if (timeZoneValue == null) {
        break missingId;
      }

      id = R.id.tvRow;
      FrameLayout tvRow = rootView.findViewById(id);
      if (tvRow == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.updateNotificationsRow;
      FrameLayout updateNotificationsRow = rootView.findViewById(id);
      if (updateNotificationsRow == null) {
        break missingId;
      }

      // This is the last lookup; the binding is built only once it succeeds.
      id = R.id.versionTextView;
      AppCompatTextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast a second time here. The same cast already succeeded for scrollView, so it
      // cannot fail at this point, and rootView and scrollView receive the same reference.
      return new SettingsBinding((ScrollView) rootView, colorRow, colorValue, consentRow,
          feedbackRow, hideScoresRow, hideScoresValue, keepScreenOnRow, keepScreenOnValue,
          logosRow, logosValue, longNameRow, longNameValue, scrollView, modeRow, modeValue,
          noAdsRow, noAdsValue, notificationRow, oddsRow, oddsValue, otherAppsRow, privacyRow,
          radioRow, radioValue, rateRow, settingsList, shareRow, termsRow, timeZoneRow,
          timeZoneValue, tvRow, tvValue, updateNotificationsRow, versionTextView);
    }
    // This line is reached only through a break, and each break follows an assignment to id, so id
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends in the full resource
    // name; for example, a missing versionTextView produces a message naming versionTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
