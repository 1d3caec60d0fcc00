/*
 * Routes callbacks from many unrelated sources through one class: each instance holds an id and a
 * target object, and the invoked interface method casts the target to the type it expects and
 * forwards to it. onActivityResult and run switch on the id to pick a branch, while the other
 * callbacks ignore it and assume a single target type. onCommitContent turns content committed by
 * an input method into a ContentInfoCompat and offers it to the target View.
 * ContentInputConnection calls it first and falls back to the wrapped connection when it returns
 * false. Instances share no state beyond their two final fields.
 */
package app.inputcontent;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResultConsumer;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.util.AppConstants;

import app.draft.DraftFragment;

import app.feedback.handlers.AdvanceFilterDialogFragment;

import app.feedbackdetail.FeedbackDetailFragment;

import app.feedbackdetail.OutFormAdapter;

import androidx.core.view.ContentInfoCompat;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity;
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvatec.data.ContactModel;
import com.talvatec.data.Model_AdvanceFilter;
import com.talvatec.data.QuestionModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import org.xmlpull.v1.XmlPullParserException;

public final class CallbackDispatcher implements InFormAdapter, ResultConsumer, SynchronizationGuard.CriticalSection, CanvasCompat.CanvasOperation, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, AnalyticsEventLogger, Continuation, OnCompleteListener {
    /**
     * Selects the branch in onActivityResult (1 to 7, anything else for the question screen) and
     * in run (10, anything else); the other callbacks never read it.
     */
    public final int id;
    /**
     * The object each callback acts on; its runtime type must match what the chosen method or
     * branch casts it to, or the call fails with ClassCastException, for example id 5 needs an
     * AdvanceFilterDialogFragment.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // activityresult.ResultConsumer
    public final void onActivityResult(ActivityResult obj) {
        // Result code -1 is Activity.RESULT_OK. Most branches ignore results with another code or
        // without an Intent; branch 4 checks only for data, and branch 3 only for the code.
        switch (this.id) {
            case 1:
                AddContactActivity addContactActivity = (AddContactActivity) this.target;
                ActivityResult contactResult = (ActivityResult) obj;
                int contactNoValue = AddContactActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(addContactActivity, "this$0");
                Intrinsics.checkNotNullParameter(contactResult, "result");
                if (contactResult.getResultCode() != -1 || contactResult.getData() == null) {
                    return;
                }
                Intent contactData = contactResult.getData();
                // The answered question comes back as JSON under QUESTION_MODEL and is parsed into
                // a fresh QuestionModel before the activity receives it.
                QuestionModel returnModel = new Gson().fromJson(contactData.getStringExtra(AppConstants.QUESTION_MODEL), QuestionModel.class);
                Intrinsics.checkNotNullExpressionValue(returnModel, "returnModel");
                addContactActivity.updateQuestionAnswer(returnModel);
                return;
            case 2:
                AddGroupActivity addGroupActivity = (AddGroupActivity) this.target;
                ActivityResult groupResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(addGroupActivity, "this$0");
                Intrinsics.checkNotNullParameter(groupResult, "result");
                if (groupResult.getResultCode() != -1 || groupResult.getData() == null) {
                    return;
                }
                try {
                    // keeps the checked catch clauses below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (XmlPullParserException) null;
                    }
                    // The TypeToken keeps the generic element type, so Gson builds ContactModel
                    // entries rather than maps.
                    Type type = new TypeToken<ArrayList<ContactModel>>() {}.getType();
                    Gson gson = new Gson();
                    Intent groupData = groupResult.getData();
                    Object fromJson = gson.fromJson(groupData.getStringExtra(AppConstants.SELECTED_IDS), type);
                    Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(data.get…ECTED_IDS), arrayContact)");
                    // The parsed list replaces mListGroupContacts outright and is never merged.
                    // setupContactList() must run after the assignment so the screen shows the new
                    // selection.
                    addGroupActivity.mListGroupContacts = (ArrayList) fromJson;
                    addGroupActivity.setupContactList();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } catch (XmlPullParserException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                DraftFragment draftFragment = (DraftFragment) this.target;
                ActivityResult draftResult = (ActivityResult) obj;
                int draftZeroValue = DraftFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(draftFragment, "this$0");
                Intrinsics.checkNotNullParameter(draftResult, "result");
                // Only RESULT_OK matters here: the returned Intent is not read, and the capture
                // screen is switched to tab 1. checkNotNull throws if the fragment's activity
                // field is null at that moment.
                if (draftResult.getResultCode() == -1) {
                    CaptureMainActivity captureMainActivity = draftFragment.activity;
                    Intrinsics.checkNotNull(captureMainActivity);
                    captureMainActivity.selectTab(1, true);
                    return;
                }
                return;
            case 4:
                AdvanceSearchFormFilterActivity filterActivity = (AdvanceSearchFormFilterActivity) this.target;
                ActivityResult filterResult = (ActivityResult) obj;
                int filterDefaultZero = AdvanceSearchFormFilterActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                Intrinsics.checkNotNullParameter(filterResult, "result");
                // Any result that carries data is applied, whatever its result code, so a screen
                // that returns an Intent with a non-OK code still updates the answer.
                if (filterResult.getData() == null) {
                    return;
                }
                Intent filterData = filterResult.getData();
                QuestionModel filterModel = new Gson().fromJson(filterData.getStringExtra(AppConstants.QUESTION_MODEL), QuestionModel.class);
                Intrinsics.checkNotNullExpressionValue(filterModel, "retunModel");
                filterActivity.updateQuestionAnswer(filterModel);
                return;
            case 5:
                AdvanceFilterDialogFragment filterFragment = (AdvanceFilterDialogFragment) this.target;
                ActivityResult userResult = (ActivityResult) obj;
                int defaultRequestCode = AdvanceFilterDialogFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                Intrinsics.checkNotNullParameter(userResult, "result");
                if (userResult.getResultCode() != -1 || userResult.getData() == null) {
                    return;
                }
                Intent userData = userResult.getData();
                // Both extras are required, and checkNotNull throws if either is missing. The id
                // and name are written into the fragment's advanceFilter before bindFilterValues
                // shows the fields from it, so this order matters.
                String userId = userData.getStringExtra(AppConstants.ESTABLISHMENT_USER_ID);
                Intrinsics.checkNotNull(userId);
                Model_AdvanceFilter advanceFilter = filterFragment.advanceFilter;
                advanceFilter.setEstablishmentUserID(userId);
                String userName = userData.getStringExtra(AppConstants.ESTABLISHMENT_USER_NAME);
                Intrinsics.checkNotNull(userName);
                advanceFilter.setEstablishmentUserName(userName);
                filterFragment.bindFilterValues();
                return;
            case 6:
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                ActivityResult feedbackResult = (ActivityResult) obj;
                int feedbackNoValue = FeedbackFragment.ZERO;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(feedbackResult, "result");
                Intent feedbackData = feedbackResult.getData();
                if (feedbackData == null || feedbackResult.getResultCode() != -1) {
                    return;
                }
                // A missing REFRESH_REQUIRED extra reads as false, so the list reloads only when
                // the closed screen asked for it.
                if (feedbackData.getBooleanExtra(AppConstants.REFRESH_REQUIRED, false)) {
                    feedbackFragment.refreshData2();
                }
                return;
            case 7:
                FeedbackDetailFragment detailFragment = (FeedbackDetailFragment) this.target;
                ActivityResult statusResult = (ActivityResult) obj;
                int detailNoValue = FeedbackDetailFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                Intrinsics.checkNotNullParameter(statusResult, "result");
                if (statusResult.getResultCode() != -1 || statusResult.getData() == null) {
                    return;
                }
                Intent statusData = statusResult.getData();
                // Position defaults to 0 when the extra is absent, so a result without it updates
                // the first row.
                int position = statusData.getIntExtra(AppConstants.POSITION, 0);
                String newStatusImage = statusData.getStringExtra(AppConstants.STATUS_IMAGE);
                String newStatusTime = statusData.getStringExtra(AppConstants.STATUS_TIME);
                int newStatusId = statusData.getIntExtra(AppConstants.STATUS_ID, 0);
                String newAnswerStatus = statusData.getStringExtra(AppConstants.ANSWER_STATUS);
                String newStatusName = statusData.getStringExtra(AppConstants.STATUS_NAME);
                // The counter is always reset. Image, time and name keep their old values when the
                // extra is null or empty. Status id and answer status are always overwritten: a
                // missing id becomes 0, and a missing answer status throws.
                detailFragment.defaultOutData.setStatusCounter("000:00:00");
                if (!(newStatusImage == null || newStatusImage.length() == 0)) {
                    detailFragment.defaultOutData.setStatusImage(newStatusImage);
                }
                if (!(newStatusTime == null || newStatusTime.length() == 0)) {
                    detailFragment.defaultOutData.setStatusTime(newStatusTime);
                }
                detailFragment.defaultOutData.setStatusId(newStatusId);
                Intrinsics.checkNotNull(newAnswerStatus);
                detailFragment.defaultOutData.setAnswerStatus(newAnswerStatus);
                if (!(newStatusName == null || newStatusName.length() == 0)) {
                    detailFragment.defaultOutData.setStatusName(newStatusName);
                }
                // outData receives a field-by-field copy of defaultOutData, with a null image,
                // name or time turned into an empty string.
                detailFragment.outData.setStatusCounter(detailFragment.defaultOutData.getStatusCounter());
                detailFragment.outData.setStatusImage(detailFragment.defaultOutData.getStatusImage() != null ? detailFragment.defaultOutData.getStatusImage() : "");
                detailFragment.outData.setStatusId(detailFragment.defaultOutData.getStatusId());
                detailFragment.outData.setStatusName(detailFragment.defaultOutData.getStatusName() != null ? detailFragment.defaultOutData.getStatusName() : "");
                detailFragment.outData.setAnswerStatus(detailFragment.defaultOutData.getAnswerStatus());
                detailFragment.outData.setStatusTime(detailFragment.defaultOutData.getStatusTime() != null ? detailFragment.defaultOutData.getStatusTime() : "");
                OutFormAdapter outFormAdapter = detailFragment.adapterOutForm;
                if (outFormAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                    throw null;
                }
                // The adapter's row is replaced by the defaultOutData object itself and then
                // redrawn. A position outside mList makes set() throw IndexOutOfBoundsException,
                // and an unset adapterOutForm throws before either step.
                outFormAdapter.mList.set(position, detailFragment.defaultOutData);
                RecyclerView.Adapter adapter = detailFragment.adapterOutForm;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                    throw null;
                }
            default:
                TellUsQuestionActivity tellUsActivity = (TellUsQuestionActivity) this.target;
                ActivityResult questionResult = (ActivityResult) obj;
                int tellUsNoValue = TellUsQuestionActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(tellUsActivity, "this$0");
                Intrinsics.checkNotNullParameter(questionResult, "result");
                // Same rule as branch 1: only a RESULT_OK result with an Intent is parsed and
                // passed to updateQuestionAnswer.
                if (questionResult.getData() == null || questionResult.getResultCode() != -1) {
                    return;
                }
                Intent questionData = questionResult.getData();
                QuestionModel questionModel = new Gson().fromJson(questionData.getStringExtra(AppConstants.QUESTION_MODEL), QuestionModel.class);
                Intrinsics.checkNotNullExpressionValue(questionModel, "questionModel");
                tellUsActivity.updateQuestionAnswer(questionModel);
                return;
        }
    }

    /**
     * Returns true when the target View consumed all of the content, that is,
     * performReceiveContent returned no remainder. It returns false when the permission request
     * failed or some content was left, which lets the caller pass the commit on to the wrapped
     * connection.
     */
    public final boolean onCommitContent(ContentInfoWrapper contentInfoWrapper, int i, Bundle bundle) {
        // flag 1: the content needs a permission request before it is handed on
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                contentInfoWrapper.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // From API 25, unwrap() returns the platform InputContentInfo. It is stored in a copy
            // of the incoming Bundle, or in a new one when that is null, so the caller's Bundle is
            // left unchanged.
            Object obj = contentInfoWrapper.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) obj);
        }
        ContentInfoWrapper.ContentInfo contentInfo = contentInfoWrapper.impl;
        // The content URI becomes the single item of a ClipData that reuses the input method's
        // ClipDescription; the link URI and the extras travel on the ContentInfoCompat instead.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // ContentInfoCompat.Builder picks its implementation by the running API level (the
        // platform ContentInfo from 31 up).
        ContentInfoCompat.Builder api31Builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        api31Builder.setLinkUri(contentInfo.getLinkUri());
        api31Builder.setExtras(bundle);
        return ViewCompat.performReceiveContent((View) this.target, api31Builder.build()) == null;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // The target must be a WorkInitializer; it schedules its active contexts again, and the
        // critical section has no result of its own.
        ((WorkInitializer) this.target).ensureContextsScheduled();
        return null;
    }

    /**
     * The logger is looked up through the proxy on every call rather than kept here.
     */
    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String str, Bundle bundle) {
        ((AnalyticsDeferredProxy) this.target).getAnalyticsEventLogger().logEvent(str, bundle);
    }

    /**
     * Starts the target Animator each time the animatable view reports that its animation has
     * ended.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    /**
     * Whatever the task's outcome, the target ScheduledFuture is cancelled; false lets it finish
     * if it is already running rather than interrupting it.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        switch (this.id) {
            // id 10 draws for a MaskableFrameLayout; any other id draws for a NavigationView.
            // The views draw themselves (children included) inside the clip that calls this.
            case 10:
                ((MaskableFrameLayout) this.target).draw(canvas);
                return;
            default:
                ((NavigationView) this.target).draw(canvas);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The target must be a TaskCompletionSource; it takes the task's result or exception, and
        // the first outcome set wins.
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        // A task that failed without an exception, such as a cancelled one, leaves the source
        // untouched; the continuation's own result is always null.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    /**
     * Makes the search bar focusable in touch mode exactly while touch exploration is on, and
     * clears that when it is turned off.
     */
    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        ((SearchBar) this.target).setFocusableInTouchMode(z);
    }
}
