package com.valvovik.publicwelfare;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.fragment.HomeFragment;
import com.valvovik.publicwelfare.fragment.PersonCenterFragment;
import com.valvovik.publicwelfare.fragment.PublicWelfareFragment;
import com.valvovik.publicwelfare.fragment.TroupeFragment;
import com.valvovik.publicwelfare.launch.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's start jobs: update check (J0.1), image settings (J0.2), tabs and exit (J0.4). */
public class MainJobsTest extends AppTestBase {

    /** J0.1: the server offers version 1.1.0 (code 2) to this build (code 1): the dialog shows, "later" closes it. */
    @Test
    public void updateCheckOffersTheNewerVersion() {
        start(MainActivity.class);
        Host.settle(); // the check runs on its own client
        AlertDialog update = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                update = (AlertDialog) dialog;
            }
        }
        assertNotNull("no update dialog", update);
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("益"));
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
    }

    /** J0.2 and J0.4: the six image settings are kept for later screens; each tab opens its fragment; back twice exits. */
    @Test
    public void startSettingsTabsAndExit() {
        MainActivity main = start(MainActivity.class);
        Host.settle();
        String[][] saved = {
                {"welfare.logo", server.baseUrl() + "/images/welfare-logo-4E84BB.png"},
                {"recipient.top", server.baseUrl() + "/images/recipient-top-F5A623.png"},
                {"recipient.detail", server.baseUrl() + "/images/recipient-detail-F8E71C.png"},
                {"welfare.bigLogo", server.baseUrl() + "/images/welfare-biglogo-2E5C8A.png"},
                {"foundations_title", "水象公益基金累计筹款1286000元，资助贫困学生356名"},
                {"china.backbone", server.baseUrl() + "/images/china-backbone-CE3334.png"}};
        for (String[] kv : saved) {
            assertEquals(kv[0], kv[1], SpUtil.getStringData(kv[0]));
        }

        assertShown(main, HomeFragment.class);
        host.tap("rb_public_welfare");
        assertShown(main, PublicWelfareFragment.class);
        // the welfare tab shows the saved foundations title
        assertEquals(saved[4][1], ((TextView) main.findViewById(R.id.tv_aggregate_fund)).getText().toString());
        host.tap("rb_troupe");
        assertShown(main, TroupeFragment.class);
        host.tap("rb_person");
        assertShown(main, PersonCenterFragment.class);
        host.tap("rb_home");
        assertShown(main, HomeFragment.class);

        // a first back press only warns; after 2 s the warning has lapsed and a press warns again
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // a second press within 2 s ends the app; Robolectric's ShadowProcess records the kill instead
        ShadowProcess.clearKilledProcesses();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        int shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown++;
                assertEquals(type, fragment.getClass());
            }
        }
        assertEquals(1, shown);
    }
}
