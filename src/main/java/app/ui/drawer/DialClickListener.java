/*
 * On click, casts the context to Activity and opens the phone dialer with a fixed number filled
 * in; ACTION_DIAL shows the number and does not place the call.
 */
package app.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialClickListener implements View.OnClickListener {

    public final Context context;

    public DialClickListener(Context context) {
        this.context = context;

    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:02155550100"));
        activity.startActivity(intent);
    }
}
