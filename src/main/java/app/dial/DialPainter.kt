/*
 * Empty base type for the dial painters; it keeps no view reference.
 */
package app.dial

import com.widget.dialview.DialView

internal abstract class DialPainter(view: DialView)
