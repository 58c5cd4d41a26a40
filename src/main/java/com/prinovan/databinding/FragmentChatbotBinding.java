/*
 * Binds the fragment_chatbot layout, rooted at a ConstraintLayout, to eleven typed child
 * references: two ConstraintLayout containers, two images, a RelativeLayout, a question
 * RecyclerView and five text views, one of them a coin count. inflate builds the view tree and
 * hands it to bind, which resolves every child by id in a fixed order. bind throws
 * NullPointerException naming the first child it cannot find, so the constructor runs only when
 * all eleven are present.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentChatbotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgChatBot;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final ImageView imgPotli;

  @NonNull
  public final RelativeLayout layPotli;

  @NonNull
  public final ConstraintLayout layWelcome;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView txtChatBotDesc;

  @NonNull
  public final TextView txtChatLetsBegin;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Private: bind is the only caller, and it passes each argument only after checking that it is
   * non-null.
   */
  private FragmentChatbotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgChatBot, @NonNull ImageView imgChatBot,
      @NonNull ImageView imgPotli, @NonNull RelativeLayout layPotli,
      @NonNull ConstraintLayout layWelcome, @NonNull RecyclerView rvQuestion,
      @NonNull TextView tvCoinCount, @NonNull TextView txtChatBotDesc,
      @NonNull TextView txtChatLetsBegin, @NonNull TextView txtTitle, @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.bgChatBot = bgChatBot;
    this.imgChatBot = imgChatBot;
    this.imgPotli = imgPotli;
    this.layPotli = layPotli;
    this.layWelcome = layWelcome;
    this.rvQuestion = rvQuestion;
    this.tvCoinCount = tvCoinCount;
    this.txtChatBotDesc = txtChatBotDesc;
    this.txtChatLetsBegin = txtChatLetsBegin;
    this.txtTitle = txtTitle;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the layout root, not parent, because bind casts its argument to
    // ConstraintLayout; the root is attached manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatbotBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out of this block on a null lookup
    // leaves id pointing at the view that was not found.
    missingId: {
      // bgChatBot is resolved by id rather than taken from the root; because findViewById also
      // checks the view it is called on, it is the root only if the root itself carries this id.
      id = R.id.bgChatBot;
      ConstraintLayout bgChatBot = (ConstraintLayout) rootView.findViewById(id);
      if (bgChatBot == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = (ImageView) rootView.findViewById(id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.img_potli;
      ImageView imgPotli = (ImageView) rootView.findViewById(id);
      if (imgPotli == null) {
        break missingId;
      }

      id = R.id.lay_potli;
      RelativeLayout layPotli = (RelativeLayout) rootView.findViewById(id);
      if (layPotli == null) {
        break missingId;
      }

      id = R.id.lay_welcome;
      ConstraintLayout layWelcome = (ConstraintLayout) rootView.findViewById(id);
      if (layWelcome == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = (RecyclerView) rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      // tv_coinCount and img_potli are also looked up in FragmentChatroomsBinding, so both layouts
      // define views with these ids.
      id = R.id.tv_coinCount;
      TextView tvCoinCount = (TextView) rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.txtChatBotDesc;
      TextView txtChatBotDesc = (TextView) rootView.findViewById(id);
      if (txtChatBotDesc == null) {
        break missingId;
      }

      id = R.id.txtChatLetsBegin;
      TextView txtChatLetsBegin = (TextView) rootView.findViewById(id);
      if (txtChatLetsBegin == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = (TextView) rootView.findViewById(id);
      if (txtWelcome == null) {
        break missingId;
      }

      return new FragmentChatbotBinding((ConstraintLayout) rootView, bgChatBot, imgChatBot,
          imgPotli, layPotli, layWelcome, rvQuestion, tvCoinCount, txtChatBotDesc, txtChatLetsBegin,
          txtTitle, txtWelcome);
    }
    // getResourceName turns the stored id into a readable package:type/entry name for the message;
    // an id with no resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
