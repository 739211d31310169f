/*
 * Update prompt that offers a direct download of a new version plus optional store links, and
 * starts the install of the finished download. Its data comes from a Booking: reason is the title,
 * startTime is the direct download URL, note, status and endTime each enable one store button, and
 * paid turns cancel into exit. onCreateView registers downloadReceiver with the activity;
 * UpdateDownloadClickListener queues the file with DownloadManager, and when completion is
 * broadcast the receiver replaces the spinner with the image and opens the install screen.
 * onDismiss unregisters the receiver and, when paid is set, ends the process.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.misagh1999.tabaye.R;

import java.io.File;

import app.health.questionnaire.Booking;

public class UpdateDialog extends DialogFragment {

    /**
     * Looked up in onCreateView and changed later by downloadReceiver and
     * UpdateDownloadClickListener.
     */
    public AppCompatTextView titleView;
    public ConstraintLayout buttonsLayout;
    public SpinKitView loadingView;
    public AppCompatImageView imageView;
    /**
     * Set only by the two-argument constructor; receiver registration, the DownloadManager lookups
     * and the FileProvider call all go through it.
     */
    public Activity activity;
    /**
     * Null when the system rebuilds the dialog, which onCreate turns into an immediate dismiss.
     */
    public Booking info;
    /**
     * Reacts to each DOWNLOAD_COMPLETE broadcast while it is registered, and looks up whichever
     * download id the broadcast carries.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                // 0 is the fallback when the broadcast carries no id extra.
                long downloadId = intent.getLongExtra("extra_download_id", 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
                // When the query returns no row, the install step is skipped and only the cursor
                // is closed.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                    cursor.getString(cursor.getColumnIndex("media_type"));
                    // Only a successful download with a local path starts the install; a failed
                    // download leaves the loading state as it is.
                    if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                        Uri uri = Uri.parse(localUri);
                        titleView.setText("دانلود به اتمام رسید");
                        imageView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);

                        Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
                        // file:// URIs must be shared through the FileProvider on API 24+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(uri.getScheme())) {
                            File file = new File(uri.getPath());
                            // The authority is the package name plus ".provider"; getUriForFile
                            // needs a FileProvider declared with exactly that authority.
                            uri = FileProvider.getUriForFile(activity, context.getApplicationContext().getPackageName() + ".provider", file);
                        }
                        installIntent.setData(uri);
                        // The read grant lets the installer open a content URI served by the
                        // FileProvider.
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(installIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Pairs with the registerReceiver call in onCreateView.
        activity.unregisterReceiver(downloadReceiver);
        // When paid is set, dismissing ends the whole process with System.exit(0) instead of just
        // closing the dialog.
        if (!info.paid) {
            super.onDismiss(dialogInterface);
        } else {
            System.exit(0);
        }
    }

    public UpdateDialog(Activity activity, Booking info) {
        this.activity = activity;
        this.info = info;
    }

    /** Android rebuilds the dialog with this after the activity is recreated; without its update info it closes. */
    public UpdateDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (info == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_update_new_version, viewGroup, false);
        LinearLayout buttonCancel = inflate.findViewById(R.id.dialog_update_cancel_btn);
        LinearLayout otherLinksLayout = inflate.findViewById(R.id.dialog_update_other_links_layout);
        AppCompatTextView cancelText = inflate.findViewById(R.id.dialog_update_cancel_text);
        CardView buttonDirect = inflate.findViewById(R.id.dialog_update_direct);
        AppCompatImageView bazarBtn = inflate.findViewById(R.id.dialog_update_bazar);
        AppCompatImageView myketBtn = inflate.findViewById(R.id.dialog_update_myket);
        AppCompatImageView googlePlayBtn = inflate.findViewById(R.id.dialog_update_google_play);

        // The links row is hidden only when startTime, note, status and endTime are all null; with
        // only startTime set, for example, the row stays visible while all three store buttons are
        // gone.
        if (info.endTime == null && info.status == null && info.note == null && info.startTime == null) {
            otherLinksLayout.setVisibility(View.GONE);
        } else {
            otherLinksLayout.setVisibility(View.VISIBLE);
        }

        // Each store button is shown and wired only when its field is non-null: note for
        // googlePlayBtn, status for myketBtn, endTime for bazarBtn.
        if (info.note != null) {
            googlePlayBtn.setVisibility(View.VISIBLE);
            googlePlayBtn.setOnClickListener(new UpdateGooglePlayClickListener(this));
        } else {
            googlePlayBtn.setVisibility(View.GONE);
        }
        if (info.status != null) {
            myketBtn.setVisibility(View.VISIBLE);
            myketBtn.setOnClickListener(new UpdateMyketClickListener(this));
        } else {
            myketBtn.setVisibility(View.GONE);
        }
        if (info.endTime != null) {
            bazarBtn.setVisibility(View.VISIBLE);
            bazarBtn.setOnClickListener(new UpdateBazaarClickListener(this));
        } else {
            bazarBtn.setVisibility(View.GONE);
        }

        // Stored on fields because the receiver and the download listener change these views after
        // this method returns.
        titleView = inflate.findViewById(R.id.dialog_update_title);
        buttonsLayout = inflate.findViewById(R.id.dialog_update_buttons_layout);
        loadingView = inflate.findViewById(R.id.dialog_update_loading);
        imageView = inflate.findViewById(R.id.dialog_update_image);

        // The exit wording goes with onDismiss, which ends the process when paid is set.
        cancelText.setText(info.paid ? "خروج" : "انصراف");

        titleView.setText(info.reason);
        // Registered against the activity, not the fragment, so onDismiss has to unregister it
        // through the same activity.
        activity.registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        buttonDirect.setOnClickListener(new UpdateDownloadClickListener(this));
        buttonCancel.setOnClickListener(new ExitClickListener(this));
        return inflate;
    }

    /**
     * If no app can handle the ACTION_VIEW intent, startActivity throws ActivityNotFoundException,
     * which is not caught here.
     */
    public final void openUrl(String url) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
