package com.mivavik.raworkshopmobile;

import com.ideaworks3d.ixvitia.LoaderActivity;

/**
 * Native code entry point
 */

public class Main extends LoaderActivity
{
}
