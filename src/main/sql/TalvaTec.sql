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
    "attachmentPath" TEXT DEFAULT '',
    "chatId" INTEGER DEFAULT 0,
    "filePath" TEXT DEFAULT ''
);

CREATE TABLE "ActionChatList" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AlertCustomer" TEXT DEFAULT '',
    "AlertUserlist" TEXT DEFAULT '',
    "blIsOut" INTEGER DEFAULT 0,
    "CaptureDate" TEXT DEFAULT '',
    "chatId" INTEGER DEFAULT 0,
    "fileCount" TEXT DEFAULT '',
    "IsFlag" INTEGER DEFAULT 0,
    "IsNote" INTEGER DEFAULT 0,
    "isOffline" INTEGER DEFAULT 0,
    "IsRead" INTEGER DEFAULT 0,
    "lgReportId" INTEGER DEFAULT 0,
    "ReminderSet" TEXT DEFAULT '',
    "strConversation" TEXT DEFAULT '',
    "strReminderDate" TEXT DEFAULT '',
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "ActionTemplate" (
    "ActivityId" INTEGER DEFAULT 0,
    "CreatedOn" TEXT DEFAULT '',
    "TemplateID" INTEGER DEFAULT 0,
    "TemplateText" TEXT DEFAULT '',
    "UpdatedOn" TEXT DEFAULT ''
);

CREATE TABLE "Activity" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActionLastUpdateDate" TEXT DEFAULT '',
    "ActivityId" INTEGER DEFAULT 0,
    "ActivityImagePath" TEXT DEFAULT '',
    "ActivityName" TEXT DEFAULT '',
    "ActivityType" TEXT DEFAULT '',
    "AlertAppUserLastUpdateDate" TEXT DEFAULT '',
    "AutoSaveLimit" INTEGER DEFAULT 0,
    "CaptureChartType" TEXT DEFAULT '',
    "ContactId" INTEGER DEFAULT 0,
    "ContactQuestionID" TEXT DEFAULT '',
    "CreatedOn" TEXT DEFAULT '',
    "DelayTime" TEXT DEFAULT '',
    "FeedbackChartType" TEXT DEFAULT '',
    "HowItWorks" TEXT DEFAULT '',
    "InCount" INTEGER DEFAULT 0,
    "InFormRefNumber" INTEGER DEFAULT 0,
    "IsAllowedRecurring" INTEGER DEFAULT 0,
    "IsAllowToChangeDelayTime" INTEGER DEFAULT 0,
    "IsDisplayForCapture" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "IsNotificationOn" INTEGER DEFAULT 0,
    "IsPaging" INTEGER DEFAULT 0,
    "IsStartVisited" INTEGER DEFAULT 0,
    "IsTellUsSubmitted" INTEGER DEFAULT 0,
    "LastDay" INTEGER DEFAULT 0,
    "MasterQuestionnaireId" INTEGER DEFAULT 0,
    "MaxAttachment" INTEGER DEFAULT 0,
    "OutCount" INTEGER DEFAULT 0,
    "QuestionnaireId" INTEGER DEFAULT 0,
    "QuestionsLastUpdatedDate" TEXT DEFAULT '',
    "ResponseCount" INTEGER DEFAULT 0,
    "seen_client_questionnaire" TEXT DEFAULT '',
    "SeenClientId" INTEGER DEFAULT 0,
    "Sequence" INTEGER DEFAULT 0,
    "SmileType" TEXT DEFAULT '',
    "StatusSettings" INTEGER DEFAULT 0,
    "tellus_questionnaire" TEXT DEFAULT '',
    "UnreadChatCount" INTEGER DEFAULT 0,
    "Unresolved" INTEGER DEFAULT 0,
    "UpdatedOn" TEXT DEFAULT ''
);

CREATE TABLE "ActivitySlides" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "FileName" TEXT DEFAULT '',
    "Resolution" TEXT DEFAULT '',
    "ThemeUrl" TEXT DEFAULT ''
);

