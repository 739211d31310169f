/*
 * From the chat screen, opens MedicDocsActivity with the activity's patientId under patient_id and
 * is_consultant set to true. patientId is read when the click happens, not when the listener is
 * built.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;
import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

public final class OpenMedicDocsListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity chatActivity = this.activity;
        Intent intent = new Intent(chatActivity, MedicDocsActivity.class);
        intent.putExtra("patient_id", chatActivity.patientId);
        intent.putExtra("is_consultant", true);
        chatActivity.startActivity(intent);
    }

    public OpenMedicDocsListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
