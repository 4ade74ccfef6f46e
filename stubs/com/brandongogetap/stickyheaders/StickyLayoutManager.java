// Stand-in for StickyHeaders (com.brandongogetap:stickyheaders), not served: a LinearLayoutManager that
// pins the header of the section at the top of the list (drawn in the RecyclerView's overlay).
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;
import java.util.List;

public class StickyLayoutManager extends LinearLayoutManager {
  private final StickyHeaderHandler handler;
  private StickyHeaderListener listener;
  private RecyclerView recyclerView;
  private RecyclerView.ViewHolder header;
  private int headerPosition = RecyclerView.NO_POSITION;

  public StickyLayoutManager(Context context, StickyHeaderHandler handler) {
    super(context);
    this.handler = handler;
  }

  public void setStickyHeaderListener(StickyHeaderListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    recyclerView = view;
  }

  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    removeHeader();
    recyclerView = null;
    super.onDetachedFromWindow(view, recycler);
  }

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);
    updateHeader();
  }

  @Override
  public void onItemsChanged(RecyclerView view) {
    super.onItemsChanged(view);
    removeHeader();
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    int scrolled = super.scrollVerticallyBy(dy, recycler, state);
    updateHeader();
    return scrolled;
  }

  private boolean isHeader(List<?> data, int position) {
    return position >= 0 && position < data.size() && data.get(position) instanceof StickyHeader;
  }

  /** Pins the last header at or above the first visible row, pushed up by the next header. */
  private void updateHeader() {
    List<?> data = handler.getAdapterData();
    int first = findFirstVisibleItemPosition();
    View firstView = findViewByPosition(first);
    if (recyclerView == null || recyclerView.getAdapter() == null || data == null || firstView == null) {
      removeHeader();
      return;
    }
    int position = Math.min(first, data.size() - 1);
    while (position >= 0 && !isHeader(data, position)) position--;
    if (position < 0 || (position == first && firstView.getTop() >= getPaddingTop())) {
      removeHeader();
      return;
    }
    if (position != headerPosition) {
      removeHeader();
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      header = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
      adapter.bindViewHolder(header, position);
      headerPosition = position;
      if (listener != null) listener.headerAttached(header.itemView, position);
      View view = header.itemView;
      ViewGroup.LayoutParams params = view.getLayoutParams();
      int width = getWidth() - getPaddingLeft() - getPaddingRight();
      view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0,
              params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      view.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + view.getMeasuredWidth(),
          getPaddingTop() + view.getMeasuredHeight());
      // Adds the pinned header to the RecyclerView's overlay, where it is drawn but gets no
      // touches; the StickyHeaders library instead adds it as a child of the RecyclerView's parent
      // view, so a tap on a pinned header reaches it there but not in this stub.
      recyclerView.getOverlay().add(view);
    }
    int offset = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int childPosition = getPosition(child);
      if (childPosition > position && isHeader(data, childPosition)) {
        offset = Math.min(0, child.getTop() - getPaddingTop() - header.itemView.getHeight());
        break;
      }
    }
    header.itemView.setTranslationY(offset);
  }

  private void removeHeader() {
    if (header == null) return;
    View view = header.itemView;
    if (recyclerView != null) recyclerView.getOverlay().remove(view);
    if (listener != null) listener.headerDetached(view, headerPosition);
    header = null;
    headerPosition = RecyclerView.NO_POSITION;
  }
}
