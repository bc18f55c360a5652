/*
 * Post-blind dialog whose question text ends in " (&) ?".
 */
package app.lobby2;

import app.text.PostBlindText;

public class ConfirmPrompt extends PostBlindDialog {
    ConfirmPrompt() {
        super(PostBlindText.question.toString() + " (" + "&" + ") ?");
    }
}
