/*
 * Binds a question form row. A QuestionModel and a nullable expanded flag choose the text of the
 * option label, and the question alone sets the label's font style and the root frame's bottom
 * margin. The setters store their value, mark a dirty bit under the lock and request a rebind.
 * executeBindings clears the bits, derives helper bits locally and updates only the affected views
 * before running the included header's bindings. The remaining mapped views, such as the edit
 * text, reload icon and the detail text views, are handed to the superclass but are not written
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct4Binding extends QuestionFormBinding {

   public final FrameLayout mboundView0;


   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;

   /**
    * Between passes this holds only 0x2 (question), 0x4 (expanded) and 0x8 (full pass). Bits 0x10
    * to 0x80 exist only in executeBindings' local copy.
    */
   public long mDirtyFlags;

   static {
      // 22 slots: the root frame at 0, the container at 1, the option label at 2, the header
      // include at 3, and the id-only views at 4 to 21. setIncludes nests the header layout inside
      // the view at slot 1.
      final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(22);
      final String[] layouts = new String[] {"advance_ct_row_remove"};
      final int[] includedIndexes = new int[] {3};
      final int[] layoutIds = new int[] {com.talvatec.mia.R.layout.advance_ct_row_remove};
      includes.setIncludes(1, layouts, includedIndexes, layoutIds);
      sIncludes = includes;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_lnrEditText, 4);
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_edtText, 5);
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_edit_text_lable, 6);
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_ivReload, 7);
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_lnrQrCode, 8);
      sViewsWithIds.put(com.talvatec.mia.R.id.ct_4_btnQrCode, 9);
      sViewsWithIds.put(com.talvatec.mia.R.id.saIdMainLayout, 10);
      sViewsWithIds.put(com.talvatec.mia.R.id.ivValidNumber, 11);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvMain, 12);
      sViewsWithIds.put(com.talvatec.mia.R.id.saIdChildLayout, 13);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSABorn, 14);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSABornAnswer, 15);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSAAge, 16);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSAAgeAnswer, 17);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSAGender, 18);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSAGenderAnswer, 19);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSACitizenship, 20);
      sViewsWithIds.put(com.talvatec.mia.R.id.tvSACitizenshipAnswer, 21);
   }

   public Ct4Binding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 22, sIncludes, sViewsWithIds));
   }

   private Ct4Binding(DataBindingComponent component, View root, Object[] viewsWithIds) {
      // The slot order in this cast list must match the include and id tables above, or casts fail
      // or views are swapped.
      super(component, root, (ImageIconBinding)viewsWithIds[3], (AppCompatTextView)viewsWithIds[9], (ConstraintLayout)viewsWithIds[1], (AppCompatTextView)viewsWithIds[6], (AppCompatEditText)viewsWithIds[5], (AppCompatImageView)viewsWithIds[7], (ConstraintLayout)viewsWithIds[4], (LinearLayout)viewsWithIds[8], (AppCompatTextView)viewsWithIds[2], (AppCompatImageView)viewsWithIds[11], (ConstraintLayout)viewsWithIds[13], (ConstraintLayout)viewsWithIds[10], (AppCompatTextView)viewsWithIds[12], (AppCompatTextView)viewsWithIds[16], (AppCompatTextView)viewsWithIds[17], (AppCompatTextView)viewsWithIds[14], (AppCompatTextView)viewsWithIds[15], (AppCompatTextView)viewsWithIds[20], (AppCompatTextView)viewsWithIds[21], (AppCompatTextView)viewsWithIds[18], (AppCompatTextView)viewsWithIds[19]);
      this.mDirtyFlags = -1L;
      // Makes this binding the container of the header, so the header's rebind requests go through
      // this binding.
      this.setContainedBinding(this.header);
      // Clears the tags that mapBindings used to find these views.
      this.containerTop.setTag((Object)null);
      this.optionLabel.setTag((Object)null);
      this.mboundView0 = (FrameLayout)viewsWithIds[0];
      this.mboundView0.setTag((Object)null);
      // Lets DataBindingUtil.getBinding find this binding from the root view.
      this.setRootTag(root);
      // Overwrites the -1 just set with 0x8, so the first pass recomputes everything.
      this.invalidateAll();
   }

   @Override
   public final void setQuestion(QuestionModel question) {
      this.mQuestion = question;
      synchronized(this) {
         // Bit 2 also reaches the 10L check, so a new question reapplies font style and margin as
         // well as the text.
         this.mDirtyFlags |= 2L;
      }

      this.notifyChange();
      super.requestRebind();
   }

   @Override
   public final void setExpanded(Boolean expanded) {
      this.mExpanded = expanded;
      synchronized(this) {
         // Bit 4 affects only the label text, never the font style or margin.
         this.mDirtyFlags |= 4L;
      }

      this.notifyChange();
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      QuestionModel question = this.mQuestion;
      Boolean localExpanded = this.mExpanded;
      boolean expandedSafeUnboxExpanded = false;
      boolean questionRequiredBoolean = false;
      String questionShortName = null;
      String questionTitle = null;
      String requiredTitle = null;
      String collapsedLabel = null;
      String optionLabelText;
      // 14 is 2|4|8. A null expanded value unboxes to false, which gives the collapsed label.
      if ((dirtyFlags & 14L) != 0L) {
         expandedSafeUnboxExpanded = ViewDataBinding.safeUnbox(localExpanded);
         if ((dirtyFlags & 14L) != 0L) {
            if (expandedSafeUnboxExpanded) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }
      }

      // 192 is 64|128, and exactly one of the two was just set. The question's required value is
      // read only when collapsed (64).
      if ((dirtyFlags & 192L) != 0L) {
         long requiredFlag = dirtyFlags & 64L;
         if (requiredFlag != 0L) {
            if (question != null) {
               questionRequiredBoolean = question.getRequired();
            }

            if (requiredFlag != 0L) {
               if (questionRequiredBoolean) {
                  dirtyFlags |= 32L;
               } else {
                  dirtyFlags |= 16L;
               }
            }
         }

         // The short name is fetched only when expanded (128), and stays null for a null question.
         if ((dirtyFlags & 128L) != 0L && question != null) {
            questionShortName = question.getShortName();
         }
      }

      if ((dirtyFlags & 48L) != 0L) {
         if (question != null) {
            questionTitle = question.getQuestionTitle();
         }

         if ((dirtyFlags & 32L) != 0L) {
            // Java string concatenation writes a null title as "null*". A null question never gets
            // here, because its required value stays false and sets 16 rather than 32.
            requiredTitle = questionTitle + '*';
         }
      }

      // Collapsed rows show the title, marked with '*' when the question is required.
      if ((dirtyFlags & 64L) != 0L) {
         if (questionRequiredBoolean) {
            collapsedLabel = requiredTitle;
         } else {
            collapsedLabel = questionTitle;
         }
      }

      // Example: expanded true after invalidateAll gives 8|128 = 136. Bit 64 is unset, so required
      // is not read and the label shows the short name.
      if ((dirtyFlags & 14L) != 0L) {
         if (expandedSafeUnboxExpanded) {
            optionLabelText = questionShortName;
         } else {
            optionLabelText = collapsedLabel;
         }

         BindingAdapters.setTextIfChanged(this.optionLabel, optionLabelText);
      }

      // 10 is 2|8, the question and full-pass bits.
      if ((dirtyFlags & 10L) != 0L) {
         MagnitudeModelsKt.setFontStyle(this.optionLabel, question);
         MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
      }

      // Runs the header's own pending bindings after this row's views are set.
      executeBindingsOn(this.header);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigning 8 covers any earlier setter bits, since a full pass recomputes every view.
         this.mDirtyFlags = 8L;
      }

      this.header.invalidateAll();
      super.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the header also counts as pending here.
      return this.header.hasPendingBindings();
   }
}
