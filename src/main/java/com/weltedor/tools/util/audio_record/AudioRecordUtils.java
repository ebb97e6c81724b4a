/*
 * Records microphone audio to a WAV file on a background thread. startRecordAndFile opens an
 * AudioRecord and starts a writer thread that streams raw PCM after a 44-byte placeholder.
 * stopRecordAndFile clears the volatile mRecording flag, waits for that thread and then releases
 * the device. The writer patches in the real header once the data length is known. The fixed file
 * locations and SAMPLE_RATE are package-visible so TranscodingFileUtils reads the same file in the
 * same format.
 */
package com.weltedor.tools.util.audio_record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.weltedor.tools.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：以 16kHz 单声道 16 位 PCM 录制到缓存目录的 WAV 文件（每次录制覆盖上一次）
 */
public class AudioRecordUtils {

    /** 开始录制成功 */
    public static final int SUCCESS = 1000;
    /** 正在录制 */
    public static final int E_STATE_RECODING = 1001;
    /** 录音设备不可用 */
    public static final int E_NO_DEVICE = 1002;

    /**
     * Package-visible so the MP3 encoder is configured with the same rate the WAV was captured at.
     */
    static final int SAMPLE_RATE = 16000;

    private final Context mContext;

    private AudioRecord mAudioRecord;
    /**
     * Written on the caller's thread and polled by the writer thread, so it must be volatile for
     * the loop to see the stop.
     */
    private volatile boolean mRecording;
    private Thread mWriteThread;

    public AudioRecordUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    static File wavFile(Context context) {
        // The name is fixed, so each new recording replaces the previous file.
        return new File(FileUtils.getExternalCacheFile(context), "audioRecord" + File.separator + "record.wav");
    }

    static File mp3File(Context context) {
        return new File(FileUtils.getExternalCacheFile(context), "audioRecord" + File.separator + "record.mp3");
    }

    public String getWavFilePath() {
        return wavFile(mContext).getAbsolutePath();
    }

    /**
     * 开始录制
     *
     * @return {@link #SUCCESS} 表示已开始，其余为失败原因
     */
    @SuppressLint("MissingPermission")
    public int startRecordAndFile() {
        if (mRecording) {
            return E_STATE_RECODING;
        }
        // getMinBufferSize returns a negative error code when the device cannot record this
        // format, and that is reported as no device.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return E_NO_DEVICE;
        }
        File file = wavFile(mContext);
        // Recording starts from an empty file, and it is refused if createOrExistsFile cannot
        // provide one.
        FileUtils.deleteFile(file);
        if (!FileUtils.createOrExistsFile(file)) {
            return E_NO_DEVICE;
        }
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A constructed AudioRecord can still be uninitialized, for example without microphone
            // permission; it is released here so the native resource is not held.
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.release();
                mAudioRecord = null;
                return E_NO_DEVICE;
            }
            mAudioRecord.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return E_NO_DEVICE;
        }
        mRecording = true;
        // The thread gets its own reference because stopRecordAndFile nulls the field.
        AudioRecord record = mAudioRecord;
        mWriteThread = new Thread(() -> writeWav(record, file, bufferSize), "AudioRecordUtils");
        mWriteThread.start();
        return SUCCESS;
    }

    /**
     * 停止录制，WAV 文件写完整后返回
     */
    public void stopRecordAndFile() {
        if (!mRecording) {
            return;
        }
        // Clearing the flag lets the writer loop exit after its current read. The join, which
        // waits at most 2 seconds, lets the writer patch the header before the device is stopped
        // and released.
        mRecording = false;
        try {
            if (mWriteThread != null) {
                mWriteThread.join(2000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    private void writeWav(AudioRecord record, File file, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Placeholder for the header, overwritten at offset 0 once dataLength is known.
            out.write(new byte[44]);
            while (mRecording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Mode "rw" opens at position 0 without truncating, so only the first 44 bytes are
        // replaced.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.write(wavHeader(dataLength));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] wavHeader(long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        // 16000 samples per second × 1 channel × 2 bytes = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        // The RIFF chunk size counts everything after its own 8 bytes: the remaining 36 header
        // bytes plus the data.
        long riffLength = dataLength + 36;
        byte[] header = new byte[44];
        writeAscii(header, 0, "RIFF");
        writeIntLe(header, 4, riffLength);
        writeAscii(header, 8, "WAVE");
        writeAscii(header, 12, "fmt ");
        writeIntLe(header, 16, 16);
        // Two-byte fields are set through their low byte only, and the high byte stays 0: format 1
        // (PCM), 1 channel, block align 2, 16 bits.
        header[20] = 1;
        header[22] = (byte) channels;
        writeIntLe(header, 24, SAMPLE_RATE);
        writeIntLe(header, 28, byteRate);
        header[32] = (byte) (channels * bitsPerSample / 8);
        header[34] = (byte) bitsPerSample;
        writeAscii(header, 36, "data");
        writeIntLe(header, 40, dataLength);
        return header;
    }

    private static void writeAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeIntLe(byte[] target, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            // Little-endian: 32000 (0x7D00) becomes the bytes 00 7D 00 00.
            target[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
