/*
 * Binds a change-password screen to a MainModel in both directions: executeBindings copies the
 * model's confirm, old and new passwords into three text inputs, and three inverse listeners write
 * user edits back. mDirtyFlags is guarded by the instance lock, with bit 2 for a replaced model
 * and bit 4 for a full invalidate. setMainModel and invalidateAll set bits and request a rebind,
 * and executeBindings reads and clears them. The included toolbar binding is invalidated, checked
 * and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.talvatec.data.MainModel;

public final class ChangePasswordBinding extends MainModelBinding {

   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;

   public final InverseBindingListener confirmPasswordWatcher;
   public long mDirtyFlags;
   public final InverseBindingListener newPasswordWatcher;
   public final InverseBindingListener oldPasswordWatcher;

   static {
      // Twelve array slots; the common_toolbar include sits under the view at index 0, and its
      // binding lands at index 4.
      final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
      includes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {4}, new int[] {com.talvatec.mia.R.layout.common_toolbar});
      sIncludes = includes;
      // Views found by id take indices 5 to 11.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.talvatec.mia.R.id.notification_txtHeader, 5);
      sViewsWithIds.put(com.talvatec.mia.R.id.change_password_child_constraint, 6);
      sViewsWithIds.put(com.talvatec.mia.R.id.txtinput_currentpassword, 7);
      sViewsWithIds.put(com.talvatec.mia.R.id.login_txtForgotPass, 8);
      sViewsWithIds.put(com.talvatec.mia.R.id.txtinput_new_password, 9);
      sViewsWithIds.put(com.talvatec.mia.R.id.txtinput_confirm_password, 10);
      sViewsWithIds.put(com.talvatec.mia.R.id.dialogchangepass_btnOk, 11);
   }

   public ChangePasswordBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
   }

   private ChangePasswordBinding(DataBindingComponent component, View root, Object[] viewsWithIds) {
      super(component, root, (AppCompatButton)viewsWithIds[11], (CommonToolbarBinding)viewsWithIds[4], (AppCompatTextView)viewsWithIds[8], (TextInputEditText)viewsWithIds[3], (TextInputEditText)viewsWithIds[1], (TextInputEditText)viewsWithIds[2]);
      // Copies firstInput's text into the model's confirm password; while no model is set, the
      // edit is not stored.
      this.confirmPasswordWatcher = new InverseBindingListener() {
         @Override
         public void onChange() {
            String text = BindingAdapters.getTextValue(ChangePasswordBinding.this.firstInput);
            MainModel model = ChangePasswordBinding.this.mMainModel;
            if (model != null) {
               model.setConfirmPass(text);
            }

         }
      };
      this.mDirtyFlags = -1L;
      // Same pattern: secondInput feeds the old password.
      this.oldPasswordWatcher = new InverseBindingListener() {
         @Override
         public void onChange() {
            String text = BindingAdapters.getTextValue(ChangePasswordBinding.this.secondInput);
            MainModel model = ChangePasswordBinding.this.mMainModel;
            if (model != null) {
               model.setOldPassword(text);
            }

         }
      };
      // thirdInput feeds the new password.
      this.newPasswordWatcher = new InverseBindingListener() {
         @Override
         public void onChange() {
            String text = BindingAdapters.getTextValue(ChangePasswordBinding.this.thirdInput);
            MainModel model = ChangePasswordBinding.this.mMainModel;
            if (model != null) {
               model.setNewPassword(text);
            }

         }
      };
      this.setContainedBinding(this.header);
      ((ConstraintLayout)viewsWithIds[0]).setTag((Object)null);
      this.firstInput.setTag((Object)null);
      this.secondInput.setTag((Object)null);
      this.thirdInput.setTag((Object)null);
      this.setRootTag(root);
      // Sets bit 4, so the first pass fills the inputs (with nulls if no model is set yet) and
      // attaches the listeners.
      this.invalidateAll();
   }

   @Override
   public final void setMainModel(MainModel mainModel) {
      this.mMainModel = mainModel;
      synchronized(this) {
         // Bit 2 marks a replaced model; the lock keeps this update from racing the read-and-clear
         // in executeBindings.
         this.mDirtyFlags |= 2L;
      }

      this.notifyChange();
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear together, so a flag set while bindings run is kept for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      MainModel mainModel = this.mMainModel;
      String mainModelOldPasswordJavaLangStringMainModel = null;
      String mainModelNewPasswordJavaLangString = null;
      String mainModelConfirmPassJavaLangString = null;
      // 6 is bits 2 and 4. Example: after setMainModel alone the flags are 2, so 2 & 6 = 2
      // refreshes the three inputs, while 2 & 4 = 0 leaves the listeners alone.
      if ((dirtyFlags & 6L) != 0L && mainModel != null) {
         mainModelOldPasswordJavaLangStringMainModel = mainModel.getOldPassword();
         mainModelNewPasswordJavaLangString = mainModel.getNewPassword();
         mainModelConfirmPassJavaLangString = mainModel.getConfirmPass();
      }

      if ((dirtyFlags & 6L) != 0L) {
         BindingAdapters.setTextIfChanged(this.firstInput, mainModelConfirmPassJavaLangString);
         BindingAdapters.setTextIfChanged(this.secondInput, mainModelOldPasswordJavaLangStringMainModel);
         BindingAdapters.setTextIfChanged(this.thirdInput, mainModelNewPasswordJavaLangString);
      }

      // Listeners are attached only on a full invalidate because each reads mMainModel when it
      // fires, so a model swap needs no reattachment.
      if ((dirtyFlags & 4L) != 0L) {
         BindingAdapters.bindTextWatcher(this.firstInput, this.confirmPasswordWatcher);
         BindingAdapters.bindTextWatcher(this.secondInput, this.oldPasswordWatcher);
         BindingAdapters.bindTextWatcher(this.thirdInput, this.newPasswordWatcher);
      }

      executeBindingsOn(this.header);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      // Invalidating the toolbar too makes the next pass rebind the whole screen.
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

      // Pending work in the included toolbar also counts.
      return this.header.hasPendingBindings();
   }
}
