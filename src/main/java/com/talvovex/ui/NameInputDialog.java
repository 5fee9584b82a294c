/*
 * Single-field dialog for typing a profile name: OK only dismisses it, and whoever set its dismiss
 * listener reads the text afterwards through getName.
 */
package com.talvovex.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.talvovex.dragonalchemy.R;

public class NameInputDialog extends Dialog {

	private EditText nameText;
	private Button okButton;

	public NameInputDialog(Context context) {
		super(context);
		setContentView(R.layout.name);
		setTitle("Name input");
		nameText = (EditText) findViewById(R.id.nameText);
		okButton = (Button) findViewById(R.id.nameButtonOK);
		okButton.setOnClickListener(new NameDialogDismissListener(this));
	}

	public String getName() {
		// Returns the current text, empty if nothing was typed.
		return nameText.getText().toString();
	}
}
