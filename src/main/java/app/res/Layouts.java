package app.res;

/**
 * Layout resource ids, taken from the material library's R so they match the packed resources.
 */
public abstract class Layouts {
  public static final int mtrl_navigation_rail_item =
      com.google.android.material.R.layout.mtrl_navigation_rail_item;
}
