-- Schema of the bundled database asset src/main/assets/TalvaTec.sqlite.
-- DatabaseHelper copies that asset on first start to /data/data/com.talvatec.mia/databases/TalvaTec.sqlite.
--
-- Rebuild the asset after editing this file:
--   rm -f src/main/assets/TalvaTec.sqlite && sqlite3 src/main/assets/TalvaTec.sqlite < src/main/sql/TalvaTec.sql
--
-- This file lists only the tables and columns that the code reads and writes. TalvaTecApp.onCreate
-- adds some columns itself (ALTER TABLE ... ADD COLUMN) and creates the tables
-- OfflineFormResolveStatus, SectionList and OfflineAssignContactDetails. Those are left out here, so
-- its upgrade steps add them on the first start.
--
-- Column names must keep the spelling the code reads them with: SQLite compares names
-- case-insensitively, but Android's SQLiteCursor.getColumnIndex does not.
-- Condition.AndCondition and Condition.OrCondition are the columns named by the constants AND and OR,
-- because AND and OR are SQL keywords and cannot be column names.

PRAGMA user_version = 2;   -- the version DatabaseHelper passes to SQLiteOpenHelper

CREATE TABLE "ActionChatAttachment" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "attachmentPath" TEXT,
    "chatId" INTEGER,
    "filePath" TEXT
);

CREATE TABLE "ActionChatList" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AlertCustomer" TEXT,
    "AlertUserlist" TEXT,
    "blIsOut" INTEGER,
    "CaptureDate" TEXT,
    "chatId" INTEGER,
    "fileCount" TEXT,
    "IsFlag" INTEGER,
    "IsNote" INTEGER,
    "isOffline" INTEGER,
    "IsRead" INTEGER,
    "lgReportId" INTEGER,
    "ReminderSet" TEXT,
    "strConversation" TEXT,
    "strReminderDate" TEXT,
    "UserName" TEXT
);

CREATE TABLE "ActionTemplate" (
    "ActivityId" INTEGER,
    "CreatedOn" TEXT,
    "TemplateID" INTEGER,
    "TemplateText" TEXT,
    "UpdatedOn" TEXT
);

CREATE TABLE "Activity" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActionLastUpdateDate" TEXT,
    "ActivityId" INTEGER,
    "ActivityImagePath" TEXT,
    "ActivityName" TEXT,
    "ActivityType" TEXT,
    "AlertAppUserLastUpdateDate" TEXT,
    "AutoSaveLimit" INTEGER,
    "CaptureChartType" TEXT,
    "ContactId" INTEGER,
    "ContactQuestionID" TEXT,
    "CreatedOn" TEXT,
    "DelayTime" TEXT,
    "FeedbackChartType" TEXT,
    "HowItWorks" TEXT,
    "InCount" INTEGER,
    "InFormRefNumber" INTEGER,
    "IsAllowedRecurring" INTEGER,
    "IsAllowToChangeDelayTime" INTEGER,
    "IsDisplayForCapture" INTEGER,
    "IsGroup" INTEGER,
    "IsNotificationOn" INTEGER,
    "IsPaging" INTEGER,
    "IsStartVisited" INTEGER,
    "IsTellUsSubmitted" INTEGER,
    "LastDay" INTEGER,
    "MasterQuestionnaireId" INTEGER,
    "MaxAttachment" INTEGER,
    "OutCount" INTEGER,
    "QuestionnaireId" INTEGER,
    "QuestionsLastUpdatedDate" TEXT,
    "ResponseCount" INTEGER,
    "seen_client_questionnaire" TEXT,
    "SeenClientId" INTEGER,
    "Sequence" INTEGER,
    "SmileType" TEXT,
    "StatusSettings" INTEGER,
    "tellus_questionnaire" TEXT,
    "UnreadChatCount" INTEGER,
    "Unresolved" INTEGER,
    "UpdatedOn" TEXT
);

CREATE TABLE "ActivitySlides" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "FileName" TEXT,
    "Resolution" TEXT,
    "ThemeUrl" TEXT
);

CREATE TABLE "AlertEstablishmentUser" (
    "ActivityId" INTEGER,
    "blIsOut" INTEGER,
    "EstablishmentId" INTEGER,
    "EstablishmentType" TEXT,
    "Name" TEXT,
    "ReportId" INTEGER,
    "SupplierId" INTEGER,
    "SupplierName" TEXT,
    "UserId" INTEGER,
    "UserName" TEXT
);

