/*
 * Each test queues canned JSON replies on a fresh MockWebServer whose address goes into the
 * api.url system property, then starts the screen under test with Robolectric. It polls until the
 * lists show the expected rows before checking request paths, row texts and the Intents the app
 * starts. A plain Activity, caller, is the Context for the app's own start methods, and startNext
 * turns the Intent it recorded into the real screen, so the extra keys are exercised end to end.
 * Failures are driven through 404 and 500 replies, a reply that never comes, and a server that has
 * been shut down.
 */
package com.weldevik.media.tvindonesia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldevik.media.tvindonesia.model.KategoriData;
import com.weldevik.media.tvindonesia.model.LinkData;
import com.weldevik.media.tvindonesia.model.NegaraData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's jobs under Robolectric against a MockWebServer that stands in for the web API.
 */
@RunWith(RobolectricTestRunner.class)
public class TvIndonesiaTest {
    /**
     * A category reply with two entries, the second with an empty logo, plus the siaran and jadwal
     * keys the launcher passes on.
     */
    private static final String NEGARA = "{\"status\":\"sukses\",\"siaran\":\"harian\",\"jadwal\":\"bola.json\",\"data\":["
            + "{\"kategori\":\"TV Nasional\",\"info\":\"Nasional\",\"logo\":\"http://logo.example/nasional.png\",\"file\":\"nasional.json\"},"
            + "{\"kategori\":\"TV Daerah\",\"info\":\"Daerah\",\"logo\":\"\",\"file\":\"daerah.json\"}]}";
    /**
     * A station reply with two stations and no links. Again the second has an empty logo, which
     * rebindLogo relies on.
     */
    private static final String STASIUN = "{\"status\":\"sukses\",\"data\":["
            + "{\"judul\":\"Nusantara TV\",\"logo\":\"http://logo.example/nusantara.png\",\"tv\":\"nusantara\",\"link\":[]},"
            + "{\"judul\":\"Garuda TV\",\"logo\":\"\",\"tv\":\"garuda\",\"link\":[]}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    /**
     * A bare Activity whose shadow records every Intent the app's start helpers pass to it.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Every test sets a new server address before starting a screen. The expected request
        // paths all begin with /app/ because of this base.
        System.setProperty("api.url", server.url("/app/").toString());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to seconds × 50 rounds, so 10 seconds gives 500 rounds. Each round advances
     * Robolectric's main looper by 20 ms and sleeps 20 ms so the network thread can hand over its
     * reply. The final assert fails the test when time runs out.
     */
    private void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void waitForItems(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Waits for both the adapter's count and the laid-out child count, so later calls to
        // findViewHolderForAdapterPosition find bound rows.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 10);
    }

    private void waitForToast(String text, int seconds) throws InterruptedException {
        // Matching with startsWith lets the connection-error checks ignore the exception message
        // that follows the class name.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(text), seconds);
    }

    /** Starts the activity that the app itself asked for last. */
    private <T extends Activity> T startNext(Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each started activity is taken
        // only once, and the check confirms the app asked for the expected class.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private TeveActivity startTeve() {
        // Only kategori and file are set. The tests expect file to become both the request path
        // and its api parameter, nasional.json?api=nasional.json.
        NegaraData negaraData = new NegaraData();
        negaraData.kategori = "TV Nasional";
        negaraData.file = "nasional.json";
        TeveActivity.start(caller, negaraData, "harian", "bola.json");
        return startNext(TeveActivity.class);
    }

    private void tap(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // The row must already be bound; call waitForItems first, or the holder is null.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String text(Activity activity, int list, int position, int view) {
        RecyclerView recyclerView = activity.findViewById(list);
        TextView textView = recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
        return textView.getText().toString();
    }

    /** Binds row 1, which has no logo, into the holder of row 0, as the list does when it recycles a holder. */
    private ImageView rebindLogo(Activity activity, int list, int image) {
        RecyclerView recyclerView = activity.findViewById(list);
        // The raw cast lets the wildcard-typed adapter take bindViewHolder. Binding a logo-less
        // row into a holder that held a logo shows whether the adapter clears the old image.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) recyclerView.getAdapter()).bindViewHolder(holder, 1);
        return holder.itemView.findViewById(image);
    }

