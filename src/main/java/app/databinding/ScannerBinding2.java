/*
 * Abstract binding for a barcode scanner screen holding the included toolbar binding and the
 * CompoundBarcodeView, both set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class ScannerBinding2 extends ViewDataBinding {

    // views
    // app bar layout
    @Nullable
    public final CommonToolbarBinding navBar;
    // barcode view
    @NonNull
    public final CompoundBarcodeView barcodeView;


    public ScannerBinding2(@Nullable Object bindingComponent,
                           @NonNull View root,
                           CommonToolbarBinding navBar,
                           CompoundBarcodeView barcodeView) {
        // Passes 1, matching the one included binding, the toolbar.
        super(1, root, bindingComponent);
        this.navBar = navBar;
        this.barcodeView = barcodeView;
    }

}
