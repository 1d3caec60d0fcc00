/*
 * Abstract view holder for a camera screen layout: a CameraView preview, an image view, two image
 * buttons, two text views, and three constraint layouts grouping the controls. It has no
 * data-binding variables, so it only keeps final references to these views. Taking pictures,
 * reacting to the buttons and filling the texts are all done by the code that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlsStart;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlsEnd;
    /**
     * The otaliastudios CameraView preview. The binding only stores it, so starting and stopping
     * the camera with the screen's lifecycle is up to the holder.
     */
    @androidx.annotation.NonNull
    public final com.otaliastudios.cameraview.CameraView camera;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageButton button1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageButton button2;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controls;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;

    /**
     * Each argument is stored in the field of the same name with no null check. Several arguments
     * share a type: three ConstraintLayouts, two image buttons and two text views. A swap among
     * those compiles but binds the wrong view.
     */
    public CameraBinding(Object bindingComponent, View root
            , androidx.constraintlayout.widget.ConstraintLayout controlsStart
            , androidx.constraintlayout.widget.ConstraintLayout controlsEnd
            , com.otaliastudios.cameraview.CameraView camera
            , androidx.appcompat.widget.AppCompatImageButton button1
            , androidx.appcompat.widget.AppCompatImageButton button2
            , androidx.constraintlayout.widget.ConstraintLayout controls
            , androidx.appcompat.widget.AppCompatImageView image
            , androidx.appcompat.widget.AppCompatTextView textView1
            , androidx.appcompat.widget.AppCompatTextView textView2
            ) {
        super(0, root, bindingComponent);
        this.controlsStart = controlsStart;
        this.controlsEnd = controlsEnd;
        this.camera = camera;
        this.button1 = button1;
        this.button2 = button2;
        this.controls = controls;
        this.image = image;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    // No variables found.
}
