package com.ixdebex.eq.myedenred.qrcode_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixdebex.eq.myedenred.MainActivity;
import io.flutter.console.DartConsole;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR code scanner on its method and event channels, with QR images shown to the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScannerTest {
    private static final String METHOD = "qrcode_scanner/scanner/method";
    private static final String EVENT = "qrcode_scanner/scanner/event";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<Object> events = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        DartExecutor.dart = (channel, message, reply) -> {
            if (channel.equals(EVENT) && !(message instanceof MethodCall)) {
                events.add(message);
            }
        };
        activity = DartConsole.launch();
        assertEquals("success null", DartConsole.call(activity, EVENT, "listen", null));
    }

    private String call(String method, String arguments) throws Exception {
        String reply = DartConsole.call(activity, METHOD, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private String qrcode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    @Test
    public void startAsksForTheCameraAndEachCodeShownArrivesAsAnEvent() throws Exception {
        assertEquals("success {\"width\":640,\"height\":480,\"hasFlashUnit\":true,\"id\":0}", call("start", "{}"));
        DartConsole.show(qrcode("https://pay.example/42"));
        DartConsole.show(qrcode("second"));
        assertEquals(List.of(Map.of("name", "qrcode", "data", List.of("https://pay.example/42")),
                Map.of("name", "qrcode", "data", List.of("second"))), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void torchTurnsOnAndOff() throws Exception {
        call("start", "{}");
        assertEquals("success null", call("torch", "true"));
        assertEquals(Map.of("name", "torchState", "data", 1), events.get(events.size() - 1));
        assertEquals("success null", call("torch", "false"));
        assertEquals(Map.of("name", "torchState", "data", 0), events.get(events.size() - 1));
    }

    @Test
    public void stopEndsTheScanOnce() throws Exception {
        call("start", "{}");
        assertEquals("success null", call("stop", null));
        DartConsole.show(qrcode("after stop"));
        assertTrue(events.stream().noneMatch(event -> ((Map<?, ?>) event).get("name").equals("qrcode")));
        assertEquals("error AlreadyStoppedException null null", call("stop", null));
    }

    @Test
    public void startTwiceIsAnError() throws Exception {
        call("start", "{}");
        assertEquals("error AlreadyStartedException null null", call("start", "{}"));
    }

    @Test
    public void torchWhenStoppedIsAnError() throws Exception {
        assertEquals("error TorchWhenStoppedException null null", call("torch", "true"));
    }

    @Test
    public void startWithTheCameraDeniedIsAnErrorAndTheNextRequestIsAskedAgain() throws Exception {
        DartConsole.permission("android.permission.CAMERA", false);
        assertEquals("error CameraPermissionDenied The camera permission was denied null", call("start", "{}"));
        DartConsole.permission("android.permission.CAMERA", true);
        assertTrue(call("start", "{}").startsWith("success {"));
    }
}