CREATE TABLE "AlertEstablishmentUser" (
    "ActivityId" INTEGER DEFAULT 0,
    "blIsOut" INTEGER DEFAULT 0,
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentType" TEXT DEFAULT '',
    "Name" TEXT DEFAULT '',
    "ReportId" INTEGER DEFAULT 0,
    "SupplierId" INTEGER DEFAULT 0,
    "SupplierName" TEXT DEFAULT '',
    "UserId" INTEGER DEFAULT 0,
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "Condition" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AndCondition" TEXT DEFAULT '',
    "OrCondition" TEXT DEFAULT '',
    "FormTypeId" INTEGER DEFAULT 0,
    "GroupId" INTEGER DEFAULT 0,
    "QuestionId" INTEGER DEFAULT 0,
    "SeenclientId" INTEGER DEFAULT 0
);

CREATE TABLE "ContactDetails" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "CaptureDate" TEXT DEFAULT '',
    "ContactMasterId" INTEGER DEFAULT 0,
    "Detail" TEXT DEFAULT '',
    "IsDefault" INTEGER DEFAULT 0,
    "IsDisplayInDetail" INTEGER DEFAULT 0,
    "IsDisplayInList" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "IsOffline" INTEGER DEFAULT 0,
    "QuestionId" INTEGER DEFAULT 0,
    "QuestionTitle" TEXT DEFAULT '',
    "QuestionTypeId" INTEGER DEFAULT 0,
    "ShortName" TEXT DEFAULT '',
    "SubContactId" INTEGER DEFAULT 0,
    "Url" TEXT DEFAULT ''
);

CREATE TABLE "Establishment" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "ContactId" INTEGER DEFAULT 0,
    "DynamicSaveButtonText" TEXT DEFAULT '',
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentName" TEXT DEFAULT '',
    "FeedbackOnce" INTEGER DEFAULT 0,
    "IsAllowToSendEmail" INTEGER DEFAULT 0,
    "IsAllowToSendSMS" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "StatusIconEstablishment" INTEGER DEFAULT 0,
    "TimeOffSet" INTEGER DEFAULT 0
);

CREATE TABLE "EstablishmentUser" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentType" TEXT DEFAULT '',
    "IsAreaManager" INTEGER DEFAULT 0,
    "Name" TEXT DEFAULT '',
    "SupplierId" INTEGER DEFAULT 0,
    "SupplierName" TEXT DEFAULT '',
    "UserId" INTEGER DEFAULT 0,
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "FeedbackBgUpdate" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AnswerStatus" TEXT DEFAULT '',
    "IsActioned" INTEGER DEFAULT 0,
    "IsOutStanding" INTEGER DEFAULT 0,
    "IsTransferred" INTEGER DEFAULT 0,
    "ReportId" INTEGER DEFAULT 0,
    "UnreadAction" INTEGER DEFAULT 0
);

