/*
 * Turns a layout resource id and an inflated root view into the generated data-binding object for
 * that layout. The static table layoutIds maps each R.layout id to a local number from 1 to 191.
 * getDataBinder looks that number up and splits it into blocks of 50. Blocks 0 and 1 are matched
 * inline, and blocks 2 and 3 go to bindDialogOrFeedbackLayout and bindRowLayout; in each case the
 * root view's tag is compared with "layout/<name>_0" before the paired binding class is
 * constructed. Unregistered ids give null, and collectDependencies supplies two library mappers
 * that are consulted alongside this one.
 */
package com.app.magnitudegoldkotlin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActionChatListBinding;
import app.databinding.ContactListBinding;
import app.databinding.ActivityAddGroupBinding;
import app.databinding.FilterFormBinding;
import app.databinding.WebContentBinding;
import app.databinding.DashboardBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ActivityCommonBinding;
import app.databinding.ContactListBinding2;
import app.databinding.ActivityContactusBinding;
import app.databinding.ContactInfoBinding;
import app.databinding.GroupToolbarBinding;
import app.databinding.ListContactScreenBinding;
import app.databinding.EditHistoryFullBinding;
import app.databinding.EmailHistoryBinding;
import app.databinding.SelectEstablishUserBinding;
import app.databinding.FeedbackDetailBinding2;
import app.databinding.ActivityFeedbackDetailNewBinding;
import app.databinding.ActivityFormFilterAdvanceSearchBinding;
import app.databinding.FormFilterBinding2;
import app.databinding.WebViewBinding3;
import app.databinding.HowItWorkBinding;
import app.databinding.LastDaysBinding;
import app.databinding.LoginBinding2;
import app.databinding.MainActivityBinding;
import app.databinding.ActivityMapDetailBinding;
import app.databinding.ActivityMobieListBinding;
import app.databinding.SelectAllBinding;
import app.databinding.ActivityNewAdvanceFilterBinding;
import app.databinding.ActivityNewStatusFilterBinding;
import app.databinding.ActivityNotificationListBinding;
import app.databinding.StatusHistoryBinding2;
import app.databinding.HistoryBinding;
import app.databinding.NewTaskFilterBinding;
import app.databinding.BarcodeScannerBinding;
import app.databinding.SeenClientBinding3;
import app.databinding.NotificationFragmentBinding;
import app.databinding.SettingsBinding2;
import app.databinding.ActivityDetailBinding;
import app.databinding.SignaturePadBinding;
import app.databinding.RootLayoutBinding2;
import app.databinding.PagerIndicatorBinding;
import app.databinding.ActivityStatusBinding;
import app.databinding.StatusHistoryBinding;
import app.databinding.StatusFormatBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.SubmitListBinding;
import app.databinding.NotificationBinding2;
import app.databinding.CameraBinding2;
import app.databinding.WelcomeBinding;
import app.databinding.QuestionOptionBinding3;
import app.databinding.QuestionRadioBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.BottomSheetActionlistMoreBinding;
import app.databinding.BottomSheetHistoryBinding;
import app.databinding.BottomSheetFeedbacklistMoreNewBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.UserHistoryBinding;
import app.databinding.AttachmentListBinding;
import app.databinding.DialogHeaderBinding;
import app.databinding.OfflineToolbarBinding;
import app.databinding.Ct1Binding;
import app.databinding.Ct10Binding;
import app.databinding.Ct11Binding;
import app.databinding.Ct12Binding;
import app.databinding.Ct13Binding;
import app.databinding.Ct14Binding;
import app.databinding.Ct15Binding;
import app.databinding.Ct16Binding;
import app.databinding.Ct17Binding;
import app.databinding.Ct18Binding;
import app.databinding.AdvanceOptionsBinding;
import app.databinding.Ct19Binding;
import app.databinding.Ct2Binding;
import app.databinding.Ct20Binding;
import app.databinding.Ct21Binding;
import app.databinding.QuestionSpinnerBinding2;
import app.databinding.Ct22Binding;
import app.databinding.Ct23Binding;
import app.databinding.Ct24Binding;
import app.databinding.Ct26Binding;
import app.databinding.Ct3Binding;
import app.databinding.Ct4Binding;
import app.databinding.Ct5Binding;
import app.databinding.Ct6Binding;
import app.databinding.Ct7Binding;
import app.databinding.Ct8Binding;
import app.databinding.Ct9Binding;
import app.databinding.AttachmentRowBinding;
import app.databinding.QuestionCheckboxBinding;
import app.databinding.OptionRadioBinding;
import app.databinding.RatingOptionBinding;
import app.databinding.SnippetBinding;
import app.databinding.DownloadProgressBinding;
import app.databinding.FeedbackMenuBinding;
import app.databinding.AddDbValueDialogBinding;
import app.databinding.DialogCommonMsgBinding;
import app.databinding.DialogCommonMsgBinding2;
import app.databinding.DownloadDialogBinding;
import app.databinding.DialogFeedbackstatusBinding2;
import app.databinding.ForgotPasswordDialogBinding;
import app.databinding.DialogMediaSelectionBinding;
import app.databinding.DialogMobilepopupBinding;
import app.databinding.RadioGroupBinding;
import app.databinding.RruleDialogBindingImpl;
import app.databinding.CameraDialogBinding;
import app.databinding.DialogSortByFeedbackListBinding;
import app.databinding.TermsConditionBinding;
import app.databinding.DialogGroupBinding;
import app.databinding.RepetitiveGroupBinding;
import app.databinding.FragmentActivityBinding;
import app.databinding.RecordListBinding;
import app.databinding.AnalyticsBinding;
import app.databinding.CaptureScreenBinding;
import app.databinding.FragmentContactListBinding;
import app.databinding.DraftListBinding;
import app.databinding.SelectEstablishBinding;
import app.databinding.FeedbackListBinding;
import app.databinding.FeedbackDetailBinding;
import app.databinding.HomeBinding;
import app.databinding.FragmentRecentContactBinding;
import app.databinding.SeenClientBinding;
import app.databinding.SettingsBinding;
import app.databinding.FragmentRecyclerBinding;
import app.databinding.OutDataRowBinding;
import app.databinding.ActionDetailItemBinding;
import app.databinding.ActionListBottomBarBinding;
import app.databinding.ActivityModuleBinding;
import app.databinding.CustomModuleBinding;
import app.databinding.RowActivityListBinding;
import app.databinding.ContactRowBinding3;
import app.databinding.RowAdvanceSearchFormQuestionListBinding;
import app.databinding.AdvanceConstRowBindingImpl;
import app.databinding.AttachmentBindingImpl;
import app.databinding.RowAttachmentImgBinding;
import app.databinding.RowChatRepetativeBinding;
import app.databinding.RowColorChooserBinding;
import app.databinding.ContactRowBinding;
import app.databinding.DateToastBinding;
import app.databinding.ContactRowBinding2;
import app.databinding.ContactItemBinding3;
import app.databinding.RadioButtonBinding;
import app.databinding.RowDraftBinding;
import app.databinding.RowEditHistoryBinding;
import app.databinding.DetailMetaBinding;
import app.databinding.EmailHistoryItemBindingImpl;
import app.databinding.SortFilterBindingImpl;
import app.databinding.FeedbackDetailRowBinding;
import app.databinding.RowFeedbackListBinding;
import app.databinding.SectionFeedbackRowBinding;
import app.databinding.FeedbackAttachmentRowBinding;
import app.databinding.FeedbackChatBottomBinding;
import app.databinding.FeedbackContactBinding;
import app.databinding.InOutFormRowBinding2;
import app.databinding.RowFeedbackdetailRepetativeBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.SectionGroupBinding;
import app.databinding.StatusListItemBindingImpl;
import app.databinding.HistoryMenuBinding;
import app.databinding.SortFilterCompactBindingImpl;
import app.databinding.ActivityItemBinding;
import app.databinding.RowInFormFeedbackBinding;
import app.databinding.ActivityDaysBinding;
import app.databinding.GroupQuestionRowBinding;
import app.databinding.MobiListItemBinding2;
import app.databinding.ContactInfoCardBinding;
import app.databinding.RowMultiSelectItemBinding;
import app.databinding.ActivityCheckBinding;
import app.databinding.MultiSelectBinding;
import app.databinding.UserItemBinding2;
import app.databinding.NotificationItemBinding2;
import app.databinding.ReadHistoryItemBinding;
import app.databinding.RowRecyclerviewFooterBinding;
import app.databinding.RowRepetativeBinding;
import app.databinding.RepetitiveRowBinding;
import app.databinding.RowSectionMobiQuestionBinding;
import app.databinding.SectionGroupQuestionBinding;
import app.databinding.RowSectionsNormalQuestionsBinding;
import app.databinding.RowSentClientBinding;
import app.databinding.SelectEstablishRowBinding;
import app.databinding.ActivitySwitchBinding2;
import app.databinding.TextItemBinding;
import app.databinding.SortByItemBinding;
import app.databinding.StatusHistoryRowBinding;
import app.databinding.ActivityRowBinding2;
import app.databinding.RowInOutFormBinding;
import app.databinding.ActionTemplateBinding;
import app.databinding.TopViewFeedbackBindingImpl;
import app.databinding.RowUserResultCheckBinding;
import app.databinding.RowUserHistoryBinding;

