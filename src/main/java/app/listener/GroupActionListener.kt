package app.listener

import app.databinding.LinearRootBinding
import app.util.AppConstants.GroupType
import com.talvatec.data.QuestionModel

/**
 * What a screen does with repeated groups of questions: [addGroup] adds one more box of the group of [item],
 * [deleteGroup] removes the box at [itemPosition] inside the row [root].
 */
interface GroupActionListener {
    fun addGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, position: Int)
    fun deleteGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, itemPosition: Int, root: LinearRootBinding)
}
