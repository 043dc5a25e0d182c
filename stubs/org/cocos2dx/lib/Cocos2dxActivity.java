// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): keeps the running
// activity and shows the view that the subclass creates.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// The engine's activity puts this view inside a FrameLayout; here it is the content
		// itself.
		setContentView(onCreateView());
	}
}
