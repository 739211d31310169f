/*
 * Binds one card per ChatItem in a visit-room list. Each card shows the first and last name, a
 * time in Persian digits, the subject, an unread badge, an avatar and a background colour for the
 * chat's answered or finished state. A tap goes to VisitRoomClickListener, which decides whether
 * the chat opens.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppUtils;
import app.health.questionnaire.ChatItem;

import java.util.List;

public class VisitRoomListAdapter extends RecyclerView.Adapter {
    /**
     * Used for resources, colours and the application context.
     */
    public Activity activity;
    /**
     * The constructor keeps the given list without copying it, and binding indexes it directly.
     */
    public List<ChatItem> items;
    /**
     * VisitRoomClickListener casts this to VisitRoomItemListener, so it must implement that type.
     */
    public OnVisitRoomClickListener listener;

    public static class VisitRoomViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final CardView body;
        public final AppCompatTextView lastMessageTime;
        public final AppCompatTextView name;
        public final AppCompatTextView statusText;
        public final AppCompatTextView subject;
        public final LinearLayout unseenBody;
        public final AppCompatTextView unseenCount;

        public VisitRoomViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.item_visit_room_list_image);
            this.name = (AppCompatTextView) view.findViewById(R.id.item_visit_room_list_name);
            this.lastMessageTime = (AppCompatTextView) view.findViewById(R.id.item_visit_room_list_last_message_time);
            this.unseenCount = (AppCompatTextView) view.findViewById(R.id.item_visit_room_list_unseen_message_number);
            this.unseenBody = (LinearLayout) view.findViewById(R.id.item_visit_room_list_unseen_message_number_body);
            this.body = (CardView) view.findViewById(R.id.item_visit_room_body);
            this.subject = (AppCompatTextView) view.findViewById(R.id.item_visit_room_list_subject_text);
            this.statusText = (AppCompatTextView) view.findViewById(R.id.item_visit_room_status_text);
        }
    }

    /**
     * Declares no methods. The click path casts the instance to VisitRoomItemListener.
     */
    public interface OnVisitRoomClickListener {
    }

    public VisitRoomListAdapter(Activity activity2, List<ChatItem> list, String str, OnVisitRoomClickListener onVisitRoomClickListener) {
        this.activity = activity2;
        this.items = list;
        this.listener = onVisitRoomClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VisitRoomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_visit_room_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VisitRoomViewHolder visitRoomViewHolder = (VisitRoomViewHolder) viewHolder;
        ChatItem chatItem = this.items.get(i);
        // The time text is shown as given, with only its digits converted by
        // AppUtils.toPersianDigits.
        String createdAt = AppUtils.toPersianDigits(chatItem.createdAt);
        String subject = chatItem.about;
        String unreadCount = chatItem.unreadMessageCount;
        // Only the exact text "0" hides the badge, and INVISIBLE keeps its space. unreadMessageCount must
        // not be null.
        if (unreadCount.equals("0")) {
            visitRoomViewHolder.unseenBody.setVisibility(View.INVISIBLE);
        } else {
            visitRoomViewHolder.unseenCount.setText(AppUtils.toPersianDigits(unreadCount));
            visitRoomViewHolder.unseenBody.setVisibility(View.VISIBLE);
        }
        // The colour is chosen in two steps. Unanswered chats get colorPrimaryLight and the rest
        // get light. A finished status then overrides either with light_red, so a finished,
        // unanswered chat shows light_red.
        if (chatItem.notAnswered) {
            visitRoomViewHolder.body.setCardBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimaryLight));
        } else {
            visitRoomViewHolder.body.setCardBackgroundColor(this.activity.getResources().getColor(R.color.light));
        }
        String status = chatItem.status;
        // The null check runs first, so equals is never called on a null status. Null or any
        // status other than "finished" hides the status text with GONE, which also resets a holder
        // recycled from a finished row.
        if (status == null || !status.equals("finished")) {
            visitRoomViewHolder.statusText.setVisibility(View.GONE);
        } else {
            visitRoomViewHolder.statusText.setText("پایان یافته");
            visitRoomViewHolder.statusText.setVisibility(View.VISIBLE);
            visitRoomViewHolder.body.setCardBackgroundColor(this.activity.getResources().getColor(R.color.light_red));
        }
        // String concatenation turns a null first or last name into the text "null".
        String fullName = chatItem.firstName + " " + chatItem.lastName;
        visitRoomViewHolder.name.setText(fullName);
        visitRoomViewHolder.lastMessageTime.setText(createdAt);
        visitRoomViewHolder.subject.setText(subject);
        // With an avatar URL, Picasso loads it into the view asynchronously with no callback.
        // Without one, the default user drawable is set, which also clears a picture left by a
        // recycled holder.
        if (chatItem.avatar != null) {
            Picasso.get().load(chatItem.avatar).into(visitRoomViewHolder.avatar, null);
        } else {
            visitRoomViewHolder.avatar.setImageDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_user_default));
        }
        // The listener captures the ChatItem itself rather than the adapter position.
        visitRoomViewHolder.body.setOnClickListener(new VisitRoomClickListener(this, chatItem));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
