/*
 * Side navigation panel. The constructor inflates the drawer layout, binds its panels, wires a
 * click listener to each, starts the user and app-info requests that fill it in, and disables the
 * main entries. The hosting activity then calls selectItem to mark its own entry and hand over its
 * DrawerLayout, and navigateTo closes the drawer and starts or finishes activities based on
 * selectedItem. selectedItem and drawerLayout are the state linking those two calls, so selectItem
 * must come first. setMenuEnabled turns the main entries on or off together.
 */
package com.galvanix.tabaye.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galvanix.tabaye.ui.activities.AboutUsActivity;
import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;
import com.galvanix.tabaye.ui.activities.ExamHistoryActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MedicInfoActivity;
import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;
import com.misagh1999.tabaye.R;

import app.api.UpdateCheckCallback;
import app.api.AppInfoRequest;
import app.api.UserRequest;
import app.api.UserResponseHandler;
import app.ui.drawer.AboutUsClickListener;
import app.ui.drawer.ChangePasswordClickListener;
import app.ui.drawer.DialClickListener;
import app.ui.drawer.DiscountClickListener;
import app.ui.drawer.ExamHistoryClickListener;
import app.ui.drawer.FinancialPanelClickListener;
import app.ui.drawer.MainClickListener;
import app.ui.drawer.PersonalInfoClickListener;
import app.ui.drawer.UpdatePanelCallback;
import app.ui.drawer.LogoutClickListener;
import app.ui.drawer.UserInfoCallback;

public class RightDrawer extends FrameLayout {

    /**
     * Names the screen hosting the drawer; selectItem styles one panel from it, and navigateTo
     * compares it with the target activity. medicInfo has no case in selectItem and the visitRoom
     * case changes nothing, so both leave every panel in its default look.
     */
    public enum DrawerItem {
        home,
        personalInfo,
        medicInfo,
        examHistory,
        restPassword,
        visitRoom,
        aboutUs
    }

    public CardView homePanel;
    public TextView homeText;
    public ImageView homeIcon;

    public CardView discountPanel;
    public CardView financialPanel;
    public CardView supportPanel;

    public CardView personalInfoPanel;
    public TextView personalInfoText;
    public ImageView personalInfoIcon;

    public CardView examHistoryPanel;
    public TextView examHistoryText;
    public ImageView examHistoryIcon;

    public CardView resetPasswordPanel;
    public TextView resetPasswordText;
    public ImageView resetPasswordIcon;

    public AppCompatImageView logOutButton;

    public CardView aboutUsPanel;
    public TextView aboutUsText;
    public ImageView aboutUsIcon;
    public AppCompatImageView profileImage;
    public TextView nameText;
    public CardView updateAppPanel;

    /**
     * Both are set only by selectItem; navigateTo uses drawerLayout with no null check, so
     * selectItem must run before any navigation.
     */
    public DrawerLayout drawerLayout;
    public DrawerItem selectedItem;


    public static final int ZERO = 0 ;

    public RightDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawer must be created with an Activity context, since the inflater here and the
        // requests below depend on it.
        Activity act = ((Activity) context);

        // layout
        ScrollView drawerScroll = (ScrollView) act.getLayoutInflater().inflate(R.layout.layout_drawer, null);
        // The scroll view was inflated with no parent, so its root layout attributes from XML are
        // dropped and addView gives it FrameLayout default params.
        addView(drawerScroll);

