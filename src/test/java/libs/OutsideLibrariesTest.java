/*
 * A single Robolectric test touches Gson, EventBus, RxJava with the Android main-thread scheduler,
 * OkHttp with Okio, ZXing, Lottie and Glide. It asserts one small, known result from each.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/** The served libraries that the app builds on load and run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutsideLibrariesTest {

    /**
     * Collects events delivered to onEvent; this test instance is itself the registered
     * subscriber.
     */
    private final List<String> received = new ArrayList<>();

    /**
     * MAIN mode delivers at once when posting on the main thread, which is where the assertion
     * after post expects the event to have arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        received.add(event);
    }

    @Test
    public void servedLibrariesLoadAndRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        JsonObject json = new Gson().fromJson("{\"id\":7}", JsonObject.class);
        assertEquals(7, json.get("id").getAsInt());

        EventBus.getDefault().register(this);
        EventBus.getDefault().post("hello");
        // Unregistering keeps the process-wide default EventBus from holding this instance for
        // later tests.
        EventBus.getDefault().unregister(this);
        assertEquals("hello", received.get(0));

        List<Integer> sums = new ArrayList<>();
        // reduce starts at 0: 0+1+2 = 3. observeOn queues delivery on the main looper, so nothing
        // arrives until it is idled.
        Observable.just(1, 2).reduce(0, Integer::sum).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Integer>) sums::add);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(3), sums.get(0));

        Buffer buffer = new Buffer();
        // The body writes the string's bytes into the buffer, so reading it back gives the same
        // text.
        RequestBody.create("{}", MediaType.parse("application/json")).writeTo(buffer);
        assertEquals("{}", buffer.readUtf8());
        // encodedPath keeps only the path, dropping scheme and host.
        assertEquals("/api/auth", HttpUrl.parse("http://127.0.0.1/api/auth").encodedPath());

        // The requested 64 by 64 size is the matrix's width.
        BitMatrix qr = new MultiFormatWriter().encode("peanut", BarcodeFormat.QR_CODE, 64, 64);
        assertEquals(64, qr.getWidth());

        assertNotNull(new LottieAnimationView(app));
        ImageView image = new ImageView(app);
        // The file URL names nothing; only that the call returns without throwing is relied on,
        // and the registry check follows.
        Glide.with(app).load("file:///none.png").into(image);
        assertTrue(Glide.get(app).getRegistry() != null);
    }
}
