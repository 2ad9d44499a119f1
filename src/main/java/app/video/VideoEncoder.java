/*
 * Turns NV21 frames into an MP4: the constructor starts an H.264 encoder and creates the muxer,
 * encode fills one input buffer per frame and then calls drain, and drain moves encoded output
 * into the muxer. The muxer track is added and started only when the encoder reports its output
 * format. A frame passed with last set carries end of stream, and drain then polls until the
 * encoder returns it and calls finish.
 */
package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity.EncoderCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes NV21 frames to H.264 with MediaCodec and writes them to outputFile with MediaMuxer;
 * after the last frame it tells its EncoderCallback.
 */
public class VideoEncoder {
    public static final int FRAME_RATE = 30;
    public static final long TIMEOUT_US = 10000;

    public final File outputFile;
    public final EncoderCallback callback;
    public final MediaCodec codec;
    public final MediaMuxer muxer;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public int track = -1;
    public long frameCount = 0;

    public VideoEncoder(File outputFile, int width, int height, EncoderCallback callback) throws IOException {
        this.outputFile = outputFile;
        this.callback = callback;
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType("video/avc");
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Queues one NV21 frame; the encoder takes NV12, so each chroma pair is swapped. */
    public void encode(byte[] nv21, boolean last) {
        // If no input buffer frees within TIMEOUT_US the frame is skipped, but drain still runs.
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            // Offset where the chroma bytes begin: a 640x480 frame has 460800 bytes, and 460800 *
            // 2 / 3 = 307200, the luma size, which is copied unchanged.
            int chroma = nv21.length * 2 / 3;
            buffer.put(nv21, 0, chroma);
            for (int i = chroma; i + 1 < nv21.length; i += 2) {
                // NV21 stores V then U; writing the second byte first gives the U-then-V order of
                // the semi-planar format configured above.
                buffer.put(nv21[i + 1]).put(nv21[i]);
            }
            // Frame n is stamped n * 1000000 / 30 microseconds, so frame 3 gets 100000.
            long timeUs = frameCount++ * 1000000L / FRAME_RATE;
            codec.queueInputBuffer(index, 0, nv21.length, timeUs, last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        }
        drain(last);
    }

    /** Writes what the encoder has ready; at the end it waits for the end of the stream. */
    public void drain(boolean last) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                // Codec config buffers are skipped because the format given to addTrack already
                // carries that data.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    finish();
                    return;
                }
            } else if (!last) {
                return;
            }
        }
    }

    /**
     * Codec and muxer are stopped and released before onFinished, so the file is complete when the
     * callback runs.
     */
    public void finish() {
        codec.stop();
        codec.release();
        muxer.stop();
        muxer.release();
        callback.onFinished();
    }
}
