import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ideaworks3d.ixvitia.LoaderAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/// Starts the app as a launcher does: the README's start command runs it, and the tests start Main through it.
/// Its name is outside surefire's test patterns, so the test run skips it.
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    /**
     * Resolves the manifest's launcher intent and builds that activity to resumed.
     */
    static Activity launch() throws ClassNotFoundException
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher component is loaded by name, so the activity launched is the one the
        // manifest declares.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so LoaderActivity.onCreate
        // has already run.
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * The lines that the native stand-in has reported so far.
     */
    static List<String> traces()
    {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LoaderAPI.TAG))
            lines.add(item.msg);
        return lines;
    }

    @Test
    public void start() throws Exception
    {
        Activity activity = launch();
        System.out.println(activity.getClass().getName() + (activity.isResumed() ? " resumed" : " not resumed")
                + "; LoaderAPI.getActivity() is " + LoaderAPI.getActivity());
    }
}