CREATE TABLE "FeedbackListIn" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "AnswerStatus" TEXT DEFAULT '',
    "AppUserId" INTEGER DEFAULT 0,
    "CaptureDate" TEXT DEFAULT '',
    "ChildId" TEXT DEFAULT '',
    "ContactDetails" TEXT DEFAULT '',
    "ContactGropName" TEXT DEFAULT '',
    "ContactMasterId" INTEGER DEFAULT 0,
    "DisplayText" TEXT DEFAULT '',
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentName" TEXT DEFAULT '',
    "FeedbackSubmitted" INTEGER DEFAULT 0,
    "FormType" TEXT DEFAULT '',
    "IsActioned" INTEGER DEFAULT 0,
    "isDisable" INTEGER DEFAULT 0,
    "isFirstInTypeRow" INTEGER DEFAULT 0,
    "IsFlag" INTEGER DEFAULT 0,
    "isInWithinOut" INTEGER DEFAULT 0,
    "isLastInTypeRow" INTEGER DEFAULT 0,
    "IsOut" INTEGER DEFAULT 0,
    "IsOutStanding" INTEGER DEFAULT 0,
    "IsRecursion" INTEGER DEFAULT 0,
    "IsResend" INTEGER DEFAULT 0,
    "isRowExpanded" INTEGER DEFAULT 0,
    "IsTransferred" INTEGER DEFAULT 0,
    "LastChat" TEXT DEFAULT '',
    "LastChatBy" TEXT DEFAULT '',
    "Latitude" TEXT DEFAULT '',
    "Longitude" TEXT DEFAULT '',
    "MobiLink" TEXT DEFAULT '',
    "PI" REAL DEFAULT 0,
    "ReportId" INTEGER DEFAULT 0,
    "RowNum" INTEGER DEFAULT 0,
    "SeenClientAnswerMasterId" INTEGER DEFAULT 0,
    "SmileType" TEXT DEFAULT '',
    "StatusCounter" TEXT DEFAULT '',
    "StatusId" INTEGER DEFAULT 0,
    "StatusImage" TEXT DEFAULT '',
    "StatusName" TEXT DEFAULT '',
    "StatusTime" TEXT DEFAULT '',
    "TimeOffSet" INTEGER DEFAULT 0,
    "TransferFrom" TEXT DEFAULT '',
    "TransferTo" TEXT DEFAULT '',
    "UnreadAction" INTEGER DEFAULT 0,
    "UpdatedOn" TEXT DEFAULT '',
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "FeedbackListOut" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "AnswerStatus" TEXT DEFAULT '',
    "AppUserId" INTEGER DEFAULT 0,
    "CaptureDate" TEXT DEFAULT '',
    "ChildId" TEXT DEFAULT '',
    "ContactDetails" TEXT DEFAULT '',
    "ContactGropName" TEXT DEFAULT '',
    "ContactMasterId" INTEGER DEFAULT 0,
    "DisplayText" TEXT DEFAULT '',
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentName" TEXT DEFAULT '',
    "FeedbackSubmitted" INTEGER DEFAULT 0,
    "FormType" TEXT DEFAULT '',
    "IsActioned" INTEGER DEFAULT 0,
    "isDisable" INTEGER DEFAULT 0,
    "isFirstInTypeRow" INTEGER DEFAULT 0,
    "IsFlag" INTEGER DEFAULT 0,
    "isInWithinOut" INTEGER DEFAULT 0,
    "isLastInTypeRow" INTEGER DEFAULT 0,
    "IsOut" INTEGER DEFAULT 0,
    "IsOutStanding" INTEGER DEFAULT 0,
    "IsRecursion" INTEGER DEFAULT 0,
    "IsResend" INTEGER DEFAULT 0,
    "isRowExpanded" INTEGER DEFAULT 0,
    "IsTransferred" INTEGER DEFAULT 0,
    "LastChat" TEXT DEFAULT '',
    "LastChatBy" TEXT DEFAULT '',
    "Latitude" TEXT DEFAULT '',
    "Longitude" TEXT DEFAULT '',
    "MobiLink" TEXT DEFAULT '',
    "PI" REAL DEFAULT 0,
    "ReportId" INTEGER DEFAULT 0,
    "RowNum" INTEGER DEFAULT 0,
    "SeenClientAnswerMasterId" INTEGER DEFAULT 0,
    "SmileType" TEXT DEFAULT '',
    "StatusCounter" TEXT DEFAULT '',
    "StatusId" INTEGER DEFAULT 0,
    "StatusImage" TEXT DEFAULT '',
    "StatusName" TEXT DEFAULT '',
    "StatusTime" TEXT DEFAULT '',
    "TimeOffSet" INTEGER DEFAULT 0,
    "TransferFrom" TEXT DEFAULT '',
    "TransferTo" TEXT DEFAULT '',
    "UnreadAction" INTEGER DEFAULT 0,
    "UpdatedOn" TEXT DEFAULT '',
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "FormQuestion" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AllowMultipleSelection" INTEGER DEFAULT 0,
    "ChildPosition" INTEGER DEFAULT 0,
    "ContactQuestionId" INTEGER DEFAULT 0,
    "ControlStyleName" TEXT DEFAULT '',
    "FontSize" INTEGER DEFAULT 0,
    "FormTypeId" INTEGER DEFAULT 0,
    "GroupId" INTEGER DEFAULT 0,
    "GroupName" TEXT DEFAULT '',
    "Hint" TEXT DEFAULT '',
    "ImageAlign" TEXT DEFAULT '',
    "ImageHeight" TEXT DEFAULT '',
    "ImagePath" TEXT DEFAULT '',
    "ImageWidth" TEXT DEFAULT '',
    "IsCommentCompulsory" INTEGER DEFAULT 0,
    "IsDecimal" INTEGER DEFAULT 0,
    "IsDefaultDisplay" INTEGER DEFAULT 0,
    "isDefaultRepetitiveBoxDisplay" INTEGER DEFAULT 0,
    "IsDisplayInDetail" INTEGER DEFAULT 0,
    "IsDisplayInList" INTEGER DEFAULT 0,
    "IsEmail" INTEGER DEFAULT 0,
    "IsGroupField" INTEGER DEFAULT 0,
    "IsHasOptions" INTEGER DEFAULT 0,
    "IsNumeric" INTEGER DEFAULT 0,
    "isOnlyCamera" INTEGER DEFAULT 0,
    "isQRType" INTEGER DEFAULT 0,
    "IsRepetitive" INTEGER DEFAULT 0,
    "IsSignature" INTEGER DEFAULT 0,
    "IsTitleBold" INTEGER DEFAULT 0,
    "IsTitleItalic" INTEGER DEFAULT 0,
    "IsTitleUnderline" INTEGER DEFAULT 0,
    "Margin" INTEGER DEFAULT 0,
    "MasterQuestionnaireId" INTEGER DEFAULT 0,
    "MaxLength" INTEGER DEFAULT 0,
    "OptionsDisplayType" TEXT DEFAULT '',
    "Position" INTEGER DEFAULT 0,
    "QuestionId" INTEGER DEFAULT 0,
    "QuestionTitle" TEXT DEFAULT '',
    "QuestionTypeId" INTEGER DEFAULT 0,
    "Required" INTEGER DEFAULT 0,
    "SeenclientId" INTEGER DEFAULT 0,
    "ShortName" TEXT DEFAULT '',
    "TitleTextColor" TEXT DEFAULT ''
);
-- A form's questions are read by their form (and no ORDER BY), so this index gives them in the
-- order they were stored, which is the order the server sends them in.
CREATE INDEX "IDX_FormQuestion" ON "FormQuestion" ("SeenclientId", "FormTypeId");

