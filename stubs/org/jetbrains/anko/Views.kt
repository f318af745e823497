// Stand-in for Anko's backgroundColor (Anko is not served).
package org.jetbrains.anko

import android.view.View

/**
 * A read compiles here and throws IllegalStateException, while Anko marks the getter as an error
 * so a read does not compile.
 */
var View.backgroundColor: Int
    get() = error("write-only")
    set(color) = setBackgroundColor(color)
