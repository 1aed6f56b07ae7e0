// Stand-in for the Meiqia customer-service SDK (com.meiqia; not served). The chat service is kept
// in memory for the process: the client info the app sets (name, tel, ...) and the conversation
// that MQConversationActivity shows. Callbacks arrive on the main thread.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.model.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MQManager {

    private static MQManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mClientInfo = new HashMap<>();
    private final List<TextMessage> mMessages = new ArrayList<>();

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    /** Replaces the client info with the given one. */
    public void setClientInfo(Map<String, String> clientInfo, OnClientInfoCallback callback) {
        store(clientInfo, true, callback);
    }

    /** Adds the given entries to the client info, overwriting those with the same key. */
    public void updateClientInfo(Map<String, String> clientInfo, OnClientInfoCallback callback) {
        store(clientInfo, false, callback);
    }

    private void store(Map<String, String> clientInfo, boolean replace, final OnClientInfoCallback callback) {
        synchronized (this) {
            if (replace) {
                mClientInfo.clear();
            }
            mClientInfo.putAll(clientInfo);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** A copy of the client info as last set. */
    public synchronized Map<String, String> getClientInfo() {
        return new HashMap<>(mClientInfo);
    }

    /** Keeps a sent message in the conversation. */
    public synchronized void sendMessage(TextMessage message) {
        mMessages.add(message);
    }

    /** The conversation so far, oldest first. */
    public synchronized List<TextMessage> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(mMessages));
    }
}
