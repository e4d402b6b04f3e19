/*
 * Opens PartyRoomSelect on click. Male users pass a level gate: their numeric level must reach the
 * party_level session value, or a toast shows the required level instead. Any exception during the
 * check shows a generic toast.
 */
package com.evtaza.connectworld.party.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evtaza.connectworld.dialogfragment.ConnectingDialogFragment;
import com.evtaza.connectworld.party.activity.PartyRoomSelect;
import com.evtaza.connectworld.utils.Utils;

import java.util.Objects;

public final class PartyRoomClickListener implements View.OnClickListener {
   public final PartyFragment fragment;

   public PartyRoomClickListener(PartyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Objects.requireNonNull(fragment);

      try {
            Intent intent;
         // The exact string "male" triggers the level gate; any other value, even in another case,
         // opens the screen directly. A null gender throws and is caught below.
         if (!fragment.gender.equals("male")) {
            intent = new Intent(fragment.activity, PartyRoomSelect.class);
         } else {
            String currentLevel = fragment.level;
            ConnectingDialogFragment dialog = Utils.connectingDialog;
            // The first two characters of level are dropped before parsing; for example "ab7"
            // gives 7. A shorter or non-numeric level throws into the catch.
            int currentLevelInt = Integer.parseInt(currentLevel.substring(2));
            // With no stored party_level the default "0" applies, so every male user passes.
            String targetLevel = fragment.session.getValue("party_level", "0");
            int targetLevelInt = Integer.parseInt(targetLevel);
            if (currentLevelInt >= targetLevelInt) {
              intent = new Intent(fragment.activity, PartyRoomSelect.class);
            } else {
               String requiredLevel = fragment.session.getValue("party_level", "0");
               Toast.makeText(fragment.activity, "PLease Upgrade level : " + requiredLevel, Toast.LENGTH_SHORT).show();
               // Returning here skips startActivity, so only the toast appears.
               return;
            }
         }

         fragment.startActivity(intent);
      } catch (Exception e) {
         Toast.makeText(fragment.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

   }
}