CREATE TABLE "GroupsContact" (
    "ContactMasterId" TEXT DEFAULT '',
    "GroupMasterId" INTEGER DEFAULT 0,
    "IsDefault" INTEGER DEFAULT 0,
    "IsOffline" INTEGER DEFAULT 0
);

CREATE TABLE "Header" (
    "ActivityId" INTEGER DEFAULT 0,
    "HeaderDisplayName" TEXT DEFAULT '',
    "HeaderId" INTEGER DEFAULT 0,
    "HeaderName" TEXT DEFAULT ''
);

CREATE TABLE "Mobilist" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "AnswerStatus" TEXT DEFAULT '',
    "AppUserId" INTEGER DEFAULT 0,
    "CaptureDate" TEXT DEFAULT '',
    "ChildId" INTEGER DEFAULT 0,
    "ContactDetails" TEXT DEFAULT '',
    "ContactGropName" TEXT DEFAULT '',
    "ContactMasterId" INTEGER DEFAULT 0,
    "CreatedOn" TEXT DEFAULT '',
    "DisplayText" TEXT DEFAULT '',
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentName" TEXT DEFAULT '',
    "FeedbackSubmitted" INTEGER DEFAULT 0,
    "FormType" TEXT DEFAULT '',
    "IsActioned" INTEGER DEFAULT 0,
    "IsDisable" INTEGER DEFAULT 0,
    "IsOut" INTEGER DEFAULT 0,
    "IsOutStanding" INTEGER DEFAULT 0,
    "IsRecursion" INTEGER DEFAULT 0,
    "IsResend" INTEGER DEFAULT 0,
    "IsTransferred" INTEGER DEFAULT 0,
    "Latitude" TEXT DEFAULT '',
    "Longitude" TEXT DEFAULT '',
    "MobiLink" TEXT DEFAULT '',
    "NegativeCount" INTEGER DEFAULT 0,
    "OutstandingCount" INTEGER DEFAULT 0,
    "PassiveCount" INTEGER DEFAULT 0,
    "PI" REAL DEFAULT 0,
    "PositiveCount" INTEGER DEFAULT 0,
    "ReportId" TEXT DEFAULT '',
    "RowNum" INTEGER DEFAULT 0,
    "SeenClientAnswerMasterId" INTEGER DEFAULT 0,
    "SmileType" TEXT DEFAULT '',
    "TotalPage" INTEGER DEFAULT 0,
    "TotalRecord" INTEGER DEFAULT 0,
    "UnreadAction" INTEGER DEFAULT 0,
    "UnresolvedCount" INTEGER DEFAULT 0,
    "UpdatedOn" TEXT DEFAULT '',
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "Module" (
    "ActivityId" INTEGER DEFAULT 0,
    "CreatedOn" TEXT DEFAULT '',
    "IsDeleted" INTEGER DEFAULT 0,
    "ModuleDisplayName" TEXT DEFAULT '',
    "ModuleId" INTEGER DEFAULT 0,
    "ModuleName" TEXT DEFAULT '',
    "UpdatedOn" TEXT DEFAULT ''
);

