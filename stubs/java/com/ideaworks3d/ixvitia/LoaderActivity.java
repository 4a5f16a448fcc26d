// Stand-in for the engine's Java loader activity, which is not in this repo: only the members that the
// project's code calls. The shipped engine loads the app's native code; this one loads the native stand-in
// built from stubs/native.
package com.ideaworks3d.ixvitia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

public class LoaderActivity extends Activity
{
    static
    {
        System.loadLibrary("engine");
    }

    /**
     * The running activity. Set in onCreate only: s3eOverlayItem extends this class and is built with new.
     */
    public static LoaderActivity m_Activity;

    private static final int EXECUTE_INTENT_REQUEST = 1;

    private CompletableFuture<Intent> m_IntentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_Activity = this;
    }

    /**
     * Starts the intent for a result from the UI thread and blocks the calling (engine) thread until it
     * comes back: the result's data on RESULT_OK, else null.
     */
    public Intent ExecuteIntent(final Intent intent)
    {
        final CompletableFuture<Intent> result = new CompletableFuture<Intent>();
        m_IntentResult = result;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                startActivityForResult(intent, EXECUTE_INTENT_REQUEST);
            }
        });
        return result.join();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXECUTE_INTENT_REQUEST && m_IntentResult != null)
            m_IntentResult.complete(resultCode == RESULT_OK ? data : null);
    }
}