    @Test
    public void launcherListsCategoriesAndOpensTappedOne() throws Exception {
        server.enqueue(new MockResponse().setBody(NEGARA));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher is MainActivity, then builds it from that same launch
        // Intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitForItems(activity, R.id.rv_negara, 2);
        // The package name arrives as the com query parameter.
        assertEquals("/app/negara.json?com=com.weldevik.media.tvindonesia", server.takeRequest().getPath());
        assertEquals("Daerah", text(activity, R.id.rv_negara, 1, R.id.info));
        // Row 1 has an empty logo, so after it is rebound into row 0's holder, the image must have
        // no drawable.
        assertNull(rebindLogo(activity, R.id.rv_negara, R.id.poster).getDrawable());

        tap(activity, R.id.rv_negara, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The extras are keyed by TeveActivity's simple name plus teve, siaran and jadwal. The
        // tapped entry's file and the reply's two keys must all arrive.
        NegaraData negaraData = intent.getParcelableExtra("TeveActivity.teve");
        assertEquals("daerah.json", negaraData.getFile());
        assertEquals("harian", intent.getStringExtra("TeveActivity.siaran"));
        assertEquals("bola.json", intent.getStringExtra("TeveActivity.jadwal"));
    }

    @Test
    public void launcherMenuShowsFootballSchedule() throws Exception {
        server.enqueue(new MockResponse().setBody(NEGARA));
        // The second reply answers the schedule request that BolaActivity sends after the menu
        // tap.
        server.enqueue(new MockResponse().setBody("{\"status\":\"sukses\",\"data\":["
                + "{\"jadwal\":\"Sabtu\",\"fc\":\"Persib vs Persija\",\"liga\":\"Liga 1\",\"stasion\":\"Garuda TV\"},"
                + "{\"jadwal\":\"Minggu\",\"fc\":\"Arema vs Persebaya\",\"liga\":\"Liga 1\",\"stasion\":\"Nusantara TV\"}]}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForItems(main, R.id.rv_negara, 2);
        // Waiting for the rows first ensures negara is set; otherwise the menu item is ignored.
        shadowOf(main).clickMenuItem(R.id.bola);

        BolaActivity activity = startNext(BolaActivity.class);
        waitForItems(activity, R.id.rv_bola, 2);
        // The first request taken is the category list. The second is the schedule fetched at the
        // jadwal key, bola.json.
        server.takeRequest();
        assertEquals("/app/bola.json", server.takeRequest().getPath());
        assertEquals("Arema vs Persebaya", text(activity, R.id.rv_bola, 1, R.id.fc));
        assertEquals("Nusantara TV", text(activity, R.id.rv_bola, 1, R.id.stasion));
    }

    @Test
    public void launcherToastsWhenNoDataOrNoServer() throws Exception {
        // A 404 gives Retrofit a null body, so ApiCallback shows No Data rather than its failure
        // toasts.
        server.enqueue(new MockResponse().setResponseCode(404));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("No Data", 10);

        // With the server gone, the connection is refused, which reaches onFailure's general
        // branch.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("Connection Error!java.net.ConnectException", 10);
    }

    @Test
    public void categoryShowsItsStationsInThreeColumns() throws Exception {
        server.enqueue(new MockResponse().setBody(STASIUN));
        TeveActivity activity = startTeve();
        waitForItems(activity, R.id.rv_tv, 2);
        // The entry's file is used both as the path and as the api parameter.
        assertEquals("/app/nasional.json?api=nasional.json", server.takeRequest().getPath());
        assertEquals("TV Nasional", activity.getSupportActionBar().getTitle());
        assertEquals("Garuda TV", text(activity, R.id.rv_tv, 1, R.id.judul));
        assertNull(rebindLogo(activity, R.id.rv_tv, R.id.tv_image).getDrawable());
        RecyclerView rvTv = activity.findViewById(R.id.rv_tv);
        // TeveActivity lays its stations out in a grid three columns wide.
        assertEquals(3, ((GridLayoutManager) rvTv.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pullToRefreshReloadsWithoutDuplicates() throws Exception {
        server.enqueue(new MockResponse().setBody(STASIUN));
        // This second reply, with one station, answers the refresh. The list must end with only
        // Merdeka TV, not append it to the two earlier rows.
        server.enqueue(new MockResponse().setBody("{\"status\":\"sukses\",\"data\":["
                + "{\"judul\":\"Merdeka TV\",\"logo\":\"\",\"tv\":\"merdeka\",\"link\":[]}]}"));
        TeveActivity activity = startTeve();
        waitForItems(activity, R.id.rv_tv, 2);

        // A pull ends in a spinner animation that only a drawn screen plays to its end, where the
        // layout calls the listener that TeveActivity registered; the test calls that listener.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // Reading the private mListener ties this test to the support library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitForItems(activity, R.id.rv_tv, 1);
        assertEquals("Merdeka TV", text(activity, R.id.rv_tv, 0, R.id.judul));
    }

    @Test
    public void stationTapOpensScheduleAfterAdOrAtOnce() throws Exception {
        server.enqueue(new MockResponse().setBody(STASIUN));
        TeveActivity activity = startTeve();
        waitForItems(activity, R.id.rv_tv, 2);

        // The interstitial is ready: the station screen opens once it is closed.
        tap(activity, R.id.rv_tv, 1);
        // On the ad path the next activity starts later, so it is polled for.
        // peekNextStartedActivity leaves the Intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Garuda TV", ((KategoriData) intent.getParcelableExtra("JadwalActivity.tv")).getJudul());
        assertEquals("harian", intent.getStringExtra("JadwalActivity.siaran"));

        // The interstitial is used up: the station screen opens at once.
        tap(activity, R.id.rv_tv, 0);
        // There is no wait here: with the ad used up, the tap must start JadwalActivity straight
        // away.
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Nusantara TV", ((KategoriData) intent.getParcelableExtra("JadwalActivity.tv")).getJudul());
    }

    @Test
    public void stationListFailuresToastTheirMessages() throws Exception {
        // A 500 also gives a null body and therefore the No Data toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        startTeve();
        waitForToast("No Data", 10);

        // ApiService waits 90 seconds for a response before it gives up.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        startTeve();
        // Waiting 100 seconds leaves a margin over ApiService's wait before the timeout toast
        // appears.
        waitForToast("Request Timeout. Try again!", 100);

        server.shutdown();
        startTeve();
        waitForToast("Connection Error!java.net.ConnectException", 10);
    }

    @Test
    public void stationMenuRatesSharesAndGoesUp() {
        server.enqueue(new MockResponse().setBody(STASIUN));
        TeveActivity activity = startTeve();

        // These menu items need no reply; the queued body only answers the station request the
        // screen sends on start.
        shadowOf(activity).clickMenuItem(R.id.rating);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store entry for the app's own package through a market: address.
        assertEquals("market://details?id=com.weldevik.media.tvindonesia", rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the text sits in the wrapped Intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("TV Indonesia, Download at https://play.google.com/store/apps/details?id=com.weldevik.media.tvindonesia",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up finishes TeveActivity instead of starting a parent screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stationScreenShowsScheduleAndOpensTappedLink() throws Exception {
        // A schedule reply with two rows; the links come from the parcelled station instead of the
        // server.
        server.enqueue(new MockResponse().setBody("{\"status\":\"sukses\",\"data\":["
                + "{\"jam\":\"06:00\",\"acara\":\"Berita Pagi\"},{\"jam\":\"19:00\",\"acara\":\"Berita Malam\"}]}"));
        KategoriData station = new KategoriData();
        station.judul = "Garuda TV";
        station.tv = "garuda";
        LinkData first = new LinkData();
        first.name = "Server 1";
        first.url = "http://stream.example/1.m3u8";
        LinkData second = new LinkData();
        second.name = "Server 2";
        second.url = "http://stream.example/2.m3u8";
        station.link = Arrays.asList(first, second);
        JadwalActivity.start(caller, station, "harian");

        JadwalActivity activity = startNext(JadwalActivity.class);
        waitForItems(activity, R.id.rv_jadwal, 2);
        // The schedule request combines the station's tv key and the broadcast key, here garuda
        // and harian.
        assertEquals("/app/jadwal.php?tv=garuda&api=harian", server.takeRequest().getPath());
        assertEquals("Garuda TV", activity.getSupportActionBar().getTitle());
        assertEquals("Berita Malam", text(activity, R.id.rv_jadwal, 1, R.id.acara));
        // Each link's name becomes the label of its play button.
        assertEquals("Server 2", text(activity, R.id.rv_link, 1, R.id.buttonPlay));

        RecyclerView links = activity.findViewById(R.id.rv_link);
        // The click goes to the button, not the row, so the adapter must report clicks from
        // buttonPlay with the row's position.
        links.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonPlay).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://stream.example/2.m3u8", view.getDataString());
    }
}
