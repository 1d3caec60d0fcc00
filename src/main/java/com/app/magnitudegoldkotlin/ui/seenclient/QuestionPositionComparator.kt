/*
 * Orders question models by ascending position, for use when sorting question lists.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import com.talvatec.data.QuestionModel

internal class QuestionPositionComparator : Comparator<QuestionModel> {
  override fun compare(o1: QuestionModel, o2: QuestionModel): Int {
    return compareValues(o1.position, o2.position)
  }
}
