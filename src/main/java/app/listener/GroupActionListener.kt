package app.listener

import app.databinding.LinearRootBinding
import app.util.AppConstants.GroupType
import com.talvatec.data.QuestionModel

/**
 * What a form screen does with its repeatable question groups: [deleteGroup] removes the box at
 * [itemPosition] of the group question [item] (whose views sit in [root]); [addGroup] appends a new
 * box after the one at [position]. [groupId] is the group's position in the form list.
 */
interface GroupActionListener {
    fun deleteGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, itemPosition: Int, root: LinearRootBinding)
    fun addGroup(typeOfGroup: GroupType, groupId: Int, item: QuestionModel, position: Int)
}
