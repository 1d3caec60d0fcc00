/*
 * Holds typed references to the image, title and root views of the attachment image row layout. It
 * offers two ways to inflate that layout through the data-binding runtime, and each returns the
 * binding for the inflated view, so callers use its fields instead of looking views up by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public abstract class AttachmentImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootLayout;

    public AttachmentImageBinding(View root, AppCompatImageView imageView, AppCompatTextView titleText,
                                  ConstraintLayout rootLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public static AttachmentImageBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialised
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // With no parent the row is inflated detached, so layout attributes on its root are not
        // resolved against any container.
        return (AttachmentImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_attachment_image,
                null, false, null);
    }

    /**
     * Passing the real parent lets its layout params apply; attachToParent decides whether the row
     * is also added to it.
     */
    public static AttachmentImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_attachment_image, parent,
                attachToParent, null);
    }
}
