/*
 * Keeps the signed-in user's details as small text files in the app's files directory, one value
 * per file, and also holds the access and refresh tokens in static fields. Each save method
 * overwrites its file with the given string, and each get method reads a file back whole,
 * returning null when the file does not exist. getToken answers from the static token once it is
 * set, so saveToken and clearCredentials update that field together with the file to keep the two
 * in step. logout calls clearCredentials and then also deletes the name files.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.files.StorageMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AppUtil {
    /**
     * In-memory copy of the access token, shared across the process. When it is non-null, getToken
     * returns it without reading disk; saveToken sets it and clearCredentials resets it to null.
     */
    public static String token = null;
    /**
     * Mirror of the refresh token written by saveRefreshToken, cleared together with the access
     * token in clearCredentials.
     */
    public static String refreshToken = null;
    /**
     * Reads username.txt from the files directory and returns its content, or null if the file was
     * never written or clearCredentials deleted it.
     */
    public static String getUsername(Context context) {
        String ret = null;
        String filename = "username.txt";

        // getFilesDir returns a File, and concatenation uses its path string, so the separator is
        // added by hand.
        String dir = context.getFilesDir() + "/";
        String filePath = dir + filename;

        try {
            InputStream inputStream = new FileInputStream(new File(filePath));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line endings and the loop appends lines with nothing between
                // them, so a file with "ab" and "cd" on two lines comes back as "abcd". The save
                // methods write no newline, so a single-line value comes back unchanged.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
            // A missing file goes to the empty FileNotFoundException handler above and leaves ret
            // null. Any other read failure is rethrown unchecked, carrying only the original
            // message, without its type or cause.
            throw new RuntimeException(e.getMessage());
        }

        return ret;
    }

    /**
     * Reads password.txt the same way getUsername reads its file: line breaks are dropped, and the
     * result is null when the file is absent.
     */
    public static String getPassword(Context context) {
        String ret = null;
        String filename = "password.txt";

        String dir = context.getFilesDir() + "/";
        String filePath = dir + filename;

        try {
            InputStream inputStream = new FileInputStream(new File(filePath));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }

        return ret;
    }

    /**
     * Reads role.txt as written by saveRole; returns null when no role was saved or
     * clearCredentials removed it.
     */
    public static String getRole(Context context) {
        String ret = null;
        String filename = "role.txt";

        // The mode is fixed to LOCAL, so the switch always picks getFilesDir and the cache and
        // external branches never run. saveRole and clearCredentials each have their own copy of
        // this switch, and all of them must resolve to the same directory.
        StorageMode mode = StorageMode.LOCAL;
        File dir = null;
        switch (mode) {
            case LOCAL:
                dir = context.getFilesDir();
                break;

            case CACHE:
                dir = context.getCacheDir();
                break;

            case EXTERNAL:
                dir = Environment.getExternalStorageDirectory();
                break;
        }

        // dir is a File here, so its path string is used; with LOCAL this gives the same path that
        // the string-based methods build.
        String filePath = dir + "/" + filename;

        try {
            InputStream inputStream = new FileInputStream(new File(filePath));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }

        return ret;
    }

    /**
     * Returns the cached token if one is set; otherwise reads token.txt, stores the result in the
     * static field and returns it.
     */
    public static String getToken(Context context) {
        if (AppUtil.token != null) {
            return AppUtil.token;
        }

        String ret = null;
        String filename = "token.txt";

        String dir = context.getFilesDir() + "/";
        String filePath = dir + filename;

        try {
            InputStream inputStream = new FileInputStream(new File(filePath));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }

        // When token.txt is missing, ret is null, so the cache stays empty and every later call
        // reads the file again until a token is found or saved.
        AppUtil.token = ret;
        return AppUtil.token;
    }

    /**
     * Writes each value to its own file and replaces any earlier content, since FileOutputStream
     * truncates the file. The two writes are independent, so if the first fails and is logged, the
     * second still runs.
     */
    public static void saveUsernameAndPassword(Context context, String username, String password) {
        {
            String filename = "username.txt";
            String dir = context.getFilesDir() + "/";
            String filePath = dir + filename;
            try {
                // The writer uses the platform default charset, which is the same one the readers
                // decode with. A null username makes write throw NullPointerException, which the
                // IOException handler does not catch.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
                outputStreamWriter.write(username);
                outputStreamWriter.close();
            }
            catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }

        {
            String filename = "password.txt";
            String dir = context.getFilesDir() + "/";
            String filePath = dir + filename;
            // try-with-resources closes this writer even when write throws.
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)))) {
                outputStreamWriter.write(password);
            }
            catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Stores the first and last name in firstName.txt and lastName.txt. clearCredentials leaves
     * these files in place; only logout deletes them.
     */
    public static void saveFirstAndLastName(Context context, String firstName, String lastName) {
        {
            String filename = "firstName.txt";
            // The mode is fixed to LOCAL, as in getRole, so this resolves to getFilesDir.
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }

            String filePath = dir + "/" + filename;
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
                outputStreamWriter.write(firstName);
                outputStreamWriter.close();
            }
            catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }

        {
            String filename = "lastName.txt";
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }
            String filePath = dir + "/" + filename;
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
                outputStreamWriter.write(lastName);
                outputStreamWriter.close();
            }
            catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Sets the in-memory token before writing token.txt, so getToken returns the new value in this
     * process even if the write fails and is only logged. The file, not the field, is what
     * survives a restart.
     */
    public static void saveToken(Context context, String token) {
        AppUtil.token = token;

        String filename = "token.txt";
        String dir = context.getFilesDir() + "/";
        String filePath = dir + filename;
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
            outputStreamWriter.write(token);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Writes role.txt in the same LOCAL directory that getRole reads from, overwriting any earlier
     * role.
     */
    public static void saveRole(Context context, String role) {
        String filename = "role.txt";

        StorageMode mode = StorageMode.LOCAL;
        File dir = null;
        switch (mode) {
            case LOCAL:
                dir = context.getFilesDir();
                break;

            case CACHE:
                dir = context.getCacheDir();
                break;

            case EXTERNAL:
                dir = Environment.getExternalStorageDirectory();
                break;
        }

        String filePath = dir + "/" + filename;
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
            outputStreamWriter.write(role);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Keeps the refresh token both in the static field and in refresh_token.txt. As in saveToken,
     * the field is set first, so a failed write still leaves the token in memory.
     */
    public static void saveRefreshToken(Context context, String refreshToken) {
        AppUtil.refreshToken = refreshToken;
        String filename = "refresh_token.txt";
        String dir = context.getFilesDir() + "/";
        String filePath = dir + filename;
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(filePath)));
            outputStreamWriter.write(refreshToken);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Deletes the username, password, role, token and refresh-token files and resets both static
     * tokens, so a following getToken finds neither a cached value nor a file and returns null.
     */
    public static void clearCredentials(Context context) {
        {
            String filename = "username.txt";
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }

            String filePath = dir + "/" + filename;

            File f = new File(filePath);
            // The exists check only skips deleting a file that is not there; File.delete on a
            // missing file just returns false, which the refresh-token line below relies on.
            if (f.exists()) {
                f.delete();
            }
        }

        {
            String filename = "password.txt";
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }

            String filePath = dir + "/" + filename;

            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
        }

        {
            String filename = "role.txt";
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }

            String filePath = dir + "/" + filename;

            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
        }

        {
            String filename = "token.txt";
            StorageMode mode = StorageMode.LOCAL;
            File dir = null;
            switch (mode) {
                case LOCAL:
                    dir = context.getFilesDir();
                    break;

                case CACHE:
                    dir = context.getCacheDir();
                    break;

                case EXTERNAL:
                    dir = Environment.getExternalStorageDirectory();
                    break;
            }
            String filePath = dir + "/" + filename;

            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
        }
        // This path is built directly on getFilesDir rather than through the mode switch; with
        // LOCAL, both give the same directory.
        new File(context.getFilesDir(), "refresh_token.txt").delete();
        // Resetting the field is needed because getToken would otherwise keep returning the old
        // token from memory even though token.txt is gone.
        AppUtil.token = null;
        AppUtil.refreshToken = null;
    }

    /** forgets the user: the credentials and tokens (clearCredentials), then the names */
    public static void logout(Context context) {
        clearCredentials(context);
        // clearCredentials does not touch the name files, so logout removes them here; a file that
        // does not exist is skipped quietly, because delete just returns false.
        for (String name : new String[]{"firstName.txt", "lastName.txt"}) {
            new File(context.getFilesDir(), name).delete();
        }
    }

}