CREATE TABLE "OfflineCapture" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "ContactMasterId" TEXT DEFAULT '',
    "EstablishmentId" INTEGER DEFAULT 0,
    "EstablishmentINId" INTEGER DEFAULT 0,
    "groupFieldJson" TEXT DEFAULT '',
    "isAfterAddMore" INTEGER DEFAULT 0,
    "isDraft" INTEGER DEFAULT 0,
    "isFromIn" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "IsofflineContact" INTEGER DEFAULT 0,
    "isSubmitNotify" INTEGER DEFAULT 0,
    "Latitude" TEXT DEFAULT '',
    "lgReportId" INTEGER DEFAULT 0,
    "Longitude" TEXT DEFAULT '',
    "RemovedOfflineId" TEXT DEFAULT '',
    "RemovedOnlineId" TEXT DEFAULT '',
    "SeenClientAnswerChildId" INTEGER DEFAULT 0,
    "SeenClientAnswerMasterId" INTEGER DEFAULT 0,
    "SeenClientId" INTEGER DEFAULT 0,
    "strEndDate" TEXT DEFAULT '',
    "strMobCaptureDate" TEXT DEFAULT '',
    "strMobileDate" TEXT DEFAULT '',
    "strRRules" TEXT DEFAULT '',
    "strStartDate" TEXT DEFAULT '',
    "UserId" INTEGER DEFAULT 0
);

CREATE TABLE "OfflineCaptureDetails" (
    "CaptureId" INTEGER DEFAULT 0,
    "QuestionId" INTEGER DEFAULT 0,
    "QuestionTypeId" INTEGER DEFAULT 0,
    "Detail" TEXT DEFAULT '',
    "RepetitiveGroupId" INTEGER DEFAULT 0,
    "BoxId" INTEGER DEFAULT 0,
    "FileName" TEXT DEFAULT ''
);

CREATE TABLE "OfflineContact" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ContactFromId" INTEGER DEFAULT 0,
    "ExistingOffline" TEXT DEFAULT '',
    "ExistingOnLine" TEXT DEFAULT '',
    "GroupId" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "isOffline" INTEGER DEFAULT 0,
    "IsSubContact" INTEGER DEFAULT 0,
    "lgActivityId" INTEGER DEFAULT 0
);

