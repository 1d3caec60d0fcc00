/*
 * Holds the views of an activity row and the two inputs, activityName and outData, that a subclass
 * reads when it binds. The setters are abstract, and the constructor only stores the ten view
 * references in parameter order. It declares no nested bindings and passes 0 as the first
 * ViewDataBinding argument.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.OutDataModel;

public abstract class ActivityRowBindingBase extends ViewDataBinding {
    /**
     * Public and writable, but assigning these directly sets no dirty bit, so in
     * ActivityRowBinding2 the views only change after a setter or invalidateAll().
     */
    public String activityName;
    public OutDataModel outData;
    public final RelativeLayout rowRltvSyncProgress;
    public final AppCompatTextView rowTxtActivityName;
    public final AppCompatTextView rowTxtCaptureDate;
    public final AppCompatTextView rowTxtDelete;
    public final AppCompatTextView rowTxtDisplay;
    public final AppCompatTextView rowTxtEdit;
    public final AppCompatTextView rowTxtEstablishmentName;
    public final AppCompatTextView rowTxtContactGroup;
    public final AppCompatTextView rowTxtReferenceNO;
    public final AppCompatTextView rowTxtUserName;

    public ActivityRowBindingBase(Object bindingComponent, View root, RelativeLayout syncProgressLayout, AppCompatTextView activityNameView, AppCompatTextView captureDateView, AppCompatTextView deleteView, AppCompatTextView displayView, AppCompatTextView editView, AppCompatTextView establishmentNameView, AppCompatTextView contactGroupView, AppCompatTextView referenceNoView, AppCompatTextView userNameView) {
        super(0, root, bindingComponent);
        this.rowRltvSyncProgress = syncProgressLayout;
        this.rowTxtActivityName = activityNameView;
        this.rowTxtCaptureDate = captureDateView;
        this.rowTxtDelete = deleteView;
        this.rowTxtDisplay = displayView;
        this.rowTxtEdit = editView;
        this.rowTxtEstablishmentName = establishmentNameView;
        this.rowTxtContactGroup = contactGroupView;
        this.rowTxtReferenceNO = referenceNoView;
        this.rowTxtUserName = userNameView;
    }

    /**
     * Implementations store the value before marking it dirty and requesting a rebind.
     */
    public abstract void setActivityName(String activityName);

    public abstract void setOutData(OutDataModel outData);
}
