package com.weltedor.tools.util.audio_record;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.weltedor.tools.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 把 {@link AudioRecordUtils} 录制的 WAV 转为 MP3：使用设备上的 MP3 编码器（audio/mpeg），
 * 设备没有该编码器或转码出错时回调失败；结果在主线程回调
 */
public class TranscodingFileUtils {

    private static final String MIME_MP3 = "audio/mpeg";

    /**
     * 转码结果回调
     */
    public interface StatusCallBack {
        void success(String filePathMp3);

        void fail();
    }

    private TranscodingFileUtils() {
    }

    public static void convertWavToMp3(Activity activity, StatusCallBack callBack) {
        File wav = AudioRecordUtils.wavFile(activity);
        File mp3 = AudioRecordUtils.mp3File(activity);
        new Thread(() -> {
            boolean success = wav.exists() && encode(wav, mp3);
            activity.runOnUiThread(() -> {
                if (callBack == null) {
                    return;
                }
                if (success) {
                    callBack.success(mp3.getAbsolutePath());
                } else {
                    callBack.fail();
                }
            });
        }, "TranscodingFileUtils").start();
    }

    private static boolean encode(File wav, File mp3) {
        MediaFormat format = MediaFormat.createAudioFormat(MIME_MP3, AudioRecordUtils.SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        String encoderName;
        try {
            encoderName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
        } catch (RuntimeException e) {
            return false;
        }
        if (encoderName == null) {
            return false;
        }
        FileUtils.deleteFile(mp3);
        if (!FileUtils.createOrExistsFile(mp3)) {
            return false;
        }
        MediaCodec codec = null;
        try (InputStream in = new FileInputStream(wav); OutputStream out = new FileOutputStream(mp3)) {
            codec = MediaCodec.createByCodecName(encoderName);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            long skipped = in.skip(44);
            if (skipped != 44) {
                return false;
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            long presentationUs = 0;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        byte[] chunk = new byte[buffer.capacity()];
                        int read = in.read(chunk);
                        if (read <= 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, read);
                            codec.queueInputBuffer(inIndex, 0, read, presentationUs, 0);
                            presentationUs += read / 2 * 1000000L / AudioRecordUtils.SAMPLE_RATE;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    byte[] frame = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(frame);
                    out.write(frame);
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (codec != null) {
                codec.release();
            }
        }
    }
}
