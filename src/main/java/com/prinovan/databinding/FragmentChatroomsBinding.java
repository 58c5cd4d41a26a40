/*
 * Binds the fragment_chatrooms layout, rooted at a ConstraintLayout, to typed references for a
 * toolbar, the imgBack, imgAddChat and imgPotli images, a chat-room RecyclerView, a coin count
 * text and a nested AdLayoutBinding. inflate only produces the view tree and passes it to bind.
 * bind walks the ids in field order and either builds the binding or throws NullPointerException
 * with the resource name of the first absent view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentChatroomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddChat;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPotli;

  /**
   * Holds a second binding built over the view found at layout_ads, not a view, so children of
   * that section are reached through this object.
   */
  @NonNull
  public final AdLayoutBinding layoutAds;

  @NonNull
  public final RecyclerView rcylChatRoom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinCount;

  private FragmentChatroomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddChat, @NonNull ImageView imgBack, @NonNull ImageView imgPotli,
      @NonNull AdLayoutBinding layoutAds, @NonNull RecyclerView rcylChatRoom,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoinCount) {
    this.rootView = rootView;
    this.imgAddChat = imgAddChat;
    this.imgBack = imgBack;
    this.imgPotli = imgPotli;
    this.layoutAds = layoutAds;
    this.rcylChatRoom = rcylChatRoom;
    this.toolbar = toolbar;
    this.tvCoinCount = tvCoinCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout; parent receives it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chatrooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAddChat;
      ImageView imgAddChat = (ImageView) rootView.findViewById(id);
      if (imgAddChat == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_potli;
      ImageView imgPotli = (ImageView) rootView.findViewById(id);
      if (imgPotli == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the AdLayoutBinding built next.
      View layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if AdLayoutBinding.bind throws, rcylChatRoom,
      // toolbar and tv_coinCount are never checked.
      AdLayoutBinding binding_layoutAds = AdLayoutBinding.bind(layoutAds);

      id = R.id.rcylChatRoom;
      RecyclerView rcylChatRoom = (RecyclerView) rootView.findViewById(id);
      if (rcylChatRoom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coinCount;
      TextView tvCoinCount = (TextView) rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      return new FragmentChatroomsBinding((ConstraintLayout) rootView, imgAddChat, imgBack, imgPotli,
          binding_layoutAds, rcylChatRoom, toolbar, tvCoinCount);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
