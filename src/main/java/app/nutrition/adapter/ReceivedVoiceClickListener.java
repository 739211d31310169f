package app.nutrition.adapter;

import android.view.View;

import app.ui.listeners.ChatDeleteCallback;

/**
 * On click, the stored path goes to showAudioPlayer on the chat adapter's listener. That listener
 * must be a ChatDeleteCallback, or the cast throws.
 */
public final class ReceivedVoiceClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final String path;

    @Override
    public final void onClick(View view) {
        ((ChatDeleteCallback) adapter.listener).showAudioPlayer(path);
    }

    public ReceivedVoiceClickListener(ChatAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }
}
