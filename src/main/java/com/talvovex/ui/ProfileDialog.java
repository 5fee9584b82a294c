/*
 * Lets the player pick, create and delete save profiles stored in SaveStore, mirroring the stored
 * names in a spinner adapter. Choosing a spinner item stores its position as the profile index and
 * reloads the element combinations. New opens a NameInputDialog whose dismissal adds the name, and
 * Delete asks for confirmation before ConfirmDeleteListener removes it. Adapter positions are used
 * directly as SaveStore profile indexes, so both lists must stay in the same order.
 */
package com.talvovex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.talvovex.element.NoOpProgressListener;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.dragonalchemy.R;

public class ProfileDialog extends Dialog {

	Spinner profileSpinner;
	ArrayAdapter<String> profileAdapter;
	private Button newButton;
	private Button deleteButton;
	private Button okButton;

	public ProfileDialog(Context context) {
		super(context);
		initWindow();
		findViews();
		setListeners();
		populateProfiles();
		// Matches the spinner to SaveStore's current index, which works because populateProfiles
		// added the names in slot order.
		profileSpinner.setSelection(SaveStore.getProfileIndex());
	}

	private void initWindow() {
		setContentView(R.layout.profile);
		setTitle("Profile");
	}

	/**
	 * INVALID_POSITION, meaning nothing is selected, disables Delete but is still stored as the
	 * profile index before the reload.
	 */
	void selectProfile(int pos) {
		if (pos == AdapterView.INVALID_POSITION) {
			deleteButton.setEnabled(false);
		} else {
			deleteButton.setEnabled(true);
		}
		SaveStore.setProfileIndex(pos);
		GameGlobals.combinations.load(
				GameGlobals.activity.getApplicationContext(),
				new NoOpProgressListener());
	}

	void addProfile(NameInputDialog nameDialog) {
		String name = nameDialog.getName();
		for (int i = 0, count = SaveStore.getProfileCount(); i < count; i++) {
			// The check runs once per stored profile, rejecting with a toast a name that matches
			// one of them or is empty.
			if (name.equals(SaveStore.getProfileName(i)) || name.equals("")) {
				Toast.makeText(GameGlobals.activity,
						"This profile name is already existed.",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		SaveStore.addProfile(name);
		profileAdapter.add(SaveStore.getCurrentProfileName());
		// Selects the new last entry, which the spinner reports to ProfileSelectListener.
		profileSpinner.setSelection(profileSpinner.getCount() - 1);
	}

	private void findViews() {
		newButton = (Button) findViewById(R.id.profileButtonNew);
		deleteButton = (Button) findViewById(R.id.profileButtonDelete);
		okButton = (Button) findViewById(R.id.profileButtonOK);
		profileSpinner = (Spinner) findViewById(R.id.profileComboName);
	}

	private void setListeners() {
		newButton.setOnClickListener(new NewProfileClickListener(this));
		deleteButton.setOnClickListener(new DeleteProfileClickListener(this));
		okButton.setOnClickListener(new CloseProfileClickListener(this));
		profileSpinner.setOnItemSelectedListener(new ProfileSelectListener(this));
	}

	private void populateProfiles() {
		// With only one layout given, the adapter uses the dropdown item layout for both the
		// closed spinner and its list.
		profileAdapter = new ArrayAdapter<String>(
				GameGlobals.activity.getApplicationContext(),
				android.R.layout.simple_spinner_dropdown_item);
		profileSpinner.setAdapter(profileAdapter);
		int profileCount = SaveStore.getProfileCount();
		for (int i = 0; i < profileCount; i++) {
			profileAdapter.add(SaveStore.getProfileName(i));
		}
	}

	final void showNameDialog() {
		NameInputDialog dialog = new NameInputDialog(GameGlobals.activity);
		dialog.setOnDismissListener(new NewProfileDismissListener(this, dialog));
		dialog.show();
	}

	final void confirmDelete() {

		// Refuses to delete the last remaining profile, keeping at least one.
		if (SaveStore.getProfileCount() == 1) {
			Toast.makeText(GameGlobals.activity.getApplicationContext(),
					"This is the only profile left.", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		AlertDialog.Builder confirmDeleteBuilder = new AlertDialog.Builder(
				this.getContext());
		confirmDeleteBuilder.setMessage("Delete this profile?");
		// Cancel sits on the positive button and Delete on the negative one; either press closes
		// the alert.
		confirmDeleteBuilder.setPositiveButton("Cancel",
				new CancelDeleteListener(this));

		confirmDeleteBuilder.setNegativeButton("Delete",
				new ConfirmDeleteListener(this));

		confirmDeleteBuilder.create().show();
	}
}
