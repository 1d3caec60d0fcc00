/*
 * Typed references for a scanning screen layout: a barcode view from the journeyapps scanner
 * library, a toolbar and a title text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class ScannerBinding extends ViewDataBinding {

    public final CompoundBarcodeView barcodeView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    public ScannerBinding(Object bindingComponent, View root,
                          CompoundBarcodeView barcodeView, Toolbar toolbar, AppCompatTextView titleText) {
        // Passes 0 because the toolbar here is a plain Toolbar view, not an included binding.
        super(0, root, bindingComponent);
        this.barcodeView = barcodeView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
