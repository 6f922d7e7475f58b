/*
 * Marks an AppGlideModule subclass with @GlideModule for Glide's annotation processing.
 */
package com.branodex.android.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BranodexGlideModule : AppGlideModule()
