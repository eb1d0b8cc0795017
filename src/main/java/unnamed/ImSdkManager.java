/*
 * Starts the IM SDK once per instance and registers a listener that keeps the connected flag
 * current. init is synchronized and guarded by initialized, so later calls keep the first Context
 * and still return true.
 */
package unnamed;

import android.content.Context;

import com.tencent.TIMManager;

public class ImSdkManager
{
	static final String TAG = ImSdkManager.class.getSimpleName();
	boolean initialized = false;
	boolean connected   = false;
	Context context;

	public synchronized boolean init(Context context)
	{
		if (!initialized)
		{
			this.context = context;
			initSdk();
			initialized = true;
		}
		return true;
	}

	private void initSdk()
	{
		TIMManager.getInstance().init(context, 1400008763, String.valueOf(4524));
		registerListener();
	}

	private void registerListener()
	{
		TIMManager.getInstance().setConnectionListener(new ImConnListener(this));
	}
}
