package pk.valletia.gov.pitbemployee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valletia.gov.pitbemployee.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    @Before
    public void start() {
        AppHost.reset();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void logsInAndOpensTheDashboard() {
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        assertTrue(dashboard.getSharedPreferences(dashboard.getPackageName() + "_preferences", 0).getBoolean("is_logged_in", false)
                || androidx.preference.PreferenceManager.getDefaultSharedPreferences(dashboard).getBoolean("is_logged_in", false));
        AppHost.run(dashboard, 1000);
        System.out.println(AppHost.texts(dashboard.getWindow().getDecorView()));
    }
}
