// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): the application base class the SDK asks for.
package com.tencent;

import android.app.Application;

public class TIMBaseApplication extends Application {
}
