/*
 * Declares a screen with a toolbar, a RecyclerView and a signature pad drawing view, each exposed
 * as a final field, with no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;

public abstract class SignatureBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SignaturePad signaturePad;

  public final Toolbar toolbar;

  public SignatureBinding(Object _bindingComponent, View _root,
      RecyclerView list, SignaturePad signaturePad, Toolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.list = list;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
  }
}
