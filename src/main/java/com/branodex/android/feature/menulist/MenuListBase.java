/*
 * Defines an empty abstract class that holds no state or behavior.
 */
package com.branodex.android.feature.menulist;

public abstract class MenuListBase {
}
