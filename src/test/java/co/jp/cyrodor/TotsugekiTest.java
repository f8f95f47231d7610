/*
 * Launches the Totsugeki activity under Robolectric before each test and checks, through its
 * static calls, what reaches the screen, dialogs, started intents, shared preferences and the log.
 * With the stubs, an interstitial is a full-screen Dialog, the banner is a TextView reading "Ad",
 * and analytics hits are log lines. The helpers read these results back, draining the main looper
 * or clearing the dialog record where a read must reflect only the step just taken.
 */
package co.jp.cyrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TotsugekiTest {
    private Totsugeki activity;
    private ViewGroup content;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so everything added in those steps exists before
        // each test.
        activity = Robolectric.buildActivity(Totsugeki.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Scans only the content view's direct children and returns the first of the type, or null;
     * views inside the game frame are not found.
     */
    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    @Test
    public void launchShowsGameBannerHiddenPageAndGreetsScoreCenter() {
        // Child 0 must be the game frame holding the engine's GL view; the banner and the page are
        // its siblings.
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        AdView banner = find(AdView.class);
        assertEquals("Ad", banner.getText().toString());
        assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        WebView more = find(WebView.class);
        assertEquals(View.INVISIBLE, more.getVisibility());
        assertEquals("http://more.example/androidindex.html", shadowOf(more).getLastLoadedUrl());
        assertFalse(ShadowLog.getLogsForTag("ScoreCenter").isEmpty());
    }

    @Test
    public void interstitialShowsOnceLoadedAndReloadsAfterClosing() {
        // The stub show() draws nothing until loadAd has run, so a showing dialog proves that an
        // ad was loaded during launch.
        Totsugeki.showInterAD();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // show() cleared the loaded flag and no new load has happened, so this call opens nothing.
        Totsugeki.ShowOsusume(0);
        assertEquals("none loaded: nothing more is shown", ad, ShadowDialog.getLatestDialog());
        ad.dismiss();
        // Dismissing calls onAdClosed; idling lets any work it posts run before the next show is
        // tried.
        ShadowLooper.idleMainLooper();
        Totsugeki.ShowOsusume(0);
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gameOverShowsTheInterstitial() {
        Totsugeki.EndGameAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void endingTakesTheBannerOffTheScreen() {
        Totsugeki.DestroyAd();
        assertEquals(View.GONE, find(AdView.class).getVisibility());
    }

    @Test
    public void scoresReachTheirBoardsOnTheScoreBoard() {
        // The stub lists boards sorted, each as "board: value" plus a newline, so 1234, 56 and 7
        // must land on boards 1, 2 and 3.
        Totsugeki.tobatsusu(1234);
        Totsugeki.score(56);
        Totsugeki.combo(7);
        Totsugeki.ScoreBoard();
        String list = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(list, list.contains("co.jp.cyrodor_scoreboard1: 1234\n"));
        assertTrue(list, list.contains("co.jp.cyrodor_scoreboard2: 56\n"));
        assertTrue(list, list.contains("co.jp.cyrodor_scoreboard3: 7\n"));
    }

    @Test
    public void shareStartsPlainTextSend() {
        Totsugeki.ShowScial();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=co.jp.cyrodor"));
    }

    private AlertDialog review() {
        // Clearing the alert-dialog record first means that null shows this Review() call opened
        // nothing, rather than that an older dialog was read.
        ShadowAlertDialog.reset();
        Totsugeki.Review();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private int updateTime() {
        // Button clicks reach their listener through a main-looper message, so the looper is
        // drained before UPDATE_TIME is read; it reads 0 if never written.
        ShadowLooper.idleMainLooper();
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("UPDATE_TIME", 0);
    }

    @Test
    public void reviewOkOpensStoreAndIsNotShownAgain() {
        review().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, updateTime());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=co.jp.cyrodor", store.getDataString());
        assertTrue(find(AdView.class) != null && content.getChildAt(0) instanceof FrameLayout);
        assertNull(review());
    }

    @Test
    public void reviewLaterAsksAgainAndNeverStopsAsking() {
        // Later leaves UPDATE_TIME at 0, so the prompt comes back; No stores 1 like OK but starts
        // no store intent.
        review().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(0, updateTime());
        review().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, updateTime());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(review());
    }

    @Test
    public void moreShowsTheHiddenPage() {
        Totsugeki.More();
        assertEquals(View.VISIBLE, find(WebView.class).getVisibility());
    }

    private String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        // Throws IndexOutOfBoundsException when nothing was logged, since size() - 1 is then -1.
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void screenViewIsSentThroughTheTracker() {
        Totsugeki.CCGATrackerSendView("Title");
        String hit = lastHit();
        // The stub tracker adds &cd only from setScreenName, so passing this check means "Title"
        // went through it.
        assertTrue(hit, hit.contains("&t=screenview") && hit.contains("&cd=Title") && hit.contains("&tid=UA-XXXXXXXX-X"));
    }

    @Test
    public void eventCarriesItsFourValues() {
        Totsugeki.sendEvent("stage", "clear", "boss", 3);
        String hit = lastHit();
        assertTrue(hit, hit.contains("&t=event") && hit.contains("&ec=stage") && hit.contains("&ea=clear")
                && hit.contains("&el=boss") && hit.contains("&ev=3") && hit.contains("&tid=UA-XXXXXXXX-X"));
    }
}
