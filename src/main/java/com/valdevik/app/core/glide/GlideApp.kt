/*
 * Passes with straight on to Glide.with and returns its RequestManager.
 */
package com.valdevik.app.core.glide

import android.content.Context
import com.bumptech.glide.Glide

/** Glide's generated-API name. */
object GlideApp {
    fun with(context: Context) = Glide.with(context)
}
