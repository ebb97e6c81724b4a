/*
 * Converts the recorded WAV into an MP3 with jump3r, a pure-Java port of LAME. convertWavToMp3
 * runs the work on a new thread and posts the result back through Activity.runOnUiThread. encode
 * reads the PCM that follows the 44-byte header, feeds it to the encoder in blocks and flushes the
 * tail. initEncoder links the encoder's modules and sets mono input at
 * AudioRecordUtils.SAMPLE_RATE with a fixed bit rate. Both file paths come from AudioRecordUtils,
 * so conversion reads whatever recording was last completed.
 */
package com.weltedor.tools.util.audio_record;

import android.app.Activity;

import com.weltedor.tools.util.FileUtils;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * 把 {@link AudioRecordUtils} 录制的 WAV 转为 MP3：用 jump3r（纯 Java 的 LAME）的底层编码接口编码，
 * 不依赖设备的 MP3 编码器；文件缺失或转码出错时回调失败；结果在主线程回调
 */
public class TranscodingFileUtils {

    /** 每次送入编码器的采样数 */
    private static final int FRAME_SAMPLES = 4608;
    /** MP3 码率（kbps） */
    private static final int BIT_RATE_KBPS = 64;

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
            // A missing WAV short-circuits before encode, so in that case the MP3 file is left
            // untouched.
            boolean success = wav.exists() && encode(wav, mp3);
            activity.runOnUiThread(() -> {
                // A null callback is allowed; the work still runs and only the result is dropped.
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
        FileUtils.deleteFile(mp3);
        if (!FileUtils.createOrExistsFile(mp3)) {
            return false;
        }
        try (RandomAccessFile in = new RandomAccessFile(wav, "r"); OutputStream out = new FileOutputStream(mp3)) {
            // A file shorter than the header has no usable data. Otherwise everything after byte
            // 44 is taken as 16-bit mono PCM, the layout AudioRecordUtils writes.
            if (in.length() < 44) {
                return false;
            }
            byte[] pcm = new byte[(int) in.length() - 44];
            in.seek(44);
            in.readFully(pcm);
            Lame lame = new Lame();
            ID3Tag id3 = new ID3Tag();
            LameGlobalFlags flags = initEncoder(lame, id3);
            if (flags == null) {
                return false;
            }
            int[] samples = new int[FRAME_SAMPLES];
            // Output space is 1.25 bytes per input sample plus 7200 bytes, the worst-case bound
            // LAME asks for in one encode call.
            byte[] frames = new byte[FRAME_SAMPLES * 5 / 4 + 7200];
            // Each pass consumes up to 4608 samples (9216 bytes), and the loop condition requires
            // at least one whole sample. For 10000 bytes, pass one encodes 4608 samples; pass two
            // starts at 9216 with 784 bytes, which is 392 samples. A trailing odd byte is skipped.
            for (int offset = 0; offset + 1 < pcm.length; offset += FRAME_SAMPLES * 2) {
                int count = Math.min(FRAME_SAMPLES, (pcm.length - offset) / 2);
                // 16 位小端 PCM 放到 int 的高 16 位（编码器按 32 位满幅读取）
                for (int i = 0; i < count; i++) {
                    // For example, low byte 0x34 and high byte 0x12 give 0x12340000; the sign of
                    // the high byte carries the sign of the sample.
                    samples[i] = (pcm[offset + 2 * i + 1] << 24) | ((pcm[offset + 2 * i] & 0xff) << 16);
                }
                // The input is mono, so the same array is given for both channels, and only its
                // first count entries are encoded. A negative size is treated as failure.
                int size = lame.lame_encode_buffer_int(flags, samples, samples, count, frames, 0, frames.length);
                if (size < 0) {
                    return false;
                }
                out.write(frames, 0, size);
            }
            // The flush emits frames still buffered in the encoder. lame_close runs before the
            // size check, so the encoder is closed whichever way the flush turns out.
            int size = lame.lame_encode_flush(flags, frames, 0, frames.length);
            lame.lame_close(flags);
            if (size < 0) {
                return false;
            }
            out.write(frames, 0, size);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 连接 LAME 各模块并按录音格式（单声道、{@link AudioRecordUtils#SAMPLE_RATE}）初始化编码参数，失败返回 null
     */
    private static LameGlobalFlags initEncoder(Lame lame, ID3Tag id3) {
        GainAnalysis gainAnalysis = new GainAnalysis();
        BitStream bitStream = new BitStream();
        Presets presets = new Presets();
        QuantizePVT quantizePvt = new QuantizePVT();
        Quantize quantize = new Quantize();
        VBRTag vbrTag = new VBRTag();
        Version version = new Version();
        Reservoir reservoir = new Reservoir();
        Takehiro takehiro = new Takehiro();
        MPGLib mpgLib = new MPGLib();
        Interface mpgInterface = new Interface();
        Common common = new Common();
        // Each module gets references to the modules it calls. This linking is done before
        // lame_init so the encoder can use them.
        lame.setModules(gainAnalysis, bitStream, presets, quantizePvt, quantize, vbrTag, version, id3, mpgLib);
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag);
        id3.setModules(bitStream, version);
        presets.setModules(lame);
        quantize.setModules(bitStream, reservoir, quantizePvt, takehiro);
        quantizePvt.setModules(takehiro, reservoir, lame.enc.psy);
        reservoir.setModules(bitStream);
        takehiro.setModules(quantizePvt);
        vbrTag.setModules(lame, bitStream, version);
        mpgLib.setModules(mpgInterface, common);
        mpgInterface.setModules(vbrTag, common);

        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = 1;
        flags.in_samplerate = AudioRecordUtils.SAMPLE_RATE;
        flags.mode = MPEGMode.MONO;
        flags.brate = BIT_RATE_KBPS;
        id3.id3tag_init(flags);
        // id3tag_init prepares the tag state, and turning off automatic writing stops the encoder
        // from writing the tag on its own.
        flags.write_id3tag_automatic = false;
        // A negative result from lame_init_params means the settings were rejected, and null makes
        // encode fail.
        return lame.lame_init_params(flags) < 0 ? null : flags;
    }
}
