/*
 * Shows one dialog layout in several modes for agent binding and admin contact, and the fragment
 * tag picks the mode. onCreateView inflates support_layout, binds all its views and sets texts and
 * visibility for the tag. onClick then routes presses on llleft, llright and closeBtn to WhatsApp
 * support, support email, dismissal or the AgentBindListener. For the "agent_manual" tag the
 * dialog runs two steps: the first llleft press reports the typed ID, the caller answers through
 * applyAgentResult, and bindState keeps that answer for the next press. listener and agentDetail
 * are never assigned here, so the caller sets them.
 */
package com.evtaza.connectworld.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.AgentBindDialogBinding;
import com.evtaza.connectworld.gift.ui.CircleImagesView;
import com.evtaza.connectworld.model.AgentBindDetailModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

public class AgentBindDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the outcome of llleft and llright presses: is_bind is true from llleft and false
     * from llright. It is used without a null check, so it must be set before those presses reach
     * it.
     */
    public AgentBindListener listener;
    /**
     * The agent shown in the "agent", "master_agent" and "manual_already_agent" modes.
     * onCreateView accepts null here, but the default llleft branch reads its complete URL and
     * needs it set.
     */
    public AgentBindDetailModel agentDetail;
    public AgentBindDialogBinding binding;
    /**
     * Created in onCreateView; loads profile images into circleImagesView.
     */
    public AppUtils imageLoader;
    /**
     * Step of the "agent_manual" flow: "" before any answer, then "manual_agent_bind" or
     * "invalid_id" as applyAgentResult sets it; no other tag reads it.
     */
    public String bindState = "";
    /**
     * Supplies the stored user_id and name that are sent with WhatsApp and email support requests.
     */
    public AppPreferences prefs;

    /**
     * The third argument carries the agent's complete URL, the typed agent ID or "", depending on
     * which branch of onClick calls it.
     */
    public interface AgentBindListener {
        void onAgentAction(boolean is_bind, String type, String bind_or_complete_url);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates with no parent, binds the views, attaches the three click listeners, then applies
     * the tag's mode. A null tag, or a tag outside the listed ones, leaves the layout as the XML
     * defines it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.support_layout, null, false);
        // Every view of the layout is required; a missing one aborts with its resource name
        AgentBindDialogBinding bound = null;
        // missingId moves forward before each lookup. When the chain stops, for example at a null
        // cardView, it still holds R.id.cardView and names that view in the exception.
        int missingId = R.id.CloseBtn;
        AppCompatImageView closeBtn = view.findViewById(R.id.CloseBtn);
        if (closeBtn != null) {
            missingId = R.id.agentId;
            AppCompatEditText agentId = view.findViewById(R.id.agentId);
            if (agentId != null) {
                missingId = R.id.animation_view;
                LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                if (animationView != null) {
                    missingId = R.id.bottomLinear;
                    LinearLayout bottomLinear = view.findViewById(R.id.bottomLinear);
                    if (bottomLinear != null) {
                        missingId = R.id.btnGmail;
                        AppCompatTextView btnGmail = view.findViewById(R.id.btnGmail);
                        if (btnGmail != null) {
                            missingId = R.id.btnWhatsapp;
                            AppCompatTextView btnWhatsapp = view.findViewById(R.id.btnWhatsapp);
                            if (btnWhatsapp != null) {
                                missingId = R.id.cardView;
                                CardView cardView = view.findViewById(R.id.cardView);
                                if (cardView != null) {
                                    missingId = R.id.circleImagesView;
                                    CircleImagesView circleImagesView = view.findViewById(R.id.circleImagesView);
                                    if (circleImagesView != null) {
                                        missingId = R.id.img_gmail;
                                        ImageView imgGmail = view.findViewById(R.id.img_gmail);
                                        if (imgGmail != null) {
                                            missingId = R.id.img_whatsapp;
                                            ImageView imgWhatsapp = view.findViewById(R.id.img_whatsapp);
                                            if (imgWhatsapp != null) {
                                                missingId = R.id.llleft;
                                                LinearLayout llleft = view.findViewById(R.id.llleft);
                                                if (llleft != null) {
                                                    missingId = R.id.llright;
                                                    LinearLayout llright = view.findViewById(R.id.llright);
                                                    if (llright != null) {
                                                        missingId = R.id.tvAdmin;
                                                        AppCompatTextView tvAdmin = view.findViewById(R.id.tvAdmin);
                                                        if (tvAdmin != null) {
                                                            missingId = R.id.tvDesc;
                                                            AppCompatTextView tvDesc = view.findViewById(R.id.tvDesc);
                                                            if (tvDesc != null) {
                                                                missingId = R.id.tvName;
                                                                AppCompatTextView tvName = view.findViewById(R.id.tvName);
                                                                if (tvName != null) {
                                                                    // The inflated root must be a ConstraintLayout,
                                                                    // otherwise this cast throws ClassCastException.
                                                                    bound = new AgentBindDialogBinding((ConstraintLayout) view,
                                                                            closeBtn, agentId, animationView, bottomLinear,
                                                                            btnGmail, btnWhatsapp, cardView, circleImagesView,
                                                                            imgGmail, imgWhatsapp, llleft, llright, tvAdmin,
                                                                            tvDesc, tvName);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            // getResourceName yields the full "package:id/name" form of the absent view's ID.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = bound;
        prefs = AppPreferences.getInstance(getContext());
        imageLoader = new AppUtils();
        // Only these three views take clicks, and onClick switches on their IDs. The texts set
        // below on btnGmail and btnWhatsapp change labels, not the handling.
        binding.llright.setOnClickListener(this);
        binding.llleft.setOnClickListener(this);
        binding.closeBtn.setOnClickListener(this);
        // contact_admin shows both icons and hides the ID field; onClick then offers WhatsApp
        // support on llleft and email support on llright.
        if (this.getTag() != null && this.getTag().equals("contact_admin")) {
            binding.imgGmail.setVisibility(View.VISIBLE);
            binding.imgWhatsapp.setVisibility(View.VISIBLE);
            binding.agentId.setVisibility(View.GONE);
            binding.btnGmail.setText(getResources().getString(R.string.gmail));
            binding.btnWhatsapp.setText(getResources().getString(R.string.whatsapp));
        } else if (this.getTag() != null && this.getTag().equals("already_agent")) {
            binding.llright.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            binding.btnWhatsapp.setText(getResources().getString(R.string.okay));
            binding.tvDesc.setText(getResources().getString(R.string.already_binding_message));
        } else if (this.getTag() != null && this.getTag().equals("already_master_agent")) {
            binding.llright.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            binding.btnWhatsapp.setText(getResources().getString(R.string.okay));
            binding.tvDesc.setText(getResources().getString(R.string.already_binding_message));
        } else if (this.getTag() != null && this.getTag().equals("agent_not_exist")) {
            binding.llright.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.btnWhatsapp.setText(getResources().getString(R.string.okay));
            binding.tvDesc.setText(getResources().getString(R.string.agent_not_exist));
        } else if (this.getTag() != null && this.getTag().equals("agent")) {
            binding.imgGmail.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            if (this.agentDetail != null) {
                if (this.agentDetail.getProfile_image() != null) {
                    imageLoader.loadGiftCircleImage(binding.circleImagesView.getContext(), binding.circleImagesView, this.agentDetail.getProfile_image());
                }
                binding.tvAdmin.setText(this.agentDetail.getName());
                binding.tvDesc.setText(this.agentDetail.getBio());
            }
            binding.tvName.setText("Agent Binding");
            binding.btnGmail.setText(getResources().getString(R.string.ignore));
            binding.btnWhatsapp.setText(getResources().getString(R.string.accept));

        } else if (this.getTag() != null && this.getTag().equals("master_agent")) {
            binding.imgGmail.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            if (this.agentDetail != null) {
                if (this.agentDetail.getProfile_image() != null) {
                    imageLoader.loadGiftCircleImage(binding.circleImagesView.getContext(), binding.circleImagesView, this.agentDetail.getProfile_image());
                }
                binding.tvAdmin.setText(this.agentDetail.getName());
                binding.tvDesc.setText(this.agentDetail.getBio());
            }
            binding.tvName.setText("Master Agent Binding");
            binding.btnGmail.setText(getResources().getString(R.string.ignore));
            binding.btnWhatsapp.setText(getResources().getString(R.string.accept));

        } else if (this.getTag() != null && this.getTag().equals("agent_manual")) {
            binding.imgGmail.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.tvName.setText("Agent Binding");

            binding.tvAdmin.setText("Give Your Agent ID");
            if (this.agentDetail != null) {
                binding.tvDesc.setText(this.agentDetail.getBio());
            }

            binding.btnGmail.setText(getResources().getString(R.string.cancel));
            binding.btnWhatsapp.setText(getResources().getString(R.string.verify));

        } else if (this.getTag() != null && this.getTag().equals("manual_already_agent")) {
            binding.llright.setVisibility(View.GONE);
            binding.imgGmail.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            if (this.agentDetail != null) {
                if (this.agentDetail.getProfile_image() != null) {
                    imageLoader.loadGiftCircleImage(binding.circleImagesView.getContext(), binding.circleImagesView, this.agentDetail.getProfile_image());
                }
                binding.tvName.setText("Your Agent Details \nAgent ID : " + this.agentDetail.getAgent_id());
                binding.tvAdmin.setText(this.agentDetail.getName());
                binding.tvDesc.setText(this.agentDetail.getBio());
            }
            binding.btnWhatsapp.setText(getResources().getString(R.string.okay));
        }

        return binding.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only from onStart on, so its size is set here: full width, with
        // height following the content. The transparent background leaves only the inflated layout
        // visible.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CloseBtn:
                // Clears the shared AppConstants.isLoadingCalls flag before closing the dialog.
                AppConstants.isLoadingCalls = false;
                this.dismiss();
                break;
            // llleft acts by tag: WhatsApp support for contact_admin, dismissal for the notice
            // modes, the ID flow for agent_manual, and acceptance for every other tag, including a
            // null one.
            case R.id.llleft:
                if (this.getTag() != null && this.getTag().equals("contact_admin")) {
                    Utils.openWhatsAppSupport(prefs.getStringValue("user_id"),prefs.getStringValue("name"), getActivity());
                } else if (this.getTag() != null && (this.getTag().equals("already_agent")
                        || this.getTag().equals("already_master_agent")
                        || this.getTag().equals("agent_not_exist")
                        || this.getTag().equals("manual_already_agent"))) {
                    this.dismiss();
                } else if (this.getTag() != null && this.getTag().equals("agent_manual")) {
                    // The entered ID is verified first; applyAgentResult then switches to binding or to the error state
                    if ("".equals(bindState)) {
                        if (!binding.agentId.getText().toString().equals("")) {
                            listener.onAgentAction(true, this.getTag(), binding.agentId.getText().toString());
                            binding.btnWhatsapp.setVisibility(View.GONE);
                            binding.animationView.setVisibility(View.VISIBLE);
                        }
                    } else if ("manual_agent_bind".equals(bindState)) {
                        listener.onAgentAction(true, "agent_binding", binding.agentId.getText().toString());
                    } else if ("invalid_id".equals(bindState)) {
                        // After an invalid answer, the okay press just closes the dialog.
                        this.dismiss();
                    }
                } else {
                    // Covers agent, master_agent and any unlisted tag; agentDetail must be
                    // non-null here.
                    listener.onAgentAction(true, this.getTag(), agentDetail.getAgent_complete_url());
                }
                break;
            // llright gives email support for contact_admin, cancel for agent_manual, and
            // otherwise refusal with an empty third argument. Tags that hide llright never reach
            // this case.
            case R.id.llright:
                if (this.getTag() != null && this.getTag().equals("contact_admin")) {
                    // Sends the support email with the subject "Need support", using the stored
                    // user_id and name.
                    Utils.sendSupportEmail(prefs.getStringValue("user_id"),prefs.getStringValue("name"),false, getActivity(),"Need support");
                } else if (this.getTag() != null && this.getTag().equals("agent_manual")) {
                    this.dismiss();
                } else {
                    listener.onAgentAction(false, this.getTag(), "");
                }
                break;
        }

    }

    /**
     * Called by the owner with the verify answer for "agent_manual"; binding must exist, so call
     * it only after onCreateView. Both branches hide the animation and show btnWhatsapp again,
     * undoing the loading state from the first llleft press. Trace: with typed ID 55, llleft sends
     * (true, "agent_manual", "55"). A model with status true then sets bindState to
     * "manual_agent_bind", so the next llleft press sends (true, "agent_binding", "55").
     */
    public void applyAgentResult(AgentBindDetailModel model) {
        if (model.isStatus()) {
            bindState = "manual_agent_bind";
            binding.imgGmail.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            binding.btnWhatsapp.setVisibility(View.VISIBLE);
            binding.animationView.setVisibility(View.GONE);
            imageLoader.loadGiftCircleImage(binding.circleImagesView.getContext(), binding.circleImagesView, model.getProfile_image());
            binding.tvName.setText("Agent Binding");
            binding.tvAdmin.setText(model.getName());
            binding.tvDesc.setText(model.getBio());
            binding.btnGmail.setText(getResources().getString(R.string.ignore));
            binding.btnWhatsapp.setText(getResources().getString(R.string.accept));
        } else {
            // A false status switches to a notice with the invalid_id text, and the next llleft
            // press then dismisses.
            bindState = "invalid_id";
            binding.llright.setVisibility(View.GONE);
            binding.imgWhatsapp.setVisibility(View.GONE);
            binding.agentId.setVisibility(View.GONE);
            binding.closeBtn.setVisibility(View.GONE);
            binding.btnWhatsapp.setText(getResources().getString(R.string.okay));
            binding.tvDesc.setText(getResources().getString(R.string.invalid_id));
            binding.btnWhatsapp.setVisibility(View.VISIBLE);
            binding.animationView.setVisibility(View.GONE);
        }

    }
}
