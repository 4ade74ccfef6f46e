/*
 * Binds the children of a BaseballFieldView: top and bottom status text, the field image, and
 * images for first, second and third base. There is no inflate method, so bind works on a view
 * that already exists. It casts that view to BaseballFieldView and looks up six children by id in
 * order, throwing on the first that is absent. The root is stored twice, as rootView and
 * fieldView, so getRoot() and fieldView return the same object.
 */
package com.selterex.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selterex.app.ui.game.BaseballFieldView;
import com.sports.schedules.football.nfl.R;

public final class BaseballFieldViewBinding implements ViewBinding {
  @NonNull
  private final BaseballFieldView rootView;

  @NonNull
  public final BaseballFieldView fieldView;

  @NonNull
  public final AppCompatTextView bottomStatusView;

  @NonNull
  public final AppCompatImageView fieldImage;

  @NonNull
  public final AppCompatTextView topStatusView;

  @NonNull
  public final AppCompatImageView firstBaseView;

  @NonNull
  public final AppCompatImageView secondBaseView;

  @NonNull
  public final AppCompatImageView thirdBaseView;

  private BaseballFieldViewBinding(@NonNull BaseballFieldView rootView,
      @NonNull BaseballFieldView fieldView, @NonNull AppCompatTextView bottomStatusView,
      @NonNull AppCompatImageView fieldImage, @NonNull AppCompatTextView topStatusView,
      @NonNull AppCompatImageView firstBaseView, @NonNull AppCompatImageView secondBaseView,
      @NonNull AppCompatImageView thirdBaseView) {
    this.rootView = rootView;
    this.fieldView = fieldView;
    this.bottomStatusView = bottomStatusView;
    this.fieldImage = fieldImage;
    this.topStatusView = topStatusView;
    this.firstBaseView = firstBaseView;
    this.secondBaseView = secondBaseView;
    this.thirdBaseView = thirdBaseView;
  }

  @Override
  @NonNull
  public BaseballFieldView getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain its children. On a view with no children every lookup returns
   * null, and the exception names fieldBottomStatus, the first id checked.
   */
  @NonNull
  public static BaseballFieldViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // This is cast without a null check. A rootView of another class throws ClassCastException
      // here, before any lookup.
      BaseballFieldView fieldView = (BaseballFieldView) rootView;

      id = R.id.fieldBottomStatus;
      AppCompatTextView bottomStatusView = rootView.findViewById(id);
      if (bottomStatusView == null) {
        break missingId;
      }

      id = R.id.fieldImage;
      AppCompatImageView fieldImage = rootView.findViewById(id);
      if (fieldImage == null) {
        break missingId;
      }

      id = R.id.fieldTopStatus;
      AppCompatTextView topStatusView = rootView.findViewById(id);
      if (topStatusView == null) {
        break missingId;
      }

      // The base views are checked in first, second, third order. When several are missing, the
      // message names the lowest base among them.
      id = R.id.firstBase;
      AppCompatImageView firstBaseView = rootView.findViewById(id);
      if (firstBaseView == null) {
        break missingId;
      }

      id = R.id.secondBase;
      AppCompatImageView secondBaseView = rootView.findViewById(id);
      if (secondBaseView == null) {
        break missingId;
      }

      id = R.id.thirdBase;
      AppCompatImageView thirdBaseView = rootView.findViewById(id);
      if (thirdBaseView == null) {
        break missingId;
      }

      return new BaseballFieldViewBinding((BaseballFieldView) rootView, fieldView, bottomStatusView,
          fieldImage, topStatusView, firstBaseView, secondBaseView, thirdBaseView);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into the
    // full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
