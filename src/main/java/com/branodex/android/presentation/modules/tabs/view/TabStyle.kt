/*
 * Enumerates three named tab styles; nothing here attaches any behavior.
 */
package com.branodex.android.presentation.modules.tabs.view

enum class TabStyle {
  Original, Android, iOS
}
