/*
 * Makes the tapped gender option the only selected one by setting isSelected on every gender view
 * under the given root.
 */
package com.branodex.android.feature.tutorial.demographicsurvey

import android.view.View

class GenderSelectListener(
  private val gender: DemographicSurveyFragment.Gender,
  private val view: View
) : View.OnClickListener {
  override fun onClick(v: View?) {
    DemographicSurveyFragment.Gender.values().forEach {
      val genderView = view.findViewById<View>(it.viewId)
      genderView.isSelected = it == gender
    }
  }
}
