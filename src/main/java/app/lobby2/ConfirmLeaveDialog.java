/*
 * Builds its prompt from the LEAVE text followed by " (&) ?" and passes it to PostBlindDialog.
 */
package app.lobby2;

import app.text.PostBlindText;

public class ConfirmLeaveDialog extends PostBlindDialog
{
	ConfirmLeaveDialog()
	{
		super(new StringBuffer().append(PostBlindText.LEAVE.toString()).append(" (").append("&").append(") ?").toString() );
	}
}
