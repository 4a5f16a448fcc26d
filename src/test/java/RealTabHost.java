import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/// Robolectric's own TabHost shadows replace TabHost's code: their host has no tab widget outside a TabActivity
/// and their tabs get no indicators. These implement nothing, so Android's TabHost code runs. They are
/// registered in robolectric.properties, which every test and the start runner share.
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup
{
    /**
     * Without this empty shadow, Robolectric's TabSpec shadow would still give tabs no indicators.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec
    {
    }
}
