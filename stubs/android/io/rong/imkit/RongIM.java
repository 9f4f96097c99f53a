/*
 * Stand-in for io.rong.imkit.RongIM (the RongCloud IM kit, not served by any registry): connect
 * accepts the tokens the API stand-in's login issues ("imtoken-<user_id>-<16 hex>") and answers
 * with that user id; startConversation opens nothing.
 */
package io.rong.imkit;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.model.Conversation;

public class RongIM {

    private static final Pattern TOKEN = Pattern.compile("imtoken-(\\d+)-[0-9a-f]{16}");
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void connect(String token, ConnectCallback callback) {
        Matcher m = TOKEN.matcher(token == null ? "" : token);
        if (m.matches()) {
            callback.onSuccess(m.group(1));
        } else {
            callback.onError();
        }
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
    }

    public interface ConnectCallback {
        void onSuccess(String userid);

        void onError();
    }
}
