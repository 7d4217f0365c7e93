/*
 * Holds the two library-defined attribute ids that the controller adds to its theme comparison.
 */
package sqip.internal

import sqip.R

/**
 * The library's own theme attributes that the theme report compares.
 */
internal object ThemeAttrs {
  val sqipActivityTitle = R.attr.sqipActivityTitle
  val sqipCustomParentTheme = R.attr.sqipCustomParentTheme
}
