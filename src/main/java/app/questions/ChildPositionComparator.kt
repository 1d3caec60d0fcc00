/*
 * Orders QuestionModel items by childPosition using Analytics.compare; any other element type
 * fails the cast with ClassCastException.
 */
package app.questions

import analytics.Analytics
import com.talvatec.data.QuestionModel
import java.util.Comparator

class ChildPositionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return Analytics.compare((o1 as QuestionModel).childPosition, (o2 as QuestionModel).childPosition)
    }
}
