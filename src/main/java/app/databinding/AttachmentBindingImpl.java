package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.mia.R;

/**
 * Attachment row built on the ImageTextBinding base: one image, plus a text bound from the text
 * variable.
 */
public final class AttachmentBindingImpl extends ImageTextBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attachment_dotted_constraint, 2);
    sViewsWithIds.put(R.id.rowAttachmentImageview, 3);
  }

  public AttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, the tagged title at 1, and ids 2 and 3 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , bindingComponent
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = this.text;

    // 0x1 is set by setText and 0x2 by invalidateAll(). Either one writes the current text, null included.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setTextIfChanged(this.titleText, text);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Resets to the full-refresh bit only, so the first executeBindings() writes the text even if setText was
      // never called.
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  public final void setText(@Nullable String Text) {
    // The value is stored before it is marked dirty, so executeBindings() reads the new text.
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

}
