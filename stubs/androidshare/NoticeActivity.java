// Stand-in for the channel SDK's notice screen: a plain activity.
package androidshare;

import android.app.Activity;

public class NoticeActivity extends Activity {
}
