/*
 * Orders questions by ascending childPosition, for sorts that take a Comparator.
 */
package app.questions

import com.talvatec.data.QuestionModel

class ChildPositionComparator2 : java.util.Comparator<QuestionModel> {
    override fun compare(m1: QuestionModel, m2: QuestionModel): Int {
        return compareValues(m1.childPosition, m2.childPosition)
    }
}
