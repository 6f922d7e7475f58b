/*
 * Treats two states as the same when both age and gender are equal. Differences in any other
 * fields are ignored.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

internal object SameAgeAndGender : (
    AgeGenderContract.State,
    AgeGenderContract.State
) -> Boolean {

    override fun invoke(
        old: AgeGenderContract.State,
        new: AgeGenderContract.State
    ): Boolean = old.age == new.age && old.gender == new.gender
}
