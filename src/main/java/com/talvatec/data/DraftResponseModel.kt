/*
 * Draft response adding a Result list, empty by default, to ResponseModelCapture.
 */
package com.talvatec.data

import java.util.ArrayList

data class DraftResponseModel(

    val Result: ArrayList<OutDataModel>  =ArrayList<OutDataModel>()
):ResponseModelCapture()
