/*
 * Declares an empty abstract type that holds no state or behavior.
 */
package com.branodex.android.feature.fortune_registration;

public abstract class ComponentScopeMarker {
}
