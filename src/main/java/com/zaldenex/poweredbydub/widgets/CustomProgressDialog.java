package com.zaldenex.poweredbydub.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;

/**
 * A "please wait" dialog: a title, a message and a spinning progress bar, on the custom_dialog
 * layout with the R.style.Dialog theme.
 */
public class CustomProgressDialog extends Dialog {

	protected CustomProgressDialog(Context context, int theme) {
		super(context, theme);

	}

	/**
	 * Holds the title and the message; each create() call builds a new dialog from them.
	 */
	public static class Builder {

		Context context;
		String title;
		String message;

		public Builder(Context context) {

			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getString(message);
			return this;
		}

		/**
		 * A title or a message that was never set leaves its text view empty.
		 */
		public CustomProgressDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.Dialog);
			View v = inflater.inflate(R.layout.custom_dialog, null);
			((TextView) v.findViewById(R.id.title)).setText(title);
			((TextView) v.findViewById(R.id.message)).setText(message);

			dialog.setContentView(v);
			return dialog;
		}

	}

}