CREATE TABLE "OfflineContactDetail" (
    "Answer" TEXT DEFAULT '',
    "ContactMasterId" INTEGER DEFAULT 0,
    "IsOption" INTEGER DEFAULT 0,
    "Question" TEXT DEFAULT '',
    "SubContactId" INTEGER DEFAULT 0
);

CREATE TABLE "OfflineStatusSync" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "ActivityId" INTEGER DEFAULT 0,
    "AppUserId" INTEGER DEFAULT 0,
    "Latitude" TEXT DEFAULT '',
    "Longitude" TEXT DEFAULT '',
    "message" TEXT DEFAULT '',
    "ReportId" INTEGER DEFAULT 0,
    "statusDateTime" TEXT DEFAULT '',
    "StatusId" INTEGER DEFAULT 0
);

CREATE TABLE "OptionOfQuestion" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "FormOptionId" INTEGER DEFAULT 0,
    "IsDefaultvalue" INTEGER DEFAULT 0,
    "OptionId" INTEGER DEFAULT 0,
    "OptionImagePath" TEXT DEFAULT '',
    "OptionName" TEXT DEFAULT '',
    "OptionValue" TEXT DEFAULT '',
    "QueueQuestionId" INTEGER DEFAULT 0
);

CREATE TABLE "StatusHistory" (
    "ActivityId" INTEGER DEFAULT 0,
    "EstablishmentGroupName" TEXT DEFAULT '',
    "IsOut" INTEGER DEFAULT 0,
    "Latitude" TEXT DEFAULT '',
    "Longitude" TEXT DEFAULT '',
    "ReportId" INTEGER DEFAULT 0,
    "StatusId" INTEGER DEFAULT 0,
    "StatusImage" TEXT DEFAULT '',
    "StatusName" TEXT DEFAULT '',
    "StatusTime" TEXT DEFAULT '',
    "UserName" TEXT DEFAULT ''
);

CREATE TABLE "Theme" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "CreatedOn" TEXT DEFAULT '',
    "FileName" TEXT DEFAULT '',
    "Resolution" TEXT DEFAULT '',
    "ThemeId" INTEGER DEFAULT 0,
    "ThemeUrl" TEXT DEFAULT '',
    "UpdatedOn" TEXT DEFAULT ''
);

CREATE TABLE "UserInfo" (
    "Id" INTEGER PRIMARY KEY AUTOINCREMENT,
    "AllowChangeContact" INTEGER DEFAULT 0,
    "ContactFormId" INTEGER DEFAULT 0,
    "contactFormJson" TEXT DEFAULT '',
    "ContactGroupJson" TEXT DEFAULT '',
    "ContactId" INTEGER DEFAULT 0,
    "CreatedOn" TEXT DEFAULT '',
    "Email" TEXT DEFAULT '',
    "GroupId" INTEGER DEFAULT 0,
    "GroupName" TEXT DEFAULT '',
    "ImageUrl" TEXT DEFAULT '',
    "IsAllowDeleteFeedback" INTEGER DEFAULT 0,
    "IsAllowRemoveStatistics" INTEGER DEFAULT 0,
    "IsAreaManager" INTEGER DEFAULT 0,
    "IsDefaultContact" INTEGER DEFAULT 0,
    "IsGroup" INTEGER DEFAULT 0,
    "IsNewOptionAllow" INTEGER DEFAULT 0,
    "Mobile" TEXT DEFAULT '',
    "Name" TEXT DEFAULT '',
    "Password" TEXT DEFAULT '',
    "ResolveAllRights" INTEGER DEFAULT 0,
    "SupplierId" INTEGER DEFAULT 0,
    "ThemeId" INTEGER DEFAULT 0,
    "ThemeUrl" TEXT DEFAULT '',
    "UpdatedOn" TEXT DEFAULT '',
    "UserId" INTEGER DEFAULT 0,
    "UserName" TEXT DEFAULT ''
);

