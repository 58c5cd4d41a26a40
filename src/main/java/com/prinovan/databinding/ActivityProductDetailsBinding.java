/*
 * Gives typed access to every required view of the activity_product_details layout, including an
 * included cart layout that is wrapped in its own nested binding rather than stored as a plain
 * view. Both inflate overloads produce the tree and call bind. bind walks 23 ids in a fixed order,
 * binds the included layout as soon as it is found, and constructs the holder only after every
 * lookup succeeds. If any id is missing, it throws a NullPointerException naming the first missing
 * id. Callers reach views through the public fields and the tree through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinovan.R;
import com.github.florent37.shapeofview.shapes.RoundRectView;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCart;

  @NonNull
  public final ImageView imgBack;

  /**
   * A nested binding, not a view: reach the included layout's root and children through this
   * object rather than through findViewById on the outer root.
   */
  @NonNull
  public final CartWithCountProductDetailBinding imgCart;

  @NonNull
  public final RoundRectView layEditProfile;

  @NonNull
  public final LinearLayout optionsHolder;

  /**
   * A ConstraintLayout found inside the root, which is itself a ConstraintLayout; the two are
   * separate views.
   */
  @NonNull
  public final ConstraintLayout proImg;

  @NonNull
  public final LinearLayout relaCartSize;

  @NonNull
  public final RecyclerView rvTabLayout;

  @NonNull
  public final TextView txtCartItemMinus;

  @NonNull
  public final TextView txtCartItemPlus;

  @NonNull
  public final TextView txtCartItemQty;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFeatures;

  @NonNull
  public final TextView txtOffPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtShortDesc;

  @NonNull
  public final TextView txtUsage;

  @NonNull
  public final TextView txtUsgIns;

  @NonNull
  public final RelativeLayout viewAdd;

  @NonNull
  public final LinearLayout viewBuyNow;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewShare;

  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCart, @NonNull ImageView imgBack,
      @NonNull CartWithCountProductDetailBinding imgCart, @NonNull RoundRectView layEditProfile,
      @NonNull LinearLayout optionsHolder, @NonNull ConstraintLayout proImg,
      @NonNull LinearLayout relaCartSize, @NonNull RecyclerView rvTabLayout,
      @NonNull TextView txtCartItemMinus, @NonNull TextView txtCartItemPlus,
      @NonNull TextView txtCartItemQty, @NonNull TextView txtDesc, @NonNull TextView txtFeatures,
      @NonNull TextView txtOffPrice, @NonNull TextView txtPrice, @NonNull TextView txtProductName,
      @NonNull TextView txtShortDesc, @NonNull TextView txtUsage, @NonNull TextView txtUsgIns,
      @NonNull RelativeLayout viewAdd, @NonNull LinearLayout viewBuyNow,
      @NonNull ViewPager viewPager, @NonNull LinearLayout viewShare) {
    this.rootView = rootView;
    this.addCart = addCart;
    this.imgBack = imgBack;
    this.imgCart = imgCart;
    this.layEditProfile = layEditProfile;
    this.optionsHolder = optionsHolder;
    this.proImg = proImg;
    this.relaCartSize = relaCartSize;
    this.rvTabLayout = rvTabLayout;
    this.txtCartItemMinus = txtCartItemMinus;
    this.txtCartItemPlus = txtCartItemPlus;
    this.txtCartItemQty = txtCartItemQty;
    this.txtDesc = txtDesc;
    this.txtFeatures = txtFeatures;
    this.txtOffPrice = txtOffPrice;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtShortDesc = txtShortDesc;
    this.txtUsage = txtUsage;
    this.txtUsgIns = txtUsgIns;
    this.viewAdd = viewAdd;
    this.viewBuyNow = viewBuyNow;
    this.viewPager = viewPager;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and is told never to attach, so root is the
   * layout root; attaching is done afterwards and needs a non-null parent.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids mix underscores (add_cart, pro_img, rv_tabLayout, txt_usg_ins) with camel case, while
    // the fields are all camel case; search the layout by id and the code by field name.
    missingId: {
      id = R.id.add_cart;
      TextView addCart = rootView.findViewById(id);
      if (addCart == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCart;
      // Kept as a plain View because it is only handed to the nested binding and is never stored
      // in this class.
      View imgCart = rootView.findViewById(id);
      if (imgCart == null) {
        break missingId;
      }
      // The nested bind runs before the remaining twenty lookups, so any exception it throws
      // propagates from here ahead of checks on the later ids. If a later view turns out to be
      // missing, this nested binding is built and then discarded when the block exits.
      CartWithCountProductDetailBinding binding_imgCart = CartWithCountProductDetailBinding.bind(imgCart);

      id = R.id.layEditProfile;
      RoundRectView layEditProfile = rootView.findViewById(id);
      if (layEditProfile == null) {
        break missingId;
      }

      id = R.id.optionsHolder;
      LinearLayout optionsHolder = rootView.findViewById(id);
      if (optionsHolder == null) {
        break missingId;
      }

      id = R.id.pro_img;
      ConstraintLayout proImg = rootView.findViewById(id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.relaCartSize;
      LinearLayout relaCartSize = rootView.findViewById(id);
      if (relaCartSize == null) {
        break missingId;
      }

      id = R.id.rv_tabLayout;
      RecyclerView rvTabLayout = rootView.findViewById(id);
      if (rvTabLayout == null) {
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

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtFeatures;
      TextView txtFeatures = rootView.findViewById(id);
      if (txtFeatures == null) {
        break missingId;
      }

      id = R.id.txtOffPrice;
      TextView txtOffPrice = rootView.findViewById(id);
      if (txtOffPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = rootView.findViewById(id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtShortDesc;
      TextView txtShortDesc = rootView.findViewById(id);
      if (txtShortDesc == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      TextView txtUsage = rootView.findViewById(id);
      if (txtUsage == null) {
        break missingId;
      }

      id = R.id.txt_usg_ins;
      TextView txtUsgIns = rootView.findViewById(id);
      if (txtUsgIns == null) {
        break missingId;
      }

      id = R.id.viewAdd;
      RelativeLayout viewAdd = rootView.findViewById(id);
      if (viewAdd == null) {
        break missingId;
      }

      id = R.id.viewBuyNow;
      LinearLayout viewBuyNow = rootView.findViewById(id);
      if (viewBuyNow == null) {
        break missingId;
      }

      // The same R.id.viewPager id also appears in the profile layout with a different class. Ids
      // are shared across layouts, so only the type declared in this layout has to match ViewPager
      // for the assignment cast to succeed.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewShare;
      LinearLayout viewShare = rootView.findViewById(id);
      if (viewShare == null) {
        break missingId;
      }

      // Reached only when all 23 lookups and the nested bind have completed. The argument order
      // must match the constructor parameters exactly, because many neighbours share the TextView
      // type and a swap would still compile.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, addCart, imgBack,
          binding_imgCart, layEditProfile, optionsHolder, proImg, relaCartSize, rvTabLayout,
          txtCartItemMinus, txtCartItemPlus, txtCartItemQty, txtDesc, txtFeatures, txtOffPrice,
          txtPrice, txtProductName, txtShortDesc, txtUsage, txtUsgIns, viewAdd, viewBuyNow,
          viewPager, viewShare);
    }
    // For example, a layout lacking txtPrice but containing every view checked before it fails
    // with a message naming txtPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