CREATE TABLE "Condition" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AndCondition" TEXT,
    "OrCondition" TEXT,
    "FormTypeId" INTEGER,
    "GroupId" INTEGER,
    "QuestionId" INTEGER,
    "SeenclientId" INTEGER
);

CREATE TABLE "ContactDetails" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "CaptureDate" TEXT,
    "ContactMasterId" INTEGER,
    "Detail" TEXT,
    "IsDefault" INTEGER,
    "IsDisplayInDetail" INTEGER,
    "IsDisplayInList" INTEGER,
    "IsGroup" INTEGER,
    "IsOffline" INTEGER,
    "QuestionId" INTEGER,
    "QuestionTitle" TEXT,
    "QuestionTypeId" INTEGER,
    "ShortName" TEXT,
    "SubContactId" INTEGER,
    "Url" TEXT
);

CREATE TABLE "Establishment" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "ContactId" INTEGER,
    "DynamicSaveButtonText" TEXT,
    "EstablishmentId" INTEGER,
    "EstablishmentName" TEXT,
    "FeedbackOnce" INTEGER,
    "IsAllowToSendEmail" INTEGER,
    "IsAllowToSendSMS" INTEGER,
    "IsGroup" INTEGER,
    "StatusIconEstablishment" INTEGER,
    "TimeOffSet" INTEGER
);

CREATE TABLE "EstablishmentUser" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "EstablishmentId" INTEGER,
    "EstablishmentType" TEXT,
    "IsAreaManager" INTEGER,
    "Name" TEXT,
    "SupplierId" INTEGER,
    "SupplierName" TEXT,
    "UserId" INTEGER,
    "UserName" TEXT
);

CREATE TABLE "FeedbackBgUpdate" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AnswerStatus" TEXT,
    "IsActioned" INTEGER,
    "IsOutStanding" INTEGER,
    "IsTransferred" INTEGER,
    "ReportId" INTEGER,
    "UnreadAction" INTEGER
);

CREATE TABLE "FeedbackListIn" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "AnswerStatus" TEXT,
    "AppUserId" INTEGER,
    "CaptureDate" TEXT,
    "ChildId" TEXT,
    "ContactDetails" TEXT,
    "ContactGropName" TEXT,
    "ContactMasterId" INTEGER,
    "DisplayText" TEXT,
    "EstablishmentId" INTEGER,
    "EstablishmentName" TEXT,
    "FeedbackSubmitted" INTEGER,
    "FormType" TEXT,
    "IsActioned" INTEGER,
    "isDisable" INTEGER,
    "isFirstInTypeRow" INTEGER,
    "IsFlag" INTEGER,
    "isInWithinOut" INTEGER,
    "isLastInTypeRow" INTEGER,
    "IsOut" INTEGER,
    "IsOutStanding" INTEGER,
    "IsRecursion" INTEGER,
    "IsResend" INTEGER,
    "isRowExpanded" INTEGER,
    "IsTransferred" INTEGER,
    "LastChat" TEXT,
    "LastChatBy" TEXT,
    "Latitude" TEXT,
    "Longitude" TEXT,
    "MobiLink" TEXT,
    "PI" REAL,
    "ReportId" INTEGER,
    "RowNum" INTEGER,
    "SeenClientAnswerMasterId" INTEGER,
    "SmileType" TEXT,
    "StatusCounter" TEXT,
    "StatusId" INTEGER,
    "StatusImage" TEXT,
    "StatusName" TEXT,
    "StatusTime" TEXT,
    "TimeOffSet" INTEGER,
    "TransferFrom" TEXT,
    "TransferTo" TEXT,
    "UnreadAction" INTEGER,
    "UpdatedOn" TEXT,
    "UserName" TEXT
);

CREATE TABLE "FeedbackListOut" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "AnswerStatus" TEXT,
    "AppUserId" INTEGER,
    "CaptureDate" TEXT,
    "ChildId" TEXT,
    "ContactDetails" TEXT,
    "ContactGropName" TEXT,
    "ContactMasterId" INTEGER,
    "DisplayText" TEXT,
    "EstablishmentId" INTEGER,
    "EstablishmentName" TEXT,
    "FeedbackSubmitted" INTEGER,
    "FormType" TEXT,
    "IsActioned" INTEGER,
    "isDisable" INTEGER,
    "isFirstInTypeRow" INTEGER,
    "IsFlag" INTEGER,
    "isInWithinOut" INTEGER,
    "isLastInTypeRow" INTEGER,
    "IsOut" INTEGER,
    "IsOutStanding" INTEGER,
    "IsRecursion" INTEGER,
    "IsResend" INTEGER,
    "isRowExpanded" INTEGER,
    "IsTransferred" INTEGER,
    "LastChat" TEXT,
    "LastChatBy" TEXT,
    "Latitude" TEXT,
    "Longitude" TEXT,
    "MobiLink" TEXT,
    "PI" REAL,
    "ReportId" INTEGER,
    "RowNum" INTEGER,
    "SeenClientAnswerMasterId" INTEGER,
    "SmileType" TEXT,
    "StatusCounter" TEXT,
    "StatusId" INTEGER,
    "StatusImage" TEXT,
    "StatusName" TEXT,
    "StatusTime" TEXT,
    "TimeOffSet" INTEGER,
    "TransferFrom" TEXT,
    "TransferTo" TEXT,
    "UnreadAction" INTEGER,
    "UpdatedOn" TEXT,
    "UserName" TEXT
);

