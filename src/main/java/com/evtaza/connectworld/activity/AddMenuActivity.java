/*
 * Edits one paid menu and sends it to the server through CommonViewModel. onCreate reads the
 * IsFrom extra and the parcelable model, and only when both say edit does the form start filled
 * with the delete button shown; any other combination falls back to add mode. Save reads the four
 * inputs into the menu fields, checks that all are filled and that the diamond and duration values
 * are positive whole numbers, then calls updateMenu with isFrom, which picks the view-model
 * request. The reply comes back through the observer registered in onCreate.
 */
package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.ActivityAddMenuBinding;
import com.evtaza.connectworld.model.MenuModel;
import com.evtaza.connectworld.zego.viewmodel.CommonViewModel;

/**
 * A special host's editor of one paid "menu" (a timed performance viewers can buy during a live):
 * title, description, price in diamonds and duration in seconds. Opened with "IsFrom" = "add" for
 * a new menu, or with "IsFrom" = "edit" and the MenuModel under "model" to change or delete one.
 * The reply of menu/menu_api.php comes back through AddMenuResultObserver, which closes the screen
 * on success.
 */
public class AddMenuActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityAddMenuBinding binding;
    public CommonViewModel viewModel;
    public AppPreferences prefs;
    public String isFrom = "add";
    public MenuModel menu;
    /** The field values as last read from the form (title, description, diamonds, duration). */
    public String menuName = "", menuDescription = "", menuLink = "", menuIcon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = AppPreferences.getInstance(this);
        viewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        // The result observer is registered before the click listeners are set, so it is in place
        // before this screen can send any request.
        viewModel.getMutableMenuData().observe(this, new AddMenuResultObserver(this));
        String from = getIntent().getStringExtra("IsFrom");
        if (from != null) {
            isFrom = from;
        }
        menu = getIntent().getParcelableExtra("model");
        // Edit mode needs both the "edit" extra and a non-null model; "edit" without a model drops
        // to the else branch, so updateMenu's edit case is not reached with a null menu from save.
        if ("edit".equals(isFrom) && menu != null) {
            binding.titleTxt.setText(R.string.edit_menu_title);
            binding.menuNameInput.setText(menu.menu_title);
            binding.menuDescriptionInput.setText(menu.menu_description);
            // menuLinkInput holds the diamond price and menuIconInput the duration, matching the
            // order readForm reads them in.
            binding.menuLinkInput.setText(menu.diamond);
            binding.menuIconInput.setText(menu.duration);
            binding.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            // Any IsFrom value other than a usable edit is reset to "add", so save then takes the
            // add path of updateMenu.
            isFrom = "add";
            binding.titleTxt.setText(R.string.add_menu_title);
            binding.deleteBtn.setVisibility(View.GONE);
        }
        binding.backBtn.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backBtn) {
            onBackPressed();
        } else if (view == binding.saveBtn) {
            readForm();
            // Because readForm trims, a field holding only spaces counts as empty here.
            if (TextUtils.isEmpty(menuName) || TextUtils.isEmpty(menuDescription) || TextUtils.isEmpty(menuLink)
                    || TextUtils.isEmpty(menuIcon)) {
                Toast.makeText(this, R.string.menu_fill_all, Toast.LENGTH_SHORT).show();
                return;
            }
            boolean invalid;
            try {
                // isDigitsOnly turns away signs and decimal points, so "-5" or "2.5" fail before
                // parsing; "0" passes isDigitsOnly but fails the > 0 test; a digits-only value too
                // large for an int, such as "99999999999", makes parseInt throw and is caught
                // below as invalid.
                invalid = !TextUtils.isDigitsOnly(menuLink) || !TextUtils.isDigitsOnly(menuIcon)
                        || Integer.parseInt(menuLink) <= 0 || Integer.parseInt(menuIcon) <= 0;
            } catch (NumberFormatException e) {
                invalid = true;
            }
            if (invalid) {
                Toast.makeText(this, R.string.menu_numbers_only, Toast.LENGTH_SHORT).show();
                return;
            }
            // isFrom is only "add" or "edit" at this point, so save sends an add or an edit;
            // "delete" is the third type updateMenu accepts.
            updateMenu(isFrom);
        } else if (view == binding.deleteBtn) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_menu_title)
                    .setMessage(R.string.delete_menu_message)
                    .setPositiveButton(R.string.live_confirm, new AddMenuClearListener(this))
                    .setNegativeButton(R.string.live_cancel, new AddMenuCancelListener(this))
                    .show();
        }
    }

    private void readForm() {
        menuName = text(binding.menuNameInput.getText());
        menuDescription = text(binding.menuDescriptionInput.getText());
        menuLink = text(binding.menuLinkInput.getText());
        menuIcon = text(binding.menuIconInput.getText());
    }

    /**
     * A null editable becomes "", so the emptiness checks in onClick never see null.
     */
    private static String text(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /** Sends the menu to the server: "add" a new one, "edit" or "delete" the one being edited. */
    public void updateMenu(String type) {
        // The user id is read for every type but only the add request sends it; edit and delete
        // identify the menu by menu_id.
        String userId = prefs.getStringValue("user_id");
        switch (type) {
            case "edit":
                // The menu's stored status is sent back unchanged, or "1" when the loaded model
                // has none.
                viewModel.editMenuData(menu.menu_id, menuName, menuDescription, menuLink, menuIcon,
                        menu.status == null ? "1" : menu.status, "edit");
                break;
            case "delete":
                // Delete is skipped quietly when no menu was loaded.
                if (menu != null) {
                    viewModel.deleteMenuData(menu.menu_id, "delete");
                }
                break;
            default:
                viewModel.addMenuData(userId, menuName, menuDescription, menuLink, menuIcon, "add");
                break;
        }
    }
}
