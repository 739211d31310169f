/*
 * Displays a chat conversation as sent and received bubbles in a RecyclerView. getItemViewType
 * compares each message's role with currentUserId, and onCreateViewHolder inflates the matching
 * bubble layout and holder. onBindViewHolder then shows text, image, voice or file content
 * according to the message type. Every tap, long tap and delete tap goes to a small listener class
 * that holds this adapter. Those listeners cast the listener field to ChatDeleteCallback and call
 * back into it or into its activity.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.health.questionnaire.ChatMessage;
import app.util.Hosts;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used here only to load the download-icon drawables.
     */
    public Activity activity;

    public List<ChatMessage> messages;

    public OnChatListener listener;

    /**
     * Compared with each message's role to choose which side the bubble goes on.
     */
    public String currentUserId;

    public ChatAdapter(Activity activity, List<ChatMessage> messages, String currentUserId, OnChatListener listener) {
        this.activity = activity;
        this.messages = messages;
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    // 0: message sent by the current user, 1: received message
    @Override
    public int getItemViewType(int position) {
        // A null role throws here. The role must equal currentUserId exactly, case included, for
        // the message to get a sent bubble.
        if(messages.get(position).role.equals(currentUserId))
            return 0;
        else return 1;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        @LayoutRes
        int resId;
        View rootView;

        // Any type other than 0 gets the received layout.
        if(viewType == 0){
            resId = R.layout.item_chat_text_send;
            rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            return new SentMessageViewHolder(rootView);

        }
        else {
            resId = R.layout.item_chat_text_receive;
            rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            return new ReceivedMessageViewHolder(rootView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // For non-text types, the message text doubles as a media path relative to the media host.
        final ChatMessage item = messages.get(position);
        String messageText = item.message;
        int messageId = item.id;
        String time = item.time;
        String messageType = item.type;


        // The holder's class, not the view type, picks the branch. The two agree because
        // onCreateViewHolder pairs type 0 with the sent holder.
        if (holder instanceof SentMessageViewHolder) {

            final SentMessageViewHolder viewHolder = (SentMessageViewHolder) holder;

            viewHolder.time.setText(time);
            // Only sent bubbles carry a delete button. The bound position and message id are
            // captured in MessageClickListener at bind time.
            viewHolder.delete.setOnClickListener(new MessageClickListener(this, position, messageId));

            // A null type throws here. Sent bubbles treat image, voice and text specially, and
            // every other type, even an unknown one, becomes a download row.
            if (messageType.equals("image")) {
                // The stored text is a relative path. It is joined to the media host to form the
                // full URL used by both Picasso and the image viewer.
                String path = Hosts.of("https://media.service.example") + messageText;
                Picasso.get().load(path).into(viewHolder.image, null);
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.voice.setVisibility(View.GONE);
                viewHolder.body.setOnClickListener(new SentImageClickListener(this, path));

            } else if(!messageType.equals("text") && !messageType.equals("voice")) {
                // Cancelling first stops a load started for an earlier image message from
                // replacing the download icon when it finishes.
                Picasso.get().cancelRequest(viewHolder.image);
                viewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_download_white));
                viewHolder.text.setText("دانلود فایل");
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.voice.setVisibility(View.GONE);
                // The raw path is passed here; ChatDownloadClickListener adds the media host
                // itself when tapped.
                viewHolder.body.setOnClickListener(new ChatDownloadClickListener(this, messageText));
            } else if(messageType.equals("voice")) {
                String path = Hosts.of("https://media.service.example") + messageText;
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.voice.setVisibility(View.VISIBLE);
                // Voice rows pass the full URL to showAudioPlayer.
                viewHolder.body.setOnClickListener(new SentVoiceClickListener(this, path));
            } else {
                viewHolder.text.setText(messageText);
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.voice.setVisibility(View.GONE);
                // Clearing the listener removes any media tap that a recycled bubble may still
                // hold.
                viewHolder.body.setOnClickListener(null);
            }

            // A long tap anywhere on a sent bubble makes the same showDeleteConfirm call as the
            // delete button.
            viewHolder.body.setOnLongClickListener(new MessageLongClickListener(this, position, messageId));


        } else if (holder instanceof ReceivedMessageViewHolder) {

            // Received bubbles have no delete button and no long-tap handler.
            final ReceivedMessageViewHolder viewHolder = (ReceivedMessageViewHolder) holder;

            viewHolder.time.setText(time);


            // Received bubbles test image, text and voice in turn, and any other type, including
            // unknown ones, falls through to the document row.
            if (messageType.equals("image")) {
                String path = Hosts.of("https://media.service.example") + messageText;

                Picasso.get().load(path).into(viewHolder.image, null);

                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.voice.setVisibility(View.GONE);
                // ReceivedImageClickListener gets the full URL, not the stored path.
                viewHolder.body.setOnClickListener(new ReceivedImageClickListener(this, path));

            } else if (messageType.equals("text")){
                viewHolder.text.setText(messageText);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.voice.setVisibility(View.GONE);
                viewHolder.body.setOnClickListener(null);
            } else if(messageType.equals("voice")) {
                String path = Hosts.of("https://media.service.example") + messageText;
                viewHolder.voice.setVisibility(View.VISIBLE);
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.GONE);
                // Voice rows pass the full URL to showAudioPlayer.
                viewHolder.body.setOnClickListener(new ReceivedVoiceClickListener(this, path));
            } else {
                // As in the sent branch, cancelling stops a late image load from replacing the
                // download icon.
                Picasso.get().cancelRequest(viewHolder.image);
                viewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_download));
                viewHolder.text.setText("دانلود فایل");
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.voice.setVisibility(View.GONE);
                // ChatDocumentClickListener receives the raw path and adds the media host when
                // tapped.
                viewHolder.body.setOnClickListener(new ChatDocumentClickListener(this, messageText));
            }

        }
    }

    public static class SentMessageViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView text;
        public final AppCompatTextView time;
        public final LinearLayout body;
        public final AppCompatImageView image;
        public final AppCompatImageView voice;
        public final AppCompatImageButton delete;

        public SentMessageViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.item_chat_message_text);
            time = itemView.findViewById(R.id.item_chat_message_time);
            final AppCompatImageView status = itemView.findViewById(R.id.item_chat_message_status);
            body = itemView.findViewById(R.id.item_chat_message_body);
            image = itemView.findViewById(R.id.item_chat_message_image);
            voice = itemView.findViewById(R.id.item_chat_message_voice);
            delete = itemView.findViewById(R.id.item_chat_message_delete);
        }
    }

    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView text;
        public final AppCompatTextView time;
        public final LinearLayout body;
        public final AppCompatImageView image;
        public final AppCompatImageView voice;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.item_chat_message_text);
            time = itemView.findViewById(R.id.item_chat_message_time);
            body = itemView.findViewById(R.id.item_chat_message_body);
            image = itemView.findViewById(R.id.item_chat_message_image);
            voice = itemView.findViewById(R.id.item_chat_message_voice);
        }
    }

    /**
     * The click listeners cast the instance to ChatDeleteCallback.
     */
    public interface OnChatListener {
        /**
         * MessageClickListener and MessageLongClickListener pass the adapter position as the first
         * argument and the message id as the second.
         */
        void showDeleteConfirm(int id, int unreadId);

        void showAudioPlayer(String url);
    }
}
