/* Stand-in for the ly.appt sound library, which no registry serves: the app's sound player. */
package ly.appt;

import android.content.Context;

public class SoundEffects {

    public static SoundEffects create(Context context) {
        return new SoundEffects();
    }
}
