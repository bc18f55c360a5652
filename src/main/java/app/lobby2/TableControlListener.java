/*
 * Routes every event from the table controls to the right action on the owning TableControls, its
 * table and its lobby. An event answering the pending prompt is handled first, keyed by the prompt
 * action's code. After that, one chain of checks matches the confirm dialog, a button or an input
 * by the event's source. Whatever matched, the controls are refreshed and the window manager is
 * told of the change at the end.
 */
package app.lobby2;

import app.game.Event;
import app.game.ResultCallback;
import app.text.Messages;

/**
 * Handles the events fired by the table controls.
 */
class TableControlListener implements ResultCallback {
	private final TableControls owner;
    TableControlListener(TableControls owner) { this.owner=owner; }

    /**
     * Dispatches an event according to the control that sent it.
     */  
    public final void onResult(Event call_event) {
		
		// answer to a pending prompt
		ActionType cur_type = TableControls.getPromptAction(owner);
		// Matches only when the event comes from the pending prompt action.
		if (call_event.getSource() == cur_type) {
			// Compares by reference with ActionType.YES.
			boolean is_yes = call_event.getValue() == ActionType.YES;
			// The prompt is cleared before its code is acted on.
			TableControls.clearPromptAction(owner);
			switch (cur_type.getCode()) {
				case 1:
					if (is_yes) {
						TableControls.getBuyInPanel(owner).setVisible(false);
						TableControls.getRebuyButton(owner).setEnabled(false);
						owner.getTable().rebuy();
					}	
					break;
				case 2:
					if (is_yes) {
						TableControls.setLeaving(owner,true);
						owner.leaveTable();
					}					
					break;
				// Code 4 runs whether or not the answer was yes.
				case 4:
					TableControls.getBuyInDialog(owner).close();
					if (owner.getTable().getSeat() != null) {
						TableControls.getReseatButton(owner).setEnabled(true);
						TableControls.getSeatButton(owner).setEnabled(true);
					}
					owner.getLobby().update();
					break;
				case 5:
					if (is_yes) {
						UrlOpener.openDepositPage();
					}					
					owner.getLobby().closeDialogs();
					break;				
			}
			owner.getLobby().update();
		}
		
		// This is a separate if, not an else-if. An event handled as a prompt answer still goes
		// through this chain.
		if (call_event.getSource() == TableControls.getConfirmDialog(owner)) {
			// answer from the confirmation dialog
			boolean is_yes = ((Integer)call_event.getValue()).intValue() == 0;
			boolean is_save = ((Integer)call_event.getValue()).intValue() == 1; 
			
			switch (TableControls.getConfirmDialog(owner).getShowType()) {
				case 0:
				case 1:
				case 2:
				case 3:
					// For show types 0 to 3, yes acts on the first available action. Any other
					// answer sets auto post before acting.
					if (is_yes) {
						owner.getTable().act(owner.getTable().getOptions().getActions()[0]);
					} else if (is_save) {
						owner.getTable().deferAction();
					} else {
						owner.getTable().setAutoPost(true);
						owner.getTable().act(owner.getTable().getOptions().getActions()[0]);
					}
					break;
				case 4:
				case 5:
				case 6:
					if (is_yes) {
						owner.getTable().confirmBet();
					} else {
						owner.getTable().cancelBet();
					}
					break; 
				case 7:
					// The table's status text is shown before acting, whatever the answer.
					owner.getLobby().showMessage(owner.getTable().getStatusText());
					if (is_yes) {
						owner.getTable().deferAction();
					} else {
						owner.getTable().checkBack();
					}
					break;
				case 8: 
					if (TableControls.getConfirmDialog(owner).getShowType() == 8) {
						TableControls.getConfirmDialog(owner).setVisible(false);
					}
					TableControls.getConfirmDialog(owner).hide(8);					
					// The answer itself becomes the auto-fold setting, so no means off.
					owner.getTable().setAutoFold(is_yes);
					break;
				case 9: 
					if (TableControls.getConfirmDialog(owner).getShowType() == 9) {
						TableControls.getConfirmDialog(owner).setVisible(false);
					}
					TableControls.getConfirmDialog(owner).hide(9);					
					owner.getTable().setAutoPost(is_yes);
					break;
			}
			// Runs after every show type, including types the switch does not list.
			TableControls.finishConfirm(owner);
			
		} else if (call_event.getSource() == TableControls.getSeatingButton(owner)) {
			TableControls.showSeating(owner);
		} else if (call_event.getSource() == TableControls.getStandButton(owner)) {
			TableControls.standUp(owner); 
		} else if (call_event.getSource() == TableControls.getSitButton(owner)) {
			TableControls.sitDown(owner);
		} else if (
			(call_event.getSource() == TableControls.getJoinWaitListButton(owner))
			|| (call_event.getSource() == TableControls.getLeaveWaitListButton(owner))
		) {
			// joining and leaving the wait list are handled alike
			TableControls.updateWaitList(owner);
		} else if (call_event.getSource() == TableControls.getReseatButton(owner)) {
			// Entering reseat mode enables buy-in and disables the seat button before the button
			// states are refreshed.
			owner.setReseating(true);
			TableControls.getBuyInButton(owner).setEnabled(true);
			TableControls.getSeatButton(owner).setEnabled(false);
			TableControls.refreshSeatButtons(owner); 
			TableControls.refreshBuyInButtons(owner);
			owner.getTable().reseat();
		} else if (call_event.getSource() == TableControls.getRebuyButton(owner)) {
			// ask for confirmation while the player has chips in play
			if (
				owner.getTable().isSeated()
				&& (owner.getTable().getSeat().getBet() > 0)
			) {
				// A rebuy while a bet is in play needs confirmation. The rebuy and buy-in buttons
				// stay off until prompt code 1 answers yes.
				TableControls.getRebuyButton(owner).setEnabled(false);
				TableControls.getBuyInButton(owner).setEnabled(false);
				TableControls.showPrompt(
					owner
					, 1
					, Messages.rebuyInHand.toString()
					, true
				);				
			} else {
				owner.setRebuying(true);
				owner.getTable().rebuy();				
			}

		} else if (call_event.getSource() == TableControls.getSitOutButton(owner)) {
			TableControls.setBuyInAllowed(owner, false); 
			owner.getTable().sitOut();
		} else if (call_event.getSource() == TableControls.getServerButton(owner)) {
			owner.getTable().refresh();
		} else if (call_event.getSource() == TableControls.getBuyInButton(owner)) {
			owner.openBuyIn();
		} else if (call_event.getSource() == TableControls.getSeatButton(owner)) { 
			TableControls.getSeatButton(owner).setEnabled(false);
			TableControls.getReseatButton(owner).setEnabled(false);
			TableControls.refreshSeatButtons(owner);
			owner.getTable().cancelBuyIn();
		} else if (call_event.getSource() == TableControls.getBuyInInput(owner)) {
			// Both values start at 0. If parsing throws, they stay equal and the dialogs close. If
			// the adjustment throws, adjusted_dollars stays 0.
			int cur_dollars = 0;
			int adjusted_dollars = 0;
			switch (((Integer)call_event.getValue()).intValue()) {
				case 1:
					try {
						String amount_str = TableControls.getBuyInInput(owner).getText();
						cur_dollars = TableControls.parseAmount(owner, amount_str);
						adjusted_dollars = owner.getTable().adjustBuyIn(cur_dollars);
					} catch (NumberFormatException nfe) {
						owner.getTable().cancelBuyIn();
					}
					
					// For example, if 50 is entered and adjustBuyIn returns 40, the input is reset
					// to show 40 and stays open. Only an unchanged amount closes it.
					if (cur_dollars != adjusted_dollars) {
						// show the adjusted amount instead
						TableControls.getBuyInInput(owner).reset();
						TableControls.getBuyInInput(owner).setText(TableControls.formatAmount(owner, adjusted_dollars),true);
					} else {
						TableControls.getBuyInInput(owner).close();
						TableControls.getBuyInDialog(owner).close();					
					}
					break;
				case 2:
					owner.openBuyIn();
					break;
				case 3:
					UrlOpener.openDepositPage();
					break;
				case 4:
					// Cancel: closes the input, re-enables seating and refreshes the buttons and
					// panels before closing the dialog.
					TableControls.getBuyInInput(owner).close();
					TableControls.getSeatButton(owner).setEnabled(true);
					TableControls.refreshBuyInButtons(owner);
					TableControls.refreshPanels(owner);
					TableControls.getBuyInDialog(owner).close();
					break;
			}
		} else if (call_event.getSource() == TableControls.getPasswordInput(owner)) {
			owner.getTable().sendPassword(
				TableControls.getPasswordInput(owner).getText()
			);
			TableControls.getPasswordInput(owner).setVisible(false);
			// The password input is hidden and removed once its text has been sent.
			owner.removeComponent(TableControls.getPasswordInput(owner));
			TableControls.showStatus(owner, Messages.passwordSent.toString());
		}
		// Runs after any event, whether or not it matched a control.
		TableControls.updateControls(owner);
		TableWindowManager.getInstance().notifyChanged();
    }
}
