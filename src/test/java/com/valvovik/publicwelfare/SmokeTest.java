package com.valvovik.publicwelfare;

import android.content.Intent;

import com.valvovik.publicwelfare.activity.PrivacyAgreementActivity;
import com.valvovik.publicwelfare.launch.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends AppTestBase {
    @Test
    public void agreementShows() {
        Host host = new Host();
        host.start(PrivacyAgreementActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivacyAgreementActivity.class));
        System.out.println(Host.texts(host.current()));
        assertTrue(Host.texts(host.current()).size() > 0);
    }
}
