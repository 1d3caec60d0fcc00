package com.talvatec.data

/**
 * Every property has a default, so the class can be built with no arguments; dates stay unparsed
 * strings.
 */
data class ModuleModel(var Id: Int = 0,
                       var ModuleId: Int = 0,
                       var ModuleName: String = "",
                       var ModuleDisplayName: String = "",
                       var CreatedOn: String = "",
                       var UpdatedOn: String = "",
                       var ActivityId: Int = 0,
                       var IsDeleted: Boolean = false)
