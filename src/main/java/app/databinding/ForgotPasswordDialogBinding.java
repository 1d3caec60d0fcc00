/*
 * Binds the forgot-password dialog layout. It maps seven slots, gives the superclass the OK button
 * and the included header binding, and otherwise only forwards invalidation and binding to that
 * header, since it declares no variables of its own.
 */
package app.databinding;

public final class ForgotPasswordDialogBinding extends ButtonListBaseBinding {

    /**
     * Seven slots: 0 is the root, 1 the included header, and 2 to 6 the views mapped by id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        String[] includedLayouts = {"common_dialog_header"};
        // Registers the header layout as included under root slot 0, with its binding at index 1.
        sIncludes.setIncludes(0, includedLayouts, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_dialog_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.dialog_forgot_editEmail, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialog_forgot_editUsername, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialog_forgot_txtMessage, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialog_forgot_btnOk, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.dialog_forgot_btnCancel, 6);
    }

    public ForgotPasswordDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Of the seven slots, only the button at 5 and the header binding at 1 go to the
        // superclass; slot 0, the root layout, is handled below.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (HeaderBinding) bindings[1]
            );
        // Makes the header a child binding so its rebinds are scheduled with this one.
        setContainedBinding(((HeaderBinding) includedBinding));
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit exists, because the dialog declares no variables.
                mDirtyFlags = 0x2L;
        }
        ((HeaderBinding) includedBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work keeps this binding reported as pending.
        if (((HeaderBinding) includedBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs only the header's bindings, after the own flags were reset under the lock.
        executeBindingsOn((HeaderBinding) includedBinding);
    }
    /**
     * Overwritten to 0x2 by the invalidateAll call at the end of the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
