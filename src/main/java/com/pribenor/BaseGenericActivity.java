/*
 * An Activity whose two hooks do nothing here, left for subclasses to override.
 */
package com.pribenor;

import android.app.Activity;

public class BaseGenericActivity extends Activity {

    public void InitializeGame() {}

    public void LoadStuff()  {}
}