        //init
        {
            //home
            homePanel = drawerScroll.findViewById(R.id.drawer_home);
            homeText = drawerScroll.findViewById(R.id.drawer_home_text);
            homeIcon = drawerScroll.findViewById(R.id.drawer_home_icon);

            //discount
            discountPanel = drawerScroll.findViewById(R.id.discount_panel);
            TextView discountText = drawerScroll.findViewById(R.id.drawer_discount_panel_text);
            ImageView discountIcon = drawerScroll.findViewById(R.id.drawer_discount_panel_icon);

            //financial
            financialPanel = drawerScroll.findViewById(R.id.financial_panel);
            TextView financialText = drawerScroll.findViewById(R.id.drawer_financial_panel_text);
            ImageView financialIcon = drawerScroll.findViewById(R.id.drawer_financial_panel_icon);

            //Support
            supportPanel = drawerScroll.findViewById(R.id.drawer_support);

            //personal info
            personalInfoPanel = drawerScroll.findViewById(R.id.drawer_personal_info);
            personalInfoText = drawerScroll.findViewById(R.id.drawer_personal_info_text);
            personalInfoIcon = drawerScroll.findViewById(R.id.drawer_personal_info_icon);

            //exam history
            examHistoryPanel = drawerScroll.findViewById(R.id.drawer_exam_history);
            examHistoryText = drawerScroll.findViewById(R.id.drawer_exam_history_text);
            examHistoryIcon = drawerScroll.findViewById(R.id.drawer_exam_history_icon);

            //change password
            resetPasswordPanel = drawerScroll.findViewById(R.id.drawer_reset_password);
            resetPasswordText = drawerScroll.findViewById(R.id.drawer_reset_password_text);
            resetPasswordIcon = drawerScroll.findViewById(R.id.drawer_reset_password_icon);

            //log out
            logOutButton = drawerScroll.findViewById(R.id.drawer_log_out);

            //About US
            aboutUsPanel = drawerScroll.findViewById(R.id.drawer_about_us);
            aboutUsText = drawerScroll.findViewById(R.id.drawer_about_us_text);
            aboutUsIcon = drawerScroll.findViewById(R.id.drawer_about_us_icon);

            // Image Profile
            profileImage = drawerScroll.findViewById(R.id.drawer_profile_image);
            nameText = drawerScroll.findViewById(R.id.drawer_name);

            updateAppPanel = drawerScroll.findViewById(R.id.drawer_update_app);
        }

        //add listener
        {
            // Each panel listener receives this drawer and the context, except support dialing,
            // which needs only the context.
            homePanel.setOnClickListener(new MainClickListener(this,context));
            personalInfoPanel.setOnClickListener(new PersonalInfoClickListener(this,context));
            examHistoryPanel.setOnClickListener(new ExamHistoryClickListener(this,context));
            supportPanel.setOnClickListener(new DialClickListener(context));
            discountPanel.setOnClickListener(new DiscountClickListener(this,context));
            financialPanel.setOnClickListener(new FinancialPanelClickListener(this,context));
            resetPasswordPanel.setOnClickListener(new ChangePasswordClickListener(this,context));
            aboutUsPanel.setOnClickListener(new AboutUsClickListener(this,context));

            // Both requests start while the drawer is being built: UserInfoCallback gets the user
            // response together with this drawer, and UpdatePanelCallback gets the app-info
            // result.
            UserRequest userRequest = new UserRequest((Activity) getContext());
            UserInfoCallback userInfoCallback = new UserInfoCallback(this,getContext());
            userRequest.get(true, new UserResponseHandler(userRequest, userInfoCallback));

            AppInfoRequest appInfoRequest = new AppInfoRequest((Activity) getContext());
            UpdatePanelCallback updatePanelCallback = new UpdatePanelCallback(this,getContext());
            appInfoRequest.get(false, new UpdateCheckCallback(appInfoRequest, updatePanelCallback));

            // setMenuEnabled covers home, personal info, exam history, reset password, log out and
            // about us, but not discount, financial, support or update, so those four respond to
            // clicks from the start.
            setMenuEnabled(false);
        }

