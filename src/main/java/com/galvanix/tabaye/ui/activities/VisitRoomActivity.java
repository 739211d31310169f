/*
 * Shows a paged list of chat rooms in a RecyclerView, with a spinner at the bottom while later
 * pages load. Each time the screen resumes, it clears the list, resets page to 0 and requests the
 * user, handing the result to VisitRoomCallback. loadRooms asks ChatListRequest for one page and
 * sends failures to VisitRoomErrorListener. The public fields are state shared with those helper
 * classes, and the scroll listener reads loading, allLoaded and rooms to decide when to fetch
 * more. Views are bound in onCreate, which Android runs before onResume, so loadRooms can update
 * the spinner.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.misagh1999.tabaye.R;

import app.api.ChatListHandler;
import app.api.ChatListRequest;
import app.api.UserRequest;
import app.api.UserResponseHandler;
import app.health.questionnaire.ChatItem;
import app.nutrition.adapter.VisitRoomListAdapter;
import app.ui.listeners.VisitRoomBackClickListener;
import app.ui.listeners.VisitRoomCallback;
import app.ui.listeners.VisitRoomConsultantsClickListener;
import app.ui.listeners.VisitRoomErrorListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitRoomActivity extends AppCompatActivity {

    public RecyclerView roomList;
    public View emptyView;
    public SpinKitView loadingView;
    public VisitRoomListAdapter adapter;
    public CardView consultantsCard;
    public boolean firstLoad = true;
    public Dialog loadingDialog;

    /**
     * Page index sent with each ChatListRequest; onResume resets it to 0, and while it is 0 the
     * bottom spinner stays hidden.
     */
    public int page = 0;
    /**
     * Rooms loaded so far; the scroll check treats size()-1 as the adapter position of the last
     * row.
     */
    public List<ChatItem> rooms = new ArrayList<ChatItem>();
    public String userRole;
    /**
     * loading blocks a second page request while one is out; once allLoaded is true, scrolling
     * stops asking for pages.
     */
    public boolean loading = false, allLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing rooms and resetting page on every resume makes the list refetch from the first
        // page instead of appending to old entries.
        rooms.clear();
        page = 0;

        loadingDialog = AppUtils.createLoadingDialog(this);
        UserRequest userRequest = new UserRequest(this);
        VisitRoomCallback callback = new VisitRoomCallback(this);
        // The user is fetched first; VisitRoomCallback, which holds this activity, receives the
        // result.
        userRequest.get(true, new UserResponseHandler(userRequest, callback));
    }

    /**
     * Sets loading first, so the scroll listener cannot start a second request while this one is
     * out. It asks for 10 items at the current page. The role goes only to the error listener.
     */
    public static void loadRooms(VisitRoomActivity activity, String role) {
        activity.loading = true;
        activity.updateLoadingVisibility();
        ChatListRequest request = new ChatListRequest(activity, 10, activity.page);
        VisitRoomErrorListener listener = new VisitRoomErrorListener(activity, role);
        request.get(true, new ChatListHandler(request, listener));
    }

    public final void updateLoadingVisibility(){
        // The spinner shows only for later pages: with loading true and page 0 it stays GONE, with
        // loading true and page 2 it is VISIBLE.
        loadingView.setVisibility(loading && page != 0? View.VISIBLE :View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_room);

        AppCompatImageView backButton = findViewById(R.id.back);
        consultantsCard = findViewById(R.id.show_consultants_card_view);
        roomList = findViewById(R.id.visit_room_list);
        emptyView = findViewById(R.id.visit_room_empty);
        consultantsCard = findViewById(R.id.show_consultants_card_view);
        loadingView = findViewById(R.id.activity_visit_room_loading);
        loadingView.setVisibility(View.GONE);

        backButton.setOnClickListener(new VisitRoomBackClickListener(this));
        roomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the list to use a LinearLayoutManager or a subclass;
                // getLayoutManager() returns null before one is set, which the check below guards.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the last loaded item is reached
                if (!loading && !allLoaded && rooms != null && layoutManager != null &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == rooms.size() - 1) {
                    // With rooms empty, size()-1 is -1, the same value the layout manager returns
                    // when no row is fully visible, so this check can also pass with nothing
                    // loaded.
                    loading = true;
                    loadRooms(VisitRoomActivity.this, userRole);
                }
            }
        });
        consultantsCard.setOnClickListener(new VisitRoomConsultantsClickListener(this));
    }
}