/**
 * Its only state is the static layoutIds table, filled once at class load and shared by every
 * instance, so the methods keep nothing between calls. Adding a layout takes four matching edits:
 * a new LAYOUT_ constant, a put in the static block, a case in the switch for that number's block
 * of 50, and the SparseIntArray capacity if it should stay exact. If the case is missing,
 * getDataBinder quietly returns null for that layout instead of failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold, and getDataBinder treats any result not greater than 0 as a layout this mapper does
     * not own. The numbers follow the text order of the layout names. The code itself only needs
     * each value to be unique, positive and handled in the switch for its block of 50.
     */
    private static final int LAYOUT_ACTIVITYACTIONCHATLIST = 1;

    /**
     * activity_add_contact is bound by ContactListBinding, not by a class named after the layout.
     * The pairing between a layout and its binding class exists only in the switch cases below. If
     * either the layout or the class is renamed, the matching case must change with it.
     */
    private static final int LAYOUT_ACTIVITYADDCONTACT = 2;

    /**
     * For 3, (3 - 1) / 50 = 0, so activity_add_group is matched in the inline case 0 switch of
     * getDataBinder together with every number from 1 to 50.
     */
    private static final int LAYOUT_ACTIVITYADDGROUP = 3;

    private static final int LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION = 4;

    private static final int LAYOUT_ACTIVITYANALYTICSDETAILS = 5;

    private static final int LAYOUT_ACTIVITYCAPTUREMAIN = 6;

    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 7;

    private static final int LAYOUT_ACTIVITYCOMMON = 8;

    /**
     * activity_contactlistview uses ContactListBinding2, while number 2 uses ContactListBinding.
     * These are two different classes, and swapping them between the two cases would build the
     * wrong binding for the view.
     */
    private static final int LAYOUT_ACTIVITYCONTACTLISTVIEW = 9;

    private static final int LAYOUT_ACTIVITYCONTACTUS = 10;

    private static final int LAYOUT_ACTIVITYDEFAULTCONTACTGROUP = 11;

    private static final int LAYOUT_ACTIVITYDEFAULTCONTACTMAIN = 12;

    private static final int LAYOUT_ACTIVITYDEFAULTCONTACTSELECT = 13;

    private static final int LAYOUT_ACTIVITYEDITHISTORY = 14;

    private static final int LAYOUT_ACTIVITYEMAILHISTORY = 15;

    private static final int LAYOUT_ACTIVITYESTABLISHMENTUSER = 16;

    /**
     * activity_feedback_detail (17) builds FeedbackDetailBinding2, while fragment_feedback_detail
     * (121) builds FeedbackDetailBinding. The two layouts sit in different blocks and are resolved
     * by different methods: 17 in the inline case 0 switch and 121 in bindDialogOrFeedbackLayout.
     */
    private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 17;

    private static final int LAYOUT_ACTIVITYFEEDBACKDETAILNEW = 18;

    private static final int LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH = 19;

    private static final int LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST = 20;

    private static final int LAYOUT_ACTIVITYHOWITWORKWEBVIEW = 21;

    private static final int LAYOUT_ACTIVITYHOWITWORKS = 22;

    private static final int LAYOUT_ACTIVITYLASTDAY = 23;

    /**
     * Trace for activity_login: layoutIds gives 24, (24 - 1) / 50 = 0, the inline case 0 switch
     * picks this constant, and the root tag must equal "layout/activity_login_0" for LoginBinding2
     * to be returned.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 24;

    private static final int LAYOUT_ACTIVITYMAIN = 25;

    private static final int LAYOUT_ACTIVITYMAPDETAIL = 26;

    private static final int LAYOUT_ACTIVITYMOBIELIST = 27;

    private static final int LAYOUT_ACTIVITYMULTISELECTION = 28;

    private static final int LAYOUT_ACTIVITYMULTISELECTIONLIST = 29;

    private static final int LAYOUT_ACTIVITYNEWADVANCEFILTER = 30;

    private static final int LAYOUT_ACTIVITYNEWSTATUSFILTER = 31;

    private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 32;

    /**
     * activity_qr_scan_feed_back is bound by StatusHistoryBinding2, and activity_status_history
     * (45) by StatusHistoryBinding. These are separate classes despite the similar names, so
     * neither case can be collapsed into the other.
     */
    private static final int LAYOUT_ACTIVITYQRSCANFEEDBACK = 33;

    private static final int LAYOUT_ACTIVITYREADHISTORY = 34;

    private static final int LAYOUT_ACTIVITYREADHISTORYFILTER = 35;

    private static final int LAYOUT_ACTIVITYSCANQRCODE = 36;

    /**
     * activity_seen_client builds SeenClientBinding3, while fragment_seen_client (124) builds
     * SeenClientBinding. The class suffix is the only thing that tells them apart in the switch
     * cases.
     */
    private static final int LAYOUT_ACTIVITYSEENCLIENT = 37;

    private static final int LAYOUT_ACTIVITYSETTINGNOTIFICATION = 38;

    /**
     * activity_settings (39) maps to SettingsBinding2, and fragment_settings (125) maps to
     * SettingsBinding. The activity case lives in block 0 and the fragment case in
     * bindDialogOrFeedbackLayout.
     */
    private static final int LAYOUT_ACTIVITYSETTINGS = 39;

    private static final int LAYOUT_ACTIVITYSHEETDETAIL = 40;

    private static final int LAYOUT_ACTIVITYSIGNATURE = 41;

    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 42;

    private static final int LAYOUT_ACTIVITYSTARTTELLUS = 43;

    private static final int LAYOUT_ACTIVITYSTATUS = 44;

    private static final int LAYOUT_ACTIVITYSTATUSHISTORY = 45;

    private static final int LAYOUT_ACTIVITYSTATUSTIMESETTING = 46;

    private static final int LAYOUT_ACTIVITYSYNC = 47;

    private static final int LAYOUT_ACTIVITYTELLUSQUESTION = 48;

    private static final int LAYOUT_ACTIVITYTEMPLATE = 49;

    /**
     * 50 is the last number in block 0, because (50 - 1) / 50 = 0. activity_video_record is
     * therefore the final case of the inline case 0 switch.
     */
    private static final int LAYOUT_ACTIVITYVIDEORECORD = 50;

    /**
     * 51 starts block 1, because (51 - 1) / 50 = 1. activity_welcome_new is matched in the case 1
     * switch, and moving this constant below 51 would send it to a switch that has no case for it.
     */
    private static final int LAYOUT_ACTIVITYWELCOMENEW = 51;

    private static final int LAYOUT_ADVANCECTROWCHKBOX = 52;

    private static final int LAYOUT_ADVANCECTROWRADIO = 53;

    private static final int LAYOUT_ADVANCECTROWREMOVE = 54;

    private static final int LAYOUT_BOTTOMSHEETACTIONLISTMORE = 55;

    private static final int LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE = 56;

    private static final int LAYOUT_BOTTOMSHEETFEEDBACKLISTMORENEW = 57;

    private static final int LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG = 58;

    private static final int LAYOUT_BOTTOMSHEETREADHISTORYSORTBY = 59;

    private static final int LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA = 60;

    private static final int LAYOUT_BOTTOMBARATTACHMENTLIST = 61;

    private static final int LAYOUT_COMMONDIALOGHEADER = 62;

    private static final int LAYOUT_COMMONTOOLBAR = 63;

    /**
     * The ct_ numbers follow text order, not the numeric suffix. LAYOUT_CT10 (65) directly follows
     * LAYOUT_CT1 (64), and LAYOUT_CT2 is 76, so a layout's number cannot be worked out from its
     * suffix. Every ct_ number from 64 to 90 falls in block 1.
     */
    private static final int LAYOUT_CT1 = 64;

    private static final int LAYOUT_CT10 = 65;

    private static final int LAYOUT_CT11 = 66;

    private static final int LAYOUT_CT12 = 67;

    private static final int LAYOUT_CT13 = 68;

    private static final int LAYOUT_CT14 = 69;

    private static final int LAYOUT_CT15 = 70;

    private static final int LAYOUT_CT16 = 71;

    private static final int LAYOUT_CT17 = 72;

    private static final int LAYOUT_CT18 = 73;

    /**
     * ct_18_advance is bound by AdvanceOptionsBinding, not by Ct18Binding. Both use number ranges
     * in block 1: (74 - 1) / 50 = 1.
     */
    private static final int LAYOUT_CT18ADVANCE = 74;

    private static final int LAYOUT_CT19 = 75;

    private static final int LAYOUT_CT2 = 76;

    private static final int LAYOUT_CT20 = 77;

    private static final int LAYOUT_CT21 = 78;

    /**
     * ct_21_advance builds QuestionSpinnerBinding2 rather than Ct21Binding. The tag check still
     * uses the full name, "layout/ct_21_advance_0".
     */
    private static final int LAYOUT_CT21ADVANCE = 79;

    private static final int LAYOUT_CT22 = 80;

    private static final int LAYOUT_CT23 = 81;

    private static final int LAYOUT_CT24 = 82;

    private static final int LAYOUT_CT26 = 83;

    private static final int LAYOUT_CT3 = 84;

    private static final int LAYOUT_CT4 = 85;

    private static final int LAYOUT_CT5 = 86;

    private static final int LAYOUT_CT6 = 87;

    private static final int LAYOUT_CT7 = 88;

    private static final int LAYOUT_CT8 = 89;

    private static final int LAYOUT_CT9 = 90;

    private static final int LAYOUT_CTROWATTACHMENT = 91;

    private static final int LAYOUT_CTROWCHKBOX = 92;

    private static final int LAYOUT_CTROWRADIO = 93;

    private static final int LAYOUT_CTROWRATING = 94;

    private static final int LAYOUT_CUSTOMINFOWINDOW = 95;

    private static final int LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS = 96;

    private static final int LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST = 97;

    private static final int LAYOUT_DIALOGADDNEWOPTION = 98;

    /**
     * dialog_change builds DialogCommonMsgBinding, and dialog_commonmsg (100) builds
     * DialogCommonMsgBinding2. These two similarly named classes belong to two different layouts.
     */
    private static final int LAYOUT_DIALOGCHANGE = 99;

    /**
     * 100 is the last number in block 1, because (100 - 1) / 50 = 1. This is the final case of the
     * inline case 1 switch; everything above 100 is delegated to a helper method.
     */
    private static final int LAYOUT_DIALOGCOMMONMSG = 100;

    /**
     * 101 starts block 2, because (101 - 1) / 50 = 2. dialog_downloadfile and every number up to
     * 150 are resolved by bindDialogOrFeedbackLayout instead of inline code.
     */
    private static final int LAYOUT_DIALOGDOWNLOADFILE = 101;

    private static final int LAYOUT_DIALOGFEEDBACKSTATUS = 102;

    private static final int LAYOUT_DIALOGFORGOTPASSWORD = 103;

    private static final int LAYOUT_DIALOGMEDIASELECTION = 104;

    private static final int LAYOUT_DIALOGMOBILEPOPUP = 105;

    /**
     * dialog_pi is bound by RadioGroupBinding, while row_dialog_pi (144) is bound by
     * RadioButtonBinding. Both numbers fall in block 2, so both cases are in
     * bindDialogOrFeedbackLayout.
     */
    private static final int LAYOUT_DIALOGPI = 106;

    /**
     * dialog_rrule (107) is one of several layouts paired with a class ending in Impl; here the
     * Impl class is constructed directly and returned as ViewDataBinding.
     */
    private static final int LAYOUT_DIALOGRRULE = 107;

    private static final int LAYOUT_DIALOGSELECTATTACHMENT = 108;

    private static final int LAYOUT_DIALOGSORTBYFEEDBACKLIST = 109;

    private static final int LAYOUT_DIALOGTERMSANDCONDITION = 110;

    private static final int LAYOUT_DIALOGTRANSPARENTADDGROUP = 111;

    /**
     * The resource name, the tag literal and the error text all spell the layout as
     * feedback_detaiil_repetativelist_layout. The tag comparison is exact, so these three strings
     * must stay identical to each other.
     */
    private static final int LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT = 112;

    private static final int LAYOUT_FRAGMENTACTIVITY = 113;

    private static final int LAYOUT_FRAGMENTALLCONTACT = 114;

    private static final int LAYOUT_FRAGMENTANALYTICS = 115;

    private static final int LAYOUT_FRAGMENTCAPTURE = 116;

    private static final int LAYOUT_FRAGMENTCONTACTLIST = 117;

    private static final int LAYOUT_FRAGMENTDRAFT = 118;

    private static final int LAYOUT_FRAGMENTESTABLISHMENT = 119;

    private static final int LAYOUT_FRAGMENTFEEDBACK = 120;

    private static final int LAYOUT_FRAGMENTFEEDBACKDETAIL = 121;

    private static final int LAYOUT_FRAGMENTHOME = 122;

    private static final int LAYOUT_FRAGMENTRECENTCONTACT = 123;

    private static final int LAYOUT_FRAGMENTSEENCLIENT = 124;

    private static final int LAYOUT_FRAGMENTSETTINGS = 125;

    /**
     * 126 is the last fragment layout. Its binding class, FragmentRecyclerBinding, is named after
     * neither the layout nor the constant.
     */
    private static final int LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW = 126;

    /**
     * Row layouts start at 127, in the middle of block 2. Numbers 127 to 150 are handled by
     * bindDialogOrFeedbackLayout, and only rows numbered 151 and above go to bindRowLayout.
     */
    private static final int LAYOUT_ROWACTIONCHATOUTFORM = 127;

    private static final int LAYOUT_ROWACTIONDETAILLIST = 128;

    private static final int LAYOUT_ROWACTIONLISTBOTTOMBAR = 129;

    private static final int LAYOUT_ROWACTIVITYBOTTOMVIEW = 130;

    private static final int LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW = 131;

    private static final int LAYOUT_ROWACTIVITYLIST = 132;

    private static final int LAYOUT_ROWADDGROUPCONTACT = 133;

    private static final int LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST = 134;

    private static final int LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION = 135;

    private static final int LAYOUT_ROWATTACHMENTIMAGE = 136;

    private static final int LAYOUT_ROWATTACHMENTIMG = 137;

    private static final int LAYOUT_ROWCHATREPETATIVE = 138;

    private static final int LAYOUT_ROWCOLORCHOOSER = 139;

    private static final int LAYOUT_ROWCONTACTLIST = 140;

    private static final int LAYOUT_ROWDATETOASTLAY = 141;

    private static final int LAYOUT_ROWDEFAULTCONTACTACTIVITY = 142;

    private static final int LAYOUT_ROWDEFAULTCONTACTLIST = 143;

    private static final int LAYOUT_ROWDIALOGPI = 144;

    private static final int LAYOUT_ROWDRAFT = 145;

    private static final int LAYOUT_ROWEDITHISTORY = 146;

    private static final int LAYOUT_ROWEDITHISTORYHEADER = 147;

    private static final int LAYOUT_ROWEMAILHISTORY = 148;

    private static final int LAYOUT_ROWFEEDBACKBOTTOMVIEW = 149;

    /**
     * 150 is the last number in block 2, because (150 - 1) / 50 = 2. row_feedback_detail_attchment
     * is therefore the final case of bindDialogOrFeedbackLayout.
     */
    private static final int LAYOUT_ROWFEEDBACKDETAILATTCHMENT = 150;

    /**
     * 151 starts block 3, because (151 - 1) / 50 = 3. row_feedback_list and every higher number
     * are resolved by bindRowLayout.
     */
    private static final int LAYOUT_ROWFEEDBACKLIST = 151;

    private static final int LAYOUT_ROWFEEDBACKSECTION = 152;

    private static final int LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE = 153;

    private static final int LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT = 154;

    private static final int LAYOUT_ROWFEEDBACKDETAILCONTACTINFO = 155;

    private static final int LAYOUT_ROWFEEDBACKDETAILINFORM = 156;

    /**
     * row_feedbackdetail_outform and row_system_setting (187) both construct RowInOutFormBinding.
     * One binding class serves two layouts, each reached through its own tag string.
     */
    private static final int LAYOUT_ROWFEEDBACKDETAILOUTFORM = 157;

    private static final int LAYOUT_ROWFEEDBACKDETAILREPETATIVE = 158;

    private static final int LAYOUT_ROWFEEDBACKDETAILSECTION = 159;

    private static final int LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP = 160;

    private static final int LAYOUT_ROWFEEDBACKSTATUSLIST = 161;

    private static final int LAYOUT_ROWHISTORYBOTTOMVIEW = 162;

    private static final int LAYOUT_ROWHOWITWORKS = 163;

    private static final int LAYOUT_ROWINFORMFEEDBACK = 164;

    private static final int LAYOUT_ROWLASTDAYS = 165;

    private static final int LAYOUT_ROWMOBISECTION = 166;

    private static final int LAYOUT_ROWMOBIELIST = 167;

    private static final int LAYOUT_ROWMOBIFORMHEADER = 168;

    /**
     * LAYOUT_ROWMULLTISELECTIONLIST (169) and LAYOUT_ROWMULTISELECTITEM (170) come from
     * differently spelled resource names. Each tag string must match its own resource exactly, or
     * the case throws.
     */
    private static final int LAYOUT_ROWMULLTISELECTIONLIST = 169;

    private static final int LAYOUT_ROWMULTISELECTITEM = 170;

    private static final int LAYOUT_ROWMULTISELECTIONUSER = 171;

    private static final int LAYOUT_ROWNOTIFICATIONLIST = 172;

    private static final int LAYOUT_ROWREADHISTORY = 173;

    private static final int LAYOUT_ROWRECYCLERVIEWFOOTER = 174;

    private static final int LAYOUT_ROWREPETATIVE = 175;

    private static final int LAYOUT_ROWREPETATIVEMAIN = 176;

    private static final int LAYOUT_ROWSECTIONMOBIQUESTION = 177;

    private static final int LAYOUT_ROWSECTIONS = 178;

    private static final int LAYOUT_ROWSECTIONSNORMALQUESTIONS = 179;

    private static final int LAYOUT_ROWSEENCLIENTCONTACTINFO = 180;

    private static final int LAYOUT_ROWSELECTESTABLISHMENT = 181;

    private static final int LAYOUT_ROWSETTINGNOTIFICATION = 182;

    private static final int LAYOUT_ROWSINGLESELECTDROPDOWNITEM = 183;

    private static final int LAYOUT_ROWSORTBYLIST = 184;

    private static final int LAYOUT_ROWSTATUSHISTORYDETAIL = 185;

    private static final int LAYOUT_ROWSYNC = 186;

    /**
     * row_system_setting shares RowInOutFormBinding with number 157. It lives in bindRowLayout,
     * while 157 also lives there, further up.
     */
    private static final int LAYOUT_ROWSYSTEMSETTING = 187;

    private static final int LAYOUT_ROWTEMPLATELIST = 188;

    private static final int LAYOUT_ROWTOPVIEWCAPTURESCREEN = 189;

    private static final int LAYOUT_ROWUSERFILTERHISTORY = 190;

    /**
     * 191 is the highest number, and (191 - 1) / 50 = 3 keeps it in block 3. A layout numbered 201
     * or above would compute block 4, which has no case in getDataBinder, so its binding would
     * come back null.
     */
    private static final int LAYOUT_ROWUSERHISTORY = 191;

    /**
     * The key is the R.layout resource id and the value is the local number. It is filled in the
     * static initializer and read by both getDataBinder overloads. A key not present reads as 0.
     * The field is public, so other code can also read the mapping.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 191 equals the number of put calls below, so the array is sized for
        // every entry up front. SparseIntArray keeps its keys sorted and looks them up by binary
        // search, so the order of the puts does not affect lookups.
        SparseIntArray tmpSparseIntArray = new SparseIntArray(191);
        // Each put pairs a resource id with its local number. If two puts used the same resource
        // id, the later one would replace the earlier one, because SparseIntArray.put overwrites
        // the value for an existing key.
        tmpSparseIntArray.put(R.layout.activity_action_chat_list, LAYOUT_ACTIVITYACTIONCHATLIST);
        tmpSparseIntArray.put(R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
        tmpSparseIntArray.put(R.layout.activity_add_group, LAYOUT_ACTIVITYADDGROUP);
        tmpSparseIntArray.put(R.layout.activity_advane_filter_notification, LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION);
        tmpSparseIntArray.put(R.layout.activity_analytics_details, LAYOUT_ACTIVITYANALYTICSDETAILS);
        tmpSparseIntArray.put(R.layout.activity_capture_main, LAYOUT_ACTIVITYCAPTUREMAIN);
        tmpSparseIntArray.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        tmpSparseIntArray.put(R.layout.activity_common, LAYOUT_ACTIVITYCOMMON);
        tmpSparseIntArray.put(R.layout.activity_contactlistview, LAYOUT_ACTIVITYCONTACTLISTVIEW);
        tmpSparseIntArray.put(R.layout.activity_contactus, LAYOUT_ACTIVITYCONTACTUS);
        tmpSparseIntArray.put(R.layout.activity_default_contact_group, LAYOUT_ACTIVITYDEFAULTCONTACTGROUP);
        tmpSparseIntArray.put(R.layout.activity_default_contact_main, LAYOUT_ACTIVITYDEFAULTCONTACTMAIN);
        tmpSparseIntArray.put(R.layout.activity_default_contact_select, LAYOUT_ACTIVITYDEFAULTCONTACTSELECT);
        tmpSparseIntArray.put(R.layout.activity_edit_history, LAYOUT_ACTIVITYEDITHISTORY);
        tmpSparseIntArray.put(R.layout.activity_email_history, LAYOUT_ACTIVITYEMAILHISTORY);
        tmpSparseIntArray.put(R.layout.activity_establishment_user, LAYOUT_ACTIVITYESTABLISHMENTUSER);
        tmpSparseIntArray.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
        tmpSparseIntArray.put(R.layout.activity_feedback_detail_new, LAYOUT_ACTIVITYFEEDBACKDETAILNEW);
        tmpSparseIntArray.put(R.layout.activity_form_filter_advance_search, LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH);
        tmpSparseIntArray.put(R.layout.activity_form_filter_questionlist, LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST);
        tmpSparseIntArray.put(R.layout.activity_how_it_work_web_view, LAYOUT_ACTIVITYHOWITWORKWEBVIEW);
        tmpSparseIntArray.put(R.layout.activity_how_it_works, LAYOUT_ACTIVITYHOWITWORKS);
        tmpSparseIntArray.put(R.layout.activity_last_day, LAYOUT_ACTIVITYLASTDAY);
        tmpSparseIntArray.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        tmpSparseIntArray.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        tmpSparseIntArray.put(R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
        tmpSparseIntArray.put(R.layout.activity_mobie_list, LAYOUT_ACTIVITYMOBIELIST);
        tmpSparseIntArray.put(R.layout.activity_multi_selection, LAYOUT_ACTIVITYMULTISELECTION);
        tmpSparseIntArray.put(R.layout.activity_multi_selection_list, LAYOUT_ACTIVITYMULTISELECTIONLIST);
        tmpSparseIntArray.put(R.layout.activity_new_advance_filter, LAYOUT_ACTIVITYNEWADVANCEFILTER);
        tmpSparseIntArray.put(R.layout.activity_new_status_filter, LAYOUT_ACTIVITYNEWSTATUSFILTER);
        tmpSparseIntArray.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
        tmpSparseIntArray.put(R.layout.activity_qr_scan_feed_back, LAYOUT_ACTIVITYQRSCANFEEDBACK);
        tmpSparseIntArray.put(R.layout.activity_read_history, LAYOUT_ACTIVITYREADHISTORY);
        tmpSparseIntArray.put(R.layout.activity_read_history_filter, LAYOUT_ACTIVITYREADHISTORYFILTER);
        tmpSparseIntArray.put(R.layout.activity_scan_qr_code, LAYOUT_ACTIVITYSCANQRCODE);
        tmpSparseIntArray.put(R.layout.activity_seen_client, LAYOUT_ACTIVITYSEENCLIENT);
        tmpSparseIntArray.put(R.layout.activity_setting_notification, LAYOUT_ACTIVITYSETTINGNOTIFICATION);
        tmpSparseIntArray.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        tmpSparseIntArray.put(R.layout.activity_sheet_detail, LAYOUT_ACTIVITYSHEETDETAIL);
        tmpSparseIntArray.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
        tmpSparseIntArray.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        tmpSparseIntArray.put(R.layout.activity_start_tellus, LAYOUT_ACTIVITYSTARTTELLUS);
        tmpSparseIntArray.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
        tmpSparseIntArray.put(R.layout.activity_status_history, LAYOUT_ACTIVITYSTATUSHISTORY);
        tmpSparseIntArray.put(R.layout.activity_status_time_setting, LAYOUT_ACTIVITYSTATUSTIMESETTING);
        tmpSparseIntArray.put(R.layout.activity_sync, LAYOUT_ACTIVITYSYNC);
        tmpSparseIntArray.put(R.layout.activity_tellus_question, LAYOUT_ACTIVITYTELLUSQUESTION);
        tmpSparseIntArray.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
        tmpSparseIntArray.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
        // The entry for 50 closes block 0. Every put above this line maps to a number handled by
        // the inline case 0 switch.
        tmpSparseIntArray.put(R.layout.activity_welcome_new, LAYOUT_ACTIVITYWELCOMENEW);
        // Entries from here to dialog_commonmsg map to numbers 51 through 100, which the inline
        // case 1 switch resolves.
        tmpSparseIntArray.put(R.layout.advance_ct_row_chkbox, LAYOUT_ADVANCECTROWCHKBOX);
        tmpSparseIntArray.put(R.layout.advance_ct_row_radio, LAYOUT_ADVANCECTROWRADIO);
        tmpSparseIntArray.put(R.layout.advance_ct_row_remove, LAYOUT_ADVANCECTROWREMOVE);
        tmpSparseIntArray.put(R.layout.bottom_sheet_actionlist_more, LAYOUT_BOTTOMSHEETACTIONLISTMORE);
        tmpSparseIntArray.put(R.layout.bottom_sheet_feedbacklist_more, LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE);
        tmpSparseIntArray.put(R.layout.bottom_sheet_feedbacklist_more_new, LAYOUT_BOTTOMSHEETFEEDBACKLISTMORENEW);
        tmpSparseIntArray.put(R.layout.bottom_sheet_heavy_form_dialog, LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG);
        tmpSparseIntArray.put(R.layout.bottom_sheet_read_history_sort_by, LAYOUT_BOTTOMSHEETREADHISTORYSORTBY);
        tmpSparseIntArray.put(R.layout.bottom_sheet_read_history_user_data, LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA);
        tmpSparseIntArray.put(R.layout.bottombar_attachment_list, LAYOUT_BOTTOMBARATTACHMENTLIST);
        tmpSparseIntArray.put(R.layout.common_dialog_header, LAYOUT_COMMONDIALOGHEADER);
        tmpSparseIntArray.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
        // ct_1 is registered with 64. Resource ids for the ct_ layouts can be any value, because
        // only the value side of the pair decides the switch block.
        tmpSparseIntArray.put(R.layout.ct_1, LAYOUT_CT1);
        tmpSparseIntArray.put(R.layout.ct_10, LAYOUT_CT10);
        tmpSparseIntArray.put(R.layout.ct_11, LAYOUT_CT11);
        tmpSparseIntArray.put(R.layout.ct_12, LAYOUT_CT12);
        tmpSparseIntArray.put(R.layout.ct_13, LAYOUT_CT13);
        tmpSparseIntArray.put(R.layout.ct_14, LAYOUT_CT14);
        tmpSparseIntArray.put(R.layout.ct_15, LAYOUT_CT15);
        tmpSparseIntArray.put(R.layout.ct_16, LAYOUT_CT16);
        tmpSparseIntArray.put(R.layout.ct_17, LAYOUT_CT17);
        tmpSparseIntArray.put(R.layout.ct_18, LAYOUT_CT18);
        tmpSparseIntArray.put(R.layout.ct_18_advance, LAYOUT_CT18ADVANCE);
        tmpSparseIntArray.put(R.layout.ct_19, LAYOUT_CT19);
        tmpSparseIntArray.put(R.layout.ct_2, LAYOUT_CT2);
        tmpSparseIntArray.put(R.layout.ct_20, LAYOUT_CT20);
        tmpSparseIntArray.put(R.layout.ct_21, LAYOUT_CT21);
        tmpSparseIntArray.put(R.layout.ct_21_advance, LAYOUT_CT21ADVANCE);
        tmpSparseIntArray.put(R.layout.ct_22, LAYOUT_CT22);
        tmpSparseIntArray.put(R.layout.ct_23, LAYOUT_CT23);
        tmpSparseIntArray.put(R.layout.ct_24, LAYOUT_CT24);
        tmpSparseIntArray.put(R.layout.ct_26, LAYOUT_CT26);
        tmpSparseIntArray.put(R.layout.ct_3, LAYOUT_CT3);
        tmpSparseIntArray.put(R.layout.ct_4, LAYOUT_CT4);
        tmpSparseIntArray.put(R.layout.ct_5, LAYOUT_CT5);
        tmpSparseIntArray.put(R.layout.ct_6, LAYOUT_CT6);
        tmpSparseIntArray.put(R.layout.ct_7, LAYOUT_CT7);
        tmpSparseIntArray.put(R.layout.ct_8, LAYOUT_CT8);
        tmpSparseIntArray.put(R.layout.ct_9, LAYOUT_CT9);
        tmpSparseIntArray.put(R.layout.ct_row_attachment, LAYOUT_CTROWATTACHMENT);
        tmpSparseIntArray.put(R.layout.ct_row_chkbox, LAYOUT_CTROWCHKBOX);
        tmpSparseIntArray.put(R.layout.ct_row_radio, LAYOUT_CTROWRADIO);
        tmpSparseIntArray.put(R.layout.ct_row_rating, LAYOUT_CTROWRATING);
        tmpSparseIntArray.put(R.layout.custom_info_window, LAYOUT_CUSTOMINFOWINDOW);
        tmpSparseIntArray.put(R.layout.dialog_activity_download_contacts, LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS);
        tmpSparseIntArray.put(R.layout.dialog_activity_menu_feedback_list, LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST);
        tmpSparseIntArray.put(R.layout.dialog_add_new_option, LAYOUT_DIALOGADDNEWOPTION);
        tmpSparseIntArray.put(R.layout.dialog_change, LAYOUT_DIALOGCHANGE);
        // dialog_commonmsg takes 100, the last number of block 1. The next put begins the range
        // handled by bindDialogOrFeedbackLayout.
        tmpSparseIntArray.put(R.layout.dialog_commonmsg, LAYOUT_DIALOGCOMMONMSG);
        // From dialog_downloadfile (101) through row_feedback_detail_attchment (150), lookups are
        // delegated to bindDialogOrFeedbackLayout.
        tmpSparseIntArray.put(R.layout.dialog_downloadfile, LAYOUT_DIALOGDOWNLOADFILE);
        tmpSparseIntArray.put(R.layout.dialog_feedbackstatus, LAYOUT_DIALOGFEEDBACKSTATUS);
        tmpSparseIntArray.put(R.layout.dialog_forgotpassword, LAYOUT_DIALOGFORGOTPASSWORD);
        tmpSparseIntArray.put(R.layout.dialog_media_selection, LAYOUT_DIALOGMEDIASELECTION);
        tmpSparseIntArray.put(R.layout.dialog_mobilepopup, LAYOUT_DIALOGMOBILEPOPUP);
        tmpSparseIntArray.put(R.layout.dialog_pi, LAYOUT_DIALOGPI);
        tmpSparseIntArray.put(R.layout.dialog_rrule, LAYOUT_DIALOGRRULE);
        tmpSparseIntArray.put(R.layout.dialog_selectattachment, LAYOUT_DIALOGSELECTATTACHMENT);
        tmpSparseIntArray.put(R.layout.dialog_sort_by_feedback_list, LAYOUT_DIALOGSORTBYFEEDBACKLIST);
        tmpSparseIntArray.put(R.layout.dialog_termsandcondition, LAYOUT_DIALOGTERMSANDCONDITION);
        tmpSparseIntArray.put(R.layout.dialog_transparent_add_group, LAYOUT_DIALOGTRANSPARENTADDGROUP);
        // This resource is registered under the same spelling used in the tag check,
        // "layout/feedback_detaiil_repetativelist_layout_0"; a different spelling in either place
        // would break the match.
        tmpSparseIntArray.put(R.layout.feedback_detaiil_repetativelist_layout, LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT);
        tmpSparseIntArray.put(R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
        tmpSparseIntArray.put(R.layout.fragment_all_contact, LAYOUT_FRAGMENTALLCONTACT);
        tmpSparseIntArray.put(R.layout.fragment_analytics, LAYOUT_FRAGMENTANALYTICS);
        tmpSparseIntArray.put(R.layout.fragment_capture, LAYOUT_FRAGMENTCAPTURE);
        tmpSparseIntArray.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
        tmpSparseIntArray.put(R.layout.fragment_draft, LAYOUT_FRAGMENTDRAFT);
        tmpSparseIntArray.put(R.layout.fragment_establishment, LAYOUT_FRAGMENTESTABLISHMENT);
        tmpSparseIntArray.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
        tmpSparseIntArray.put(R.layout.fragment_feedback_detail, LAYOUT_FRAGMENTFEEDBACKDETAIL);
        tmpSparseIntArray.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        tmpSparseIntArray.put(R.layout.fragment_recent_contact, LAYOUT_FRAGMENTRECENTCONTACT);
        tmpSparseIntArray.put(R.layout.fragment_seen_client, LAYOUT_FRAGMENTSEENCLIENT);
        tmpSparseIntArray.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        tmpSparseIntArray.put(R.layout.fragment_statushistory_list_view, LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW);
        tmpSparseIntArray.put(R.layout.row_actionchat_outform, LAYOUT_ROWACTIONCHATOUTFORM);
        tmpSparseIntArray.put(R.layout.row_actiondetail_list, LAYOUT_ROWACTIONDETAILLIST);
        tmpSparseIntArray.put(R.layout.row_actionlist_bottombar, LAYOUT_ROWACTIONLISTBOTTOMBAR);
        tmpSparseIntArray.put(R.layout.row_activity_bottomview, LAYOUT_ROWACTIVITYBOTTOMVIEW);
        tmpSparseIntArray.put(R.layout.row_activity_customer_bottomview, LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW);
        tmpSparseIntArray.put(R.layout.row_activity_list, LAYOUT_ROWACTIVITYLIST);
        tmpSparseIntArray.put(R.layout.row_add_group_contact, LAYOUT_ROWADDGROUPCONTACT);
        tmpSparseIntArray.put(R.layout.row_advance_search_form_question_list, LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST);
        tmpSparseIntArray.put(R.layout.row_advancefilter_form_comparequestion, LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION);
        tmpSparseIntArray.put(R.layout.row_attachment_image, LAYOUT_ROWATTACHMENTIMAGE);
        tmpSparseIntArray.put(R.layout.row_attachment_img, LAYOUT_ROWATTACHMENTIMG);
        tmpSparseIntArray.put(R.layout.row_chat_repetative, LAYOUT_ROWCHATREPETATIVE);
        tmpSparseIntArray.put(R.layout.row_color_chooser, LAYOUT_ROWCOLORCHOOSER);
        tmpSparseIntArray.put(R.layout.row_contactlist, LAYOUT_ROWCONTACTLIST);
        tmpSparseIntArray.put(R.layout.row_date_toastlay, LAYOUT_ROWDATETOASTLAY);
        tmpSparseIntArray.put(R.layout.row_default_contact_activity, LAYOUT_ROWDEFAULTCONTACTACTIVITY);
        tmpSparseIntArray.put(R.layout.row_default_contact_list, LAYOUT_ROWDEFAULTCONTACTLIST);
        tmpSparseIntArray.put(R.layout.row_dialog_pi, LAYOUT_ROWDIALOGPI);
        tmpSparseIntArray.put(R.layout.row_draft, LAYOUT_ROWDRAFT);
        tmpSparseIntArray.put(R.layout.row_edit_history, LAYOUT_ROWEDITHISTORY);
        tmpSparseIntArray.put(R.layout.row_edit_history_header, LAYOUT_ROWEDITHISTORYHEADER);
        tmpSparseIntArray.put(R.layout.row_email_history, LAYOUT_ROWEMAILHISTORY);
        tmpSparseIntArray.put(R.layout.row_feedback_bottom_view, LAYOUT_ROWFEEDBACKBOTTOMVIEW);
        // row_feedback_detail_attchment maps to 150, the last number handled by
        // bindDialogOrFeedbackLayout.
        tmpSparseIntArray.put(R.layout.row_feedback_detail_attchment, LAYOUT_ROWFEEDBACKDETAILATTCHMENT);
        // From row_feedback_list (151) onward, every entry is resolved by bindRowLayout.
        tmpSparseIntArray.put(R.layout.row_feedback_list, LAYOUT_ROWFEEDBACKLIST);
        tmpSparseIntArray.put(R.layout.row_feedback_section, LAYOUT_ROWFEEDBACKSECTION);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_attachment_image, LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_bottom_chat, LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_contactinfo, LAYOUT_ROWFEEDBACKDETAILCONTACTINFO);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_inform, LAYOUT_ROWFEEDBACKDETAILINFORM);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_outform, LAYOUT_ROWFEEDBACKDETAILOUTFORM);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_repetative, LAYOUT_ROWFEEDBACKDETAILREPETATIVE);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_section, LAYOUT_ROWFEEDBACKDETAILSECTION);
        tmpSparseIntArray.put(R.layout.row_feedbackdetail_section_group, LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP);
        tmpSparseIntArray.put(R.layout.row_feedbackstatus_list, LAYOUT_ROWFEEDBACKSTATUSLIST);
        tmpSparseIntArray.put(R.layout.row_history_bottom_view, LAYOUT_ROWHISTORYBOTTOMVIEW);
        tmpSparseIntArray.put(R.layout.row_how_it_works, LAYOUT_ROWHOWITWORKS);
        tmpSparseIntArray.put(R.layout.row_in_form_feedback, LAYOUT_ROWINFORMFEEDBACK);
        tmpSparseIntArray.put(R.layout.row_last_days, LAYOUT_ROWLASTDAYS);
        tmpSparseIntArray.put(R.layout.row_mobi_section, LAYOUT_ROWMOBISECTION);
        tmpSparseIntArray.put(R.layout.row_mobie_list, LAYOUT_ROWMOBIELIST);
        tmpSparseIntArray.put(R.layout.row_mobiform_header, LAYOUT_ROWMOBIFORMHEADER);
        tmpSparseIntArray.put(R.layout.row_mullti_selection_list, LAYOUT_ROWMULLTISELECTIONLIST);
        tmpSparseIntArray.put(R.layout.row_multi_select_item, LAYOUT_ROWMULTISELECTITEM);
        tmpSparseIntArray.put(R.layout.row_multi_selection_user, LAYOUT_ROWMULTISELECTIONUSER);
        tmpSparseIntArray.put(R.layout.row_notification_list, LAYOUT_ROWNOTIFICATIONLIST);
        tmpSparseIntArray.put(R.layout.row_read_history, LAYOUT_ROWREADHISTORY);
        tmpSparseIntArray.put(R.layout.row_recyclerview_footer, LAYOUT_ROWRECYCLERVIEWFOOTER);
        tmpSparseIntArray.put(R.layout.row_repetative, LAYOUT_ROWREPETATIVE);
        tmpSparseIntArray.put(R.layout.row_repetative_main, LAYOUT_ROWREPETATIVEMAIN);
        tmpSparseIntArray.put(R.layout.row_section_mobi_question, LAYOUT_ROWSECTIONMOBIQUESTION);
        tmpSparseIntArray.put(R.layout.row_sections, LAYOUT_ROWSECTIONS);
        tmpSparseIntArray.put(R.layout.row_sections_normal_questions, LAYOUT_ROWSECTIONSNORMALQUESTIONS);
        tmpSparseIntArray.put(R.layout.row_seenclient_contactinfo, LAYOUT_ROWSEENCLIENTCONTACTINFO);
        tmpSparseIntArray.put(R.layout.row_select_establishment, LAYOUT_ROWSELECTESTABLISHMENT);
        tmpSparseIntArray.put(R.layout.row_setting_notification, LAYOUT_ROWSETTINGNOTIFICATION);
        tmpSparseIntArray.put(R.layout.row_singleselectdropdown_item, LAYOUT_ROWSINGLESELECTDROPDOWNITEM);
        tmpSparseIntArray.put(R.layout.row_sort_by_list, LAYOUT_ROWSORTBYLIST);
        tmpSparseIntArray.put(R.layout.row_status_history_detail, LAYOUT_ROWSTATUSHISTORYDETAIL);
        tmpSparseIntArray.put(R.layout.row_sync, LAYOUT_ROWSYNC);
        tmpSparseIntArray.put(R.layout.row_system_setting, LAYOUT_ROWSYSTEMSETTING);
        tmpSparseIntArray.put(R.layout.row_template_list, LAYOUT_ROWTEMPLATELIST);
        tmpSparseIntArray.put(R.layout.row_topview_capturescreen, LAYOUT_ROWTOPVIEWCAPTURESCREEN);
        tmpSparseIntArray.put(R.layout.row_user_filter_history, LAYOUT_ROWUSERFILTERHISTORY);
        // This is the last put, and it maps to 191. A new layout appended after it would get 192
        // and would still fall in block 3 until the numbers reach 201.
        tmpSparseIntArray.put(R.layout.row_user_history, LAYOUT_ROWUSERHISTORY);
        // The field is assigned only after every put has finished, so the static initializer
        // leaves the table complete. Java's class-initialization rules make the finished table
        // visible to any thread that uses the class afterward.
        layoutIds = tmpSparseIntArray;
    }

    /**
     * This is the single-root path. It returns the binding for the layout, null when the resource
     * id is not in layoutIds, or throws when the root view has no tag or the wrong one. Trace for
     * dialog_rrule: the lookup gives 107, (107 - 1) / 50 = 2, so bindDialogOrFeedbackLayout
     * compares the tag with "layout/dialog_rrule_0" and constructs RruleDialogBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout that was never put in the table, SparseIntArray.get returns 0. That is why
        // no registered layout uses 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // This check runs before the tag is read. A view whose layout this mapper does not own is
        // never inspected, and control goes straight to the final return null.
        if (localizedLayoutId > 0) {
            // The tag is read once and the same value is passed to the helper methods, so every
            // comparison uses it.
            final Object tag = view.getTag();
            // A missing tag raises a plain RuntimeException, while a tag that does not match
            // raises IllegalArgumentException. The two failures can be told apart by exception
            // type; catching RuntimeException still catches both.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local layout ids are handled in blocks of 50.
            switch(((localizedLayoutId - 1) / 50)) {
                // Block 0 covers numbers 1 to 50. For example, LAYOUT_ACTIVITYMAIN (25) gives (25
                // - 1) / 50 = 0 and lands here.
                case 0:  {
                    // The inner switch matches the exact number. Each case either returns a new
                    // binding or throws, so no case falls through into the next one.
                    switch(localizedLayoutId) {
                        // Every case in this method and the two helpers follows the same pattern:
                        // an exact tag comparison, a constructor call, then a throw naming the
                        // layout.
                        case  LAYOUT_ACTIVITYACTIONCHATLIST: {
                            // The expected tag is "layout/" followed by the layout name and "_0".
                            // equals is called on the literal, so a non-String tag simply fails to
                            // match instead of causing a ClassCastException.
                            if ("layout/activity_action_chat_list_0".equals(tag)) {
                                return new ActionChatListBinding(bindingComponent, view);
                            }
                            // The message includes the tag actually received. That is where a
                            // mismatch between the inflated view and the layout id passed in
                            // becomes visible at runtime.
                            throw new IllegalArgumentException("The tag for activity_action_chat_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYADDCONTACT: {
                            if ("layout/activity_add_contact_0".equals(tag)) {
                                // Number 2 builds ContactListBinding even though the resource is
                                // activity_add_contact. This pairing is the only link between the
                                // two names.
                                return new ContactListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYADDGROUP: {
                            if ("layout/activity_add_group_0".equals(tag)) {
                                return new ActivityAddGroupBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYADVANEFILTERNOTIFICATION: {
                            if ("layout/activity_advane_filter_notification_0".equals(tag)) {
                                // activity_advane_filter_notification builds FilterFormBinding.
                                // The tag literal repeats the resource spelling exactly.
                                return new FilterFormBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_advane_filter_notification is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYANALYTICSDETAILS: {
                            if ("layout/activity_analytics_details_0".equals(tag)) {
                                // activity_analytics_details is bound by WebContentBinding.
                                return new WebContentBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_analytics_details is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYCAPTUREMAIN: {
                            if ("layout/activity_capture_main_0".equals(tag)) {
                                // activity_capture_main is bound by DashboardBinding, and
                                // fragment_capture (116) is bound by CaptureScreenBinding.
                                return new DashboardBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_capture_main is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                            if ("layout/activity_change_password_0".equals(tag)) {
                                return new ChangePasswordBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYCOMMON: {
                            if ("layout/activity_common_0".equals(tag)) {
                                return new ActivityCommonBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYCONTACTLISTVIEW: {
                            if ("layout/activity_contactlistview_0".equals(tag)) {
                                // This is ContactListBinding2, distinct from the
                                // ContactListBinding built for number 2.
                                return new ContactListBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_contactlistview is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYCONTACTUS: {
                            if ("layout/activity_contactus_0".equals(tag)) {
                                return new ActivityContactusBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_contactus is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYDEFAULTCONTACTGROUP: {
                            if ("layout/activity_default_contact_group_0".equals(tag)) {
                                // activity_default_contact_group builds ContactInfoBinding, and
                                // the next case, activity_default_contact_main, builds
                                // GroupToolbarBinding. The class names do not follow the layout
                                // names, so keep each pairing as it is.
                                return new ContactInfoBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_default_contact_group is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYDEFAULTCONTACTMAIN: {
                            if ("layout/activity_default_contact_main_0".equals(tag)) {
                                return new GroupToolbarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_default_contact_main is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYDEFAULTCONTACTSELECT: {
                            if ("layout/activity_default_contact_select_0".equals(tag)) {
                                return new ListContactScreenBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_default_contact_select is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYEDITHISTORY: {
                            if ("layout/activity_edit_history_0".equals(tag)) {
                                return new EditHistoryFullBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_edit_history is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYEMAILHISTORY: {
                            if ("layout/activity_email_history_0".equals(tag)) {
                                return new EmailHistoryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_email_history is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYESTABLISHMENTUSER: {
                            if ("layout/activity_establishment_user_0".equals(tag)) {
                                return new SelectEstablishUserBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_establishment_user is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
                            if ("layout/activity_feedback_detail_0".equals(tag)) {
                                // FeedbackDetailBinding2 belongs to the activity layout.
                                // fragment_feedback_detail gets FeedbackDetailBinding in
                                // bindDialogOrFeedbackLayout.
                                return new FeedbackDetailBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYFEEDBACKDETAILNEW: {
                            if ("layout/activity_feedback_detail_new_0".equals(tag)) {
                                return new ActivityFeedbackDetailNewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_feedback_detail_new is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYFORMFILTERADVANCESEARCH: {
                            if ("layout/activity_form_filter_advance_search_0".equals(tag)) {
                                return new ActivityFormFilterAdvanceSearchBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_form_filter_advance_search is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYFORMFILTERQUESTIONLIST: {
                            if ("layout/activity_form_filter_questionlist_0".equals(tag)) {
                                return new FormFilterBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_form_filter_questionlist is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYHOWITWORKWEBVIEW: {
                            if ("layout/activity_how_it_work_web_view_0".equals(tag)) {
                                return new WebViewBinding3(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_how_it_work_web_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYHOWITWORKS: {
                            if ("layout/activity_how_it_works_0".equals(tag)) {
                                return new HowItWorkBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_how_it_works is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYLASTDAY: {
                            if ("layout/activity_last_day_0".equals(tag)) {
                                return new LastDaysBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_last_day is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYLOGIN: {
                            if ("layout/activity_login_0".equals(tag)) {
                                return new LoginBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYMAIN: {
                            if ("layout/activity_main_0".equals(tag)) {
                                return new MainActivityBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYMAPDETAIL: {
                            if ("layout/activity_map_detail_0".equals(tag)) {
                                return new ActivityMapDetailBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYMOBIELIST: {
                            if ("layout/activity_mobie_list_0".equals(tag)) {
                                return new ActivityMobieListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_mobie_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYMULTISELECTION: {
                            if ("layout/activity_multi_selection_0".equals(tag)) {
                                return new MultiSelectBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_multi_selection is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYMULTISELECTIONLIST: {
                            if ("layout/activity_multi_selection_list_0".equals(tag)) {
                                return new SelectAllBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_multi_selection_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYNEWADVANCEFILTER: {
                            if ("layout/activity_new_advance_filter_0".equals(tag)) {
                                return new ActivityNewAdvanceFilterBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_new_advance_filter is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYNEWSTATUSFILTER: {
                            if ("layout/activity_new_status_filter_0".equals(tag)) {
                                return new ActivityNewStatusFilterBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_new_status_filter is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
                            if ("layout/activity_notification_list_0".equals(tag)) {
                                return new ActivityNotificationListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYQRSCANFEEDBACK: {
                            if ("layout/activity_qr_scan_feed_back_0".equals(tag)) {
                                // activity_qr_scan_feed_back returns StatusHistoryBinding2, while
                                // activity_status_history returns StatusHistoryBinding further
                                // down this switch.
                                return new StatusHistoryBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_qr_scan_feed_back is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYREADHISTORY: {
                            if ("layout/activity_read_history_0".equals(tag)) {
                                return new HistoryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYREADHISTORYFILTER: {
                            if ("layout/activity_read_history_filter_0".equals(tag)) {
                                return new NewTaskFilterBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_read_history_filter is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSCANQRCODE: {
                            if ("layout/activity_scan_qr_code_0".equals(tag)) {
                                return new BarcodeScannerBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSEENCLIENT: {
                            if ("layout/activity_seen_client_0".equals(tag)) {
                                // SeenClientBinding3 serves the activity layout.
                                // fragment_seen_client uses SeenClientBinding in
                                // bindDialogOrFeedbackLayout.
                                return new SeenClientBinding3(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_seen_client is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSETTINGNOTIFICATION: {
                            if ("layout/activity_setting_notification_0".equals(tag)) {
                                return new NotificationFragmentBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_setting_notification is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSETTINGS: {
                            if ("layout/activity_settings_0".equals(tag)) {
                                // SettingsBinding2 serves activity_settings. fragment_settings
                                // constructs SettingsBinding in bindDialogOrFeedbackLayout.
                                return new SettingsBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSHEETDETAIL: {
                            if ("layout/activity_sheet_detail_0".equals(tag)) {
                                return new ActivityDetailBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_sheet_detail is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSIGNATURE: {
                            if ("layout/activity_signature_0".equals(tag)) {
                                return new SignaturePadBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
                            if ("layout/activity_splash_screen_0".equals(tag)) {
                                return new RootLayoutBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSTARTTELLUS: {
                            if ("layout/activity_start_tellus_0".equals(tag)) {
                                return new PagerIndicatorBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_start_tellus is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSTATUS: {
                            if ("layout/activity_status_0".equals(tag)) {
                                return new ActivityStatusBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSTATUSHISTORY: {
                            if ("layout/activity_status_history_0".equals(tag)) {
                                // StatusHistoryBinding serves activity_status_history (45),
                                // distinct from the StatusHistoryBinding2 returned for number 33.
                                return new StatusHistoryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_status_history is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSTATUSTIMESETTING: {
                            if ("layout/activity_status_time_setting_0".equals(tag)) {
                                return new StatusFormatBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_status_time_setting is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYSYNC: {
                            if ("layout/activity_sync_0".equals(tag)) {
                                return new RecyclerViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYTELLUSQUESTION: {
                            if ("layout/activity_tellus_question_0".equals(tag)) {
                                return new SubmitListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_tellus_question is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYTEMPLATE: {
                            if ("layout/activity_template_0".equals(tag)) {
                                return new NotificationBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ACTIVITYVIDEORECORD: {
                            if ("layout/activity_video_record_0".equals(tag)) {
                                // This is the last case in block 0, for number 50.
                                return new CameraBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
                        }
                    }
                    // The break is reached only when a number in block 0 matches no inner case. It
                    // leaves the outer switch, and the method then returns null.
                    break;
                }
                // Block 1 covers 51 to 100. For example, LAYOUT_CT18ADVANCE (74) gives (74 - 1) /
                // 50 = 1.
                case 1: {
                    switch(localizedLayoutId) {
                        case  LAYOUT_ACTIVITYWELCOMENEW: {
                            if ("layout/activity_welcome_new_0".equals(tag)) {
                                // activity_welcome_new, number 51, is the first case here. It
                                // builds WelcomeBinding once its tag matches.
                                return new WelcomeBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_welcome_new is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ADVANCECTROWCHKBOX: {
                            if ("layout/advance_ct_row_chkbox_0".equals(tag)) {
                                return new QuestionOptionBinding3(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for advance_ct_row_chkbox is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ADVANCECTROWRADIO: {
                            if ("layout/advance_ct_row_radio_0".equals(tag)) {
                                return new QuestionRadioBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for advance_ct_row_radio is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ADVANCECTROWREMOVE: {
                            if ("layout/advance_ct_row_remove_0".equals(tag)) {
                                return new ImageOnlyBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for advance_ct_row_remove is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETACTIONLISTMORE: {
                            if ("layout/bottom_sheet_actionlist_more_0".equals(tag)) {
                                return new BottomSheetActionlistMoreBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_actionlist_more is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETFEEDBACKLISTMORE: {
                            if ("layout/bottom_sheet_feedbacklist_more_0".equals(tag)) {
                                // bottom_sheet_feedbacklist_more builds BottomSheetHistoryBinding,
                                // while bottom_sheet_feedbacklist_more_new (57) builds
                                // BottomSheetFeedbacklistMoreNewBinding.
                                return new BottomSheetHistoryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_feedbacklist_more is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETFEEDBACKLISTMORENEW: {
                            if ("layout/bottom_sheet_feedbacklist_more_new_0".equals(tag)) {
                                return new BottomSheetFeedbacklistMoreNewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_feedbacklist_more_new is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETHEAVYFORMDIALOG: {
                            if ("layout/bottom_sheet_heavy_form_dialog_0".equals(tag)) {
                                // bottom_sheet_heavy_form_dialog is bound by MessageDialogBinding.
                                return new MessageDialogBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_heavy_form_dialog is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETREADHISTORYSORTBY: {
                            if ("layout/bottom_sheet_read_history_sort_by_0".equals(tag)) {
                                return new HistoryMenuBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_read_history_sort_by is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMSHEETREADHISTORYUSERDATA: {
                            if ("layout/bottom_sheet_read_history_user_data_0".equals(tag)) {
                                return new UserHistoryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottom_sheet_read_history_user_data is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BOTTOMBARATTACHMENTLIST: {
                            if ("layout/bottombar_attachment_list_0".equals(tag)) {
                                return new AttachmentListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bottombar_attachment_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_COMMONDIALOGHEADER: {
                            if ("layout/common_dialog_header_0".equals(tag)) {
                                return new DialogHeaderBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for common_dialog_header is invalid. Received: " + tag);
                        }
                        case  LAYOUT_COMMONTOOLBAR: {
                            if ("layout/common_toolbar_0".equals(tag)) {
                                return new OfflineToolbarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT1: {
                            if ("layout/ct_1_0".equals(tag)) {
                                // From here to ct_9, each numbered ct_ layout builds the
                                // CtNBinding with the matching suffix. The two _advance layouts
                                // are the exceptions.
                                return new Ct1Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_1 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT10: {
                            if ("layout/ct_10_0".equals(tag)) {
                                return new Ct10Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_10 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT11: {
                            if ("layout/ct_11_0".equals(tag)) {
                                return new Ct11Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_11 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT12: {
                            if ("layout/ct_12_0".equals(tag)) {
                                return new Ct12Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_12 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT13: {
                            if ("layout/ct_13_0".equals(tag)) {
                                return new Ct13Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_13 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT14: {
                            if ("layout/ct_14_0".equals(tag)) {
                                return new Ct14Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_14 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT15: {
                            if ("layout/ct_15_0".equals(tag)) {
                                return new Ct15Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_15 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT16: {
                            if ("layout/ct_16_0".equals(tag)) {
                                return new Ct16Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_16 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT17: {
                            if ("layout/ct_17_0".equals(tag)) {
                                return new Ct17Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_17 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT18: {
                            if ("layout/ct_18_0".equals(tag)) {
                                return new Ct18Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_18 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT18ADVANCE: {
                            if ("layout/ct_18_advance_0".equals(tag)) {
                                // ct_18_advance returns AdvanceOptionsBinding instead of
                                // Ct18Binding.
                                return new AdvanceOptionsBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_18_advance is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT19: {
                            if ("layout/ct_19_0".equals(tag)) {
                                return new Ct19Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_19 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT2: {
                            if ("layout/ct_2_0".equals(tag)) {
                                return new Ct2Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_2 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT20: {
                            if ("layout/ct_20_0".equals(tag)) {
                                return new Ct20Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_20 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT21: {
                            if ("layout/ct_21_0".equals(tag)) {
                                return new Ct21Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_21 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT21ADVANCE: {
                            if ("layout/ct_21_advance_0".equals(tag)) {
                                // ct_21_advance returns QuestionSpinnerBinding2 instead of
                                // Ct21Binding.
                                return new QuestionSpinnerBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_21_advance is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT22: {
                            if ("layout/ct_22_0".equals(tag)) {
                                return new Ct22Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_22 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT23: {
                            if ("layout/ct_23_0".equals(tag)) {
                                return new Ct23Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_23 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT24: {
                            if ("layout/ct_24_0".equals(tag)) {
                                return new Ct24Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_24 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT26: {
                            if ("layout/ct_26_0".equals(tag)) {
                                return new Ct26Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_26 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT3: {
                            if ("layout/ct_3_0".equals(tag)) {
                                return new Ct3Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_3 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT4: {
                            if ("layout/ct_4_0".equals(tag)) {
                                return new Ct4Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_4 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT5: {
                            if ("layout/ct_5_0".equals(tag)) {
                                return new Ct5Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_5 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT6: {
                            if ("layout/ct_6_0".equals(tag)) {
                                return new Ct6Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_6 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT7: {
                            if ("layout/ct_7_0".equals(tag)) {
                                return new Ct7Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_7 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT8: {
                            if ("layout/ct_8_0".equals(tag)) {
                                return new Ct8Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_8 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CT9: {
                            if ("layout/ct_9_0".equals(tag)) {
                                return new Ct9Binding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_9 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CTROWATTACHMENT: {
                            if ("layout/ct_row_attachment_0".equals(tag)) {
                                return new AttachmentRowBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_row_attachment is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CTROWCHKBOX: {
                            if ("layout/ct_row_chkbox_0".equals(tag)) {
                                return new QuestionCheckboxBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_row_chkbox is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CTROWRADIO: {
                            if ("layout/ct_row_radio_0".equals(tag)) {
                                return new OptionRadioBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_row_radio is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CTROWRATING: {
                            if ("layout/ct_row_rating_0".equals(tag)) {
                                return new RatingOptionBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ct_row_rating is invalid. Received: " + tag);
                        }
                        case  LAYOUT_CUSTOMINFOWINDOW: {
                            if ("layout/custom_info_window_0".equals(tag)) {
                                return new SnippetBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for custom_info_window is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGACTIVITYDOWNLOADCONTACTS: {
                            if ("layout/dialog_activity_download_contacts_0".equals(tag)) {
                                return new DownloadProgressBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_activity_download_contacts is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGACTIVITYMENUFEEDBACKLIST: {
                            if ("layout/dialog_activity_menu_feedback_list_0".equals(tag)) {
                                return new FeedbackMenuBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_activity_menu_feedback_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGADDNEWOPTION: {
                            if ("layout/dialog_add_new_option_0".equals(tag)) {
                                return new AddDbValueDialogBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_add_new_option is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGCHANGE: {
                            if ("layout/dialog_change_0".equals(tag)) {
                                // dialog_change builds DialogCommonMsgBinding, and
                                // dialog_commonmsg just below builds DialogCommonMsgBinding2.
                                return new DialogCommonMsgBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_change is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DIALOGCOMMONMSG: {
                            if ("layout/dialog_commonmsg_0".equals(tag)) {
                                // This is number 100, the last case handled inline; larger numbers
                                // go to the helper methods.
                                return new DialogCommonMsgBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_commonmsg is invalid. Received: " + tag);
                        }
                    }
                    // As in block 0, this break leads to the final return null when no inner case
                    // matched.
                    break;
                }
                // Block 2 covers 101 to 150. The helper's result is returned as is, including null
                // if it has no case for the number.
                case 2: {
                    // The tag passed here has already passed the null check above.
                    return bindDialogOrFeedbackLayout(bindingComponent, view, localizedLayoutId, tag);
                }
                // Block 3 covers 151 to 191. For example, LAYOUT_ROWUSERHISTORY (191) gives (191 -
                // 1) / 50 = 3.
                case 3: {
                    return bindRowLayout(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // The caller gets null when the resource id is not registered, when the block has no
        // matching case, or when the block number is above 3.
        return null;
    }

    /**
     * This method is public and static, so it can be called without an instance and without the
     * table lookup. It expects the local number, not the R.layout id; passing a resource id
     * directly matches no case and returns null. It does not check the tag for null:
     * "layout/..._0".equals(null) is false, so a null tag ends in IllegalArgumentException with
     * "Received: null" instead of the RuntimeException raised by getDataBinder.
     */
    public static ViewDataBinding bindDialogOrFeedbackLayout(DataBindingComponent bindingComponent,
            View view, int localizedLayoutId, Object tag) {
        // Its cases cover local numbers 101 to 150. Any other number, such as 42 or 151, skips the
        // switch and returns null.
        switch (localizedLayoutId) {
            case LAYOUT_DIALOGDOWNLOADFILE: {
                // Same exact-match rule as the inline cases: only "layout/dialog_downloadfile_0"
                // produces DownloadDialogBinding.
                if ("layout/dialog_downloadfile_0".equals(tag)) {
                    return new DownloadDialogBinding(bindingComponent, view);
                }
                // The thrown message names the layout and echoes the received tag, matching the
                // format used in getDataBinder.
                throw new IllegalArgumentException("The tag for dialog_downloadfile is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGFEEDBACKSTATUS: {
                if ("layout/dialog_feedbackstatus_0".equals(tag)) {
                    return new DialogFeedbackstatusBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_feedbackstatus is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGFORGOTPASSWORD: {
                if ("layout/dialog_forgotpassword_0".equals(tag)) {
                    return new ForgotPasswordDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_forgotpassword is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMEDIASELECTION: {
                if ("layout/dialog_media_selection_0".equals(tag)) {
                    return new DialogMediaSelectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_media_selection is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMOBILEPOPUP: {
                if ("layout/dialog_mobilepopup_0".equals(tag)) {
                    return new DialogMobilepopupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_mobilepopup is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPI: {
                if ("layout/dialog_pi_0".equals(tag)) {
                    // dialog_pi produces RadioGroupBinding. Its row layout, row_dialog_pi,
                    // produces RadioButtonBinding further down this method.
                    return new RadioGroupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_pi is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGRRULE: {
                if ("layout/dialog_rrule_0".equals(tag)) {
                    // RruleDialogBindingImpl is constructed directly and returned as
                    // ViewDataBinding.
                    return new RruleDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rrule is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSELECTATTACHMENT: {
                if ("layout/dialog_selectattachment_0".equals(tag)) {
                    return new CameraDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_selectattachment is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSORTBYFEEDBACKLIST: {
                if ("layout/dialog_sort_by_feedback_list_0".equals(tag)) {
                    return new DialogSortByFeedbackListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sort_by_feedback_list is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTERMSANDCONDITION: {
                if ("layout/dialog_termsandcondition_0".equals(tag)) {
                    return new TermsConditionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_termsandcondition is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTRANSPARENTADDGROUP: {
                if ("layout/dialog_transparent_add_group_0".equals(tag)) {
                    return new DialogGroupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_transparent_add_group is invalid. Received: " + tag);
            }
            case LAYOUT_FEEDBACKDETAILREPETATIVELISTLAYOUT: {
                if ("layout/feedback_detaiil_repetativelist_layout_0".equals(tag)) {
                    // The tag literal keeps the resource spelling
                    // feedback_detaiil_repetativelist_layout. The result is
                    // RepetitiveGroupBinding.
                    return new RepetitiveGroupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for feedback_detaiil_repetativelist_layout is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITY: {
                if ("layout/fragment_activity_0".equals(tag)) {
                    return new FragmentActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALLCONTACT: {
                if ("layout/fragment_all_contact_0".equals(tag)) {
                    return new RecordListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_contact is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTANALYTICS: {
                if ("layout/fragment_analytics_0".equals(tag)) {
                    return new AnalyticsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_analytics is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCAPTURE: {
                if ("layout/fragment_capture_0".equals(tag)) {
                    return new CaptureScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONTACTLIST: {
                if ("layout/fragment_contact_list_0".equals(tag)) {
                    return new FragmentContactListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDRAFT: {
                if ("layout/fragment_draft_0".equals(tag)) {
                    return new DraftListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTESTABLISHMENT: {
                if ("layout/fragment_establishment_0".equals(tag)) {
                    return new SelectEstablishBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_establishment is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFEEDBACK: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FeedbackListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFEEDBACKDETAIL: {
                if ("layout/fragment_feedback_detail_0".equals(tag)) {
                    // fragment_feedback_detail returns FeedbackDetailBinding, the class without a
                    // suffix. The activity layout uses FeedbackDetailBinding2.
                    return new FeedbackDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTRECENTCONTACT: {
                if ("layout/fragment_recent_contact_0".equals(tag)) {
                    return new FragmentRecentContactBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recent_contact is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEENCLIENT: {
                if ("layout/fragment_seen_client_0".equals(tag)) {
                    // fragment_seen_client returns SeenClientBinding, distinct from
                    // SeenClientBinding3 for the activity layout.
                    return new SeenClientBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_seen_client is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    // fragment_settings returns SettingsBinding, while activity_settings returns
                    // SettingsBinding2.
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATUSHISTORYLISTVIEW: {
                if ("layout/fragment_statushistory_list_view_0".equals(tag)) {
                    return new FragmentRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statushistory_list_view is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIONCHATOUTFORM: {
                if ("layout/row_actionchat_outform_0".equals(tag)) {
                    // row_actionchat_outform (127) is the first row layout and is bound by
                    // OutDataRowBinding. Rows up to 150 stay in this method.
                    return new OutDataRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_actionchat_outform is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIONDETAILLIST: {
                if ("layout/row_actiondetail_list_0".equals(tag)) {
                    return new ActionDetailItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_actiondetail_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIONLISTBOTTOMBAR: {
                if ("layout/row_actionlist_bottombar_0".equals(tag)) {
                    return new ActionListBottomBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_actionlist_bottombar is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYBOTTOMVIEW: {
                if ("layout/row_activity_bottomview_0".equals(tag)) {
                    return new ActivityModuleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_bottomview is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYCUSTOMERBOTTOMVIEW: {
                if ("layout/row_activity_customer_bottomview_0".equals(tag)) {
                    return new CustomModuleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_customer_bottomview is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYLIST: {
                if ("layout/row_activity_list_0".equals(tag)) {
                    return new RowActivityListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWADDGROUPCONTACT: {
                if ("layout/row_add_group_contact_0".equals(tag)) {
                    return new ContactRowBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_add_group_contact is invalid. Received: " + tag);
            }
            case LAYOUT_ROWADVANCESEARCHFORMQUESTIONLIST: {
                if ("layout/row_advance_search_form_question_list_0".equals(tag)) {
                    return new RowAdvanceSearchFormQuestionListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_advance_search_form_question_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWADVANCEFILTERFORMCOMPAREQUESTION: {
                if ("layout/row_advancefilter_form_comparequestion_0".equals(tag)) {
                    return new AdvanceConstRowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_advancefilter_form_comparequestion is invalid. Received: " + tag);
            }
            case LAYOUT_ROWATTACHMENTIMAGE: {
                if ("layout/row_attachment_image_0".equals(tag)) {
                    return new AttachmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_attachment_image is invalid. Received: " + tag);
            }
            case LAYOUT_ROWATTACHMENTIMG: {
                if ("layout/row_attachment_img_0".equals(tag)) {
                    return new RowAttachmentImgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_attachment_img is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCHATREPETATIVE: {
                if ("layout/row_chat_repetative_0".equals(tag)) {
                    return new RowChatRepetativeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_chat_repetative is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCOLORCHOOSER: {
                if ("layout/row_color_chooser_0".equals(tag)) {
                    return new RowColorChooserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_color_chooser is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCONTACTLIST: {
                if ("layout/row_contactlist_0".equals(tag)) {
                    return new ContactRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_contactlist is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDATETOASTLAY: {
                if ("layout/row_date_toastlay_0".equals(tag)) {
                    return new DateToastBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_date_toastlay is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDEFAULTCONTACTACTIVITY: {
                if ("layout/row_default_contact_activity_0".equals(tag)) {
                    return new ContactRowBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_default_contact_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDEFAULTCONTACTLIST: {
                if ("layout/row_default_contact_list_0".equals(tag)) {
                    return new ContactItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_default_contact_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDIALOGPI: {
                if ("layout/row_dialog_pi_0".equals(tag)) {
                    // row_dialog_pi builds RadioButtonBinding.
                    return new RadioButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_dialog_pi is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDRAFT: {
                if ("layout/row_draft_0".equals(tag)) {
                    return new RowDraftBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_draft is invalid. Received: " + tag);
            }
            case LAYOUT_ROWEDITHISTORY: {
                if ("layout/row_edit_history_0".equals(tag)) {
                    return new RowEditHistoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_edit_history is invalid. Received: " + tag);
            }
            case LAYOUT_ROWEDITHISTORYHEADER: {
                if ("layout/row_edit_history_header_0".equals(tag)) {
                    return new DetailMetaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_edit_history_header is invalid. Received: " + tag);
            }
            case LAYOUT_ROWEMAILHISTORY: {
                if ("layout/row_email_history_0".equals(tag)) {
                    return new EmailHistoryItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_email_history is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKBOTTOMVIEW: {
                if ("layout/row_feedback_bottom_view_0".equals(tag)) {
                    return new SortFilterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedback_bottom_view is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILATTCHMENT: {
                if ("layout/row_feedback_detail_attchment_0".equals(tag)) {
                    // This is number 150, the last case handled by this method. row_feedback_list
                    // (151) is handled by bindRowLayout.
                    return new FeedbackDetailRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedback_detail_attchment is invalid. Received: " + tag);
            }
        }
        // null is returned for any number this switch has no case for, including any block 3
        // number passed here by mistake.
        return null;
    }

    /**
     * Also public and static, this method expects local numbers 151 to 191 and returns null for
     * anything else. Like the other helper, it does not check for a null tag, so a null tag throws
     * IllegalArgumentException. Trace: number 187 requires "layout/row_system_setting_0" and then
     * returns RowInOutFormBinding.
     */
    public static ViewDataBinding bindRowLayout(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // Its cases run from LAYOUT_ROWFEEDBACKLIST (151) to LAYOUT_ROWUSERHISTORY (191).
        switch (localizedLayoutId) {
            case LAYOUT_ROWFEEDBACKLIST: {
                // This is number 151, the first case in block 3, and it builds
                // RowFeedbackListBinding.
                if ("layout/row_feedback_list_0".equals(tag)) {
                    return new RowFeedbackListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedback_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKSECTION: {
                if ("layout/row_feedback_section_0".equals(tag)) {
                    return new SectionFeedbackRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedback_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILATTACHMENTIMAGE: {
                if ("layout/row_feedbackdetail_attachment_image_0".equals(tag)) {
                    return new FeedbackAttachmentRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_attachment_image is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILBOTTOMCHAT: {
                if ("layout/row_feedbackdetail_bottom_chat_0".equals(tag)) {
                    return new FeedbackChatBottomBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_bottom_chat is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILCONTACTINFO: {
                if ("layout/row_feedbackdetail_contactinfo_0".equals(tag)) {
                    return new FeedbackContactBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_contactinfo is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILINFORM: {
                if ("layout/row_feedbackdetail_inform_0".equals(tag)) {
                    return new InOutFormRowBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_inform is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILOUTFORM: {
                if ("layout/row_feedbackdetail_outform_0".equals(tag)) {
                    // row_feedbackdetail_outform builds RowInOutFormBinding, the same class that
                    // row_system_setting builds below.
                    return new RowInOutFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_outform is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILREPETATIVE: {
                if ("layout/row_feedbackdetail_repetative_0".equals(tag)) {
                    return new RowFeedbackdetailRepetativeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_repetative is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILSECTION: {
                if ("layout/row_feedbackdetail_section_0".equals(tag)) {
                    return new SectionHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKDETAILSECTIONGROUP: {
                if ("layout/row_feedbackdetail_section_group_0".equals(tag)) {
                    return new SectionGroupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackdetail_section_group is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFEEDBACKSTATUSLIST: {
                if ("layout/row_feedbackstatus_list_0".equals(tag)) {
                    return new StatusListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_feedbackstatus_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWHISTORYBOTTOMVIEW: {
                if ("layout/row_history_bottom_view_0".equals(tag)) {
                    return new SortFilterCompactBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_history_bottom_view is invalid. Received: " + tag);
            }
            case LAYOUT_ROWHOWITWORKS: {
                if ("layout/row_how_it_works_0".equals(tag)) {
                    return new ActivityItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_how_it_works is invalid. Received: " + tag);
            }
            case LAYOUT_ROWINFORMFEEDBACK: {
                if ("layout/row_in_form_feedback_0".equals(tag)) {
                    return new RowInFormFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_in_form_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_ROWLASTDAYS: {
                if ("layout/row_last_days_0".equals(tag)) {
                    return new ActivityDaysBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_last_days is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMOBISECTION: {
                if ("layout/row_mobi_section_0".equals(tag)) {
                    return new GroupQuestionRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mobi_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMOBIELIST: {
                if ("layout/row_mobie_list_0".equals(tag)) {
                    return new MobiListItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mobie_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMOBIFORMHEADER: {
                if ("layout/row_mobiform_header_0".equals(tag)) {
                    return new ContactInfoCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mobiform_header is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULLTISELECTIONLIST: {
                if ("layout/row_mullti_selection_list_0".equals(tag)) {
                    return new ActivityCheckBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mullti_selection_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULTISELECTITEM: {
                if ("layout/row_multi_select_item_0".equals(tag)) {
                    return new RowMultiSelectItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_multi_select_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULTISELECTIONUSER: {
                if ("layout/row_multi_selection_user_0".equals(tag)) {
                    return new UserItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_multi_selection_user is invalid. Received: " + tag);
            }
            case LAYOUT_ROWNOTIFICATIONLIST: {
                if ("layout/row_notification_list_0".equals(tag)) {
                    return new NotificationItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_notification_list is invalid. Received: " + tag);
            }
            // row_read_history is bound by ReadHistoryItemBinding.
            case LAYOUT_ROWREADHISTORY: {
                if ("layout/row_read_history_0".equals(tag)) {
                    return new ReadHistoryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_read_history is invalid. Received: " + tag);
            }
            case LAYOUT_ROWRECYCLERVIEWFOOTER: {
                if ("layout/row_recyclerview_footer_0".equals(tag)) {
                    return new RowRecyclerviewFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_recyclerview_footer is invalid. Received: " + tag);
            }
            case LAYOUT_ROWREPETATIVE: {
                if ("layout/row_repetative_0".equals(tag)) {
                    return new RowRepetativeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_repetative is invalid. Received: " + tag);
            }
            case LAYOUT_ROWREPETATIVEMAIN: {
                if ("layout/row_repetative_main_0".equals(tag)) {
                    return new RepetitiveRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_repetative_main is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSECTIONMOBIQUESTION: {
                if ("layout/row_section_mobi_question_0".equals(tag)) {
                    return new RowSectionMobiQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_section_mobi_question is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSECTIONS: {
                if ("layout/row_sections_0".equals(tag)) {
                    return new SectionGroupQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_sections is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSECTIONSNORMALQUESTIONS: {
                if ("layout/row_sections_normal_questions_0".equals(tag)) {
                    return new RowSectionsNormalQuestionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_sections_normal_questions is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSEENCLIENTCONTACTINFO: {
                if ("layout/row_seenclient_contactinfo_0".equals(tag)) {
                    return new RowSentClientBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_seenclient_contactinfo is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSELECTESTABLISHMENT: {
                if ("layout/row_select_establishment_0".equals(tag)) {
                    return new SelectEstablishRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_select_establishment is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSETTINGNOTIFICATION: {
                if ("layout/row_setting_notification_0".equals(tag)) {
                    return new ActivitySwitchBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_setting_notification is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSINGLESELECTDROPDOWNITEM: {
                if ("layout/row_singleselectdropdown_item_0".equals(tag)) {
                    return new TextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_singleselectdropdown_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSORTBYLIST: {
                if ("layout/row_sort_by_list_0".equals(tag)) {
                    return new SortByItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_sort_by_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSTATUSHISTORYDETAIL: {
                if ("layout/row_status_history_detail_0".equals(tag)) {
                    return new StatusHistoryRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_status_history_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSYNC: {
                if ("layout/row_sync_0".equals(tag)) {
                    return new ActivityRowBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_sync is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSYSTEMSETTING: {
                if ("layout/row_system_setting_0".equals(tag)) {
                    // This is the second layout constructing RowInOutFormBinding. Its tag string
                    // differs from that of row_feedbackdetail_outform, so the two cases stay
                    // separate.
                    return new RowInOutFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_system_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ROWTEMPLATELIST: {
                if ("layout/row_template_list_0".equals(tag)) {
                    return new ActionTemplateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_template_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWTOPVIEWCAPTURESCREEN: {
                if ("layout/row_topview_capturescreen_0".equals(tag)) {
                    return new TopViewFeedbackBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_topview_capturescreen is invalid. Received: " + tag);
            }
            case LAYOUT_ROWUSERFILTERHISTORY: {
                if ("layout/row_user_filter_history_0".equals(tag)) {
                    // row_user_filter_history builds RowUserResultCheckBinding.
                    return new RowUserResultCheckBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_user_filter_history is invalid. Received: " + tag);
            }
            case LAYOUT_ROWUSERHISTORY: {
                if ("layout/row_user_history_0".equals(tag)) {
                    // This is number 191, the highest registered number, and it builds
                    // RowUserHistoryBinding.
                    return new RowUserHistoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_user_history is invalid. Received: " + tag);
            }
        }
        // null is returned for numbers outside 151 to 191.
        return null;
    }

    /**
     * This overload receives several root views for one layout. Like the single-view version, it
     * looks up the local number and requires a tag on the first view. Every path that does not
     * throw returns null, so no layout registered here is ever bound through this overload.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns before any lookup, so views[0] is never read when there are no
        // views. A null array throws NullPointerException at the length check.
        if(views.length == 0) {
            return null;
        }
        // This is the same table lookup as the single-view path; unregistered ids give 0 and skip
        // the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. The other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A registered layout whose first root view has no tag throws the same
                // RuntimeException message as the single-view path.
                throw new RuntimeException("view must have a tag");
            }
        }
        // This is the only return reached without an exception, whether or not the layout id is
        // registered.
        return null;
    }

    /**
     * This supplies the data binding library with further mappers to consult. A new list and new
     * mapper instances are created on each call, so callers cannot share or change a cached list.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This is the mapper generated for the androidx data binding base adapters library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This is the mapper generated for the signature pad library under
        // com.github.gcacace.signaturepad.
        result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
        // The list is returned in insertion order: the androidx mapper first, then the signature
        // pad mapper.
        return result;
    }
}
