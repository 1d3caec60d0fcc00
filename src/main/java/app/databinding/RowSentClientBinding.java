/*
 * Binds a sent-client row to a QuestionModel by writing the question title followed by ": " into
 * shortNameText. setQuestion sets bit 1 and invalidateAll sets bit 2 of mDirtyFlags, and each then
 * asks for a rebind. executeBindings reads and clears the flags under the lock, then refreshes the
 * text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.QuestionModel;

public final class RowSentClientBinding extends QuestionRowBinding2 {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.talvatec.mia.R.id.row_sentclient_constraint, 2);
      sViewsWithIds.put(com.talvatec.mia.R.id.row_seenclient_contactinfo_txtdesc, 3);
      sViewsWithIds.put(com.talvatec.mia.R.id.row_seenclient_contactinfo_dynemicImages, 4);
   }

   public RowSentClientBinding(DataBindingComponent component, View root) {
      // Five slots: 0 is the root ConstraintLayout, 1 the tagged name text, and 2 to 4 views found
      // by id; only 0, 1 and 3 reach the superclass.
      this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
   }

   private RowSentClientBinding(DataBindingComponent component, View root, Object[] viewsWithIds) {
      super(component, root, (ConstraintLayout)viewsWithIds[0], (AppCompatTextView)viewsWithIds[3], (AppCompatTextView)viewsWithIds[1]);
      this.mDirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      this.shortNameText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setQuestion(QuestionModel question) {
      this.question = question;
      // Locked so this bit cannot be lost to the read-and-clear in executeBindings.
      synchronized(this) {
         this.mDirtyFlags |= 1L;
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

      QuestionModel question = this.question;
      String titleText = null;
      // 3 covers both bits, so a new question or a full invalidate rebuilds the label. Example:
      // the title "Email" gives "Email: ".
      if ((dirtyFlags & 3L) != 0L) {
         if (question != null) {
            titleText = question.getQuestionTitle();
         }

         titleText = titleText + ": ";
      }

      if ((dirtyFlags & 3L) != 0L) {
         BindingAdapters.setTextIfChanged(this.shortNameText, titleText);
      }

   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 forces the label to be rebuilt from whatever question is current on the next
         // pass.
         this.mDirtyFlags = 2L;
      }

      super.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }
}
