/*
 * A runnable example of the three parts: it sends analytics events to a collector, plays a reward
 * ad under Robolectric's main looper, and feeds hand-built transport stream packets through
 * TransportStreamExtractor. run calls the three demos in order, and each one only prints what it
 * sees. Time in the ad demo passes only when the test advances the main looper. The stream demo
 * builds its 188-byte packets with packet.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PayloadReader.PayloadReaderFactory;
import unnamed.PayloadReader.ReaderTrackId;
import unnamed.PayloadReader.StreamInfo;

/** The README example: a host's use of each part. Run it with `mvn -q test -Dtest=Example`. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        analytics();
        rewardAd();
        transportStream();
    }

    /** Sends two events to the collector stand-in and prints what it received. */
    static void analytics() throws Exception {
        CollectorServer collector = new CollectorServer(0);
        try {
            // If AppLog is already initialized, this init does not replace the config, yet the
            // server info and events still apply.
            AppLog.init(RuntimeEnvironment.getApplication(), new InitConfig("demo-app", "example"));
            AppLog.setServerInfo(new ServerInfo(collector.url()));
            AppLog.sendEventV3("app_open", new JSONObject().put("screen", "home"));
            AppLog.sendEventV3("button_click", new JSONObject().put("id", "buy"));
            // flush posts both queued events in one body, and the collector keeps that body.
            AppLog.flush();
            JSONArray received = new JSONArray(collector.receivedJson());
            System.out.println("collector received " + received.length() + " events:");
            for (int i = 0; i < received.length(); i++) {
                System.out.println("  " + received.getJSONObject(i));
            }
        } finally {
            collector.stop();
        }
    }

    /** Shows a reward ad with a 3-second reward and waits for the reward. */
    static void rewardAd() {
        // setup() moves the activity to the resumed state, so the view can be attached with
        // setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData ad = new AdData();
        ad.codeId = "demo-code";
        ad.landingInfo = new AdData.LandingInfo();
        ad.landingInfo.url = "https://example.com/ad";
        ad.videoInfo = new AdVideoInfo();
        ad.videoInfo.totalDuration = 5;
        ad.videoInfo.rewardDuration = 3;
        boolean[] rewarded = new boolean[1];
        RewardAdView view = new RewardAdView(activity);
        view.setRewardVideoAdListener(new RewardVideoListener() {
            public void onRewardVerify() {
                rewarded[0] = true;
            }

            public void onAdClick() {
            }

            public void onAdShow() {
                System.out.println("reward ad shown");
            }

            public void onAdClose() {
            }
        });
        // Binding starts the countdown, which is driven by tasks posted to the main looper.
        view.bindAd(ad, new AdConfig(), "demo-slot", 0, 0);
        activity.setContentView(view);
        // Advancing the looper clock by 3 s reaches the 3-second reward, so onRewardVerify sets
        // the flag before the print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(rewarded[0] ? "reward granted after 3 s" : "no reward");
        view.releaseAd();
    }

    /** Runs the demuxer over a PAT, a PMT with a video and an audio stream, and three PES packets. */
    static void transportStream() throws Exception {
        // A TreeMap keeps the printout sorted by stream type; each array holds one running byte
        // count.
        Map<Integer, int[]> bytesByType = new TreeMap<>();
        PayloadReaderFactory factory = new PayloadReaderFactory() {
            public SparseArray<PayloadReader> createInitialPayloadReaders() {
                return new SparseArray<>();
            }

            public PayloadReader createPayloadReader(int streamType, StreamInfo info) {
                // Readers made for the same stream type share one counter.
                int[] count = bytesByType.computeIfAbsent(streamType, t -> new int[1]);
                return new PayloadReader() {
                    public void resetState() {
                    }

                    public void consumePacket(ParsableByteBuffer data, boolean unitStart) {
                        count[0] += data.bytesLeft();
                    }

                    public void createTracks(TimestampAdjuster adjuster, OutputSink output, ReaderTrackId id) {
                        System.out.println("track " + id.trackId + " of program " + id.programNumber
                                + ": stream type 0x" + Integer.toHexString(streamType));
                    }
                };
            }
        };
        TransportStreamExtractor extractor = new TransportStreamExtractor(0, new TimestampAdjuster(0), factory);
        // The sink posts its callbacks through a main-looper handler, so they run only when the
        // looper is idled below.
        DefaultOutputSink sink = new DefaultOutputSink(new Handler(Looper.getMainLooper()),
                seekMap -> System.out.println("seek map: " + seekMap.getClass().getSimpleName()));
        extractor.init(sink);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(packet(0, 0, 0x00, 0x00, 0x01, 0xC1, 0, 0, 0x00, 0x01, 0xE1, 0x00));
        stream.write(packet(0x100, 0, 0x02, 0x00, 0x01, 0xC1, 0, 0, 0xE1, 0x01, 0xF0, 0x00,
                0x1B, 0xE1, 0x01, 0xF0, 0x00, 0x0F, 0xE1, 0x02, 0xF0, 0x00));
        stream.write(packet(0x101, 0, 0x00, 0x00, 0x01, 0xE0));
        stream.write(packet(0x102, 0, 0x00, 0x00, 0x01, 0xC0));
        stream.write(packet(0x101, 1, 0x00, 0x00, 0x01, 0xE0));
        BufferedStreamInput input = new BufferedStreamInput(new ByteArrayInputStream(stream.toByteArray()));
        // read returns 0 while there is more to read and -1 at the end of the input, which ends
        // the loop.
        while (extractor.read(input, new PositionHolder()) == 0) {
        }
        // Runs the sink callbacks posted during the reads.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tracks ended: " + sink.tracksEnded);
        for (Map.Entry<Integer, int[]> e : bytesByType.entrySet()) {
            System.out.println("stream type 0x" + Integer.toHexString(e.getKey()) + ": " + e.getValue()[0]
                    + " payload bytes");
        }
    }

    /**
     * One 188-byte packet with the unit-start flag set. On PIDs 0 and 0x100 the bytes are a PSI
     * section (table id first, then the body; length and a zero CRC are added); elsewhere they are
     * the start of a PES payload.
     */
    static byte[] packet(int pid, int continuity, int... bytes) {
        // The packet starts filled with 0xFF, so bytes after the given data stay 0xFF.
        byte[] p = new byte[188];
        Arrays.fill(p, (byte) 0xFF);
        // 0x47 is the transport stream sync byte.
        p[0] = 0x47;
        // 0x40 sets the unit-start flag, and the PID's high bits follow. For PID 0x102, 0x40 |
        // 0x01 gives 0x41 here and 0x02 in the next byte; shift binds tighter than |.
        p[1] = (byte) (0x40 | pid >> 8);
        p[2] = (byte) pid;
        // 0x10 marks a payload without adaptation field, and the continuity counter sits in the
        // low four bits, so it must be below 16.
        p[3] = (byte) (0x10 | continuity);
        int i = 4;
        boolean psi = pid == 0 || pid == 0x100;
        if (psi) {
            // The pointer field is 0, so the section begins in the next byte.
            p[i++] = 0;
            p[i++] = (byte) bytes[0];
            // The high bits of the section length are 0, so the length must fit in the following
            // byte.
            p[i++] = (byte) 0xB0;
            // The length counts the body after the table id plus a 4-byte CRC. The PAT call passes
            // 10 values, so the length is 9 + 4 = 13.
            p[i++] = (byte) (bytes.length - 1 + 4);
            for (int k = 1; k < bytes.length; k++) {
                p[i++] = (byte) bytes[k];
            }
            // The four CRC bytes are written as zeros after the body.
            Arrays.fill(p, i, i + 4, (byte) 0);
        } else {
            for (int b : bytes) {
                p[i++] = (byte) b;
            }
        }
        return p;
    }
}