CREATE TABLE "FormQuestion" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AllowMultipleSelection" INTEGER,
    "ChildPosition" INTEGER,
    "ContactQuestionId" INTEGER,
    "ControlStyleName" TEXT,
    "FontSize" INTEGER,
    "FormTypeId" INTEGER,
    "GroupId" INTEGER,
    "GroupName" TEXT,
    "Hint" TEXT,
    "ImageAlign" TEXT,
    "ImageHeight" TEXT,
    "ImagePath" TEXT,
    "ImageWidth" TEXT,
    "IsCommentCompulsory" INTEGER,
    "IsDecimal" INTEGER,
    "IsDefaultDisplay" INTEGER,
    "isDefaultRepetitiveBoxDisplay" INTEGER,
    "IsDisplayInDetail" INTEGER,
    "IsDisplayInList" INTEGER,
    "IsEmail" INTEGER,
    "IsGroupField" INTEGER,
    "IsHasOptions" INTEGER,
    "IsNumeric" INTEGER,
    "isOnlyCamera" INTEGER,
    "isQRType" INTEGER,
    "IsRepetitive" INTEGER,
    "IsSignature" INTEGER,
    "IsTitleBold" INTEGER,
    "IsTitleItalic" INTEGER,
    "IsTitleUnderline" INTEGER,
    "Margin" INTEGER,
    "MasterQuestionnaireId" INTEGER,
    "MaxLength" INTEGER,
    "OptionsDisplayType" TEXT,
    "Position" INTEGER,
    "QuestionId" INTEGER,
    "QuestionTitle" TEXT,
    "QuestionTypeId" INTEGER,
    "Required" INTEGER,
    "SeenclientId" INTEGER,
    "ShortName" TEXT,
    "TitleTextColor" TEXT
);

CREATE TABLE "GroupsContact" (
    "ContactMasterId" TEXT,
    "GroupMasterId" INTEGER,
    "IsDefault" INTEGER,
    "IsOffline" INTEGER
);

CREATE TABLE "Header" (
    "ActivityId" INTEGER,
    "HeaderDisplayName" TEXT,
    "HeaderId" INTEGER,
    "HeaderName" TEXT
);

CREATE TABLE "Mobilist" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "AnswerStatus" TEXT,
    "AppUserId" INTEGER,
    "CaptureDate" TEXT,
    "ChildId" INTEGER,
    "ContactDetails" TEXT,
    "ContactGropName" TEXT,
    "ContactMasterId" INTEGER,
    "CreatedOn" TEXT,
    "DisplayText" TEXT,
    "EstablishmentId" INTEGER,
    "EstablishmentName" TEXT,
    "FeedbackSubmitted" INTEGER,
    "FormType" TEXT,
    "IsActioned" INTEGER,
    "IsDisable" INTEGER,
    "IsOut" INTEGER,
    "IsOutStanding" INTEGER,
    "IsRecursion" INTEGER,
    "IsResend" INTEGER,
    "IsTransferred" INTEGER,
    "Latitude" TEXT,
    "Longitude" TEXT,
    "MobiLink" TEXT,
    "NegativeCount" INTEGER,
    "OutstandingCount" INTEGER,
    "PassiveCount" INTEGER,
    "PI" REAL,
    "PositiveCount" INTEGER,
    "ReportId" TEXT,
    "RowNum" INTEGER,
    "SeenClientAnswerMasterId" INTEGER,
    "SmileType" TEXT,
    "TotalPage" INTEGER,
    "TotalRecord" INTEGER,
    "UnreadAction" INTEGER,
    "UnresolvedCount" INTEGER,
    "UpdatedOn" TEXT,
    "UserName" TEXT
);

