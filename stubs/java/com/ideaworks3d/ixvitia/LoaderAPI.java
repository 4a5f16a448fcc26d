// Stand-in for the engine's Java loader API, which is not in this repo: only the members that the project's
// code and the native stand-in call.
package com.ideaworks3d.ixvitia;

import android.util.Log;

public class LoaderAPI
{
    public static final String TAG = "LoaderAPI";

    public static LoaderActivity getActivity()
    {
        return LoaderActivity.m_Activity;
    }

    public static void trace(String message)
    {
        Log.i(TAG, message);
    }
}
