/*
 * Orders questions by childPosition, smallest first; equal positions compare as equal.
 */
package app.questions

import com.talvatec.data.QuestionModel

class QuestionPositionComparator : Comparator<QuestionModel> {
    override fun compare(left: QuestionModel, right: QuestionModel): Int {
        return compareValues(left.childPosition, right.childPosition)
    }
}