        // Log out gets its listener here but stays disabled until setMenuEnabled(true) is called.
        logOutButton.setOnClickListener(new LogoutClickListener(this,context));
    }


    public final void navigateTo(Context context, Class activity) {
        // Closes the right-edge drawer with animation before any navigation; DrawerLayout throws
        // if no drawer has that gravity.
        drawerLayout.closeDrawer(Gravity.RIGHT, true);
         // Does nothing more when the target is the screen already shown; for example,
         // selectedItem examHistory with ExamHistoryActivity just closes the drawer.
         if (!(selectedItem == DrawerItem.home && activity == MainActivity.class ||
                selectedItem == DrawerItem.personalInfo && activity == PersonalInfoActivity.class ||
                selectedItem == DrawerItem.medicInfo && activity == MedicInfoActivity.class ||
                selectedItem == DrawerItem.examHistory && activity == ExamHistoryActivity.class ||
                selectedItem == DrawerItem.restPassword && activity == ChangePasswordActivity.class ||
                selectedItem == DrawerItem.visitRoom && activity == VisitRoomActivity.class ||
                selectedItem == DrawerItem.aboutUs && activity == AboutUsActivity.class)) {

            // Going home finishes the current activity instead of starting MainActivity, which
            // returns to the activity beneath it in the task.
            if(activity==MainActivity.class)
                ((Activity) context).finish();

            // From home, the new screen starts on top and home stays in the back stack.
            if (selectedItem == DrawerItem.home && activity != MainActivity.class) {
                ((Activity) context).startActivity(new Intent(((Activity) context), activity));
                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            // From any other screen, the new one starts and the current one finishes, so screens
            // reached from the drawer replace each other instead of piling up.
            if (selectedItem != DrawerItem.home && activity != MainActivity.class) {
                ((Activity) context).startActivity(new Intent(((Activity) context), activity));
                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Sets the enabled state of six controls together; disabled views ignore clicks.
     */
    public final void setMenuEnabled(final boolean b) {
        homePanel.setEnabled(b);
        personalInfoPanel.setEnabled(b);
        examHistoryPanel.setEnabled(b);
        resetPasswordPanel.setEnabled(b);
        logOutButton.setEnabled(b);
        aboutUsPanel.setEnabled(b);

    }

    public void selectItem(DrawerItem item, DrawerLayout drawerLayout) {
        this.selectedItem = item;
        this.drawerLayout = drawerLayout;
        // The heavy font marks the selected entry and is applied only to the chosen panel's text.
        Typeface face = ResourcesCompat.getFont(getContext(), R.font.bakh_heavy);
        // Only the chosen panel gets the primary-colour tint, light text and selected icon; other
        // panels are not reset, so any earlier highlight remains.
        switch (item) {
            case home:
                homePanel.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
                homeText.setTextColor(getContext().getResources().getColor(R.color.light));
                homeText.setTypeface(face);
                homeIcon.setImageResource(R.drawable.ic_drawer_home_selected);
                break;
            case personalInfo:
                personalInfoPanel.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
                personalInfoText.setTextColor(getContext().getResources().getColor(R.color.light));
                personalInfoText.setTypeface(face);
                personalInfoIcon.setImageResource(R.drawable.ic_drawer_personal_info_selected);
                break;
            case examHistory:
                examHistoryPanel.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
                examHistoryText.setTextColor(getContext().getResources().getColor(R.color.light));
                examHistoryText.setTypeface(face);
                examHistoryIcon.setImageResource(R.drawable.ic_drawer_test_history_selected);
                break;
            case restPassword:
                resetPasswordPanel.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
                resetPasswordText.setTextColor(getContext().getResources().getColor(R.color.light));
                resetPasswordText.setTypeface(face);
                resetPasswordIcon.setImageResource(R.drawable.ic_drawer_change_password_selected);
                break;
            case visitRoom:
                break;
            case aboutUs:
                aboutUsPanel.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
                aboutUsText.setTextColor(getContext().getResources().getColor(R.color.light));
                aboutUsText.setTypeface(face);
                aboutUsIcon.setImageResource(R.drawable.ic_drawer_about_us_selected);
                break;
        }
    }


}
