/*
 * Fills the drawer from the user profile request: the role decides which panels show, then the
 * avatar and the name are set. Both onSuccess and onError end by re-enabling the drawer menu, so
 * the menu works again whatever the request returns.
 */
package app.ui.drawer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galvanix.tabaye.ui.view.RightDrawer;
import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.api.UserRequest;
import app.health.questionnaire.UserProfile;

import java.util.Map;

public class UserInfoCallback implements UserRequest.UserCallback {
    public final RightDrawer drawer;
    public final Context context;


    @Override
    public void onError(String message) {
        drawer.setMenuEnabled(true);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Map map) {
        UserProfile profile = UserProfile.fromMap(map);


        // This code only hides exam history, for any role other than patient; for a patient the
        // panel keeps its current visibility.
        if(!profile.getRole().equals("patient")) {
            drawer.examHistoryPanel.setVisibility(View.GONE);
        }
        // For example, a consultant gets exam history and discount hidden and financial shown; an
        // apothecary gets discount and financial shown and exam history hidden.
        if (profile.getRole().equals("apothecary")) {
            drawer.discountPanel.setVisibility(View.VISIBLE);
        } else {
            drawer.discountPanel.setVisibility(View.GONE);
        }

        if (profile.getRole().equals("apothecary") || profile.getRole().equals("consultant")) {
            drawer.financialPanel.setVisibility(View.VISIBLE);
        } else {
            drawer.financialPanel.setVisibility(View.GONE);
        }

        // With no avatar the default user icon is shown.
        if (profile.avatar != null)
            Picasso.get().load(profile.avatar).into(drawer.profileImage, null);
        else
            drawer.profileImage.setImageDrawable(ContextCompat.getDrawable(drawer.getContext(), R.drawable.ic_user_default));

        // If either part of the name is missing, the name text keeps its current value.
        if (profile.firstName != null && profile.lastName != null)
            drawer.nameText.setText(profile.firstName + " " + profile.lastName);

        drawer.setMenuEnabled(true);
    }


    public UserInfoCallback(RightDrawer drawer, Context context) {
        this.drawer = drawer;
        this.context = context;
    }
}
