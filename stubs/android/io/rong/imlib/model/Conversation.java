/*
 * Stand-in for io.rong.imlib.model.Conversation (the RongCloud IM library, not served by any
 * registry): only the conversation type the app opens.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
