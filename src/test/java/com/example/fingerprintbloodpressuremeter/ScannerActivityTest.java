/*
 * Robolectric tests that drive the launcher's scanner activity. launch() starts it from the
 * package's launch intent. touch() sends press and release events to the scanner image, and the
 * main looper is idled so timed work runs. Outcomes are read from toasts, shadow media players,
 * the shadow vibrator and the next started activity, which follow() builds and sets up.
 * ResultActivity takes its reading from ScannerActivity's static fields, so a test can set them
 * directly.
 */
package com.example.fingerprintbloodpressuremeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnenex.fingerprint.bloodpressure.prank.meter.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void tellMedia() {
        // Every media source reports a 60,000 ms duration and no preparation delay, so the
        // activity's sounds can prepare and play under the shadow player, which otherwise rejects
        // sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private ScannerActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early unless the manifest's launcher entry is ScannerActivity, so each test starts
        // the app as the home screen would.
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        // This takes the oldest started intent off the shadow's queue, so repeated calls see
        // successive launches; if nothing was started it is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void touch(View view, int action) {
        // Time and coordinates are all zero, so only the action type reaches the view's touch
        // handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Activity.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void launcherShowsScannerWithHiddenBar() {
        ScannerActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageViewScanner).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImageViewBar).getVisibility());
    }

    @Test
    public void holdingToTheEndGivesReadingAndOpensResult() {
        ScannerActivity activity = launch();
        touch(activity.imgViewScanner, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, activity.imgViewBar.getVisibility());
        assertTrue(activity.scanningSound.isLooping() && vibrating());

        // Advancing the main looper by five seconds runs the delayed work posted on press, which
        // must by then toast a "systolic/diastolic" reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // For example, "150/95" splits into 150 and 95.
        String[] reading = ShadowToast.getTextOfLatestToast().split("/");
        int systolic = Integer.parseInt(reading[0]), diastolic = Integer.parseInt(reading[1]);
        // The accepted ranges are 110 to 189 systolic and 60 to 99 diastolic.
        assertTrue(systolic >= 110 && systolic < 190 && diastolic >= 60 && diastolic < 100);
        assertTrue(activity.endSound.isPlaying());
        follow(activity, ResultActivity.class);
    }

    @Test
    public void earlyReleaseAsksToPressLonger() {
        ScannerActivity activity = launch();
        touch(activity.imgViewScanner, MotionEvent.ACTION_DOWN);
        // Running a single queued task lets the scan start but not finish before the release.
        shadowOf(Looper.getMainLooper()).runOneTask();
        touch(activity.imgViewScanner, MotionEvent.ACTION_UP);
        assertEquals("Please Press for a Moment", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.imgViewBar.getVisibility());
        assertTrue(!vibrating() && !activity.scanningSound.isPlaying());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultShowsReading() {
        // Setting the statics directly gives a fixed reading without a scan, so the result text
        // can be checked exactly.
        ScannerActivity.randomPressure = 150;
        ScannerActivity.randomDiastolic = 95;
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("150/95", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void helpAndChartButtonsOpenTheirText() {
        ScannerActivity activity = launch();
        activity.findViewById(R.id.btnHelp).performClick();
        HelpScreen help = follow(activity, HelpScreen.class);
        assertEquals(app.getText(R.string.help_text), ((TextView) help.findViewById(R.id.tvHelp)).getText());
        // The click is made on the original scanner, and follow() takes the chart launch after the
        // help launch was already consumed.
        activity.findViewById(R.id.btnChart).performClick();
        chartActivity chart = follow(activity, chartActivity.class);
        assertEquals(app.getText(R.string.chart_text), ((TextView) chart.findViewById(R.id.tvChart)).getText());
    }
}
