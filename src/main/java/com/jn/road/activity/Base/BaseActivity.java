package com.jn.road.activity.Base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities. Each layout carries its own title bar, and the app theme has no
 * action bar, so nothing is added here.
 */
public class BaseActivity extends FragmentActivity {
}