CREATE TABLE "Module" (
    "ActivityId" INTEGER,
    "CreatedOn" TEXT,
    "IsDeleted" INTEGER,
    "ModuleDisplayName" TEXT,
    "ModuleId" INTEGER,
    "ModuleName" TEXT,
    "UpdatedOn" TEXT
);

CREATE TABLE "OfflineCapture" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "ContactMasterId" TEXT,
    "EstablishmentId" INTEGER,
    "EstablishmentINId" INTEGER,
    "groupFieldJson" TEXT,
    "isAfterAddMore" INTEGER,
    "isDraft" INTEGER,
    "isFromIn" INTEGER,
    "IsGroup" INTEGER,
    "IsofflineContact" INTEGER,
    "isSubmitNotify" INTEGER,
    "Latitude" TEXT,
    "lgReportId" INTEGER,
    "Longitude" TEXT,
    "RemovedOfflineId" TEXT,
    "RemovedOnlineId" TEXT,
    "SeenClientAnswerChildId" INTEGER,
    "SeenClientAnswerMasterId" INTEGER,
    "SeenClientId" INTEGER,
    "strEndDate" TEXT,
    "strMobCaptureDate" TEXT,
    "strMobileDate" TEXT,
    "strRRules" TEXT,
    "strStartDate" TEXT,
    "UserId" INTEGER
);

CREATE TABLE "OfflineCaptureDetails" (
    "CaptureId" INTEGER,
    "QuestionId" INTEGER,
    "QuestionTypeId" INTEGER,
    "Detail" TEXT,
    "RepetitiveGroupId" INTEGER,
    "BoxId" INTEGER,
    "FileName" TEXT
);

CREATE TABLE "OfflineContact" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ContactFromId" INTEGER,
    "ExistingOffline" TEXT,
    "ExistingOnLine" TEXT,
    "GroupId" INTEGER,
    "IsGroup" INTEGER,
    "isOffline" INTEGER,
    "IsSubContact" INTEGER,
    "lgActivityId" INTEGER
);

CREATE TABLE "OfflineContactDetail" (
    "Answer" TEXT,
    "ContactMasterId" INTEGER,
    "IsOption" INTEGER,
    "Question" TEXT,
    "SubContactId" INTEGER
);

CREATE TABLE "OfflineStatusSync" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER,
    "AppUserId" INTEGER,
    "Latitude" TEXT,
    "Longitude" TEXT,
    "message" TEXT,
    "ReportId" INTEGER,
    "statusDateTime" TEXT,
    "StatusId" INTEGER
);

CREATE TABLE "OptionOfQuestion" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "FormOptionId" INTEGER,
    "IsDefaultvalue" INTEGER,
    "OptionId" INTEGER,
    "OptionImagePath" TEXT,
    "OptionName" TEXT,
    "OptionValue" TEXT,
    "QueueQuestionId" INTEGER
);

CREATE TABLE "StatusHistory" (
    "ActivityId" INTEGER,
    "EstablishmentGroupName" TEXT,
    "IsOut" INTEGER,
    "Latitude" TEXT,
    "Longitude" TEXT,
    "ReportId" INTEGER,
    "StatusId" INTEGER,
    "StatusImage" TEXT,
    "StatusName" TEXT,
    "StatusTime" TEXT,
    "UserName" TEXT
);

CREATE TABLE "Theme" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "CreatedOn" TEXT,
    "FileName" TEXT,
    "Resolution" TEXT,
    "ThemeId" INTEGER,
    "ThemeUrl" TEXT,
    "UpdatedOn" TEXT
);

CREATE TABLE "UserInfo" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AllowChangeContact" INTEGER,
    "ContactFormId" INTEGER,
    "contactFormJson" TEXT,
    "ContactGroupJson" TEXT,
    "ContactId" INTEGER,
    "CreatedOn" TEXT,
    "Email" TEXT,
    "GroupId" INTEGER,
    "GroupName" TEXT,
    "ImageUrl" TEXT,
    "IsAllowDeleteFeedback" INTEGER,
    "IsAllowRemoveStatistics" INTEGER,
    "IsAreaManager" INTEGER,
    "IsDefaultContact" INTEGER,
    "IsGroup" INTEGER,
    "IsNewOptionAllow" INTEGER,
    "Mobile" TEXT,
    "Name" TEXT,
    "Password" TEXT,
    "ResolveAllRights" INTEGER,
    "SupplierId" INTEGER,
    "ThemeId" INTEGER,
    "ThemeUrl" TEXT,
    "UpdatedOn" TEXT,
    "UserId" INTEGER,
    "UserName" TEXT
);

