/*
 * POSTs the stored refresh token with platform "app" to the refresh path. The token is read from
 * refresh_token.txt in the app files directory and cached in AppUtil.refreshToken. Once a value is
 * cached, later calls skip the file. RefreshTokenCallback then saves the returned tokens.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import app.storage.AppUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class RefreshTokenRequest extends BaseApi {

    public RefreshTokenRequest(Activity activity) {
        super(activity, "/api/v1/user/auth/refresh-token", false);
    }

    public void refresh(RefreshTokenListener listener) {
        Map<String, Object> params = new HashMap<>();
        Context context = activity;
        // load the stored refresh token once and cache it
        if (AppUtil.refreshToken == null) {
            String token = null;
            // The file lives directly under the app's private files directory.
            String path = context.getFilesDir() + "/" + "refresh_token" + ".txt";
            try {
                FileInputStream stream = new FileInputStream(new File(path));
                InputStreamReader reader = new InputStreamReader(stream);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();
                // Lines are joined with no separator, so a token split over lines becomes one
                // string.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
                stream.close();
                token = builder.toString();
            } catch (FileNotFoundException e) {
                // no token saved yet
            } catch (IOException e) {
                // Other read errors become a RuntimeException that carries only the message.
                throw new RuntimeException(e.getMessage());
            }
            // When the file is missing, null is stored, so the next call tries the file again.
            AppUtil.refreshToken = token;
        }
        // This value is null when no token file existed.
        params.put("refreshToken", AppUtil.refreshToken);
        params.put("platform", "app");

        // Sent with false as the second argument, where the other requests here pass true.
        post(params, false, new RefreshTokenCallback(this, listener));
    }

    public interface RefreshTokenListener {
        void onRefreshed(String newAccessToken);

        void onError(String message);
    }
}
