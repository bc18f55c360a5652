/*
 * Builds its prompt from the CALL text followed by " (&) ?" and passes it to PostBlindDialog.
 */
package app.lobby2;

import app.text.PostBlindText;

public class ConfirmCallDialog extends PostBlindDialog
{
	ConfirmCallDialog()
	{
		super(new StringBuffer().append(PostBlindText.CALL.toString()).append(" (").append("&").append(") ?").toString() );
	}
}
