/*
 * Collects a suggested pair of elements and their result and posts them as a URL-encoded form with
 * the fields firstElement, secondElement and resultElement. Submit is wired to submitSuggestion
 * and Cancel to close. The request runs on a background thread, and its outcome is reported only
 * by toast, leaving the dialog open.
 */
package com.talvovex.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talvovex.runtime.GameGlobals;
import com.talvovex.dragonalchemy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SuggestionDialog extends Dialog {

	private Button submitButton;
	private Button cancelButton;
	private EditText firstElementText;
	private EditText secondElementText;
	private EditText resultElementText;

	public SuggestionDialog(Context context) {
		super(context);
		initWindow();
		findViews();
		setListeners();
	}

	private void initWindow() {
		setContentView(R.layout.suggestion);
		setTitle("Suggestion");
	}

	private void findViews() {
		cancelButton = (Button) findViewById(R.id.suggestion_cancel);
		submitButton = (Button) findViewById(R.id.suggestion_submit);
		firstElementText = (EditText) findViewById(R.id.suggestion_firstElement);
		secondElementText = (EditText) findViewById(R.id.suggestion_secondElement);
		resultElementText = (EditText) findViewById(R.id.suggestion_resultElement);
	}

	private void setListeners() {
		submitButton.setOnClickListener(new SuggestionSubmitListener(this));
		cancelButton.setOnClickListener(new SuggestionCancelListener(this));
	}

	final void close() {
		dismiss();
	}

	final void submitSuggestion() {
		// An empty field stops the submit with a toast before any network object is created.
		if ((firstElementText.getText().length() == 0)
				|| (secondElementText.getText().length() == 0)
				|| (resultElementText.getText().length() == 0)) {
			GameGlobals.showToast("Please fill in all the textboxes!",
					Toast.LENGTH_SHORT);
			return;
		}

		// A new client for each submission, shut down in the finally block once the request ends.
		final HttpClient httpclient = new DefaultHttpClient();
		// The endpoint comes from the system property talvovex.suggestUrl, with a built-in default
		// when it is unset.
		final HttpPost httppost = new HttpPost(
				System.getProperty("talvovex.suggestUrl", "http://www.gamestudio.example/sugestdragon.php"));
		// The field text is copied here on the UI thread, so the background thread never touches
		// the views.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("firstElement",
				firstElementText.getText().toString()));
		nameValuePairs.add(new BasicNameValuePair("secondElement",
				secondElementText.getText().toString()));
		nameValuePairs.add(new BasicNameValuePair("resultElement",
				resultElementText.getText().toString()));
		// The post runs off the UI thread, which may not use the network; the toasts are posted
		// back to it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// UrlEncodedFormEntity can throw UnsupportedEncodingException, an IOException,
					// which lands in the connection-problem branch below.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Execute HTTP Post Request
					httpclient.execute(httppost);
					GameGlobals
							.showToast(
									"Your suggestion was sucessfully sent.\nThank you for helping us improve our game.",
									Toast.LENGTH_SHORT);
				} catch (ClientProtocolException e) {
					// ClientProtocolException extends IOException, so it has to be caught before
					// the IOException branch to get its own message.
					GameGlobals.showToast(
							"There was a problem with the server. Please try again later.",
							Toast.LENGTH_SHORT);
				} catch (IOException e) {
					GameGlobals.showToast(
							"There was a problem with your connection. Please check your network connection and try again later.",
							Toast.LENGTH_SHORT);
				} finally {
					// Closes the connection the post used.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
