import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ideaworks3d.ixvitia.LoaderAPI;
import com.ideaworks3d.ixvitia.LoaderActivity;

/// Helper class around the Android TabHost class, with a native-friendly API.
/// The methods allow the state of a tab bar to be rebuilt quickly without
/// having to recreate it from scratch each time.
public class IwNUITabHostHelper {
    /**
     * Builds a tab bar whose content area is hidden, so only the indicators show.
     */
    public static TabHost CreateTabHost() {
        LoaderActivity activity = LoaderAPI.getActivity();

        TabHost tabHost = new TabHost(activity, null);

        // TabHost -> LinearLayout -> (FrameLayout, TabWidget)
        LinearLayout layout = new LinearLayout(activity);
        TabWidget tabs = new TabWidget(activity);
        // TabHost.setup() finds its children by these fixed ids, so they must be set before it is
        // called.
        tabs.setId(android.R.id.tabs);
        FrameLayout contents = new FrameLayout(activity);
        contents.setId(android.R.id.tabcontent);
        tabHost.addView(layout);
        layout.addView(contents);
        // Bottom gravity keeps the tab strip at the bottom of the host.
        layout.setGravity(Gravity.BOTTOM);
        layout.addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        tabs.setGravity(Gravity.FILL_VERTICAL);
        // Content views are placeholders, so their frame takes no space.
        contents.setVisibility(View.GONE);
        // Must run after both children are attached, or setup cannot find them.
        tabHost.setup();

        return tabHost;
    }

    /// Ensure all the tabs are setup. We use a set of tabs with no contents
    /// that persist all the time, so we can call this at any time.
    public static void Setup(TabHost tabHost) {
        tabHost.setup();
    }

    public static class IwNUIOnTabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            // The tag is converted back to the index the native side uses.
            onTabChangedNative(idToIndex(tabId));
        }

        private native void onTabChangedNative(int index);
    }

    // Tag names are strings, but the way we use this we will only need integer
    // indexes, so we convert to and from these strings.
    private static String indexToId(int index) {
        // Index 2 gives "tab2".
        return "tab" + index;
    }

    private static int idToIndex(String id) {
        // Drops the three-character prefix, so "tab2" gives 2; any other tag shape throws.
        return Integer.parseInt(id.substring(3));
    }

    public static int getTabCount(TabHost tabHost) {
        return tabHost.getTabWidget().getTabCount();
    }

    /**
     * Every tab gets the same empty, hidden view, since tabs here have no real content.
     */
    public static TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory()
    {
        @Override
        public View createTabContent(String tag)
        {
            // FIXME: Can we return null instead (docs say
            // "must be a valid View object")?
            View tempTabView = new View(LoaderAPI.getActivity());
            tempTabView.setVisibility(View.GONE);
            return tempTabView;
        }
    };


    private static void AddTab(TabHost tabHost, int index) {
        // The tag and label are both "tab" plus the index, which idToIndex depends on.
        tabHost.addTab(tabHost.newTabSpec(indexToId(index)).setIndicator(indexToId(index)).setContent(tabContentFactory));

        // Ensure tab height fills the available space.
        View tab = tabHost.getTabWidget().getChildTabViewAt(index);
        // The indicator exists only after addTab, so this must follow it.
        tab.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
    }

    public static void AddTab(TabHost tabHost) {
        // Appends at the end, using the current count as the new index.
        AddTab(tabHost, getTabCount(tabHost));
    }

    public static void RemoveTab(TabHost tabHost) {
        // Always removes the last tab; with no tabs the count becomes -1 and nothing is rebuilt.
        int target_count = getTabCount(tabHost) - 1;

        // Remove all the tabs.
        // Note that this means that any native references to the tab indicators
        // will become invalid!
        tabHost.setCurrentTab(0);
        // Selecting tab 0 first keeps the current-tab index in range during clearing.
        tabHost.clearAllTabs();

        // Rebuild the correct number of tabs.
        for (int i = 0; i < target_count; i ++)
            AddTab(tabHost, i);
    }

    public static View GetIndicatorView(TabHost tabHost, int index) {
        return tabHost.getTabWidget().getChildTabViewAt(index);
    }

    public static ImageView GetIndicatorImageView(TabHost tabHost, int index) {
        View tab = GetIndicatorView(tabHost, index);
        // Returns null when there is no tab at this index.
        return (tab != null) ? (ImageView)tab.findViewById(android.R.id.icon) : null;
    }

    public static TextView GetIndicatorTextView(TabHost tabHost, int index) {
        View tab = GetIndicatorView(tabHost, index);
        return (tab != null) ? (TextView)tab.findViewById(android.R.id.title) : null;
    }
}
