package app.res;

/**
 * Dimension resource ids, taken from the material library's R so they match the packed resources.
 */
public abstract class Dimens {
  public static final int mtrl_navigation_rail_icon_margin =
      com.google.android.material.R.dimen.mtrl_navigation_rail_icon_margin;
}
