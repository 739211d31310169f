/*
 * Keeps one shared MediaPlayer and MediaRecorder in static fields so any caller can stop playback
 * or recording, or replay the recorded file.
 */
package app.download;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

public class VoicePlayer {

    public static MediaPlayer player = new MediaPlayer();

    public static MediaRecorder recorder;

    /**
     * stopRecording touches recorder only while this is true.
     */
    public static boolean recording = false;


    public static void stopPlayback() {
        // isPlaying throws in some player states, such as after release; that is treated as
        // nothing to stop.
        try {
            if (!player.isPlaying()) {
                return;
            }
        }
        catch (RuntimeException ignored) {
            return;
        }
        try {
            player.stop();
            player.release();
        }
        catch (RuntimeException ignored) {
            Log.d("stop play error:", "");
        }
    }

    public static void stopRecording() {
        if (!recording) {
            return;
        }
        try {
            recorder.stop();
        }
        catch (RuntimeException ignored) {
            Log.d("stop play error:", "");
        }
        finally {
            // Released and cleared even when stop throws, as it does right after start.
            recorder.release();
            recording = false;
        }
    
    }

    public static String recordingPath(Context context) {
        // Fixed file name under the app's files directory, read back by playRecording.
        return context.getFilesDir() + "/recordedVoice.3gp";
    }

    public static void playRecording(Context context, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (player != null) {
            stopPlayback();
            player.release();
            player = null;
        }
        // A new player is built on each call, so the completion listener applies only to this
        // playback.
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletionListener);
        try {
            player.setDataSource(recordingPath(context));
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }


}
