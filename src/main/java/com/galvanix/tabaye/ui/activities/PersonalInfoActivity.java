/*
 * Lets the user view and edit profile fields and change the profile picture. loadProfile fetches
 * the user record, converts it to UserProfile and fills the edit fields and the avatar; it runs in
 * onCreate and again after each completed image upload. Storage access results arrive in
 * onRequestPermissionsResult under request code 33 and in onActivityResult under 2296, and both
 * call openImagePicker once access is granted. The picked image returns under code 200 and is
 * handed to UploadDialogFragment. Saving goes to SavePersonalInfoListener, and the static
 * setupField shows a field's error together with a listener tied to that field.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.util.AppUtils;
import app.api.UserRequest;
import app.api.UserResponseHandler;
import app.health.questionnaire.UserProfile;
import app.chat.dialog.UploadDialogFragment;
import app.ui.listeners.FieldTextWatcher;
import app.ui.listeners.HideViewClickListener;
import app.ui.listeners.HideViewItemClickListener;
import app.ui.listeners.PersonalInfoBackListener;
import app.ui.listeners.SavePersonalInfoListener;
import app.ui.listeners.StoragePermissionListener;

import java.util.Map;

public class PersonalInfoActivity extends AppCompatActivity {
    public AppCompatImageView profileImage;
    public AppCompatEditText nameEdit, lastNameEdit, melliCodeEdit, phoneEdit, emailEdit;
    public LinearLayout editButton;
    public AppCompatTextView phoneError, emailError;
    public AppCompatTextView melliCodeError;
    /**
     * Last loaded profile; every successful loadProfile replaces it.
     */
    public UserProfile user;
    public String phoneNumber, emailAddress;
    public Dialog loadingDialog;
    /**
     * A boxed Integer; onRequestPermissionsResult compares it with an int request code, so it is
     * unboxed for that test.
     */
    public static Integer permissionRequestCode = 33;

    /**
     * Marks a field invalid: it shows errMessage in errView and attaches a listener chosen by the
     * field's type, so the error can react when the user next touches that field.
     */
    public static void setupField(PersonalInfoActivity activity, AppCompatTextView errView, String errMessage, View field) {
        errView.setText(errMessage);
        errView.setVisibility(View.VISIBLE);

        // EditText is tested before TextView because it is a subclass of TextView; in the other
        // order, text fields would get a click listener instead of a text watcher. Each call on
        // the same EditText adds one more watcher, since addTextChangedListener keeps the earlier
        // ones.
        if (field instanceof EditText) {
            ((EditText) field).addTextChangedListener(new FieldTextWatcher(activity, errView));
        } else if (field instanceof Spinner) {
            ((Spinner) field).setOnItemClickListener(new HideViewItemClickListener(errView));
        } else if (field instanceof TextView) {
            field.setOnClickListener(new HideViewClickListener(errView));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        profileImage = findViewById(R.id.activity_personal_info_profile_image);
        nameEdit = findViewById(R.id.activity_personal_info_name);
        lastNameEdit = findViewById(R.id.activity_personal_info_last_name);
        melliCodeEdit = findViewById(R.id.activity_personal_info_code_melli);
        melliCodeError = findViewById(R.id.melli_code_error);
        phoneEdit = findViewById(R.id.activity_personal_info_phone);
        phoneError = findViewById(R.id.phone_number_error);
        emailEdit = findViewById(R.id.activity_personal_info_email);
        emailError = findViewById(R.id.email_error);
        editButton = findViewById(R.id.activity_personal_info_edit_btn);
        profileImage.setOnClickListener(new StoragePermissionListener(this));
        editButton.setOnClickListener(new SavePersonalInfoListener(this));
        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener(new PersonalInfoBackListener(this));
        // Profile data loads once here and again after each completed avatar upload.
        loadProfile();
    }

    public final void loadProfile() {
        // A new dialog is made only when none is showing, so a reload during an active load reuses
        // the visible dialog, and its callbacks dismiss it.
        if (loadingDialog == null || !loadingDialog.isShowing())
            loadingDialog = AppUtils.createLoadingDialog(this);
        UserRequest request = new UserRequest(this);
        UserRequest.UserCallback userCallback = new UserRequest.UserCallback() {
            @Override
            public void onSuccess(Map user) {
                loadingDialog.dismiss();
                // The raw map is converted once. phoneNumber and emailAddress keep the loaded
                // values apart from later edits in the fields.
                PersonalInfoActivity.this.user = UserProfile.fromMap(user);
                emailAddress = PersonalInfoActivity.this.user.email;
                phoneNumber = PersonalInfoActivity.this.user.mobile;
                // With no avatar URL, the default user drawable is set, which also replaces an
                // image from an earlier load.
                if (PersonalInfoActivity.this.user.avatar != null)
                    Picasso.get().load(PersonalInfoActivity.this.user.avatar)
                            .into(profileImage, null);
                else profileImage.setImageDrawable(ContextCompat.getDrawable(PersonalInfoActivity.this, R.drawable.ic_user_default));
                nameEdit.setText(PersonalInfoActivity.this.user.firstName);
                lastNameEdit.setText(PersonalInfoActivity.this.user.lastName);
                melliCodeEdit.setText(PersonalInfoActivity.this.user.nationalId);
                phoneEdit.setText(PersonalInfoActivity.this.user.mobile);
                emailEdit.setText(PersonalInfoActivity.this.user.email);
            }

            @Override
            public void onError(String detail) {
                loadingDialog.dismiss();
                Toast.makeText(PersonalInfoActivity.this, detail, Toast.LENGTH_SHORT).show();
            }
        };
        request.get(true, new UserResponseHandler(request, userCallback));
    }

    /**
     * Opens the system document picker, limited to openable images; the choice returns to
     * onActivityResult under request code 200.
     */
    public final void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick is ignored. The all-files access screen (2296) reports a cancel whatever
        // the user chose there, so its result is always checked.
        if (resultCode == Activity.RESULT_OK || requestCode == 2296) {
            // Code 200 starts an upload only when the result carries a URI.
            if (requestCode == 200 && data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                // The picked URI goes to UploadDialogFragment; errors and upload messages appear
                // as toasts.
                new UploadDialogFragment(imageUri, new UploadDialogFragment.UploadCallback() {
                    @Override
                    public void onError(String errMessage) {
                        Toast.makeText(PersonalInfoActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // Reloads the profile so the new avatar and fields are shown.
                        loadProfile();
                    }

                    @Override
                    public void onUploaded(String message) {
                        Toast.makeText(PersonalInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                })
                        .show(getSupportFragmentManager(), "");
            } else if (requestCode == 2296) {

                // Environment.isExternalStorageManager exists only from Android 11 (API R), so on
                // older versions a 2296 result does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    // Granted all-files access opens the picker; a refusal shows a fixed toast
                    // text.
                    if (Environment.isExternalStorageManager()) {
                        openImagePicker();

                    } else {
                        Toast.makeText(PersonalInfoActivity.this, "\u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u062d\u0627\u0641\u0638\u0647", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode == permissionRequestCode) {
            // An empty result array, as when the request is interrupted, leads to no action.
            if (grantResults.length > 0) {
                Boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                // The first two results must both be granted before the picker opens; otherwise a
                // fixed toast text is shown.
                if (readPermission && writePermission) {
                    openImagePicker();
                } else {
                    Toast.makeText(this, "\u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u062d\u0627\u0641\u0638\u0647", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
