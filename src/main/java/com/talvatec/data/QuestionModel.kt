/*
 * Holds one form question as Gson reads it from JSON, with the captured answer kept in answer and
 * isAnswerEdited. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, so Gson starts from these defaults and keys missing from the JSON keep
 * them. Only members with a backing field are serialized: the constructor fields under their
 * @SerializedName keys, and fileName under its own name. The accessors in the body have no field
 * of their own, so Gson skips them. The body gives Java callers several names for each field,
 * using @JvmName wherever two names would compile to one JVM signature. fileName sits outside the
 * constructor, so equals, hashCode, toString and copy leave it out, and a copy starts with null
 * there.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * One question of a form (capture, tell-us, mobi or contact form) with its options, conditions,
 * display settings and the answer being captured. Every field has a default, so QuestionModel()
 * builds an empty question that the database readers then fill.
 */
data class QuestionModel(
    @SerializedName("AllowEdit") var allowEdit: Boolean = false,
    @SerializedName("AllowEditRepetitive") var allowEditRepetitive: Boolean = false,
    @SerializedName("AllowMultipleSelection") @JvmField var allowMultipleSelection: Boolean = false,
    @SerializedName("Answer") @JvmField var answer: String = "",
    @SerializedName("IsAnswerEdited") @JvmField var isAnswerEdited: Boolean = false,
    @SerializedName("ArithmeticFormula") @JvmField var arithmeticFormula: String = "",
    @SerializedName("BlIsForDefaultContact") @JvmField var blIsForDefaultContact: Boolean = false,
    @SerializedName("BoxId") @JvmField var boxId: Int = 0,
    @SerializedName("CaptureDate") @JvmField var captureDate: String = "",
    @SerializedName("ChildPosition") @JvmField var childPosition: Int = 0,
    @SerializedName("Condition") @JvmField var condition: ArrayList<ConditionModel> = ArrayList(),
    @SerializedName("ContactMasterId") @JvmField var contactMasterId: Int = 0,
    @SerializedName("ContactQuestionId") @JvmField var contactQuestionId: Int = 0,
    @SerializedName("ControlStyleName") @JvmField var controlStyleName: String = "",
    @SerializedName("DatabaseQuestionOptions") var databaseQuestionOptions: ArrayList<QuestionOptionsModel> = ArrayList(),
    @SerializedName("Detail") @JvmField var detail: String = "",
    @SerializedName("FontSize") @JvmField var fontSize: Int = 0,
    @SerializedName("FormTypeId") @JvmField var formTypeId: Int = 0,
    @SerializedName("GroupId") @JvmField var groupId: Int = 0,
    @SerializedName("GroupName") @JvmField var groupName: String = "",
    @SerializedName("GroupQuestions") @JvmField var groupQuestions: ArrayList<GroupQuestionModel> = ArrayList(),
    @SerializedName("Hint") @JvmField var hint: String = "",
    @SerializedName("Id") @JvmField var id: Int = 0,
    @SerializedName("ImageAlign") @JvmField var imageAlign: String = "",
    @SerializedName("ImageHeight") @JvmField var imageHeight: String = "",
    @SerializedName("ImagePath") @JvmField var imagePath: String = "",
    @SerializedName("ImageWidth") @JvmField var imageWidth: String = "",
    @SerializedName("IsActive") var isActive: Boolean = false,
    @SerializedName("IsAddEditUpdateAction") var isAddEditUpdateAction: Int = 0,
    @SerializedName("IsAllowArithmeticOperation") var isAllowArithmeticOperation: Boolean = false,
    @SerializedName("IsAssign") var isAssign: Int = 0,
    @SerializedName("IsCommentCompulsory") var isCommentCompulsory: Boolean = false,
    @SerializedName("IsDecimal") var isDecimal: Boolean = false,
    @SerializedName("IsDefaultDisplay") var isDefaultDisplay: Boolean = false,
    @SerializedName("IsDefaultRepetitiveBoxDisplay") var isDefaultRepetitiveBoxDisplay: Boolean = false,
    @SerializedName("IsDefaultValueForNumeric") var isDefaultValueForNumeric: Boolean = false,
    @SerializedName("IsDeleted") var isDeleted: Boolean = false,
    @SerializedName("IsDisable") var isDisable: Boolean = false,
    @SerializedName("IsDisableForUtilityAPIData") var isDisableForUtilityAPIData: Boolean = false,
    @SerializedName("IsDisplayInDetail") var isDisplayInDetail: Boolean = false,
    @SerializedName("IsDisplayInList") var isDisplayInList: Boolean = false,
    @SerializedName("IsEmail") var isEmail: Boolean = false,
    @SerializedName("IsGroup") var isGroup: Int = 0,
    @SerializedName("IsGroupField") var isGroupField: Boolean = false,
    @SerializedName("IsHasOptions") var isHasOptions: Boolean = false,
    @SerializedName("IsNumeric") var isNumeric: Boolean = false,
    @SerializedName("IsOffline") var isOffline: Int = 0,
    @SerializedName("IsOption") var isOption: Int = 0,
    @SerializedName("IsOverlayImage") var isOverlayImage: Boolean = false,
    @SerializedName("IsQuestionHide") @JvmField var isQuestionHide: Int = 0,
    @SerializedName("IsQuestionPassed") var isQuestionPassed: String? = null,
    @SerializedName("IsRepetitive") var isRepetitive: Boolean = false,
    @SerializedName("IsRepetitiveGroupId") var isRepetitiveGroupId: Int = 0,
    @SerializedName("IsRepetitiveGroupName") var isRepetitiveGroupName: String = "",
    @SerializedName("IsRonAI") var isRonAI: Boolean = false,
    @SerializedName("IsSAIdVerification") var isSAIdVerification: Boolean = false,
    @SerializedName("IsSection") var isSection: Boolean = false,
    @SerializedName("IsSignature") var isSignature: Boolean = false,
    @SerializedName("IsSingleSelect") var isSingleSelect: Boolean = false,
    @SerializedName("IsTitleBold") var isTitleBold: Boolean = false,
    @SerializedName("IsTitleItalic") var isTitleItalic: Boolean = false,
    @SerializedName("IsTitleUnderline") var isTitleUnderline: Boolean = false,
    @SerializedName("IsUsingasDR") var isUsingasDR: Boolean = false,
    @SerializedName("IsUtilityAPICall") var isUtilityAPICall: Boolean = false,
    @SerializedName("LstOptions") var lstOptions: ArrayList<QuestionOptionsModel> = ArrayList(),
    @SerializedName("Margin") @JvmField var margin: Int = 0,
    @SerializedName("MaxLength") @JvmField var maxLength: Int = 0,
    @SerializedName("MobiSectionQuestion") var mobiSectionQuestion: ArrayList<MobiSectionQuestion> = ArrayList(),
    @SerializedName("IsOnlyCamera") @JvmField var isOnlyCamera: Boolean = false,
    @SerializedName("OptionsDisplayType") @JvmField var optionsDisplayType: String = "",
    @SerializedName("OrderNumber") @JvmField var orderNumber: Int = 0,
    @SerializedName("OriginalImagePath") var originalImagePath: String = "",
    @SerializedName("PiValue") @JvmField var piValue: Int = 0,
    @SerializedName("Position") @JvmField var position: Int = 0,
    @SerializedName("PreviousId") var previousId: String = "",
    @SerializedName("IsQRType") @JvmField var isQRType: Boolean = false,
    @SerializedName("QuestionId") @JvmField var questionId: Int = 0,
    @SerializedName("QuestionnaireId") @JvmField var questionnaireId: Int = 0,
    @SerializedName("QuestionOptions") @JvmField var questionOptions: ArrayList<QuestionOptionsModel> = ArrayList(),
    @SerializedName("QuestionTitle") @JvmField var questionTitle: String = "",
    @SerializedName("QuestionTypeId") @JvmField var questionTypeId: Int = 0,
    @SerializedName("ReportId") var reportId: Int = 0,
    @SerializedName("Required") @JvmField var required: Boolean = false,
    @SerializedName("SaIdResult") var saIdResult: String = "",
    @SerializedName("SectionGroupQuestions") @JvmField var sectionGroupQuestions: ArrayList<SectionGroupQuestion> = ArrayList(),
    @SerializedName("SectionName") var sectionName: String = "",
    @SerializedName("SectionNo") var sectionNo: Int = 0,
    @SerializedName("SectionQuestions") @JvmField var sectionQuestions: ArrayList<SectionQuestion> = ArrayList(),
    @SerializedName("SeenclientId") @JvmField var seenclientId: Int = 0,
    @SerializedName("SelectedContactModel") var selectedContactModel: SelectedContactModel = SelectedContactModel(),
    @SerializedName("ShortName") @JvmField var shortName: String = "",
    @SerializedName("SubContactId") @JvmField var subContactId: Int = 0,
    @SerializedName("TenderQuestionType") var tenderQuestionType: String = "",
    @SerializedName("TitleTextColor") @JvmField var titleTextColor: String = "",
    @SerializedName("Url") @JvmField var url: String = ""
) {

    // Get/set functions and other spellings of the fields above, as the callers use them
    fun getAllowMultipleSelection(): Boolean = allowMultipleSelection

    // allowMultipleSelection is a @JvmField, so Kotlin generates no accessors for it; this pair
    // supplies getAllowMultipleSelection and setAllowMultipleSelection for Java, and each of them
    // reads or writes that same public field.
    fun setAllowMultipleSelection(value: Boolean) {
        allowMultipleSelection = value
    }

    // A property named isAllowMultipleSelection compiles to a getter isAllowMultipleSelection()
    // and a setter setAllowMultipleSelection(boolean); that setter signature is already taken by
    // the function above, so only the setter is renamed isAllowMultipleSelectionSet and the getter
    // keeps its default name.
    @set:JvmName("isAllowMultipleSelectionSet")
    var isAllowMultipleSelection: Boolean
        get() = allowMultipleSelection
        set(value) {
            allowMultipleSelection = value
        }

    // answer is a @JvmField with no generated accessors; getAnswer and setAnswer return and
    // replace that field directly, so they always agree with Java code that reads or assigns
    // question.answer.
    fun getAnswer(): String = answer

    fun setAnswer(value: String) {
        answer = value
    }

    // Left alone, the property Answer would compile to getAnswer() and setAnswer(String), the same
    // signatures as the two functions above, and the class would not build; the getter and setter
    // are therefore renamed AnswerGet and AnswerSet, and Java callers must use those names for
    // this spelling.
    @get:JvmName("AnswerGet")
    @set:JvmName("AnswerSet")
    var Answer: String
        get() = answer
        set(value) {
            answer = value
        }

    // Writing answer through any member above leaves isAnswerEdited untouched; this function and
    // the answerEdited property are the only body members that change the flag.
    fun setAnswerEdited(value: Boolean) {
        isAnswerEdited = value
    }

    // answerEdited would compile to getAnswerEdited() and setAnswerEdited(boolean); only the
    // setter collides with the function above, so only it is renamed answerEditedSet, and Java
    // still reads the flag through getAnswerEdited().
    @set:JvmName("answerEditedSet")
    var answerEdited: Boolean
        get() = isAnswerEdited
        set(value) {
            isAnswerEdited = value
        }

    // The formula text is returned exactly as stored, empty by default; nothing in this class
    // parses or validates it, whatever isAllowArithmeticOperation says.
    fun getArithmeticFormula(): String = arithmeticFormula

    fun setArithmeticFormula(value: String) {
        arithmeticFormula = value
    }

    // blIsForDefaultContact, captureDate, formTypeId, groupId and groupName have only a setter in
    // the body; Java reads them through their public @JvmField fields.
    fun setBlIsForDefaultContact(value: Boolean) {
        blIsForDefaultContact = value
    }

    fun setBoxId(value: Int) {
        boxId = value
    }

    // BoxId's getter compiles to getBoxId(), which is free because boxId is a @JvmField without
    // accessors, but its setter would be setBoxId(int) like the function above, so only the setter
    // is renamed BoxIdSet.
    @set:JvmName("BoxIdSet")
    var BoxId: Int
        get() = boxId
        set(value) {
            boxId = value
        }

    fun setCaptureDate(value: String) {
        captureDate = value
    }

    fun getChildPosition(): Int = childPosition

    fun setChildPosition(value: Int) {
        childPosition = value
    }

    // getCondition hands out the stored list itself, so adding or removing conditions through it
    // changes this question; setCondition likewise keeps the caller's list, not a copy, so later
    // changes by the caller show up here.
    fun getCondition(): ArrayList<ConditionModel> = condition

    // Each question built with the defaults gets its own empty ArrayList, because default
    // expressions run on every constructor call, so two defaulted questions never share one
    // condition list.
    fun setCondition(value: ArrayList<ConditionModel>) {
        condition = value
    }

    fun getContactMasterId(): Int = contactMasterId

    fun setContactMasterId(value: Int) {
        contactMasterId = value
    }

    fun getContactQuestionId(): Int = contactQuestionId

    fun setContactQuestionId(value: Int) {
        contactQuestionId = value
    }

    fun getControlStyleName(): String = controlStyleName

    fun setControlStyleName(value: String) {
        controlStyleName = value
    }

    fun getDetail(): String = detail

    fun setDetail(value: String) {
        detail = value
    }

    fun getFontSize(): Int = fontSize

    fun setFontSize(value: Int) {
        fontSize = value
    }

    fun setFormTypeId(value: Int) {
        formTypeId = value
    }

    fun setGroupId(value: Int) {
        groupId = value
    }

    fun setGroupName(value: String) {
        groupName = value
    }

    fun setGroupQuestions(value: ArrayList<GroupQuestionModel>) {
        groupQuestions = value
    }

    // GroupQuestions needs no @JvmName: its getter compiles to getGroupQuestions(), and no
    // function of that name is declared, because groupQuestions is a @JvmField.
    val GroupQuestions: ArrayList<GroupQuestionModel>
        get() = groupQuestions

    fun getHint(): String = hint

    fun setHint(value: String) {
        hint = value
    }

    fun getId(): Int = id

    fun setId(value: Int) {
        id = value
    }

    fun getImageAlign(): String = imageAlign

    fun setImageAlign(value: String) {
        imageAlign = value
    }

    // imageAlign, imageHeight, imagePath and imageWidth are all strings, empty by default; nothing
    // here converts height or width to numbers or checks the alignment text.
    fun getImageHeight(): String = imageHeight

    fun setImageHeight(value: String) {
        imageHeight = value
    }

    fun getImagePath(): String = imagePath

    fun setImagePath(value: String) {
        imagePath = value
    }

    fun getImageWidth(): String = imageWidth

    fun setImageWidth(value: String) {
        imageWidth = value
    }

    // isActive is not a @JvmField, so Kotlin already gives it isActive() and setActive(boolean);
    // getIsActive and setIsActive add a third and fourth name for the same field.
    fun getIsActive(): Boolean = isActive

    fun setIsActive(value: Boolean) {
        isActive = value
    }

    // Property IsActive would compile to getIsActive() and setIsActive(boolean), clashing with
    // both functions above, so both accessors are renamed. The same pattern repeats for every
    // Is-prefixed property below that carries both a get and a set @JvmName.
    @get:JvmName("IsActiveGet")
    @set:JvmName("IsActiveSet")
    var IsActive: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    fun getIsAllowArithmeticOperation(): Boolean = isAllowArithmeticOperation

    fun setIsAllowArithmeticOperation(value: Boolean) {
        isAllowArithmeticOperation = value
    }

    @get:JvmName("IsAllowArithmeticOperationGet")
    @set:JvmName("IsAllowArithmeticOperationSet")
    var IsAllowArithmeticOperation: Boolean
        get() = isAllowArithmeticOperation
        set(value) {
            isAllowArithmeticOperation = value
        }

    // isAssign is an Int, but Kotlin's is-prefix naming applies to properties of any type, so its
    // generated accessors are isAssign() and setAssign(int); these functions do not collide with
    // them.
    fun getIsAssign(): Int = isAssign

    fun setIsAssign(value: Int) {
        isAssign = value
    }

    @get:JvmName("IsAssignGet")
    @set:JvmName("IsAssignSet")
    var IsAssign: Int
        get() = isAssign
        set(value) {
            isAssign = value
        }

    fun getIsCommentCompulsory(): Boolean = isCommentCompulsory

    fun setIsCommentCompulsory(value: Boolean) {
        isCommentCompulsory = value
    }

    @get:JvmName("IsCommentCompulsoryGet")
    @set:JvmName("IsCommentCompulsorySet")
    var IsCommentCompulsory: Boolean
        get() = isCommentCompulsory
        set(value) {
            isCommentCompulsory = value
        }

    fun getIsDecimal(): Boolean = isDecimal

    fun setIsDecimal(value: Boolean) {
        isDecimal = value
    }

    @get:JvmName("IsDecimalGet")
    @set:JvmName("IsDecimalSet")
    var IsDecimal: Boolean
        get() = isDecimal
        set(value) {
            isDecimal = value
        }

    fun getIsDefaultDisplay(): Boolean = isDefaultDisplay

    fun setIsDefaultDisplay(value: Boolean) {
        isDefaultDisplay = value
    }

    @get:JvmName("IsDefaultDisplayGet")
    @set:JvmName("IsDefaultDisplaySet")
    var IsDefaultDisplay: Boolean
        get() = isDefaultDisplay
        set(value) {
            isDefaultDisplay = value
        }

    fun getIsDefaultValueForNumeric(): Boolean = isDefaultValueForNumeric

    fun setIsDefaultValueForNumeric(value: Boolean) {
        isDefaultValueForNumeric = value
    }

    @get:JvmName("IsDefaultValueForNumericGet")
    @set:JvmName("IsDefaultValueForNumericSet")
    var IsDefaultValueForNumeric: Boolean
        get() = isDefaultValueForNumeric
        set(value) {
            isDefaultValueForNumeric = value
        }

    // isDisable and isDisableForUtilityAPIData get only these extra getters; Kotlin's generated
    // setDisable and setDisableForUtilityAPIData remain the Java way to change them.
    fun getIsDisable(): Boolean = isDisable

    fun getIsDisableForUtilityAPIData(): Boolean = isDisableForUtilityAPIData

    fun getIsDisplayInDetail(): Boolean = isDisplayInDetail

    fun setIsDisplayInDetail(value: Boolean) {
        isDisplayInDetail = value
    }

    @get:JvmName("IsDisplayInDetailGet")
    @set:JvmName("IsDisplayInDetailSet")
    var IsDisplayInDetail: Boolean
        get() = isDisplayInDetail
        set(value) {
            isDisplayInDetail = value
        }

    fun getIsDisplayInList(): Boolean = isDisplayInList

    fun setIsDisplayInList(value: Boolean) {
        isDisplayInList = value
    }

    @get:JvmName("IsDisplayInListGet")
    @set:JvmName("IsDisplayInListSet")
    var IsDisplayInList: Boolean
        get() = isDisplayInList
        set(value) {
            isDisplayInList = value
        }

    fun getIsEmail(): Boolean = isEmail

    fun setIsEmail(value: Boolean) {
        isEmail = value
    }

    @get:JvmName("IsEmailGet")
    @set:JvmName("IsEmailSet")
    var IsEmail: Boolean
        get() = isEmail
        set(value) {
            isEmail = value
        }

    // isGroup is an Int, 0 by default, and no accessor here limits its range to particular values.
    fun getIsGroup(): Int = isGroup

    fun setIsGroup(value: Int) {
        isGroup = value
    }

    fun getIsGroupField(): Boolean = isGroupField

    fun setIsGroupField(value: Boolean) {
        isGroupField = value
    }

    @get:JvmName("IsGroupFieldGet")
    @set:JvmName("IsGroupFieldSet")
    var IsGroupField: Boolean
        get() = isGroupField
        set(value) {
            isGroupField = value
        }

    fun setIsHasOptions(value: Boolean) {
        isHasOptions = value
    }

    // Only the setter is renamed: getIsHasOptions() is free because no such function is declared,
    // while setIsHasOptions(boolean) is taken by the function above.
    @set:JvmName("IsHasOptionsSet")
    var IsHasOptions: Boolean
        get() = isHasOptions
        set(value) {
            isHasOptions = value
        }

    fun getIsNumeric(): Boolean = isNumeric

    fun setIsNumeric(value: Boolean) {
        isNumeric = value
    }

    @get:JvmName("IsNumericGet")
    @set:JvmName("IsNumericSet")
    var IsNumeric: Boolean
        get() = isNumeric
        set(value) {
            isNumeric = value
        }

    // isOffline keeps Kotlin's generated setOffline(int) as well, so this is a second setter for
    // it; no getIsOffline is declared.
    fun setIsOffline(value: Int) {
        isOffline = value
    }

    // IsOption needs no @JvmName: getIsOption() and setIsOption(int) are not declared elsewhere,
    // and isOption's own accessors are isOption() and setOption(int).
    var IsOption: Int
        get() = isOption
        set(value) {
            isOption = value
        }

    fun getIsOverlayImage(): Boolean = isOverlayImage

    // isQuestionHide is a @JvmField, so this function supplies its only getter; Kotlin lets a
    // function share a property's name, and on the JVM a field and a method may also share one.
    fun isQuestionHide(): Int = isQuestionHide

    fun getIsRepetitive(): Boolean = isRepetitive

    fun setIsRepetitive(value: Boolean) {
        isRepetitive = value
    }

    @get:JvmName("IsRepetitiveGet")
    @set:JvmName("IsRepetitiveSet")
    var IsRepetitive: Boolean
        get() = isRepetitive
        set(value) {
            isRepetitive = value
        }

    fun getIsRepetitiveGroupId(): Int = isRepetitiveGroupId

    fun setIsRepetitiveGroupId(value: Int) {
        isRepetitiveGroupId = value
    }

    @get:JvmName("IsRepetitiveGroupIdGet")
    @set:JvmName("IsRepetitiveGroupIdSet")
    var IsRepetitiveGroupId: Int
        get() = isRepetitiveGroupId
        set(value) {
            isRepetitiveGroupId = value
        }

    // IsRonAI is read-only and compiles to getIsRonAI(); the field is written through isRonAI's
    // generated setRonAI, the constructor or copy.
    val IsRonAI: Boolean
        get() = isRonAI

    fun getIsSAIdVerification(): Boolean = isSAIdVerification

    fun setIsSection(value: Boolean) {
        isSection = value
    }

    // IsSection compiles to getIsSection(), which clashes neither with setIsSection nor with the
    // generated isSection(), so it needs no @JvmName.
    val IsSection: Boolean
        get() = isSection

    fun getIsSignature(): Boolean = isSignature

    fun setIsSignature(value: Boolean) {
        isSignature = value
    }

    @get:JvmName("IsSignatureGet")
    @set:JvmName("IsSignatureSet")
    var IsSignature: Boolean
        get() = isSignature
        set(value) {
            isSignature = value
        }

    fun getIsSingleSelect(): Boolean = isSingleSelect

    fun setIsSingleSelect(value: Boolean) {
        isSingleSelect = value
    }

    @get:JvmName("IsSingleSelectGet")
    @set:JvmName("IsSingleSelectSet")
    var IsSingleSelect: Boolean
        get() = isSingleSelect
        set(value) {
            isSingleSelect = value
        }

    fun getIsTitleBold(): Boolean = isTitleBold

    fun setIsTitleBold(value: Boolean) {
        isTitleBold = value
    }

    @get:JvmName("IsTitleBoldGet")
    @set:JvmName("IsTitleBoldSet")
    var IsTitleBold: Boolean
        get() = isTitleBold
        set(value) {
            isTitleBold = value
        }

    fun getIsTitleItalic(): Boolean = isTitleItalic

    fun setIsTitleItalic(value: Boolean) {
        isTitleItalic = value
    }

    @get:JvmName("IsTitleItalicGet")
    @set:JvmName("IsTitleItalicSet")
    var IsTitleItalic: Boolean
        get() = isTitleItalic
        set(value) {
            isTitleItalic = value
        }

    fun getIsTitleUnderline(): Boolean = isTitleUnderline

    fun setIsTitleUnderline(value: Boolean) {
        isTitleUnderline = value
    }

    @get:JvmName("IsTitleUnderlineGet")
    @set:JvmName("IsTitleUnderlineSet")
    var IsTitleUnderline: Boolean
        get() = isTitleUnderline
        set(value) {
            isTitleUnderline = value
        }

    fun setIsUsingasDR(value: Boolean) {
        isUsingasDR = value
    }

    // Only the setter is renamed, because setIsUsingasDR(boolean) is declared above; the getter
    // getIsUsingasDR() is free.
    @set:JvmName("IsUsingasDRSet")
    var IsUsingasDR: Boolean
        get() = isUsingasDR
        set(value) {
            isUsingasDR = value
        }

    fun getMargin(): Int = margin

    fun setMargin(value: Int) {
        margin = value
    }

    // maxLength is stored as given, 0 by default; nothing here treats 0 specially or rejects
    // negative values.
    fun getMaxLength(): Int = maxLength

    fun setMaxLength(value: Int) {
        maxLength = value
    }

    // isOnlyCamera() is the getter for the @JvmField of the same name and setOnlyCamera its
    // setter; the onlyCamera property below is a third spelling of that field.
    fun isOnlyCamera(): Boolean = isOnlyCamera

    fun setOnlyCamera(value: Boolean) {
        isOnlyCamera = value
    }

    // onlyCamera's getter compiles to getOnlyCamera(), which is free, but its setter would be
    // setOnlyCamera(boolean), the function above, so only the setter is renamed.
    @set:JvmName("onlyCameraSet")
    var onlyCamera: Boolean
        get() = isOnlyCamera
        set(value) {
            isOnlyCamera = value
        }

    fun getOptionsDisplayType(): String = optionsDisplayType

    fun setOptionsDisplayType(value: String) {
        optionsDisplayType = value
    }

    // orderNumber and piValue have only getters here; they are written through their public
    // fields, the constructor or copy.
    fun getOrderNumber(): Int = orderNumber

    fun getPiValue(): Int = piValue

    fun getPosition(): Int = position

    fun setPosition(value: Int) {
        position = value
    }

    fun isQRType(): Boolean = isQRType

    fun setQRType(value: Boolean) {
        isQRType = value
    }

    // QRType and qRType both map to getQRType(), since Kotlin capitalizes the first letter when it
    // builds accessor names. QRType keeps that getter and renames only its setter, away from
    // setQRType above.
    @set:JvmName("QRTypeSet")
    var QRType: Boolean
        get() = isQRType
        set(value) {
            isQRType = value
        }

    // qRType's getter would repeat QRType's getQRType(), and its setter would repeat the function
    // setQRType(boolean), so both are renamed; all five members read or write isQRType.
    @get:JvmName("qRTypeGet")
    @set:JvmName("qRTypeSet")
    var qRType: Boolean
        get() = isQRType
        set(value) {
            isQRType = value
        }

    fun getQuestionId(): Int = questionId

    fun setQuestionId(value: Int) {
        questionId = value
    }

    // QuestionId is read-only; its getter is renamed because getQuestionId() is declared above
    // with the same signature.
    @get:JvmName("QuestionIdGet")
    val QuestionId: Int
        get() = questionId

    fun getQuestionnaireId(): Int = questionnaireId

    fun setQuestionnaireId(value: Int) {
        questionnaireId = value
    }

    // Like getCondition, this returns and stores the list itself rather than a copy;
    // databaseQuestionOptions and lstOptions are separate lists that these accessors never touch.
    fun getQuestionOptions(): ArrayList<QuestionOptionsModel> = questionOptions

    fun setQuestionOptions(value: ArrayList<QuestionOptionsModel>) {
        questionOptions = value
    }

    // Renamed for the same reason as QuestionId: getQuestionOptions() is already declared, and
    // both return the same list object.
    @get:JvmName("QuestionOptionsGet")
    val QuestionOptions: ArrayList<QuestionOptionsModel>
        get() = questionOptions

    fun getQuestionTitle(): String = questionTitle

    fun setQuestionTitle(value: String) {
        questionTitle = value
    }

    fun getQuestionTypeId(): Int = questionTypeId

    fun setQuestionTypeId(value: Int) {
        questionTypeId = value
    }

    // getQuestionTypeId() is declared above, so this read-only spelling compiles to
    // QuestionTypeIdGet instead.
    @get:JvmName("QuestionTypeIdGet")
    val QuestionTypeId: Int
        get() = questionTypeId

    fun getRequired(): Boolean = required

    fun setRequired(value: Boolean) {
        required = value
    }

    // isRequired keeps the getter name isRequired(), which clashes with nothing, while its setter,
    // setRequired(boolean), is renamed because the function above has that signature.
    @set:JvmName("isRequiredSet")
    var isRequired: Boolean
        get() = required
        set(value) {
            required = value
        }

    fun getSectionGroupQuestions(): ArrayList<SectionGroupQuestion> = sectionGroupQuestions

    // getSectionGroupQuestions() is declared above, so this getter is renamed; SectionQuestions
    // below needs no rename, since no getSectionQuestions function exists.
    @get:JvmName("SectionGroupQuestionsGet")
    val SectionGroupQuestions: ArrayList<SectionGroupQuestion>
        get() = sectionGroupQuestions

    val SectionQuestions: ArrayList<SectionQuestion>
        get() = sectionQuestions

    fun setSeenclientId(value: Int) {
        seenclientId = value
    }

    fun getSeenclientId(): Int = seenclientId

    fun getShortName(): String = shortName

    fun setShortName(value: String) {
        shortName = value
    }

    fun setSubContactId(value: Int) {
        subContactId = value
    }

    fun getTitleTextColor(): String = titleTextColor

    fun setTitleTextColor(value: String) {
        titleTextColor = value
    }

    // The getter is spelled getURL and the setter setUrl, and both act on url; Java callers must
    // use these exact casings.
    fun getURL(): String = url

    fun setUrl(value: String) {
        url = value
    }

    // URL would compile to getURL(), the function above, so its getter is renamed URLGet.
    @get:JvmName("URLGet")
    val URL: String
        get() = url

    /** Local files picked for this answer (comma-separated paths), kept with an offline capture. */
    var fileName: String? = null
}
