/*
 * Declares an abstract class with no fields or methods.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender;

public abstract class AgeGenderBase {

}
