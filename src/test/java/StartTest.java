/*
 * Checks that the manifest's launcher intent starts Main, and that the resumed activity is the one
 * LoaderAPI.getActivity returns, which onCreate sets.
 */
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ideaworks3d.ixvitia.LoaderAPI;
import com.mivavik.raworkshopmobile.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void launcherIntentResumesMainAsTheLoaderActivity() throws Exception
    {
        Activity activity = StartApp.launch();
        assertSame(Main.class, activity.getClass());
        assertSame(activity, LoaderAPI.getActivity());
    }
}
