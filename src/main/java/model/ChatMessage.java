package model;

/**
 * The chat part of a VIP player's details, given by the one int that the server sends for it.
 */
public class ChatMessage {
    private final int value;

    public ChatMessage(int value) {
        this.value = value;
    }
}
