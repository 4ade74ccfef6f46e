/*
 * Binds a linescore table whose root is a LinescoreTable holding header, away and home TableRows
 * and two border views. bind is the only way to build an instance: it finds each child by id and
 * passes them to the private constructor, which only stores them. There is no inflate method, so
 * the root must already be inflated.
 */
package com.selterex.app.binding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sports.schedules.football.nfl.R;

public final class LinescoreBinding implements ViewBinding {
  @NonNull
  private final com.selterex.app.ui.views.LinescoreTable rootView;

  @NonNull
  public final TableRow awayRow;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TableRow headerRow;

  @NonNull
  public final TableRow homeRow;

  /**
   * Refers to the same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final com.selterex.app.ui.views.LinescoreTable linescoreTable;

  @NonNull
  public final View topBorder;

  private LinescoreBinding(@NonNull com.selterex.app.ui.views.LinescoreTable rootView,
      @NonNull TableRow awayRow, @NonNull View bottomBorder, @NonNull TableRow headerRow,
      @NonNull TableRow homeRow, @NonNull com.selterex.app.ui.views.LinescoreTable linescoreTable,
      @NonNull View topBorder) {
    this.rootView = rootView;
    this.awayRow = awayRow;
    this.bottomBorder = bottomBorder;
    this.headerRow = headerRow;
    this.homeRow = homeRow;
    this.linescoreTable = linescoreTable;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public com.selterex.app.ui.views.LinescoreTable getRoot() {
    return rootView;
  }

  /**
   * Checks awayRow, bottomBorder, headerRow and homeRow, casts the root, and then checks
   * topBorder. The first id not found ends the block.
   */
  @NonNull
  public static LinescoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.awayRow;
      TableRow awayRow = rootView.findViewById(id);
      if (awayRow == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      View bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.headerRow;
      TableRow headerRow = rootView.findViewById(id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.homeRow;
      TableRow homeRow = rootView.findViewById(id);
      if (homeRow == null) {
        break missingId;
      }

      // No lookup here, so id keeps homeRow's value. A root that is not a LinescoreTable throws
      // ClassCastException at this line, before topBorder is ever checked.
      com.selterex.app.ui.views.LinescoreTable linescoreTable = (com.selterex.app.ui.views.LinescoreTable) rootView;

      id = R.id.topBorder;
      View topBorder = rootView.findViewById(id);
      if (topBorder == null) {
        break missingId;
      }

      return new LinescoreBinding((com.selterex.app.ui.views.LinescoreTable) rootView, awayRow,
          bottomBorder, headerRow, homeRow, linescoreTable, topBorder);
    }
    // If only topBorder is missing, id was set to R.id.topBorder just before the break, so the
    // message names topBorder and not the cast's neighbour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
