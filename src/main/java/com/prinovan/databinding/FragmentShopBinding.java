/*
 * Binds the fragment_shop layout: a RecyclerView and a nested binding built from the view with id
 * imgCart. inflate creates the layout and passes its root to bind, which finds both ids in order
 * and builds the instance through the private constructor, or throws for the first one it cannot
 * find.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a CartWithCountBinding created from the included view rather than the view itself.
   */
  @NonNull
  public final CartWithCountBinding imgCart;

  @NonNull
  public final RecyclerView rcylProducts;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CartWithCountBinding imgCart, @NonNull RecyclerView rcylProducts) {
    this.rootView = rootView;
    this.imgCart = imgCart;
    this.rcylProducts = rcylProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; a non-null parent is then
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCart;
      // Found as a plain View because it is wrapped immediately below in its own binding type.
      View imgCart = rootView.findViewById(id);
      if (imgCart == null) {
        break missingId;
      }
      // The nested binding is built before the rcyl_Products lookup, so it runs even when that
      // later view turns out to be missing.
      CartWithCountBinding binding_imgCart = CartWithCountBinding.bind(imgCart);

      id = R.id.rcyl_Products;
      RecyclerView rcylProducts = rootView.findViewById(id);
      if (rcylProducts == null) {
        break missingId;
      }

      return new FragmentShopBinding((ConstraintLayout) rootView, binding_imgCart, rcylProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
