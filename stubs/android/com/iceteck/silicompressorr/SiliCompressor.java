package com.iceteck.silicompressorr;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stands in for SiliCompressor (com.iceteck.silicompressorr:silicompressor, not served): only what the app calls,
 * with(Context) and compressVideo(String, String). Re-encoding needs the device's codecs, so this one rewrites the
 * video's tracks into a fresh MP4 container in the destination folder (VIDEO_yyyyMMdd_HHmmss.mp4) and returns its
 * path. A file without a video track (a voice note) is refused with an IOException.
 */
public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException, IOException {
        if (videoFilePath == null || destinationDir == null) throw new URISyntaxException(String.valueOf(videoFilePath), "no path");
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(videoFilePath);
        boolean video = false;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            video |= mime != null && mime.startsWith("video/");
        }
        if (!video) {
            extractor.release();
            throw new IOException("no video track: " + videoFilePath);
        }
        File dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4");
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] tracks = new int[extractor.getTrackCount()];
        for (int i = 0; i < tracks.length; i++) {
            extractor.selectTrack(i);
            tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
        }
        muxer.start();
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = extractor.getSampleFlags();
            muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
            extractor.advance();
        }
        muxer.stop();
        muxer.release();
        extractor.release();
        return out.getPath();
    }
}
