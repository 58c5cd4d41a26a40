/*
 * Binds the activity_chat layout to typed fields. inflate builds the view tree from that layout
 * and passes its root to bind, which finds seventeen child views by ID and stores them with the
 * root in final fields. Among those views are an EditText, a RecyclerView, a ProgressBar, an
 * appcompat Toolbar and a LottieAnimationView. A null result from any lookup ends binding with a
 * NullPointerException naming the resource, so a binding that exists has every field set. getRoot
 * hands back the root, which bind has cast to ConstraintLayout.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinovan.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgPotli;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ConstraintLayout layBottomMdg;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final RecyclerView rcylChat;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewMessage;

  /**
   * Private, so only bind creates bindings, and it passes all seventeen views only after each was
   * found.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull ImageView imgBack, @NonNull ImageView imgDown, @NonNull ImageView imgLine,
      @NonNull ImageView imgPotli, @NonNull ImageView imgSend, @NonNull ImageView ivCloseReply,
      @NonNull ConstraintLayout layBottomMdg, @NonNull ProgressBar loadingBar,
      @NonNull LottieAnimationView lottieAnimation, @NonNull RecyclerView rcylChat,
      @NonNull ConstraintLayout replyLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCoinCount, @NonNull TextView tvReply, @NonNull TextView txtTitle,
      @NonNull View viewMessage) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.imgBack = imgBack;
    this.imgDown = imgDown;
    this.imgLine = imgLine;
    this.imgPotli = imgPotli;
    this.imgSend = imgSend;
    this.ivCloseReply = ivCloseReply;
    this.layBottomMdg = layBottomMdg;
    this.loadingBar = loadingBar;
    this.lottieAnimation = lottieAnimation;
    this.rcylChat = rcylChat;
    this.replyLayout = replyLayout;
    this.toolbar = toolbar;
    this.tvCoinCount = tvCoinCount;
    this.tvReply = tvReply;
    this.txtTitle = txtTitle;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): with no parent, the root is left unattached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView afterwards keeps the inflated layout root, not
    // parent, as the view handed to bind. If attachToParent is true and parent is null, this
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // First of seventeen ordered lookups; if several views are missing, only the first in this
      // order is named in the exception.
      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = rootView.findViewById(id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_potli;
      ImageView imgPotli = rootView.findViewById(id);
      if (imgPotli == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = rootView.findViewById(id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.ivCloseReply;
      ImageView ivCloseReply = rootView.findViewById(id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.lay_bottom_mdg;
      ConstraintLayout layBottomMdg = rootView.findViewById(id);
      if (layBottomMdg == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      // The lookup's generic result is cast to LottieAnimationView on assignment, so an element of
      // another class with this ID throws ClassCastException rather than the missing-view error.
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.rcylChat;
      RecyclerView rcylChat = rootView.findViewById(id);
      if (rcylChat == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      ConstraintLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coinCount;
      TextView tvCoinCount = rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      // Typed as plain View, so any element with this ID passes; only a missing one stops binding.
      View viewMessage = rootView.findViewById(id);
      if (viewMessage == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView must be a ConstraintLayout for this cast
      // to succeed.
      return new ActivityChatBinding((ConstraintLayout) rootView, etMessage, imgBack, imgDown,
          imgLine, imgPotli, imgSend, ivCloseReply, layBottomMdg, loadingBar, lottieAnimation,
          rcylChat, replyLayout, toolbar, tvCoinCount, tvReply, txtTitle, viewMessage);
    }
    // id was last set by the lookup that failed, so the message names that view, e.g.
    // com.prinovan:id/rcylChat when rcylChat is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
