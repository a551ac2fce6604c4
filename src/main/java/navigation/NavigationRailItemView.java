/*
 * Navigation rail item view that supplies rail-specific layout and margin resources to
 * NavigationBarItemView. When the height is unconstrained, it may enlarge its measured height to
 * the spec's size.
 */
package navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

import app.res.Dimens;
import app.res.Layouts;

public final class NavigationRailItemView extends NavigationBarItemView {
  public NavigationRailItemView(Context context) {
    super(context);
  }

  @Override
  public int getItemLayoutResId() {
    return Layouts.mtrl_navigation_rail_item;
  }

  @Override
  public int getItemDefaultMarginResId() {
    return Dimens.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // When the height is unconstrained, use the larger of the measured height and the spec's size.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int height = MeasureSpec.getSize(heightMeasureSpec);

      // For example, a measured height of 56 with a spec size of 80 yields 80, while 120 against
      // 80 keeps 120.
      int availableHeight = Math.max(getMeasuredHeight(), height);
      // The width and its state bits are reused from super unchanged.
      int w = getMeasuredWidthAndState();
      setMeasuredDimension(w, availableHeight);
    }
  }
}
