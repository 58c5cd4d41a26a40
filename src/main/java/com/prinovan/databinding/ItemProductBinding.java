/*
 * Binds the item_product layout, whose RelativeLayout root exposes eleven views: ten found by ID,
 * plus the root itself as bgProduct. Both inflate overloads hand the tree to bind, which checks
 * each lookup in turn. The private constructor runs only once every lookup has found its view. The
 * cart views (minus, plus and quantity) are plain references here; no listeners or state are set
 * up.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCart;

  /**
   * Same object as rootView, since bind assigns the root to this field instead of looking it up.
   */
  @NonNull
  public final RelativeLayout bgProduct;

  @NonNull
  public final TextView descProductPrise;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final LinearLayout relaCartSize;

  @NonNull
  public final TextView shortDescProduct;

  @NonNull
  public final TextView titleProduct;

  @NonNull
  public final TextView txtCartItemMinus;

  @NonNull
  public final TextView txtCartItemPlus;

  @NonNull
  public final TextView txtCartItemQty;

  @NonNull
  public final RelativeLayout viewAdd;

  /**
   * Parameters of the same type sit side by side, such as the three cart TextViews. A swapped
   * argument in bind would compile and quietly cross-wire those fields.
   */
  private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCart,
      @NonNull RelativeLayout bgProduct, @NonNull TextView descProductPrise,
      @NonNull ImageView imageProduct, @NonNull LinearLayout relaCartSize,
      @NonNull TextView shortDescProduct, @NonNull TextView titleProduct,
      @NonNull TextView txtCartItemMinus, @NonNull TextView txtCartItemPlus,
      @NonNull TextView txtCartItemQty, @NonNull RelativeLayout viewAdd) {
    this.rootView = rootView;
    this.addCart = addCart;
    this.bgProduct = bgProduct;
    this.descProductPrise = descProductPrise;
    this.imageProduct = imageProduct;
    this.relaCartSize = relaCartSize;
    this.shortDescProduct = shortDescProduct;
    this.titleProduct = titleProduct;
    this.txtCartItemMinus = txtCartItemMinus;
    this.txtCartItemPlus = txtCartItemPlus;
    this.txtCartItemQty = txtCartItemQty;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes yield no LayoutParams. The three-argument
   * form with a parent and false keeps them without attaching.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * The inflation step itself never attaches.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addCart;
      TextView addCart = rootView.findViewById(id);
      if (addCart == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out of the block. A root
      // that is not a RelativeLayout throws ClassCastException here, after addCart has already
      // been found.
      RelativeLayout bgProduct = (RelativeLayout) rootView;

      id = R.id.descProductPrise;
      TextView descProductPrise = rootView.findViewById(id);
      if (descProductPrise == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.rela_cart_size;
      LinearLayout relaCartSize = rootView.findViewById(id);
      if (relaCartSize == null) {
        break missingId;
      }

      id = R.id.short_descProduct;
      TextView shortDescProduct = rootView.findViewById(id);
      if (shortDescProduct == null) {
        break missingId;
      }

      id = R.id.titleProduct;
      TextView titleProduct = rootView.findViewById(id);
      if (titleProduct == null) {
        break missingId;
      }

      id = R.id.txtCartItemMinus;
      TextView txtCartItemMinus = rootView.findViewById(id);
      if (txtCartItemMinus == null) {
        break missingId;
      }

      id = R.id.txtCartItemPlus;
      TextView txtCartItemPlus = rootView.findViewById(id);
      if (txtCartItemPlus == null) {
        break missingId;
      }

      id = R.id.txtCartItemQty;
      TextView txtCartItemQty = rootView.findViewById(id);
      if (txtCartItemQty == null) {
        break missingId;
      }

      id = R.id.viewAdd;
      RelativeLayout viewAdd = rootView.findViewById(id);
      if (viewAdd == null) {
        break missingId;
      }

      return new ItemProductBinding((RelativeLayout) rootView, addCart, bgProduct, descProductPrise,
          imageProduct, relaCartSize, shortDescProduct, titleProduct, txtCartItemMinus,
          txtCartItemPlus, txtCartItemQty, viewAdd);
    }
    // For a missing txtCartItemQty, id holds R.id.txtCartItemQty and the message reads "Missing
    // required view with ID: <package>:id/txtCartItemQty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
